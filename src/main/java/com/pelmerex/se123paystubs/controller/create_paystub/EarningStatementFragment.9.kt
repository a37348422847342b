package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.rengwuxian.materialedittext.MaterialEditText
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.signin.SignInOrSignUpActivity
import com.pelmerex.se123paystubs.core.PayrollTaxes
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.FederalTaxInfoRepository
import com.pelmerex.se123paystubs.utils.AlertPopUp
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText

class EarningStatementFragment : Fragment() {

    internal var mainView : View? = null
    internal var mContext : Context? = null
    /**
     * While null, updateIsManualTax persists nothing.
     */
    private var paySlipId : Long? = null
    /**
     * Null means taxes have not been fetched; preview fetches them before saving.
     */
    private var payrollTaxes : PayrollTaxes? = null
    private var epsUser: eps_User? = null
    private var stateCode : String = ""
    /**
     * Only consulted for states in the unsupported list, to keep state withholding editable.
     */
    internal var isAdvancedFederalAndState = false
    /**
     * Keeps the MA PFML rows visible when tax is not manual.
     */
    private var isEmployeePFML = false
    private var isDepositSlip = false

    private fun reloadTotalForSalaried(earningsLayout: LinearLayout?) {
        // Only salaried pay types get an amount filled in. A null layout is ignored.
        if (earningsLayout == null || !isSalaryTypeSalaried())
            return

        // Amounts are about to change, so taxes must be calculated again.
        enableOrDisableCalculateBtn(true)

        // set the salaried amount on every earnings row
        if (earningsLayout.childCount > 0) {
            for (i in 0 until earningsLayout.childCount) {
                setTotalAmountForSalaried(earningsLayout.getChildAt(i))
            }
        }

        // recalculate the totals at the bottom
        calculateBottomValues()
    }

    private fun setTotalAmountForSalaried(grossEarningsView: View?) {

        if (grossEarningsView == null) return

            val totalAmountForSalariedEmployee =
                    EarningStatementUtils.getTotalAmountForSalariedEmployee(mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItem,
                    getSalaryOfEmployee())

            // When no total can be derived from the pay schedule and salary, the amount is cleared
            // rather than left stale.
            if (totalAmountForSalariedEmployee != null) {
                roundOffSetText(grossEarningsView.findViewById<SpanEditText>(R.id.et_Amount), totalAmountForSalariedEmployee)
            } else
                grossEarningsView.findViewById<SpanEditText>(R.id.et_Amount)?.setText("")
    }

    internal fun showAlertForPayDay(year: String?) {
        // A null or empty year shows no alert. The year replaces the "@@year" placeholder in the
        // message.
        if (year.isNullOrEmpty()) return
        // Throws if mContext is null.
        val package_manager = mContext!!

        val okBtnTxt = getString(R.string.got_it)
        val alertDrawable = ContextCompat.getDrawable(package_manager, R.drawable.warning)
        val title = getString(R.string.alert)
        val payDate = getString(R.string.payDayLessThan2020)
        val message = payDate.replace("@@year", year)

        val alertPopUp = AlertPopUp(package_manager, alertDrawable, title, message,
                null, okBtnTxt)

        alertPopUp.show()
    }

    private fun previewPayStubBtnOnClick() {

        // A visible calculate button means taxes for the current inputs have not been calculated.
        // Preview is blocked here, and the message depends on whether inputs are valid.
        if (mainView?.findViewById<LinearLayout>(R.id.calculateBtnLayout)?.visibility == View.VISIBLE) {
            if (!isValidInputs(true)) {
                showAlertToFillAllMandatoryFields(true)
            } else {
                showAlertForTaxesNotCalculated()
            }
            return
        }

        if (!isValidInputs(false)) {
            showAlertToFillAllMandatoryFields(false)
            return
        }
        // With no signed-in user, sign-in starts with request code 1000. Nothing is saved on this
        // path.
        if (epsUser == null) {
            val sendIntent = Intent(mContext!!,
                    SignInOrSignUpActivity::class.java)
            sendIntent.putExtra("isFromEarning", true)
            startActivityForResult(sendIntent, 1000)
        } else {

            // Manual tax drops any fetched payrollTaxes before saving. Switching back to automatic
            // then finds null and fetches again.
            if (isManualTax()) {
                payrollTaxes = null
                callSaveApi()
            } else {
                if (payrollTaxes == null) {
                    callGetPayrollTaxesApi(true)
                } else
                    callSaveApi()
            }
        }
    }

    private fun showAlertToFillAllMandatoryFields(isCalculation : Boolean) {
        // okBtnTxt is passed as the message text. It stays empty unless the alert is for
        // calculation.
        var okBtnTxt = ""
        if (isCalculation) {
            okBtnTxt = getString(R.string.calculate_taxes_before_preview)
        }
        val package_manager = mContext

        val alertDrawable = ContextCompat.getDrawable(package_manager!!, R.drawable.warning)

        val fillAllMandatoryFields = getString(R.string.fill_mandatory_fields_alert)
        val okTxt = getString(R.string.got_it)

        val alertPopUp = AlertPopUp(package_manager, alertDrawable, fillAllMandatoryFields,
                okBtnTxt, null, okTxt)

        alertPopUp.show()
        // The listener is set after show(), and both handlers do nothing.
        alertPopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
            override fun onYesBtnClick() {
            }

            override fun onNoBtnClick() {
            }
        })
    }

    private fun showAlertForManualTax() {
        val package_manager = mContext

        val noBtnText = getString(R.string.no)
        val yesBtnText = getString(R.string.yes)
        val alertMessageForManualCheckBox = getString(R.string.alert_manual_tax)

        val alertPopUp = AlertPopUp(package_manager!!, null, null, alertMessageForManualCheckBox,
                noBtnText, yesBtnText)

        alertPopUp.show()
        alertPopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
            // Both buttons set the checkbox explicitly and then rerun the tax section update. This
            // keeps the view, the button and the stored flag in step.
            override fun onYesBtnClick() {
                alertPopUp.dismiss()
                mainView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.isChecked = true
                enterTaxManuallyCheckBoxChanges()
            }

            override fun onNoBtnClick() {
                alertPopUp.dismiss()
                mainView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.isChecked = false
                enterTaxManuallyCheckBoxChanges()
            }
        })
    }

    private fun enterTaxManuallyCheckBoxChanges() {
        changeTaxSectionViewForManualTax()
        if (isManualTax()) {
            // Manual taxes need no calculation, so the calculate button is disabled. Automatic tax
            // re-enables it so taxes can be recalculated.
            enableOrDisableCalculateBtn(false)
        } else {
            enableOrDisableCalculateBtn(true)
        }
    }

    private fun isManualTax() : Boolean {
        try {
            // The `!!` throws when the view or checkbox is missing. The catch turns that into
            // false, so a missing checkbox counts as automatic tax.
            if (mainView?.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)?.isChecked!!) {
                return true
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun changeTaxSectionViewForManualTax() {
        val isManualTax = isManualTax()
        updateIsManualTax(isManualTax)
        // Unlike isManualTax, this `!!` is not caught. It throws if mainView or taxSectionLayout
        // is null. Only child 0 of the tax section is updated.
        val childCount = mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout)?.childCount!!
        if (childCount > 0) {
            val taxViewChild = mainView?.findViewById<LinearLayout>(R.id.taxSectionLayout)?.getChildAt(0)

            if (taxViewChild != null) {
                // The state match ignores case. An empty or unlisted code falls into the final
                // branch, which uses the field IDs without a state suffix.
                if (stateCode.equals("DE", true)) {

                    // FICA - Medicare
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_DE), isManualTax)
                    // FICA Social Security#
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_DE), isManualTax)
                    // Federal Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_DE), isManualTax)
                    // State Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_DE), isManualTax)

                    // DE manual tax hides the city tax row. It is not shown again in this method.
                    if (isManualTax)
                        taxViewChild.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_DE)?.visibility = View.GONE
                }
                else if (stateCode.equals("MA", true)) {

                    // FICA - Medicare
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_MA), isManualTax)
                    // FICA Social Security#
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_MA), isManualTax)
                    // Federal Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA), isManualTax)
                    // State Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_MA), isManualTax)
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_EmployeePFMLCurrent_MA), isManualTax)

                    // The employee PFML row shows under manual tax or when isEmployeePFML is set,
                    // and is hidden otherwise.
                    if (isManualTax) {
                        taxViewChild.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility = View.VISIBLE
                    } else if (isEmployeePFML) {
                        taxViewChild.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility = View.VISIBLE
                    } else
                        taxViewChild.findViewById<LinearLayout>(R.id.ll_EmployeePFMLLayout_MA)?.visibility = View.GONE
                }
                else if (stateCode.equals("CA", true)) {

                    // FICA - Medicare
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_CA), isManualTax)
                    // FICA Social Security#
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_CA), isManualTax)
                    // Federal Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA), isManualTax)
                    // State Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_CA), isManualTax)

                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_CA), isManualTax)

                    // The CA SDI row is only made visible here, never hidden.
                    if (isManualTax) {
                        taxViewChild.findViewById<LinearLayout>(R.id.SDILayout_CA)?.visibility = View.VISIBLE
                    }
                }
                else if (stateCode.equals("NJ", true)) {

                    // FICA - Medicare
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NJ), isManualTax)
                    // FICA Social Security#
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NJ), isManualTax)
                    // Federal Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ), isManualTax)
                    // State Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NJ), isManualTax)

                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_NJ), isManualTax)
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_fliCurrent_NJ), isManualTax)
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_SUICurrent_NJ), isManualTax)
                }
                else if (stateCode.equals("NY", true)) {

                    // FICA - Medicare
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NY), isManualTax)
                    // FICA Social Security#
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NY), isManualTax)
                    // Federal Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY), isManualTax)
                    // State Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NY), isManualTax)

                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_NY), isManualTax)
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_fliCurrent_NY), isManualTax)

                    // NY manual tax shows the SDI and FLI rows and hides the city tax row.
                    if (isManualTax) {
                        taxViewChild.findViewById<LinearLayout>(R.id.SDILayout_NY)?.visibility = View.VISIBLE
                        taxViewChild.findViewById<LinearLayout>(R.id.FLILayout_NY)?.visibility = View.VISIBLE
                        taxViewChild.findViewById<LinearLayout>(R.id.ll_CityTaxLayout_NY)?.visibility = View.GONE
                    }
                }
                else if (stateCode.equals("WA", true)) {

                    // FICA - Medicare
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_WA), isManualTax)
                    // FICA Social Security#
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_WA), isManualTax)
                    // Federal Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA), isManualTax)

                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_SDICurrent_WA), isManualTax)
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_fliCurrent_WA), isManualTax)

                    // WA has no state withholding field. Manual tax enables the SDI and FLI fields
                    // but hides their rows.
                    if (isManualTax) {
                        taxViewChild.findViewById<LinearLayout>(R.id.SDILayout_WA)?.visibility = View.GONE
                        taxViewChild.findViewById<LinearLayout>(R.id.FLILayout_WA)?.visibility = View.GONE
                    }
                }
                else {
                    // FICA - Medicare
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent), isManualTax)
                    // FICA Social Security#
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent), isManualTax)
                    // Federal Withholding Tax
                    setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent), isManualTax)

                    // In manual mode, state withholding is always editable. Otherwise it depends
                    // on the state lists. A code in neither list leaves the field as it was.
                    if (isManualTax) {
                        // State Withholding Tax
                        setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent), isManualTax)
                    } else {

                        // state withholding stays editable only for unsupported states with advanced federal and state

                        if (ProjectEnums.isSupportedState(stateCode)) {
                            // State Withholding Tax
                            setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent), false)
                        } else if (ProjectEnums.isUnSupportedState(stateCode)) {
                            // For unsupported states, state withholding stays editable only when
                            // advanced federal and state is on.
                            if (isAdvancedFederalAndState) {
                                // State Withholding Tax
                                setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent), true)
                            } else {
                                // State Withholding Tax
                                setEditTextEnableOrDisable(taxViewChild.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent), false)
                            }
                        }
                    }
                }
            }
        }

        // The employer PFML row in MA follows the same rule as the employee row. It lives in the
        // first child of employerTaxListLayout, not the tax section.
        if (stateCode.equals("MA", true)) {
            val taxViewChild = mainView?.findViewById<LinearLayout>(R.id.employerTaxListLayout)?.getChildAt(0)
            if (taxViewChild != null) {
                if (isManualTax) {
                    taxViewChild.findViewById<LinearLayout>(R.id.ll_EmployerPFMLLayout_MA)?.visibility = View.VISIBLE
                } else if (isEmployeePFML) {
                    taxViewChild.findViewById<LinearLayout>(R.id.ll_EmployerPFMLLayout_MA)?.visibility = View.VISIBLE
                } else
                    taxViewChild.findViewById<LinearLayout>(R.id.ll_EmployerPFMLLayout_MA)?.visibility = View.GONE
            }
        }
    }

    /**
     * Writes only when paySlipId is set and a stored federal record exists. Otherwise the manual
     * flag is not persisted.
     */
    private fun updateIsManualTax(isManualTax : Boolean) {
        if (paySlipId != null) {
            val eps_federalTaxInfo = getFederalInfoFromDb()
            if (eps_federalTaxInfo != null) {
                eps_federalTaxInfo.setIsManualTax(isManualTax)
                // Manual entry only allows "Single" or "Married". Any other non-empty status is
                // rewritten, e.g. "Head of Household" becomes "Single". The match is
                // case-sensitive, so "single" is also rewritten. An empty or null status is kept.
                if (isManualTax) {
                    val filingStatus = eps_federalTaxInfo.filingStatus
                    if (!filingStatus.isNullOrEmpty()
                            && filingStatus != "Single"
                            && filingStatus != "Married") {
                        eps_federalTaxInfo.filingStatus = "Single"
                    }
                }
                FederalTaxInfoRepository.insertOrUpdateFederalTaxInfo(mContext!!,
                        eps_federalTaxInfo)
            }
        }
    }

    private fun onAddDepositSlipCheckBoxClicked() {
        // Unchecking hides the check number and also clears it, so a hidden value is not kept.
        if (isDepositSlip) {
            mainView?.findViewById<SpanEditText>(R.id.et_CheckNo)?.visibility = View.VISIBLE
        } else {
            mainView?.findViewById<SpanEditText>(R.id.et_CheckNo)?.visibility = View.GONE
            simpleSetText(mainView?.findViewById<SpanEditText>(R.id.et_CheckNo), "")
        }
    }
}
