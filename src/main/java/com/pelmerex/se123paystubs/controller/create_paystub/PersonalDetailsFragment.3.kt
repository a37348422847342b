package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.core.eps_PaystubTemplate
import com.pelmerex.se123paystubs.repository.PaystubTemplateRepository
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanAutoCompleteTextView
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTypeface
import com.pelmerex.se123paystubs.webservices.APILibrary
import java.io.File

// Fills the personal details screen with company, employee and contractor
// information, and handles the company logo.
class PersonalDetailsFragment : Fragment() {

    private var mContext: Context? = null
    private var epsPayStubTemplates: List<eps_PaystubTemplate>? = null
    private var compensationTypeList: ArrayList<String>? = null

    internal var mainView: View? = null
    private var epsEmployeeInfo: eps_EmployeeInfo? = null
    private var companyLogoPath: String? = null

    private fun setCompanyInfoDetails(epsCompanyInfo: eps_CompanyInfo?) {
        if (epsCompanyInfo != null) {
            try {
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.setText(epsCompanyInfo.companyName)
                setCompanyAddressAdapter(epsCompanyInfo.businessId)
                if (UtilsClass.isValidString(epsCompanyInfo.EIN)) {
                    var EIN = ""
                    epsCompanyInfo.EIN?.replace("[-]".toRegex(), "")
                    if (epsCompanyInfo.EIN?.contains("-")!!) {
                        EIN = epsCompanyInfo.EIN!!
                    } else {
                        // Insert a dash after the first two digits
                        for (c in epsCompanyInfo.EIN!!.indices) {
                            // This inserts a dash before index 2. For example, "123456789" becomes
                            // "12-3456789".
                            if (c == 2) {
                                EIN = "$EIN-" + epsCompanyInfo.EIN!![c]
                            } else {
                                EIN = EIN.trim() + epsCompanyInfo.EIN!![c]
                            }
                        }
                    }
                    mainView?.findViewById<SpanEditText>(R.id.etEin)?.setText(EIN)
                }
                // If the fragment has no context, this throws. The catch below then skips every
                // field that follows, while fields already set stay filled.
                val paystubTemplate = PaystubTemplateRepository.getPaystubTemplateById(mContext!!, epsCompanyInfo.paystubTemplateId)
                // The template is selected only when its id is no greater than the number of
                // loaded templates.
                if (paystubTemplate != null && epsCompanyInfo.paystubTemplateId != null && epsPayStubTemplates != null && epsCompanyInfo.paystubTemplateId!! <= epsPayStubTemplates?.size!!) {
                    mainView?.findViewById<SpanTypeface>(R.id.csTemplateType)?.setSelectionByString(paystubTemplate.templateName)
                }
                mainView?.findViewById<SpanCheckBox>(R.id.addDepositSlipChkBox)?.isChecked = epsCompanyInfo.isDepositSlip
                mainView?.findViewById<SpanEditText>(R.id.etCompanyAddress)?.setText(epsCompanyInfo.companyLocation)
                // setting the logo
                if (epsCompanyInfo.companyLogoPath != null && UtilsClass.isValidString(epsCompanyInfo.companyLogoPath)) {
                    //check if file exist on path or not then request the image
                    val imgFile = File(epsCompanyInfo.companyLogoPath)
                    // A path that exists on the device is loaded from disk. Otherwise it is
                    // treated as a remote key and fetched as a thumbnail.
                    if (imgFile.exists()) {
                        setCompanyLogImage(epsCompanyInfo.companyLogoPath!!)
                    } else {
                        setThumbnailCompanyLogo(epsCompanyInfo.companyLogoPath!!)
                    }
                } else {
                    clearCompanyLogo()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setThumbnailCompanyLogo(companyLogoPath: String?) {
        try {
            // Only paths containing '/' are loaded. The last segment becomes the displayed file
            // name, for example "logos/a.png" gives "a.png".
            if (companyLogoPath != null && companyLogoPath.contains('/')) {
                val arr = companyLogoPath.split("/")
                val name = arr[arr.size - 1]
                Glide.with(mContext!!)
                        .load("https://s3.amazonaws.com/" + APILibrary.S3_BUCKET_NAME + "/" + companyLogoPath.replace("https://s3.amazonaws.com/" + APILibrary.S3_BUCKET_NAME + "/", ""))
                        .into(object : CustomTarget<Drawable>(75, 50) {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                try {
                                    // The load finishes asynchronously, so the fragment may be
                                    // hidden or detached by then. Returning early keeps the views
                                    // and resources from being touched.
                                    if (!isVisible)
                                        return
                                    // The path is recorded only after the image has actually
                                    // loaded, so a failed load leaves the previous value.
                                    this@PersonalDetailsFragment.companyLogoPath = companyLogoPath
                                    // This assumes a BitmapDrawable. Any other drawable type
                                    // throws here, and the catch below swallows it. The bitmap is
                                    // scaled to the same 75x50 size the target requested.
                                    val imgSpan: Bitmap = Bitmap.createScaledBitmap((resource as BitmapDrawable).bitmap, 75, 50, false)
                                    mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(resources, imgSpan), null, null, null)
                                    mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setText(name)
                                    mainView?.findViewById<ImageView>(R.id.img_UploadLogo)?.visibility = View.GONE
                                    mainView?.findViewById<ImageView>(R.id.imgUploadClose)?.visibility = View.VISIBLE
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            // When Glide clears the load, the placeholder replaces the logo, but
                            // only while the fragment is visible.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                try {
                                    if (!isVisible) {
                                        return
                                    }
                                    mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setEmployeeInfoOrContractorDetails() {
        try {
            // If isContractor is null, the !! throws and the outer catch leaves both forms
            // unfilled.
            if (epsEmployeeInfo != null && epsEmployeeInfo?.isContractor!!) {
                mainView?.findViewById<SpanRadioButton>(R.id.rbContractor)?.isChecked = true
                mainView?.findViewById<SpanRadioButton>(R.id.rbEmployee)?.isChecked = false
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName)?.setText(epsEmployeeInfo?.employeeName)
                mainView?.findViewById<SpanEditText>(R.id.etContractorId)?.setText(epsEmployeeInfo?.employeeIdentificationNumber)
                mainView?.findViewById<SpanEditText>(R.id.etEinSSN)?.setText(epsEmployeeInfo?.SSN)
                mainView?.findViewById<SpanEditText>(R.id.etContractorHomeAddress)?.setText(epsEmployeeInfo?.homeLocation)
                viewContractor()
            } else {
                mainView?.findViewById<SpanRadioButton>(R.id.rbEmployee)?.isChecked = true
                mainView?.findViewById<SpanRadioButton>(R.id.rbContractor)?.isChecked = false
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)?.setText(epsEmployeeInfo?.employeeName)
                mainView?.findViewById<SpanEditText>(R.id.etEmployeeId)?.setText(epsEmployeeInfo?.employeeIdentificationNumber)
                mainView?.findViewById<SpanEditText>(R.id.etSSN)?.setText(epsEmployeeInfo?.SSN)
                // A salary that is missing or not numeric reaches roundOffValue as null.
                mainView?.findViewById<SpanEditText>(R.id.etSalary)?.setText(roundOffValue(epsEmployeeInfo?.salary?.toDoubleOrNull()))
                if (UtilsClass.isValidInt(epsEmployeeInfo?.salaryType)) {
                    // Type 158 selects the salaried button. Any other valid type selects hourly.
                    // Both branches rebuild the compensation spinner before its index is set
                    // below.
                    if (epsEmployeeInfo?.salaryType != null && epsEmployeeInfo?.salaryType == 158) {
                        //salaried
                        mainView?.findViewById<SpanRadioButton>(R.id.rbSalary)?.isChecked = true
                        mainView?.findViewById<SpanRadioButton>(R.id.rbHourly)?.isChecked = false
                        setCompensationTypeSpinner()
                    } else {
                        //Hourly
                        mainView?.findViewById<SpanRadioButton>(R.id.rbSalary)?.isChecked = false
                        mainView?.findViewById<SpanRadioButton>(R.id.rbHourly)?.isChecked = true
                        setCompensationTypeSpinner()
                    }
                }
                // The index is set only when the list has more than one entry. Compensation codes
                // 32, 33, 34, 84 and 35 map to positions 0 through 4 in that order. Any other code
                // leaves the spinner unchanged.
                if (compensationTypeList != null && compensationTypeList?.isNotEmpty()!! && compensationTypeList?.size!! > 1)
                    when {
                        epsEmployeeInfo?.compensationType != null && epsEmployeeInfo?.compensationType == 32 -> {
                            mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setSelection(0)
                        }
                        epsEmployeeInfo?.compensationType != null && epsEmployeeInfo?.compensationType == 33 -> {
                            mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setSelection(1)
                        }
                        epsEmployeeInfo?.compensationType != null && epsEmployeeInfo?.compensationType == 34 -> {
                            mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setSelection(2)
                        }
                        epsEmployeeInfo?.compensationType != null && epsEmployeeInfo?.compensationType == 84 -> {
                            mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setSelection(3)
                        }
                        epsEmployeeInfo?.compensationType != null && epsEmployeeInfo?.compensationType == 35 -> {
                            mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setSelection(4)
                        }
                    }
                // The employee view is shown only after all employee fields and selections are
                // set. The home address is filled afterwards.
                viewEmployee()
                mainView?.findViewById<SpanEditText>(R.id.etHomeAddress)?.setText(epsEmployeeInfo?.homeLocation)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
