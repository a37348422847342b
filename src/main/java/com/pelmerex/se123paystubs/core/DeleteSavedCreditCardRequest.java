/*
 * Holds the profile id, card number and user id for a saved-card delete request in public fields,
 * with accessors that pass values through without validation or formatting.
 */
package com.pelmerex.se123paystubs.core;

public class DeleteSavedCreditCardRequest {
     /**
      * All three fields start null; nothing here fills them in.
      */
     public Integer CreditCardProfileId;
     public String CardNumber;
     public String UserId;

    public Integer getCreditCardProfileId() {
        return CreditCardProfileId;
    }

    public void setCreditCardProfileId(Integer CreditCardProfileId) {
        this.CreditCardProfileId = CreditCardProfileId;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    /**
     * Stores the card number string exactly as given; no masking or trimming happens here.
     */
    public void setCardNumber(String CardNumber) {
        this.CardNumber = CardNumber;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
