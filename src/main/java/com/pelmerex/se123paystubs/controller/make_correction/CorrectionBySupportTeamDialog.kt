/*
 * Shows a full-screen dialog where a user asks the support team to correct a pay stub's employee
 * name and pay period dates, or views and cancels a correction already requested. onCreate
 * inflates the layout and then runs loadOnCreate, which resets the inputs from their checkboxes,
 * fills in the current pay stub values, pre-fills any existing correction and then wires the
 * listeners. Each checkbox gates one input, and the two date inputs open pickers that limit each
 * other. Submitting validates the checked inputs, builds a SavePaystubCorrectionRequest and sends
 * it through SavePaystubCorrection. On a success with messages, the dialog closes and
 * RecentPayStubFragment is loaded into the dashboard container.
 */
package com.pelmerex.se123paystubs.controller.make_correction

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.dashboard.RecentPayStubFragment
import com.pelmerex.se123paystubs.core.EmployeePaystubInfo
import com.pelmerex.se123paystubs.core.PaystubCorrectionDetail
import com.pelmerex.se123paystubs.core.SavePaystubCorrectionRequest
import com.pelmerex.se123paystubs.core.SavePaystubCorrectionResponse
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.AlertPopUp
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.DateUtils.MMMddyyyy
import com.pelmerex.se123paystubs.utils.DateUtils.mmddyyyy
import com.pelmerex.se123paystubs.utils.DateUtils.yyyymmddTHHmmss
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.SavePaystubCorrection
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Date

/**
 * employeePaystubInfo supplies the values shown as current, the ids sent with each request and the
 * fallback bounds for the date pickers. paystubCorrectionDetail is null for a new request;
 * otherwise it drives the pre-fill and its ids are sent so the same correction is targeted.
 * fragmentManager is dereferenced with !! when a picker is shown and is also used for the home
 * fragment transaction.
 */
class CorrectionBySupportTeamDialog(
    private val mContext: Context, private var fragmentManager: FragmentManager?,
    private var employeePaystubInfo: EmployeePaystubInfo?,
    private var paystubCorrectionDetail: PaystubCorrectionDetail?
) :
    Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before loadOnCreate, because every later step finds its views by
        // id on this dialog.
        setContentView(R.layout.support_team_correction)
        UtilsClass.setFullScreenWindow(window)
        loadOnCreate()
    }

    private fun loadOnCreate() {
        // validateCheckBoxChanges runs before the pre-fill, so its clearing of unchecked inputs
        // cannot wipe the saved values written afterwards. The pre-fill then sets the checkboxes
        // itself and overrides the enabled state of every input.
        validateCheckBoxChanges()
        setDetails(employeePaystubInfo)
        preFillAlreadyEditedDetails(paystubCorrectionDetail)
        setOnClickListeners()
    }

    /**
     * With no existing detail this returns at once, so the dialog stays in its new-request state
     * with inputs set only by validateCheckBoxChanges.
     */
    private fun preFillAlreadyEditedDetails(paystubCorrectionDetail: PaystubCorrectionDetail?) {
        if (paystubCorrectionDetail == null) {
            return
        }

        // This stays true unless the status is the in-progress one. At the end of this method it
        // decides whether all three checkboxes and inputs can be used, whatever each checkbox's
        // state is.
        var isFromEdit = true
        val employeeName = paystubCorrectionDetail.employeeName
        // Each checkbox is ticked only when its saved value is non-empty. For example, a detail
        // with an empty employeeName and a saved start date ticks only the start date box.
        this.findViewById<SpanCheckBox>(R.id.cb_EmployeeName).isChecked =
            !(employeeName == null || employeeName.isEmpty())
        this.findViewById<SpanEditText>(R.id.et_EmployeeName).setText(employeeName)

        // Saved dates come in yyyymmddTHHmmss and are shown as MMMddyyyy. The same display format
        // is what the pickers and validatePayPeriod parse back.
        val payPeriodStart = DateUtils.convertDateStringToAnotherFormat(
            paystubCorrectionDetail.payPeriodStartDate,
            yyyymmddTHHmmss, MMMddyyyy
        )
        // If the conversion returns null, the box stays unticked and the input is given null text.
        this.findViewById<SpanCheckBox>(R.id.cb_PayPeriodStartDate).isChecked =
            !(payPeriodStart == null || payPeriodStart.isEmpty())
        this.findViewById<SpanEditText>(R.id.et_PayPeriodStart).setText(payPeriodStart)

        val payPeriodEnd = DateUtils.convertDateStringToAnotherFormat(
            paystubCorrectionDetail.payPeriodEndDate,
            yyyymmddTHHmmss, MMMddyyyy
        )
        this.findViewById<SpanCheckBox>(R.id.cb_PayPeriodEndDate).isChecked =
            !(payPeriodEnd == null || payPeriodEnd.isEmpty())
        this.findViewById<SpanEditText>(R.id.et_PayPeriodEnd).setText(payPeriodEnd)

        val correctionStatus = paystubCorrectionDetail.correctionStatus
        // Status IN_PROGRESS_PAY_STUB_CORRECTION_STATUS is the one shown as in progress. The footer
        // with the submit button is hidden and all inputs are locked, so no further request can be
        // sent from here.
        if (correctionStatus != null && correctionStatus == ProjectEnums.IN_PROGRESS_PAY_STUB_CORRECTION_STATUS) {
            this.findViewById<RelativeLayout>(R.id.footerLayout).visibility = View.GONE
            this.findViewById<SpanTextView>(R.id.tvTicketNo).visibility = View.VISIBLE
            val ticketNo = "Your correction request <b><font color='#000000'>${
                paystubCorrectionDetail.ticketId}</font></b> is in progress. You may not be able to request another correction" +
                    " until this request is processed."
            this.findViewById<SpanTextView>(R.id.tvTicketNo).text = Html.fromHtml(ticketNo)
            // Locking the inputs here, together with the hidden footer, leaves close as the only
            // action.
            isFromEdit = false
        } else if (correctionStatus != null && correctionStatus == ProjectEnums.OPEN_PAY_STUB_CORRECTION_STATUS) {
            this.findViewById<SpanTextView>(R.id.tv_makeCorrection).text =
                mContext.resources.getString(R.string.modifyRequest)
            this.findViewById<SpanTextView>(R.id.tvTicketNo).visibility = View.VISIBLE
            this.findViewById<SpanTextView>(R.id.tv_backBtn).visibility = View.GONE

            val ticketNo = "You've requested for a correction <b><font color='#000000'>" +
                    paystubCorrectionDetail.ticketId + "</font></b> in this pay stub. To cancel your correction request, <u><b><font color='#E84128'>click here" +
                    ".</font></b></u>"
            this.findViewById<SpanTextView>(R.id.tvTicketNo).text = Html.fromHtml(ticketNo)

            this.findViewById<SpanTextView>(R.id.tvTicketNo)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The status is read again at tap time, so the cancel prompt is not offered
                        // if the detail's status is IN_PROGRESS_PAY_STUB_CORRECTION_STATUS by then.
                        val currentStatus = paystubCorrectionDetail.correctionStatus
                        if (currentStatus == null || ProjectEnums.IN_PROGRESS_PAY_STUB_CORRECTION_STATUS != currentStatus) {
                            showAlertForCancelRequest(paystubCorrectionDetail)
                        }
                    }
                })
        }

        // The date inputs get the non-focusable variant so that a tap goes to their click
        // listeners and the pickers. The name input also gets focus, so it can be typed into when
        // enabled.
        UtilsClass.setViewEnableOrDisable(this.findViewById(R.id.cb_PayPeriodEndDate), isFromEdit)
        setEditTextEnableOrDisable(
            this.findViewById(R.id.et_PayPeriodEnd),
            isFromEdit
        )
        UtilsClass.setViewEnableOrDisable(
            this.findViewById(R.id.cb_PayPeriodStartDate),
            isFromEdit
        )
        setEditTextEnableOrDisable(
            this.findViewById(R.id.et_PayPeriodStart),
            isFromEdit
        )
        UtilsClass.setViewEnableOrDisable(this.findViewById(R.id.cb_EmployeeName), isFromEdit)
        setEditTextEnableOrDisableWithFocus(
            this.findViewById(R.id.et_EmployeeName),
            isFromEdit
        )
    }

    /**
     * Asks for confirmation before cancelling. Only Yes acts: it calls
     * validateSavePaystubCorrection with 215, which skips isValidInputs and sends no corrected
     * values. The ticket id of the detail passed in is shown in the question.
     */
    private fun showAlertForCancelRequest(paystubCorrectionDetail: PaystubCorrectionDetail?) {

        if (paystubCorrectionDetail == null) {
            return
        }

        val somethingElsePopUp = AlertPopUp(
            mContext,
            ContextCompat.getDrawable(mContext, R.drawable.warning),
            mContext.resources.getString(R.string.alert),
            "Are you sure you want to cancel your correction request (" + paystubCorrectionDetail.ticketId + ")?",
            mContext.resources.getString(R.string.no),
            mContext.resources.getString(R.string.yes))

        somethingElsePopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
            override fun onYesBtnClick() {
                validateSavePaystubCorrection(215)
            }

            // No sends nothing; the correction is left as it is.
            override fun onNoBtnClick() {
            }

        })
        somethingElsePopUp.show()


    }

    /**
     * Used for the date inputs. They are never focusable, so no keyboard opens and a tap reaches
     * the click listener that shows the picker. Only clickable and enabled follow the flag.
     */
    private fun setEditTextEnableOrDisable(editText: EditText?, isEnable: Boolean) {
        if (editText == null) {
            return
        }

        editText.isFocusableInTouchMode = false
        editText.isFocusable = false

        editText.isClickable = isEnable
        editText.isEnabled = isEnable
    }

    /**
     * Used for the name input, which must be typed into. Focus, touch focus, clickable and enabled
     * all follow the flag together.
     */
    private fun setEditTextEnableOrDisableWithFocus(editText: EditText?, isEnable: Boolean) {
        if (editText == null) {
            return
        }

        editText.isFocusableInTouchMode = isEnable
        editText.isFocusable = isEnable

        editText.isClickable = isEnable
        editText.isEnabled = isEnable
    }


    /**
     * Keeps each input in step with its checkbox. An unchecked box disables its input and empties
     * it, so unticking and ticking again loses what was entered. It runs once at creation and
     * again on every checkbox click, and it re-applies the state of all three boxes each time.
     */
    private fun validateCheckBoxChanges() {

        val isName = UtilsClass.isValidBoolean(
            this.findViewById<SpanCheckBox>(R.id.cb_EmployeeName)?.isChecked)
        val isPayPeriodStart = UtilsClass.isValidBoolean(
            this.findViewById<SpanCheckBox>(R.id.cb_PayPeriodStartDate)?.isChecked
        )
        val isPayPeriodEnd = UtilsClass.isValidBoolean(
            this.findViewById<SpanCheckBox>(R.id.cb_PayPeriodEndDate)?.isChecked
        )

        setEditTextEnableOrDisableWithFocus(this.findViewById(R.id.et_EmployeeName), isName)
        setEditTextEnableOrDisable(this.findViewById(R.id.et_PayPeriodStart), isPayPeriodStart)
        setEditTextEnableOrDisable(this.findViewById(R.id.et_PayPeriodEnd), isPayPeriodEnd)

        // The clearing happens only for unchecked boxes; a checked box keeps its text.
        if (!isName) {
            clearEditText(this.findViewById(R.id.et_EmployeeName))
        }
        if (!isPayPeriodStart) {
            clearEditText(this.findViewById(R.id.et_PayPeriodStart))
        }
        if (!isPayPeriodEnd) {
            clearEditText(this.findViewById(R.id.et_PayPeriodEnd))
        }
    }

    override fun onStart() {
        super.onStart()
        // Clears focus after the dialog starts, so the name input is not focused when the dialog
        // appears.
        clearFocus(this.findViewById(R.id.et_EmployeeName))
    }

    private fun setOnClickListeners() {

        // Each checkbox click re-runs validateCheckBoxChanges, which enables or disables and
        // clears the inputs for all three boxes.
        this.findViewById<SpanCheckBox>(R.id.cb_EmployeeName)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                validateCheckBoxChanges()
            }
        })

        this.findViewById<SpanCheckBox>(R.id.cb_PayPeriodStartDate)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                validateCheckBoxChanges()
            }

        })
        this.findViewById<SpanCheckBox>(R.id.cb_PayPeriodEndDate)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                validateCheckBoxChanges()
            }

        })

        this.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // continuousClickCheck must pass before the picker opens. v!! relies on the click
                // framework always passing the tapped view.
                if(UtilsClass.continuousClickCheck(v!!)){
                    showPayPeriodStartDatePicker()
                }
            }
        })
        this.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if(UtilsClass.continuousClickCheck(v!!)){
                    showPayPeriodEndDatePicker()
                }

            }
        })

        // Back and close both dismiss without sending anything or changing the dashboard.
        this.findViewById<SpanTextView>(R.id.tv_backBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        this.findViewById<SpanTextView>(R.id.tv_makeCorrection).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if(UtilsClass.continuousClickCheck(v!!)){
                    // A null status means a new or modified request, so
                    // validateSavePaystubCorrection runs isValidInputs first.
                    validateSavePaystubCorrection(
                        null)
                }
            }

        })


        this.findViewById<ImageView>(R.id.closeIcon).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }

        })


    }

    /**
     * Checks the inputs before a submit. If no box is ticked, it shows one snackbar and returns
     * false without marking any field. Otherwise every ticked input must hold text, and there is
     * no early return, so all missing fields get their error at once. For example, a ticked empty
     * name with a ticked, filled start date marks only the name and returns false.
     */
    private fun isValidInputs(): Boolean {
        val isName = UtilsClass.isValidBoolean(
            this.findViewById<SpanCheckBox>(R.id.cb_EmployeeName)?.isChecked
        )
        val isPayPeriodStart = UtilsClass.isValidBoolean(
            this.findViewById<SpanCheckBox>(R.id.cb_PayPeriodStartDate)?.isChecked
        )
        val isPayPeriodEnd = UtilsClass.isValidBoolean(
            this.findViewById<SpanCheckBox>(R.id.cb_PayPeriodEndDate)?.isChecked
        )

        // This is the case where nothing would be corrected, so the request is refused.
        if (!isName && !isPayPeriodStart && !isPayPeriodEnd) {
            UtilsClass.snackBarForWindow(
                window,
                if (mContext.resources == null) null else mContext.resources.getString(R.string.selectAtleastOne)
            )

            return false
        }

        // This stays true only if every ticked input passed its check.
        var isReturnState = true

        if (isName) {
            if (!UtilsClass.isValidStringFromEditText(this.findViewById<SpanEditText>(R.id.et_EmployeeName))) {
                this.findViewById<SpanEditText>(R.id.et_EmployeeName)?.setError(
                    if (mContext.resources == null) null else mContext.resources.getString(R.string.employeeNameRequired)
                )
                isReturnState = false
            }
        } else {

            // An unticked input is emptied here as well, in case it still holds text.
            clearEditText(this.findViewById(R.id.et_EmployeeName))
        }

        if (isPayPeriodStart) {
            if (!UtilsClass.isValidStringFromEditText(this.findViewById<SpanEditText>(R.id.et_PayPeriodStart))) {
                this.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.setError(
                    if (mContext.resources == null) null else mContext.resources.getString(R.string.startDateRequired)
                )
                isReturnState = false
            }
        } else {

            clearEditText(this.findViewById(R.id.et_PayPeriodStart))
        }

        if (isPayPeriodEnd) {
            if (!UtilsClass.isValidStringFromEditText(this.findViewById<SpanEditText>(R.id.et_PayPeriodEnd))) {
                this.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.setError(
                    if (mContext.resources == null) null else mContext.resources.getString(R.string.endDateRequired)
                )
                isReturnState = false
            }
        } else {

            clearEditText(this.findViewById(R.id.et_PayPeriodEnd))
        }

        return isReturnState
    }


    /**
     * Because && binds tighter than ||, a status of 215 short-circuits and skips validation, so a
     * cancel is sent even with no box ticked. Any other value, including null, must pass
     * isValidInputs.
     */
    private fun validateSavePaystubCorrection(statusCode : Int?) {
        if( statusCode != null && statusCode == 215 || isValidInputs()) {
            savePaystubCorrection(statusCode)
        }
    }

    /**
     * Returns whatever UserRepository holds as the active user for this context. It may be null,
     * in which case the request carries no userId.
     */
    private fun getActiveUser(): eps_User? {
        return UserRepository.getActiveUserDetail(mContext)
    }

    /**
     * A new request sends null paystubCorrectionId, ticketId and status. A modify or cancel
     * carries the existing detail's ids so the same correction is targeted. correctionType is
     * always SUPPORT_CorrectionType from this dialog.
     */
    private fun savePaystubCorrection(statusCode: Int?) {
        // The progress bar is shown before the request is built, and it is hidden in both the
        // success and the failure callbacks.
        UtilProgress.showProgress(
            mContext,
            this.findViewById<ProgressBar>(R.id.progressBarSupport),
            false
        )

        var payStubCorrectionRequest = SavePaystubCorrectionRequest()
        // This dialog always sends SUPPORT_CorrectionType, whether the request is new, modified or
        // cancelled.
        payStubCorrectionRequest.correctionType = ProjectEnums.SUPPORT_CorrectionType

        payStubCorrectionRequest.userId = getActiveUser()?.UserId
        payStubCorrectionRequest.paystubEmployeeInfoId = employeePaystubInfo?.paystubEmployeeInfoId
        payStubCorrectionRequest.paystubCartId = employeePaystubInfo?.paystubCartId

        payStubCorrectionRequest.paystubCorrectionId = paystubCorrectionDetail?.paystubCorrectionId
        payStubCorrectionRequest.ticketId = paystubCorrectionDetail?.ticketId
        // The status is null from the submit button and 215 from the cancel confirmation.
        payStubCorrectionRequest.status = statusCode

        // Corrected values are only sent when the request is not being cancelled
        if(statusCode == null || statusCode != 215){

            // Only ticked inputs are copied into the request; fields for unticked boxes are left
            // unassigned.
            val isName = UtilsClass.isValidBoolean(
                this.findViewById<SpanCheckBox>(R.id.cb_EmployeeName)?.isChecked
            )
            val isPayPeriodStart = UtilsClass.isValidBoolean(
                this.findViewById<SpanCheckBox>(R.id.cb_PayPeriodStartDate)?.isChecked
            )
            val isPayPeriodEnd = UtilsClass.isValidBoolean(
                this.findViewById<SpanCheckBox>(R.id.cb_PayPeriodEndDate)?.isChecked
            )

            if (isName) {
                payStubCorrectionRequest.employeeName = this.findViewById<SpanEditText>(R.id.et_EmployeeName)?.text?.toString()
            }

            if (isPayPeriodStart) {
                // The display value (MMMddyyyy) is trimmed and converted with convertMMddyyyy
                // before sending.
                payStubCorrectionRequest.payPeriodStartDateText = DateUtils.convertMMddyyyy(this.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.text?.toString()?.trim())

            }

            if (isPayPeriodEnd) {
                // The end date follows the same path as the start date: trimmed display text
                // passed through convertMMddyyyy.
                payStubCorrectionRequest.payPeriodEndDateText = DateUtils.convertMMddyyyy(this.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.text?.toString()?.trim())
            }

        }

        val savePaystubCorrection = SavePaystubCorrection()
        savePaystubCorrection.savePaystubCorrection(
            mContext,
            payStubCorrectionRequest
        )
        savePaystubCorrection.setOnResultListener(object :
            SavePaystubCorrection.OnResultListener {
            // Progress is hidden first, whatever the response holds.
            override fun onResultSuccess(data: SavePaystubCorrectionResponse?) {
                UtilProgress.hideProgress(
                    mContext,
                    this@CorrectionBySupportTeamDialog.findViewById<ProgressBar>(R.id.progressBarSupport)
                )
                // The dialog closes and the home fragment loads only when the response has at
                // least one message. The first message's longMessage is shown as a toast. A null
                // response or an empty message list leaves the dialog open.
                if (data != null) {
                    if (data.messages != null && data.messages!!.isNotEmpty()) {
                        this@CorrectionBySupportTeamDialog.dismiss()
                        UtilsClass.showToast(mContext, data.messages?.get(0)?.longMessage)
                        loadHomeFragment()
                    }
                }
            }

            // A failure hides progress and passes the flag and error text to
            // UtilsClass.responseError. The dialog stays open with its inputs, so the user can try
            // again.
            override fun onResultFail(
                resultFlag: Int,
                resultMessage: String?,
                networkResponse: String?,
                errorMesaage: String?
            ) {
                UtilProgress.hideProgress(
                    mContext,
                    this@CorrectionBySupportTeamDialog.findViewById<ProgressBar>(R.id.progressBarSupport)
                )
                UtilsClass.responseError(mContext, resultFlag, errorMesaage)
            }
        })
    }


    /**
     * Puts a new RecentPayStubFragment into dashboardContainer through the fragmentManager given
     * to the constructor.
     */
    private fun loadHomeFragment() {
        UtilsClass.beginFragmentTransaction(
            RecentPayStubFragment.fragmentInstance(),
            this.fragmentManager,
            R.id.dashboardContainer
        )
    }

    /**
     * Fills the read-only current values. With null info, the views keep their layout defaults.
     * Any exception is printed, and the views after the failing step are not filled.
     */
    private fun setDetails(employeePaystubInfo: EmployeePaystubInfo?) {
        if (employeePaystubInfo == null) {
            return
        }

        try {
            val employeeName = employeePaystubInfo.employeeName
            this.findViewById<SpanTextView>(R.id.tv_CurrentEmployeeName).text = employeeName

            // A null paystubNo becomes empty, and the label is then left as laid out. Otherwise
            // "@@" in the string is replaced with "#" plus the number, so "123" shows as "#123".
            val payStubNo =
                if (employeePaystubInfo.paystubNo == null) "" else employeePaystubInfo.paystubNo
            if (payStubNo!!.length > 0) {
                this.findViewById<SpanTextView>(R.id.tv_payStubNo).text =
                    mContext.resources.getString(R.string.make_correction_stub_no_)
                        .replace("@@", "#$payStubNo")
            }

            val payPeriodStartDate =
                DateUtils.ConverMonthDateinOrderHistory(employeePaystubInfo.payPeriodStartDate)
            val payPeriodEndDate =
                DateUtils.ConverMonthDateinOrderHistory(employeePaystubInfo.payPeriodEndDate)

            this.findViewById<SpanTextView>(R.id.tv_CurrentPayPeriodStartDate).text =
                payPeriodStartDate
            this.findViewById<SpanTextView>(R.id.tv_CurrentPayPeriodEndDate).text =
                payPeriodEndDate

            val activeUser = UserRepository.getActiveUserDetail(mContext)
            // The email shows as empty when there is no active user or the user's email is null.
            val emailAddress = if (activeUser == null) "" else activeUser.EmailAddress

            this.findViewById<SpanTextView>(R.id.tvEmailAddress).text =
                if (emailAddress == null) "" else emailAddress


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null-tolerant helper; an existing input is emptied.
     */
    private fun clearEditText(ediText: EditText?) {
        if (ediText == null) {
            return
        }
        ediText.setText("")

    }

    private fun clearFocus(editText: EditText?) {
        if (editText == null) {
            return
        }

        editText.clearFocus()
    }


    /**
     * The picker opens on the date already in the input, parsed as MMMddyyyy, or on today when the
     * input is empty. Its latest selectable date is the end input's date. If that cannot be
     * parsed, the pay stub's own end date is used. If neither is available, no maximum is set.
     */
    private fun showPayPeriodStartDatePicker() {
        if (this.findViewById<SpanEditText>(R.id.et_PayPeriodStart) == null) {
            return
        }

        val calender = Calendar.getInstance()
        val isValidString = UtilsClass.isValidStringFromEditText(this.findViewById<SpanEditText>(R.id.et_PayPeriodStart))

        if (isValidString) {
            calender.time = DateUtils.convertStringToDate( "${this.findViewById<SpanEditText>(R.id.et_PayPeriodStart).text}", MMMddyyyy  )
        }

        val datePickerDialog = DatePickerDialog.newInstance(object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(
                view: DatePickerDialog,
                year: Int,
                monthOfYear: Int,
                dayOfMonth: Int
            ) {
                // monthOfYear from the picker is zero-based, so 0 becomes 1 in the M/d/yyyy string
                // that is converted back to MMMddyyyy.
                val dateFormat = (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year
                this@CorrectionBySupportTeamDialog.findViewById<SpanEditText>(R.id.et_PayPeriodStart)
                    .setText(
                        DateUtils.convertDateStringToAnotherFormat(
                            dateFormat,
                            mmddyyyy, MMMddyyyy
                        )
                    )

                // After the start is set, the pair is rechecked, and the end is cleared if it is
                // now earlier than the start.
                validatePayPeriod()
            }
        }, calender)

        // set max calender
        var payPeriodEndDateTempStr: Date? = DateUtils.convertStringToDate(
            if (this.findViewById<SpanEditText>(R.id.et_PayPeriodEnd).text == null) null else this.findViewById<SpanEditText>(
                R.id.et_PayPeriodEnd
            ).text.toString(),
            MMMddyyyy
        )

        // The end input takes priority; the model value is only a fallback.
        var payPeriodEndDate: Date? = payPeriodEndDateTempStr

        if (payPeriodEndDateTempStr == null) {
            payPeriodEndDate = DateUtils.convertStringToDate(
                getPayPeriodEndDateFromModel(this.employeePaystubInfo),
                MMMddyyyy
            )
        }

        if ((payPeriodEndDate != null)) {
            val maxCalender: Calendar = Calendar.getInstance()
            maxCalender.time = payPeriodEndDate

            datePickerDialog.maxDate = maxCalender
        }

        val color = ContextCompat.getColor(mContext, R.color.colorPrimary)
        datePickerDialog.setCancelColor(ContextCompat.getColor(mContext, R.color.secondaryColor))
        datePickerDialog.setOkColor(color)

        // The picker is shown through the dialog's fragmentManager, which must be non-null here.
        datePickerDialog.show(fragmentManager!!, datePickerDialog.toString())
    }

    /**
     * Mirrors the start picker. It opens on the current end value or today, and its earliest
     * selectable date is the start input's date, falling back to the pay stub's start date. Any
     * exception is printed and the picker is simply not shown.
     */
    private fun showPayPeriodEndDatePicker() {
        try {
            if (this.findViewById<SpanEditText>(R.id.et_PayPeriodEnd) == null) {
                return
            }

            val calender = Calendar.getInstance()
            val isValidString = UtilsClass.isValidStringFromEditText(this.findViewById<SpanEditText>(R.id.et_PayPeriodEnd))

            if (isValidString) {
                calender.time = DateUtils.convertStringToDate(
                    if (this.findViewById<SpanEditText>(R.id.et_PayPeriodEnd).text == null) null else this.findViewById<SpanEditText>(
                        R.id.et_PayPeriodEnd
                    ).text.toString(),
                    MMMddyyyy
                )
            }

            val datePickerDialog =
                DatePickerDialog.newInstance(object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(
                        view: DatePickerDialog,
                        year: Int,
                        monthOfYear: Int,
                        dayOfMonth: Int
                    ) {
                        // The month is shifted from zero-based in the same way as in the start
                        // picker.
                        val dateFormat = "${(monthOfYear + 1)}/$dayOfMonth/$year"
                        this@CorrectionBySupportTeamDialog.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)
                            .setText(
                                DateUtils.convertDateStringToAnotherFormat(
                                    dateFormat,
                                    mmddyyyy, MMMddyyyy
                                )
                            )

                        validatePayPeriod()
                    }
                }, calender)

            // set min calender
            val payPeriodStartDateTempStr = DateUtils.convertStringToDate(
                if (this.findViewById<SpanEditText>(R.id.et_PayPeriodStart).text == null) null else this.findViewById<SpanEditText>(
                    R.id.et_PayPeriodStart
                ).text.toString(),
                MMMddyyyy
            )
            // The start input takes priority; the model start date is used only when the input
            // does not parse.
            var payPeriodStartDate: Date? = payPeriodStartDateTempStr

            if (payPeriodStartDateTempStr == null) {
                payPeriodStartDate = DateUtils.convertStringToDate(
                    getPayPeriodStartDateFromModel(this.employeePaystubInfo),
                    MMMddyyyy
                )
            }

            if ((payPeriodStartDate != null)) {
                val minCalendar = Calendar.getInstance()
                minCalendar.time = payPeriodStartDate

                datePickerDialog.minDate = minCalendar
            }

            val color = ContextCompat.getColor(
                mContext,
                R.color.colorPrimary
            )
            datePickerDialog.setCancelColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.secondaryColor
                )
            )
            datePickerDialog.setOkColor(color)

            datePickerDialog.show(fragmentManager!!, datePickerDialog.toString())
        }
        catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Keeps the period ordered after either picker sets a date. Both inputs are parsed as
     * MMMddyyyy; if either is empty or unparseable, nothing changes. When the start is strictly
     * after the end, only the end is cleared, so equal dates are kept.
     */
    private fun validatePayPeriod() {
        try {

            if (this.findViewById<SpanEditText>(R.id.et_PayPeriodStart) == null || this.findViewById<SpanEditText>(
                    R.id.et_PayPeriodEnd
                ) == null
            ) {
                return
            }

            val payPeriodStartDate = DateUtils.convertStringToDate(
                if (this.findViewById<SpanEditText>(R.id.et_PayPeriodStart).text == null) null else this.findViewById<SpanEditText>(
                    R.id.et_PayPeriodStart
                ).text.toString(), MMMddyyyy
            )
            val payPeriodEndDate = DateUtils.convertStringToDate(
                if (this.findViewById<SpanEditText>(R.id.et_PayPeriodEnd).text == null) null else this.findViewById<SpanEditText>(
                    R.id.et_PayPeriodEnd
                ).text.toString(), MMMddyyyy
            )

            if ((payPeriodEndDate != null) && (payPeriodStartDate != null)) {
                if (payPeriodStartDate.after(payPeriodEndDate)) {
                    this.findViewById<SpanEditText>(R.id.et_PayPeriodEnd).setText("")
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gives the pay stub's start date in the display format used by the pickers. It returns null
     * when info is missing, when either the start or the end string is not valid, or when the
     * conversion throws.
     */
    private fun getPayPeriodStartDateFromModel(employeePaystubInfo: EmployeePaystubInfo?): String? {
        if (employeePaystubInfo == null) {
            return null
        }

        try {
            if (UtilsClass.isValidString(employeePaystubInfo.payPeriodStartDate) && UtilsClass.isValidString(
                    employeePaystubInfo.payPeriodEndDate
                )
            ) {
                return DateUtils.convertDateStringToAnotherFormat(
                    employeePaystubInfo.payPeriodStartDate,
                    yyyymmddTHHmmss, MMMddyyyy

                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return null
    }

    /**
     * Same rules as the start lookup: both model dates must be valid strings, and the result is
     * the end date in MMMddyyyy, or null.
     */
    private fun getPayPeriodEndDateFromModel(employeePaystubInfo: EmployeePaystubInfo?): String? {
        if (employeePaystubInfo == null) {
            return null
        }

        try {
            if (UtilsClass.isValidString(employeePaystubInfo.payPeriodStartDate) && UtilsClass.isValidString(
                    employeePaystubInfo.payPeriodEndDate
                )
            ) {
                return DateUtils.convertDateStringToAnotherFormat(
                    employeePaystubInfo.payPeriodEndDate,
                    yyyymmddTHHmmss, MMMddyyyy

                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return null
    }


}
