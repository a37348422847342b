/*
 * Model for previewing a template: id, name, template path and deposit-slip path, plus a Drawable
 * image to draw.
 */
package com.pelmerex.se123paystubs.core;

import android.graphics.drawable.Drawable;

/**
 * This holds the same template fields plus a Drawable, and the class is not Serializable.
 */
public class PreviewTemplateModel {

    /**
     * The boxed id can be null; compare it with equals rather than ==.
     */
    public Integer PaystubTemplateId;
    public String TemplateName;
    public String TemplatePath;
    public String DepositSlipTemplatePath;
    /**
     * Starts null and is filled only by setTemplateImage. Nothing here loads the image from
     * TemplatePath, so a caller must set it before display.
     */
    public Drawable TemplateImage;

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

    public Drawable getTemplateImage() {
        return TemplateImage;
    }

    /**
     * Stores the given Drawable reference itself, so the model and its caller share one image
     * object.
     */
    public void setTemplateImage(Drawable TemplateImage) {
        this.TemplateImage = TemplateImage;
    }
}
