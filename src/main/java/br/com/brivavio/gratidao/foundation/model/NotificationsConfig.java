/*
 * Groups four on/off flags and the nested reminder into one bean, so reading the notifications
 * node fills every field at once. A flag missing from the node stays false, and the reminder stays
 * null.
 */
package br.com.brivavio.gratidao.foundation.model;

/**
 * Notification settings under profile/<uid>/notifications. The property names are the child names
 * NotificationPresenter writes one by one.
 */
public class NotificationsConfig {

    private boolean postLikes;
    private boolean newFollowers;
    private boolean gratidao;
    private boolean productUpdate;
    /**
     * Null until set or read from a node that has this child, so callers must check it before
     * reading its time.
     */
    private DailyRemember dailyRemember;

    public NotificationsConfig() {
    }

    public boolean isPostLikes() {
        return postLikes;
    }

    public void setPostLikes(boolean postLikes) {
        this.postLikes = postLikes;
    }

    public boolean isNewFollowers() {
        return newFollowers;
    }

    public void setNewFollowers(boolean newFollowers) {
        this.newFollowers = newFollowers;
    }

    public boolean isGratidao() {
        return gratidao;
    }

    public void setGratidao(boolean gratidao) {
        this.gratidao = gratidao;
    }

    public boolean isProductUpdate() {
        return productUpdate;
    }

    public void setProductUpdate(boolean productUpdate) {
        this.productUpdate = productUpdate;
    }

    public DailyRemember getDailyRemember() {
        return dailyRemember;
    }

    public void setDailyRemember(DailyRemember dailyRemember) {
        this.dailyRemember = dailyRemember;
    }
}
