/*
 * One activity-log row: a number, a description, a time string, an IP address and a browser
 * string, each read and written through its public field or accessor.
 */
package com.pelmerex.se123paystubs.core;

/**
 * Row type of GetUserActivityLogResponse.Items, and every field may be null.
 */
public class Items {
    public Integer Number;
    public String Description;
    /**
     * ActivityOn is a String, so no date parsing or time zone handling happens here, and sorting
     * on it compares text.
     */
    public String ActivityOn;
    public String IPAddress;
    public String Browser;

    public Integer getNumber() {
        return Number;
    }

    public void setNumber(Integer Number) {
        this.Number = Number;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getActivityOn() {
        return ActivityOn;
    }

    public void setActivityOn(String ActivityOn) {
        this.ActivityOn = ActivityOn;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public String getBrowser() {
        return Browser;
    }

    public void setBrowser(String Browser) {
        this.Browser = Browser;
    }
}
