/*
 * Carries one article as eight String properties plus an in-memory bookmark flag. Firebase
 * Database maps the String properties through their public getters and setters. @Exclude on the
 * field and on both bookmark accessors keeps the flag out of what is written and read. Callers set
 * the flag with setBookmark after reading and query it with isBookmarked.
 */
package br.com.brivavio.gratidao.foundation.model;

import com.google.firebase.database.Exclude;

/**
 * One news article from the RSS feed. Bookmarked articles are stored whole under
 * profile/<uid>/bookmark/<articleId>, so articleId must be a valid database key.
 */
public class ArticleVO {

    /**
     * All values, date included, are kept as the strings given; nothing here parses or checks
     * them.
     */
    private String date;
    private String source;
    private String title;
    private String description;
    private String content;
    private String imageUrl;
    private String articleId;
    private String contentUrl;

    /**
     * Local only: set from the bookmark node each time it is read, never stored.
     */
    @Exclude
    private boolean bookmark;

    /**
     * The no-arg constructor is required by Firebase Database to deserialize.
     */
    public ArticleVO() {
    }

    /**
     * The bookmark argument lives only in this object; saving the article does not store it.
     */
    public ArticleVO(String date, String source, String title, String description, String content,
                     String imageUrl, String articleId, String contentUrl, boolean bookmark) {
        this.date = date;
        this.source = source;
        this.title = title;
        this.description = description;
        this.content = content;
        this.imageUrl = imageUrl;
        this.articleId = articleId;
        this.contentUrl = contentUrl;
        this.bookmark = bookmark;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    /**
     * Excluded on the accessor as well, because Firebase finds properties through getters and
     * setters as well as fields.
     */
    @Exclude
    public boolean isBookmarked() {
        return bookmark;
    }

    @Exclude
    public void setBookmark(boolean bookmark) {
        this.bookmark = bookmark;
    }
}
