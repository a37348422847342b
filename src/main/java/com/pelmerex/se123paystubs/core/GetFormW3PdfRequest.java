/*
 * Names the business and tax year for a W-3 PDF request; the accessors only read and write the two
 * fields.
 */
package com.pelmerex.se123paystubs.core;

/**
 * Both fields stay null until a caller assigns them.
 */
public class GetFormW3PdfRequest {
    public String BusinessId;
    public Integer TaxYear;

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }

    public Integer getTaxYear() {
        return TaxYear;
    }

    public void setTaxYear(Integer TaxYear) {
        this.TaxYear = TaxYear;
    }
}
