package com.pelmerex.se123paystubs.controller.create_paystub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.dashboard.HomeFragment
import com.pelmerex.se123paystubs.controller.earning_statement.contractor.ContractorEsControllerFragment
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.utils.PermissionUtils
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.crop.CropImage
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanAutoCompleteTextView
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTypeface
import java.util.Date

class PersonalDetailsFragment : Fragment() {
    var mainView: View? = null
    private var onActivityResultListenerListener: OnActivityResultListener? = null
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null
    private var paySlipId: Long? = null
    private var isMakeCorrection: Boolean = false
    private val writeCompanyRequestCode: Int
    private var companyLogoPath: String? = null
    private var companyLogoLocalPath: String? = null
    private var mContext: Context? = null

    private fun viewEmployee() {
        // Requires mContext to be set, and mirrors viewContractor by showing the employee sections
        // and withholding and hiding the contractor ones.
        mainView?.findViewById<SpanTextView>(R.id.tvHeadingUserType)?.text = mContext!!.resources.getString(R.string.employee_info)
        mainView?.findViewById<LinearLayout>(R.id.llEmployeeInfo)?.visibility = View.VISIBLE
        mainView?.findViewById<LinearLayout>(R.id.llContractorInfo)?.visibility = View.GONE
        mainView?.findViewById<LinearLayout>(R.id.ll_Withholding)?.visibility = View.VISIBLE
        mainView?.findViewById<View>(R.id.vEarning1)?.setBackgroundColor(ContextCompat.getColor(mContext!!,R.color.view_lite_grey))
        mainView?.findViewById<RadioGroup>(R.id.rgSalaryType)?.visibility = View.VISIBLE
    }

    private fun viewContractor() {
        // Requires mContext to be set; hides the employee sections, withholding and the salary
        // type group.
        mainView?.findViewById<SpanTextView>(R.id.tvHeadingUserType)?.text = mContext!!.resources.getString(R.string.contractor_info)
        mainView?.findViewById<LinearLayout>(R.id.llEmployeeInfo)?.visibility = View.GONE
        mainView?.findViewById<LinearLayout>(R.id.llContractorInfo)?.visibility = View.VISIBLE
        mainView?.findViewById<LinearLayout>(R.id.ll_Withholding)?.visibility = View.GONE
        mainView?.findViewById<View>(R.id.vEarning1)?.setBackgroundColor(ContextCompat.getColor(mContext!!,R.color.view_dark_grey))
        mainView?.findViewById<RadioGroup>(R.id.rgSalaryType)?.visibility = View.GONE
    }

    private fun nextStep() {
        activity?.let { UtilsClass.snackBar(it, getString(R.string.personalDetailsSaved)) }
        // Throws if mainView or the button is null. The snackbar shows even when neither radio
        // button is checked and nothing navigates.
        if(mainView?.findViewById<SpanRadioButton>(R.id.rbEmployee)?.isChecked!!) {
            withholdingClick()
        } else if(mainView?.findViewById<SpanRadioButton>(R.id.rbContractor)?.isChecked!!) {
            earningStatementInfoOnClick()
        }
    }

    private fun withholdingClick(){
        UtilsClass.beginFragmentTransaction(WithholdingFragment.fragmentInstance(paySlipId,paystubEmployeeInfoResponse,isMakeCorrection), fragmentManager, R.id.dashboardContainer)
    }

    private fun earningStatementInfoOnClick() {
        // An existing paystub opens the contractor controller with only its id; otherwise a new
        // contractor statement gets the loaded response and the correction flag.
        if (paySlipId != null)
            UtilsClass.beginFragmentTransaction(ContractorEsControllerFragment.fragmentInstance(paySlipId), fragmentManager, R.id.dashboardContainer)
        else UtilsClass.beginFragmentTransaction(EarningStatementContractor.fragmentInstance(paySlipId,paystubEmployeeInfoResponse,isMakeCorrection), fragmentManager, R.id.dashboardContainer)
    }

    private fun loadHomeFragment() {
        HomeFragment.fragmentInstance()?.let { UtilsClass.beginFragmentTransaction(it, fragmentManager, R.id.dashboardContainer) }
    }

    /**
     * Every check runs without returning early, so all invalid fields show their errors at once;
     * the result is false if any check failed.
     */
    private fun isValidCompanyInfoAndEmployeeOrContractorInfo(): Boolean {
        var bValid = true
        // EIN is optional; its format is checked only when the field has text.
        if (UtilsClass.isValidStringFromEditText(mainView?.findViewById<SpanEditText>(R.id.etEin))) {
            if (!UtilsClass.isValidEIN(mainView?.findViewById<SpanEditText>(R.id.etEin)?.text.toString())) {
                mainView?.findViewById<SpanEditText>(R.id.etEin)?.error = getString(R.string.validEIN)
                bValid = false
            }
        }
        // The address is required only while its field is visible.
        if (mainView?.findViewById<SpanEditText>(R.id.etCompanyAddress)?.visibility == View.VISIBLE && !UtilsClass.isValidStringFromEditText(mainView?.findViewById(R.id.etCompanyAddress))) {
            mainView?.findViewById<SpanEditText>(R.id.etCompanyAddress)?.error = getString(R.string.required)
            bValid = false
        }
        if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName))) {
            mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.error = mContext?.resources?.getString(R.string.required)
            bValid = false
        }
        // A selected position of -1 means nothing is chosen.
        if (mainView?.findViewById<SpanTypeface>(R.id.csTemplateType)?.selectedItemPosition == -1) {
            mainView?.findViewById<SpanTypeface>(R.id.csTemplateType)?.error = getString(R.string.required)
            bValid = false
        }
        // Throws if mainView or the button is null. If neither type is checked, only the company
        // fields are validated.
        if (mainView?.findViewById<SpanRadioButton>(R.id.rbEmployee)!!.isChecked) {
            if (mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.selectedItemPosition == -1) {
                mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.error = getString(R.string.required)
                bValid = false
            }
            if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName))) {
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)?.error = getString(R.string.required)
                bValid = false
            }
            if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById(R.id.etSSN))) {
                mainView?.findViewById<SpanEditText>(R.id.etSSN)?.error = getString(R.string.required)
                bValid = false
            }
            else{
                // A filled SSN must have more than three characters after trimming, so "123" is
                // rejected and "1234" passes.
                if(mainView?.findViewById<SpanEditText>(R.id.etSSN)?.text.toString().trim().length<=3) {
                    mainView?.findViewById<SpanEditText>(R.id.etSSN)?.error = getString(R.string.valid_ssn)
                    bValid = false
                }
            }
            if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById(R.id.etSalary))) {
                mainView?.findViewById<SpanEditText>(R.id.etSalary)?.error = getString(R.string.required)
                bValid = false
            }
        } else if(mainView?.findViewById<SpanRadioButton>(R.id.rbContractor)!!.isChecked) {
            if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName))) {
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName)?.error = mContext?.resources?.getString(R.string.required)
                bValid = false
            }
            if(UtilsClass.isValidStringFromEditText(mainView?.findViewById<SpanEditText>(R.id.etEinSSN))) {
                // EIN/SSN is optional for a contractor, but if filled it must have more than three
                // characters after trimming.
                if(mainView?.findViewById<SpanEditText>(R.id.etEinSSN)?.text.toString().trim().length<=3) {
                    mainView?.findViewById<SpanEditText>(R.id.etEinSSN)?.error = getString(R.string.valid_ein_or_ssn)
                    bValid = false
                }
            }
        }
        return bValid
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes not listed here are ignored.
        when (requestCode) {
            // crop result
            203 -> {
                try {
                    // The result is read before the result code is checked so its error is
                    // available in the failure branch. Other result codes, such as a cancel, do
                    // nothing, and any exception is only logged.
                    val result = CropImage.getActivityResult(data)
                    if (resultCode == Activity.RESULT_OK) {
                        saveCropImage(data)
                    } else if (resultCode == 204) {
                        UtilsClass.snackBar(mContext!!, "Cropping failed: " + result.error)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // This code is forwarded to the registered listener; with no listener set, the result
            // is dropped.
            2303 -> {
                try {
                    onActivityResultListenerListener?.onActivityResult(requestCode, resultCode, data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // confirm that we receive the permission
        if (grantResults.isNotEmpty() && requestCode == writeCompanyRequestCode) {
            if (PermissionUtils.isAllPermissionsGranted(mContext!!, permissions)) {
                pickImage()
            }
        }
    }

    private fun saveCropImage(data: Intent?) {
        try {
            val result = CropImage.getActivityResult(data)
            // Adding the current time in milliseconds gives each crop its own file name,
            // "CompanyLogo" + millis + ".png".
            val imagePrivateUri = S3Utils.saveToInternalStorage(mContext!!,
                "CompanyLogo" + Date().time + ".png".trim(),result.getBytes(context))
            // If the save returns no URI, the logo is cleared so no earlier logo stays on screen.
            if (imagePrivateUri != null) {
                setCompanyLogImage(imagePrivateUri.toString())
            } else {
                clearCompanyLogo()
            }
        } catch (e: Exception) {
            // Any exception while reading or saving the crop is reported with the file-too-large
            // message.
            Toast.makeText(mContext!!, R.string.file_too_large, Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }

    }

    private fun clearCompanyLogo() {
        companyLogoPath = null
        // Both paths are reset to null together, so neither keeps pointing at the removed logo.
        companyLogoLocalPath = companyLogoPath
        mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.text = null
        mainView?.findViewById<ImageView>(R.id.img_UploadLogo)?.visibility = View.VISIBLE
        mainView?.findViewById<ImageView>(R.id.imgUploadClose)?.visibility = View.GONE
        mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Receives results for the forwarded request code that this fragment does not handle itself.
     */
    interface OnActivityResultListener {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
