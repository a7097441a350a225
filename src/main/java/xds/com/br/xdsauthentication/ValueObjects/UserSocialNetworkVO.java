package xds.com.br.xdsauthentication.ValueObjects;

/**
 * JSON body of the create social account and join social network requests: the same fields as
 * an entry of a user's social network list. type is one of SocialConstants.
 */
public class UserSocialNetworkVO extends ListUserSocialNetworkVO {
}
