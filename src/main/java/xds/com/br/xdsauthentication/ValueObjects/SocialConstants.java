/*
 * String names for social network types; each value equals its constant's name, such as OTHER
 * holding "OTHER".
 */
package xds.com.br.xdsauthentication.ValueObjects;

public class SocialConstants {

    public static final String TWITTER = "TWITTER";
    public static final String FACEBOOK = "FACEBOOK";
    public static final String GOOGLE_PLUS = "GOOGLE_PLUS";
    public static final String LINKEDIN = "LINKEDIN";
    public static final String INSTAGRAM = "INSTAGRAM";
    public static final String OTHER = "OTHER";

}
