package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EmployeeDeductionDetail
import com.pelmerex.se123paystubs.core.EmployeeTimeOffDetails
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText

/**
 * Turns the editable deduction and time-off rows on this screen into detail objects.
 */
class EarningStatementFragment : Fragment() {
    var mContext: Context? = null
    var mainView: View? = null



    // Reads the deduction rows currently shown on screen into a detail list.
    private fun getEmployeeDeductionDetails(): MutableList<EmployeeDeductionDetail> {
        val employeeDeductionDetailList: MutableList<EmployeeDeductionDetail> = ArrayList()
        // Any exception, including a missing layout, aborts the scan; rows added before it are
        // still returned, so the result may be partial or empty.
        try {
            val layout = mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)
            val count = layout!!.childCount
            if (count > 0) {
                for (i in 0 until count) {
                    // Rows are read in layout child order, so the list keeps the on-screen order.
                    val child = layout.getChildAt(i)
                    if (child != null) {
                        val deductionDetail = EmployeeDeductionDetail()

                        val editText: SpanEditText? =
                            child.findViewById(R.id.et_DescriptionDeduction)
                        deductionDetail.description = editText?.text?.toString()
                        val editTextCurrent: SpanEditText? =
                            child.findViewById(R.id.et_CurrentDeduction)
                        // If the field is missing, the text becomes the string "null", which does
                        // not parse, so the amount ends up null, as it does for empty or
                        // non-numeric input.
                        deductionDetail.amount =
                            editTextCurrent?.text.toString().toFloatOrNull()

                        val editTextYtd: SpanEditText? = child.findViewById(R.id.et_YtdDeduction)
                        deductionDetail.amountYtd =
                            editTextYtd?.text.toString().toFloatOrNull()

                        // Adding static taxtype value
                        deductionDetail.taxType = 78

                        //adding values to list...
                        employeeDeductionDetailList.add(deductionDetail)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return employeeDeductionDetailList
    }

    // Reads the time-off policy rows currently shown on screen into a detail list.
    private fun getEmployeeTimeOffDetails(
        paystubEmployeeInfoId: String?
    ): MutableList<EmployeeTimeOffDetails> {
        val employeeTimeOffDetailList: MutableList<EmployeeTimeOffDetails> = ArrayList()
        // A null mContext throws here, before any row is read, so an empty list is returned.
        try {
            // Getting pre defined TimeOffPolicies Id List...
            val timeOffPoliciesIdList =
                EarningStatementUtils.getTimeOffPoliciesIdList(mContext!!)

            //  how many item in List...
            val layout = mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)
            val count = layout!!.childCount
            if (count > 0) {
                for (i in 0 until count) {
                    val child = layout.getChildAt(i)
                    if (child != null) {
                        //Getting spinner value from the layout....
                        val vacationTypeSpinner =
                            child.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)
                        // Read before the branch because the policy id list is indexed by this
                        // same position.
                        val position: Int = vacationTypeSpinner.selectedItemPosition
                        val employeeTimeOffDetailsObj = EmployeeTimeOffDetails()
                        if ("Custom Time-Off".equals(
                                child.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).selectedItem,
                                ignoreCase = true
                            )
                        ) {
                            // Custom rows have no predefined policy, so they take their
                            // description from free text instead.
                            employeeTimeOffDetailsObj.timeOffPolicyId = null
                            val descriptionForTimeOffPolicies =
                                child.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)
                            employeeTimeOffDetailsObj.description =
                                descriptionForTimeOffPolicies?.text?.toString()
                        } else {
                            // This relies on the spinner entries lining up with the id list. A
                            // position of -1 or one past its end throws, and no further rows are
                            // read.
                            employeeTimeOffDetailsObj.timeOffPolicyId =
                                timeOffPoliciesIdList[position]
                            employeeTimeOffDetailsObj.description =
                                child.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).selectedItem
                        }

                        //  set employee info id...
                        employeeTimeOffDetailsObj.paystubEmployeeInfoId =
                            paystubEmployeeInfoId
                        val et_StartingBalance =
                            child.findViewById<SpanEditText>(R.id.et_StartingBalance)
                        employeeTimeOffDetailsObj.initialBalanceHours =
                            et_StartingBalance?.text?.toString()?.toFloatOrNull()
                        val et_Hours_Used =
                            child.findViewById<SpanEditText>(R.id.et_Hours_Used)
                        employeeTimeOffDetailsObj.usedHours =
                            et_Hours_Used?.text?.toString()?.toFloatOrNull()
                        val etHoursAccured =
                            child.findViewById<SpanEditText>(R.id.et_HoursAccured)
                        employeeTimeOffDetailsObj.accruedHours =
                            etHoursAccured?.text?.toString()?.toFloatOrNull()
                        employeeTimeOffDetailList.add(employeeTimeOffDetailsObj)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return employeeTimeOffDetailList
    }

}
