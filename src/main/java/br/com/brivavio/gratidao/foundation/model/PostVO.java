/*
 * Post model read from and written to the Firebase Realtime Database. Annotations control the
 * stored keys: isPublic is stored under "public", and isBeingFollowed is excluded from storage.
 * Likes and shares are maps keyed by user tag, filled lazily through addLike and addShare. postId,
 * imageUrl and imageLikelihood are never set by a constructor and must be set through their
 * setters.
 */
package br.com.brivavio.gratidao.foundation.model;

import br.com.brivavio.gratidao.foundation.util.JSONStringDate;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Data model of Post entity
 */
public class PostVO implements Serializable {

    private String author;
    private String message;
    private int humor;
    /**
     * Makes the database key "public" rather than a name derived from the field.
     */
    @PropertyName("public")
    private boolean isPublic;
    /**
     * Keyed by user tag, and the value is the time given by JSONStringDate.dateNow(). A null map
     * means no likes yet.
     */
    private Map<String, Object> likes;
    private Map<String, Object> shares;
    private String imageUrl;
    private String publishDate;
    private String userTag;
    private String postId;
    private String profileImage;
    private LikelihoodVO imageLikelihood;

    /**
     * Local state only; the annotation keeps it out of database reads and writes.
     */
    @Exclude
    private boolean isBeingFollowed;

    /**
     * Left at 0 by the no-argument constructor and the nine-argument constructor.
     */
    private long timestamp;

    public PostVO() {
    }

    public PostVO(String author, String message, int humor, boolean isPublic, Map<String, Object> likes, Map<String, Object> shares, String publishDate, String userTag, String profileImage) {
        this.author = author;
        this.message = message;
        this.humor = humor;
        this.isPublic = isPublic;
        this.likes = likes;
        this.shares = shares;
        this.publishDate = publishDate;
        this.userTag = userTag;
        this.profileImage = profileImage;
    }

    public PostVO(String author, String message, int humor, boolean isPublic, Map<String, Object> likes,
                  Map<String, Object> shares, String publishDate, String userTag, String profileImage, long timestamp) {
        this.author = author;
        this.message = message;
        this.humor = humor;
        this.isPublic = isPublic;
        this.likes = likes;
        this.shares = shares;
        this.publishDate = publishDate;
        this.userTag = userTag;
        this.profileImage = profileImage;
        this.timestamp = timestamp;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getHumor() {
        return humor;
    }

    public void setHumor(int humor) {
        this.humor = humor;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public Map<String, Object> getLikes() {
        return likes;
    }

    public void setLikes(Map<String, Object> likes) {
        this.likes = likes;
    }

    public Map<String, Object> getShares() {
        return shares;
    }

    public void setShares(Map<String, Object> shares) {
        this.shares = shares;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Creates the map on first use. Liking again with the same tag replaces the stored time, so
     * each tag counts once.
     */
    public void addLike(String userTag) {
        if (likes == null) likes = new HashMap<>();
        likes.put(userTag, JSONStringDate.dateNow());
    }

    /**
     * Works like addLike, but on the shares map.
     */
    public void addShare(String userTag) {
        if (shares == null) shares = new HashMap<>();
        shares.put(userTag, JSONStringDate.dateNow());
    }

    @Exclude
    public boolean isBeingFollowed() {
        return isBeingFollowed;
    }

    @Exclude
    public void setBeingFollowed(boolean beingFollowed) {
        isBeingFollowed = beingFollowed;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public LikelihoodVO getImageLikelihood() {
        return imageLikelihood;
    }

    public void setImageLikelihood(LikelihoodVO imageLikelihood) {
        this.imageLikelihood = imageLikelihood;
    }

    /**
     * True when at least one of author, postId and userTag is set. For example, a post that has
     * only a postId still passes.
     */
    public boolean isValid() {
        return author != null || postId != null || userTag != null;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }
}
