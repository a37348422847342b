/*
 * Builds and reads the state tax section of the W-2 form: one wrapper view holding up to two state
 * entry blocks, each with a state code spinner, an ID number, wage and tax amounts and a locality
 * name. addViewToTarget inflates the wrapper with one block and an add button. That button appends
 * the second block and then hides itself. preFillEditDetails always adds the second block, then
 * posts the copy of the state1/local1 fields into block 0 and the state2/local2 fields into block
 * 1. saveFormW2Details reads the same two blocks back into the request's employee info, turning
 * zero amounts and the placeholder spinner row into null.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.w2

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.Formw2ReturnEmployeeInfo
import com.pelmerex.se123paystubs.core.GetFormW2ReturnDetailResponse
import com.pelmerex.se123paystubs.core.SaveFormW2DetailRequest
import com.pelmerex.se123paystubs.repository.StateRepository
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

import kotlin.jvm.JvmStatic

object StateTaxInfoView {
    /**
     * Appends one more entry block. The check for exactly two children runs in a task posted to
     * this thread's Handler after the call returns, and it hides the add button so no third block
     * is offered.
     */
    private fun addStateTaxBtnClick(mContext: Context?, view :View?){
        if (mContext == null || view == null) return
        addStateContentView(mContext, view.findViewById(R.id.ll_StateTaxInfoContent))
        Handler().post {
            if (view.findViewById<LinearLayout>(R.id.ll_StateTaxInfoContent)?.childCount == 2) {
                view.findViewById<SpanTextView>(R.id.tv_addStateTaxInfo)?.visibility = View.GONE
            }
        }
    }
    @JvmStatic
    fun addViewToTarget(mContext: Context?, targetLayout: LinearLayout?) {
        // The wrapper goes into targetLayout only after its first block and its click listener are
        // set, so an exception in any earlier step skips the addView.
        mContext ?: return
        targetLayout ?: return
        try {
            val stateTaxInfoView = UtilsClass.getViewByLayoutInflater(
                mContext,
                targetLayout,
                R.layout.state_tax_info_view
            ) ?: return

            addStateContentView(
                mContext,
                stateTaxInfoView.findViewById(R.id.ll_StateTaxInfoContent),
            )
            stateTaxInfoView.findViewById<SpanTextView>(R.id.tv_addStateTaxInfo)?.setOnClickListener {
                if (UtilsClass.continuousClickCheck(it)) {
                    addStateTaxBtnClick(mContext, stateTaxInfoView)
                }
            }
            targetLayout.addView(stateTaxInfoView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addStateContentView(mContext: Context?, targetLayout: LinearLayout?) {
        mContext ?: return
        targetLayout ?: return
        val stateTaxInfoContentView = getStateTaxInfoContentView(mContext, targetLayout) ?: return
        targetLayout.addView(stateTaxInfoContentView)
    }

    private fun getStateTaxInfoContentView(mContext: Context?, targetLayout: LinearLayout?): View? {
        mContext ?: return null
        try {
            return UtilsClass.getViewByLayoutInflater(
                mContext,
                targetLayout,
                R.layout.state_tax_info_content
            )?.apply {
                // Each of the four amount fields gets the same amount filters; the ID number and
                // the locality name stay unfiltered.
                UtilsClass.setAmountEditTextFilters(findViewById(R.id.set_stateWageTips), )
                UtilsClass.setAmountEditTextFilters(findViewById(R.id.set_stateIncomeTax), )
                UtilsClass.setAmountEditTextFilters(findViewById(R.id.set_localWageTips), )
                UtilsClass.setAmountEditTextFilters(findViewById(R.id.set_localIncomeTax), )
                // The placeholder sits at index 0 so getSelectedItem can treat position 0 as no
                // state. If the repository returns null, also still runs and the spinner gets a
                // null adapter.
                StateRepository.getAllStateCodeList(mContext)?.apply {
                    add(0, "--Select--")
                }.also {
                    findViewById<SpanSpinner>(R.id.ss_StateCodeSpinner).setAdapter(it)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    @JvmStatic
    fun isValidViewInputs(mContext: Context?, targetLayout: LinearLayout?): Boolean {
        mContext ?: return false
        targetLayout ?: return false
        try {
            val size = targetLayout.childCount ?: 0
            if (size < 1) return false
            for (i in 0 until size) {
                targetLayout.getChildAt(i) ?: return false
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun preFillEditDetails(
        context: Context?,
        targetLayout: LinearLayout?,
        formW2ReturnDetailResponse: GetFormW2ReturnDetailResponse?
    ) {
        context ?: return
        targetLayout ?: return
        formW2ReturnDetailResponse ?: return
        val employeeInfo = formW2ReturnDetailResponse.formw2ReturnEmployeeInfo ?: return

        // Child 0 is the wrapper from addViewToTarget, whose ll_StateTaxInfoContent holds the
        // entry blocks.
        val stateTaxInfoView = targetLayout.getChildAt( 0 ) ?: return
        // The second block is added even when the response has no state2 data. The fills are
        // posted after the button check that addStateTaxBtnClick queued, so they run after it on
        // the same loop.
        addStateTaxBtnClick(context, stateTaxInfoView)
        Handler().post {
            preFillState1(stateTaxInfoView.findViewById(R.id.ll_StateTaxInfoContent), employeeInfo)
            preFillState2(stateTaxInfoView.findViewById(R.id.ll_StateTaxInfoContent), employeeInfo)
        }
    }

    private fun preFillState2(targetLayout: LinearLayout?, employeeInfo: Formw2ReturnEmployeeInfo?) {
        targetLayout ?: return
        employeeInfo ?: return
        // Without a second block the state2 values are not shown anywhere.
        val childAt = targetLayout.getChildAt(1) ?: return

        childAt.findViewById<SpanSpinner>(R.id.ss_StateCodeSpinner)?.apply {
            setSelectionByString(employeeInfo.state2Code)
        }
        setTextForTextView(childAt.findViewById(R.id.set_StateIdNo), employeeInfo.state2IDNumber)
        roundOffSetText(childAt.findViewById(R.id.set_stateWageTips), employeeInfo.state2Wages)
        roundOffSetText(childAt.findViewById(R.id.set_stateIncomeTax), employeeInfo.state2Withheld)
        roundOffSetText(childAt.findViewById(R.id.set_localWageTips), employeeInfo.local2Wages)
        roundOffSetText(childAt.findViewById(R.id.set_localIncomeTax), employeeInfo.local2Withheld)
        setTextForTextView(childAt.findViewById(R.id.set_localityName), employeeInfo.local2Name)
    }

    private fun preFillState1(targetLayout: LinearLayout?, employeeInfo: Formw2ReturnEmployeeInfo?) {
        targetLayout ?: return
        employeeInfo ?: return
        val childAt = targetLayout.getChildAt(0) ?: return

        childAt.findViewById<SpanSpinner>(R.id.ss_StateCodeSpinner)?.apply {
            setSelectionByString(employeeInfo.state1Code)
        }
        setTextForTextView(childAt.findViewById(R.id.set_StateIdNo), employeeInfo.state1IDNumber)
        roundOffSetText(childAt.findViewById(R.id.set_stateWageTips), employeeInfo.state1Wages)
        roundOffSetText(childAt.findViewById(R.id.set_stateIncomeTax), employeeInfo.state1Withheld)
        roundOffSetText(childAt.findViewById(R.id.set_localWageTips), employeeInfo.local1Wages)
        roundOffSetText(childAt.findViewById(R.id.set_localIncomeTax), employeeInfo.local1Withheld)
        setTextForTextView(childAt.findViewById(R.id.set_localityName), employeeInfo.local1Name)
    }

    private fun setTextForTextView(tv: TextView?, input: String?) {
        // Null or empty input keeps whatever the field already holds, so a blank value never
        // clears it.
        if (!input.isNullOrEmpty() && tv != null) tv.text = input
    }

    private fun roundOffSetText(textView: TextView?, input: Float?) {
        // A zero amount is skipped, so 0 loads as an empty field. This pairs with roundOffGetText,
        // which saves an empty or zero field as null.
        if (textView != null && input != null && input != 0f) textView.text =
            EarningStatementUtils.roundOffToGivenDecimalPlace(input.toString())
    }

    private fun roundOffGetText(textView: TextView?): Float? {
        textView ?: return null
        val roundOffModel =
            EarningStatementUtils.roundOffToGivenDecimalPlace(textView.text?.toString())
        // Text that does not parse gives null, and a parsed 0f is also turned into null; for
        // example, a field showing 0 is saved as null rather than 0.
        var input: Float? = roundOffModel?.toFloatOrNull()
        if (input == 0f) input = null
        return input
    }

    @JvmStatic
    fun saveFormW2Details(context: Context?, targetLayout: LinearLayout?, request: SaveFormW2DetailRequest?) {
        context ?: return
        targetLayout ?: return
        request ?: return
        try {
            // Mirrors preFillEditDetails: block 0 feeds the state1 fields and block 1 the state2
            // fields. If only one block exists, the state2 fields keep whatever values the request
            // already had.
            val stateTaxInfoView = targetLayout.getChildAt(0) ?: return
            saveFormW2DetailsState1(stateTaxInfoView.findViewById(R.id.ll_StateTaxInfoContent), request)
            saveFormW2DetailsState2(stateTaxInfoView.findViewById(R.id.ll_StateTaxInfoContent), request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun getSelectedItem(ss: SpanSpinner?): String? {
        ss ?: return null
        // Position 0 is the --Select-- placeholder added in getStateTaxInfoContentView, so it maps
        // to null.
        return if (ss.selectedItemPosition != 0) ss.selectedItem else null
    }
    private fun saveFormW2DetailsState1(targetLayout: LinearLayout?, request: SaveFormW2DetailRequest?) {
        targetLayout ?: return
        request ?: return
        val childAt = targetLayout.getChildAt(0) ?: return

        // When the request has no employee info, a new one is created and stored back at the end,
        // so the state2 pass that follows reuses this same object.
        val employeeInfo = request.formw2ReturnEmployeeInfo ?: Formw2ReturnEmployeeInfo()
        employeeInfo.apply {
            state1Code =
                getSelectedItem(childAt.findViewById(R.id.ss_StateCodeSpinner))
            state1IDNumber = getTextFromTextView(childAt.findViewById(R.id.set_StateIdNo))
            state1Wages = roundOffGetText(childAt.findViewById(R.id.set_stateWageTips))
            state1Withheld = roundOffGetText(childAt.findViewById(R.id.set_stateIncomeTax))
            local1Wages = roundOffGetText(childAt.findViewById(R.id.set_localWageTips))
            local1Withheld = roundOffGetText(childAt.findViewById(R.id.set_localIncomeTax))
            local1Name = getTextFromTextView(childAt.findViewById(R.id.set_localityName))
        }
        request.formw2ReturnEmployeeInfo = employeeInfo
    }

    private fun saveFormW2DetailsState2(targetLayout: LinearLayout?, request: SaveFormW2DetailRequest?) {
        targetLayout ?: return
        request ?: return
        val childAt = targetLayout.getChildAt(1) ?: return

        val employeeInfo = request.formw2ReturnEmployeeInfo ?: Formw2ReturnEmployeeInfo()
        employeeInfo.apply {
            state2Code =
                getSelectedItem(childAt.findViewById(R.id.ss_StateCodeSpinner))
            state2IDNumber = getTextFromTextView(childAt.findViewById(R.id.set_StateIdNo))
            state2Wages = roundOffGetText(childAt.findViewById(R.id.set_stateWageTips))
            state2Withheld = roundOffGetText(childAt.findViewById(R.id.set_stateIncomeTax))
            local2Wages = roundOffGetText(childAt.findViewById(R.id.set_localWageTips))
            local2Withheld = roundOffGetText(childAt.findViewById(R.id.set_localIncomeTax))
            local2Name = getTextFromTextView(childAt.findViewById(R.id.set_localityName))
        }
        request.formw2ReturnEmployeeInfo = employeeInfo
    }

    /**
     * A null view or null text gives an empty string, not null, so ID numbers and locality names
     * are always sent as strings trimmed of outer spaces.
     */
    private fun getTextFromTextView(tv: TextView?): String {
        return tv?.text?.toString()?.trim() ?: ""
    }

}
