/*
 * Parses a JSON string into a NotificationVO with Gson, which fills the object's fields from JSON
 * keys of matching names.
 */
package br.com.brivavio.gratidao.foundation.util;

import br.com.brivavio.gratidao.foundation.model.NotificationVO;

import com.google.gson.Gson;

public class JSONdata {

    public static NotificationVO getNotificationFromJSON(String stringJSON) {

        Gson gson = new Gson();
        return gson.fromJson(stringJSON, NotificationVO.class);
    }
}
