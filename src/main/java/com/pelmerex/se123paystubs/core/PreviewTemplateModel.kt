package com.pelmerex.se123paystubs.core

import android.graphics.drawable.Drawable

/**
 * This holds the same template fields plus a Drawable, and the class is not Serializable.
 */
class PreviewTemplateModel {

    var PaystubTemplateId: Int? = null
    var TemplateName: String? = null
    var TemplatePath: String? = null
    var DepositSlipTemplatePath: String? = null
    var TemplateImage: Drawable? = null
}
