package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.rengwuxian.materialedittext.MaterialEditText
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EmployeePaystubTaxes
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.EarningStatementUtils

/**
 * Fragment for the earning statement screen. It adds the tax section view and fills its tax fields
 * from the paystub employee info response, using the field set for the current state code.
 */
class EarningStatementFragment : Fragment() {

    var mainView: View? = null
    var mContext: Context? = null

    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null
    /**
     * This is lateinit, so reading it before getActiveUser() has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var epsUser: eps_User
    /**
     * Any value that matches none of the state codes in setTaxSectionView, including this initial
     * one, fills the generic unsuffixed tax fields.
     */
    private var stateCode: String = ""


    /**
     * Creates the employee paystub taxes section view, adds it to the tax section layout
     * and fills its state-specific tax fields from the employee info response.
     */
    private fun setTaxSectionView(){
        // Any exception thrown while filling is caught and printed. Fields set before the failure
        // keep their values, and the ones after it stay unfilled.
        try {
            val taxSectionView: View? = getTaxSectionView()
            val taxSectionLayout: LinearLayout? = mainView?.findViewById(R.id.taxSectionLayout)
            // The section is added before the data checks, so it is attached even when the
            // response or the taxes are null and nothing gets filled.
            taxSectionLayout?.addView(taxSectionView)
            // The null check on taxSectionView also lets it be smart-cast, so every branch below
            // can call findViewById on it directly.
            if (paystubEmployeeInfoResponse != null && taxSectionView != null) {
                var employeePaystubTaxes: EmployeePaystubTaxes? = getEmployeePaystubTaxesFromResponse()
                // With no taxes object, the section stays attached but all its fields stay
                // unfilled.
                if (employeePaystubTaxes == null)
                    return
                // Each branch compares with ignoreCase = true, so "de" and "De" pick the same
                // branch as "DE". Every branch looks up IDs with its own state suffix.
                // findViewById returns null for any ID that is not in taxSectionView's hierarchy,
                // so the branch chosen here must match the fields that view actually contains.
                when {
                    // DE and NY are the only branches that fill city tax.
                    stateCode.equals("DE",true) -> {
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_DE), employeePaystubTaxes.employeeCityTax)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_DE), employeePaystubTaxes.employeeCityTaxYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_DE), employeePaystubTaxes.employeeMedicareAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_DE), employeePaystubTaxes.employeeMedicareAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_DE), employeePaystubTaxes.employeeSocialSecurityAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_DE), employeePaystubTaxes.employeeSocialSecurityAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_DE), employeePaystubTaxes.employeeFederalTaxAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_DE), employeePaystubTaxes.employeeFederalTaxAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_DE), employeePaystubTaxes.employeeStateWithholdingAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_DE), employeePaystubTaxes.employeeStateWithholdingAmountYtd)

                    }
                    // The MA branch fills the family leave fields from employeeFamilyLeaveBenefit,
                    // the same source that NJ, NY and WA use for their fli fields.
                    stateCode.equals("MA",true) -> {
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_EmployeePFMLCurrent_MA), employeePaystubTaxes.employeeFamilyLeaveBenefit)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_EmployeePFMLYtd_MA), employeePaystubTaxes.employeeFamilyLeaveBenefitYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_MA), employeePaystubTaxes.employeeMedicareAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_MA), employeePaystubTaxes.employeeMedicareAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_MA), employeePaystubTaxes.employeeSocialSecurityAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_MA), employeePaystubTaxes.employeeSocialSecurityAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_MA), employeePaystubTaxes.employeeFederalTaxAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_MA), employeePaystubTaxes.employeeFederalTaxAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_MA), employeePaystubTaxes.employeeStateWithholdingAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_MA), employeePaystubTaxes.employeeStateWithholdingAmountYtd)
                    }
                    // CA fills SDI but has no family leave fields.
                    stateCode.equals("CA",true) -> {
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_SDICurrent_CA), employeePaystubTaxes.stateDisabilityInsurance)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_SDIYtd_CA), employeePaystubTaxes.stateDisabilityInsuranceYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_CA), employeePaystubTaxes.employeeMedicareAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_CA), employeePaystubTaxes.employeeMedicareAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_CA), employeePaystubTaxes.employeeSocialSecurityAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_CA), employeePaystubTaxes.employeeSocialSecurityAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_CA), employeePaystubTaxes.employeeFederalTaxAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_CA), employeePaystubTaxes.employeeFederalTaxAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_CA), employeePaystubTaxes.employeeStateWithholdingAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_CA), employeePaystubTaxes.employeeStateWithholdingAmountYtd)
                    }
                    // NJ is the only branch that fills state unemployment insurance (SUI), and it
                    // fills the most fields, fourteen in all.
                    stateCode.equals("NJ",true) -> {
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NJ), employeePaystubTaxes.employeeMedicareAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NJ), employeePaystubTaxes.employeeMedicareAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NJ), employeePaystubTaxes.employeeSocialSecurityAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NJ), employeePaystubTaxes.employeeSocialSecurityAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NJ), employeePaystubTaxes.employeeFederalTaxAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NJ), employeePaystubTaxes.employeeFederalTaxAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NJ), employeePaystubTaxes.employeeStateWithholdingAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NJ), employeePaystubTaxes.employeeStateWithholdingAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_SDICurrent_NJ), employeePaystubTaxes.stateDisabilityInsurance)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_SDIYtd_NJ), employeePaystubTaxes.stateDisabilityInsuranceYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_fliCurrent_NJ), employeePaystubTaxes.employeeFamilyLeaveBenefit)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_fliYtd_NJ), employeePaystubTaxes.employeeFamilyLeaveBenefitYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_SUICurrent_NJ), employeePaystubTaxes.employeeStateUnemploymentInsurance)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_SUIYtd_NJ), employeePaystubTaxes.employeeStateUnemploymentInsuranceYtd)
                    }
                    stateCode.equals("NY",true) -> {
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_CityTaxCurrent_NY), employeePaystubTaxes.employeeCityTax)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_CityTaxYtd_NY), employeePaystubTaxes.employeeCityTaxYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_fliCurrent_NY), employeePaystubTaxes.employeeFamilyLeaveBenefit)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_fliYtd_NY), employeePaystubTaxes.employeeFamilyLeaveBenefitYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_SDICurrent_NY), employeePaystubTaxes.stateDisabilityInsurance)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_SDIYtd_NY), employeePaystubTaxes.stateDisabilityInsuranceYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_NY), employeePaystubTaxes.employeeMedicareAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_NY), employeePaystubTaxes.employeeMedicareAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_NY), employeePaystubTaxes.employeeSocialSecurityAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_NY), employeePaystubTaxes.employeeSocialSecurityAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_NY), employeePaystubTaxes.employeeFederalTaxAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_NY), employeePaystubTaxes.employeeFederalTaxAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent_NY), employeePaystubTaxes.employeeStateWithholdingAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd_NY), employeePaystubTaxes.employeeStateWithholdingAmountYtd)
                    }
                    // WA fills family leave, SDI, FICA and federal withholding, but it writes no
                    // state withholding fields.
                    stateCode.equals("WA",true) -> {
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_fliCurrent_WA), employeePaystubTaxes.employeeFamilyLeaveBenefit)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_fliYtd_WA), employeePaystubTaxes.employeeFamilyLeaveBenefitYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_SDICurrent_WA), employeePaystubTaxes.stateDisabilityInsurance)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_SDIYtd_WA), employeePaystubTaxes.stateDisabilityInsuranceYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent_WA), employeePaystubTaxes.employeeMedicareAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd_WA), employeePaystubTaxes.employeeMedicareAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent_WA), employeePaystubTaxes.employeeSocialSecurityAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd_WA), employeePaystubTaxes.employeeSocialSecurityAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent_WA), employeePaystubTaxes.employeeFederalTaxAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd_WA), employeePaystubTaxes.employeeFederalTaxAmountYtd)
                    }
                    else -> {
                        // The fallback covers every other state code and fills only FICA Medicare,
                        // Social Security, federal withholding and state withholding, each as
                        // current and YTD.
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareCurrent), employeePaystubTaxes.employeeMedicareAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaMedicareYtd), employeePaystubTaxes.employeeMedicareAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityCurrent), employeePaystubTaxes.employeeSocialSecurityAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FicaSocialSecurityYtd), employeePaystubTaxes.employeeSocialSecurityAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingCurrent), employeePaystubTaxes.employeeFederalTaxAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_FederalWithholdingYtd), employeePaystubTaxes.employeeFederalTaxAmountYtd)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingCurrent), employeePaystubTaxes.employeeStateWithholdingAmount)
                        roundOffSetText(taxSectionView.findViewById<MaterialEditText>(R.id.et_StateWithholdingYtd), employeePaystubTaxes.employeeStateWithholdingAmountYtd)
                    }
                }
            }
        } catch (e:Exception){
            e.printStackTrace()
        }
    }
    private fun getActiveUser() {
        // mContext!! throws NullPointerException if the context has not been set before this call.
        epsUser = UserRepository.getActiveUserDetail(mContext!!)
    }
    /**
     * Attaches a watcher to an earnings YTD field. On each edit, the watcher runs decimal
     * validation, enables the calculate button and recomputes the bottom values. A null field is
     * ignored.
     */
    private fun setYtdTextWatcherForEarnings(earningsYtdEditText: EditText?) {
        if (earningsYtdEditText == null)
            return
        var watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun afterTextChanged(s: Editable?) { }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // While the field is not focusable, text changes (for example, text set from code)
                // skip validation and recalculation entirely.
                if(!earningsYtdEditText.isFocusable){
                    println("returned YTD")
                    return
                }
                // The watcher passes itself along with the field.
                EarningStatementUtils.decimalPointValidationTextWatcher(earningsYtdEditText,this)
                // Any accepted edit re-enables the calculate button before the bottom values are
                // recomputed.
                enableOrDisableCalculateBtn(true)
                calculateBottomValues()
            }
        }
        earningsYtdEditText.addTextChangedListener(watcher)
        // The same watcher instance is handed to the focus listener, so both listeners work with
        // one object rather than two separate watchers.
        setFocusChangeListenerForDecimalValue(earningsYtdEditText, watcher)
    }
}
