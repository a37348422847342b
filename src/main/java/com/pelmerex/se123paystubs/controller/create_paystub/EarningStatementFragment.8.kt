package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

/**
 * Earning statement step of paystub creation. Listeners look views up through mainView on every
 * event rather than caching them.
 */
class EarningStatementFragment : Fragment() {

    /**
     * Null until the layout is set. The safe calls below then skip wiring rather than throw.
     */
    var mainView: View? = null
    var mContext: Context? = null


    // Wires click, touch and change listeners to the views of the earning statement screen.
    private fun setOnClickListener() {

        // The end date is recomputed only when a valid start date exists and the selected position
        // is not 0. Salaried totals and YTD values are reloaded on every selection.
        mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setOnItemClickListener { position: Int, _: View ->
            if (mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart) != null && UtilsClass.isValidStringFromEditText(mainView?.findViewById(R.id.et_PayPeriodStart))) {
                if (mainView != null) {
                    if (mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition != 0) {
                        setPayPeriodEndDate()
                    }
                } else {
                    setPayPeriodEndDate()
                }
            }
            reloadTotalForSalaried(mainView?.findViewById(R.id.earningsLayout))
            // Below code is for reset YTD value based on the pay schedule
            reloadYTDValuesForEarnings(mainView?.findViewById(R.id.earningsLayout))
        }

        mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.setOnClickListener { v: View? ->
            onAdditionDeductionChkBoxClick()
            enableOrDisableCalculateBtn(true)
        }

        // Index 2 of compoundDrawables is the right drawable (left, top, right, bottom). An
        // ACTION_UP whose rawX falls within that drawable's width from the view's right edge shows
        // the help popup. Returning true consumes the touch, so the click listener above does not
        // run and the box does not toggle. Any other touch returns false and is handled normally.
        // The view must have a right drawable, or the non-null assertion throws.
        mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.setOnTouchListener { view: View, event: MotionEvent ->
            val DRAWABLE_RIGHT = 2
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.rawX >= mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.right!! - mainView?.findViewById<SpanCheckBox>(
                        R.id.addAdditionDeductionChkBox
                    )?.compoundDrawables!![DRAWABLE_RIGHT]!!.bounds.width()
                ) {
                    UtilsClass.popupDisplay(mContext, mContext?.resources?.getString(R.string.add_addition_and_deductions), view)
                    return@setOnTouchListener true
                }
            }
            false
        }

        // Same hit test as above, but a tap on the right drawable dismisses this warning instead
        // of showing help.
        mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.setOnTouchListener { view: View, event: MotionEvent ->
            val DRAWABLE_RIGHT = 2
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.rawX >= mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.right!! - mainView?.findViewById<SpanTextView>(
                        R.id.tvWarningForAdditional
                    )?.compoundDrawables!![DRAWABLE_RIGHT]!!.bounds.width()
                ) {
                    mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.visibility = View.GONE
                    return@setOnTouchListener true
                }
            }
            false
        }

        // Same hit test; a tap on the right drawable dismisses the deduction warning.
        mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.setOnTouchListener { view: View, event: MotionEvent ->
            val DRAWABLE_RIGHT = 2
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.rawX >= mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.right!! - mainView?.findViewById<SpanTextView>(
                        R.id.tvWarningForDeduction
                    )?.compoundDrawables!![DRAWABLE_RIGHT]!!.bounds.width()
                ) {
                    mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)!!.visibility = View.GONE
                    return@setOnTouchListener true
                }
            }
            false
        }

        // When isManualTax() is already true, only the alert is shown and
        // enterTaxManuallyCheckBoxChanges is not called from here.
        mainView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.setOnClickListener {
            if (isManualTax()) { showAlertForManualTax() }else {
                enterTaxManuallyCheckBoxChanges()
            }
        }

        mainView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.setOnTouchListener { view: View, event: MotionEvent ->
            val DRAWABLE_RIGHT = 2
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.rawX >= mainView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.right!! - mainView?.findViewById<SpanCheckBox>(
                        R.id.enterTaxManuallyChkBox
                    )?.compoundDrawables!![DRAWABLE_RIGHT]!!.bounds.width()
                ) {
                    UtilsClass.popupDisplay(mContext, mContext?.resources?.getString(R.string.enter_tax_manually_tool_help), view)
                    return@setOnTouchListener true
                }
            }
            false
        }

        // The action runs only when UtilsClass.continuousClickCheck(v) returns true. The same
        // guard applies to the other buttons and date fields below.
        mainView?.findViewById<SpanTextView>(R.id.previewPayStubBtn)?.setOnClickListener { v: View? ->
            if (UtilsClass.continuousClickCheck(v)) {
                previewPayStubBtnOnClick()
            }
        }

        mainView?.findViewById<SpanTextView>(R.id.calculateBtn)?.setOnClickListener { v: View? ->
            if (UtilsClass.continuousClickCheck(v)) {
                calculateBtnOnClick()
            }
        }
        mainView?.findViewById<ImageView>(R.id.ivBackEarningStatement)?.setOnClickListener { v: View? ->
            if (UtilsClass.continuousClickCheck(v)) {
                withholdingClick()
            }
        }

        // Existing policy rows are cleared on every toggle, checked or unchecked, so re-checking
        // starts from an empty list.
        mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.setOnClickListener {
            mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.removeAllViews()

            if(mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isChecked!!) {
                mainView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.visibility = View.VISIBLE
                mainView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp)?.visibility = View.VISIBLE
            }else {
                mainView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.visibility = View.GONE
                mainView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp)?.visibility = View.GONE
            }

            UtilsClass.validateAddTimeOffPolicyHelpVisibility(mainView?.findViewById(R.id.tv_addTimeOffPolicyHelp),mainView?.findViewById(R.id.addTimeOffPolicyLayout))
            enableOrDisableCalculateBtn(true)
        }

        // Rows are added only after opting in through the checkbox. Otherwise the warning is shown
        // with an opt-in link and no row is added.
        mainView?.findViewById<SpanTextView>(R.id.addAdditionBtn)?.setOnClickListener {
            if (mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked!!) {
                mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.visibility = View.GONE
                mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.addView(getDefaultEarningsViewNew(true,mainView?.findViewById(R.id.earningsLayout)))
                enableOrDisableCalculateBtn(true)
            } else {
                if (mContext != null) {
                    createAdditionDeductionLink(mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!, mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.text.toString(), mContext!!.resources.getString(R.string.opt_in_now), "addition")
                    mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.visibility = View.VISIBLE
                }
            }
        }

        // Policy rows can be added only while the policy checkbox is checked; otherwise an alert
        // is shown. Help visibility is re-evaluated in both cases.
        mainView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.setOnClickListener {
            if (mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isChecked!!) {
                mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.addView(getAddTimeOffPolicy())
                enableOrDisableCalculateBtn(true)

            } else {
                if (mContext != null) {
                    UtilsClass.showAlertForTimeoffPolicy(mContext!!)
                }
            }
            UtilsClass.validateAddTimeOffPolicyHelpVisibility(mainView?.findViewById(R.id.tv_addTimeOffPolicyHelp),mainView?.findViewById(R.id.addTimeOffPolicyLayout))
        }

        // Reads the checked state from the view rather than isChecked. Once checked, both opt-in
        // warnings are hidden; unchecking leaves them as they are.
        mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (UtilsClass.isValidBoolean(mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked)) {
                if (mainView != null && mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional) != null) {
                    mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.visibility = View.GONE
                }

                if (mainView != null && mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction) != null) {
                    mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)!!.visibility = View.GONE
                }
            }
        }

        // The listener receives this fragment.
        mainView?.findViewById<SpanTextView>(R.id.addDeductionsBtn)?.setOnClickListener(
            AddDeductionsClickListener(this))

        mainView?.findViewById<SpanCheckBox>(R.id.addEmployerTaxChkBox)?.setOnClickListener { addEmployerTaxChkBoxChanges() }

        mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.setOnClickListener { v: View? ->
            if (UtilsClass.continuousClickCheck(v)) {
                showPayPeriodStartDatePicker(
                    mainView?.findViewById(R.id.et_PayPeriodStart),
                    mainView?.findViewById(R.id.et_PayPeriodEnd)
                )
            }
        }

        mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.setOnClickListener { v: View? ->
            if (UtilsClass.continuousClickCheck(v)) {
                showPayPeriodEndDatePicker(
                    mainView?.findViewById(R.id.et_PayPeriodStart),
                    mainView?.findViewById(R.id.et_PayPeriodEnd)
                )
            }
        }
        mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setOnClickListener(
            PayDayClickListener(this))

    }


}
