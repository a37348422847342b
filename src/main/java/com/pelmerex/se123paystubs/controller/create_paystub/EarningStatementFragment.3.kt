package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

class EarningStatementFragment : Fragment() {

  var mainView : View? = null
  var mContext: Context? = null
  private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null
  private var paySlipId : Long ? = null
  private var isDataChanged = false

	/**
	 * Adds one row per deduction to deductionListLayout without removing rows that are already
	 * there.
	 */
	private fun setDeductionLayout() {
    // Any exception stops the loop; rows added before it stay in the layout.
    try {
      if (paystubEmployeeInfoResponse == null)
        return
      val employeeDeductionDetails = getEmployeeDeductionDetailsFromResponse()
      if (employeeDeductionDetails.isNullOrEmpty())
        return

      for (i in employeeDeductionDetails.indices) {
        // Null entries, or a row layout that cannot be created, skip only that entry.
        val employeeDeductionDetail = employeeDeductionDetails.get(i) ?: continue
        val deductionLayout = getDeductionListLayout() ?: continue
        simpleSetText(
            deductionLayout.findViewById(R.id.et_DescriptionDeduction), employeeDeductionDetail.description)
        deductionLayout.findViewById<SpanEditText>(R.id.et_DescriptionDeduction)?.setSelection(0)
        roundOffSetText(deductionLayout.findViewById(R.id.et_CurrentDeduction), employeeDeductionDetail.amount)
        // Year-to-date amounts are filled from the response only while isDataChanged is false;
        // otherwise the field keeps whatever it already holds.
        if(!isDataChanged)
          roundOffSetText(deductionLayout.findViewById(R.id.et_YtdDeduction), employeeDeductionDetail.amountYtd)
        mainView?.findViewById<LinearLayout>(R.id.deductionListLayout)?.addView(deductionLayout)

        // Posted once per deduction row, so the tax-section refresh runs after each new row has
        // been added, and runs as many times as there are rows.
        Handler().post { setDeductionViewInTaxSection()}
        
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }

  /**
   * Rebuilds the time-off rows from the response, then shows or hides the add button and help text
   * to match the checkbox.
   */
  private fun setTimeOffPolicyLayout() {
    try {
      if (paystubEmployeeInfoResponse == null)
        return
      val employeeTimeOffPolicy = getEmployeeTimeOffPolicyFromResponse()
      if (employeeTimeOffPolicy.isNullOrEmpty())
        // An empty or null list returns before removeAllViews, so rows already shown stay on
        // screen.
        return
      //Removing previous views
      mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.removeAllViews()
      //Generating new time-off policies from the response
      for (i in employeeTimeOffPolicy.indices) {
        val employeeTimeOffDetail = employeeTimeOffPolicy.get(i) ?: continue
        val timeOffPolicyLayout = getAddTimeOffPolicy() ?: continue
        // Both lists are fetched again for every row; a null mContext throws here and ends the
        // loop.
        val timeOffPoliciesList = EarningStatementUtils.getTimeOffPoliciesList(mContext!!)
        val timeOffPoliciesIdList = EarningStatementUtils.getTimeOffPoliciesIdList(mContext!!)
        if (employeeTimeOffDetail.timeOffPolicyId != null) {
          timeOffPolicyLayout.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)?.setSelection(timeOffPoliciesIdList.indexOf(employeeTimeOffDetail.timeOffPolicyId!!))
        } else {
          timeOffPolicyLayout.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy)
            ?.setSelection(timeOffPoliciesList.indexOf("Custom Time-Off"))
          simpleSetText(timeOffPolicyLayout.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies), employeeTimeOffDetail.description)
          timeOffPolicyLayout.findViewById<SpanEditText>(R.id.et_DescriptionforTimeOffPolicies)?.setSelection(0)
          //If custom time-off policy is used, the spinner will have the selection but the layout will not be visible. So calling onItemSelected manually.
        }
        onTimeOffPolicySpinnerItemClick(timeOffPolicyLayout, timeOffPolicyLayout.findViewById<CustomSpinner>(R.id.spinnerTimeOffPolicy).selectedItemPosition)
        roundOffSetText(timeOffPolicyLayout.findViewById(R.id.et_StartingBalance), employeeTimeOffDetail.initialBalanceHours)
        roundOffSetText(timeOffPolicyLayout.findViewById(R.id.et_Hours_Used), employeeTimeOffDetail.usedHours)
        roundOffSetText(timeOffPolicyLayout.findViewById(R.id.et_HoursAccured), employeeTimeOffDetail.accruedHours)
        // Negative balances go through the minus formatter; null and non-negative values use the
        // plain one.
        if(employeeTimeOffDetail.availableBalanceHours!=null  && employeeTimeOffDetail.availableBalanceHours!!< 0 ) {
          roundOffSetTextforMinus(timeOffPolicyLayout.findViewById(R.id.tvAvailableBal), employeeTimeOffDetail.availableBalanceHours)
        } else
            roundOffSetText(timeOffPolicyLayout.findViewById(R.id.tvAvailableBal), employeeTimeOffDetail.availableBalanceHours)
        mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.addView(timeOffPolicyLayout)
      }
      // If the checkbox or mainView is missing, the !! throws. The catch below then skips the
      // visibility changes and the help-text check.
      if (mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isChecked!!) {
        mainView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.visibility = View.VISIBLE
        mainView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp)?.visibility = View.VISIBLE
      } else {
        mainView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.visibility = View.GONE
        mainView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp)?.visibility = View.GONE
      }

      //Check if help text can be shown or not
      UtilsClass.validateAddTimeOffPolicyHelpVisibility(mainView?.findViewById(R.id.tv_addTimeOffPolicyHelp), mainView?.findViewById(R.id.addTimeOffPolicyLayout))
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Fills the earnings rows from the response, or shows one blank row when editing an existing
   * paystub.
   */
  private fun setEarningsLayout() {
    try {
      //In case of edit paystub, we should start with a blank earnings layout and then append each item to it.
      mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.removeAllViews()
      // With a paySlipId set, the response earnings are ignored and exactly one blank row is
      // shown.
      if (paySlipId !=  null) {
        //This is editable paystub. Start with a blank view
        mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.addView(getDefaultEarningsViewNew(false, mainView?.findViewById<LinearLayout>(R.id.earningsLayout)))
        return
      }
      val employeeEarnings = getEmployeeEarningsDetailsFromResponse()
      if (employeeEarnings.isNullOrEmpty())
        return
      for (i in employeeEarnings.indices) {
        val employeeEarning = employeeEarnings.get(i) ?: continue
        // Only the first row passes false; every later row passes true.
        val earningsLayout = getDefaultEarningsViewNew(i > 0, mainView?.findViewById<LinearLayout>(R.id.earningsLayout)) ?: continue
        val earningsIdList = EarningStatementUtils.getEarningsIdList(mContext!!)
        if (employeeEarning.earningsId != null) {
          earningsLayout.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setSelection(earningsIdList.indexOf(employeeEarning.earningsId ?: 0L))
        } else {
          simpleSetText(earningsLayout.findViewById<SpanEditText>(R.id.et_DescriptionEarning), employeeEarning.description)
          earningsLayout.findViewById<SpanEditText>(R.id.et_DescriptionEarning)?.setSelection(0)
          // Type 47 rows select position 2 and later fill et_Amount; every other type selects
          // position 1, sets the unit spinner and later fills et_Unit with hours.
          if (employeeEarning.earningsType == 47L)
            earningsLayout.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setSelectedPosition(2)
          else {
            earningsLayout.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.setSelectedPosition(1)
            val earningTypeListOfUnits = EarningStatementUtils.getEarningTypeListOfUnitsList(mContext)
            earningsLayout.findViewById<SpanSpinner>(R.id.ssUnitSpinner)?.setSelection(earningTypeListOfUnits.indexOf(employeeEarning.earningsType ?: 0))
          }

        }

        //If custom earnings is used, the spinner will have the selection but the layout will not be visible. So calling onItemSelected manually.
        onEarningsSpinnerItemClick(earningsLayout, earningsLayout.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItemPosition)
        if (employeeEarning.earningsType == 47L)
          roundOffSetText(earningsLayout.findViewById(R.id.et_Amount), employeeEarning.earningsAmount)
        else
          roundOffSetText(earningsLayout.findViewById(R.id.et_Unit), employeeEarning.hours)

        if(!isDataChanged)
          roundOffSetText(earningsLayout.findViewById(R.id.et_LastYTD), employeeEarning.earningsAmountYtd)

        mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.addView(earningsLayout)

      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

}
