/*
 * Builds, checks, pre-fills and reads back one employee-details form for a W-2 return, placed
 * inside a LinearLayout that the caller supplies. addViewToTarget inflates the form, wires the zip
 * and SSN input handling, fills the state and suffix spinners, and then adds the form as a child.
 * isValidViewInputs checks every child and marks each bad field. preFillEditDetails copies a
 * detail response into child 0, and saveFormW2Details copies child 0 back into a save request.
 * Both of those read only the first child, so addViewToTarget has to run first, or they return
 * without doing anything.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.w2

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.Formw2ReturnEmployeeInfo
import com.pelmerex.se123paystubs.core.GetFormW2ReturnDetailResponse
import com.pelmerex.se123paystubs.core.SaveFormW2DetailRequest
import com.pelmerex.se123paystubs.repository.StateRepository
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilsClass

import kotlinx.android.synthetic.main.employee_info_view.view.*

import kotlin.jvm.JvmStatic

object EmployeeInfoView {

    @JvmStatic
    fun addViewToTarget(mContext: Context?, targetLayout: LinearLayout?) {
        if (mContext == null || targetLayout == null) {
            return
        }

        // Any exception thrown during inflation or setup is printed and swallowed. In that case
        // the form is not added, and the caller is not told.
        try {

            // add employee info view
            val view = UtilsClass.getViewByLayoutInflater(
                mContext,
                targetLayout,
                R.layout.employee_info_view
            )

            // If nothing was inflated, no child is added, and a later isValidViewInputs returns
            // false because childCount is 0.
            if (view == null)
                return

            // prevent longpress by copy/paste
            UtilsClass.disableCopyPaste(view.set_ZipCode)

            // add textChangeListener for set zip code
            UtilsClass.checkEditTextZipCode(view.set_ZipCode)

            // prepare state spinner
            val state = StateRepository.getAllStateNameList(mContext)
            // The spinner adapter takes an ArrayList, so the repository list is cast. If the cast
            // fails, control goes to the catch below and the form is never added.
            view.ss_StateSpinner.setAdapter(state as java.util.ArrayList<String>?)

            // prepare suffix spinner
            val arrayList = ProjectEnums.suffixList
            view.ss_SuffixSpinner.setAdapter(arrayList)

            UtilsClass.ssnTextWatcher(view.set_Ssn)

            // The form is added last, so it joins the layout only after every setup step above has
            // succeeded.
            targetLayout.addView(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun isValidViewInputs(mContext: Context?, targetLayout: LinearLayout?): Boolean {

        // isValid starts true and is only ever cleared. Every field is checked and every error is
        // shown in a single pass, rather than stopping at the first failure.
        var isValid = true

        if (mContext == null || targetLayout == null) {
            return false
        }

        try {

            val count = targetLayout.childCount

            if (count < 1) {
                return false
            }

            for (i in 0 until count) {

                // A null child ends validation at once with false, and any remaining children are
                // skipped.
                val view = targetLayout.getChildAt(i) ?: return false

                // validate state name spinner
                if (view.ss_StateSpinner != null) {

                    // A selected position of -1 is treated as no state chosen.
                    if (view.ss_StateSpinner.getSelectedItemPosition() == -1) {
                        UtilsClass.setError(
                            mContext,
                            view.ss_StateSpinner,
                            null
                        )
                        isValid = false
                    }
                }

                // validate zip code edittext
                if (!UtilsClass.isValidString(view.set_ZipCode?.text?.toString())) {

                    UtilsClass.setError(mContext, view.set_ZipCode, null)
                    isValid = false
                } else if ((view.set_ZipCode?.text?.toString()?.length ?: 0) < 5) {

                    // The zip checks run as a chain, so each field gets at most one message. An
                    // empty value gets the default error. A value like "1234" fails the
                    // five-character check and gets validzip. "12345" passes that check and goes
                    // on to isValidZipCode.
                    UtilsClass.setError(
                        mContext,
                        view.set_ZipCode,
                        R.string.validzip
                    )
                    isValid = false
                } else if (!UtilsClass.isValidZipCode(view.set_ZipCode?.text?.toString().toString())) {

                    UtilsClass.setError(
                        mContext,
                        view.set_ZipCode,
                        R.string.validzip
                    )
                    isValid = false
                }

                // validate city edittext
                if (!UtilsClass.isValidString(view.set_City?.text?.toString())) {

                    UtilsClass.setError(
                        mContext,
                        view.set_City,
                        null
                    )
                    isValid = false
                }

                //validate addressLine1
                if (!UtilsClass.isValidString(view.set_AddressLine1?.text?.toString())) {

                    UtilsClass.setError(
                        mContext,
                        view.set_AddressLine1,
                        null
                    )
                    isValid = false
                }

                // validate first name
                if (!UtilsClass.isValidString(view.set_FirstName?.text?.toString())) {

                    UtilsClass.setError(
                        mContext,
                        view.set_FirstName,
                        R.string.required_first_name
                    )
                    isValid = false
                }

                // validate last name
                if (!UtilsClass.isValidString(view.set_LastName?.text?.toString())) {

                    UtilsClass.setError(
                        mContext,
                        view.set_LastName,
                        null
                    )
                    isValid = false
                }

                // validate SSN
                if (!UtilsClass.isCorrectSSN(view.set_Ssn?.text?.toString())) {

                    // An SSN that fails isCorrectSSN gets the plain error when the field is empty,
                    // and the invalidSSN message when something was typed.
                    if (view.set_Ssn?.text?.toString().isNullOrEmpty()) {
                        UtilsClass.setError(
                            mContext,
                            view.set_Ssn,
                            null
                        )
                    } else {

                        UtilsClass.setError(
                            mContext,
                            view.set_Ssn,
                            R.string.invalidSSN
                        )
                    }
                    isValid = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception during the walk makes the whole form count as invalid.
            isValid = false
        }

        return isValid
    }


    @JvmStatic
    fun preFillEditDetails(
        context: Context?, targetLayout: LinearLayout?,
        formW2ReturnDetailResponse: GetFormW2ReturnDetailResponse?
    ) {

        if (context == null || targetLayout == null || formW2ReturnDetailResponse == null) {
            return
        }

        // for employee info view, it has only one layout
        val view = targetLayout.getChildAt(0)

        // With no child present, the response is ignored and no field is filled.
        if (view == null)
            return

        val employeeInfoObj = formW2ReturnDetailResponse.getFormw2ReturnEmployeeInfo()

        if (employeeInfoObj != null) {

            // setTextForTextView skips null or empty values, so a field keeps its current text
            // when the response has nothing for it.
            setTextForTextView(view.set_FirstName, employeeInfoObj.employeeFirstName)
            setTextForTextView(view.set_LastName, employeeInfoObj.employeeLastName)
            setTextForTextView(view.set_Ssn, employeeInfoObj.getSSN())
            setTextForTextView(view.set_AddressLine1, employeeInfoObj.getEmployeeAddressLine1())
            setTextForTextView(view.set_AddressLine2, employeeInfoObj.getEmployeeAddressLine2())
            setTextForTextView(view.set_City, employeeInfoObj.getEmployeeCity())
            setTextForTextView(view.set_ZipCode, employeeInfoObj.getEmployeeZipCode())

            // The response stores a state id, but the spinner selects by name, so the id is turned
            // into a name first. If the id is unknown, the spinner is left as it is.
            val eps_state = StateRepository.getStateByStateId(
                context,
                employeeInfoObj.employeeStateId
            )
            if (eps_state != null) {

                view.ss_StateSpinner?.setSelectionByString(eps_state.getStateName())
            }

            view.ss_SuffixSpinner?.setSelectionByString(employeeInfoObj.getEmployeeSuffix())
        }
    }


    private fun setTextForTextView(tv: TextView?, input: String?) {

        // A null or empty input leaves the view untouched rather than clearing it.
        if (input.isNullOrEmpty() || tv == null) {
            return
        }

        tv.setText(input)
    }

    @JvmStatic
    fun saveFormW2Details(
        context: Context?, targetLayout: LinearLayout?,
        request: SaveFormW2DetailRequest?
    ) {

        if (context == null || targetLayout == null || request == null) {
            return
        }

        try {

            // Only the first child is read, to match the single form that addViewToTarget adds.
            val view = targetLayout.getChildAt(0)
                ?: return

            // An employee object already on the request is reused, so any of its fields not set
            // below keep their values. A new object is created only when the request has none.
            val employeeInfoObj = request.formw2ReturnEmployeeInfo
                ?: Formw2ReturnEmployeeInfo()

            employeeInfoObj.employeeFirstName = getTextFromTextView(view.set_FirstName)
            employeeInfoObj.employeeLastName = getTextFromTextView(view.set_LastName)
            // Dashes are removed before saving, so "111-22-3333" is stored as "111223333".
            employeeInfoObj.ssn = getTextFromTextView(view.set_Ssn).replace("[-]".toRegex(), "")
            employeeInfoObj.employeeAddressLine1 = getTextFromTextView(view.set_AddressLine1)
            employeeInfoObj.employeeAddressLine2 = getTextFromTextView(view.set_AddressLine2)
            employeeInfoObj.employeeCity = getTextFromTextView(view.set_City)
            employeeInfoObj.employeeZipCode = getTextFromTextView(view.set_ZipCode)

            val eps_state = StateRepository.getStateByStateName(
                context,
                view.ss_StateSpinner?.getSelectedItem()
            )
            // If the selected name does not match a known state, employeeStateId keeps whatever
            // value the object already had.
            if (eps_state != null) {

                employeeInfoObj.employeeStateId = eps_state.stateId
            }

            employeeInfoObj.employeeSuffix = view.ss_SuffixSpinner?.selectedItem

            // The assignment is needed when a new object was created above. Without it, the
            // filled-in object would never reach the request.
            request.formw2ReturnEmployeeInfo = employeeInfoObj

        } catch (e: Exception) {
            // If an exception happens partway through, the fields set before it stay on a reused
            // object. A newly created object is not attached to the request in that case.
            e.printStackTrace()
        }
    }


    private fun getTextFromTextView(tv: TextView?): String {

        // A null view or null text gives "", and surrounding spaces are trimmed, so "  Ann " is
        // saved as "Ann".
        return tv?.text?.toString()?.trim() ?: ""
    }
}
