package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.analytics.Tracker
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.AppController
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.core.eps_FederalTaxInfo
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

class WithholdingFragment : Fragment() {

    private var mainView: View? = null
    private var paystubEmployeeInfoGetResponse: PaystubEmployeeInfoGetResponse? = null
    private var paySlipId: Long? = null
    private var epsCompanyInfo = eps_CompanyInfo()
    private var epsEmployeeInfo = eps_EmployeeInfo()
    private var mContext: Context? = null
    private var FederalTaxInfoId: Int = 0
    private var mTracker: Tracker? = null
    private var isMakeCorrection = false

    companion object {

        /**
         * The values travel in the fragment arguments, which the framework restores when the
         * fragment is recreated. Both values must be Serializable.
         */
        fun fragmentInstance(paySlipId: Long?, paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse?, isMakeCorrection:Boolean): WithholdingFragment {

            val bundle = Bundle()
            bundle.putSerializable("paySlipId", paySlipId)
            bundle.putSerializable("paystubEmployeeInfoResponse", paystubEmployeeInfoResponse)
            bundle.putBoolean("isMakeCorrection", isMakeCorrection)
            val personalDetailsFragment = WithholdingFragment()

            personalDetailsFragment.arguments = bundle
            return personalDetailsFragment
        }
    }

    /**
     * This method will read the bundle
     */
    private fun readBundle(bundle: Bundle?) {
        if (bundle != null) {
            // A missing key yields null, which the nullable cast keeps. A null bundle leaves every
            // field at its default, including isMakeCorrection = false.
            paySlipId = bundle.getSerializable("paySlipId") as Long?
            paystubEmployeeInfoGetResponse = bundle.getSerializable("paystubEmployeeInfoResponse") as PaystubEmployeeInfoGetResponse?
            isMakeCorrection = bundle.getBoolean("isMakeCorrection")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_withholding_new, container, false)
        // Must be set before loadOnCreate, because loadBreadCrumb dereferences mContext with !!.
        mContext = activity
        // Arguments are read before loadOnCreate so the prefill sees the paystub data, and
        // makeCorrectionValidation runs after the views are filled.
        readBundle(arguments)
        loadOnCreate()
        makeCorrectionValidation()
        // The tracker is fetched last, so mTracker is still null while loadOnCreate and
        // makeCorrectionValidation run.
        mTracker = (activity?.application as AppController?)?.defaultTracker()

        return mainView
    }

    /**
     * this method is use for loadOnCreate
     */
    private fun loadOnCreate() {

        loadBreadCrumb()
        initialization()
        setFederalSpinners()
        preFillWithholding()
        setOnClickListeners()
        // Asks the parent to bring ll_Withholding into view. This is skipped when the layout or
        // its parent is absent.
        if (mainView != null
                && mainView!!.findViewById<LinearLayout>(R.id.ll_Withholding) != null
                && mainView!!.findViewById<LinearLayout>(R.id.ll_Withholding).parent != null) {
            mainView!!.findViewById<LinearLayout>(R.id.ll_Withholding).parent.requestChildFocus(mainView!!.findViewById<LinearLayout>(R.id.ll_Withholding), mainView!!.findViewById<LinearLayout>(R.id.ll_Withholding))
        }

        // The toolbar title is set after the views are built and prefilled.
        UtilsClass.setToolBarTitle("Withholding Details")

    }

    /**
     * This method is use for loadBreadCrumb
     */
    private fun loadBreadCrumb() {
        // Breadcrumb for this step: personal details is marked done, withholding is current, and
        // the later steps are disabled. Each view is styled only if it exists in the layout.
        if (mainView != null && mainView!!.findViewById<View>(R.id.imgPersonalDetail) != null)
            (mainView!!.findViewById<View>(R.id.imgPersonalDetail) as ImageView).setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_green72))

        if (mainView != null && mainView!!.findViewById<View>(R.id.imgWithholding) != null)
            (mainView!!.findViewById<View>(R.id.imgWithholding) as ImageView).setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_enable72))

        if (mainView != null && mainView!!.findViewById<View>(R.id.imgEarningStatement) != null)
            (mainView!!.findViewById<View>(R.id.imgEarningStatement) as ImageView).setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72))

        if (mainView != null && mainView!!.findViewById<View>(R.id.imgPreviewPayStub) != null)
            (mainView!!.findViewById<View>(R.id.imgPreviewPayStub) as ImageView).setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72))
        if (mainView != null && mainView!!.findViewById<View>(R.id.imgDownloadEmailPayStub) != null)
            (mainView!!.findViewById<View>(R.id.imgDownloadEmailPayStub) as ImageView).setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72))
        if (mainView != null && mainView!!.findViewById<View>(R.id.tv_PersonalDetails) != null)
            (mainView!!.findViewById<View>(R.id.tv_PersonalDetails) as SpanTextView).setTextColor(ContextCompat.getColor(mContext!!, R.color.appTheme))

        if (mainView != null && mainView!!.findViewById<View>(R.id.tvWithholding) != null)
            (mainView!!.findViewById<View>(R.id.tvWithholding) as SpanTextView).setTextColor(ContextCompat.getColor(mContext!!, R.color.THEME_COLOR))

        if (mainView != null && mainView!!.findViewById<View>(R.id.tvEarning) != null)
            (mainView!!.findViewById<View>(R.id.tvEarning) as SpanTextView).setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))

        if (mainView != null && mainView!!.findViewById<View>(R.id.tvPreview) != null)
            (mainView!!.findViewById<View>(R.id.tvPreview) as SpanTextView).setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))
        if (mainView != null && mainView!!.findViewById<View>(R.id.tvDownload) != null)
            (mainView!!.findViewById<View>(R.id.tvDownload) as SpanTextView).setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))

        if (mainView != null && mainView!!.findViewById<View>(R.id.vPersonal1) != null)
            mainView!!.findViewById<View>(R.id.vPersonal1).setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))

        if (mainView != null && mainView!!.findViewById<View>(R.id.vWithholding1) != null)
            mainView!!.findViewById<View>(R.id.vWithholding1).setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))

        if (mainView != null && mainView!!.findViewById<View>(R.id.vWithholding2) != null)
            mainView!!.findViewById<View>(R.id.vWithholding2).setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_dark_grey))

        if (mainView != null && mainView!!.findViewById<View>(R.id.vEarning1) != null)
            mainView!!.findViewById<View>(R.id.vEarning1).setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_dark_grey))

        if (mainView != null && mainView!!.findViewById<View>(R.id.vEarning2) != null)
            mainView!!.findViewById<View>(R.id.vEarning2).setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))

        if (mainView != null && mainView!!.findViewById<View>(R.id.vPreview1) != null)
            mainView!!.findViewById<View>(R.id.vPreview1).setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        if (mainView != null && mainView!!.findViewById<View>(R.id.vPreview2) != null)
            mainView!!.findViewById<View>(R.id.vPreview2).setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))

        if (mainView != null && mainView!!.findViewById<View>(R.id.vDownload1) != null)
            mainView!!.findViewById<View>(R.id.vDownload1).setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))

    }

    /**
     * This method is use to set all the onClick
     */
    private fun setOnClickListeners() {


        mainView?.findViewById<LinearLayout>(R.id.ll_personalDetails)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // Navigation only happens when UtilsClass.continuousClickCheck allows this click.
                if (UtilsClass.continuousClickCheck(view)) {
                    personalDetailsOnClick(paySlipId)
                }
            }
        })


        mainView?.findViewById<LinearLayout>(R.id.ll_EarningStatements)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                if (UtilsClass.continuousClickCheck(view)) {

                    // Moving forward to earning statements requires isValidate to pass, while
                    // going back to personal details does not validate.
                    if (isValidate()) {
                        earningStatementInfoOnClick()
                    }
                }
            }
        })

        mainView?.findViewById<ImageView>(R.id.ivBackWithholding)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                if (UtilsClass.continuousClickCheck(view)) {
                    personalDetailsOnClick(paySlipId)
                }
            }
        })

        // Uses !!, so the layout must contain cbFederalAndState. A toggle rebuilds the federal
        // spinners before isAdvanced runs.
        mainView!!.findViewById<SpanCheckBox>(R.id.cbFederalAndState).setOnCheckedChangeListener { compoundButton, b ->

            setFederalSpinners()
            isAdvanced()
        }

        // Show the hint popup when the touch is released over the right-hand info icon
        mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)?.setOnTouchListener { view, event ->

            if (event.action == MotionEvent.ACTION_UP) {

                // Compares the touch's screen X with the checkbox's right edge minus the width of
                // its end drawable (index 2 of compoundDrawables), so only taps over that icon
                // count. The !! requires an end drawable to be set, otherwise this throws.
                if (event.rawX >= mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)!!.right - mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)!!.compoundDrawables[2]!!.bounds.width()) {

                    UtilsClass.popupDisplay(mContext, mContext?.resources?.getString(R.string.advance_federal_and_state_hint), view)
                    // Consuming the event stops the checkbox from toggling when the icon is
                    // tapped; returning false below lets a normal tap toggle it.
                    return@setOnTouchListener true
                }
            }
            false
        }

        // Toggling the form choice also rebuilds the federal spinners first, then applies the
        // form-specific handling.
        mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)?.setOnCheckedChangeListener { compoundButton, b ->

            setFederalSpinners()
            isUse2019Form()
        }

        mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)?.setOnTouchListener { view, event ->

            if (event.action == MotionEvent.ACTION_UP) {

                // Same icon hit test as the federal-and-state checkbox; this one also needs an end
                // drawable set.
                if (event.rawX >= mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)!!.right - mainView?.findViewById<SpanCheckBox>(R.id.cbUse2019FormW4)!!.compoundDrawables[2]!!.bounds.width()) {

                    UtilsClass.popupDisplay(mContext, mContext?.resources?.getString(R.string.info_2019_help), view)
                    return@setOnTouchListener true
                }
            }
            false
        }

        // Saving also requires isValidate to pass, and repeated taps are filtered by
        // continuousClickCheck.
        mainView?.findViewById<SpanTextView>(R.id.tvSaveAndContinueWithholding)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                if (UtilsClass.continuousClickCheck(view)) {
                    if (isValidate()) {
                        // A null response means there is no loaded employee record, so the state
                        // row and then the federal row are saved locally. Otherwise the change is
                        // sent through updateApiRequest.
                        if (paystubEmployeeInfoGetResponse == null) {
                            // Copies the current field value into a local before building the tax
                            // rows.
                            val paySlipId = paySlipId
                            // The state tax row takes the checkbox state; if the checkbox view is
                            // absent this passes null.
                            val stateTaxInfo = StateViewTaxDetails.getWithholdingState(paySlipId, mainView?.findViewById<SpanCheckBox>(R.id.cbFederalAndState)?.isChecked, epsCompanyInfo.stateCode, epsCompanyInfo.stateId)
                            StateViewTaxDetails.insertOrUpdateStateTaxInfo(mContext!!, stateTaxInfo)
                            val epsFederalTaxInfo = getWithholdingFederal()
                            saveWithholdingFederal(epsFederalTaxInfo)
                        } else if (paystubEmployeeInfoGetResponse != null) {
                            updateApiRequest()
                        }
                    }
                }
            }
        })
    }

}
