/*
 * Holds two prices, EfilePrice and PostalPrice, as boxed Float values.
 */
package com.pelmerex.se123paystubs.core;

public class PaymentSKUDetail {
    /**
     * Both prices stay null until set, and unboxing either one while null throws.
     */
    public Float EfilePrice;
    public Float PostalPrice;

    public Float getEfilePrice() {
        return EfilePrice;
    }

    public void setEfilePrice(Float EfilePrice) {
        this.EfilePrice = EfilePrice;
    }

    public Float getPostalPrice() {
        return PostalPrice;
    }

    public void setPostalPrice(Float PostalPrice) {
        this.PostalPrice = PostalPrice;
    }
}
