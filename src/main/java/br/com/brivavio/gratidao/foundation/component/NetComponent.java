/*
 * Dagger component built from AppModule and NetModule whose only exposed object is the Retrofit
 * client that AppComponent delegates to.
 */
package br.com.brivavio.gratidao.foundation.component;

import br.com.brivavio.gratidao.foundation.module.AppModule;
import br.com.brivavio.gratidao.foundation.module.NetModule;

import dagger.Component;

import retrofit2.Retrofit;

@Component(
        modules = {AppModule.class,
                NetModule.class
        }
)
public interface NetComponent {
    Retrofit retrofit();
}
