/*
 * Builds the payer section of a 1099-MISC form inside a LinearLayout and moves its data between
 * the screen, a GetReturnDetailResponse and the stored draft record. addViewToTarget inflates the
 * section, wires the field watchers, the state spinner and the EIN/SSN radio buttons, and then
 * appends it. isValidViewInputs checks every child of the layout. preFillEditDetails and
 * saveOrUpdateRequest work only on child 0: one fills it from a response, the other reads it back
 * and writes it to the repository. The EIN and SSN fields share one identifier value, and
 * validateEINSSN keeps only one of them visible and filled. addViewToTarget has to run first,
 * because the other calls find no child without it.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.form1099misc

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.GetReturnDetailResponse
import com.pelmerex.se123paystubs.core.eps_form1099miscInfo
import com.pelmerex.se123paystubs.repository.Form1099miscInfoRepository
import com.pelmerex.se123paystubs.repository.StateRepository
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner

object Form1099miscPayerInfoView {

    @JvmStatic
    fun addViewToTarget(mContext : Context?, targetLayout: LinearLayout?) {
        try {
           if (mContext != null && targetLayout != null) {
               // A null inflation result skips all wiring, and the target stays unchanged.
               val custView = UtilsClass.getViewByLayoutInflater(mContext, targetLayout, R.layout.form1099misc_payer_info_view)
               if (custView != null) {
                   val et_ein: SpanEditText? = custView.findViewById(R.id.set_Ein)
                   UtilsClass.setEINTextWatcher(et_ein)

                   val et_ssn: SpanEditText? = custView.findViewById(R.id.set_Ssn)
                   UtilsClass.ssnTextWatcher(et_ssn)

                   val et_zipcode : SpanEditText? = custView.findViewById(R.id.set_ZipCode)

                   UtilsClass.disableCopyPaste(et_zipcode)

                   // If the layout has no set_ZipCode, the !! throws here, and the catch below
                   // leaves targetLayout without the section.
                   UtilsClass.checkEditTextZipCode(et_zipcode!!)

                   val stateList = StateRepository.getAllStateNameList(mContext)
                   val stateSpin = custView.findViewById<SpanSpinner>(R.id.ss_StateSpinner)
                   stateSpin.setAdapter(stateList)

                   // Starts the section in EIN mode: SSN is hidden and unchecked. This runs on
                   // custView before it is attached, so the lookups search only this section.
                   validateEINSSN(custView, true)

                   val rb_ein = custView.findViewById<SpanRadioButton>(R.id.rb_EIN)
                   // Each click runs the toggle again, even when the mode is already selected. The
                   // hidden field was cleared by the previous call, so the copy step reads its
                   // emptied text.
                   rb_ein?.setOnClickListener {
                       validateEINSSN(custView, true)
                   }
                   val rb_ssn = custView.findViewById<SpanRadioButton>(R.id.rb_SSN)
                   rb_ssn?.setOnClickListener {
                       validateEINSSN(custView, false)
                   }

                   // The section is added last, so any exception during wiring means nothing is
                   // attached.
                   targetLayout.addView(custView)
               }
           }
        } catch (e: Exception) {
            // Failures are only printed, and the caller gets no signal that the section is
            // missing.
            e.printStackTrace()
            //Print Error
        }
    }

    /**
     * Switches the section between EIN and SSN entry. It checks one radio and unchecks the other,
     * shows one field and hides the other, then moves the hidden field's text into the visible one
     * and clears the source. Focus is dropped from both fields before either is hidden or
     * rewritten.
     */
    private fun validateEINSSN(mView : View?, isEin : Boolean) {
        if (mView == null) return
        mView.findViewById<SpanEditText>(R.id.set_Ein)?.clearFocus()
        mView.findViewById<SpanEditText>(R.id.set_Ssn)?.clearFocus()

        if (isEin) {
            mView.findViewById<SpanRadioButton>(R.id.rb_SSN)?.setChecked(false)
            mView.findViewById<SpanRadioButton>(R.id.rb_EIN)?.setChecked(true)

            mView.findViewById<SpanEditText>(R.id.set_Ssn)?.setVisibility(View.GONE)
            mView.findViewById<SpanEditText>(R.id.set_Ein)?.setVisibility(View.VISIBLE)

            //getText from SSN and Set to EIN
            val ssn_value = getTextFromTextView(mView.findViewById(R.id.set_Ssn))
            // The value is copied only when isValidString accepts it, and it passes through
            // removeAllSpecialCharactersFromString first. The source field is cleared in every
            // case.
            if (UtilsClass.isValidString(ssn_value)) {
                setTextForTextView(
                    mView.findViewById(R.id.set_Ein),
                    UtilsClass.removeAllSpecialCharactersFromString(ssn_value)
                )
            }
            //clear ssn data
            clearTextView(mView.findViewById(R.id.set_Ssn))

        } else {
            mView.findViewById<SpanRadioButton>(R.id.rb_SSN)?.setChecked(true)
            mView.findViewById<SpanRadioButton>(R.id.rb_EIN)?.setChecked(false)

            mView.findViewById<SpanEditText>(R.id.set_Ein)?.setVisibility(View.GONE)
            mView.findViewById<SpanEditText>(R.id.set_Ssn)?.setVisibility(View.VISIBLE)

            //getText from EIN and Set to SSN
            val ein_value = getTextFromTextView(mView.findViewById(R.id.set_Ein))
            if (UtilsClass.isValidString(ein_value)) {
                setTextForTextView(
                    mView.findViewById(R.id.set_Ssn),
                    UtilsClass.removeAllSpecialCharactersFromString(ein_value)
                )
            }
            //clear ein data
            clearTextView(mView.findViewById(R.id.set_Ein))

        }
    }

    @JvmStatic
    fun isValidViewInputs(mContext: Context?, targetLayout: LinearLayout?) : Boolean {

        try {
            var mIsSuccess = true;
            if (mContext == null || targetLayout == null) return false

            val totalChildViews = targetLayout.childCount

            // An empty layout counts as invalid, so addViewToTarget must have added a section
            // first.
            if (totalChildViews < 1) return false



            // Checks are not cut short, so every bad field in every child gets its error mark in a
            // single pass.
            for (i in 0 until totalChildViews) {
                val child = targetLayout.getChildAt(i)
                if (child == null) {
                    return false
                } else {

                    val stateSpin = child.findViewById<SpanSpinner>(R.id.ss_StateSpinner)
                    // INVALID_POSITION means nothing is selected. A child without this spinner
                    // skips the state check.
                    if (stateSpin != null && stateSpin.selectedItemPosition == AdapterView.INVALID_POSITION) {
                        UtilsClass.setError(mContext, child.findViewById(R.id.ss_StateSpinner), null)
                        mIsSuccess = false
                    }

                    val zipCode : String? = child.findViewById<EditText?>(R.id.set_ZipCode)?.text?.toString()

                    // The zip code is checked in three steps. Empty text gets an error with no
                    // message. Text shorter than 5 characters gets validzip, so "1234" stops here.
                    // Anything longer goes to isValidZipCode.
                    if (!UtilsClass.isValidString(zipCode)) {
                        UtilsClass.setError(mContext, child.findViewById(R.id.set_ZipCode), null)
                        mIsSuccess = false
                    } else if (child.findViewById<EditText?>(R.id.set_ZipCode)?.text?.toString()?.length ?: 0 < 5) {
                        UtilsClass.setError(mContext, child.findViewById(R.id.set_ZipCode), R.string.validzip)
                        mIsSuccess = false
                    } else {

                        if (!UtilsClass.isValidZipCode(child.findViewById<EditText?>(R.id.set_ZipCode)?.text?.toString().toString())) {
                            UtilsClass.setError(mContext, child.findViewById(R.id.set_ZipCode), R.string.validzip)
                            mIsSuccess = false
                        }
                    }

                    val city = child.findViewById<EditText?>(R.id.set_City)?.text?.toString()
                    if (!UtilsClass.isValidString(city)) {
                        UtilsClass.setError(mContext, child.findViewById(R.id.set_City), null)
                        mIsSuccess = false
                    }
                    val add1 = child.findViewById<EditText?>(R.id.set_AddressLine1)?.text?.toString()
                    if (!UtilsClass.isValidString(add1)) {
                        UtilsClass.setError(mContext, child.findViewById(R.id.set_AddressLine1), null)
                        mIsSuccess = false
                    }
                    val payer = child.findViewById<EditText?>(R.id.set_PayerName)?.text?.toString()
                    if (!UtilsClass.isValidString(payer)) {
                        UtilsClass.setError(mContext, child.findViewById(R.id.set_PayerName), null)
                        mIsSuccess = false
                    }

                    // A missing or unchecked EIN radio sends validation to the SSN branch.
                    val rbEin = child.findViewById<SpanRadioButton?>(R.id.rb_EIN)?.isChecked
                    if (rbEin != null && rbEin) {
                        val ssnEin = child.findViewById<EditText?>(R.id.set_Ein)?.text?.toString()
                        // An empty field gets an error with no message. Non-empty text that fails
                        // isCorrectEIN gets invalidEIN.
                        if (!UtilsClass.isCorrectEIN(ssnEin)) {
                            if (child.findViewById<EditText?>(R.id.set_Ein)?.text?.toString().isNullOrEmpty()) {
                                UtilsClass.setError(mContext, child.findViewById(R.id.set_Ein), null)
                            } else {
                                UtilsClass.setError(mContext, child.findViewById(R.id.set_Ein), R.string.invalidEIN)
                            }

                            mIsSuccess = false
                        }
                    } else {
                        val ssn = child.findViewById<EditText?>(R.id.set_Ssn)?.text?.toString()
                        // This uses the same rule as the EIN branch: empty text gets a plain
                        // error, and non-empty text that fails isCorrectSSN gets a message.
                        if (!UtilsClass.isCorrectSSN(ssn)) {
                            if (child.findViewById<EditText?>(R.id.set_Ssn)?.text?.toString().isNullOrEmpty()) {
                                UtilsClass.setError(mContext, child.findViewById(R.id.set_Ssn), null)
                            } else {
                                UtilsClass.setError(mContext, child.findViewById(R.id.set_Ssn), R.string.invalidEIN)
                            }

                            mIsSuccess = false
                        }
                    }
                }
            }
            return mIsSuccess
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun preFillEditDetails(context: Context?, targetLayout: LinearLayout?, returnDetailResponse: GetReturnDetailResponse) {
        if (context == null || targetLayout == null) return

        val child = targetLayout.getChildAt(0)
        if (child != null) {
            // The mode is switched while the fields are still empty, so no copy happens. The
            // stored ein is then written into both the EIN and SSN fields, so the hidden one also
            // holds it.
            validateEINSSN(child, returnDetailResponse.isEIN!!)
            // setTextForTextView skips null or empty values, so a missing response field leaves
            // whatever the view already shows.
            setTextForTextView(child.findViewById(R.id.set_PayerName), returnDetailResponse.businessName)
            setTextForTextView(child.findViewById(R.id.set_Ein), returnDetailResponse.ein)
            setTextForTextView(child.findViewById(R.id.set_Ssn), returnDetailResponse.ein)
            setTextForTextView(child.findViewById(R.id.set_AddressLine1), returnDetailResponse.address1)
            setTextForTextView(child.findViewById(R.id.set_AddressLine2), returnDetailResponse.address2)
            setTextForTextView(child.findViewById(R.id.set_City), returnDetailResponse.city)
            setTextForTextView(child.findViewById(R.id.set_ZipCode), returnDetailResponse.zipCode)

            //Set State Name
            val state = StateRepository.getStateByStateId(context, returnDetailResponse.stateId)
            // An unknown stateId leaves the spinner's current selection unchanged.
            if (state != null) {
                val stateSpin = child.findViewById<SpanSpinner>(R.id.ss_StateSpinner)
                stateSpin?.setSelectionByString(state.stateName)
            }
        }
    }

    @JvmStatic
    fun saveOrUpdateRequest(context: Context?, targetLayout: LinearLayout?, draftPrimaryKey : Long?) : Long? {
        if (context == null || targetLayout == null) return null

        try {
            val child = targetLayout.getChildAt(0) ?: return null

            //DB Entity
            var eId1099miscInfo = Form1099miscInfoRepository.getForm1099miscInfoByPrimaryKey(context, draftPrimaryKey)

            //Existing Business Info
            var mDetailResponse = Form1099miscInfoRepository.getReturnDetailResponseFromEpsForm1099miscInfo(context, eId1099miscInfo)

            //Existing Recipient Info
            var mRecipientInfo = Form1099miscInfoRepository.getForm1099MiscRecipientInfoFromEpsForm1099miscInfo(context, eId1099miscInfo)

            // No stored business info means starting from an empty response.
            if (mDetailResponse == null) {  mDetailResponse = GetReturnDetailResponse() }

            // A missing radio counts as SSN mode, so the identifier is read from set_Ssn.
            val isEIN = child.findViewById<SpanRadioButton?>(R.id.rb_EIN)?.isChecked ?: false

            mDetailResponse.isEIN = isEIN
            if (isEIN) {
                // Only the visible field is read, and it is saved into the shared ein slot
                // whichever mode is active.
                mDetailResponse.ein = getTextFromTextView(child.findViewById(R.id.set_Ein))
            } else {
                mDetailResponse.ein = getTextFromTextView(child.findViewById(R.id.set_Ssn))
            }

            mDetailResponse.businessName = getTextFromTextView(child.findViewById(R.id.set_PayerName))
            mDetailResponse.address1 = getTextFromTextView(child.findViewById(R.id.set_AddressLine1))
            mDetailResponse.address2 = getTextFromTextView(child.findViewById(R.id.set_AddressLine2))
            mDetailResponse.city = getTextFromTextView(child.findViewById(R.id.set_City))
            mDetailResponse.zipCode = getTextFromTextView(child.findViewById(R.id.set_ZipCode))

            //Set State Info
            val stateSpin = child.findViewById<SpanSpinner>(R.id.ss_StateSpinner)
            // An unmatched state name leaves the previously stored stateId, stateCode and
            // stateName in place.
            val state = StateRepository.getStateByStateName(context, stateSpin?.getSelectedItem())
            if (state != null) {
                mDetailResponse.stateId = state.stateId
                mDetailResponse.stateCode = state.stateCode
                mDetailResponse.stateName = state.stateName
            }



            // A draft key with no matching row, or a null key, creates a new entity, and the
            // repository assigns its key on insert.
            if (eId1099miscInfo == null) {
                eId1099miscInfo = eps_form1099miscInfo()
            }
            //Generate local BusinessId and assign to Recipient Info
            val localBusinessId = Form1099miscUtils.generateBusinessId(mDetailResponse.businessName, mDetailResponse.isEIN, mDetailResponse.ein)
            mDetailResponse.localBusinessId = localBusinessId
            // Null recipient info stays null and is serialized as such.
            mRecipientInfo?.localBusinessId = mDetailResponse.localBusinessId

            mDetailResponse.form1099MiscRecipientInfo = mRecipientInfo

            // The recipient info is serialized twice: once nested in businessInfoJson and once
            // alone in recipientInfoJson.
            eId1099miscInfo.businessInfoJson = UtilsClass.convertModelToJsonString(mDetailResponse)
            eId1099miscInfo.recipientInfoJson = UtilsClass.convertModelToJsonString(mRecipientInfo)

            //returns primary key
            return Form1099miscInfoRepository.insertOrUpdateForm1099miscInfo(context, eId1099miscInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns trimmed text. A null field or null text gives an empty string, so callers never
     * receive null.
     */
    private fun getTextFromTextView(tv: EditText?) : String {
        return if (tv == null) {
            ""
        } else {
            tv.text?.toString()?.trim() ?: ""
        }
    }

    /**
     * Null or empty input is ignored instead of clearing the field. Clearing is done only through
     * clearTextView.
     */
    private fun setTextForTextView(tv: EditText?, input: String?) {
        if (input.isNullOrEmpty() || tv == null) return
        tv.setText(input)
    }

    private fun clearTextView(tv : EditText?) {
        tv?.setText("")
    }
}
