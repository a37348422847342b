package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioButton
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.GetStateWithholdingRateDetailsByStateIdRequest
import com.pelmerex.se123paystubs.core.eps_StateTaxInfo
import com.pelmerex.se123paystubs.repository.StateTaxInfoRepository
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.webservices.service_classes.GetStateWithholdingRateDetailsByStateId

class StateViewTaxDetails {

    /* START: This method will return the total tax allowance based on the current selected filing status */
    private fun getTotalAllowances(selectedFillingStatus: String?): Int? {
        var totalAllowance = 0
        // Any status other than "Zero", "One" or "Two", including null, gives 0 allowances, e.g.
        // "Two" gives 2 and "Three" gives 0; the result is never null despite the nullable type.
        if (selectedFillingStatus != null) {
            when (selectedFillingStatus) {
                "Zero" -> totalAllowance = 0
                "One" -> totalAllowance = 1
                "Two" -> totalAllowance = 2
            }
        }
        return totalAllowance
    }

    fun insertOrUpdateStateTaxInfo(mContext: Context, epsStateTaxInfo: eps_StateTaxInfo) {
        StateTaxInfoRepository.insertOrUpdateStateTaxInfo(mContext, epsStateTaxInfo)
    }

    /* START: This method will be used to handle the SDI n FLI tooltip click event. On
     click of these buttons, a tooltip msg will be displayed.
    */
    internal fun sdiFliToolTipOnClick(mContext: Context?, view: View?, criteria: String?) {
        // Missing context, view or criteria shows no tooltip.
        if (mContext == null || view == null || criteria.isNullOrEmpty()) {
            return
        }

        var msg = ""

        // The match ignores case, so "SDI" and "sdi" both show the SDI help.
        if (criteria.equals("sdi", true)) {
            msg = mContext.resources.getString(R.string.sdi_help)
        } else if (criteria.equals("fli", true)) {
            msg = mContext.resources.getString(R.string.fli_help)
        } else {
            // Unknown criteria show no popup.
            return
        }
        UtilsClass.popupDisplay(mContext, msg, view)
    }
    /* END: This method will be used to handle the SDI n FLI tooltip click event. On
     click of these buttons, a tooltip msg will be displayed.
    */

    /* START: It will get the withholding rate details based on the state ID*/
    private fun getStateWithholdingRateDetailsByStateId(mContext: Context?, loader: ProgressBar?,
                                                        stateCode: String?, stateId: Int?,
                                                        stateView: View?) {
        // No request is sent and the loader is not shown unless the state code is non-empty and
        // both context and view are present.
        if (!stateCode.isNullOrEmpty() && mContext != null && stateView != null) {
            UtilProgress.showProgress(mContext, loader, false)
            val requestObj = GetStateWithholdingRateDetailsByStateIdRequest()
            requestObj.setStateCode(stateCode)
            // A null state ID is sent as 0.
            requestObj.setStateId(stateId ?: 0)
            requestObj.setWithholdingType(220)

            // Set the listener to capture the webservice response
            val webservice = GetStateWithholdingRateDetailsByStateId()
            webservice.getStateWithholdingRateDetailsByStateId(mContext, requestObj)
            webservice.setOnResultListener(GetStateWithholdingRateDetailsByStateIdListener(mContext, loader))
        }
    }
    /* END: It will get the withholding rate details based on the state ID*/

    /* START: This method will be used set the values of Arizona state */
    private fun setValuesOfArizonaState(mContext: Context?, arizonaStateView: View?,
                                        epsStateTaxInfo: eps_StateTaxInfo?) {
        // Without context, view or tax info, the Arizona fields keep their current values.
        if (mContext == null ||
                arizonaStateView == null ||
                epsStateTaxInfo == null) {
            return
        }

        // Any failure here is only printed, and the remaining fields are left unset.
        try {
            val isEmployeeTaxExempt = UtilsClass.isValidBoolean(epsStateTaxInfo.getIsExempt())
            (arizonaStateView.findViewById<RadioButton>(R.id.rb_Exempt_Yes_AZ))?.isChecked = isEmployeeTaxExempt
            // This runs after the Yes button is set, so it sees the exempt value just loaded.
            validateExemptForAZ(arizonaStateView)

            (arizonaStateView.findViewById(R.id.etStateAdditionalWithHoldAmount_AZ) as SpanEditText?)?.setText(UtilsClass.setPriceFormat(epsStateTaxInfo.getAdditionalWithholdingAmount().toString()))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /* END: This method will be used set the values of Arizona state */

}
