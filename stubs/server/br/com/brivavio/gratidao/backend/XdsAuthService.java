/*
 * Stand-in for the XDS auth service (part of BackendServer): e-mail sign-in, e-mail and social
 * account creation and joining a social network, over its own in-memory users. Every answer is a
 * ResultVO: status 1 with the user under "result", or status 0 with one validator message.
 */
package br.com.brivavio.gratidao.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import xds.com.br.xdsauthentication.ValueObjects.CreateAccountVO;
import xds.com.br.xdsauthentication.ValueObjects.ListUserSocialNetworkVO;
import xds.com.br.xdsauthentication.ValueObjects.ResultVO;
import xds.com.br.xdsauthentication.ValueObjects.UserSocialNetworkVO;
import xds.com.br.xdsauthentication.ValueObjects.UserVO;
import xds.com.br.xdsauthentication.ValueObjects.ValidatorVO;

class XdsAuthService {

    private final Gson gson = new Gson();
    /** Users by uuid, and their passwords (absent for social-only accounts). */
    private final Map<String, UserVO> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();

    synchronized void handle(HttpExchange exchange, String body) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        ResultVO result;
        if (path.length == 3 && path[1].equals("auth") && path[2].equals("login")) {
            Map<String, String> form = BackendServer.formFields(body);
            result = login(form.get("username"), form.get("password"));
        } else if (path.length == 4 && path[1].equals("user") && path[2].equals("application")) {
            result = createEmailAccount(gson.fromJson(body, CreateAccountVO.class));
        } else if (path.length == 5 && path[1].equals("user") && path[2].equals("social_network")) {
            result = createSocialAccount(gson.fromJson(body, UserSocialNetworkVO.class));
        } else if (path.length == 4 && path[1].equals("auth") && path[3].equals("joinSocialNetwork")) {
            result = joinSocialNetwork(users.get(path[2]), gson.fromJson(body, UserSocialNetworkVO.class));
        } else {
            BackendServer.send(exchange, 404, "application/json; charset=utf-8", "{}");
            return;
        }
        BackendServer.send(exchange, 200, "application/json; charset=utf-8", gson.toJson(result));
    }

    private ResultVO login(String email, String password) {
        UserVO user = userByEmail(email);
        if (user == null) return error("Usuário não encontrado.");
        if (password == null || !password.equals(passwords.get(user.getUuid()))) return error("Senha incorreta.");
        return success(user);
    }

    private ResultVO createEmailAccount(CreateAccountVO account) {
        if (account == null || isEmpty(account.getEmail()) || isEmpty(account.getPassword())) {
            return error("Informe e-mail e senha.");
        }
        if (userByEmail(account.getEmail()) != null) return error("Este e-mail já está cadastrado.");
        UserVO user = newUser(account.getName(), account.getEmail());
        passwords.put(user.getUuid(), account.getPassword());
        return success(user);
    }

    /** Signs in the owner of this social account, or creates a user for it. */
    private ResultVO createSocialAccount(UserSocialNetworkVO social) {
        if (social == null || isEmpty(social.getSocialId()) || isEmpty(social.getType())) {
            return error("Dados da rede social incompletos.");
        }
        UserVO owner = userBySocial(social);
        if (owner != null) return success(owner);
        String email = social.getEmail() instanceof String ? (String) social.getEmail() : null;
        if (!isEmpty(email) && userByEmail(email) != null) {
            return error("Este e-mail já está cadastrado. Entre com e-mail e senha para vincular a rede social.");
        }
        return joinSocialNetwork(newUser(null, email), social);
    }

    private ResultVO joinSocialNetwork(UserVO user, UserSocialNetworkVO social) {
        if (user == null) return error("Usuário não encontrado.");
        if (social == null || isEmpty(social.getSocialId()) || isEmpty(social.getType())) {
            return error("Dados da rede social incompletos.");
        }
        UserVO owner = userBySocial(social);
        if (owner != null && owner != user) return error("Esta rede social já está vinculada a outro usuário.");
        ListUserSocialNetworkVO link = null;
        for (ListUserSocialNetworkVO joined : user.getListUserSocialNetwork()) {
            if (joined.getType().equals(social.getType())) link = joined;
        }
        if (link == null) {
            link = new ListUserSocialNetworkVO();
            link.setUuid(UUID.randomUUID().toString());
            link.setType(social.getType());
            link.setJoinedDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date()));
            user.getListUserSocialNetwork().add(link);
        }
        link.setSocialId(social.getSocialId());
        link.setAuthToken(social.getAuthToken());
        link.setInfo(social.getInfo());
        link.setEmail(social.getEmail());
        return success(user);
    }

    private UserVO newUser(String name, String email) {
        UserVO user = new UserVO();
        user.setUuid(UUID.randomUUID().toString());
        user.setName(name);
        user.setEmail(email);
        user.setListUserSocialNetwork(new ArrayList<ListUserSocialNetworkVO>());
        users.put(user.getUuid(), user);
        return user;
    }

    private UserVO userByEmail(String email) {
        for (UserVO user : users.values()) {
            if (email != null && email.equalsIgnoreCase(user.getEmail())) return user;
        }
        return null;
    }

    private UserVO userBySocial(UserSocialNetworkVO social) {
        for (UserVO user : users.values()) {
            for (ListUserSocialNetworkVO joined : user.getListUserSocialNetwork()) {
                if (joined.getType().equals(social.getType()) && joined.getSocialId().equals(social.getSocialId())) return user;
            }
        }
        return null;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static ResultVO success(UserVO user) {
        ResultVO result = new ResultVO();
        result.setStatus(1);
        result.setUserVO(user);
        return result;
    }

    private static ResultVO error(String message) {
        ValidatorVO validator = new ValidatorVO();
        validator.setMessage(message);
        ResultVO result = new ResultVO();
        result.setStatus(0);
        result.setValidators(Collections.singletonList(validator));
        return result;
    }
}
