/*
 * Runs the XDS authentication manager, built through its Dagger component, against the auth
 * service at the remote-config Lambda base URL. The single scenario's steps build on each other:
 * an email account is created, and a second account with the same e-mail in a different case is
 * refused. A wrong and then a right password are tried, and a separate Facebook account is
 * created. A second Facebook identity is then joined to the email account and found again through
 * createSocialAccount. Each call gets its own Answer, which waits until the listener hears back
 * and asserts which callback fired.
 */
package br.com.brivavio.gratidao.xds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.brivavio.gratidao.AppTest;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;

import xds.com.br.xdsauthentication.ValueObjects.ConnectionConfigs;
import xds.com.br.xdsauthentication.ValueObjects.CreateAccountVO;
import xds.com.br.xdsauthentication.ValueObjects.ListUserSocialNetworkVO;
import xds.com.br.xdsauthentication.ValueObjects.LoginVO;
import xds.com.br.xdsauthentication.ValueObjects.SocialConstants;
import xds.com.br.xdsauthentication.ValueObjects.UserSocialNetworkVO;
import xds.com.br.xdsauthentication.ValueObjects.UserVO;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Component.DaggerXDSAuthenticationComponent;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Component.SignListener;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Component.XDSAuthenticationManager;

public class XdsAuthTest extends AppTest {

    private final XDSAuthenticationManager auth = DaggerXDSAuthenticationComponent.create().authManager();
    /**
     * The base URL comes from remote config; the other three arguments are passed as they stand.
     */
    private final ConnectionConfigs configs = new ConnectionConfigs(
            FirebaseRemoteConfig.getInstance().getString("aws_lambda_base_url"), "app-gratidao", "DEBUG", "gratidao");

    @Test
    public void theAuthCallsReachTheirListenerWithTheUserOrTheValidatorsMessage() throws Exception {
        Answer created = new Answer();
        auth.createEmailAccount(account("Caio Reis", "caio@exemplo.com.br", "segredo1"), created, configs);
        UserVO caio = created.user();
        assertEquals("caio@exemplo.com.br", caio.getEmail());

        Answer taken = new Answer();
        // Only the e-mail's case differs from the first account, yet the test expects the
        // duplicate message, so the service's check must ignore case.
        auth.createEmailAccount(account("Outro Caio", "CAIO@exemplo.com.br", "outra123"), taken, configs);
        assertEquals("Este e-mail já está cadastrado.", taken.error());

        Answer wrongPassword = new Answer();
        auth.signIn(login("caio@exemplo.com.br", "errada"), wrongPassword, configs);
        assertEquals("Senha incorreta.", wrongPassword.error());

        Answer signedIn = new Answer();
        auth.signIn(login("caio@exemplo.com.br", "segredo1"), signedIn, configs);
        // Signing in must return the same account uuid that creation returned.
        assertEquals(caio.getUuid(), signedIn.user().getUuid());

        Answer social = new Answer();
        auth.createSocialAccount(facebook("fb-77", "dani@exemplo.com.br"), social, configs);
        UserVO dani = social.user();
        // A new social identity with a new e-mail must get an account of its own.
        assertTrue(!dani.getUuid().equals(caio.getUuid()));
        assertEquals("fb-77", dani.getListUserSocialNetwork().get(0).getSocialId());

        Answer joined = new Answer();
        // caio had no social link before this, so the first entry of the returned list must be the
        // fb-88 link just joined.
        auth.joinSocialNetwork(caio.getUuid(), facebook("fb-88", "caio@exemplo.com.br"), joined, configs);
        ListUserSocialNetworkVO link = joined.user().getListUserSocialNetwork().get(0);
        assertEquals(SocialConstants.FACEBOOK, link.getType());
        assertEquals("fb-88", link.getSocialId());

        Answer again = new Answer();
        // With a null e-mail, the account can only be found through the fb-88 identity joined
        // above. This step therefore relies on the join having run first.
        auth.createSocialAccount(facebook("fb-88", null), again, configs);
        assertEquals(caio.getUuid(), again.user().getUuid());
    }

    private static CreateAccountVO account(String name, String email, String password) {
        CreateAccountVO account = new CreateAccountVO();
        account.setName(name);
        account.setEmail(email);
        account.setPassword(password);
        return account;
    }

    private static LoginVO login(String username, String password) {
        LoginVO login = new LoginVO();
        login.setUsername(username);
        login.setPassword(password);
        return login;
    }

    private static UserSocialNetworkVO facebook(String socialId, String email) {
        UserSocialNetworkVO social = new UserSocialNetworkVO();
        social.setType(SocialConstants.FACEBOOK);
        social.setSocialId(socialId);
        // The token is derived from the social id, e.g. "token-fb-77".
        social.setAuthToken("token-" + socialId);
        social.setEmail(email);
        return social;
    }

    /** What the SignListener was told. */
    private static class Answer implements SignListener {
        private UserVO user;
        private String message;

        @Override
        public void onSuccess(UserVO userVO) {
            user = userVO;
        }

        @Override
        public void onError(String messageError) {
            message = messageError;
        }

        /**
         * This waits for either callback. If an error came, assertEquals fails and shows the
         * service's message, so the cause of a failure is visible.
         */
        UserVO user() throws Exception {
            waitFor(() -> user != null || message != null);
            assertEquals(null, message);
            return user;
        }

        /**
         * This mirrors user(): it fails if the call succeeded instead of reporting an error.
         */
        String error() throws Exception {
            waitFor(() -> user != null || message != null);
            assertEquals(null, user);
            return message;
        }
    }
}
