/*
 * Holds an on/off flag and a time of day as a mutable bean, whose no-argument constructor and
 * getter/setter pairs let the database fill it and write it.
 */
package br.com.brivavio.gratidao.foundation.model;

/**
 * Daily reminder setting, stored whole under profile/<uid>/notifications/dailyRemember. time is
 * "HH:mm".
 */
public class DailyRemember {

    private boolean checked;
    /**
     * Nothing here parses or checks the time; any string is kept as given.
     */
    private String time;

    public DailyRemember() {
    }

    public DailyRemember(boolean checked, String time) {
        this.checked = checked;
        this.time = time;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
