package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText

class EarningStatementContractor : Fragment() {
    private var mainView: View? = null

    private var mContext: Context? = null

    // Inflates a time-off policy row and wires its spinner, delete icon and balance fields.
    private fun getAddTimeOffPolicy(): View {
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        // Passing the container with attachToRoot false uses its layout params without adding the
        // row. The caller must add the row itself.
        val rowView: View = inflater.inflate(
            R.layout.time_off_policy_list_item,
            mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout),
            false
        )
        val editTextDesc: SpanEditText =
            rowView.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)
        // Hidden until the spinner selects Custom Time-Off.
        editTextDesc.visibility = View.GONE

        val setone: SpanEditText =
            rowView.findViewById<SpanEditText>(R.id.et_StartingBalance)
        setDigitsInputFilterForEditText(setone, 6, 2)

        val settwo: SpanEditText =
            rowView.findViewById<SpanEditText>(R.id.et_Hours_Used)
        setDigitsInputFilterForEditText(settwo, 5, 2)

        val setthr: SpanEditText =
            rowView.findViewById<SpanEditText>(R.id.et_HoursAccured)
        setDigitsInputFilterForEditText(setthr, 5, 2)


        // Requires mContext to be set, otherwise !! throws before the row is built.
        val timeOffPoliciesList: ArrayList<String> =
            EarningStatementUtils.getTimeOffPoliciesList(mContext!!)
        rowView.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).setAdapter(timeOffPoliciesList)


        val deleteIcon: ImageView = rowView.findViewById<ImageView>(R.id.deleteIconforTimeOffPolicies)

        // The listener receives this row so it can act on exactly this row.
        deleteIcon.setOnClickListener(AddTimeOffPolicyClickListener(this, rowView))
        rowView.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)
            .setOnItemClickListener(object :
                CustomSpinner.onSpinnerItemClickListener {
                override fun onSpinnerItemClick(position: Int, view: View) {
                    val spinnerTimeOff: CustomSpinner =
                        rowView.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)
                    // Rows set to Custom Time-Off skip the duplicate check, so any number of
                    // custom rows may exist.
                    if (!"Custom Time-Off".equals(
                            spinnerTimeOff.selectedItem,
                            ignoreCase = true
                        )
                    ) {
                        // The row being changed already holds the clicked position, so it counts
                        // itself once; a count above one means another row picked the same policy
                        // first.
                        if (checkTimeOffPolicySpinnerItem(position)) {
                            rowView.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)
                                .setSelection(0)
                            UtilsClass.snackBar(
                                mContext,
                                getString(R.string.time_off_policy_already_selected)
                            )
                            // Returning here skips onTimeOffPolicySpinnerItemClick, so the fields
                            // keep their values when a duplicate choice is rejected.
                            return
                        }
                    }
                    onTimeOffPolicySpinnerItemClick(rowView, position)
                }
            })


        val startingBalance: SpanEditText? =
            rowView.findViewById<SpanEditText>(R.id.et_StartingBalance)
        startingBalance?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    // The watcher passes itself along with the field it is attached to.
                    EarningStatementUtils.decimalPointValidationTextWatcher(
                        rowView.findViewById<SpanEditText>(R.id.et_StartingBalance),
                        this
                    )
                    // When all three fields are empty, the balance is shown as 00.00 and
                    // calculateTimeOffPolicy is skipped, so calculateBottomValues does not run for
                    // this change.
                    if (!UtilsClass.isValidStringFromEditText(
                            rowView.findViewById<SpanEditText>(
                                R.id.et_StartingBalance
                            )
                        ) && !UtilsClass.isValidStringFromEditText(
                            rowView.findViewById<SpanEditText>(
                                R.id.et_Hours_Used
                            )
                        ) && !UtilsClass.isValidStringFromEditText(
                            rowView.findViewById<SpanEditText>(
                                R.id.et_HoursAccured
                            )
                        )
                    ) {
                        rowView.findViewById<SpanEditText>(R.id.tvAvailableBal)
                            .setText("00.00")
                        return
                    }
                    // All three fields are read fresh on every change, so the balance always
                    // reflects the current text of the whole row.
                    calculateTimeOffPolicy(
                        rowView.findViewById<SpanEditText>(R.id.et_StartingBalance).text
                            .toString(),
                        rowView.findViewById<SpanEditText>(R.id.et_Hours_Used).text
                            .toString(),
                        rowView.findViewById<SpanEditText>(R.id.et_HoursAccured).text
                            .toString(),
                        rowView.findViewById<SpanEditText>(R.id.tvAvailableBal)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        val HoursUsed: SpanEditText? =
            rowView.findViewById<SpanEditText>(R.id.et_Hours_Used)
        HoursUsed?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    EarningStatementUtils.decimalPointValidationTextWatcher(
                        rowView.findViewById<SpanEditText>(R.id.et_Hours_Used),
                        this
                    )
                    if (!UtilsClass.isValidStringFromEditText(
                            rowView.findViewById<SpanEditText>(
                                R.id.et_StartingBalance
                            )
                        ) && !UtilsClass.isValidStringFromEditText(
                            rowView.findViewById<SpanEditText>(
                                R.id.et_Hours_Used
                            )
                        ) && !UtilsClass.isValidStringFromEditText(
                            rowView.findViewById<SpanEditText>(
                                R.id.et_HoursAccured
                            )
                        )
                    ) {
                        rowView.findViewById<SpanEditText>(R.id.tvAvailableBal)
                            .setText("00.00")
                        return
                    }
                    calculateTimeOffPolicy(
                        rowView.findViewById<SpanEditText>(R.id.et_StartingBalance).text
                            .toString(),
                        rowView.findViewById<SpanEditText>(R.id.et_Hours_Used).text
                            .toString(),
                        rowView.findViewById<SpanEditText>(R.id.et_HoursAccured).text
                            .toString(),
                        rowView.findViewById<SpanEditText>(R.id.tvAvailableBal)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        val HoursAccrued: SpanEditText? =
            rowView.findViewById<SpanEditText>(R.id.et_HoursAccured)
        HoursAccrued?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    EarningStatementUtils.decimalPointValidationTextWatcher(
                        rowView.findViewById<SpanEditText>(R.id.et_HoursAccured),
                        this
                    )
                    if (!UtilsClass.isValidStringFromEditText(
                            rowView.findViewById<SpanEditText>(
                                R.id.et_StartingBalance
                            )
                        ) && !UtilsClass.isValidStringFromEditText(
                            rowView.findViewById<SpanEditText>(
                                R.id.et_Hours_Used
                            )
                        ) && !UtilsClass.isValidStringFromEditText(
                            rowView.findViewById<SpanEditText>(
                                R.id.et_HoursAccured
                            )
                        )
                    ) {
                        rowView.findViewById<SpanEditText>(R.id.tvAvailableBal)
                            .setText("00.00")
                        return
                    }
                    calculateTimeOffPolicy(
                        rowView.findViewById<SpanEditText>(R.id.et_StartingBalance).text
                            .toString(),
                        rowView.findViewById<SpanEditText>(R.id.et_Hours_Used).text
                            .toString(),
                        rowView.findViewById<SpanEditText>(R.id.et_HoursAccured).text
                            .toString(),
                        rowView.findViewById<SpanEditText>(R.id.tvAvailableBal)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        return rowView
    }

    private fun onTimeOffPolicySpinnerItemClick(view: View?, clickedItemPosition: Int?) {
        if (view != null && clickedItemPosition != null) {
            try {
                // Each setText("") fires that field's watcher. The first two clears recalculate
                // from whatever is left, and the last one finds all three empty and shows 00.00.
                view.findViewById<SpanEditText>(R.id.et_Hours_Used).setText("")
                view.findViewById<SpanEditText>(R.id.et_StartingBalance).setText("")
                view.findViewById<SpanEditText>(R.id.et_HoursAccured).setText("")
                val spinnerTimeOff: CustomSpinner = view.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)
                // The description field is shown only for Custom Time-Off and is hidden for every
                // other choice.
                if ("Custom Time-Off".equals(spinnerTimeOff.selectedItem, ignoreCase = true)) {
                    view.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies).visibility =
                        View.VISIBLE
                } else {
                    view.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies).visibility =
                        View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // True when more than one row has the given (non-first) spinner item selected.
    private fun checkTimeOffPolicySpinnerItem(clickedItemPosition: Int): Boolean {
        var count = 0
        // Requires mainView to be inflated and to hold addTimeOffPolicyLayout, otherwise !!
        // throws.
        if (mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.childCount!! > 0) {
            var i = 0
            val childCount: Int = mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.childCount!!
            while (i < childCount) {
                val childView: View? =
                    mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.getChildAt(i)
                if (childView != null) {
                    val selectedSpinnerPosition: Int =
                        childView.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)?.selectedItemPosition!!
                    // Position 0 is never counted, so resetting a duplicate to 0 below can never
                    // be reported as a duplicate itself.
                    if (clickedItemPosition > 0 && clickedItemPosition == selectedSpinnerPosition) {
                        count += 1
                    }
                }
                i++
            }
        }
        return if (count > 1) {
            true
        } else {
            false
        }
    }

    // Available balance = starting balance - hours used + hours accrued; negative values are shown in parentheses.
    private fun calculateTimeOffPolicy(
        sstartingBalance: String,
        sHoursUsed: String,
        sHoursAccured: String,
        tvAvailableBal: SpanEditText
    ) {
        var startingBalance = 0.0f
        // A lone "." would make toFloat throw, so it is read as zero.
        if (UtilsClass.isValidString(sstartingBalance) && sstartingBalance != ".") {
            // A lone "-" while a negative starting balance is being typed is read as zero. Longer
            // values with a minus are parsed as negative numbers.
            if (sstartingBalance.contains("-") && sstartingBalance.length > 1) {
                startingBalance = sstartingBalance.toFloat()
            } else if (!sstartingBalance.contains("-")) {
                startingBalance = sstartingBalance.toFloat()
            }
        }

        var HoursUsed = 0.0f
        if (UtilsClass.isValidString(sHoursUsed) && sHoursUsed != ".") {
            HoursUsed = sHoursUsed.toFloat()
        }

        var HoursAccured = 0.0f
        if (UtilsClass.isValidString(sHoursAccured) && sHoursAccured != ".") {
            HoursAccured = sHoursAccured.toFloat()
        }

        // For example, 40 - 8 + 2.5 gives 34.5. If the starting balance is 10 and 12.5 hours are
        // used, the result is -2.5, which is shown rounded, without the minus, inside parentheses.
        val availableBal: String = (startingBalance - HoursUsed + HoursAccured).toString()
        if (availableBal.contains("-") || availableBal.toFloat() < 0) {
            tvAvailableBal.setText(
                "(" + EarningStatementUtils.roundOffToTwoDecimalPlaces(availableBal).replace("-", "") + ")"
            )
        } else {
            tvAvailableBal.setText(EarningStatementUtils.roundOffToTwoDecimalPlaces(availableBal))
        }

        // Runs after every recalculation, so the totals stay in step with this row's balance.
        calculateBottomValues()
    }

}
