/*
 * Builds the 1099-MISC recipient form inside a LinearLayout, lets the user switch between EIN and
 * SSN entry, checks the inputs, fills the form from a stored return and saves its values back into
 * a stored draft. addViewToTarget must run first, because the other public methods find the form
 * as a child of the same layout; validation walks every child, while prefill and save touch only
 * child 0. The only shared state is the views themselves. validateEINSSN moves the typed number
 * into whichever of the two ID fields is visible, and saveOrUpdateRequest merges the form values
 * into an existing draft record, serializes it again and writes it back.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.form1099misc

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.Form1099MiscRecipientInfo
import com.pelmerex.se123paystubs.core.GetReturnDetailResponse
import com.pelmerex.se123paystubs.repository.Form1099miscInfoRepository
import com.pelmerex.se123paystubs.repository.StateRepository
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import kotlin.jvm.JvmStatic

/**
 * Holds no state of its own; every method works only on the Context and layout passed to it, so
 * one form's data never leaks into another through this object.
 */
object Form1099miscRecipientInfoView {

    /***
     * This method is use to add view to the target linear layout
     * @param mContext is context
     * @param targetLayout is target linear layout
     * @return void
     */
    @JvmStatic
    fun addViewToTarget(mContext: Context?, targetLayout: LinearLayout?) {
        // A null context or layout makes this a silent no-op, with no exception and no view added.
        if(mContext != null && targetLayout != null) {
            try {
                // The inflated form is attached to targetLayout only at the end, after every
                // helper and listener below is in place; if inflation yields null, nothing is
                // added.
                val view = UtilsClass.getViewByLayoutInflater(mContext, targetLayout, R.layout.form1099misc_recipient_info_view)
                if(view != null) {
                    UtilsClass.setEINTextWatcher(view.findViewById(R.id.set_Ein))
                    UtilsClass.ssnTextWatcher(view.findViewById(R.id.set_Ssn))
                    UtilsClass.disableCopyPaste(view.findViewById(R.id.set_ZipCode))
                    UtilsClass.checkEditTextZipCode(view.findViewById(R.id.set_ZipCode))

                    // The state names are cast to ArrayList for the spinner adapter; if the cast
                    // fails, the catch below swallows it and the form is never added.
                    val stateNameList = StateRepository.getAllStateNameList(mContext)
                    view.findViewById<SpanSpinner>(R.id.ss_StateSpinner).setAdapter(stateNameList as ArrayList<String>)
                    // Every new form starts in EIN mode, with the EIN radio checked, the EIN field
                    // shown and the SSN field hidden and empty.
                    validateEINSSN(view, true)
                    val rEIN = view.findViewById<SpanRadioButton>(R.id.rb_EIN)
                    // Tapping a radio button re-runs the toggle, so any number typed in the other
                    // field is carried over instead of lost.
                    rEIN?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            validateEINSSN(view, true)
                        }
                    })
                    val rss = view.findViewById<SpanRadioButton>(R.id.rb_SSN)
                    rss?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            validateEINSSN(view, false)
                        }
                    })
                    view.findViewById<SpanTextView>(R.id.stv_account_Instructions)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // The instructions alert opens only when
                                // UtilsClass.continuousClickCheck accepts the tap; mContext is
                                // known to be non-null from the outer check, so the !! cannot
                                // throw here.
                                if (UtilsClass.continuousClickCheck(v!!)) {
                                    UtilsClass.showAlertForAccountNumber(mContext!!)
                                }
                            }
                        })

                    targetLayout.addView(view)
                }
            } catch (e: Exception) {
                // Any failure is printed and swallowed, so the caller gets no signal and the
                // layout may be left without the form.
                e.printStackTrace()
            }
        }
    }

    /**
     * Switches the form between EIN and SSN entry, keeping the rule that only the visible ID field
     * holds text. For example, if SSN holds a number and EIN is tapped, the SSN text goes through
     * removeAllSpecialCharactersFromString into EIN and SSN is emptied. If the source field is
     * already empty, the target keeps its own text, so repeating the current mode changes nothing.
     * A null view is ignored.
     */
    private fun validateEINSSN(view: View?, isEin: Boolean) {
        if(view == null) {
            return
        }

        // Focus is cleared from both ID fields before either one is hidden or rewritten.
        view.findViewById<SpanEditText>(R.id.set_Ein)?.clearFocus()
        view.findViewById<SpanEditText>(R.id.set_Ssn)?.clearFocus()
        if(isEin) {
            view.findViewById<SpanRadioButton>(R.id.rb_SSN)?.isChecked = false
            view.findViewById<SpanRadioButton>(R.id.rb_EIN)?.isChecked = true
            view.findViewById<SpanEditText>(R.id.set_Ssn)?.visibility = View.GONE
            view.findViewById<SpanEditText>(R.id.set_Ein)?.visibility = View.VISIBLE
            val tempSSN = getTextFromTextView(view.findViewById(R.id.set_Ssn))
            if(UtilsClass.isValidString(tempSSN)) {
                setTextForTextView(view.findViewById(R.id.set_Ein), UtilsClass.removeAllSpecialCharactersFromString(tempSSN))
            }
            // The hidden field is cleared even when nothing was copied, so after this branch the
            // SSN field is always empty.
            clearTextView(view.findViewById(R.id.set_Ssn))
        } else {
            view.findViewById<SpanRadioButton>(R.id.rb_SSN)?.isChecked = true
            view.findViewById<SpanRadioButton>(R.id.rb_EIN)?.isChecked = false
            view.findViewById<SpanEditText>(R.id.set_Ein)?.visibility = View.GONE
            view.findViewById<SpanEditText>(R.id.set_Ssn)?.visibility = View.VISIBLE
            val tempEIN = getTextFromTextView(view.findViewById(R.id.set_Ein))

            if(UtilsClass.isValidString(tempEIN)) {
                setTextForTextView(view.findViewById<SpanEditText>(R.id.set_Ssn), UtilsClass.removeAllSpecialCharactersFromString(tempEIN))
            }
            // Mirrors the EIN branch: the EIN field ends up empty and only the visible SSN field
            // may hold the number.
            clearTextView(view.findViewById(R.id.set_Ein))
        }
    }

    /***
     * This method is use to check form1099misc recipient info view has valid user inputs
     * @param mContext is context
     * @param targetLayout is target linear layout
     * @return true if all inputs are valid
     */

    @JvmStatic
    fun isValidViewInputs(mContext: Context?, targetLayout: LinearLayout?): Boolean {
        // Null arguments, an empty layout or an exception all count as invalid, so calling this
        // before addViewToTarget always fails.
        if(mContext != null && targetLayout != null) {
            try {
                val childCount = targetLayout.childCount
                if(childCount < 1) {
                    return false
                }

                // Every check runs and marks its own field instead of returning at the first
                // failure, so the user sees all errors in all forms at once.
                var isValid = true
                for (i in 0 until childCount) {
                    // A null child aborts at once with false, so later children get no error
                    // marks.
                    val childAt = targetLayout.getChildAt(i) ?: return false
                    // A position of -1 means the spinner has no selection; if the spinner is
                    // missing, the safe call yields null, which is not -1, so the check passes.
                    if (childAt.findViewById<SpanSpinner>(R.id.ss_StateSpinner)?.selectedItemPosition == -1) {
                        UtilsClass.setError(
                            mContext,
                            childAt.findViewById(R.id.ss_StateSpinner),
                            null
                        )
                        isValid = false
                    }
                    // Zip checks stop at the first failure: an empty value gets a plain error, a
                    // value shorter than 5 characters (e.g. "1234") gets validzip, and only a
                    // value of 5 or more characters reaches UtilsClass.isValidZipCode.
                    if (!UtilsClass.isValidString(
                            childAt.findViewById<SpanEditText>(R.id.set_ZipCode)?.text?.toString()
                        )
                    ) {
                        UtilsClass.setError(
                            mContext,
                            childAt.findViewById(R.id.set_ZipCode),
                            null
                        )
                        isValid = false

                    } else if ((childAt.findViewById<SpanEditText>(R.id.set_ZipCode)?.text?.toString()?.length ?: 0) < 5) {
                        UtilsClass.setError(
                            mContext,
                            childAt.findViewById(R.id.set_ZipCode),
                            R.string.validzip
                        )
                        isValid = false
                    } else if (!UtilsClass.isValidZipCode(
                            childAt.findViewById<SpanEditText>(R.id.set_ZipCode)?.text?.toString().toString()
                        )
                    ) {
                        UtilsClass.setError(
                            mContext,
                            childAt.findViewById(R.id.set_ZipCode),
                            R.string.validzip
                        )
                        isValid = false
                    }
                    if (!UtilsClass.isValidString(
                            childAt.findViewById<SpanEditText>(R.id.set_City)?.text?.toString()
                        )
                    ) {
                        UtilsClass.setError(mContext, childAt.findViewById(R.id.set_City), null)
                        isValid = false
                    }
                    if (!UtilsClass.isValidString(
                            childAt.findViewById<SpanEditText>(R.id.set_AddressLine1)?.text?.toString()
                        )
                    ) {
                        UtilsClass.setError(
                            mContext,
                            childAt.findViewById(R.id.set_AddressLine1),
                            null
                        )
                        isValid = false
                    }
                    if (!UtilsClass.isValidString(
                            text = childAt.findViewById<SpanEditText>(R.id.set_RecipientName)?.text?.toString()
                        )
                    ) {
                        UtilsClass.setError(
                            mContext,
                            childAt.findViewById(R.id.set_RecipientName),
                            null
                        )
                        isValid = false
                    }
                    // Account number is optional: it is checked only when the field has text, and
                    // then needs at least 4 characters, so "" passes, "123" fails and "1234"
                    // passes.
                    if (UtilsClass.isValidStringFromEditText(childAt.findViewById(R.id.set_AccNo))) {
                        if ((childAt.findViewById<SpanEditText>(R.id.set_AccNo)?.text?.toString()?.length
                                ?: 0) < 4
                        ) {
                            UtilsClass.setError(
                                mContext,
                                childAt.findViewById(R.id.set_AccNo),
                                R.string.invalidAccNo
                            )
                            isValid = false
                        }
                    }

                    // The EIN radio decides which field is checked; if the radio is unchecked or
                    // missing, the SSN field is checked instead. An empty field gets a plain
                    // error, and a non-empty one that fails the format check gets the invalidEIN
                    // message.
                    if (childAt.findViewById<SpanRadioButton>(R.id.rb_EIN)?.isChecked == true) {
                        if (!UtilsClass.isCorrectEIN(childAt.findViewById<SpanEditText>(R.id.set_Ein)?.text?.toString())) {
                            if (childAt.findViewById<SpanEditText>(R.id.set_Ein)?.text?.toString() == null || childAt.findViewById<SpanEditText>(
                                    R.id.set_Ein
                                )?.text?.toString()!!.isEmpty()
                            ) {
                                UtilsClass.setError(
                                    mContext,
                                    childAt.findViewById(R.id.set_Ein),
                                    null
                                )
                            } else {
                                UtilsClass.setError(
                                    mContext,
                                    childAt.findViewById(R.id.set_Ein),
                                    R.string.invalidEIN
                                )
                            }
                            isValid = false
                        }
                    } else {
                        if (!UtilsClass.isCorrectSSN(childAt.findViewById<SpanEditText>(R.id.set_Ssn)?.text?.toString())) {
                            if (childAt.findViewById<SpanEditText>(R.id.set_Ssn)?.text?.toString() == null || childAt.findViewById<SpanEditText>(
                                    R.id.set_Ssn
                                )?.text?.toString()!!.isEmpty()
                            ) {
                                UtilsClass.setError(
                                    mContext,
                                    childAt.findViewById(R.id.set_Ssn),
                                    null
                                )
                            } else {
                                UtilsClass.setError(
                                    mContext,
                                    childAt.findViewById(R.id.set_Ssn),
                                    R.string.invalidEIN
                                )
                            }
                            isValid = false
                        }
                    }
                }
                // True only when every child form passed every check.
                return isValid
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return false
    }

    /**
     * Fills only the first child form, and does nothing when the context, layout, child or stored
     * recipient info is null.
     */
    @JvmStatic
    fun preFillEditDetails(context: Context?, targetLayout: LinearLayout?, returnDetailResponse: GetReturnDetailResponse) {
        if (context != null && targetLayout != null) {
            val childAt = targetLayout.getChildAt(0)
            if(childAt != null) {
                val recipientInfo = returnDetailResponse.form1099MiscRecipientInfo
                if(recipientInfo != null) {
                    // The toggle runs first so the right field is visible. Both ID fields are then
                    // given recipientSSN, because save stores either kind of number in that one
                    // property.
                    validateEINSSN(childAt, recipientInfo.isRecipientEIN)
                    setTextForTextView(childAt.findViewById(R.id.set_RecipientName), recipientInfo.recipientName)
                    setTextForTextView(childAt.findViewById(R.id.set_Ein), recipientInfo.recipientSSN)
                    // setTextForTextView skips null or empty values, so blank stored fields leave
                    // whatever text the form already had.
                    setTextForTextView(childAt.findViewById(R.id.set_Ssn), recipientInfo.recipientSSN)

                    setTextForTextView(childAt.findViewById(R.id.set_AddressLine1), recipientInfo.recipientAddress1)
                    setTextForTextView(childAt.findViewById(R.id.set_AddressLine2), recipientInfo.recipientAddress2)
                    setTextForTextView(childAt.findViewById(R.id.set_City), recipientInfo.recipientCity)
                    setTextForTextView(childAt.findViewById(R.id.set_ZipCode), recipientInfo.recipientZipCode)
                    setTextForTextView(childAt.findViewById(R.id.set_AccNo), recipientInfo.accountNumber)

                    // The state is looked up by its stored id; if no state matches, the spinner
                    // keeps its current selection.
                    val stateByStateId = StateRepository.getStateByStateId(context, recipientInfo.recipientStateId)
                    stateByStateId?.let {
                        childAt.findViewById<SpanSpinner>(R.id.ss_StateSpinner)?.setSelectionByString(stateByStateId.stateName)
                    }

                    // Unlike the text fields, the checkboxes are set outright, so stored false
                    // values do clear them.
                    childAt.findViewById<SpanCheckBox>(R.id.scb_IsSecondTINNot)?.isChecked = recipientInfo.isSecondTINNot
                    childAt.findViewById<SpanCheckBox>(R.id.scb_IsFATCAFilling)?.isChecked = recipientInfo.isFATCAFilling

                }
            }
        }
    }

    /***
     * This method is use to save or update form1099misc recipient info view user inputs in database
     * @param context is context
     * @param targetLayout is target linear layout
     * @param draftPrimaryKey is primary key of the stored draft
     * @return void
     */

    @JvmStatic
    fun saveOrUpdateRequest(context: Context?, targetLayout: LinearLayout?, draftPrimaryKey: Long?) {
        // Works only with a real draft key: null or 0 makes it a no-op, since a draft must already
        // exist to be updated.
        if (context != null && targetLayout != null && draftPrimaryKey != null && draftPrimaryKey != 0L) {
            try {
                val childAt = targetLayout.getChildAt(0) ?: return
                // A missing draft is logged and the method returns; this method never creates a
                // new record.
                val epsForm1099miscInfo =
                    Form1099miscInfoRepository.getForm1099miscInfoByPrimaryKey(
                        context,
                        primaryKey = draftPrimaryKey
                    ) ?: run {
                        println(draftPrimaryKey)
                        println("epsForm1099miscInfo is null")
                        return
                    }
                println("epsForm1099miscInfo is not null")
                val returnDetailResponse =
                    Form1099miscInfoRepository.getReturnDetailResponseFromEpsForm1099miscInfo(
                        context,
                        epsForm1099miscInfo
                    ) ?: run {
                        println("returnDetailResponse is null")
                        val tempStr = "${epsForm1099miscInfo.primaryKey}"
                        println(tempStr)
                        return
                    }
                println("returnDetailResponse is not null")
                // Starts from the stored recipient info, or from a fresh object if none is stored,
                // then overwrites it field by field; fields not set below keep their stored
                // values.
                var recipientInfo: Form1099MiscRecipientInfo =
                    Form1099miscInfoRepository.getForm1099MiscRecipientInfoFromEpsForm1099miscInfo(
                        context,
                        epsForm1099miscInfo
                    ) ?: Form1099MiscRecipientInfo()

                // A missing EIN radio reads as false, so the number is then saved in SSN mode.
                recipientInfo.isRecipientEIN = childAt.findViewById<SpanRadioButton>(R.id.rb_EIN)?.isChecked == true

                // Only the visible ID field is read, and its text goes into recipientSSN whichever
                // kind of number it is; preFillEditDetails depends on this.
                if (recipientInfo.isRecipientEIN)
                    recipientInfo.recipientSSN = getTextFromTextView(childAt.findViewById(R.id.set_Ein))
                else
                    recipientInfo.recipientSSN = getTextFromTextView(childAt.findViewById(R.id.set_Ssn))

                recipientInfo.recipientName = getTextFromTextView(childAt.findViewById(R.id.set_RecipientName))
                recipientInfo.recipientAddress1 = getTextFromTextView(childAt.findViewById(R.id.set_AddressLine1))
                recipientInfo.recipientAddress2 = getTextFromTextView(childAt.findViewById(R.id.set_AddressLine2))
                recipientInfo.recipientCity = getTextFromTextView(childAt.findViewById(R.id.set_City))
                recipientInfo.recipientZipCode = getTextFromTextView(childAt.findViewById(R.id.set_ZipCode))

                // If the spinner's selected item matches no state, stateId and stateCode keep
                // their previous values instead of being cleared.
                val stateByStateName =
                    StateRepository.getStateByStateName(context, childAt.findViewById<SpanSpinner>(R.id.ss_StateSpinner)?.selectedItem)

                stateByStateName?.let {
                    recipientInfo.recipientStateId = stateByStateName.stateId
                    recipientInfo.recipientStateCode = stateByStateName.stateCode
                }
                recipientInfo.accountNumber = getTextFromTextView(childAt.findViewById(R.id.set_AccNo))

                recipientInfo.isSecondTINNot = childAt.findViewById<SpanCheckBox>(R.id.scb_IsSecondTINNot)?.isChecked == true
                recipientInfo.isFATCAFilling = childAt.findViewById<SpanCheckBox>(R.id.scb_IsFATCAFilling)?.isChecked == true

                // localBusinessId is recomputed on every save from the business name, isEIN and
                // ein, and copied into the recipient info so both saved JSON blobs carry the same
                // id and draft key.
                returnDetailResponse.localBusinessId =
                    Form1099miscUtils.generateBusinessId(returnDetailResponse.businessName, returnDetailResponse.isEIN, returnDetailResponse.ein)
                returnDetailResponse.draftPrimaryKey = draftPrimaryKey

                recipientInfo.localBusinessId = returnDetailResponse.localBusinessId
                recipientInfo.draftPrimaryKey = returnDetailResponse.draftPrimaryKey

                println("DraftPrimaryKey is $draftPrimaryKey")

                // The recipient info is nested inside returnDetailResponse and also saved on its
                // own, so businessInfoJson and recipientInfoJson both hold the recipient data.
                returnDetailResponse.form1099MiscRecipientInfo = recipientInfo

                epsForm1099miscInfo.businessInfoJson = UtilsClass.convertModelToJsonString(returnDetailResponse)
                epsForm1099miscInfo.recipientInfoJson = UtilsClass.convertModelToJsonString(recipientInfo)

                // The updated record is written back through the repository; any exception along
                // the way is printed and swallowed, and the draft stays unchanged.
                Form1099miscInfoRepository.insertOrUpdateForm1099miscInfo(context,epsForm1099miscInfo)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

    }

    /**
     * Returns the text with leading and trailing whitespace trimmed ("  12 " becomes "12"), or ""
     * when the view is null, so callers never receive null.
     */
    private fun getTextFromTextView(tv: TextView?): String {
        return (tv?.text ?: return "").toString().trim()
    }

    /**
     * Null or empty input leaves the view untouched, so this cannot be used to blank a field;
     * clearTextView does that.
     */
    private fun setTextForTextView(tv: TextView?, input: String?) {
        if (!input.isNullOrEmpty() && tv != null) {
            tv.text = input
        }
    }

    private fun clearTextView(tv: TextView?) {
        tv?.text = ""
    }
}
