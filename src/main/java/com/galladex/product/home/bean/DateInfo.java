package com.galladex.product.home.bean;

/**
 * A cell of the history calendar: the day's number (empty for a blank cell), its yyyy-MM-dd date,
 * and whether that day has a record.
 */
public class DateInfo {
    private String time;
    private String date;
    public boolean hasHistory;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isHasHistory() {
        return hasHistory;
    }
}
