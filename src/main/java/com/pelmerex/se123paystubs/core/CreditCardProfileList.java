/*
 * Holds the fields of one card profile: holder name, card number and type, expiry, billing zip and
 * state, owner UserId and an expiry flag. It is Serializable and no field is transient, so Java
 * serialization writes every field, CardNumber included. No serialVersionUID is declared, so the
 * default one changes whenever the field set does. Getters and setters pass values through
 * unchanged.
 */
package com.pelmerex.se123paystubs.core;

import java.io.Serializable;

public class CreditCardProfileList implements Serializable {
     public String NameOnCard;
     /**
      * Kept as a String, so leading zeros and any separators stay exactly as given. Nothing here
      * checks length or format.
      */
     public String CardNumber;
     public String CardType;
     /**
      * An Int id, unlike the string UserId.
      */
     public Integer CreditCardProfileId;
     /**
      * Expiry is held both as the combined CardExpiry and as the separate ExpiryMonth and
      * ExpiryYear strings. Nothing derives one from the other, so a caller that changes one must
      * update the others.
      */
     public String CardExpiry;
     public String Zip;
     /**
      * StateId and StateName are set independently and never checked against each other.
      */
     public Integer StateId;
     public String StateName;
     public String UserId;
     public String ExpiryMonth;
     public String ExpiryYear;
     /**
      * Defaults to false, while every other field here starts null.
      */
     public Boolean IsExpiryCard = false;

    public String getNameOnCard() {
        return NameOnCard;
    }

    public void setNameOnCard(String NameOnCard) {
        this.NameOnCard = NameOnCard;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String CardNumber) {
        this.CardNumber = CardNumber;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String CardType) {
        this.CardType = CardType;
    }

    public Integer getCreditCardProfileId() {
        return CreditCardProfileId;
    }

    public void setCreditCardProfileId(Integer CreditCardProfileId) {
        this.CreditCardProfileId = CreditCardProfileId;
    }

    public String getCardExpiry() {
        return CardExpiry;
    }

    public void setCardExpiry(String CardExpiry) {
        this.CardExpiry = CardExpiry;
    }

    public String getZip() {
        return Zip;
    }

    public void setZip(String Zip) {
        this.Zip = Zip;
    }

    public Integer getStateId() {
        return StateId;
    }

    public void setStateId(Integer StateId) {
        this.StateId = StateId;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String StateName) {
        this.StateName = StateName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getExpiryMonth() {
        return ExpiryMonth;
    }

    public void setExpiryMonth(String ExpiryMonth) {
        this.ExpiryMonth = ExpiryMonth;
    }

    public String getExpiryYear() {
        return ExpiryYear;
    }

    public void setExpiryYear(String ExpiryYear) {
        this.ExpiryYear = ExpiryYear;
    }

    public Boolean getIsExpiryCard() {
        return IsExpiryCard;
    }

    public void setIsExpiryCard(Boolean IsExpiryCard) {
        // Accepts null, which replaces the false default. An if test on the getter's result then
        // throws NullPointerException.
        this.IsExpiryCard = IsExpiryCard;
    }
}
