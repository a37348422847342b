/*
 * Pairs a TaxYear with a BusinessId string. Both stay null until set.
 */
package com.pelmerex.se123paystubs.core;

public class DownloadForm1096Request {
     /**
      * Boxed Integer, so unboxing it while still null throws.
      */
     public Integer TaxYear;
     public String BusinessId;

    public Integer getTaxYear() {
        return TaxYear;
    }

    public void setTaxYear(Integer TaxYear) {
        this.TaxYear = TaxYear;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }
}
