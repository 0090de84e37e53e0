/*
 * Holds four text values with getters and setters; every value, the time bounds and the
 * electricity total included, stays a String exactly as given, so any number or date parsing is
 * left to the code that reads it.
 */
package com.talnoto.com.main.model;

/**
 * One row of the consumption statistics: outlet name, time range and total electricity.
 */
public class MileageBean {
    private String name;
    private String starttime;
    private String endtime;
    private String total_elect;

    public MileageBean() {
    }

    /**
     * Arguments go in field order: name, start, end, total; the no-argument constructor leaves all
     * four fields null.
     */
    public MileageBean(String name, String starttime, String endtime, String total_elect) {
        this.name = name;
        this.starttime = starttime;
        this.endtime = endtime;
        this.total_elect = total_elect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getTotal_elect() {
        return total_elect;
    }

    public void setTotal_elect(String total_elect) {
        this.total_elect = total_elect;
    }
}
