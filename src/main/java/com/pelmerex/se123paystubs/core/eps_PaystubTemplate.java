/*
 * Holds one pay stub template record: its id, a display name, and two path strings, one for the
 * stub and one for a deposit slip. Each accessor reads or writes its field directly.
 */
package com.pelmerex.se123paystubs.core;

public class eps_PaystubTemplate {

    /**
     * Matches eps_Employee.PaystubTemplateId, which defaults to 9.
     */
    public Integer PaystubTemplateId;
    public String TemplateName;
    /**
     * Both paths are stored as plain strings. Nothing here checks that either one points to an
     * existing resource.
     */
    public String TemplatePath;
    public String DepositSlipTemplatePath;

    public Integer getPaystubTemplateId() {
        return PaystubTemplateId;
    }

    public void setPaystubTemplateId(Integer PaystubTemplateId) {
        this.PaystubTemplateId = PaystubTemplateId;
    }

    public String getTemplateName() {
        return TemplateName;
    }

    public void setTemplateName(String TemplateName) {
        this.TemplateName = TemplateName;
    }

    public String getTemplatePath() {
        return TemplatePath;
    }

    public void setTemplatePath(String TemplatePath) {
        this.TemplatePath = TemplatePath;
    }

    public String getDepositSlipTemplatePath() {
        return DepositSlipTemplatePath;
    }

    public void setDepositSlipTemplatePath(String DepositSlipTemplatePath) {
        this.DepositSlipTemplatePath = DepositSlipTemplatePath;
    }
}
