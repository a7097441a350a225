package br.com.brivavio.gratidao.foundation.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date text in the fixed pattern below, in UTC. The quoted 'Z' is a literal character, so
 * formatting writes it and parsing expects it.
 */
public class JSONStringDate {
    static DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    static {
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static String dateNow() {
        return formatter.format(new Date());
    }

    public static String dateJSON(Date date) {
        return formatter.format(date);
    }

    /**
     * Returns null for null input or for any text that fails to parse. Errors are swallowed, never
     * thrown.
     */
    public static Date dateFromJSON(String jsondate) {

        Date date = null;

        if (jsondate != null) {

            try {
                date = formatter.parse(jsondate);
            } catch (ParseException e) {


            } catch (Exception e) {

            }
        }

        return date;
    }
}
