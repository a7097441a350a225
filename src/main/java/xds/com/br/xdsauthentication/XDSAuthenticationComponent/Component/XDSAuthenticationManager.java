/*
 * Single entry point that forwards each of four authentication operations to its own injected
 * collaborator. Every public method keeps the same two-step order: first hand the collaborator the
 * ConnectionConfigs and SignListener, then start the operation with the request object. Results
 * come back through the listener, not as return values. Instances come from the component's
 * authManager(), which supplies the four collaborators.
 */
package xds.com.br.xdsauthentication.XDSAuthenticationComponent.Component;

import javax.inject.Inject;

import xds.com.br.xdsauthentication.ValueObjects.ConnectionConfigs;
import xds.com.br.xdsauthentication.ValueObjects.CreateAccountVO;
import xds.com.br.xdsauthentication.ValueObjects.LoginVO;
import xds.com.br.xdsauthentication.ValueObjects.UserSocialNetworkVO;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSCreateEmailAccount.XDSCreateEmailAccountManagerInterface;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSCreateSocialAccount.XDSCreateSocialAccountManagerInterface;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSJoinSocialNetwork.XDSJoinSocialNetworkManagerInterface;
import xds.com.br.xdsauthentication.XDSAuthenticationComponent.Parts.XDSSigninEmail.XDSSigninEmailManagerInterface;

public class XDSAuthenticationManager {

    private XDSSigninEmailManagerInterface signinEmailManager;
    private XDSCreateEmailAccountManagerInterface createEmailAccountManager;
    private XDSCreateSocialAccountManagerInterface createSocialAccountManager;
    private XDSJoinSocialNetworkManagerInterface joinSocialNetworkManagerInterface;

    /**
     * Package-private and annotated Inject so the component can construct it; arguments are stored
     * as given without null checks.
     */
    @Inject
    XDSAuthenticationManager(
            XDSSigninEmailManagerInterface signinEmailManager,
            XDSCreateEmailAccountManagerInterface createEmailAccountManager,
            XDSCreateSocialAccountManagerInterface createSocialAccountManager,
            XDSJoinSocialNetworkManagerInterface joinSocialNetworkManager) {
        this.signinEmailManager = signinEmailManager;
        this.createEmailAccountManager = createEmailAccountManager;
        this.createSocialAccountManager = createSocialAccountManager;
        this.joinSocialNetworkManagerInterface = joinSocialNetworkManager;
    }


    /**
     * The init call runs first so the collaborator already holds the configs and listener when the
     * sign-in request starts.
     */
    public void signIn(LoginVO loginVO,SignListener delegate,ConnectionConfigs connectionConfigs) {
        signinEmailManager.initSigin(connectionConfigs,delegate);
        signinEmailManager.signInWithEmail(loginVO);
    }

    public void createEmailAccount(CreateAccountVO createAccountVO,SignListener delegate, ConnectionConfigs configs) {
        createEmailAccountManager.initCreateEmail(configs,delegate);
        createEmailAccountManager.createEmailAccount(createAccountVO);
    }

    public void createSocialAccount(UserSocialNetworkVO userSocialNetworkVO, SignListener delegate,
                                    ConnectionConfigs configs) {
        // Unlike the other three operations, this init call takes the listener before the configs.
        createSocialAccountManager.initCreateSocial(delegate,configs);
        createSocialAccountManager.createSocialAccount(userSocialNetworkVO);
    }

    /**
     * The uuid is passed as its own argument next to the social data, and the collaborator
     * receives both in one call after init.
     */
    public void joinSocialNetwork(String uuid, UserSocialNetworkVO userSocialNetworkVO,
                                  SignListener delegate, ConnectionConfigs connectionConfigs) {
        joinSocialNetworkManagerInterface.initJoinSocial(connectionConfigs,delegate);
        joinSocialNetworkManagerInterface.joinSocialNetwork(uuid, userSocialNetworkVO);
    }
}
