package br.com.brivavio.gratidao.foundation.util;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * A scoping annotation for injected bindings.
 *
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface CustomScope {
}
