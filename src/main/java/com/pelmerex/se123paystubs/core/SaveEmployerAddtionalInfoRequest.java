/*
 * Holds an additional-info request for an employer: a postal-mail flag, a list of EfileInfoList
 * entries and a user id, all in public fields with plain accessors.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

public class SaveEmployerAddtionalInfoRequest {
    public boolean IsPostalMail = false;
    /**
     * Starts null rather than empty, so check before iterating.
     */
    public ArrayList<EfileInfoList> EfileInfoList;
    public String UserId;

    public boolean getIsPostalMail() {
        return IsPostalMail;
    }

    public void setIsPostalMail(boolean IsPostalMail) {
        this.IsPostalMail = IsPostalMail;
    }

    public ArrayList<EfileInfoList> getEfileInfoList() {
        return EfileInfoList;
    }

    /**
     * Stores the caller's list itself, so edits the caller makes later show here.
     */
    public void setEfileInfoList(ArrayList<EfileInfoList> EfileInfoList) {
        this.EfileInfoList = EfileInfoList;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
