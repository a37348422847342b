package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner

/**
 * Fragment for contractor earnings rows: Amount is Unit × Rate per unit, and LastYTD is Amount ×
 * getPayPeriodValue().
 */
class EarningStatementContractor : Fragment() {

    // region Variables

    internal var mainView: View? = null
    internal var mContext: Context? = null

    // endregion Variables

    // region Unit, Rate, Amount, YTD and spinner handling

    /*
    --------------------------------------------
    ------------- Unit Functions ---------------
    --------------------------------------------
     */

    private fun setUnitTextWatchers(view: View?) {
        view ?: return

        // Kept in a val so the same watcher instance is passed to the focus listener below.
        val unitWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    // Returns early while the unit field is not focusable, so no Amount or LastYTD
                    // is derived from it in that state.
                    if (!view.findViewById<SpanEditText>(R.id.et_Unit).isFocusable()) {
                        println("returned")
                        return
                    }
                    EarningStatementUtils.decimalPointValidationTextWatcher(view.findViewById(R.id.et_Unit), this)
                    onHourChanges(view)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }

        view.findViewById<SpanEditText>(R.id.et_Unit).addTextChangedListener(unitWatcher)
        setFocusChangeListenerForDecimalValue(view.findViewById<SpanEditText>(R.id.et_Unit), unitWatcher)
    }

    private fun onHourChanges(earningsView: View?) {
        earningsView ?: return
        // Either field empty or non-numeric returns without touching Amount or LastYTD, so stale
        // values stay shown.
        val units = if (UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_Unit))) {
            earningsView.findViewById<SpanEditText>(R.id.et_Unit)?.text?.toString()?.trim()?.toFloatOrNull()
        } else {
            null
        } ?: return

        val ratePerUnit = if (UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit))) {
            earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString()?.trim()?.toFloatOrNull()
        } else {
            null
        } ?: return

        // For example, 8 units at a rate of 12.5 gives 100.0; with a pay period value of 3,
        // LastYTD becomes 300.0.
        val amount: Float = (units) * (ratePerUnit)

        // Set Amount from Unit and Rate
        roundOffSetText(earningsView.findViewById<SpanEditText>(R.id.et_Amount), amount)

        // Get LastYTD based on Amount and Period
        if (UtilsClass.isValidString(earningsView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString())) {
            // LastYTD is derived from the text just written to Amount, so it uses whatever
            // rounding roundOffSetText applied, not the raw product.
            val amountValue =
                earningsView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString()?.toFloatOrNull() ?: 0f

            val lastYTD: Float = amountValue * getPayPeriodValue()
            roundOffSetText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD), lastYTD)
        } else {
            clearEditText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))
        }
    }

    private fun setRatePerUnitTextWatchers(earningsView: View?) {
        earningsView ?: return
        // Unlike the unit watcher, this one also clears Amount and LastYTD on an empty rate and
        // refreshes the bottom totals.
        earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    if (!earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit).isFocusable()) {
                        println("returned")
                        return
                    }
                    // An emptied rate clears Amount and LastYTD and returns before
                    // calculateBottomValues(), so the bottom totals are not recomputed on this
                    // path.
                    if (earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit).text?.toString().equals("")) {
                        clearEditText(earningsView.findViewById<SpanEditText>(R.id.et_Amount))
                        clearEditText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))
                        return
                    }

                    EarningStatementUtils.decimalPointValidationTextWatcher(
                        earningsView.findViewById(R.id.et_RatePerUnit),
                        this
                    )

                    // A lone "." passes the validity check but would make toFloat() throw, so it
                    // is excluded here.
                    if (UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)) && earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString() != ".") {

                        // Rate per unit should be a number
                        val rateEdt: Float? =
                            earningsView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString()?.toFloat()

                        // With no units, the Amount is left as it is, but LastYTD below is still
                        // recomputed from that existing Amount.
                        var unitsEdt: Float? = null

                        if (UtilsClass.isValidStringFromEditText(earningsView.findViewById<SpanEditText>(R.id.et_Unit)))
                            unitsEdt = earningsView.findViewById<SpanEditText>(R.id.et_Unit)?.text?.toString()?.toFloat()

                        // Amount should be Rate per unit * Number of units
                        if (rateEdt != null && unitsEdt != null) {
                            // The product is turned into a string and rounded by
                            // roundOffToTwoDecimalPlaces before it is shown.
                            val amountStr: String =
                                (rateEdt * unitsEdt).toString()
                            earningsView.findViewById<SpanEditText>(R.id.et_Amount)?.setText(
                                EarningStatementUtils
                                    .roundOffToTwoDecimalPlaces(amountStr)
                            ) // Round off to 2 Decimal Places
                        }


                        // Get LastYTD based on Amount and Period
                        if (UtilsClass.isValidString(earningsView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString())) {
                            val amountValue =
                                earningsView.findViewById<SpanEditText>(R.id.et_Amount).text?.toString()
                                    ?.toFloatOrNull() ?: 0f

                            val lastYTD: Float = amountValue * getPayPeriodValue()
                            roundOffSetText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD), lastYTD)
                        } else {
                            clearEditText(earningsView.findViewById<SpanEditText>(R.id.et_LastYTD))
                        }
                    }

                    // Runs for any non-empty rate, including "." or missing units, where no Amount
                    // was written.
                    calculateBottomValues()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /*
--------------------------------------------
--------Handle Spinner Identifier  for Dynamic Additional Earnings ----------
--------------------------------------------
*/
    private fun onEarningsSpinnerItemClick(
        currentAdditionalEarningsLayoutView: View?,
        clickedItemPosition: Int?
    ) {
        currentAdditionalEarningsLayoutView ?: return
        clickedItemPosition ?: return

        try {
            /*
            ** The below process is Done for fetching particular Earnings ID
            based on the dropdown clicked position.
            - Earnings List and Earnings ID List are 2 different lists
            DO NOT REMOVE THIS CODE
             */
            val tempList1 = EarningStatementUtils.getEarningTypeList(mContext!!)
            // Position 0 is forced to 47, so the first dropdown entry always takes the amount-only
            // branch below, whatever the list held there.
            tempList1[0] = 47L
            val tempList2 = EarningStatementUtils.getEarningsIdList(mContext!!)
            // Both lists are indexed by the same dropdown position, so they must stay the same
            // length and order; an out-of-range position throws and is caught at the end, skipping
            // every later step.
            val earningStatementId = tempList1[clickedItemPosition]
            val earningId = tempList2[clickedItemPosition]
            /*
            ** Check whether the type of Earnings added is "Custom Earnings". If added, Name field
            would to prompt them to enter the new type of Earnings.
             */
            if ("Custom Earnings(Flat Amount)".equals(
                    currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem,
                    ignoreCase = true
                )
            ) {
                // The flat-amount branch leaves the visibility of et_Unit unchanged.
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_DescriptionEarning).visibility =
                    View.VISIBLE
            } else if ("Custom Earnings".equals(
                    currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem,
                    ignoreCase = true
                )
            ) {
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_DescriptionEarning).visibility =
                    View.VISIBLE
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit).visibility = View.VISIBLE
            } else {
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_DescriptionEarning).visibility =
                    View.GONE
                currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_Unit).visibility = View.VISIBLE
                /*
                ** Check If the Selected Earnings is already existing once before.
                ** If the Earnings is already added then show this error message.
                */
                val count: Int = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!!

                if (count > 0) {
                    for (i in 0 until mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!!) {
                        val getEarningsListLayout =
                            mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.getChildAt(i)
                        // The row being edited is skipped so it is never reported as a duplicate
                        // of itself.
                        if (getEarningsListLayout != currentAdditionalEarningsLayoutView) {
                            /*
                            ** Check if the position is not -1.
                            */
                            if (clickedItemPosition >= 0 && UtilsClass.isValidString(getEarningsListLayout?.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem)
                                && UtilsClass.isValidString(currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem)
                            ) {
                                if (getEarningsListLayout?.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem ==
                                    currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem
                                ) {
                                    UtilsClass.snackBar(
                                        mContext,
                                        getString(R.string.addition_type_already_selected)
                                    )
                                    // The clashing row is reset and the method returns, so the
                                    // amount, rate and drawable validation below does not run for
                                    // it.
                                    currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setSelectionByString(
                                        ""
                                    )
                                    currentAdditionalEarningsLayoutView.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.setText("")
                                    EarningStatementUtils.clearUnitAmountYTD(currentAdditionalEarningsLayoutView)
                                    return
                                }
                            }
                        }
                    }
                }
            }
            /*
                                ** Only the amount is enabled for earning type 47 and
                                   'Custom Earnings(Flat Amount)'
                                */
            if (earningStatementId.toInt() == 47) {
                validateEarningsAmountHour(currentAdditionalEarningsLayoutView, true)
            } else if ("Custom Earnings(Flat Amount)".equals(
                    currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem,
                    ignoreCase = true
                )
            ) {
                validateEarningsAmountHour(currentAdditionalEarningsLayoutView, true)
            } else {
                validateEarningsAmountHour(currentAdditionalEarningsLayoutView, false)
            }

            /*
             ** Check For Various Conditions for validating the input of Rate per Units.
             */
            validateRatePerUnitForAdditionalEarnings(
                currentAdditionalEarningsLayoutView, earningId
            )

            /*
            ** Showing cross sign to clear the text in Edit field
            */

            EarningStatementUtils.validateDrawableForUnits(
                mContext,
                currentAdditionalEarningsLayoutView, earningStatementId
            )

            /*
            ** Clear the values on every change should be done regardless to Camparison of Old Value
            and New Value (Even the same value)
            */

            EarningStatementUtils.clearUnitAmountYTD(currentAdditionalEarningsLayoutView)

            /*
            ** Validation for enabling Units Spinner Dropdown if Earnings type is 'Custom Earnings'
            */

            validateUnitSpinnerVisibility(currentAdditionalEarningsLayoutView)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
    ** Validation for enabling Units Spinner Field if Earnings type is 'Custom Earnings'
    */

    private fun validateUnitSpinnerVisibility(currentAdditionalEarningsLayoutView: View?) {
        // Only an exact, case-insensitive "Custom Earnings" shows the unit spinner; the
        // flat-amount type hides it.
        currentAdditionalEarningsLayoutView ?: return

        val isCustomEarnings = "Custom Earnings".equals(
            currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner).selectedItem,
            ignoreCase = true
        )
        currentAdditionalEarningsLayoutView.findViewById<SpanSpinner>(R.id.ssUnitSpinner).visibility =
            if (isCustomEarnings) View.VISIBLE else View.GONE

    }

    // endregion Unit, Rate, Amount, YTD and spinner handling

}
