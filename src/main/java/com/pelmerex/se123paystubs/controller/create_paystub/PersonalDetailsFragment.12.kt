package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.EmployeeNameInfo
import com.pelmerex.se123paystubs.core.GetEmployeeDetailsbyEmployeeIdRequest
import com.pelmerex.se123paystubs.core.GetEmployeeDetailsbyEmployeeIdResponse
import com.pelmerex.se123paystubs.core.GetEmployeeNamesByIdRequest
import com.pelmerex.se123paystubs.core.GetEmployeeNamesByIdResponse
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_Business
import com.pelmerex.se123paystubs.core.eps_Employee
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.EmployeeDetailsRepository
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton
import com.pelmerex.se123paystubs.webservices.service_classes.GetEmployeeDetailsbyEmployeeId
import com.pelmerex.se123paystubs.webservices.service_classes.GetEmployeeNamesById
import java.util.UUID
import java.util.Vector

class PersonalDetailsFragment : Fragment() {

    private var mContext: Context? = null

    var mainView: View? = null

    private var epsBusinessDetailsList: List<eps_Business>? = null
    private var epsUser: eps_User? = null

    private var paySlipId: Long? = null
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null

    private fun callGetEmployeeNamesById(selectedBusinessId: String?) {
        // Returns quietly when context, user or business is missing, without touching the progress
        // bar.
        if (mContext == null || epsUser == null || epsUser?.userId.isNullOrEmpty() || selectedBusinessId.isNullOrEmpty()) {
            return
        }
        try {
            val getEmployeeNamesByIdRequest = GetEmployeeNamesByIdRequest()
            getEmployeeNamesByIdRequest.userId = epsUser?.userId
            getEmployeeNamesByIdRequest.businessId = selectedBusinessId
            // The !! throws if the view or radio button is missing. The catch below then swallows
            // it, and no request is sent.
            getEmployeeNamesByIdRequest.isContractor = mainView?.findViewById<SpanRadioButton>(R.id.rbContractor)?.isChecked!!
            // An existing paystub's employee info id goes into the request only while editing.
            // Otherwise the request's default is kept.
            if (paystubEmployeeInfoResponse != null) {
                getEmployeeNamesByIdRequest.paystubEmployeeInfoId =
                    if (paystubEmployeeInfoResponse?.employeePaystubDetails != null) paystubEmployeeInfoResponse?.employeePaystubDetails!!
                        .paystubEmployeeInfoId else null
            }

            val getEmployeeNamesById = GetEmployeeNamesById()
            getEmployeeNamesById.getEmployeeNamesById(mContext!!, getEmployeeNamesByIdRequest)
            getEmployeeNamesById.setOnResultListener(object : GetEmployeeNamesById.OnResultListener {
                override fun onResultFail(resultCode: Int, requestText: String?, errorMessage: String?, failResponse: String?) {
                    UtilsClass.responseError(mContext!!, resultCode, failResponse)
                    val progressBar = requireView().findViewById<ProgressBar?>(R.id.progressBar)
                    progressBar?.visibility = View.GONE
                }

                override fun onResultSuccess(getEpsEmployeeNamesByIdResponse: GetEmployeeNamesByIdResponse?) {
                    // The progress bar is hidden whether or not the response body is null.
                    mainView?.findViewById<ProgressBar?>(R.id.progressBar)?.let { it.visibility = View.GONE }
                    if (getEpsEmployeeNamesByIdResponse != null) {
                        // Rows are tagged with the contractor flag sent in the request, while the
                        // view choice below reads the radio button as it is now.
                        saveEmployeeDetailsInDb(
                            getEpsEmployeeNamesByIdResponse.employeeNameInfo,
                            getEmployeeNamesByIdRequest.isContractor
                        )
                        if (mainView?.findViewById<SpanRadioButton>(R.id.rbContractor)?.isChecked!!) {
                            viewContractor()
                        } else {
                            viewEmployee()
                        }
                    }
                }
            })
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    /**
     * Replaces the locally stored employee list with the names returned by the server. All rows
     * share the given contractor flag.
     */
    private fun saveEmployeeDetailsInDb(
        employeeList: Vector<EmployeeNameInfo?>?,
        isContractor: Boolean
    ) {
        if (employeeList == null || employeeList.isEmpty()) return

        // The table is cleared only once the list is known to be non-empty, so a null or empty
        // response keeps the previously stored employees. After that, the stored rows are exactly
        // the non-null entries of this response.
        EmployeeDetailsRepository.clearEmployeeTable(mContext!!)

        for (index in employeeList.indices) {
            // Null entries in the server list are skipped.
            employeeList[index]?.let { setData ->
                val employee = eps_Employee()
                if (epsUser?.UserId != null) employee.setUserId(epsUser?.UserId)
                employee.setBusinessId(setData.businessId)
                if (setData.paystubEmployeeInfoId.isNullOrEmpty()) {
                    // Entries without an id get a fresh random UUID so every stored row has one.
                    // The UUID differs on each run, so the same entry is not matched across
                    // refreshes.
                    employee.setPaystubEmployeeInfoId(UUID.randomUUID().toString())
                } else {
                    employee.setPaystubEmployeeInfoId(setData.paystubEmployeeInfoId!!)
                }
                employee.setPaystubCompanyInfoId(setData.paystubCompanyInfoId)
                employee.setIsContractor(isContractor)
                employee.setEmployeeName(setData.employeeName)
                employee.setEmployeeIdentificationNumber(setData.employeeIdentificationNumber)
                employee.setEmailAddress(setData.emailAddress)
                employee.setEmployeeID(setData.employeeId)
                employee.setSSN(setData.ssn)
                employee.setWagesAmount(setData.wagesAmount)

                employee.setCompensationType(setData.compensationType)
                employee.setSalary(setData.salary)
                employee.setSalaryType(setData.salaryType)

                employee.setPaystubTemplateId(setData.paystubTemplateId)
                employee.setIsDepositSlip(setData.isDepositSlip)

                // Address
                employee.setLocation(setData.location)
                employee.setAddress1(setData.address1)
                employee.setAddress2(setData.address2)
                employee.setCity(setData.city)
                employee.setStateId(setData.stateId)
                employee.setStateCode(setData.stateCode)
                employee.setState(setData.state)
                employee.setCountryCode(setData.countryCode)
                employee.setCountryId(setData.countryId)
                employee.setZipCode(setData.zipCode)
                employee.setIsManualAddress(setData.isManualAddress)
                employee.setIsForeignAddress(setData.isForeignAddress)

                if (setData.employeeFederalTaxInfo != null) {
                    // Tax details are stored as JSON text. When the source is null the field is
                    // left unset rather than overwritten.
                    employee.setEmployeeFederalTaxInfo(Gson().toJson(setData.employeeFederalTaxInfo))
                }
                if (setData.employeeStateTaxDetail != null) {
                    employee.setEmployeeStateTaxDetail(Gson().toJson(setData.employeeStateTaxDetail))
                }

                employee.setIsAdvanceFederalState(setData.isAdvanceFederalState)
                employee.setIsForeignAddress(setData.isForeignAddress)

                EmployeeDetailsRepository.insertOrUpdateEmployee(mContext!!, employee)
            }
        }
    }

    private fun validateForSingleBusiness() {
        try {
            // Auto-selection happens only on a fresh paystub (no loaded employee info and no
            // payslip id) for a signed-in user with exactly one business. Non-empty plus size <= 1
            // means size is 1, so index 0 below always exists.
            if (paystubEmployeeInfoResponse == null && paySlipId == null &&
                epsUser != null && epsUser?.userId.isNullOrEmpty().not() &&
                epsBusinessDetailsList.isNullOrEmpty().not() && epsBusinessDetailsList!!.size <= 1
            ) {
                validateOnCompanyNameItemClick(if (epsBusinessDetailsList != null) epsBusinessDetailsList!![0] else null)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    // 157 for hourly, 158 otherwise; null when the employee option is not checked
    private fun getSalaryTypeEnum(): Int? {
        return if (UtilsClass.isValidBoolean(mainView?.findViewById<SpanRadioButton>(R.id.rbEmployee)?.isChecked)) {
            if (UtilsClass.isValidBoolean(mainView?.findViewById<SpanRadioButton>(R.id.rbHourly)?.isChecked)) {
                157
            } else {
                158
            }
        } else null
    }


    private fun getEmployeeDetailsByEmployeeId(employeeId: String?) {
        try {
            UtilProgress.showProgress(
                mContext!!,
                mainView!!.findViewById<ProgressBar>(R.id.inviteFlowPaymentProgressBar),
                false
            )

            val getEmployeeDetailsbyEmployeeIdRequest = GetEmployeeDetailsbyEmployeeIdRequest()
            getEmployeeDetailsbyEmployeeIdRequest.employeeId = employeeId

            val getEmployeeDetailsbyEmployeeId = GetEmployeeDetailsbyEmployeeId()
            com.pelmerex.se123paystubs.webservices.service_classes.GetEmployeeDetailsbyEmployeeId(
                mContext!!,
                getEmployeeDetailsbyEmployeeIdRequest
            )
            getEmployeeDetailsbyEmployeeId.setOnResultListener(object :
                GetEmployeeDetailsbyEmployeeId.OnResultListener {
                override fun onResultSuccess(
                    getEmployeeDetailsbyEmployeeIdResponse: GetEmployeeDetailsbyEmployeeIdResponse?
                ) {
                    // A null success response is ignored, and any error while applying it is only
                    // logged.
                    if (getEmployeeDetailsbyEmployeeIdResponse != null) {
                        try {
                            getInfoFromRecentPaystub(getEmployeeDetailsbyEmployeeIdResponse)
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                }

                override fun onResultFail(
                    resultCode: Int,
                    requestText: String?,
                    errorMessage: String?,
                    failResponse: String?
                ) {
                    // Hides the progress bar shown at the start before reporting the error.
                    UtilProgress.hideProgress(
                        mContext!!,
                        mainView!!.findViewById<ProgressBar>(R.id.inviteFlowPaymentProgressBar)
                    )
                    UtilsClass.responseError(mContext!!, resultCode, failResponse)
                }
            })
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

}
