/*
 * Holds a Status string, a Messages list and three nullable discount values as public fields, each
 * with a getter and setter that store and return values unchanged.
 */
package com.pelmerex.se123paystubs.core;

import java.util.ArrayList;

/**
 * Discount fields stay null when absent, so null differs from a zero discount.
 */
public class FormW2UpdatePaystubCartDiscountDetailsResponse {
    public String Status;
    /**
     * Messages defaults to null, unlike the Vector-based responses that start with an empty
     * collection.
     */
    public ArrayList<Messages> Messages;
    public Float DiscountPercentage;
    public Float DiscountAmount;
    /**
     * Integer, so reading an unset DiscountType into an int throws NullPointerException.
     */
    public Integer DiscountType;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public ArrayList<Messages> getMessages() {
        return Messages;
    }

    public void setMessages(ArrayList<Messages> Messages) {
        this.Messages = Messages;
    }

    public Float getDiscountPercentage() {
        return DiscountPercentage;
    }

    public void setDiscountPercentage(Float DiscountPercentage) {
        this.DiscountPercentage = DiscountPercentage;
    }

    public Float getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(Float DiscountAmount) {
        this.DiscountAmount = DiscountAmount;
    }

    public Integer getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(Integer DiscountType) {
        this.DiscountType = DiscountType;
    }
}
