package br.com.brivavio.gratidao.foundation.model;

import com.google.firebase.database.Exclude;

/**
 * Public user record, written at users/<userTag> and read from the children of followers/<tag>.
 */
public class UserVO {

    private String name;
    private String userTag;
    private String profileImage;
    private String userId;

    /**
     * Local only: whether the signed-in user follows this user. Never stored in the database.
     */
    @Exclude
    private boolean isBeingFollowed;

    /**
     * The no-arg constructor is required by Firebase Database to deserialize.
     */
    public UserVO() {
    }

    /**
     * userId is not set here; it is set once the account exists.
     */
    public UserVO(String name, String userTag, boolean isBeingFollowed, String profileImage) {
        this.name = name;
        this.userTag = userTag;
        this.isBeingFollowed = isBeingFollowed;
        this.profileImage = profileImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Exclude
    public boolean isBeingFollowed() {
        return isBeingFollowed;
    }

    @Exclude
    public void setBeingFollowed(boolean beingFollowed) {
        isBeingFollowed = beingFollowed;
    }
}
