package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EmployeeEarningStatementDetails
import com.pelmerex.se123paystubs.core.EmployeeEarningsDetail
import com.pelmerex.se123paystubs.core.EmployeeFederalTaxDetails
import com.pelmerex.se123paystubs.core.EmployeeStateTaxDetails
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_FederalTaxInfo
import com.pelmerex.se123paystubs.core.eps_StateTaxInfo
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import java.util.concurrent.ExecutionException

class EarningStatementFragment : Fragment() {
    var mainView: View? = null
    var mContext: Context? = null

    var isFormW42020: Boolean = false
    var isAdvancedFederalAndState = false
    private var isStateDisabilityInsurance = false

    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null
    private var stateId = 0
    private var stateCode = ""

    @Throws(InterruptedException::class, ExecutionException::class)
    private fun getEmployeeEarningsDetails(): List<EmployeeEarningsDetail>? {
        val listEmployeeEarningsDetail = mutableListOf<EmployeeEarningsDetail>()

        val earningsTypeList = EarningStatementUtils.getEarningTypeList(mContext!!)
        val earningIdList = EarningStatementUtils.getEarningsIdList(mContext!!)

        // With no rows in the earnings layout the method returns null instead of an empty list, so
        // callers must treat null as having no earnings.
        val earningLoopSize : Int = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount ?: 0

        if(earningLoopSize>0) {

            try {
                val viewListEarnings = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)?.childCount!!
                for (i in 0..viewListEarnings - 1) {
                    val viewListEarnings = mainView?.findViewById<LinearLayout>(R.id.earningsLayout)
                        ?.getChildAt(i)
                    // Null children are skipped, so the result can hold fewer entries than the
                    // layout has rows.
                    if (viewListEarnings != null) {

                        val spinnerEarningsSpinner =
                            viewListEarnings.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItemPosition ?: 0

                        val employeeEarningsDetail = EmployeeEarningsDetail()

                        if ("Custom Earnings(Flat Amount)".equals(
                                viewListEarnings.findViewById<SpanSpinner>(
                                    R.id.ssEarningsSpinner
                                )?.selectedItem, true
                            )
                        ) {
                            employeeEarningsDetail.earningsId = null
                            employeeEarningsDetail.earningsType = 47
                            val et_Description =
                                viewListEarnings.findViewById<SpanEditText>(R.id.et_DescriptionEarning)
                            employeeEarningsDetail.description = et_Description?.text?.toString()

                        } else if ("Custom Earnings".equals(
                                viewListEarnings.findViewById<SpanSpinner>(
                                    R.id.ssEarningsSpinner
                                )?.selectedItem, true
                            )
                        ) {
                            employeeEarningsDetail.earningsId = null
                            val spinnerUnitsSpinner =
                                viewListEarnings.findViewById<SpanSpinner>(R.id.ssUnitSpinner)?.selectedItemPosition ?: 0

                            // The unit spinner position picks the earnings type, so custom
                            // earnings take their type from the chosen unit.
                            employeeEarningsDetail.earningsType =
                                EarningStatementUtils.getEarningTypeListOfUnitsList(mContext)[spinnerUnitsSpinner]
                            val et_Description =
                                viewListEarnings.findViewById<SpanEditText>(R.id.et_DescriptionEarning)
                            employeeEarningsDetail.description = et_Description?.text?.toString()
                        } else {
                            // The spinner position indexes both lists directly, so the spinner
                            // entries must stay in the same order as the id and type lists.
                            employeeEarningsDetail.earningsId = earningIdList[spinnerEarningsSpinner]
                            employeeEarningsDetail.earningsType =
                                earningsTypeList[spinnerEarningsSpinner]

                            employeeEarningsDetail.description =
                                viewListEarnings.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)?.selectedItem

                        }


                        // Type 47, which the flat-amount branch sets, carries no rate or hours;
                        // every other type reads them from the row.
                        if (employeeEarningsDetail.earningsType != null && employeeEarningsDetail.earningsType == 47L) {
                            //when custom earnings(flat amount)
                            employeeEarningsDetail.rate = null
                            employeeEarningsDetail.hours = null
                        } else {

                            val et_RatePerUnit =
                                viewListEarnings.findViewById<SpanEditText>(R.id.et_RatePerUnit)
                            // A blank or non-numeric entry becomes null instead of throwing, so
                            // that row is still added.
                            employeeEarningsDetail.rate = et_RatePerUnit?.text?.toString()?.trim()
                                ?.toFloatOrNull()

                            val et_Unit = viewListEarnings.findViewById<SpanEditText>(R.id.et_Unit)
                            employeeEarningsDetail.hours =
                                et_Unit?.text?.toString()?.trim()?.toFloatOrNull()
                        }
                        //--- When amount not empty

                        if (UtilsClass.isValidStringFromEditText(
                                viewListEarnings.findViewById<SpanEditText>(
                                    R.id.et_Amount
                                )
                            )
                        ) {
                            // When the amount field fails the check, earningsAmount keeps its
                            // default; text that passes but is not a number still gives null.
                            val et_Amount =
                                viewListEarnings.findViewById<SpanEditText>(R.id.et_Amount)
                            employeeEarningsDetail.earningsAmount =
                                et_Amount?.text?.toString()?.toFloatOrNull()
                        }

                        //--- When YTD not empty
                        if (UtilsClass.isValidStringFromEditText(
                                viewListEarnings.findViewById<SpanEditText>(
                                    R.id.et_LastYTD
                                )
                            )
                        ) {
                            val et_LastYTD =
                                viewListEarnings.findViewById<SpanEditText>(R.id.et_LastYTD)
                            employeeEarningsDetail.earningsAmountYtd =
                                et_LastYTD?.text?.toString()?.toFloatOrNull()

                        }



                        listEmployeeEarningsDetail.add(employeeEarningsDetail)
                    }
                }
            } catch (e: Exception) {

                // An exception on any row, such as a spinner position beyond the id or type lists,
                // discards every row collected so far and returns null.
                e.printStackTrace()
                return null
            }

        }else{
            return null

        }

        return listEmployeeEarningsDetail
    }


    private fun getEmployeeStateTaxDetails(): EmployeeStateTaxDetails {

        var details = EmployeeStateTaxDetails()
        try {
            // Stored or response state details are used only in advanced mode without manual tax;
            // otherwise the result carries just the state, its id and the supplemental flags.
            if (isAdvancedFederalAndState && !isManualTax()) {
                val stateTaxInfoFromDb = getStateInfoFromDb()
                if (stateTaxInfoFromDb != null) {
                    details.totalAllowances = stateTaxInfoFromDb.totalAllowances
                    details.additionalAllowances = stateTaxInfoFromDb.additionalAllowances
                    details.additionalWithholdingAmount =
                        stateTaxInfoFromDb.additionalWithholdingAmount
                    details.filingStatus = ProjectEnums.getStateTaxesFilingStatusEnumId(
                        stateCode,
                        stateTaxInfoFromDb.filingStatus
                    )
                    // Personal allowances are converted only when present; a null leaves the
                    // default in place.
                    if (stateTaxInfoFromDb.personalAllowances != null)
                        details.personalAllowances = ProjectEnums.getGaPersonalAllowance(
                            stateTaxInfoFromDb.personalAllowances!!
                        )
                    // A null flag counts as false.
                    details.stateDisability = stateTaxInfoFromDb.isStateDisabilityInsurance == true
                    details.isFamilyLeaveBenefit = stateTaxInfoFromDb.isFamilyLeaveBenefit
                    details.residentCity = stateTaxInfoFromDb.residentCity
                    details.cityAdditionalWithholdingAmount =
                        stateTaxInfoFromDb.cityAdditionalWithholdingAmount
                    details.reducedWithholdingAmount = stateTaxInfoFromDb.reducedWithholdingAmount
                    details.rate = stateTaxInfoFromDb.rate
                    details.percentageRate = stateTaxInfoFromDb.percentageRate
                    details.stateWithholdingRateId = stateTaxInfoFromDb.stateWithholdingRateId
                    details.isExempt = stateTaxInfoFromDb.isExempt

                    // These exemption flags are copied for MA only.
                    if ("MA".equals(stateCode, true)) {

                        details.isHeadofHouseholdExemption =
                            stateTaxInfoFromDb.isHeadofHouseholdExemption
                        details.isEmployeePFML = stateTaxInfoFromDb.isEmployeePFML
                        details.isSpouseBlindnessExemption =
                            stateTaxInfoFromDb.isSpouseBlindnessExemption
                        details.isPersonalBlindnessExemption =
                            stateTaxInfoFromDb.isPersonalBlindnessExemption
                        details.isEmployerFamilyExemption =
                            stateTaxInfoFromDb.isEmployerFamilyExemption
                        details.isEmployeeFamilyExemption =
                            stateTaxInfoFromDb.isEmployeeFamilyExemption
                        details.isEmployerMedicalExemption =
                            stateTaxInfoFromDb.isEmployerMedicalExemption
                        details.isEmployeeMedicalExemption =
                            stateTaxInfoFromDb.isEmployeeMedicalExemption
                        details.isFullTimeStudentExemption =
                            stateTaxInfoFromDb.isFullTimeStudentExemption
                    }

                } else if (paystubEmployeeInfoResponse != null) {
                    // The response replaces the whole object; the state code and id are set
                    // afterwards, so they also apply to it.
                    details = getEmployeeStateTaxDetailsFromResponse()!!
                }
            }


            details.stateCode = stateCode
            details.stateId = stateId

            details.isSupplementalTax = (!isAdvancedFederalAndState && !isManualTax())

            if (isManualTax()) {
                details.isSupplementalTax = true

            } else if (!isAdvancedFederalAndState) {
                details.isSupplementalTax = true
            }

            // In supplemental mode these flags come from the state code alone and replace any
            // values copied from the database: disability for CA and NY, family leave for NY, PFML
            // for MA.
            if (details.isSupplementalTax) {
                details.stateDisability =
                    "CA".equals(stateCode, true) || "NY".equals(stateCode, true)
                details.isFamilyLeaveBenefit = "NY".equals(stateCode, true)
                details.isEmployeePFML = "MA".equals(stateCode, true)
            }
        } catch (e: Exception) {
            // A failure returns the details as filled so far, which may lack the state code and
            // id.
            e.printStackTrace()
        }


        return details
    }

    private fun getEmployeeFederalTaxDetails(): EmployeeFederalTaxDetails? {
        val details = EmployeeFederalTaxDetails()
        try {

            val federalTaxInfoFromDb = getFederalInfoFromDb()
            if (federalTaxInfoFromDb != null) {
                // Manual tax keeps only the withholding amount and the normal filing status;
                // deductions, dependents and allowances are left unset.
                if (isManualTax()) {
                    details.additionalWithholdingAmount =
                        federalTaxInfoFromDb.additionalWithholdingAmount
                    details.filingStatus =
                        ProjectEnums.getFederalTaxesFilingStatusNormal(federalTaxInfoFromDb.filingStatus)

                } else {
                    details.additionalWithholdingAmount =
                        federalTaxInfoFromDb.additionalWithholdingAmount
                    details.deductionAmount = federalTaxInfoFromDb.deductionAmount
                    details.dependentAmount = federalTaxInfoFromDb.dependentAmount
                    details.totalAllowances = federalTaxInfoFromDb.totalAllowances
                    details.isTwoJobs = federalTaxInfoFromDb.isTwoJobs == true
                    details.isSimilarPayJobs = federalTaxInfoFromDb.isSimilarPayJobs == true
                    details.isFormW42020 = federalTaxInfoFromDb.isFormW42020 == true
                    // The W-4 2020 flag picks the filing status table only in advanced mode;
                    // outside it the normal table is used.
                    if (isAdvancedFederalAndState) {
                        if (details.isFormW42020) {
                            details.filingStatus =
                                ProjectEnums.getFederalTaxesFilingStatus2020(federalTaxInfoFromDb.filingStatus!!)
                        } else {
                            details.filingStatus =
                                ProjectEnums.getFederalTaxesFilingStatus2019(federalTaxInfoFromDb.filingStatus!!)
                        }
                    } else {
                        details.filingStatus =
                            ProjectEnums.getFederalTaxesFilingStatusNormal(federalTaxInfoFromDb.filingStatus!!)
                    }
                    details.otherIncomeAmount = federalTaxInfoFromDb.otherIncomeAmount

                }

            } else if (paystubEmployeeInfoResponse != null) {
                val detailsFromResponse = getEmployeeFederalTaxDetailsFromResponse()

                if (isManualTax()) {
                    // Manual tax keeps only the withholding amount; other filing statuses fall back to 14
                    details.additionalWithholdingAmount = detailsFromResponse?.additionalWithholdingAmount
                    // A null response also takes status 14, since its filing status compares
                    // unequal to both values.
                    if (detailsFromResponse?.filingStatus != 14 && detailsFromResponse?.filingStatus != 16)
                        details.filingStatus = 14
                    return details
                }
                // Without manual tax the response object is returned as it is, and may be null.
                return detailsFromResponse
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // If the stored data throws, for instance on a null filing status, the partly filled
        // details are returned.
        return details
    }

    private fun getEmployeeEarningStatementDetailsList(isCalculation: Boolean): ArrayList<EmployeeEarningStatementDetails>? {
        val employeeEarningStatementDetails =
            getFirstPayStubEmployeeEarningStatementDetails(isCalculation)

        // Only a single statement is wrapped; a null statement gives a null list, not an empty
        // one.
        if (employeeEarningStatementDetails != null) {
            val endingStatementList = arrayListOf<EmployeeEarningStatementDetails>()
            endingStatementList.add(0, employeeEarningStatementDetails)
            return endingStatementList
        } else {
            return null
        }


    }


}
