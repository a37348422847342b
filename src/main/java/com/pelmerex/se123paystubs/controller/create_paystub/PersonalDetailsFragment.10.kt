package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.core.eps_Business
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.core.eps_WorkLocation
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.repository.WorkLocationRepository
import com.pelmerex.se123paystubs.utils.DecimalDigitsInputFilter
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanAutoCompleteTextView
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTypeface
import java.io.File

class PersonalDetailsFragment : Fragment() {

    private var mContext: Context? = null
    internal var mainView: View? = null

    private var epsEmployeeInfo: eps_EmployeeInfo? = null
    internal var epsCompanyInfo: eps_CompanyInfo? = null
    private var companyLogoPath: String? = null
    private var companyLogoLocalPath: String? = null

    private var epsUser: eps_User? = null
    internal var workLocations: List<eps_WorkLocation>? = null


    private var mTracker: Tracker? = null

    private fun setCompanyLogImage(filePath: String?) {
        // A null path or one with no "/" is treated as no logo and clears the field.
        if (filePath == null || !filePath.contains("/")) {
            clearCompanyLogo()
            return
        }
        val imgSpiltArray = filePath.split("/".toRegex()).toTypedArray()
        // The last path segment is shown as the logo's file name.
        val imageName = imgSpiltArray[imgSpiltArray.size - 1]
        // A picked local file takes the place of any stored logo path, so only one of the two is
        // set.
        companyLogoLocalPath = filePath
        companyLogoPath = null
        mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setText(imageName)
        if (companyLogoLocalPath != null && UtilsClass.isValidString(companyLogoLocalPath!!)) {
            val file = File(companyLogoLocalPath!!)
            if (file.exists()) {
                val myBitmap = BitmapFactory.decodeFile(file.absolutePath)
                // Scaled to a fixed 75x50 icon without filtering; the aspect ratio is not kept.
                val scaledBitmap = Bitmap.createScaledBitmap(myBitmap, 75, 50, false)
                val imgLogo = BitmapDrawable(resources, scaledBitmap)
                mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setCompoundDrawablesWithIntrinsicBounds(imgLogo, null, null, null)
            }
        }
        // The upload icon is swapped for the close icon even when the file is absent and no
        // preview is drawn.
        mainView?.findViewById<ImageView>(R.id.img_UploadLogo)?.visibility = View.GONE
        mainView?.findViewById<ImageView>(R.id.imgUploadClose)?.visibility = View.VISIBLE
    }

    private fun initialization() {
        // Requires the fragment to be attached; mContext must already be set.
        epsUser = UserRepository.getActiveUserDetail(mContext!!)
        mainView?.findViewById<LinearLayout>(R.id.llContractorInfo)?.visibility = View.GONE

        mainView?.findViewById<SpanEditText>(R.id.etSalary)?.let { UtilsClass.checkEditTextPriceValue(it) }
        // Adding Filter to Allow only 2 digit after decimal point
        mainView?.findViewById<SpanEditText>(R.id.etSalary)?.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(12, 2))
        mainView?.findViewById<ImageView>(R.id.imgUploadClose)?.visibility = View.GONE

        UtilsClass.disableCopyPaste(mainView?.findViewById<SpanEditText>(R.id.etEin))

        DashboardActivity.getLeftMenu(fragmentManager, "Create Pay stub")


    }

    /**
     * Rewrites the EIN field with its dashed form each time it changes.
     */
    private fun einMasking(etEIN: EditText, s: Editable, textChangeListener: TextWatcher) {
        try {
            // The watcher is detached while the text is replaced; otherwise setText would fire it
            // again and re-enter this method.
            etEIN.removeTextChangedListener(textChangeListener)
            etEIN.setText(formatTextEIN(s))
            etEIN.addTextChangedListener(textChangeListener)
            // setText resets the cursor, so it is moved to the end of the new text to let typing
            // continue.
            etEIN.setSelection(if (etEIN.text != null) etEIN.text!!.length else 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun formatTextEIN(t: CharSequence): String {
        val text = StringBuilder()
        try {
            var count = 0
            for (i in 0 until t.length) {
                // Only digits are kept, and a dash goes in once, just before the third digit. So
                // "123456789" becomes "12-3456789", "ab12c3" becomes "12-3", and input without
                // digits gives "".
                if (Character.isDigit(t[i])) {
                    if (count == 2)
                        text.append("-")
                    text.append(t[i])
                    ++count
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

        return text.toString()
    }


    override fun onResume() {
        super.onResume()

        // The screen name is set before the hit is built so the view is recorded under it; with no
        // tracker nothing is sent.
        mTracker?.setScreenName(resources.getString(R.string.personal_details))
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }


    private fun setCompanyTableFromBusiness(epsBusiness: eps_Business?): eps_CompanyInfo? {
        // Returns null for a null business or if any field copy throws.
        if (epsBusiness == null)
            return null
        try {
            val epsCompanyInfo = eps_CompanyInfo()
            epsCompanyInfo.businessId = epsBusiness.businessId
            // The owner comes from the active user rather than the business, and is null if no
            // user is loaded.
            epsCompanyInfo.userId = epsUser?.userId
            epsCompanyInfo.companyName = epsBusiness.businessName
            epsCompanyInfo.eIN = epsBusiness.eIN
            epsCompanyInfo.paystubTemplateId = epsBusiness.paystubTemplateId
            epsCompanyInfo.companyLogoPath = epsBusiness.companyLogoPath
            epsCompanyInfo.companyLocation = epsBusiness.location
            epsCompanyInfo.address1 = epsBusiness.address1
            epsCompanyInfo.address2 = epsBusiness.address2
            epsCompanyInfo.city = epsBusiness.city
            epsCompanyInfo.stateCode = epsBusiness.stateCode
            epsCompanyInfo.stateId = epsBusiness.stateId
            epsCompanyInfo.countryCode = epsBusiness.countryCode
            epsCompanyInfo.countryId = epsBusiness.countryId
            epsCompanyInfo.zipCode = epsBusiness.zipCode
            epsCompanyInfo.isManualCompanyAddress = epsBusiness.isManualAddress
            return epsCompanyInfo
        } catch (ex: Exception) {
            ex.printStackTrace()

        }

        return null
    }

    /**
     * To set company existing address in company address spinner
     *
     * @param companyName company whose work locations are listed
     */
    internal fun setCompanyAddressAdapter(companyName: String?) {
        try {
            workLocations = WorkLocationRepository.getWorkLocation(mContext, epsUser?.UserId, companyName)

            var selectedPosition = 0
            val companyAddressList = ArrayList<String>()
            if (workLocations != null) {
                for (i in workLocations!!.indices) {
                    val location = workLocations!![i].location
                    companyAddressList.add(location)
                    // Case-insensitive match against the current company location; the last match
                    // wins, and with no match the first entry stays selected.
                    if (epsCompanyInfo?.companyLocation?.equals(location, true) == true) {
                        selectedPosition = i
                    }
                }
            }
            // Checked before the "Add Company Address" entry is appended, so only real locations
            // count. With none, the free-text address field is shown instead of the spinner.
            showOrHideCompanyAddressEditText(companyAddressList.isEmpty())
            // Always the last spinner entry, after every stored location.
            companyAddressList.add("Add Company Address")
            mainView?.findViewById<CustomSpinner>(R.id.csCompanyAddress)?.setAdapter(companyAddressList)
            mainView?.findViewById<CustomSpinner>(R.id.csCompanyAddress)?.setSelection(selectedPosition)

            setWorkLocationDetails(selectedPosition)
        } catch (exe: Exception) {
            exe.printStackTrace()
        }

    }

    /**
     * To show or hide EditText/Spinner for company address
     *
     * @param isToShow - if true then will be show EditText for company address otherwise spinner for company address
     */
    private fun showOrHideCompanyAddressEditText(isToShow: Boolean) {
        if (isToShow) {
            mainView?.findViewById<SpanEditText>(R.id.etCompanyAddress)?.visibility = View.VISIBLE
            mainView?.findViewById<CustomSpinner>(R.id.csCompanyAddress)?.visibility = View.GONE
        } else {
            mainView?.findViewById<SpanEditText>(R.id.etCompanyAddress)?.visibility = View.GONE
            mainView?.findViewById<CustomSpinner>(R.id.csCompanyAddress)?.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the company section to its empty state. The address goes back to free-text entry and
     * both the company and employee records are dropped.
     */
    private fun resetCompanyInfo() {
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.setText("")
        mainView?.findViewById<SpanEditText>(R.id.etEin)?.setText("")
        mainView?.findViewById<SpanEditText>(R.id.etCompanyAddress)?.setText("")
        mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setText("")
        mainView?.findViewById<SpanTypeface>(R.id.csTemplateType)?.setText("")
        mainView?.findViewById<SpanTypeface>(R.id.csTemplateType)?.hint = mContext!!.resources.getString(R.string.template_type_mandatory)
        mainView?.findViewById<ImageView>(R.id.img_UploadLogo)?.visibility = View.VISIBLE
        mainView?.findViewById<ImageView>(R.id.imgUploadClose)?.visibility = View.GONE
        mainView?.findViewById<SpanTypeface>(R.id.csTemplateType)?.clearFocus()
        companyLogoPath = null
        epsCompanyInfo = null
        epsEmployeeInfo = null
        mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        showOrHideCompanyAddressEditText(true)
    }

    private fun resetEmployeeInfoAndContractorInfo() {
        // Replaced with an empty record rather than null, unlike resetCompanyInfo, so later field
        // writes have a target.
        epsEmployeeInfo = eps_EmployeeInfo()
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)?.setText("")
        mainView?.findViewById<SpanEditText>(R.id.etEmployeeId)?.setText("")
        mainView?.findViewById<SpanEditText>(R.id.etSSN)?.setText("")
        mainView?.findViewById<SpanEditText>(R.id.etHomeAddress)?.setText("")
        mainView?.findViewById<SpanEditText>(R.id.etSalary)?.setText("")
        mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setSelection(0)
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName)?.setText("")
        mainView?.findViewById<SpanEditText>(R.id.etContractorId)?.setText("")
        mainView?.findViewById<SpanEditText>(R.id.etEinSSN)?.setText("")
        mainView?.findViewById<SpanEditText>(R.id.etContractorHomeAddress)?.setText("")
    }

}
