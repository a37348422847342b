package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EmployeeDeductionDetail
import com.pelmerex.se123paystubs.core.EmployeeEarningStatementDetails
import com.pelmerex.se123paystubs.core.PayrollTaxes
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText

class EmployeeEsUtils {

    companion object {
        /**
         * Shared by every instance of this class; the check number is read from the view only
         * while this is true.
         */
        private var isDepositSlip = false
    }

    /*  Function for check required deduction layout with all view validation */
    private fun isValidDeductionsLayout(mContext: Context?, earningStatementView: View?): Boolean {
        if (mContext == null) return false
        if (earningStatementView == null) return false

        // Stays true until a field fails. Every field of every row is still checked, so each empty
        // field gets its own "required" error, not just the first.
        var isValid = true
        var viewCount = 0

        try {
            // If the deduction layout is absent, the `!!` throws, the catch below returns true,
            // and a screen without that layout counts as valid.
            viewCount = earningStatementView.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!
            // No deduction rows means nothing to validate.
            if (viewCount <= 0) return true

            viewCount = earningStatementView.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }

        for (index in 0 until viewCount) {

            var childView: View? = null

            try {
                childView = earningStatementView.findViewById<LinearLayout?>(R.id.deductionListLayout)?.getChildAt(index)
            } catch (e: Exception) {
                e.printStackTrace()
                // If a row cannot be read, the result gathered so far is returned and later rows
                // are not checked.
                return isValid
            }

            childView?.let { view ->

                if (!try {
                        UtilsClass.isValidStringFromEditText(view.findViewById(R.id.et_DescriptionDeduction))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return isValid
                    }
                ) {
                    isValid = try {
                        view.findViewById<SpanEditText>(R.id.et_DescriptionDeduction)?.let()
                        {
                            it?.error = "${mContext.resources.getString(R.string.required)}"
                        }
                        false
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If the error cannot be shown on the field, the layout is treated as
                        // invalid.
                        return false
                    }
                }

                if (!try {
                        UtilsClass.isValidStringFromEditText(view.findViewById(R.id.et_CurrentDeduction))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return isValid
                    }
                ) {
                    isValid = try {
                        view.findViewById<SpanEditText>(R.id.et_CurrentDeduction)?.let()
                        {
                            it?.error = "${mContext.resources.getString(R.string.required)}"
                        }
                        false
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false
                    }
                }

                if (!try {
                        UtilsClass.isValidStringFromEditText(view.findViewById(R.id.et_YtdDeduction))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return isValid
                    }
                ) {
                    isValid = try {
                        view.findViewById<SpanEditText>(R.id.et_YtdDeduction)?.let()
                        {
                            it?.error = "${mContext.resources.getString(R.string.required)}"
                        }
                        false
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false
                    }
                }
            }
        }

        return isValid
    }

    /*  Function for get earning statement details which prepare from the earning statement view  */
    fun getEmployeeEarningStatementDetails(
        mContext: Context,
        isCalculation: Boolean,
        earningStatementView: View?,
        isSalaryTypeSalaried: Boolean,
        payrollTaxes: PayrollTaxes?
    ): EmployeeEarningStatementDetails? {
        if (earningStatementView == null)
            return null
        try {
            val employeeEarningsDetails = EmployeeEarningStatementDetails()

            // A calculation pass collects only earnings, time off, flags and dates. Taxes,
            // deductions and the tax ids are gathered only when this is false.
            if (!isCalculation) {
                employeeEarningsDetails.employeePaystubTaxes =
                    getEmployeePaystubTaxes(
                        earningStatementView,
                        payrollTaxes?.employeePaystubTax
                    )
                employeeEarningsDetails.employeeDeductionDetails =
                    getEmployeeDeductionDetails(earningStatementView)
                payrollTaxes?.uniqueId?.let {
                    employeeEarningsDetails.symmetryUniqueId = payrollTaxes.uniqueId
                }

                // An empty or null list leaves the object's own logIds value unchanged.
                if (payrollTaxes?.logIds?.isNotEmpty() == true)
                    employeeEarningsDetails.logIds = payrollTaxes.logIds!!

                payrollTaxes?.symmetryTaxInfoHeaderId?.let {
                    employeeEarningsDetails.symmetryTaxInfoHeaderId =
                        payrollTaxes.symmetryTaxInfoHeaderId
                }
            }
            employeeEarningsDetails.employeeEarningsDetails =
                getEmployeeEarningsDetails(mContext, earningStatementView, isSalaryTypeSalaried)

            // If the checkbox is missing, the time-off flag keeps the object's default value.
            if (earningStatementView.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy) != null) {
                val isAddTimeOff =
                    earningStatementView.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy).isChecked
                employeeEarningsDetails.setIsAddTimeOff(isAddTimeOff)
            }

            employeeEarningsDetails.employeeTimeOffDetails =
                getEmployeeTimeOffDetails(mContext,earningStatementView)

            // This lookup has no null check. Without the checkbox it throws, and the catch makes
            // the whole method return null.
            val addAdditionDeduction = earningStatementView.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox).isChecked
            employeeEarningsDetails.setIsAddAdditionDeduction(addAdditionDeduction)

            if (isDepositSlip)
                employeeEarningsDetails.checkNo = earningStatementView.findViewById<SpanEditText>(R.id.et_CheckNo)?.text.toString().trim()

            employeeEarningsDetails.payrollFrequency = earningStatementView.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition
            employeeEarningsDetails.payPeriodStartDateText = DateUtils.convertMMddyyyy(earningStatementView.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.text.toString().trim())
            employeeEarningsDetails.payPeriodEndDateText = DateUtils.convertMMddyyyy(earningStatementView.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.text.toString().trim())
            employeeEarningsDetails.payDateText = DateUtils.convertMMddyyyy(earningStatementView.findViewById<SpanEditText>(R.id.et_PayDay)?.text.toString().trim())
            employeeEarningsDetails.payrollFrequency = earningStatementView.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition
            employeeEarningsDetails.paystubNo = earningStatementView.findViewById<SpanEditText>(R.id.et_StubNo)?.text.toString().trim()

            return employeeEarningsDetails
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /*   Function for prepare required deduction details list */
    private fun getEmployeeDeductionDetails(earningStatementView: View?): List<EmployeeDeductionDetail>? {
        if (earningStatementView == null)
            return null

        val listEmployeeDeductionDetail: MutableList<EmployeeDeductionDetail> =
            ArrayList<EmployeeDeductionDetail>()
        var viewCount = 0
        try {
            // A missing layout throws here and is caught, so the caller gets an empty list instead
            // of null.
            viewCount = earningStatementView.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!
            if (viewCount <= 0) return listEmployeeDeductionDetail

            viewCount = earningStatementView.findViewById<LinearLayout>(R.id.deductionListLayout)?.childCount!!

            // Rows are read in on-screen order. If one row throws, the rows already added are
            // still returned.
            for (index in 0 until viewCount) {
                var childView: View? = null

                childView = earningStatementView.findViewById<LinearLayout?>(R.id.deductionListLayout)
                    ?.getChildAt(index)

                childView?.let { view ->

                    val employeeDeduction = EmployeeDeductionDetail()
                    employeeDeduction.description =
                        view.findViewById<SpanEditText>(R.id.et_DescriptionDeduction)?.text?.toString()
                    // A field that is empty or not a number gives a null amount. For example,
                    // "12.50" becomes 12.5f and "" becomes null.
                    employeeDeduction.amount =
                        view.findViewById<SpanEditText>(R.id.et_CurrentDeduction)?.text.toString()
                            .toFloatOrNull()
                    employeeDeduction.amountYtd =
                        view.findViewById<SpanEditText>(R.id.et_YtdDeduction)?.text.toString()
                            .toFloatOrNull()
                    // Every deduction row built here gets the same taxType.
                    employeeDeduction.taxType = 78

                    listEmployeeDeductionDetail.add(employeeDeduction)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return listEmployeeDeductionDetail
    }


}
