package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.core.PreviousPayrollDate
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.utils.AlertPopUp
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.folding_animation.views.FoldingCell
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

/**
 * Drives the content side of one earning statement card. isFirstStub decides whether the pay
 * schedule and manual-tax controls stay editable.
 */
class EmployeeEsContentUtils(private var isFirstStub: Boolean, private val payrollDate: PreviousPayrollDate?, private val mContext: Context?, private val employeeEsControllerFragment: EmployeeEsControllerFragment?, private val paySlipId: Long?, private val isDepositSlip: Boolean, private val onUpdateInterface: OnUpdateInterface? = null) {

    private var earningStatementView: View? = null
    private var epsUser: eps_User? = null
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null
    private var stateId = 0
    private var stateCode = "";
    private var residentCityId: Int? = null
    private var ratePerHour: Float = 0f
    private var isStateDisabilityInsurance: Boolean = false
    private var isFamilyBenefit: Boolean = false
    private var isEmployeePFML: Boolean = false
    private var isFormW42020 = false
    private var isAdvancedFederalAndState = false

    fun loadContentView(mainListView: View?) {
        if(mainListView == null)
            return
        // The content view is tagged with the whole list item so that getTitleView can later climb
        // from content back to the folding cell's title; loadTitle depends on this.
        earningStatementView = FoldingCell.getContentView(mainListView?.findViewById(R.id.folding_cell))
        earningStatementView?.tag = mainListView
        loadOnCreate()
        loadTitle(earningStatementView)
    }

    /**
     * Copies the pay schedule chosen on the first stub to every stub in the list, then reruns the
     * schedule handler on each. With no stubs it does nothing.
     */
    private fun payScheduleSpinnerUpdate() {
        val multiPayStubListLayout = employeeEsControllerFragment?.multiPayStubListLayout
        var selectedItemPosition = 0
        val childCount = multiPayStubListLayout?.childCount ?: 0
        if(childCount > 0) {
            for (i in 0 until childCount) {
                val multiPayView = multiPayStubListLayout?.getChildAt(i)
                val esData = FoldingCell.getContentView(multiPayView?.findViewById(R.id.folding_cell))
                // Index 0 is read before any set, so the first stub keeps its own selection and
                // only later stubs are overwritten.
                if(i == 0){
                    selectedItemPosition = esData.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition ?:0
                }
                println(selectedItemPosition)
                esData.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setSelection(selectedItemPosition)
                onPayScheduleSpinnerItemClick(esData)
            }
        }
    }

    /**
     * Asks the parent to bring the add-addition button into view by requesting focus on it.
     */
    private fun setFullScrollDown() {
        earningStatementView?.findViewById<SpanTextView>(R.id.addAdditionBtn)?.parent?.requestChildFocus(earningStatementView?.findViewById<SpanTextView>(R.id.addAdditionBtn), earningStatementView?.findViewById<SpanTextView>(R.id.addAdditionBtn))
    }

    private fun loadOnCreate() {
        loadInitialValues()
        setOnClickListener()
    }

    private fun loadInitialValues() {
        getActiveUser()

        earningStatementView?.findViewById<SpanEditText>(R.id.et_StubNo)?.setText(EmployeeEsUtils.getStubNo(employeeEsControllerFragment?.multiPayStubListLayout, earningStatementView))

        //paySchedule Spinner
        earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setAdapter(EarningStatementUtils.getPayScheduleList())



        initializeGlobalVariables()
        onAdditionDeductionChkBoxClick()
        onAddDepositSlipCheckBoxClicked()

        setEarningsLayout()
        setTaxSectionView()
        enterTaxManuallyCheckBoxChanges()
        calculateBottomValues()
        enableCalculateBtn()
        payrollDate?.let { data ->
            earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setSelection(data.payrollFrequency)

            earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.setText(data.payPeriodStartDate)
            earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.setText(data.payPeriodEndDate)
            earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setText(data.payDate)


        }

        // Runs after the payroll date's frequency and dates are applied, so the handler sees the
        // restored selection rather than the adapter's default.
        onPayScheduleSpinnerItemClick(earningStatementView)

        // Only the first stub may choose a pay schedule or enter tax manually; the other stubs
        // take their schedule from it in payScheduleSpinnerUpdate.
        if (!isFirstStub) {
            UtilsClass.setViewEnableOrDisable(earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner), false)
            earningStatementView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.visibility = View.GONE
        }
    }

    private fun getTitleView(earningStatementView: View?): View? {
        return FoldingCell.getTitleView((earningStatementView?.tag as View?)?.findViewById(R.id.folding_cell))
    }

    private fun setTitlePaySchedule(earningStatementView: View?) {
        val titleView = getTitleView(earningStatementView)
        titleView?.let {
            val txtPaySchedule = titleView.findViewById<TextView>(R.id.tv_PaySchedule)
            // Position 0 leaves the title's pay schedule blank instead of showing that item's
            // text.
            if (earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition == 0)
                simpleSetText(txtPaySchedule, "")
            else
                simpleSetText(
                    txtPaySchedule, earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)
                        ?.selectedItem
                )
        }
    }

    /**
     * Mirrors the content fields into the folded title. This does nothing when the item has no
     * title view.
     */
    fun loadTitle(earningStatementView: View?) {
        val titleView = getTitleView(earningStatementView)

        titleView?.let {
            //paySchedule Title
            setTitlePaySchedule(earningStatementView)

            //gross
            EmployeeEsUtils.titleUpdation(earningStatementView?.findViewById(R.id.tv_Gross), titleView.findViewById(R.id.tv_grossAmt))

            //Taxes&Deductions
            EmployeeEsUtils.titleUpdation(earningStatementView?.findViewById(R.id.tv_TaxesDeductions), titleView.findViewById(R.id.tv_TaxesDeductionsAmt))

            //NetPay
            EmployeeEsUtils.titleUpdation(earningStatementView?.findViewById(R.id.tv_NetPay), titleView.findViewById(R.id.tv_NetPayAmt))

            //StubNo
            EmployeeEsUtils.titleUpdation(earningStatementView?.findViewById(R.id.et_StubNo), titleView.findViewById(R.id.tv_StubNo))

            //Pay Day
            EmployeeEsUtils.titleUpdation(earningStatementView?.findViewById(R.id.et_PayDay), titleView.findViewById(R.id.tv_PayDay))

            //PayPeriod Title
            EmployeeEsUtils.titlePayPeriod(earningStatementView?.findViewById(R.id.et_PayPeriodStart), earningStatementView?.findViewById(R.id.et_PayPeriodEnd), titleView.findViewById(R.id.tv_PayPeriod))
        }
    }


    /**
     * By the time onClick runs the checkbox has already toggled. Turning it on asks for
     * confirmation first. Turning it off applies at once without a prompt.
     */
    private fun manualTaxCheckBoxOnClick() {
        earningStatementView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val isEnableManualTaxCheckBox = earningStatementView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.isChecked

                if (UtilsClass.isValidBoolean(isEnableManualTaxCheckBox)) {
                    showAlertForManualTax(earningStatementView)

                } else {
                    enterTaxManuallyCheckBoxChanges()
                }

            }
        })
    }

    private fun showAlertForManualTax(mainView: View?) {
        val message = mContext?.resources?.getString(R.string.alert_manual_tax)
        val negativeBtn = mContext?.resources?.getString(R.string.no)
        val positiveBtn = mContext?.resources?.getString(R.string.yes)
        // Throws if mContext is null. Both buttons set the checkbox explicitly, so declining
        // reverts the toggle before the changes are reapplied.
        val alert = AlertPopUp(mContext!!, null, null, message, negativeBtn, positiveBtn)
        alert.show()
        alert.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
            override fun onYesBtnClick() {
                alert.dismiss()
                mainView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.isChecked = true
                enterTaxManuallyCheckBoxChanges()
            }

            override fun onNoBtnClick() {
                alert.dismiss()

                mainView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.isChecked = false
                enterTaxManuallyCheckBoxChanges()
            }

        })
    }



    /**
     * Rebuilds the read-only deduction rows in the tax section from the editable deduction list.
     * Clearing first keeps repeated calls from duplicating rows. When the checkbox is off, nothing
     * is copied.
     */
    private fun setDeductionViewInTaxSection() {
        try {
            //Initially the view is removed
            earningStatementView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.removeAllViews()

            //if the checkbox is checked
            val isChecked = earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked
            if (UtilsClass.isValidBoolean(isChecked)) {
                //if there is atleast one deduction present
                val deductionCount = earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount
                if (deductionCount!! > 0) {

                    for (i in 0 until earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!) {
                        val deductionView = earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)
                            ?.getChildAt(i)

                        val descriptionEditText = deductionView?.findViewById<EditText>(R.id.et_description_deduction)
                        val currentTypeEditText = deductionView?.findViewById<EditText>(R.id.et_current_deduction)
                        val ytdTypeEditText = deductionView?.findViewById<EditText>(R.id.et_ytd_deduction)

                        // Inflated against the target layout for its layout params but not
                        // attached, because the row is filled in and then added explicitly below.
                        val connectedView = LayoutInflater.from(mContext).inflate(R.layout.deduction_view_layout, earningStatementView?.findViewById<LinearLayout>(R.id.ll_DeductionView), false)
                        connectedView.findViewById<SpanTextView>(R.id.tv_description_deduction)?.text = UtilsClass.validateTextFromEditText(descriptionEditText)
                        connectedView.findViewById<SpanTextView>(R.id.tv_current_deduction)?.text =
                            UtilsClass.validateTextFromEditText(currentTypeEditText)
                        connectedView.findViewById<SpanTextView>(R.id.tv_ytd_deduction)?.text = UtilsClass.validateTextFromEditText(ytdTypeEditText)

                        earningStatementView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.addView(connectedView)
                    }
                }
            }

            // The "no deductions" text shows only when no rows were copied.
            if (earningStatementView?.findViewById<LinearLayout>(R.id.ll_DeductionView)?.childCount!! > 0) {
                earningStatementView?.findViewById<LinearLayout>(R.id.ll_DeductionViewSection)?.visibility = View.GONE
                earningStatementView?.findViewById<SpanTextView>(R.id.tv_noDeductionsText)?.visibility = View.GONE
            } else {
                earningStatementView?.findViewById<LinearLayout>(R.id.ll_DeductionViewSection)?.visibility = View.GONE
                earningStatementView?.findViewById<SpanTextView>(R.id.tv_noDeductionsText)?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Callbacks to the host for actions that reach beyond this card.
     */
    interface OnUpdateInterface {
        fun deleteBtnClick(mainListView: View?)
        fun toggleLayout(mainListView: View?)
        fun enableCalculateBtn()
        fun calculateBtnClick()
    }
}
