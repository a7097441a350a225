package br.com.brivavio.gratidao.foundation.model;

/**
 * Push data payload as JSONdata parses it with Gson; no property is read through it.
 */
public class NotificationVO {

    public NotificationVO() {
    }
}
