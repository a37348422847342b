package com.pelmerex.se123paystubs.core;

/**
 * Represents 1099misc info.
 * This includes recipient info and business info.
 */
public class eps_form1099miscInfo {
    /**
     * Internal Id of 1099misc
     */
    public Long PrimaryKey;

    /**
     * JSON string of recipient info object
     */
    public String RecipientInfoJson;

    /**
     * JSON string of business info object
     */
    public String BusinessInfoJson;
    /**
     * Starts false for every new instance, and nothing in this class changes it.
     */
    public boolean IsApiEdit = false;

    public Long getPrimaryKey() {
        return PrimaryKey;
    }

    public void setPrimaryKey(Long PrimaryKey) {
        this.PrimaryKey = PrimaryKey;
    }

    public String getRecipientInfoJson() {
        return RecipientInfoJson;
    }

    public void setRecipientInfoJson(String RecipientInfoJson) {
        this.RecipientInfoJson = RecipientInfoJson;
    }

    public String getBusinessInfoJson() {
        return BusinessInfoJson;
    }

    public void setBusinessInfoJson(String BusinessInfoJson) {
        this.BusinessInfoJson = BusinessInfoJson;
    }

    public boolean getIsApiEdit() {
        return IsApiEdit;
    }

    public void setIsApiEdit(boolean IsApiEdit) {
        this.IsApiEdit = IsApiEdit;
    }
}
