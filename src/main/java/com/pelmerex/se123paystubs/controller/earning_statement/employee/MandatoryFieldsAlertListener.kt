/*
 * An alert button handler whose yes and no callbacks both do nothing.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.employee

import com.pelmerex.se123paystubs.utils.AlertPopUp

class MandatoryFieldsAlertListener : AlertPopUp.OnBtnClick {
    override fun onNoBtnClick() {
    }

    override fun onYesBtnClick() {
    }

}
