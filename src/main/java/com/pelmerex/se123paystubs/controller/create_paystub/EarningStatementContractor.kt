package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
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
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import java.util.Random

class EarningStatementContractor : Fragment() {
    private var mainView: View? = null
    private var epsUser: eps_User? = null
    private var paySlipId: Long? = null
    private var isMakeCorrection: Boolean = false
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null
    private var isDepositSlip: Boolean = false
    private var mContext: Context? = null
    private var isDataChanged: Boolean = false
    private lateinit var mTracker: Tracker

    companion object {
        fun fragmentInstance(paySlipId: Long?, paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse?, isMakeCorrection: Boolean): EarningStatementContractor {
            val args = Bundle()
            // These keys must match the ones readBundle reads. A null paySlipId is stored and read
            // back as null.
            args.putSerializable("paySlipId", paySlipId)
            args.putSerializable("paystubEmployeeInfoResponse", paystubEmployeeInfoResponse)
            args.putBoolean("isMakeCorrection", isMakeCorrection)
            val fagment = EarningStatementContractor()
            fagment.arguments = args
            return fagment
        }
    }

    /**
     * A null bundle keeps the defaults. A missing isMakeCorrection key reads as false.
     */
    private fun readBundle(bundle: Bundle?) {
        if (bundle != null) {
            paySlipId = bundle.getSerializable("paySlipId") as Long?
            isMakeCorrection = bundle.getBoolean("isMakeCorrection")
            paystubEmployeeInfoResponse = bundle.getSerializable("paystubEmployeeInfoResponse") as PaystubEmployeeInfoGetResponse?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
       savedInstanceState: Bundle?
    ): View? {
        mainView = inflater.inflate(R.layout.fragment_earning_statement_contractor, container, false)
        mContext = activity as Context?
        readBundle(arguments)
        // readBundle runs first so paySlipId and the other arguments are already set here.
        callGetEmployeePreviousPaystubYtd()
        val application = activity?.application
        // Throws if the application is not an AppController or the fragment has no activity.
        mTracker = (application as AppController).defaultTracker()
        this.mainView?.findViewById<HorizontalScrollView>(R.id.rrTopView)?.let {
            focusOnView(it)
        }
        return mainView
    }

    private fun focusOnView(scroll: HorizontalScrollView) {
        // The outer post waits until the current layout pass finishes, and the 200 ms delay lets
        // later work settle before the strip is reset to its left edge. Handler() binds to this
        // thread's Looper, so this must run on the main thread.
        Handler().post {
            Handler().postDelayed({
                scroll.scrollTo(0, 0)
            }, 200)
        }
    }

    private fun setFullScrollDown() {
        this.mainView?.findViewById<SpanTextView>(R.id.addAdditionBtn)?.parent?.let {
            // Asks the ancestors (for example a ScrollView) to bring the add-addition button into
            // view.
            it.requestChildFocus(mainView?.findViewById<SpanTextView>(R.id.addAdditionBtn), this.mainView?.findViewById<SpanTextView>(R.id.addAdditionBtn))
        }

    }

    private fun scrollAnimation(child: View) {
        // mContext is set in onCreateView, so this and the other mContext!! uses need that to have
        // run first.
        val animation = AnimationUtils.loadAnimation(mContext!!, R.anim.slide_in_right)
        animation.startOffset = 0
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Scrolls as the slide-in starts, not when it ends, so the new row animates while
                // already in view.
                setFullScrollDown()
            }

            override fun onAnimationEnd(animation: Animation?) {             }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        child.startAnimation(animation)
    }


    private fun loadOnCreate(){
        loadBreadCrumb()
        loadInitialValues()
        setOnClickListener()
        UtilsClass.setToolBarTitle("Earnings Statement")
        mainView?.findViewById<LinearLayout>(R.id.ll_Withholding)?.visibility = View.GONE
        mainView?.findViewById<SpanTextView>(R.id.tvPageCount)?.text = "2/4"

        // Runs last so correction-mode changes apply on top of the defaults set above.
        makeCorrectionValidation()
    }

    /**
     * Breadcrumb state: the first two steps show as done, Earnings as current, and the rest as
     * disabled.
     */
    private fun loadBreadCrumb() {
        mainView?.findViewById<ImageView>(R.id.imgPersonalDetail)?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_green72))
        mainView?.findViewById<ImageView>(R.id.imgWithholding)?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_green72))
        mainView?.findViewById<ImageView>(R.id.imgEarningStatement)?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_enable72))
        mainView?.findViewById<ImageView>(R.id.imgPreviewPayStub)?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72))
        mainView?.findViewById<ImageView>(R.id.imgDownloadEmailPayStub)?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72))
        mainView?.findViewById<SpanTextView>(R.id.tv_PersonalDetails)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.appTheme))
        mainView?.findViewById<SpanTextView>(R.id.tvWithholding)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.appTheme))
        mainView?.findViewById<SpanTextView>(R.id.tvEarning)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.THEME_COLOR))
        mainView?.findViewById<SpanTextView>(R.id.tvPreview)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))
        mainView?.findViewById<SpanTextView>(R.id.tvDownload)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))
        mainView?.findViewById<View>(R.id.vPersonal1)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vWithholding1)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vWithholding2)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vEarning1)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vEarning2)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_dark_grey))
        mainView?.findViewById<View>(R.id.vPreview1)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_dark_grey))
        mainView?.findViewById<View>(R.id.vPreview2)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
        mainView?.findViewById<View>(R.id.vDownload1)?.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.view_lite_grey))
    }

    fun createAdditionDeductionLink(tvWarning: TextView?, completeString: String?, partToClick: String?, sResponse: String?) {
        // Missing or empty input leaves the TextView's existing text unchanged.
        if (tvWarning == null || completeString.isNullOrEmpty() || partToClick.isNullOrEmpty() || sResponse == null) {
            return
        }
        val spannableString = SpannableString(completeString)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // Hides the warning and opens the matching addition or deduction entry.
                tvWarning.visibility = View.GONE
                val isCheck = mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked
                // Opens the section only when isValidBoolean rejects the checkbox state, so a
                // second tap on the link does not click the add button again.
                if (!UtilsClass.isValidBoolean(isCheck)) {
                    mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.setChecked(true)
                    // Any sResponse other than "addition" opens the deductions entry.
                    if (sResponse == "addition") {
                        mainView?.findViewById<SpanTextView>(R.id.addAdditionBtn)?.performClick()
                    } else {
                        mainView?.findViewById<SpanTextView>(R.id.addDeductionsBtn)?.performClick()
                    }
                }
            }
        }
        val firstString = completeString.indexOf(partToClick)
        // The span runs from the first match to the end of the last match, so a phrase that occurs
        // twice colours and links all text between the two. partToClick must occur in
        // completeString, or the -1 start makes setSpan throw.
        val lastString: Int = (completeString.lastIndexOf(partToClick) + partToClick.length)
        spannableString.setSpan(clickableSpan, firstString, lastString, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.RED), firstString, lastString, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvWarning.text = spannableString
        // Without LinkMovementMethod the ClickableSpan draws but never receives taps.
        tvWarning.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun loadInitialValues() {
        getActiveUser()
        // nextInt(1839) gives 0 to 1838 inclusive as a default stub number.
        val randomNumber = Random().nextInt(1839)
        mainView?.findViewById<SpanEditText>(R.id.et_StubNo)?.setText(randomNumber.toString())

        mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.adapter = EarningStatementUtils.getPayScheduleList()

        onAdditionDeductionChkBoxClick()
        onAddDepositSlipCheckBoxClicked()

        // The checkbox handlers are attached before prefill, so values set during prefill go
        // through them.
        preFillDataFromResponse()
        setEarningsLayout()
        setDeductionLayout()
        setTimeOffPolicyLayout()

        // Totals are computed after the layouts are filled so they include the prefilled values.
        calculateBottomValues()
    }



 }
