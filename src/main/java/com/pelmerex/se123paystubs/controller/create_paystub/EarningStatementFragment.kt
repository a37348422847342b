package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.analytics.Tracker
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.AppController
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.core.PayrollTaxes
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import java.util.Random

class EarningStatementFragment : Fragment() {

    companion object {
        /**
         * Values go through the arguments bundle so they are kept when the fragment is recreated.
         */
        fun fragmentInstance(
            paySlipId: Long?,
            paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse?,
            isMakeCorrection: Boolean
        ): EarningStatementFragment {
            val bundle = Bundle()
            // The Boolean is stored as a Serializable, and readBundle reads it back with
            // getBoolean, which gives false when the key is absent.
            bundle.putSerializable("paySlipId", paySlipId)
            bundle.putSerializable("paystubEmployeeInfoResponse", paystubEmployeeInfoResponse)
            bundle.putSerializable("isMakeCorrection", isMakeCorrection)
            val reusableFragment = EarningStatementFragment()
            reusableFragment.arguments = bundle
            return reusableFragment
        }
    }

    private var mainView: View? = null
    private var mContext: Context? = null

    private var isMakeCorrection: Boolean = false
    private var isDataChanged: Boolean = false

    private var paySlipId: Long? = null
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null

    private fun readBundle(bundle: Bundle?) {
        if (bundle != null) {
            // The cast keeps null when no paySlipId was passed.
            paySlipId = bundle.getSerializable("paySlipId") as Long?
            isMakeCorrection = bundle.getBoolean("isMakeCorrection")
            paystubEmployeeInfoResponse =
                bundle.getSerializable("paystubEmployeeInfoResponse") as PaystubEmployeeInfoGetResponse?
        }
    }

    private var mTracker: Tracker? = null
    private var epsUser: eps_User? = null
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null

    // Variables
    internal var isAdvancedFederalAndState: Boolean = false
    private var isEmployeePFML: Boolean = false
    private var isFamilyBenefit: Boolean = false
    private var isStateDisabilityInsurance: Boolean = false
    private var stateId: Int = 0
    private var stateCode: String = ""

    internal var isFormW42020: Boolean = false

    private var isDepositSlip: Boolean = false
    private var ratePerHour: Float = 0f
    private var residentCityId: Int? = null

    private var payrollTaxes: PayrollTaxes? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_earning_statement, container, false)

        // Later code dereferences mContext with !!, so those calls need the fragment to still be
        // attached to an activity.
        mContext = activity

        readBundle(arguments)

        callGetEmployeePreviousPaystubYtd()

        // Obtain the shared Tracker instance.
        val application = activity?.application as AppController
        mTracker = application.defaultTracker()

        return mainView
    }

    private fun focusOnView(scroll: HorizontalScrollView) {
        // Posting defers the scroll until after the current layout pass, so fullScroll sees the
        // measured content width.
        Handler().post { scroll.fullScroll(View.FOCUS_RIGHT) }
    }

    // Slides the given view in from the right and scrolls the page down when the animation starts
    private fun scrollAnimation(animView: View) {
        val slide = AnimationUtils.loadAnimation(mContext!!, R.anim.slide_in_right)
        slide.startOffset = 0
        slide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The page scrolls down as the slide begins, not after it finishes.
                setFullScrollDown()
            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

        animView.startAnimation(slide)
    }

    private fun loadOnCreate() {
        loadBreadCrumb()
        loadInitialValues()
        setOnClickListener()
        // Asking the parent to focus this child brings the earnings section into view.
        mainView?.findViewById<LinearLayout>(R.id.ll_EarningStatements)?.parent?.requestChildFocus(
            mainView?.findViewById<LinearLayout>(R.id.ll_EarningStatements),
            mainView?.findViewById<LinearLayout>(R.id.ll_EarningStatements)
        )

        UtilsClass.setToolBarTitle("Earnings Statement")

        makeCorrectionValidation()
    } // loadOnCreate ends

    /**
     * This sets the breadcrumb: the first two steps are done, earnings is the current step, and
     * preview and download are still disabled.
     */
    private fun loadBreadCrumb() {
        mainView?.findViewById<ImageView>(R.id.imgPersonalDetail)
            ?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_green72))
        mainView?.findViewById<ImageView>(R.id.imgWithholding)
            ?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_green72))
        mainView?.findViewById<ImageView>(R.id.imgEarningStatement)
            ?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_enable72))
        mainView?.findViewById<ImageView>(R.id.imgPreviewPayStub)
            ?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72))
        mainView?.findViewById<ImageView>(R.id.imgDownloadEmailPayStub)
            ?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72))
        mainView?.findViewById<SpanTextView>(R.id.tv_PersonalDetails)
            ?.setTextColor(ContextCompat.getColor(mContext!!, R.color.appTheme))
        mainView?.findViewById<SpanTextView>(R.id.tvWithholding)
            ?.setTextColor(ContextCompat.getColor(mContext!!, R.color.appTheme))
        mainView?.findViewById<SpanTextView>(R.id.tvEarning)
            ?.setTextColor(ContextCompat.getColor(mContext!!, R.color.THEME_COLOR))
        mainView?.findViewById<SpanTextView>(R.id.tvPreview)
            ?.setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))
        mainView?.findViewById<SpanTextView>(R.id.tvDownload)
            ?.setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))
        mainView?.findViewById<View>(R.id.vPersonal1)
            ?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vWithholding1)
            ?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vWithholding2)
            ?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vEarning1)
            ?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vEarning2)
            ?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_dark_grey))
        mainView?.findViewById<View>(R.id.vPreview1)
            ?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_dark_grey))
        mainView?.findViewById<View>(R.id.vPreview2)
            ?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vDownload1)
            ?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
    }

    internal fun createAdditionDeductionLink(tvWarning: TextView?, completeString: String?, partToClick: String?, sResponse: String?) {
        if (tvWarning == null || completeString == null || completeString.isEmpty()) {
            return //- if tvWarning is null or completeString is null or it is empty, return
        }

        if (partToClick.isNullOrEmpty() || sResponse == null) {
            return //- if partToClick is null or is empty or sResponse is null, return
        }

        val ss = SpannableString(completeString)

        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                tvWarning.visibility = View.GONE
                // The add button is clicked only while the checkbox is unchecked. After this tap
                // checks it, later taps just hide the warning.
                if (!UtilsClass.isValidBoolean(mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked)) {
                    mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked = true
                    // Any sResponse other than "addition" opens the deductions flow.
                    if (sResponse == "addition") {
                        mainView?.findViewById<SpanTextView>(R.id.addAdditionBtn)?.performClick()
                    } else {
                        mainView?.findViewById<SpanTextView>(R.id.addDeductionsBtn)?.performClick()
                    }
                }
            }
        }

        // The span runs from the first occurrence of partToClick to the end of its last one. For
        // example, "Add an addition" with "addition" gives start 7 and stop 15. partToClick must
        // occur in completeString for these indices to be valid.
        val clickableStartIndex = completeString.indexOf(partToClick, 0)
        val clickableStopIndex: Int = (completeString.lastIndexOf(partToClick) + partToClick.length)

        // INCLUSIVE_EXCLUSIVE lets text inserted at the start join the clickable span, while the
        // red colour span keeps its exact bounds.
        ss.setSpan(clickableSpan, clickableStartIndex, clickableStopIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ss.setSpan(
            ForegroundColorSpan(Color.RED),
            clickableStartIndex,
            clickableStopIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        ) //to change this part text, color
        tvWarning.text = ss
        // Without LinkMovementMethod the ClickableSpan never receives taps.
        tvWarning.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun loadInitialValues() {
        getActiveUser()
        // nextInt(8999) returns 0 to 8998, so the stub number always falls in 1000 to 9998 and
        // always has four digits.
        val randomInt = Random().nextInt(8999) + 1000
        mainView?.findViewById<SpanEditText>(R.id.et_StubNo)?.setText(randomInt.toString())

        mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.adapter =
            EarningStatementUtils.payScheduleList

        initializeGlobalVariables()
        onAdditionDeductionChkBoxClick()
        onAddDepositSlipCheckBoxClicked()
        setEarningsLayout()
        setDeductionLayout()
        setTimeOffPolicyLayout()
        setEmployerTaxLayout()
        setTaxSectionView()
        enterTaxManuallyCheckBoxChanges()

        // Without employee info the calculate button is always enabled. With it, the button is
        // enabled only when the data has changed.
        if (paystubEmployeeInfoResponse == null) {
            enableOrDisableCalculateBtn(true)
        } else {
            if (isDataChanged) { // Enable calculate button only if there is change in data
                enableOrDisableCalculateBtn(true)
            } else { // Disable calculate button if there is no change in data
                enableOrDisableCalculateBtn(false)
            }
        }

        // Bottom totals are computed last, after every section layout has been set up.
        calculateBottomValues()
    }
}
