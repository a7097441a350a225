package br.com.brivavio.gratidao.foundation.model;

/**
 * Sign-up data carried from the register screens to their presenters. userTag is set by the
 * presenter. It is never written to the database.
 */
public class RegisterUserVO {

    private String name;
    private String email;
    private String password;
    private String userTag;

    public RegisterUserVO() {
    }

    /**
     * password is null for a Facebook sign-up.
     */
    public RegisterUserVO(String name, String email, String password) {
        this.name = name;
        this.email = email;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }
}
