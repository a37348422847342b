package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.repository.FederalTaxInfoRepository
import com.pelmerex.se123paystubs.utils.AlertPopUp
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.folding_animation.views.FoldingCell
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText

class EmployeeEsContentUtils(
    val employeeEsControllerFragment: EmployeeEsControllerFragment?,
    val mContext: Context,
    private val paySlipId:Long?,
    private val isDepositSlip: Boolean
) {

    var earningStatementView: View? = null
    private var stateCode: String? = null
    private var isEmployeePFML: Boolean = false
    var isAdvancedFederalAndState: Boolean = false









    //region Calculate values for salaried employee
    /**
     * Method used to set total amount for salaried employee with respect to the pay schedule and salary
     * Note: Total amount setup is only applicable for Salaried employee
     */
    private fun reloadTotalForSalaried(earningsLayout: LinearLayout?) {
        // A null layout or a non-salaried employee leaves every amount untouched.
        if (null != earningsLayout && isSalaryTypeSalaried()) {
            enableCalculateBtn()
            val earnChild = earningsLayout.childCount
            if (earnChild > 0) {
                val childCount = earningsLayout.childCount
                for (i in 0 until childCount)
                    setTotalAmountForSalaried(earningsLayout.getChildAt(i))
            }
            // Bottom values are recalculated only after every earnings row has its new total, so
            // they reflect all rows.
            calculateBottomValues()
        }
    }

    private fun setTotalAmountForSalaried(grossEarningsView: View?) {
        if (null == grossEarningsView) return
        val totalAmount = EarningStatementUtils.getTotalAmountForSalariedEmployee(
            earningStatementView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItem,
            getSalaryOfEmployee()
        )
        if (null != totalAmount) {
            roundOffSetText(grossEarningsView.findViewById<SpanEditText>(R.id.et_Amount), totalAmount)
        }else {
            val totalAmountTV = grossEarningsView.findViewById<SpanEditText>(R.id.et_Amount)
            totalAmountTV?.setText("")
        }
    }



    fun showAlertForPayDay(year: String?) {
        // A null or empty year shows no alert; otherwise the year replaces "@@year" in the
        // message.
        if (year.isNullOrEmpty()) return
        AlertPopUp(
            mContext,
            ContextCompat.getDrawable(mContext, R.drawable.warning),
            mContext.resources?.getString(R.string.alert),
            mContext.resources?.getString(R.string.payDayLessThan2020)
                ?.replace("@@year", year, false),
            null,
            mContext.resources?.getString(R.string.got_it)
        ).show()
    }

    private fun enterTaxManuallyCheckBoxChanges() {
        // update the stored federal tax info
        updateIsManualTax(UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax))

        // update child pay stubs from here
        val multiPayStubListLayout =
            employeeEsControllerFragment?.multiPayStubListLayout
        // With no child pay stubs the loop is skipped; otherwise every child gets the same
        // manual-tax flag as the parent.
        val multiPayStubListChildCount = multiPayStubListLayout?.childCount ?: 0
        if (multiPayStubListChildCount > 0) {
            for (i in 0 until multiPayStubListChildCount) {
                val view = multiPayStubListLayout?.getChildAt(i)
                val contentView =
                    FoldingCell.getContentView(view?.findViewById<FoldingCell>(R.id.folding_cell))
                // update tax manually
                EmployeeEsUtils.enterTaxManuallyCheckBoxChanges(
                    mContext,
                    stateCode,
                    contentView,
                    UtilsClass.isValidBoolean(employeeEsControllerFragment?.isManualTax),
                    isEmployeePFML,
                    isAdvancedFederalAndState
                )
            }
        }
    }



    private fun updateIsManualTax(isManualTax: Boolean) {
        // Without a pay slip id nothing is read or stored, so the manual-tax flag stays unsaved.
        if (paySlipId != null) {
            val federalTaxInfo = getFederalInfoFromDb()
            if (null != federalTaxInfo) {
                federalTaxInfo.isManualTax = isManualTax
                if (isManualTax) {
                    val oldFilingStatus = federalTaxInfo.filingStatus
                    // Switching to manual tax allows only "Single" or "Married"; any other
                    // non-empty filing status is reset to "Single", while a null or empty status
                    // is left as is.
                    if (!oldFilingStatus.isNullOrEmpty() && oldFilingStatus != "Single" && oldFilingStatus != "Married"){
                        federalTaxInfo.filingStatus = "Single"
                    }
                }
                FederalTaxInfoRepository.insertOrUpdateFederalTaxInfo(mContext, federalTaxInfo)
            }
        }
    }


    // endregion
    //region Add Check Number for Deposit slip
    private fun onAddDepositSlipCheckBoxClicked() {
        if (isDepositSlip) {
            earningStatementView?.findViewById<SpanEditText>(R.id.et_CheckNo)?.visibility = View.VISIBLE
        }else {
            // Hiding the check number also clears it, so a value typed earlier is not left behind
            // once this is not a deposit slip.
            earningStatementView?.findViewById<SpanEditText>(R.id.et_CheckNo)?.visibility = View.GONE
            simpleSetText(earningStatementView?.findViewById<SpanEditText>(R.id.et_CheckNo), "")
        }
    }
    //endregion
}
