/*
 * Builds, checks, pre-fills and reads back an employer information form held inside a given
 * LinearLayout for a W-2 flow. addViewToTarget inflates the form, sets up EIN and zip-code input
 * handling, fills the state spinner from StateRepository and appends the form to the target.
 * isValidViewInputs walks every child of the target and marks empty or malformed fields with
 * errors. preFillEditDetails copies a detail response into the first child, and saveFormW2Details
 * copies that child's trimmed text and selected state back into a save request. The last three
 * find their fields by id in the target's children, so they expect addViewToTarget to have already
 * run on the same layout.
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
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

object EmployerInfoView {

    /**
     * Does nothing when either argument is null. addView is the last step inside the try, so an
     * exception in any earlier setup step is printed and the target is left unchanged.
     */
    @JvmStatic
    fun addViewToTarget(mContext: Context?, targetLayout: LinearLayout?) {
        if (mContext != null && targetLayout != null) {
            try {
                // If the helper returns no view, the method returns without adding anything.
                val view_ = UtilsClass.getViewByLayoutInflater(
                    mContext,
                    targetLayout,
                    R.layout.employer_info_view
                ) ?: return
                val set_ein =
                    view_.findViewById<SpanEditText>(R.id.set_Ein)
                UtilsClass.setEINTextWatcher(set_ein)
                UtilsClass.disableCopyPaste(view_.findViewById<SpanEditText>(R.id.set_ZipCode))
                UtilsClass.checkEditTextZipCode(view_.findViewById<SpanEditText>(R.id.set_ZipCode))

                // The spinner lists the state names from the repository. saveFormW2Details later
                // maps the selected name back to a state record through getStateByStateName, so
                // both calls must use the same names.
                val stateList = StateRepository.getAllStateNameList(mContext)
                val stateSpinner =
                    view_.findViewById<SpanSpinner>(R.id.ss_StateSpinner)
                stateSpinner.setAdapter(stateList as ArrayList<String>)
                targetLayout.addView(view_)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Returns true only when the target has at least one child and every checked field in every
     * child passes. It returns false for null arguments, an empty layout, a null child or any
     * caught exception. It keeps checking after the first failure, so every bad field gets its
     * error set in one pass.
     */
    @JvmStatic
    fun isValidViewInputs(mContext: Context?, targetLayout: LinearLayout?): Boolean {
        if (mContext != null && targetLayout != null) {
            try {
                var isvalid = true
                val childCount = targetLayout.childCount
                // An empty layout counts as invalid rather than trivially valid.
                if (childCount < 1) {
                    return false
                }
                for (i in 0 until childCount) {
                    val parent_ = targetLayout.getChildAt(i) ?: return false
                    val stateSpinner =
                        parent_.findViewById<SpanSpinner?>(R.id.ss_StateSpinner)
                    // A position of -1 means nothing is selected. If the spinner is missing from a
                    // child, the state check is skipped for that child.
                    if (stateSpinner != null && stateSpinner.selectedItemPosition == -1) {
                        UtilsClass.setError(
                            mContext,
                            parent_.findViewById<SpanSpinner>(R.id.ss_StateSpinner), null
                        )
                        isvalid = false
                    }

                    val zipcode =
                        parent_.findViewById<SpanEditText?>(R.id.set_ZipCode)?.text?.toString()

                    // An empty or invalid zip gets an error with no message resource. A zip that
                    // is too short, or that fails isValidZipCode, gets the validzip message
                    // instead.
                    if (!UtilsClass.isValidString(zipcode)) {
                        UtilsClass.setError(
                            mContext,
                            parent_.findViewById<SpanEditText>(R.id.set_ZipCode), null
                        )
                        isvalid = false
                    } else {
                        // For example, "1234" has length 4, so it gets the validzip error without
                        // calling isValidZipCode. "12345" has length 5, so it is passed on to
                        // isValidZipCode.
                        if ((parent_.findViewById<SpanEditText?>(R.id.set_ZipCode)
                                ?.text?.toString()?.length ?: 0) >= 5
                        ) {
                            if (!UtilsClass.isValidZipCode(
                                    parent_.findViewById<SpanEditText?>(R.id.set_ZipCode)
                                        ?.text?.toString()
                                        .toString()
                                )
                            ) {
                                UtilsClass.setError(
                                    mContext,
                                    parent_.findViewById<SpanEditText>(R.id.set_ZipCode), R.string.validzip
                                )
                                isvalid = false
                            }
                        } else {
                            UtilsClass.setError(
                                mContext,
                                parent_.findViewById<SpanEditText>(R.id.set_ZipCode), R.string.validzip
                            )
                            isvalid = false
                        }
                    }

                    val city =
                        parent_.findViewById<SpanEditText?>(R.id.set_City)?.text?.toString()

                    if (!UtilsClass.isValidString(city)) {
                        UtilsClass.setError(mContext, parent_.findViewById<SpanEditText>(R.id.set_City), null)
                        isvalid = false
                    }

                    val addressLine1 =
                        parent_.findViewById<SpanEditText?>(R.id.set_AddressLine1)?.text?.toString()

                    if (!UtilsClass.isValidString(addressLine1)) {
                        UtilsClass.setError(
                            mContext,
                            parent_.findViewById<SpanEditText>(R.id.set_AddressLine1), null
                        )
                        isvalid = false
                    }

                    val employerName =
                        parent_.findViewById<SpanEditText?>(R.id.set_EmployerName)?.text?.toString()

                    if (!UtilsClass.isValidString(employerName)) {
                        UtilsClass.setError(
                            mContext,
                            parent_.findViewById<SpanEditText>(R.id.set_EmployerName), null
                        )
                        isvalid = false
                    }

                    val EIN_ =
                        parent_.findViewById<SpanEditText?>(R.id.set_Ein)?.text?.toString()

                    // An empty EIN gets the plain error with no message. A non-empty EIN that
                    // fails isCorrectEIN gets the invalidEIN message, which separates a missing
                    // value from a malformed one.
                    if (!UtilsClass.isCorrectEIN(EIN_)) {
                        val einVal =
                            parent_.findViewById<SpanEditText?>(R.id.set_Ein)?.text?.toString()
                        if (einVal.isNullOrEmpty()) {
                            UtilsClass.setError(mContext, parent_.findViewById<SpanEditText>(R.id.set_Ein), null)
                        } else {
                            UtilsClass.setError(
                                mContext,
                                parent_.findViewById<SpanEditText>(R.id.set_Ein),
                                R.string.invalidEIN
                            )
                        }
                        isvalid = false
                    }
                }
                return isvalid
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // Reached only for null arguments or after a caught exception, so both count as invalid.
        return false
    }



    /**
     * Fills only the first child of the target. It does nothing unless all three arguments are
     * non-null and that child exists.
     */
    @JvmStatic
    fun preFillEditDetails(
        context: Context?,
        targetLayout: LinearLayout?,
        formW2ReturnDetailResponse: GetFormW2ReturnDetailResponse?
    ) {
        if (context != null && targetLayout != null && formW2ReturnDetailResponse != null) {
            val view = targetLayout.getChildAt(0)
            if (view != null) {
                setTextForTextView(
                    view.findViewById<SpanEditText>(R.id.set_EmployerName),
                    formW2ReturnDetailResponse.businessName
                )
                setTextForTextView(view.findViewById<SpanEditText>(R.id.set_Ein), formW2ReturnDetailResponse.EIN)
                setTextForTextView(
                    view.findViewById<SpanEditText>(R.id.set_AddressLine1),
                    formW2ReturnDetailResponse.address1
                )
                setTextForTextView(
                    view.findViewById<SpanEditText>(R.id.set_AddressLine2),
                    formW2ReturnDetailResponse.address2
                )
                setTextForTextView(
                    view.findViewById<SpanEditText>(R.id.set_ZipCode),
                    formW2ReturnDetailResponse.zipCode
                )

                setTextForTextView(view.findViewById<SpanEditText>(R.id.set_City), formW2ReturnDetailResponse.city)
                // The control number comes from the nested employee info. If that object is null,
                // the field keeps its current text.
                setTextForTextView(view.findViewById<SpanEditText>(R.id.set_ControlNumber),formW2ReturnDetailResponse.formw2ReturnEmployeeInfo?.controlNumber)

                // The state is looked up by id. If no state matches, the spinner keeps whatever
                // selection it already had.
                val state = StateRepository.getStateByStateId(
                    context,
                    formW2ReturnDetailResponse.stateId
                )

                if (state != null) {
                    val stateSpinner =
                        view.findViewById<SpanSpinner?>(R.id.ss_StateSpinner)
                    stateSpinner?.setSelectionByString(state.stateName)
                }
                // Moves focus to the form header after the fields are filled.
                UtilsClass.focusOnView(view.findViewById<SpanTextView>(R.id.tv_header))
            }
        }
    }

    /**
     * Null or empty inputs are skipped, so the field's current text stays. For example, an
     * address2 of "" leaves AddressLine2 as it was.
     */
    private fun setTextForTextView(tv: TextView?, input: String?) {
        if (input != null && input.isNotEmpty()) {
            tv?.text = input
        }
    }

    /**
     * Writes into the given request in place and returns nothing. Exceptions are printed, which
     * can leave the request only partly updated.
     */
    @JvmStatic
    fun saveFormW2Details(
        context: Context?,
        targetLayout: LinearLayout?,
        request: SaveFormW2DetailRequest?
    ) {
        if (context != null && targetLayout != null && request != null) {
            try {
                // With an empty layout the request is left untouched.
                val view = targetLayout.getChildAt(0) ?: return
                request.businessName = getTextFromTextView(view.findViewById<SpanEditText>(R.id.set_EmployerName))
                request.EIN = getTextFromTextView(view.findViewById<SpanEditText>(R.id.set_Ein))
                request.address1 = getTextFromTextView(view.findViewById<SpanEditText>(R.id.set_AddressLine1))
                request.address2 = getTextFromTextView(view.findViewById<SpanEditText>(R.id.set_AddressLine2))
                request.zipCode = getTextFromTextView(view.findViewById<SpanEditText>(R.id.set_ZipCode))
                request.city = getTextFromTextView(view.findViewById<SpanEditText>(R.id.set_City))

                // An existing nested employee info object is reused; a new one is created only
                // when none exists. It is assigned back to the request after the state lookup.
                var formW2ReturnEmployeeInfo = request.formw2ReturnEmployeeInfo
                if(formW2ReturnEmployeeInfo == null){
                    formW2ReturnEmployeeInfo = Formw2ReturnEmployeeInfo()
                }
                formW2ReturnEmployeeInfo.controlNumber = getTextFromTextView(view.findViewById<SpanEditText>(R.id.set_ControlNumber))


                // The spinner's selected item, which may be null, is handed to the repository to
                // find the matching state record by name.
                val state = StateRepository.getStateByStateName(
                    context,
                    view.findViewById<SpanSpinner?>(R.id.ss_StateSpinner)
                        ?.selectedItem
                )

                // If no state matches, the request keeps its previous stateCode, stateName and
                // stateId values.
                if (state != null) {
                    request.stateCode = state.stateCode
                    request.stateName = state.stateName
                    request.stateId = state.stateId
                }

                // On reaching this line, the request carries a nested employee info object even if
                // one had to be created above.
                request.formw2ReturnEmployeeInfo = formW2ReturnEmployeeInfo

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * A null view or null text gives "". Otherwise the text is trimmed, so "  Main St " becomes
     * "Main St".
     */
    private fun getTextFromTextView(tv: TextView?): String {
        return if (tv == null) {
            ""
        } else {
            tv.text?.toString()?.trim() ?: ""
        }
    }

}
