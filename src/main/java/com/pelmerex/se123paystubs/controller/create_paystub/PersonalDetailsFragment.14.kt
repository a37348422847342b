package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.make_correction.MakeCorrectionUtils
import com.pelmerex.se123paystubs.core.EmployeePaystubInfo
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.utils.AndroidDeviceInfo
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanAutoCompleteTextView
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import java.util.Date

// Personal details step: the correction-mode validation that disables or hides
// fields and sets up the support-team dialog links, plus the companion factory
// that builds the fragment with its arguments.
class PersonalDetailsFragment() : Fragment() {
    var mainView: View? = null

    private var mContext: Context? = null

    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null

    private var isMakeCorrection: Boolean = false
    private var paySlipId: Long? = null

    /**
     * Each branch sets the page count and link visibility, so the view matches the current mode
     * either way.
     */
    private fun makeCorrectionValidation() {
        if (isMakeCorrection) {
            // In correction mode the names, worker type and deposit-slip box are locked, and
            // changes go through the support-team dialog links below instead.
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName), false)
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName), false)
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById<SpanRadioButton>(R.id.rbEmployee), false)
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById<SpanRadioButton>(R.id.rbContractor), false)
            UtilsClass.setViewEnableOrDisable(mainView?.findViewById<SpanCheckBox>(R.id.addDepositSlipChkBox), false)

            mainView?.findViewById<SpanTextView>(R.id.tv_changeEmployeeName)?.visibility = View.VISIBLE
            mainView?.findViewById<SpanTextView>(R.id.tv_changeContractorName)?.visibility = View.VISIBLE
            // The correction flow is counted as three pages, against five for a new paystub.
            mainView?.findViewById<SpanTextView>(R.id.tvPageCount)?.text = "1/3"
            mainView?.findViewById<SpanTextView>(R.id.tv_changeEmployeeName)?.setOnClickListener {
                // The dialog opens only when the click check passes, and both links open it with
                // the same converted details.
                if (UtilsClass.continuousClickCheck(it)) {
                    MakeCorrectionUtils.showCorrectionBySupportTeamDialog(
                        mContext,
                        fragmentManager,
                        MakeCorrectionUtils.convertClassToClass(
                            paystubEmployeeInfoResponse?.employeePaystubDetails,
                            EmployeePaystubInfo::class.java
                        ),
                        paystubEmployeeInfoResponse?.paystubCorrectionDetail
                    )
                }

            }

            mainView?.findViewById<SpanTextView>(R.id.tv_changeContractorName)?.setOnClickListener {
                if (UtilsClass.continuousClickCheck(it)) {
                    MakeCorrectionUtils.showCorrectionBySupportTeamDialog(
                        mContext,
                        fragmentManager,
                        MakeCorrectionUtils.convertClassToClass(
                            paystubEmployeeInfoResponse?.employeePaystubDetails,
                            EmployeePaystubInfo::class.java
                        ),
                        paystubEmployeeInfoResponse?.paystubCorrectionDetail
                    )
                }

            }
        } else {
            // Outside correction mode the saved correction id is reset to 0, so a value left from
            // an earlier correction is not carried into a new paystub.
            AndroidDeviceInfo.savePaystubCorrectionId(mContext, 0)
            mainView?.findViewById<SpanTextView>(R.id.tvPageCount)?.text = "1/5"
            mainView?.findViewById<SpanTextView>(R.id.tv_changeEmployeeName)?.visibility = View.GONE
            mainView?.findViewById<SpanTextView>(R.id.tv_changeContractorName)?.visibility = View.GONE
        }

    }

    interface OnActivityResultListener {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    companion object {
        var pageLoadedTime : Long = 0L

        @JvmStatic
        fun fragmentInstance(
            paySlipId: Long?,
            paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse?,
            employeeId: String?,
            isMakeCorrection: Boolean
        ): PersonalDetailsFragment {
            // Shared by every instance and overwritten on each call, so it holds the
            // epoch-millisecond time of the most recently built fragment.
            pageLoadedTime = Date().time
            val bundle = Bundle()
            // These keys, including the capitalised "EmployeeId", must match whatever reads the
            // arguments back; null ids and responses are stored as they are.
            bundle.putSerializable("paySlipId", paySlipId)
            bundle.putSerializable("paystubEmployeeInfoResponse", paystubEmployeeInfoResponse)
            bundle.putSerializable("EmployeeId", employeeId)
            bundle.putSerializable("isMakeCorrection", isMakeCorrection)
            val personalDetailsFragment = PersonalDetailsFragment()
            personalDetailsFragment.arguments = bundle
            return personalDetailsFragment
        }
    }

}
