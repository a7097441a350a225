/*
 * Empty class with no fields or methods, so it holds no behavior.
 */
package br.com.brivavio.gratidao.foundation.util;

public class AppParameters {
}
