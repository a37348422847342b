package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.ViewCompanyLogoDialog
import com.pelmerex.se123paystubs.core.eps_Business
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.utils.DecimalDigitsInputFilter
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanAutoCompleteTextView
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

class PersonalDetailsFragment : Fragment() {

    var mainView: View? = null
    private var mContext: Context? = null
    private var epsUser: eps_User? = null
    private var companyLogoLocalPath: String? = null
    private var companyLogoPath: String? = null
    private var autoSuggestAdapter: ArrayAdapter<eps_Business>? = null
    private var epsBusinessDetailsList : List<eps_Business> ?= null



    /**
     * Wires every listener. Each lookup goes through mainView?., so with a null mainView nothing
     * is attached, apart from the !! calls made later inside handlers.
     */
    private fun setOnClickListeners() {
        mainView?.findViewById<ImageView?>(R.id.add_on_icon)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                UtilsClass.popupDisplay(mContext, mContext?.resources?.getString(R.string.add_Deposit_Slip_hint), v)
            }
        })
        // Leaves add mode: tvAdd shows again, the company name can no longer take focus by touch,
        // and the company info is reset.
        mainView?.findViewById<ImageView?>(R.id.imgCloseforCompanyName)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mainView?.findViewById<ImageView>(R.id.tvAdd)?.visibility = View.VISIBLE
                mainView?.findViewById<ImageView>(R.id.imgCloseforCompanyName)?.visibility = View.GONE
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.isFocusableInTouchMode = false
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.clearFocus()
                resetCompanyInfo()
            }
        })
        // Enters add mode, the opposite of the close icon; company info is reset here as well.
        mainView?.findViewById<ImageView?>(R.id.tvAdd)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mainView?.findViewById<ImageView>(R.id.tvAdd)?.visibility = View.GONE
                mainView?.findViewById<ImageView>(R.id.imgCloseforCompanyName)?.visibility = View.VISIBLE
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.requestFocus()
                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.isFocusableInTouchMode = true
                resetCompanyInfo()
            }
        })
        // Salary and hourly both rebuild the compensation spinner.
        mainView?.findViewById<SpanRadioButton>(R.id.rbSalary)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                setCompensationTypeSpinner()
            }
        })
        mainView?.findViewById<SpanRadioButton>(R.id.rbHourly)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                setCompensationTypeSpinner()
            }
        })
        // Contractor and employee share one handler for switching the person type.
        mainView?.findViewById<SpanRadioButton>(R.id.rbContractor)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                validateEmployeeTypeRadioBtnChanges()
            }
        })
        mainView?.findViewById<SpanRadioButton>(R.id.rbEmployee)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                validateEmployeeTypeRadioBtnChanges()
            }
        })
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Any edit to the company name, including one made by setText, clears the company
            // address and shows its edit text once epsUser is set.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (epsUser != null){
                    mainView?.findViewById<SpanEditText?>(R.id.etCompanyAddress)?.setText("")
                    showOrHideCompanyAddressEditText(true)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mainView?.findViewById<CustomSpinner?>(R.id.csCompanyAddress)?.setOnItemClickListener(CompanyAddressItemClickListener(this))

        // Masks the EIN while typing and restores the cursor position after a deletion
        mainView?.findViewById<SpanEditText?>(R.id.etEin)?.addTextChangedListener(object : TextWatcher{
            var setSelectionPos = 0
            var isApplyMasking = true
            // Masking runs for pure insertions (count 0) and for single-character deletions or
            // replacements at index 3 or before; pastes and larger edits are left unmasked. When
            // exactly the character at index 3 is removed from text longer than four characters,
            // the cursor is later moved to 4.
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                isApplyMasking = count == 0 || (count == 1 && start <= 3)
                setSelectionPos = if (start == 3 && count == 1 && charSequence.length > 4) 4 else 0
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                if (isApplyMasking){
                    // The !! throws a NullPointerException if mainView is null or has no etEin,
                    // unlike the other lookups here.
                    einMasking(mainView?.findViewById<SpanEditText?>(R.id.etEin)!!, editable, this)
                }
                // Runs after einMasking so the cursor is placed in the final, masked text rather
                // than in text masking may still rewrite.
                if (setSelectionPos == 4){
                    mainView?.findViewById<SpanEditText?>(R.id.etEin)?.setSelection(4)
                }
            }
        })
        mainView?.findViewById<SpanEditText?>(R.id.etCompanyLogo)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (UtilsClass.continuousClickCheck(v)){
                    // With no local and no remote logo path (null or empty), tapping starts the
                    // permission check; with either path present, the logo dialog opens.
                    // mContext!! throws if the context is null.
                    if ((companyLogoLocalPath == null || companyLogoLocalPath!!.isEmpty()) && (companyLogoPath == null || companyLogoPath!!.isEmpty())){
                        checkWriteAppPermission()
                    }else{
                        ViewCompanyLogoDialog(mContext!!, companyLogoLocalPath, companyLogoPath).show()
                    }
                }
            }
        })
        // Strips leading blanks from the employee name
        mainView?.findViewById<SpanAutoCompleteTextView?>(R.id.etEmployeeName)?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // setText below re-enters this watcher; the second pass sees no leading space and
            // stops. The trim also removes trailing characters up to and including space, but only
            // a leading plain space triggers it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val employeeName = mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)?.text.toString()
                if(employeeName.startsWith(" ")) {
                    mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)?.setText(employeeName.trim { it <= ' ' })
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        mainView?.findViewById<SpanEditText?>(R.id.etSalary)?.let {
            // Assigning the array replaces every filter set earlier, including any length limit
            // from the layout.
            it.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(12, 2))
        }
        // Sets the adapter on touch, before the click listener opens the drop-down, and only in
        // select mode with a valid company name. Returning false keeps normal touch handling.
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)?.setOnTouchListener { v, event ->
            if (mainView?.findViewById<RelativeLayout>(R.id.rl_ADDorClose)?.visibility == View.VISIBLE
                && mainView?.findViewById<ImageView>(R.id.tvAdd)?.visibility == View.VISIBLE
                && UtilsClass.isValidString(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.text.toString())
            ){
                setAdapterForEmployeeOrContractor(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)!!, false)
            }
            false
        }
        // Same rule as the employee field, with true selecting the contractor list.
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName)?.setOnTouchListener { v, event ->
            if (mainView?.findViewById<RelativeLayout>(R.id.rl_ADDorClose)?.visibility == View.VISIBLE
                && mainView?.findViewById<ImageView>(R.id.tvAdd)?.visibility == View.VISIBLE
                && UtilsClass.isValidString(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.text.toString())
            ){
                setAdapterForEmployeeOrContractor(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName)!!, true)
            }
            false
        }
        // Opens the drop-down under the same three conditions as the touch listener.
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName)?.setOnClickListener {
            if (mainView?.findViewById<RelativeLayout>(R.id.rl_ADDorClose)?.visibility == View.VISIBLE
                && mainView?.findViewById<ImageView>(R.id.tvAdd)?.visibility == View.VISIBLE
                && UtilsClass.isValidString(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.text.toString())){

                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName)?.showDropDown()
            }
        }
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)?.setOnClickListener {
            if (mainView?.findViewById<RelativeLayout>(R.id.rl_ADDorClose)?.visibility == View.VISIBLE
                && mainView?.findViewById<ImageView>(R.id.tvAdd)?.visibility == View.VISIBLE
                && UtilsClass.isValidString(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.text.toString())){

                mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)?.showDropDown()
            }
        }
        // Returns false so the default touch handling (focus, cursor) still happens. Only when a
        // business list exists and the field is in select mode: a non-empty name clears the filter
        // so every business is offered, and the drop-down opens for more than one business, or for
        // exactly one when the name is still empty.
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.setOnTouchListener { v, event ->
            if (epsBusinessDetailsList != null && epsBusinessDetailsList!!.isNotEmpty()){
                if (mainView?.findViewById<RelativeLayout>(R.id.rl_ADDorClose)?.visibility == View.VISIBLE && mainView?.findViewById<ImageView>(R.id.tvAdd)?.visibility == View.VISIBLE){
                    if (mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.text?.toString() != ""){
                        autoSuggestAdapter?.filter?.filter(null)
                    }

                    if (epsBusinessDetailsList!!.size > 1){
                        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.showDropDown()
                    }else if (epsBusinessDetailsList!!.size == 1 && !UtilsClass.isValidString(mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)!!.text.toString())){
                        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.showDropDown()
                    }
                }
            }

            false
        }
        // Employee and contractor selections share one handler, which gets the adapter view and
        // position.
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)?.onItemClickListener = object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                employeeOrContractorDropDownItemClick(parent, position)
            }
        }
        mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName)?.onItemClickListener = object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                employeeOrContractorDropDownItemClick(parent, position)
            }
        }
        mainView?.findViewById<LinearLayout?>(R.id.ll_Withholding)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (UtilsClass.continuousClickCheck(v)){
                    // Moves on only when the company and person details pass validation.
                    if (isValidCompanyInfoAndEmployeeOrContractorInfo()){
                        nextStep()
                    }
                }
            }
        })
        mainView?.findViewById<ImageView?>(R.id.ivBackPersonalDetails)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (UtilsClass.continuousClickCheck(v)){
                    loadHomeFragment()
                }
            }
        })
        // Clearing and uploading the logo skip the repeated-click check the logo field uses.
        mainView?.findViewById<ImageView?>(R.id.imgUploadClose)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                clearCompanyLogo()
            }
        })
        mainView?.findViewById<ImageView?>(R.id.img_UploadLogo)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                checkWriteAppPermission()
            }
        })
        mainView?.findViewById<SpanTextView?>(R.id.saveCompanyInfoBtn)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (UtilsClass.continuousClickCheck(v)){
                    saveCompanyInfoBtnOnClick()
                }
            }
        })
        // The string argument tells the shared address dialog which address to edit: "company",
        // "home" or "contractor_home".
        mainView?.findViewById<SpanEditText?>(R.id.etCompanyAddress)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (UtilsClass.continuousClickCheck(v)){
                    showCompanyAndHomeAddressDialog("company")
                }
            }
        })
        mainView?.findViewById<SpanEditText?>(R.id.etHomeAddress)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (UtilsClass.continuousClickCheck(v)){
                    showCompanyAndHomeAddressDialog("home")
                }
            }
        })
        mainView?.findViewById<SpanEditText?>(R.id.etContractorHomeAddress)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (UtilsClass.continuousClickCheck(v)){
                    showCompanyAndHomeAddressDialog("contractor_home")
                }
            }
        })
        mainView?.findViewById<ImageView?>(R.id.img_PreviewTemplate)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (UtilsClass.continuousClickCheck(v)){
                    viewPreviewTemplate()
                }
            }
        })
    }

}
