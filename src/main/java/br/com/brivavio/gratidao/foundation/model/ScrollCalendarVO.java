/*
 * Holds two lists side by side: humor values and calendar labels. Nothing here checks that they
 * have the same length, so code that pairs them by index must do so.
 */
package br.com.brivavio.gratidao.foundation.model;

import java.util.List;

public class ScrollCalendarVO {

    public List<Float> humorValuesList;
    public List<String> calendarList;

    public ScrollCalendarVO() {
    }

    /**
     * Stores the given lists as they are, without copying them.
     */
    public ScrollCalendarVO(List<Float> humorValuesList, List<String> calendarList) {
        this.humorValuesList = humorValuesList;
        this.calendarList = calendarList;
    }

    public List<Float> getHumorValuesList() {
        return humorValuesList;
    }

    public void setHumorValuesList(List<Float> humorValuesList) {
        this.humorValuesList = humorValuesList;
    }

    public List<String> getCalendarList() {
        return calendarList;
    }

    public void setCalendarList(List<String> calendarList) {
        this.calendarList = calendarList;
    }
}
