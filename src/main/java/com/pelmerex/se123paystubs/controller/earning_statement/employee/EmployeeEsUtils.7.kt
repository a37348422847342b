package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EmployeeEarningsDetail
import com.pelmerex.se123paystubs.core.EmployeeTimeOffDetails
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import java.util.concurrent.ExecutionException

// Helpers that read the time-off policy rows and the earnings rows from the employee earning
// statement views and turn them into lists of detail objects.
class EmployeeEsUtils {

    @Throws(InterruptedException::class, ExecutionException::class)
    private fun getEmployeeTimeOffDetails(
        mContext: Context?,
        earningStatementView: View?
    ): List<EmployeeTimeOffDetails?>? {

        if (earningStatementView != null) {

            val earningStatementUtils: EarningStatementUtils = EarningStatementUtils
            val listEmployeeTimeOffIds = earningStatementUtils.getTimeOffPoliciesIdList(mContext!!)

            val checkboxAddTimeOffPolicy = earningStatementView.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)
            val isChecked = checkboxAddTimeOffPolicy?.isChecked!!
            if (isChecked) {
                val listEmployeeTimeOffDetails = ArrayList<EmployeeTimeOffDetails?>()
                val mainLayout: LinearLayout? =
                    earningStatementView.findViewById(R.id.addTimeOffPolicyLayout)
                val childCount = mainLayout?.childCount!!
                if (childCount > 0) {
                    try {
                        val totalViews = mainLayout?.childCount!!
                        for (pos in 0 until totalViews) {
                            val v: View? = mainLayout?.getChildAt(pos)
                            if (v != null) {

                                val spTimeOffPolicy = v.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)
                                // A missing spinner falls back to position 0, which maps to the
                                // first policy id.
                                val spinnerSelectedIndex = spTimeOffPolicy?.getSelectedItemPosition() ?: 0
                                val timeOffDetails = EmployeeTimeOffDetails()
                                // A custom policy has no id. Its description comes from the
                                // free-text field rather than the spinner label.
                                if ("Custom Time-Off".equals(spTimeOffPolicy?.getSelectedItem(),
                                        ignoreCase = true)
                                ) {
                                    timeOffDetails.timeOffPolicyId = null
                                    timeOffDetails.description = v
                                        .findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)
                                        ?.text
                                        ?.toString()
                                } else {
                                    // The spinner position indexes straight into the policy id
                                    // list, so that list must be in the same order as the spinner
                                    // entries. An out-of-range position throws, is caught below,
                                    // and makes the whole method return null.
                                    timeOffDetails.timeOffPolicyId =
                                        listEmployeeTimeOffIds[spinnerSelectedIndex]
                                    timeOffDetails.description =
                                        spTimeOffPolicy?.getSelectedItem()
                                }
                                timeOffDetails.paystubEmployeeInfoId = null
                                val et_StartingBalance: SpanEditText? =
                                    v.findViewById<SpanEditText>(R.id.et_StartingBalance)

                                // Empty or non-numeric input becomes null rather than failing the
                                // row.
                                timeOffDetails.initialBalanceHours =
                                    et_StartingBalance?.text?.toString()?.toFloatOrNull()

                                val et_Hours_Used: SpanEditText? =
                                    v.findViewById<SpanEditText>(R.id.et_Hours_Used)
                                timeOffDetails.usedHours =
                                    et_Hours_Used?.text?.toString()?.toFloatOrNull()

                                val et_HoursAccured: SpanEditText? =
                                    v.findViewById<SpanEditText>(R.id.et_HoursAccured)
                                timeOffDetails.accruedHours =
                                    et_HoursAccured?.text?.toString()?.toFloatOrNull()

                                listEmployeeTimeOffDetails.add(timeOffDetails)
                            }
                        }

                        // If any row throws, every row is discarded and null is returned instead
                        // of a partial list. An empty list comes back only when every child is
                        // null.
                        return listEmployeeTimeOffDetails
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
        // Null means no view, the add-policy checkbox is unchecked, the layout has no rows, or a
        // row failed.
        return null
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    private fun getEmployeeEarningsDetails(
        mContext: Context?,
        mainView: View?,
        isSalaryTypeSalaried: Boolean
    ): List<EmployeeEarningsDetail?>? {

        if (mContext != null && mainView != null) {

            val listEmployeeEarningDetails = ArrayList<EmployeeEarningsDetail?>()
            val earningTypeList = EarningStatementUtils.getEarningTypeList(mContext)
            val earningsIdList = EarningStatementUtils.getEarningsIdList(mContext)

            val mainLayout: LinearLayout? =
                mainView.findViewById(R.id.earningsLayout)
            // A missing earnings layout counts as zero rows.
            val childCount = mainLayout?.childCount ?: 0
            if (childCount > 0) {
                try {
                    val totalViews: Int = mainLayout?.childCount!!
                    for (pos in 0 until totalViews) {
                        val v: View? = mainLayout?.getChildAt(pos)
                        if (v != null) {
                            val ssEarnings = v.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)

                            val selectedPosition = ssEarnings?.selectedItemPosition ?: 0

                            val earningStatementDetails = EmployeeEarningsDetail()

                            if ("Custom Earnings(Flat Amount)".equals(ssEarnings?.selectedItem,
                                    ignoreCase = true)
                            ) {
                                earningStatementDetails.earningsId = null
                                // Type 47: flat amount, no rate or hours
                                earningStatementDetails.earningsType = 47L

                                val etDescriptionEarning =
                                    v.findViewById<SpanEditText>(R.id.et_DescriptionEarning)

                                val descriptionText = etDescriptionEarning?.text?.toString()

                                earningStatementDetails.description = descriptionText
                            } else if ("Custom Earnings".equals(
                                    ssEarnings?.selectedItem, ignoreCase = true
                                )
                            ) {
                                earningStatementDetails.earningsId = null
                                val ssUnitSpinner = v.findViewById<SpanSpinner>(R.id.ssUnitSpinner)

                                val selectedIndex = ssUnitSpinner?.selectedItemPosition ?: 0

                                // The unit spinner position picks the earnings type for a custom
                                // earning. An out-of-range position throws and ends the whole
                                // method with null.
                                earningStatementDetails.earningsType =
                                    EarningStatementUtils.getEarningTypeListOfUnitsList(mContext)[selectedIndex]
                                        .toLong()

                                val etDescriptionEarning =
                                    v.findViewById<SpanEditText>(R.id.et_DescriptionEarning)
                                val descriptionText = etDescriptionEarning?.text?.toString()
                                earningStatementDetails.description = descriptionText
                            } else {
                                // The id list and type list are both indexed by the spinner
                                // position. Both must follow the spinner order. A missing spinner
                                // selects entry 0 of each.
                                earningStatementDetails.earningsId = earningsIdList[selectedPosition]
                                earningStatementDetails.earningsType =
                                    earningTypeList[selectedPosition]
                                earningStatementDetails.description = ssEarnings?.selectedItem
                                if (isSalaryTypeSalaried == true) {
                                    if ("Gross Earnings".equals(
                                            ssEarnings?.selectedItem,
                                            ignoreCase = true
                                        )
                                    ) {
                                        // For salaried employees, "Gross Earnings" is forced to
                                        // the flat-amount type. The check below then clears its
                                        // rate and hours, even though the list type may differ.
                                        earningStatementDetails.earningsType = 47L
                                    }
                                }
                            }

                            // A null type is treated as non-flat, so rate and hours are still read
                            // from the row.
                            if (earningStatementDetails.earningsType == null || earningStatementDetails.earningsType != 47L) {
                                val rate =
                                    v.findViewById<SpanEditText>(R.id.et_RatePerUnit)?.text?.toString()
                                        ?.trim()?.toFloatOrNull()

                                val setHours = v.findViewById<SpanEditText>(R.id.et_Unit)

                                val hours = setHours?.text?.toString()?.trim()

                                earningStatementDetails.rate = rate
                                earningStatementDetails.hours = hours?.toFloatOrNull()
                            } else {
                                earningStatementDetails.rate = null
                                earningStatementDetails.hours = null
                            }

                            // The amount is set only when the field passes the validity check.
                            // Otherwise it keeps whatever the new detail object starts with. A
                            // value that passes but does not parse still becomes null.
                            if (UtilsClass.isValidStringFromEditText(v.findViewById<SpanEditText>(R.id.et_Amount))) {
                                earningStatementDetails.earningsAmount =
                                    v.findViewById<SpanEditText>(R.id.et_Amount)
                                        ?.text?.toString()?.toFloatOrNull()
                            }

                            // The year-to-date amount follows the same rule as the amount: set
                            // only when the field is valid.
                            if (UtilsClass.isValidStringFromEditText(v.findViewById<SpanEditText?>(R.id.et_LastYTD))) {
                                earningStatementDetails.earningsAmountYtd =
                                    v.findViewById<SpanEditText?>(R.id.et_LastYTD)
                                        ?.text?.toString()?.toFloatOrNull()
                            }

                            listEmployeeEarningDetails.add(earningStatementDetails)
                        }
                    }
                    // Any exception in a row drops all collected rows, and null is returned.
                    return listEmployeeEarningDetails
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        // Null also covers a missing context or view, and a missing or empty earnings layout.
        return null
    }

}
