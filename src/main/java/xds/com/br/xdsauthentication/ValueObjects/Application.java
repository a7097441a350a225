/*
 * Empty serializable type with only a no-argument constructor and no state.
 */
package xds.com.br.xdsauthentication.ValueObjects;

import java.io.Serializable;

public class Application implements Serializable {

    public Application() { }
}
