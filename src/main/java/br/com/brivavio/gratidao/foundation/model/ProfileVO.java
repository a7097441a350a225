/*
 * Profile model for a user. It holds identity fields, the accepted-terms flag, bookmarks, the
 * profile image and its likelihood result, notification settings, and stickers keyed by string. It
 * has a no-argument constructor and getters and setters for every field, so it can be filled by
 * reflection-based mapping or built directly.
 */
package br.com.brivavio.gratidao.foundation.model;

import java.util.Map;

public class ProfileVO {

    private String userId;
    private String name;
    private String signUpDate;
    private String userTag;
    /**
     * Primitive, so a profile that was never set reads as false.
     */
    private boolean acceptedTerms;
    /**
     * A null map means no bookmarks have been set.
     */
    private Map<String, Object> bookmark;
    private String profileImage;
    /**
     * No constructor sets this, so it stays null until setImageLikelihood is called.
     */
    private LikelihoodVO imageLikelihood;

    /* Configuração das notificações do usuário */
    private NotificationsConfig notifications;

    /* Adesivos */
    private Map<String, AdesivoVO> adesivos;

    public ProfileVO() {
    }

    /**
     * The parameter order here is userId, userTag, signUpDate, name, which differs from the
     * seven-argument constructor. Swapping the two can silently store a name as the tag.
     * Notifications, bookmarks and stickers stay null.
     */
    public ProfileVO(String userId, String userTag, String signUpDate, String name, String profileImage) {
        this.userId = userId;
        this.userTag = userTag;
        this.signUpDate = signUpDate;
        this.name = name;
        this.profileImage = profileImage;
    }

    /**
     * Takes name before userTag, unlike the five-argument constructor. Stickers, imageLikelihood
     * and acceptedTerms are still left unset.
     */
    public ProfileVO(String userId, String name, String signUpDate, String userTag,
                     NotificationsConfig notifications, Map<String, Object> bookmark, String profileImage) {
        this.userId = userId;
        this.name = name;
        this.signUpDate = signUpDate;
        this.userTag = userTag;
        this.notifications = notifications;
        this.bookmark = bookmark;
        this.profileImage = profileImage;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSignUpDate() {
        return signUpDate;
    }

    public void setSignUpDate(String signUpDate) {
        this.signUpDate = signUpDate;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public Map<String, Object> getBookmark() {
        return bookmark;
    }

    public void setBookmark(Map<String, Object> bookmark) {
        this.bookmark = bookmark;
    }

    public NotificationsConfig getNotifications() {
        return notifications;
    }

    public void setNotifications(NotificationsConfig notifications) {
        this.notifications = notifications;
    }

    public Map<String, AdesivoVO> getAdesivos() {
        return adesivos;
    }

    public void setAdesivos(Map<String, AdesivoVO> adesivos) {
        this.adesivos = adesivos;
    }

    public boolean isAcceptedTerms() {
        return acceptedTerms;
    }

    public void setAcceptedTerms(boolean acceptedTerms) {
        this.acceptedTerms = acceptedTerms;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public LikelihoodVO getImageLikelihood() {
        return imageLikelihood;
    }

    public void setImageLikelihood(LikelihoodVO imageLikelihood) {
        this.imageLikelihood = imageLikelihood;
    }
}
