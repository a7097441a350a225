/*
 * Holds token dates as strings plus a validity flag. The no-argument constructor leaves every
 * field null.
 */
package br.com.brivavio.gratidao.foundation.model;

public class TokenVO {

    public String dateLastNotification;
    public String dateRequested;
    /**
     * Boxed Boolean, so it can be null as well as true or false. Unboxing getValid() into a
     * boolean throws on null.
     */
    public Boolean valid;

    public TokenVO() {

    }

    public TokenVO(String dateLastNotification, String dateRequested, Boolean valid) {
        this.dateLastNotification = dateLastNotification;
        this.dateRequested = dateRequested;
        this.valid = valid;
    }

    public String getDateLastNotification() {
        return dateLastNotification;
    }

    public void setDateLastNotification(String dateLastNotification) {
        this.dateLastNotification = dateLastNotification;
    }

    public String getDateRequested() {
        return dateRequested;
    }

    public void setDateRequested(String dateRequested) {
        this.dateRequested = dateRequested;
    }

    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

}
