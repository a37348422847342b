package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rengwuxian.materialedittext.MaterialEditText
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.create_paystub.EmployeePreviousPaystubYtdUtils
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilsClass

// Earning statement helpers: the text and pay-period title helpers, the show/hide
// and enable/disable logic for the calculate button, the tax section, and the
// expandable earnings and deduction layout.
object EmployeeEsUtils {

    var paySchedule : String? = null

    private var employeePreviousPaystubYtd : GetEmployeePreviousPaystubYtdResponse? = null

    private var stateCode: String? = null

    /**
     * If either the view or the value is null, the existing text is left untouched.
     */
    private fun roundOffSetText(textView: TextView?, input : Float?){
        if(textView != null && input != null){
            val roundedvalue = EarningStatementUtils.roundOffToTwoDecimalPlaces(input.toString())
            textView.text = roundedvalue
        }
    }

    /**
     * A previous paystub already carries its own YTD figures, so when one exists this view is left
     * unchanged. Otherwise the per-period amount is scaled by the pay period value. For example,
     * an input of 12.5 with a value of 4 gives 50.0, shown rounded to two decimals.
     */
    private fun roundOffSetTextForTaxSectionYtd(textView: TextView?, input : Float?, payDay : String?){
        if(input != null && textView != null){
            val isPreviousPaystubExist = EmployeePreviousPaystubYtdUtils.checkIsPreviousPaystubExist(employeePreviousPaystubYtd)
            if(isPreviousPaystubExist){
                return
            }
            val payPeriodValue = getPayPeriodValue(payDay)
            val value = input * payPeriodValue
            val roundedvalue = EarningStatementUtils.roundOffToTwoDecimalPlaces(value.toString())
            textView.text = roundedvalue
        }
    }

    /**
     * Any exception from the lookup is printed and turned into 0. A YTD computed from it then
     * shows as zero instead of crashing the screen.
     */
    private fun getPayPeriodValue(payDay: String?):Long{
        return try {
            EarningStatementUtils.getPayPeriodValue(true,payDay,paySchedule)
        } catch (e: Exception){
            e.printStackTrace()
            0
        }
    }

    /**
     * Blank or invalid text clears the result, so a stale title is not left behind.
     */
    fun titleUpdation(tv : TextView?, tvResult : TextView?) {
        if (tv != null && tvResult != null) {
            if (UtilsClass.isValidString(tv.text?.toString()?.trim())) {
                tvResult.text = tv.text?.toString()?.trim()
            } else {
                tvResult.text = ""
            }
        }
    }

    /**
     * Both ends must be valid to show "(start to end)". If only one is set, the title is cleared.
     */
    fun titlePayPeriod(tv_ppStart: TextView?, tv_ppEnd: TextView?, tvResult: TextView?) {
        if (tv_ppStart != null && tv_ppEnd != null && tvResult != null) {
            if (UtilsClass.isValidString(tv_ppStart.text?.toString()?.trim()) && UtilsClass.isValidString(tv_ppEnd.text?.toString()?.trim())) {
                tvResult.text =
                    "(" + tv_ppStart.text?.toString()?.trim() + " to " + tv_ppEnd.text?.toString()?.trim() + ")"
            } else {
                tvResult.text = ""
            }
        }
    }

    /**
     * The calculate button and the taxes/deduction section always get opposite visibility. When
     * tax is manual, isEnable is ignored and the section is shown.
     */
    fun enableOrDisableCalculateBtn(earningStatementView : View?, isManualTax : Boolean, isEnable : Boolean){
        if(isManualTax){
            earningStatementView?.findViewById<LinearLayout>(R.id.calculateBtnLayout)?.visibility = View.GONE
            earningStatementView?.findViewById<LinearLayout>(R.id.ll_TaxesDeductionSection)?.visibility = View.VISIBLE
        } else {
            if(isEnable){
                earningStatementView?.findViewById<LinearLayout>(R.id.calculateBtnLayout)?.visibility = View.VISIBLE
                earningStatementView?.findViewById<LinearLayout>(R.id.ll_TaxesDeductionSection)?.visibility = View.GONE
            } else {
                earningStatementView?.findViewById<LinearLayout>(R.id.calculateBtnLayout)?.visibility = View.GONE
                earningStatementView?.findViewById<LinearLayout>(R.id.ll_TaxesDeductionSection)?.visibility = View.VISIBLE
            }
        }
    }

    fun enterTaxManuallyCheckBoxChanges(
        mContext: Context?,
        stateCode: String?,
        earningStatementView: View?,
        isManualTax: Boolean,
        isEmployeePFML: Boolean,
        isAdvancedFederalAndState: Boolean
    ) {
        // This is stored before the null checks, so the latest state code is kept even when no
        // view work is done.
        this.stateCode = stateCode
        if(mContext == null || earningStatementView == null){
            return
        }
        changeTaxSectionViewForManualTax(mContext,stateCode,earningStatementView,isManualTax,isEmployeePFML,isAdvancedFederalAndState)
        // Manual tax always hides the calculate button. When not manual, the button is re-shown
        // only if it was already visible, so an already hidden button stays hidden.
        if(isManualTax) {
            enableOrDisableCalculateBtn(earningStatementView = earningStatementView,isManualTax,false)
        } else {
            if(earningStatementView.findViewById<LinearLayout>(R.id.calculateBtnLayout) != null && earningStatementView.findViewById<LinearLayout>(R.id.calculateBtnLayout).visibility == View.VISIBLE){
                enableOrDisableCalculateBtn(earningStatementView = earningStatementView,isManualTax,true)
            }
        }
    }

    private fun changeTaxSectionViewForManualTax(
        mContext : Context?,
        stateCode: String?,
        earningStatementView: View?,
        isManualTax: Boolean,
        isEmployeePFML: Boolean,
        isAdvancedFederalAndState: Boolean
    ) {
        if(mContext == null || earningStatementView == null){
            return
        }
        if (stateCode.isNullOrEmpty()) {
            return
        }
        // Only the first child of the tax section is updated. The field IDs carry a state suffix,
        // so the layout inflated there must match the state code.
        if(earningStatementView.findViewById<LinearLayout>(R.id.taxSectionLayout).childCount > 0){
            earningStatementView.findViewById<LinearLayout>(R.id.taxSectionLayout)?.getChildAt(0)?.run{
                // Employee PFML is shown when tax is manual or PFML applies, and hidden only when
                // neither is true.
                if (stateCode.equals("MA", ignoreCase = true)) {
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_MA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_MA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_MA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_EmployeePFMLCurrent_MA),isManualTax)
                    if(isManualTax){
                        findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility = View.VISIBLE
                    }
                    else {
                        if(isEmployeePFML) {
                            findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility = View.VISIBLE
                        } else {
                            findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility = View.GONE
                        }
                    }
                } else if (stateCode.equals("CA", ignoreCase = true)) {
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_CA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_CA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_CA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_SDICurrent_CA),isManualTax)
                    // CA and NY only force their extra rows visible here. Leaving manual mode does
                    // not hide them again in this method.
                    if(isManualTax){
                        findViewById<LinearLayout>(R.id.SDILayout_CA)?.visibility = View.VISIBLE
                    }
                } else if (stateCode.equals("NJ", ignoreCase = true)) {
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NJ),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NJ),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NJ),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_SDICurrent_NJ),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_fliCurrent_NJ),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_SUICurrent_NJ),isManualTax)
                } else if (stateCode.equals("NY", ignoreCase = true)) {
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NY),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NY),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NY),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_SDICurrent_NY),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_fliCurrent_NY),isManualTax)
                    if(isManualTax){
                        findViewById<LinearLayout>(R.id.SDILayout_NY)?.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.FLILayout_NY)?.visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility = View.GONE
                    }
                } else if (stateCode.equals("WA", ignoreCase = true)) {
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_WA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_WA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_SDICurrent_WA),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_fliCurrent_WA),isManualTax)
                    // WA hides its SDI and FLI rows in manual mode while their fields are still
                    // toggled.
                    if(isManualTax){
                        findViewById<LinearLayout>(R.id.SDILayout_WA)?.visibility = View.GONE
                        findViewById<LinearLayout>(R.id.FLILayout_WA)?.visibility = View.GONE
                    }
                } else {
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent),isManualTax)
                    setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent),isManualTax)
                    // In manual mode, state withholding is always editable. Otherwise, supported
                    // states lock it, and unsupported states allow it only with the advanced
                    // option. A state that is neither is left as it was.
                    if(isManualTax){
                        setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent),isManualTax)
                    } else {
                        if(ProjectEnums.isSupportedState(stateCode)) {
                            setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent),false)
                        } else if(ProjectEnums.isUnSupportedState(stateCode)) {
                            if(isAdvancedFederalAndState) {
                                setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent),true)
                            } else {
                                setEditTextEnableOrDisable(mContext, findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent),false)
                            }
                        }
                    }
                }
            }
        }
        // The employer PFML row follows the same rule as the employee row and is keyed on
        // isEmployeePFML.
        if (stateCode.equals("MA", ignoreCase = true)) {
            earningStatementView.findViewById<LinearLayout>(R.id.employerTaxListLayout)?.getChildAt(0)?.run {
                if(isManualTax){
                    findViewById<LinearLayout>(R.id.ll_EmployerPFMLLayout_MA)?.visibility = View.VISIBLE
                } else {
                    if(isEmployeePFML) {
                        findViewById<LinearLayout>(R.id.ll_EmployerPFMLLayout_MA)?.visibility = View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_EmployerPFMLLayout_MA)?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Editing is switched through focusability rather than isEnabled. The text therefore stays
     * black and readable in both states. Errors are printed and swallowed, so one bad field does
     * not stop the others.
     */
    private fun setEditTextEnableOrDisable(mContext: Context?,editText: MaterialEditText?, isEnable: Boolean){
        if(editText == null) return
        if(mContext == null) return
        try {
            editText.isFocusable = isEnable
            editText.isFocusableInTouchMode = isEnable
            editText.setTextColor(ContextCompat.getColor(mContext, R.color.Black));
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With isShowByDefault, the section is always expanded. Without it, each call toggles the
     * section. The arrow points up when expanded and down when collapsed.
     */
    fun showOrHideLayout(mContext: Context?, earningStatementView: View?, isShowByDefault: Boolean) {
        if(earningStatementView == null || mContext == null){
            return
        }
        val llEarningsTaxDeductionLayout = earningStatementView.findViewById<LinearLayout>(R.id.ll_EarningsTaxDeductionLayout)
        val ivShowHideMoreDetails = earningStatementView.findViewById<ImageView>(R.id.iv_ShowHideMoreDetails)
        if (llEarningsTaxDeductionLayout != null && ivShowHideMoreDetails != null) {
            if(isShowByDefault){
                llEarningsTaxDeductionLayout.visibility = View.VISIBLE
                ivShowHideMoreDetails.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.up_arrow))
            } else {
                if (llEarningsTaxDeductionLayout.visibility == View.VISIBLE) {
                    llEarningsTaxDeductionLayout.visibility = View.GONE
                    ivShowHideMoreDetails.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.down_arrow))
                } else {
                    llEarningsTaxDeductionLayout.visibility = View.VISIBLE
                    ivShowHideMoreDetails.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.up_arrow))
                }
            }
        }
    }
}
