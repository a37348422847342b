/*
 * Builds and manages the state tax block of a 1099-MISC form, which holds two sets of state, payer
 * state number, income and withheld fields. addViewToTarget inflates the block, adds amount
 * filters, fills both state spinners and wires the button that reveals the second set.
 * preFillEditDetails copies stored recipient values into the fields. saveOrUpdateRequest reads
 * them back into the stored draft and writes it as JSON. Both of those read child 0 of the target
 * layout, so addViewToTarget must have added the block there first. In both directions, zero or
 * blank amounts count as empty.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.form1099misc

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.Form1099MiscRecipientInfo
import com.pelmerex.se123paystubs.core.GetReturnDetailResponse
import com.pelmerex.se123paystubs.repository.Form1099miscInfoRepository
import com.pelmerex.se123paystubs.repository.StateRepository
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

import kotlin.jvm.JvmStatic

object Form1099miscStateTaxInfoView {

    @JvmStatic
    fun addViewToTarget(
        mContext: Context?,
        targetLayout: LinearLayout?
    ) {
        // A null context or target does nothing.
        if (mContext == null || targetLayout == null) return
        try {
            val stateTaxInfoView = UtilsClass.getViewByLayoutInflater(
                mContext,
                targetLayout,
                R.layout.form1099misc_state_tax_info_view
            ) ?: return

            // All four amount fields get the same filter, called with 11.
            UtilsClass.setAmountEditTextFilters(
                stateTaxInfoView.findViewById<SpanEditText>(R.id.set_StateIncome1), 11
            )
            UtilsClass.setAmountEditTextFilters(
                stateTaxInfoView.findViewById<SpanEditText>(R.id.set_StateIncome2), 11
            )
            UtilsClass.setAmountEditTextFilters(
                stateTaxInfoView.findViewById<SpanEditText>(R.id.set_StateTaxWithheld1), 11
            )
            UtilsClass.setAmountEditTextFilters(
                stateTaxInfoView.findViewById<SpanEditText>(R.id.set_StateTaxWithheld2), 11
            )

            // One list instance, with "--Select--" inserted at index 0, backs both spinners. A
            // null result from the repository becomes a null adapter list.
            val stateNameList = StateRepository.getAllStateNameList(mContext) as ArrayList<String>?
            stateNameList?.add(0, "--Select--")
            stateTaxInfoView.findViewById<SpanSpinner>(R.id.ss_StateCodeSpinner1)
                .setAdapter(stateNameList)
            stateTaxInfoView.findViewById<SpanSpinner>(R.id.ss_StateCodeSpinner2)
                .setAdapter(stateNameList)

            stateTaxInfoView.findViewById<SpanTextView>(R.id.stv_addStateTaxInfo)?.setOnClickListener {
                onAddStateTaxBtnClick(stateTaxInfoView)
            }

            // The block is added only after setup finishes. An exception leaves the target
            // unchanged.
            targetLayout.addView(stateTaxInfoView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the add button, renames the first header and reveals the second set. Repeated calls
     * leave the same end state.
     */
    private fun onAddStateTaxBtnClick(stateTaxInfoView: View?) {
        if (stateTaxInfoView == null) return
        stateTaxInfoView.findViewById<SpanTextView>(R.id.stv_addStateTaxInfo)?.visibility = View.GONE
        val context = stateTaxInfoView.context
        stateTaxInfoView.findViewById<SpanTextView>(R.id.stv_stateTaxHeader1)?.text =
            UtilsClass.getStringFromRes(context, R.string.state_tax_info_1)
        if (stateTaxInfoView.findViewById<LinearLayout>(R.id.ll_StateTaxLayout2)?.visibility == View.GONE) {
            stateTaxInfoView.findViewById<LinearLayout>(R.id.ll_StateTaxLayout2)?.visibility =
                View.VISIBLE
        }
    }

    @JvmStatic
    fun preFillEditDetails(
        context: Context?,
        targetLayout: LinearLayout?,
        returnDetailResponse: GetReturnDetailResponse
    ) {
        if (context == null || targetLayout == null) return
        // Assumes the state tax block is the first child.
        val stateTaxInfoView = targetLayout.getChildAt(0) ?: return
        val eps1099MiscRecipientInfo = returnDetailResponse.form1099MiscRecipientInfo ?: return
        eps1099MiscRecipientInfo.apply {
            // A null or 0.0 amount leaves the field as inflated.
            roundOffSetText(stateTaxInfoView.findViewById<SpanEditText>(R.id.set_StateIncome1), b17StateIncome1)
            roundOffSetText(stateTaxInfoView.findViewById<SpanEditText>(R.id.set_StateIncome2), b17StateIncome2)
            roundOffSetText(
                stateTaxInfoView.findViewById<SpanEditText>(R.id.set_StateTaxWithheld1),
                b15StateTaxWithheld1
            )
            roundOffSetText(
                stateTaxInfoView.findViewById<SpanEditText>(R.id.set_StateTaxWithheld2),
                b15StateTaxWithheld2
            )
            setTextForTextView(stateTaxInfoView.findViewById<SpanEditText>(R.id.set_PayerStateNo1), b16PayerStateNo1)
            setTextForTextView(stateTaxInfoView.findViewById<SpanEditText>(R.id.set_PayerStateNo2), b16PayerStateNo2)
            // An id with no stored state leaves that spinner's selection unchanged.
            val eps1099MiscState1 = StateRepository.getStateByStateId(context, b16State1)
            eps1099MiscState1?.let {
                stateTaxInfoView.findViewById<SpanSpinner>(R.id.ss_StateCodeSpinner1)
                    ?.setSelectionByString(it.stateName)
            }
            val eps1099MiscState2 = StateRepository.getStateByStateId(context, b16State2)
            eps1099MiscState2?.let {
                stateTaxInfoView.findViewById<SpanSpinner>(R.id.ss_StateCodeSpinner2)
                    ?.setSelectionByString(it.stateName)
            }

            // The second state block stays hidden while it holds no data
            if ((b16State2 == null || b16State2 == 0) &&
                (b15StateTaxWithheld2 == null || b15StateTaxWithheld2 == 0.0f) &&
                (b17StateIncome2 == null || b17StateIncome2 == 0.0f) &&
                b16PayerStateNo2.isNullOrEmpty() &&
                b16StateCode2.isNullOrEmpty()
            ) return

            // Reached when any second-set field holds data. For example, b17StateIncome2 = 250.0f
            // with everything else empty still reveals the second set.
            onAddStateTaxBtnClick(stateTaxInfoView)
        }
    }

    @JvmStatic
    fun saveOrUpdateRequest(
        context: Context?,
        targetLayout: LinearLayout?,
        draftPrimaryKey: Long?
    ) {
        // A null or 0 key means there is no draft to update, so nothing is saved.
        if (context == null || targetLayout == null || draftPrimaryKey == null || draftPrimaryKey == 0L) return
        try {
            val stateTaxInfoView = targetLayout.getChildAt(0) ?: return
            // With no stored draft, or no response parsed from it, the method returns without
            // writing.
            val eps1099miscInfo = Form1099miscInfoRepository.getForm1099miscInfoByPrimaryKey(
                context,
                draftPrimaryKey
            ) ?: return
            val returnDetailResponse = eps1099miscInfo.run {
                Form1099miscInfoRepository.getReturnDetailResponseFromEpsForm1099miscInfo(
                    context,
                    eps1099miscInfo
                )
            } ?: return
            // With no stored recipient info, a new object is used, so its fields start from the
            // class defaults.
            val form1099MiscRecipientInfo = eps1099miscInfo.run {
                Form1099miscInfoRepository.getForm1099MiscRecipientInfoFromEpsForm1099miscInfo(
                    context,
                    eps1099miscInfo
                )
            } ?: Form1099MiscRecipientInfo()

            form1099MiscRecipientInfo.apply {
                // Each amount that is blank, unparseable or zero is stored as null, overwriting
                // any earlier value.
                b17StateIncome1 = roundOffGetText(
                    stateTaxInfoView.findViewById<SpanEditText>(R.id.set_StateIncome1)
                )
                b17StateIncome2 = roundOffGetText(
                    stateTaxInfoView.findViewById<SpanEditText>(R.id.set_StateIncome2)
                )
                b15StateTaxWithheld1 = roundOffGetText(
                    stateTaxInfoView.findViewById<SpanEditText>(R.id.set_StateTaxWithheld1)
                )
                b15StateTaxWithheld2 = roundOffGetText(
                    stateTaxInfoView.findViewById<SpanEditText>(R.id.set_StateTaxWithheld2)
                )
                b16PayerStateNo1 = getTextFromTextView(
                    stateTaxInfoView.findViewById<SpanEditText>(R.id.set_PayerStateNo1)
                )
                b16PayerStateNo2 = getTextFromTextView(
                    stateTaxInfoView.findViewById<SpanEditText>(R.id.set_PayerStateNo2)
                )

                // The selected spinner text is looked up by state name.
                val state1 = StateRepository.getStateByStateName(
                    context,
                    stateTaxInfoView.findViewById<SpanSpinner>(R.id.ss_StateCodeSpinner1)
                        ?.getSelectedItem()
                )
                val state2 = StateRepository.getStateByStateName(
                    context,
                    stateTaxInfoView.findViewById<SpanSpinner>(R.id.ss_StateCodeSpinner2)
                        ?.getSelectedItem()
                )

                // When a lookup finds no state, b16State1 and b16StateCode1 keep the values loaded
                // from the draft instead of being cleared.
                state1?.let {
                    b16State1 = it.stateId
                    b16StateCode1 = it.stateCode
                }
                state2?.let {
                    b16State2 = it.stateId
                    b16StateCode2 = it.stateCode
                }

                // The business id is generated again from the business name and EIN values in
                // scope, and the key is set on the response.
                returnDetailResponse.apply {
                    localBusinessId = Form1099miscUtils.generateBusinessId(businessName, isEIN, EIN)
                    this.draftPrimaryKey = draftPrimaryKey
                }
                // The same business id and key are copied to the recipient info, so both JSON
                // strings carry matching values.
                localBusinessId = returnDetailResponse.localBusinessId
                this.draftPrimaryKey = returnDetailResponse.draftPrimaryKey.also { println("DraftPrimaryKey is $draftPrimaryKey") }

                // The recipient is attached before serializing, so businessInfoJson also embeds
                // the updated recipient info.
                returnDetailResponse.form1099MiscRecipientInfo = this
                eps1099miscInfo.businessInfoJson = UtilsClass.convertModelToJsonString(returnDetailResponse)
                eps1099miscInfo.recipientInfoJson = UtilsClass.convertModelToJsonString(this)
                // The draft record is written back with both JSON strings.
                Form1099miscInfoRepository.insertOrUpdateForm1099miscInfo(
                    context,
                    eps1099miscInfo
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns "" rather than null, so a cleared payer state number is saved as an empty string.
     */
    private fun getTextFromTextView(tv: TextView?): String {
        if (tv == null) return ""
        return tv.text?.toString()?.trim() ?: ""
    }

    private fun setTextForTextView(tv: TextView?, input: String?) {
        // Null or empty input leaves the field's current text as it is.
        if (!input.isNullOrEmpty() && tv != null) tv.setText(input)
    }

    private fun roundOffSetText(textView: TextView?, input: Float?) {
        // Zero is skipped so the field stays blank, which mirrors roundOffGetText mapping 0 back
        // to null.
        if (textView == null || input == null || input == 0.0f) return
        textView.setText(EarningStatementUtils.roundOffToGivenDecimalPlace(input.toString()))
    }

    private fun roundOffGetText(textView: TextView?): Float? {
        if (textView == null) return null
        // The text is rounded first and then parsed. For example, "0" gives 0.0f and is returned
        // as null, and text that does not parse also gives null.
        val text = EarningStatementUtils.roundOffToGivenDecimalPlace(textView.text?.toString()).toFloatOrNull()
        return if (text == null || text == 0.0f) null else text
    }
}
