package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.PreviewTemplateDialog
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.TypefaceModel
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_PaystubTemplate
import com.pelmerex.se123paystubs.core.eps_WorkLocation
import com.pelmerex.se123paystubs.repository.PaystubTemplateRepository
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTypeface

class PersonalDetailsFragment : Fragment() {
    internal var mainView: View? = null
    private var mContext: Context? = null

    private var epsPayStubTemplates: List<eps_PaystubTemplate>? = null

    private var compensationTypeList: ArrayList<String>? = null

    internal var epsCompanyInfo: eps_CompanyInfo? = null
    internal var workLocations: List<eps_WorkLocation>? = null

    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null

    private var isMakeCorrection = false

    private var onActivityResultListenerListener: OnActivityResultListener? = null

    interface OnActivityResultListener {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    private fun roundOffValue(number3digits: Double?): String? {
        if (number3digits == null) return null
        // Formats to two decimals in the default locale, e.g. 3.14159 gives "3.14" and 2.0 gives
        // "2.00". Some locales use a comma separator. Null input gives null.
        return String.format("%.2f", number3digits)
    }

    /**
     * Replaces any previously registered listener. Only one is held at a time.
     */
    fun getOnActivityResult(activityResultListener: OnActivityResultListener) {
        onActivityResultListenerListener = activityResultListener
    }

    private fun setTemplateTypeSpinner() {
        try {
            // Any failure while loading templates is logged and swallowed, which leaves the
            // template spinner unpopulated.
            epsPayStubTemplates = PaystubTemplateRepository.getAllPaystubTemplate(mContext!!)
            val templateName = java.util.ArrayList<TypefaceModel>()
            if (epsPayStubTemplates != null) {
                for (epsPayStubTemplate in epsPayStubTemplates!!) {
                    templateName.add(TypefaceModel(epsPayStubTemplate.templateName, epsPayStubTemplate.templatePath))
                }
            }
            if (mainView != null) {
                val typeFaceData = mainView!!.findViewById<SpanTypeface?>(R.id.csTemplateType)
                if (typeFaceData != null) {
                    typeFaceData.setAdapter(templateName)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun viewPreviewTemplate() {
        try {

            var position =
                if (mainView != null && mainView!!.findViewById<SpanTypeface?>(R.id.csTemplateType) != null) mainView!!.findViewById<SpanTypeface?>(
                    R.id.csTemplateType
                )!!.selectedItemPosition else null

            // If the template spinner is missing or reports a negative position, the preview opens
            // on the first template.
            if (position == null || position < 0) {
                position = 0
            }

            val previewTemplateDialog =
                PreviewTemplateDialog(mContext!!, position,
                    mainView!!.findViewById<SpanCheckBox>(R.id.addDepositSlipChkBox).isChecked,
                    object : PreviewTemplateDialog.OnUseTemplate {
                        override fun selectedOnTemplate(position: Int) {
                            // A position picked in the preview is applied only when templates are
                            // loaded and the position is not negative.
                            if (epsPayStubTemplates != null && epsPayStubTemplates?.size!! > 0) {
                                if (position > -1) {
                                    mainView?.findViewById<SpanTypeface?>(R.id.csTemplateType)
                                        ?.setSelectedPosition(position)
                                }

                            }
                        }

                    })
            previewTemplateDialog.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setSpinnerEnableOrDisable(enable: Boolean, spinnertext: CustomSpinner?) {
        // Does nothing when the spinner is null.
        spinnertext?.setSpinnerEnableOrDisable(mContext, enable)
    }

    private fun setCompensationTypeSpinner() {
        // Hourly pay allows every period. Any other salary type allows only "Per Annum" and
        // disables the spinner.
        if (UtilsClass.isValidBoolean(mainView?.findViewById<SpanRadioButton?>(R.id.rbHourly)?.isChecked)) {
            compensationTypeList = java.util.ArrayList()
            compensationTypeList?.add("Per Hour")
            compensationTypeList?.add("Per Week")
            compensationTypeList?.add("Per Month")
            compensationTypeList?.add("Per Quarter")
            compensationTypeList?.add("Per Annum")
            setSpinnerEnableOrDisable(
                true, if (mainView != null) mainView!!.findViewById<CustomSpinner>(R.id.ssCompensationType) else null
            )
        } else {
            compensationTypeList = java.util.ArrayList()
            compensationTypeList?.add("Per Annum")
            setSpinnerEnableOrDisable(
                false,
                if (mainView != null) mainView!!.findViewById<CustomSpinner>(R.id.ssCompensationType) else null
            )
        }

        // The list is always non-empty here, so the spinner is reset to its first entry: "Per
        // Hour" for hourly, otherwise "Per Annum".
        if (compensationTypeList?.isNotEmpty() == true) {
            mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setAdapter(compensationTypeList)
            mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.setSelection(0)
        }
    }

    // Copies the selected work location into the company info and clears the address field.
    internal fun setWorkLocationDetails(spinnerPosition: Int?) {

        if (spinnerPosition != null && !workLocations.isNullOrEmpty()) {
            // spinnerPosition must be a valid index into workLocations. A null position or an
            // empty list leaves epsCompanyInfo and the address field unchanged.
            workLocations?.get(spinnerPosition)?.let { workLocationItem ->
                if (epsCompanyInfo == null) {

                    // Creates a blank company info if none exists, so a location can be picked
                    // before any company data is loaded.
                    epsCompanyInfo = eps_CompanyInfo()
                }
                epsCompanyInfo?.workLocationId = workLocationItem.workLocationId
                epsCompanyInfo?.businessId = workLocationItem.businessId
                epsCompanyInfo?.companyLocation = workLocationItem.location
                epsCompanyInfo?.city = workLocationItem.city
                epsCompanyInfo?.address1 = workLocationItem.address1
                epsCompanyInfo?.address2 = workLocationItem.address2
                epsCompanyInfo?.stateId = workLocationItem.stateId
                epsCompanyInfo?.stateCode = workLocationItem.stateCode
                epsCompanyInfo?.countryCode = workLocationItem.countryCode
                epsCompanyInfo?.countryId = workLocationItem.countryId
                epsCompanyInfo?.zipCode = workLocationItem.zipCode
                // Every location field overwrites the previous value, including the manual-address
                // flag, so nothing from an earlier location is kept.
                epsCompanyInfo?.isManualCompanyAddress = workLocationItem.isManualAddress


                mainView?.findViewById<SpanEditText>(R.id.etCompanyAddress)?.setText("")
            }
        }

        }

    private fun validateEmployeeTypeRadioBtnChanges() {
        // Requires mainView to be inflated and to contain rbContractor.
        if (mainView?.findViewById<SpanRadioButton>(R.id.rbContractor)?.isChecked!!) {
            mainView?.findViewById<RadioGroup?>(R.id.rgSalaryType)?.visibility = View.GONE
            // In contractor mode, entered data is reset only when no employee info response is
            // held. The employee branch below always resets.
            if (paystubEmployeeInfoResponse == null) {
                resetEmployeeInfoAndContractorInfo()
            }
            // Employee names can only be fetched once the company info has a businessId.
            if (epsCompanyInfo != null && (if (epsCompanyInfo != null) epsCompanyInfo!!.businessId else null) != null) callGetEmployeeNamesById(
                epsCompanyInfo!!.businessId!!
            )
            mainView?.findViewById<LinearLayout?>(R.id.llEmployeeInfo)?.visibility = View.GONE
            mainView?.findViewById<SpanTextView?>(R.id.tvHeadingUserType)
                ?.setText(mContext!!.resources.getString(R.string.contractor_info))
            mainView?.findViewById<LinearLayout?>(R.id.llContractorInfo)?.visibility = View.VISIBLE
            mainView?.findViewById<LinearLayout?>(R.id.ll_Withholding)?.visibility = View.GONE

            mainView?.findViewById<View?>(R.id.vEarning1)?.setBackgroundColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.view_dark_grey
                )
            )

            // The correction flow always shows three pages. Otherwise contractors get four and
            // employees five.
            if (isMakeCorrection) mainView?.findViewById<SpanTextView?>(R.id.tvPageCount)?.text = "1/3"
            else mainView?.findViewById<SpanTextView?>(R.id.tvPageCount)?.text = "1/4"

        } else {
            mainView?.findViewById<RadioGroup?>(R.id.rgSalaryType)?.visibility = View.VISIBLE

            if (epsCompanyInfo != null && (if (epsCompanyInfo != null) epsCompanyInfo!!.businessId else null) != null) callGetEmployeeNamesById(
                epsCompanyInfo!!.businessId!!
            )
            mainView?.findViewById<LinearLayout?>(R.id.ll_Withholding)?.visibility = View.VISIBLE

            mainView?.findViewById<View?>(R.id.vEarning1)?.setBackgroundColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.view_lite_grey
                )
            )

            mainView?.findViewById<SpanTextView?>(R.id.tvHeadingUserType)
                ?.setText(mContext!!.resources.getString(R.string.employee_info))
            mainView?.findViewById<LinearLayout?>(R.id.llEmployeeInfo)?.visibility = View.VISIBLE
            mainView?.findViewById<LinearLayout?>(R.id.llContractorInfo)?.visibility = View.GONE
            if (isMakeCorrection) mainView?.findViewById<SpanTextView?>(R.id.tvPageCount)?.text = "1/3"
            else mainView?.findViewById<SpanTextView?>(R.id.tvPageCount)?.text = "1/5"
            // The reset runs after the name lookup has been started and the layout has been
            // switched.
            resetEmployeeInfoAndContractorInfo()
        }
    }

    }
