/*
 * Builds and drives the 1099-MISC wage and tax input section: it inflates the amount form into a
 * container, checks that each inflated form holds a non-zero amount, fills it from a loaded
 * return, and writes its values back to a stored draft. Every method takes the same LinearLayout,
 * and all except the validator read only child 0, so addViewToTarget must run first. Amounts pass
 * through the two round-off helpers in both directions, and zero is treated as "no value". Any
 * exception is printed and swallowed, so callers get silent no-ops or false instead of a crash.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.form1099misc

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.Form1099MiscRecipientInfo
import com.pelmerex.se123paystubs.core.GetReturnDetailResponse
import com.pelmerex.se123paystubs.repository.Form1099miscInfoRepository
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import java.util.ArrayList

object Form1099miscWageTaxInfoView {

    /**
     * Inflates the wage form, limits each amount field with the shared amount filter, and appends
     * the form to targetLayout. Calling it twice appends a second copy, but the fill and save
     * methods only ever read the first one.
     */
    @JvmStatic
    fun addViewToTarget(mContext: Context?, targetLayout: LinearLayout?) {
        if (mContext == null || targetLayout == null) {
            return
        }

        try {
            val view = UtilsClass.getViewByLayoutInflater(
                mContext,
                targetLayout,
                R.layout.form1099misc_wage_tax_info_view
            ) ?: return

            view.apply {
                /**
                 * Set Edit text filters for amount only
                 */
                UtilsClass.setAmountEditTextFilters(findViewById(R.id.set_B1Rents), 11)
                // Every amount field gets the same second argument, 11. Box 7 is a checkbox, so it
                // takes no filter.
                UtilsClass.setAmountEditTextFilters(findViewById(R.id.set_B2Royalties), 11)
                UtilsClass.setAmountEditTextFilters(findViewById(R.id.set_B3OtherIncome), 11)
                UtilsClass.setAmountEditTextFilters(findViewById(R.id.set_B4FITWithheld), 11)
                UtilsClass.setAmountEditTextFilters(findViewById(R.id.set_B5FishingBoat), 11)
                UtilsClass.setAmountEditTextFilters(findViewById(R.id.set_B6MedicalAndHealth), 11)
                UtilsClass.setAmountEditTextFilters(findViewById(R.id.set_B8SubstitutePayments), 11)
                UtilsClass.setAmountEditTextFilters(findViewById(R.id.set_B9CropInsurance), 11)
                UtilsClass.setAmountEditTextFilters(findViewById(R.id.set_B10GrossProceeds), 11)
                UtilsClass.setAmountEditTextFilters(
                    findViewById(R.id.set_B12Sec409ADeferrals),
                    11
                )
                UtilsClass.setAmountEditTextFilters(
                    findViewById(R.id.set_B13ExcessGoldenParachute),
                    11
                )
                UtilsClass.setAmountEditTextFilters(findViewById(R.id.set_B14NonQualDefComp), 11)
            }
            // Attached only after all filters are set, so the form is never on screen with
            // unfiltered fields.
            targetLayout.addView(view)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only when the container has at least one child and every child passes the
     * amount check. An empty container, a null child, or a thrown exception all give false.
     */
    @JvmStatic
    fun isValidViewInputs(mContext: Context?, targetLayout: LinearLayout?): Boolean {
        if (mContext == null || targetLayout == null) return false

        try {
            if (targetLayout.childCount < 1) return false
            // Despite its name, true here means "no failure yet". It flips to false on the first
            // failing child and never returns to true.
            var isError = true
            for (i in 0 until targetLayout.childCount) {
                val box = targetLayout.getChildAt(i) ?: return false

                // The loop keeps going after a failure, so a snackbar is shown once for each
                // failing child rather than once per call.
                if (!isAtLeastOneFieldIsGreaterThanZero(mContext, box)) {
                    isError = false
                    UtilsClass.snackBar(mContext, mContext.resources.getString(R.string.amountError))

                }
            }
            return isError
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Reads the twelve amount fields of one inflated form. Text that is blank or does not parse as
     * a float counts as 0.
     */
    private fun isAtLeastOneFieldIsGreaterThanZero(mContext: Context?, wageView: View?): Boolean {
        if (mContext == null || wageView == null) return false

        try {
            val editTexts = ArrayList<EditText>()
            editTexts.add(wageView.findViewById<SpanEditText>(R.id.set_B1Rents))
            editTexts.add(wageView.findViewById<SpanEditText>(R.id.set_B2Royalties))
            editTexts.add(wageView.findViewById<SpanEditText>(R.id.set_B3OtherIncome))
            editTexts.add(wageView.findViewById<SpanEditText>(R.id.set_B4FITWithheld))
            editTexts.add(wageView.findViewById<SpanEditText>(R.id.set_B5FishingBoat))
            editTexts.add(wageView.findViewById<SpanEditText>(R.id.set_B6MedicalAndHealth))
            editTexts.add(wageView.findViewById<SpanEditText>(R.id.set_B8SubstitutePayments))
            editTexts.add(wageView.findViewById<SpanEditText>(R.id.set_B9CropInsurance))
            editTexts.add(wageView.findViewById<SpanEditText>(R.id.set_B10GrossProceeds))
            editTexts.add(wageView.findViewById<SpanEditText>(R.id.set_B12Sec409ADeferrals))
            editTexts.add(wageView.findViewById<SpanEditText>(R.id.set_B13ExcessGoldenParachute))
            editTexts.add(wageView.findViewById<SpanEditText>(R.id.set_B14NonQualDefComp))

            var totalSum = 0F
            var index = 0
            val totalSize = editTexts.size

            // The loop pairs each field with the one after it and skips the last index, which has
            // no partner.
            while (index < totalSize) {
                val next = index.plus(1)

                if (next != editTexts.size) {
                    val value1 = editTexts[index].text?.toString()?.toFloatOrNull() ?: 0F
                    val value2 = editTexts[next].text?.toString()?.toFloatOrNull() ?: 0F

                    val result = value1.plus(value2)
                    totalSum = totalSum.plus(result)
                }
                index = next
            }
            // The test is "not equal to zero", not "greater than zero", so positive and negative
            // values that cancel out are reported as having no amount.
            return (totalSum != 0F)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Copies the recipient's amounts and the box 7 flag from a loaded return into the first
     * inflated form. It does nothing if the form has not been added or the response has no
     * recipient info.
     */
    @JvmStatic
    fun preFillEditDetails(
        context: Context?,
        targetLayout: LinearLayout?,
        returnDetailResponse: GetReturnDetailResponse
    ) {
        if (context == null || targetLayout == null) return

        // Only the first child is filled, matching the single form that addViewToTarget is
        // expected to have added.
        val childAt = targetLayout.getChildAt(0) ?: return
        val recipientInfo = returnDetailResponse.form1099MiscRecipientInfo ?: return

        // Null or zero amounts are skipped by roundOffSetText, so those fields keep whatever text
        // they already had instead of being cleared.
        roundOffSetText(childAt.findViewById(R.id.set_B1Rents), recipientInfo.b1Rents)
        roundOffSetText(childAt.findViewById(R.id.set_B2Royalties), recipientInfo.b2Royalties)
        roundOffSetText(childAt.findViewById(R.id.set_B3OtherIncome), recipientInfo.b3OtherIncome)
        roundOffSetText(childAt.findViewById(R.id.set_B4FITWithheld), recipientInfo.b4FITWithheld)
        roundOffSetText(childAt.findViewById(R.id.set_B5FishingBoat), recipientInfo.b5FishingBoat)
        roundOffSetText(
            childAt.findViewById(R.id.set_B6MedicalAndHealth),
            recipientInfo.b6MedicalAndHealth
        )
        roundOffSetText(
            childAt.findViewById(R.id.set_B8SubstitutePayments),
            recipientInfo.b8SubstitutePayments
        )
        roundOffSetText(childAt.findViewById(R.id.set_B9CropInsurance), recipientInfo.b9CropInsurance)
        roundOffSetText(
            childAt.findViewById(R.id.set_B10GrossProceeds),
            recipientInfo.b10GrossProceeds
        )
        roundOffSetText(
            childAt.findViewById(R.id.set_B12Sec409ADeferrals),
            recipientInfo.b12Sec409ADeferrals
        )
        roundOffSetText(
            childAt.findViewById(R.id.set_B13ExcessGoldenParachute),
            recipientInfo.b13ExcessGoldenParachute
        )
        roundOffSetText(
            childAt.findViewById(R.id.set_B14NonQualDefComp),
            recipientInfo.b14NonQualDefComp
        )

        childAt.findViewById<SpanCheckBox>(R.id.scb_B7IsDirectSale)?.apply {
            isChecked = recipientInfo.b7IsDirectSale

        }
    }

    /**
     * Writes the first form's values into the stored draft with this key. A null or 0 key, a
     * missing record, or a record whose business info cannot be read all make this a no-op, so it
     * updates an existing draft but never creates one.
     */
    @JvmStatic
    fun saveOrUpdateRequest(context: Context?, targetLayout: LinearLayout?, draftPrimaryKey: Long?) {
        if (context == null || targetLayout == null || draftPrimaryKey == null || draftPrimaryKey == 0L) return

        try {
            val childAt = targetLayout.getChildAt(0) ?: return

            val existingPaystubForm1099misc = Form1099miscInfoRepository.getForm1099miscInfoByPrimaryKey(context, draftPrimaryKey)
            if (existingPaystubForm1099misc != null) {

                /*
                 Get and set up business information
                 */
                val businessInfo = Form1099miscInfoRepository.getReturnDetailResponseFromEpsForm1099miscInfo(context, existingPaystubForm1099misc) ?: return

                // If the recipient JSON is missing, a fresh recipient object is used. Any of its
                // fields not set below keep default values.
                var recipientInfo = Form1099miscInfoRepository.getForm1099MiscRecipientInfoFromEpsForm1099miscInfo(context, existingPaystubForm1099misc) ?: Form1099MiscRecipientInfo()

                recipientInfo.apply {

                    // Each amount goes through roundOffGetText, so an empty, unparseable, or zero
                    // field is stored as null rather than 0.
                    b1Rents = roundOffGetText(childAt.findViewById(R.id.set_B1Rents))
                    b2Royalties = roundOffGetText(childAt.findViewById(R.id.set_B2Royalties))
                    b3OtherIncome = roundOffGetText(childAt.findViewById(R.id.set_B3OtherIncome))
                    b4FITWithheld = roundOffGetText(childAt.findViewById(R.id.set_B4FITWithheld))
                    b5FishingBoat = roundOffGetText(childAt.findViewById(R.id.set_B5FishingBoat))
                    b6MedicalAndHealth =
                        roundOffGetText(childAt.findViewById(R.id.set_B6MedicalAndHealth))
                    b8SubstitutePayments =
                        roundOffGetText(childAt.findViewById(R.id.set_B8SubstitutePayments))
                    b9CropInsurance = roundOffGetText(childAt.findViewById(R.id.set_B9CropInsurance))
                    b10GrossProceeds =
                        roundOffGetText(childAt.findViewById(R.id.set_B10GrossProceeds))
                    b12Sec409ADeferrals =
                        roundOffGetText(childAt.findViewById(R.id.set_B12Sec409ADeferrals))
                    b13ExcessGoldenParachute =
                        roundOffGetText(childAt.findViewById(R.id.set_B13ExcessGoldenParachute))
                    b14NonQualDefComp =
                        roundOffGetText(childAt.findViewById(R.id.set_B14NonQualDefComp))

                    // A missing checkbox is saved as false.
                    b7IsDirectSale = childAt.findViewById<SpanCheckBox>(R.id.scb_B7IsDirectSale)?.isChecked ?: false

                }

                // Sync Data and update back to DB
                businessInfo.localBusinessId = Form1099miscUtils.generateBusinessId(businessInfo.businessName, businessInfo.isEIN, businessInfo.ein)
                // The business id is recomputed from the current name, isEIN, and ein on every
                // save. It has to be set before the recipient copies it on the next lines, or the
                // two would disagree.
                businessInfo.draftPrimaryKey = draftPrimaryKey

                recipientInfo.localBusinessId = businessInfo.localBusinessId
                recipientInfo.draftPrimaryKey = businessInfo.draftPrimaryKey

                println("DraftPrimaryKey is $draftPrimaryKey")

                // The recipient is stored twice: nested inside businessInfo and as its own JSON.
                // Both are serialized from the same objects here, so they stay in sync.
                businessInfo.form1099MiscRecipientInfo = recipientInfo

                existingPaystubForm1099misc.businessInfoJson = UtilsClass.convertModelToJsonString(businessInfo)

                existingPaystubForm1099misc.recipientInfoJson =  UtilsClass.convertModelToJsonString(recipientInfo)

                // The record's own identity is left unchanged and only its two JSON fields are
                // replaced before it goes back to the repository.
                Form1099miscInfoRepository.insertOrUpdateForm1099miscInfo(context, existingPaystubForm1099misc)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Shows an amount in rounded form. It leaves the field untouched for null or zero, which is
     * how zero amounts appear blank when the form is filled.
     */
    private fun roundOffSetText(textView: TextView?, input: Float?){
        if(textView == null || input == null || input == 0F) return
        textView.text = EarningStatementUtils.roundOffToGivenDecimalPlace(input.toString())
    }

    /**
     * Reverse of roundOffSetText: rounds the field's text and parses it. It returns null for a
     * missing view, for text that rounds to nothing parseable, and for exactly zero, so "0" and an
     * empty field both save as null.
     */
    private fun roundOffGetText(textView: TextView?): Float?{
        if(textView == null) return null
        return EarningStatementUtils.roundOffToGivenDecimalPlace(textView.text?.toString())?.toFloatOrNull()?.takeIf { it != 0F }
    }

}
