/*
 * Alert button callbacks whose yes and no handlers both take no action.
 */
package com.pelmerex.se123paystubs.controller.create_paystub

import com.pelmerex.se123paystubs.utils.AlertPopUp

class MandatoryFieldsAlertListener : AlertPopUp.OnBtnClick {

    override fun onNoBtnClick() {

    }

    override fun onYesBtnClick() {

    }
}
