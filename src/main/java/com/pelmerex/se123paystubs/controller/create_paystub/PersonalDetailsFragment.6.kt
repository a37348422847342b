package com.pelmerex.se123paystubs.controller.create_paystub

import android.Manifest
import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_Employee
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.CompanyInfoRepository
import com.pelmerex.se123paystubs.repository.EmployeeDetailsRepository
import com.pelmerex.se123paystubs.repository.EmployeeInfoRepository
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.crop.CropImage
import com.pelmerex.se123paystubs.utils.widget.crop.CropImageView
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanAutoCompleteTextView
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.webservices.APILibrary

class PersonalDetailsFragment : Fragment() {
    private var mContext: Context? = null
    internal var mainView: View? = null
    private var epsUser: eps_User? = null
    private var epsEmployeeInfo: eps_EmployeeInfo? = null
    internal var epsCompanyInfo: eps_CompanyInfo? = null
    private var paySlipId: Long? = null
    private var epsEmployeeDetailsList: List<eps_Employee>? = null
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null

    private val writeCompanyRequestCode: Int

    private fun employeeOrContractorDropDownItemClick(parent: AdapterView<*>?, position: Int) {
        try {
            // A null selection sets epsEmployeeInfo to null and skips filling the form. If the
            // item is not an eps_Employee, the cast throws before assignment, so the previous
            // epsEmployeeInfo is kept.
            epsEmployeeInfo = setEmployeeTableFromEmployee(parent?.adapter?.getItem(position) as eps_Employee?)
            if (epsEmployeeInfo != null) {
                setEmployeeInfoOrContractorDetails()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*Build the Employee or Contractor Info from the selected Employee*/
    private fun setEmployeeTableFromEmployee(epsEmployee: eps_Employee?): eps_EmployeeInfo? {
        if (epsEmployee == null) return null
        try {
            // Side effect: the deposit-slip checkbox is updated from the employee before the info
            // object is built, even if a later step throws.
            mainView?.findViewById<SpanCheckBox>(R.id.addDepositSlipChkBox)?.isChecked = UtilsClass.isValidBoolean(epsEmployee.isDepositSlip)
            val epsEmployeeInfo = eps_EmployeeInfo()
            epsEmployeeInfo.paystubEmployeeInfoId = epsEmployee.paystubEmployeeInfoId
            epsEmployeeInfo.businessId = epsEmployee.businessId
            epsEmployeeInfo.userId = epsUser?.userId
            epsEmployeeInfo.employeeIdentificationNumber = epsEmployee.employeeIdentificationNumber
            epsEmployeeInfo.employeeName = epsEmployee.employeeName
            epsEmployeeInfo.employeeID = epsEmployee.employeeID
            epsEmployeeInfo.ssn = epsEmployee.ssn
            // Uses wagesAmount whenever its truncated Int is zero or more, otherwise falls back to
            // salary, which may be null. Because truncation goes toward zero, -0.5 becomes 0 and
            // is still taken; 1500.75 is stored as "1500.75".
            epsEmployeeInfo.salary = if (epsEmployee.wagesAmount.toInt() >= 0) epsEmployee.wagesAmount.toString() else epsEmployee.salary?.toString()
            epsEmployeeInfo.salaryType = epsEmployee.salaryType
            epsEmployeeInfo.compensationType = epsEmployee.compensationType
            epsEmployeeInfo.isContractor = epsEmployee.isContractor
            epsEmployeeInfo.address1 = epsEmployee.address1
            epsEmployeeInfo.address2 = epsEmployee.address2
            epsEmployeeInfo.city = epsEmployee.city
            epsEmployeeInfo.stateCode = epsEmployee.stateCode
            epsEmployeeInfo.stateId = epsEmployee.stateId
            epsEmployeeInfo.countryCode = epsEmployee.countryCode
            epsEmployeeInfo.countryId = epsEmployee.countryId
            epsEmployeeInfo.zipCode = epsEmployee.zipCode
            // postalCode gets the same value as zipCode, so both fields always match after a
            // selection.
            epsEmployeeInfo.postalCode = epsEmployee.zipCode
            epsEmployeeInfo.isManualHomeAddress = epsEmployee.isManualAddress
            epsEmployeeInfo.isForeignAddress = epsEmployee.isForeignAddress
            epsEmployeeInfo.homeLocation = epsEmployee.location
            epsEmployeeInfo.state = epsEmployee.state
            return epsEmployeeInfo
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /*set Employee or Contractor Auto complete adapter base on contractor or Business*/
    private fun setAdapterForEmployeeOrContractor(autoCompleteTextView: SpanAutoCompleteTextView, isContractor: Boolean) {
        try {
            // The employee or contractor list is loaded only once a company name has been entered.
            if (mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.text != null && mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.text.toString().length > 0) {
                epsEmployeeDetailsList = EmployeeDetailsRepository.getEmployeeDetailsList(mContext!!, isContractor)
                // An empty or null list leaves any earlier adapter on the field.
                if (epsEmployeeDetailsList != null && epsEmployeeDetailsList!!.isNotEmpty()) {
                    val adapter = ArrayAdapter(mContext!!, R.layout.custom_spinner_view, epsEmployeeDetailsList!!.toMutableList())
                    // Filtering starts after two typed characters, but the full list is shown at
                    // once by showDropDown.
                    autoCompleteTextView.threshold = 2
                    autoCompleteTextView.setAdapter(adapter)
                    autoCompleteTextView.showDropDown()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //region Storage permission, image picking and address dialog
    /*Check and Request the storage Permission before picking an image*/
    private fun checkWriteAppPermission() {
        if (UtilsClass.checkExternalStorageWritable(mContext!!)) {
            pickImage()
        } else {
            // pickImage is not called on this path; the grant comes back under
            // writeCompanyRequestCode.
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), writeCompanyRequestCode)
        }
    }

    private fun pickImage() {
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this.context!!, this)
    }

    internal fun startActivityForResult(): Unit {
        // Only ID and ADDRESS are requested, and results are limited to the US. The result comes
        // back under request code 2303.
        val fields = listOf(Place.Field.ID, Place.Field.ADDRESS)
        val intent = Autocomplete.IntentBuilder(
                AutocompleteActivityMode.OVERLAY, fields).setCountry("US")
                .build(mContext!!);
        startActivityForResult(intent, 2303);

    }

    /*Show the Company Or Home Address dialog*/
    private fun showCompanyAndHomeAddressDialog(field: String) {
        // Places must be initialized before the autocomplete intent is built; the check keeps it
        // to a single initialization.
        if (!Places.isInitialized()) {
            Places.initialize(mContext!!, APILibrary.GOOGLE_API_KEY);
        }
        CompanyOrHomeAddressDialog(this, mContext!!, epsCompanyInfo, epsEmployeeInfo, field, object : CompanyOrHomeAddressDialog.ClickListeners {
            override fun onSaveHomeAddress(employeeInfo: eps_EmployeeInfo?) {
                mainView?.findViewById<SpanEditText>(R.id.etHomeAddress)?.setText(employeeInfo?.homeLocation)
                // Throws if etSalary is absent from mainView.
                mainView?.findViewById<SpanEditText>(R.id.etSalary)!!.requestFocus()
                epsEmployeeInfo = employeeInfo
            }

            override fun onSaveContractorHomeAddress(employeeInfo: eps_EmployeeInfo?) {
                mainView?.findViewById<SpanEditText>(R.id.etContractorHomeAddress)?.setText(employeeInfo?.homeLocation)
                epsEmployeeInfo = employeeInfo
            }

            override fun onSaveCompanyAddress(companyInfo: eps_CompanyInfo?) {
                mainView?.findViewById<SpanEditText>(R.id.etCompanyAddress)?.setText(companyInfo?.companyLocation)
                epsCompanyInfo = companyInfo
            }

            override fun onStartActivityForResult() {
                startActivityForResult()
            }
        }).show()
    }
    //endregion

    //region Save Company Info and employee Information Local and update API
    /*Save the Company Info locally, or update it through the API*/
    private fun saveCompanyInfoBtnOnClick() {
        try {
            if (isValidCompanyInfoAndEmployeeOrContractorInfo()) {
                // A null response means there is no existing record, so data is saved locally;
                // otherwise it is sent through the API.
                if (paystubEmployeeInfoResponse == null) {
                    saveCompanyInfoDetails()
                } else if (paystubEmployeeInfoResponse != null) {
                    updateApiRequest()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*Save CompanyInfoDetails*/
    private fun saveCompanyInfoDetails() {
        val companyInfo = getCompanyInfoModel()
        // The company row is written first so its returned id can be stamped on the employee row
        // as paySlipId.
        val insertedPayStubId = CompanyInfoRepository.insertOrUpdateCompanyInfo(mContext!!, companyInfo)
        paySlipId = insertedPayStubId
        saveEmployeeInfoDetails(insertedPayStubId)
    }

    /*Save Employee Or Contractor Info Details*/
    private fun saveEmployeeInfoDetails(payStubId: Long?) {
        val employeeInfo: eps_EmployeeInfo? = getEmployeeInfoModel()
        // Throws if getEmployeeInfoModel returns null. The company row is already saved by then,
        // and nextStep is not reached.
        employeeInfo!!.paySlipId = payStubId
        EmployeeInfoRepository.insertOrUpdateEmployeeInfo(mContext!!, employeeInfo)
        nextStep()
    }
    //endregion
}
