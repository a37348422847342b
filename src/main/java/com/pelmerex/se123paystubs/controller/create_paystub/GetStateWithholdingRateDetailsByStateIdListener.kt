package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.widget.ProgressBar
import com.pelmerex.se123paystubs.core.GetStateWithholdingRateDetailsByStateIdResponse
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.webservices.service_classes.GetStateWithholdingRateDetailsByStateId

/**
 * Receives the state withholding rates that StateViewTaxDetails asks for when it builds the
 * Arizona view. Either way the loader is hidden. On "Success" the rates are kept in
 * StateViewTaxDetails and fill the Arizona rate spinner; a failed request is reported.
 */
internal class GetStateWithholdingRateDetailsByStateIdListener(
    private val mContext: Context?,
    private val loader: ProgressBar?
) : GetStateWithholdingRateDetailsByStateId.OnResultListener {

    override fun onResultSuccess(getStateWithholdingRateDetailsByStateIdResponse: GetStateWithholdingRateDetailsByStateIdResponse?) {
        UtilProgress.hideProgress(mContext, loader)
        if (getStateWithholdingRateDetailsByStateIdResponse?.status.equals("Success", ignoreCase = true)) {
            val rates = getStateWithholdingRateDetailsByStateIdResponse?.stateWithholdingRateDetails
            StateViewTaxDetails.stateWithholdingRateDetails = rates
            StateViewTaxDetails.loadRateAdapterForArizona(rates)
        }
    }

    override fun onResultFail(responseCode: Int, request: String?, header: String?, msg: String?) {
        UtilProgress.hideProgress(mContext, loader)
        UtilsClass.responseError(mContext, responseCode, msg)
    }
}
