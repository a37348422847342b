package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.folding_animation.views.FoldingCell
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import java.util.Calendar

/**
 * Binds the listeners for one earning statement view. The context and view are nullable, so
 * lookups are chained with ?., and the branches that need mContext do nothing when it is null.
 */
class EmployeeEsContentUtils(
    private val mContext: Context?,
    private var earningStatementView: View?,
    private val onUpdateInterface: OnUpdateInterface?,
) {

    /**
     * deleteBtnClick and toggleLayout receive the view held in earningStatementView's tag, not
     * earningStatementView itself.
     */
    interface OnUpdateInterface {
        fun deleteBtnClick(mainListView: View?)
        fun calculateBtnClick()
        fun toggleLayout(mainListView: View?)
        fun enableCalculateBtn()
    }

    // Attaches the click, touch and check-change listeners to the views of the earning statement.
    private fun setOnClickListener() {

        manualTaxCheckBoxOnClick()

        earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setOnItemClickListener(object : CustomSpinner.onSpinnerItemClickListener {
            override fun onSpinnerItemClick(position: Int, view: View) {
                payScheduleSpinnerUpdate()
            }

        })

        earningStatementView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                // Index 2 of compoundDrawables is the right drawable, since the array is ordered
                // left, top, right, bottom.
                val drawableRight = 2

                // Only ACTION_UP is checked, so down and move events return false and the checkbox
                // still receives the whole gesture.
                if (event.action == MotionEvent.ACTION_UP) {
                    // A tap on the right-hand drawable shows the help popup
                    if (event.rawX >= earningStatementView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.right!! - earningStatementView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.compoundDrawables!![drawableRight].bounds.width()) {

                        val chkBoxMessage = mContext?.resources?.getString(R.string.enter_tax_manually_tool_help)
                        UtilsClass.popupDisplay(mContext, chkBoxMessage, view)
                        // Returning true consumes the tap, so touching the help icon shows the
                        // popup without toggling the checkbox.
                        return true
                    }
                }
                // Returning false leaves the touch to the checkbox, which toggles and fires its
                // click listener as usual.
                return false
            }
        })

        earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onAdditionDeductionChkBoxClick()
                enableCalculateBtn()
            }
        })

        earningStatementView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // Any tap on the checkbox, checking or unchecking it, clears every time off policy
                // row added so far.
                earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.removeAllViews()

                if (earningStatementView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isChecked!!) {
                    earningStatementView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.visibility = View.VISIBLE
                    earningStatementView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp)?.visibility = View.VISIBLE
                } else {
                    earningStatementView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.visibility = View.GONE
                    earningStatementView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp)?.visibility = View.GONE
                }

                // Runs after the rows are cleared, so the help text reflects the now empty layout.
                UtilsClass.validateAddTimeOffPolicyHelpVisibility(earningStatementView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp), earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout))
                enableCalculateBtn()
            }
        })

        earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                // Index 2 of compoundDrawables is the right drawable, as in the manual tax
                // checkbox.
                val drawableRight = 2

                if (event.action == MotionEvent.ACTION_UP) {
                    // A tap on the right-hand drawable shows the help popup
                    if (event.rawX >= earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.right!! - earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.compoundDrawables!![drawableRight].bounds.width()) {

                        val chkBoxMessage = mContext?.resources?.getString(R.string.add_addition_and_deductions)
                        UtilsClass.popupDisplay(mContext, chkBoxMessage, view)
                        // Consuming the tap keeps the help icon from toggling the checkbox and
                        // from firing its click and checked-change listeners.
                        return true
                    }
                }
                return false
            }
        })

        earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val drawableRight = 2

                if (event.action == MotionEvent.ACTION_UP) {
                    // A tap on the right-hand drawable hides the warning
                    if (event.rawX >= earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.right!! - earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.compoundDrawables!![drawableRight].bounds.width()) {

                        earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.visibility = View.GONE
                        // Consuming the tap stops the warning's own click handling once it is
                        // hidden.
                        return true
                    }
                }
                return false
            }
        })

        earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val drawableRight = 2

                if (event.action == MotionEvent.ACTION_UP) {
                    // A tap on the right-hand drawable hides the warning
                    if (event.rawX >= earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.right!! - earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.compoundDrawables!![drawableRight].bounds.width()) {

                        earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)!!.visibility = View.GONE
                        return true
                    }
                }
                return false
            }
        })

        earningStatementView?.findViewById<SpanTextView>(R.id.calculateBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // continuousClickCheck gates repeated taps, so fast double taps do not start a
                // second calculation.
                if (UtilsClass.continuousClickCheck(view)) {
                    calculateBtnOnClick()
                }
            }
        })

        earningStatementView?.findViewById<ImageView>(R.id.img_deletePayStubIcon)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The tag must be a View or null, otherwise the cast throws.
                onUpdateInterface?.deleteBtnClick(earningStatementView?.tag as View?)
            }
        })

        earningStatementView?.findViewById<ImageView>(R.id.img_arrowIcon)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The title is loaded from the current fields before the layout is toggled.
                loadTitle(earningStatementView)
                onUpdateInterface?.toggleLayout(earningStatementView?.tag as View?)
            }
        })

        earningStatementView?.findViewById<LinearLayout>(R.id.ll_collapseLayout)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                loadTitle(earningStatementView)
                val collapseView = earningStatementView?.tag as View?
                val titleView = FoldingCell.getTitleView(collapseView?.findViewById<FoldingCell>(R.id.folding_cell))
                onUpdateInterface?.toggleLayout(collapseView)
                UtilsClass.focusOnView(titleView)
            }
        })

        earningStatementView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // A policy row is added only while the checkbox is checked. Otherwise an alert is
                // shown, and nothing happens when mContext is null.
                if (earningStatementView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isChecked!!) {
                    earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.addView(getAddTimeOffPolicy())
                    enableCalculateBtn()
                } else if (mContext != null) {
                    UtilsClass.showAlertForTimeoffPolicy(mContext)
                }

                // Runs on both branches, so the help text follows the layout after a row is added
                // or the alert is shown.
                UtilsClass.validateAddTimeOffPolicyHelpVisibility(earningStatementView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp), earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout))
            }
        })

        earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

                // Checking the opt-in box hides both warnings. Unchecking it leaves their
                // visibility unchanged.
                if (UtilsClass.isValidBoolean(earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked)) {
                    earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.visibility = View.GONE
                    earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.visibility = View.GONE
                }
            }
        })

        earningStatementView?.findViewById<SpanTextView>(R.id.addAdditionBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // Rows can be added only after opting in. Otherwise the warning is shown with an
                // opt-in link.
                if (UtilsClass.isValidBoolean(earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked)) {
                    earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)?.addView(getDefaultEarningsViewNew(true, earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout)))
                    enableCalculateBtn()
                } else if (mContext != null) {

                    // The link is built from the warning's current text, with "addition" passed as
                    // the type.
                    createAdditionDeductionLink(earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional), earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.text.toString(), mContext.resources.getString(R.string.opt_in_now), "addition")
                    earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.visibility = View.VISIBLE
                }
            }
        })

        earningStatementView?.findViewById<SpanTextView>(R.id.addDeductionsBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                if (UtilsClass.isValidBoolean(earningStatementView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked)) {
                    earningStatementView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.addView(getDeductionListLayout())
                } else if (mContext != null) {

                    // Same as the addition warning, with "deduction" passed as the type.
                    createAdditionDeductionLink(earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction), earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.text.toString(), mContext.resources.getString(R.string.opt_in_now), "deduction")
                    earningStatementView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.visibility = View.VISIBLE
                }
            }
        })

        earningStatementView?.findViewById<SpanCheckBox>(R.id.addEmployerTaxChkBox)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                addEmployerTaxChkBoxChanges()
            }
        })

        // Both date fields are passed, so the picker sees the current start and end values.
        earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (UtilsClass.continuousClickCheck(view)) {
                    showPayPeriodStartDatePicker(earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart), earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd))
                }
            }
        })

        earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (UtilsClass.continuousClickCheck(view)) {
                    showPayPeriodEndDatePicker(earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart), earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd))
                }
            }
        })

        earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                // The pay day picker range runs from the current date to the pay period end date.
                val startDate = Calendar.getInstance()
                // Calendar.getInstance() is passed as the second argument and used alongside the
                // end date text, which may be empty or unparsed.
                val endDate = UtilsClass.strToCalendar(earningStatementView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.text.toString(), Calendar.getInstance())
                UtilsClass.openDatePicker(startDate, endDate, false, null, mContext, object : DateListener {
                    override fun onDateSelect(dialog: DialogInterface, newDate: String, dateObject: Calendar, isReset: Boolean) {

                        if (UtilsClass.isValidDate(newDate)) {
                            // The text is formatted from dateObject in DATE_FORMAT_2 rather than
                            // copied from newDate.
                            earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setText(UtilsClass.longToStr(UtilsClass.DATE_FORMAT_2, dateObject.timeInMillis))
                            // The dialog is dismissed only for a valid date, so an invalid choice
                            // leaves it open.
                            UtilsClass.dismissDialog(dialog)

                            // Revalidate the time off policy help visibility
                            UtilsClass.validateAddTimeOffPolicyHelpVisibility(earningStatementView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp), earningStatementView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout))
                        }

                        // Checked separately from validity, so a reset always clears the pay day
                        // field.
                        if (isReset) {
                            earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setText("")
                        }
                    }
                }, true)
            }
        })
    }
}
