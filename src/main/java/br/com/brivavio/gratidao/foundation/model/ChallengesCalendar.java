/*
 * Pairs a humor value with a label and an optional week day. The two-argument constructor leaves
 * weekDay null.
 */
package br.com.brivavio.gratidao.foundation.model;

public class ChallengesCalendar {

    /**
     * Boxed Float, so it may be null when no value was set.
     */
    public Float humorValue;
    public String label;
    public String weekDay;

    public ChallengesCalendar() {
    }

    public ChallengesCalendar(Float humorValue, String label) {
        this.humorValue = humorValue;
        this.label = label;
    }

    public ChallengesCalendar(Float humorValue, String label, String weekDay) {
        this.humorValue = humorValue;
        this.label = label;
        this.weekDay = weekDay;
    }

    public Float getHumorValue() {
        return humorValue;
    }

    public void setHumorValue(Float humorValue) {
        this.humorValue = humorValue;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }
}
