/*
 * This fragment is the card-payment form that pays for and transmits W-2 or 1099-MISC returns, or
 * only authorizes the card when the charge is zero. The view lifecycle loads state and country
 * lists into spinners, sets up input filters, and attaches listeners that adjust the form as the
 * user types or toggles checkboxes. Pay runs isValidate, copies every field into a
 * PayTransmitReturnRequest, and sends it through PayTransmitReturn. A successful result opens the
 * finalized summary for the form type. The back button either fetches saved cards and opens
 * SavedCreditCardsFragment, or returns to the review screen, depending on fromPage.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.w2

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.controller.tax_forms.form1099misc.Form1099miscFinalizedSummary
import com.pelmerex.se123paystubs.controller.tax_forms.form1099misc.Form1099miscReviewTransmitFragment
import com.pelmerex.se123paystubs.core.GetSavedCreditCardDetailRequest
import com.pelmerex.se123paystubs.core.GetSavedCreditCardDetailResponse
import com.pelmerex.se123paystubs.core.PayTransmitReturnRequest
import com.pelmerex.se123paystubs.core.PayTransmitReturnResponse
import com.pelmerex.se123paystubs.core.eps_Country
import com.pelmerex.se123paystubs.core.eps_State
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.CountryRepository
import com.pelmerex.se123paystubs.repository.StateRepository
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.AndroidDeviceInfo
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetSavedCreditCardDetail
import com.pelmerex.se123paystubs.webservices.service_classes.PayTransmitReturn

import java.util.ArrayList
import java.util.Calendar
import java.util.regex.Pattern

/**
 * The constructor values live in mutable fields because onCreateView overwrites them from the
 * arguments bundle, which is the only copy that survives recreation by the framework.
 */
class CreditCardPayFragment(
    private var fromPage: String,
    private var chargeAmount: Float,
    private var returnHeaderId: Int,
    private var returnIds: ArrayList<String>,
    private var formType: String
) : Fragment() {

    /**
     * The framework recreates the fragment through this constructor and then restores the
     * arguments that the constructor above stored. onCreateView takes the values back from them.
     */
    constructor() : this("", 0f, 0, ArrayList(), "")

    /**
     * The init block runs for both constructors, so every instance gets an arguments bundle
     * holding all five keys. That is why the non-null assertions in onCreateView hold, including
     * for the empty defaults from the no-argument constructor.
     */
    init {
        arguments = Bundle().apply {
            putString("fromPage", fromPage)
            putFloat("chargeAmount", chargeAmount)
            putInt("returnHeaderId", returnHeaderId)
            putStringArrayList("returnIds", returnIds)
            putString("formType", formType)
        }
    }

    /**
     * This is loaded in loadOnCreate and read later by the back and pay listeners for the user id,
     * so it must be set before any of those clicks.
     */
    private var epsUser: eps_User? = null
    /**
     * The names in this list match the ssState spinner positions one to one, including the leading
     * "--Select--" entry.
     */
    private var StateNameList: ArrayList<String> = ArrayList()
    private var CountryNameList: ArrayList<String> = ArrayList()
    /**
     * This list starts with a 0 placeholder that lines up with "--Select--", so a spinner position
     * can be used directly as an index here.
     */
    private var StateIDList: ArrayList<Int>? = null
    /**
     * This list has no placeholder entry, so the pay handler reads it at spinner position minus
     * one.
     */
    private var StateCodeList: ArrayList<String>? = null
    private var allState: List<eps_State> = ArrayList()
    /**
     * The ssCountry spinner is filled from these entries in the same order, so its selected
     * position indexes this list directly.
     */
    private var allCountry: List<eps_Country> = ArrayList()
    /**
     * cardTypeRegex fills this list in a fixed order, and getCardType maps the index of the first
     * matching pattern to a card name. Reordering the entries changes which name each index
     * returns.
     */
    private val listOfPattern = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This restores the fields from arguments on every view creation, so values survive
        // process death and recreation through the no-argument constructor.
        requireArguments().let {
            fromPage = it.getString("fromPage")!!
            chargeAmount = it.getFloat("chargeAmount")
            returnHeaderId = it.getInt("returnHeaderId")
            returnIds = it.getStringArrayList("returnIds")!!
            formType = it.getString("formType")!!
        }
        return inflater.inflate(R.layout.fragment_credit_card_pay, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // cardTypeRegex runs after the listeners are attached, but the patterns are only read when
        // text changes or Pay is tapped, which cannot happen before this method returns.
        loadOnCreate()
        cardTypeRegex()
    }

    /**
     * initialization must run first because it reads chargeAmount and sets the button label and
     * amount text. setForeignAddress then sets the initial field visibility from the checkbox's
     * current state.
     */
    private fun loadOnCreate() {
        initialization()
        epsUser = UserRepository.getActiveUserDetail(context)
        loadStateList()
        setForeignAddress()
        setOnClickListeners(context)
        UtilsClass.setToolBarTitle("Complete Order")
    }

    /**
     * Loads the state and country lists into the spinners
     */
    private fun loadStateList() {
        // The lists are rebuilt from scratch so a second view creation does not append duplicate
        // entries.
        StateNameList = ArrayList()
        StateIDList = ArrayList()
        StateIDList?.add(0)
        StateCodeList = ArrayList()
        StateNameList.add("--Select--")
        // The non-null assertion throws if the fragment is detached, which cannot happen here
        // because this is reached from onViewCreated.
        allState = StateRepository.getAllState(context!!)
        allCountry = CountryRepository.getAllCountry(context)
        CountryNameList = ArrayList()

        for (i in allCountry.indices) {
            val CountryValue = allCountry[i].countryName
            CountryNameList.add(CountryValue)
        }
        var i = 0

        // Null names, ids and codes are skipped one by one. The three lists stay aligned only
        // while every state row has all three values.
        while (i < allState.size) {
            val StateValue: String? = allState[i].stateName
            if (StateValue != null) {
                StateNameList.add(StateValue)
            }

            val stateID: Int? = allState[i].stateId
            if (stateID != null) {
                StateIDList?.add(stateID)
            }

            val stateCode = allState[i].stateCode
            if (stateCode != null) {
                StateCodeList?.add(stateCode)
            }
            i++
        }
        // Setting the adapters here, before setForeignAddress runs, means both spinners already
        // hold data whichever one ends up visible.
        requireView().findViewById<SpanSpinner>(R.id.ssState).setAdapter(StateNameList)
        requireView().findViewById<SpanSpinner>(R.id.ssCountry).setAdapter(CountryNameList)
    }

    private fun getSavedCreditCardDetail(
        ctx: Context?,
        userId: String?,
        returnHeaderId: Int?,
        returnIds: ArrayList<String>?
    ) {
        // Any missing input ends the call silently, before the progress bar is shown, so nothing
        // needs hiding.
        if (ctx == null
            || userId.isNullOrEmpty()
            || returnHeaderId == null
            || returnIds.isNullOrEmpty()
        ) {
            return
        }

        // The progress bar stays up until one of the two callbacks below hides it.
        UtilProgress.showProgress(ctx, requireView().findViewById(R.id.progressBar), false)
        val request = GetSavedCreditCardDetailRequest().apply {
            this.userId = userId
            this.returnHeaderId = returnHeaderId
            this.returnIds = returnIds
        }

        val getSavedCreditCardDetail = GetSavedCreditCardDetail()
        getSavedCreditCardDetail.getSavedCreditCardDetail(ctx, request)
        // The listener is registered right after the request is started. Both callbacks call
        // requireView, so they expect the fragment's view to still exist when the response
        // arrives.
        getSavedCreditCardDetail.setOnResultListener(object: GetSavedCreditCardDetail.OnResultListener {
            override fun onResultSuccess(response: GetSavedCreditCardDetailResponse?) {
                UtilProgress.hideProgress(ctx, requireView().findViewById(R.id.progressBar))
                // The header id and return ids are passed through unchanged so the saved-cards
                // screen can pay for the same returns.
                validateGetSavedCreditCardDetailResponse(response, returnHeaderId, returnIds)
            }

            override fun onResultFail(
                ResultCode: Int,
                request: String?,
                headers: String?,
                ErrorMessage: String?
            ) {
                // The error is reported and the user stays on this screen.
                UtilProgress.hideProgress(ctx, requireView().findViewById(R.id.progressBar))
                UtilsClass.responseError(ctx, ResultCode, ErrorMessage)
            }
        })
    }

    private fun validateGetSavedCreditCardDetailResponse(
        response: GetSavedCreditCardDetailResponse?,
        returnHeaderId: Int,
        returnIds: ArrayList<String>
    ) {
        // A null response or an empty profile list returns without navigating, so the back tap
        // then leaves this screen in place.
        response ?: return
        val creditCardProfileList = response.creditCardProfileList
        if (creditCardProfileList.isNullOrEmpty()) {
            return
        }
        // The server's orderAmount is used rather than this fragment's chargeAmount, and formType
        // is carried over so the next screen knows which summary to open.
        val savedCreditCardsFragment = SavedCreditCardsFragment(
            creditCardProfileList,
            response.orderAmount,
            returnHeaderId,
            returnIds,
            formType
        )
        UtilsClass.beginFragmentTransaction(
            savedCreditCardsFragment,
            fragmentManager,
            R.id.dashboardContainer
        )
    }

    /**
     * Without a context the method returns early and no listener is attached. ctx is captured by
     * the listeners for drawables, progress and snackbars.
     */
    private fun setOnClickListeners(ctx: Context?) {
        if (ctx == null) return
        requireView().findViewById<ImageView?>(R.id.backBtn)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // continuousClickCheck guards against rapid repeat taps, and a rejected tap does
                // nothing.
                if(!UtilsClass.continuousClickCheck(v)) return
                // The comparison ignores case, so "creditcard" also takes this path. Any other
                // fromPage goes straight back to the review screen for formType.
                if(fromPage.equals("CreditCard", true)) {
                    getSavedCreditCardDetail(ctx, epsUser?.UserId, returnHeaderId, returnIds)
                    return
                }
                navigateToReviewTransmit()
            }
        })

        requireView().findViewById<SpanCheckBox?>(R.id.cbOrderCard)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                creditCardCheckBoxChanges()
            }
        })

        requireView().findViewById<SpanEditText?>(R.id.etPostalCode)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The length limit is reapplied on each keystroke. Text containing "-" allows 10
            // characters, and any other text, including null, allows 9. For example, typing
            // "A1B-2C3" switches to the 10-character limit as soon as the dash appears.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    val strPostal: String = s.toString().trim()
                    if (strPostal.contains("-")) {
                        requireView().findViewById<SpanEditText>(R.id.etPostalCode).filters =
                            arrayOf<InputFilter>(InputFilter.LengthFilter(10))
                        return
                    }
                }
                requireView().findViewById<SpanEditText>(R.id.etPostalCode).filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(9))
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        requireView().findViewById<SpanEditText?>(R.id.etCardNumber)
            ?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                // Detection waits until the trimmed number is longer than 7 characters. At 7 or
                // fewer the logo is hidden at the end of this method, and the CVV filter and
                // maxCharacters keep whatever they were last set to.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (requireView().findViewById<SpanEditText>(R.id.etCardNumber).text != null) {
                        if (requireView().findViewById<SpanEditText>(R.id.etCardNumber).text!!.toString()
                                .trim().length > 7
                        ) {
                            requireView().findViewById<ImageView?>(R.id.cardType)?.visibility = View.VISIBLE
                            // The limit is set back to 16 before classifying, so a number that
                            // stops being Amex regains the 16-digit limit. isValidate later reads
                            // this same value to choose between the 15- and 16-digit checks.
                            requireView().findViewById<SpanEditText>(R.id.etCardNumber).maxCharacters =
                                16
                            var cardTypeVal = getCardType(
                                requireView().findViewById<SpanEditText>(R.id.etCardNumber).text?.toString()?.trim()
                            )
                            // A number that matches no pattern gives null, and the empty string
                            // then falls through to the final else branch.
                            cardTypeVal = cardTypeVal ?: ""
                            if (cardTypeVal == "Visa") {
                                requireView().findViewById<ImageView>(R.id.cardType).setImageDrawable(
                                    ContextCompat.getDrawable(ctx, R.drawable.visa)
                                )
                                requireView().findViewById<SpanEditText>(R.id.etCVV).filters =
                                    arrayOf<InputFilter>(
                                        InputFilter.LengthFilter(
                                            3
                                        )
                                    )
                            } else if (cardTypeVal == "Amex") {
                                requireView().findViewById<ImageView>(R.id.cardType).setImageDrawable(
                                    ContextCompat.getDrawable(ctx, R.drawable.american)
                                )
                                requireView().findViewById<SpanEditText>(R.id.etCVV).filters =
                                    arrayOf<InputFilter>(
                                        InputFilter.LengthFilter(
                                            4
                                        )
                                    )
                                // Amex is the only branch that lowers the limit to 15. For
                                // example, "37828224" (8 characters) matches the Amex pattern and
                                // gets 15 digits plus a 4-digit CVV filter.
                                requireView().findViewById<SpanEditText>(R.id.etCardNumber).maxCharacters =
                                    15
                            } else if (cardTypeVal == "MasterCard") {
                                requireView().findViewById<ImageView>(R.id.cardType).setImageDrawable(
                                    ContextCompat.getDrawable(ctx, R.drawable.mastercard)
                                )
                                requireView().findViewById<SpanEditText>(R.id.etCVV).filters =
                                    arrayOf<InputFilter>(
                                        InputFilter.LengthFilter(
                                            3
                                        )
                                    )
                            } else if (cardTypeVal == "DinersClub") {
                                requireView().findViewById<ImageView>(R.id.cardType).setImageDrawable(
                                    ContextCompat.getDrawable(ctx, R.drawable.diners)
                                )
                                requireView().findViewById<SpanEditText>(R.id.etCVV).filters =
                                    arrayOf<InputFilter>(
                                        InputFilter.LengthFilter(
                                            3
                                        )
                                    )
                            } else if (cardTypeVal == "Discover") {
                                requireView().findViewById<ImageView>(R.id.cardType).setImageDrawable(
                                    ContextCompat.getDrawable(ctx, R.drawable.discover)
                                )
                                requireView().findViewById<SpanEditText>(R.id.etCVV).filters =
                                    arrayOf<InputFilter>(
                                        InputFilter.LengthFilter(
                                            3
                                        )
                                    )
                            } else {
                                // The "Unknown" result from pattern index 5, and no match at all,
                                // both end here: the generic logo is shown and the CVV filter is
                                // left unchanged.
                                requireView().findViewById<ImageView>(R.id.cardType).setImageDrawable(
                                    ContextCompat.getDrawable(ctx, R.drawable.unknown)
                                )
                            }
                            return
                        }
                    }
                    // This line is reached only when the text is null or 7 characters or fewer
                    // after trimming.
                    requireView().findViewById<ImageView?>(R.id.cardType)?.visibility = View.GONE
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })

        requireView().findViewById<SpanCheckBox?>(R.id.cbForeignAddress)?.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                setForeignAddress()
            }
        })

        // Unchecking the declaration shows the required message straight away, and checking it
        // hides the message. isValidate and the pay handler set the same view again on submit.
        requireView().findViewById<SpanCheckBox>(R.id.employerAgree).setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if(isChecked) {
                    requireView().findViewById<SpanTextView>(R.id.tv_DeclarationRequired).visibility = View.GONE
                    return
                }
                requireView().findViewById<SpanTextView>(R.id.tv_DeclarationRequired).visibility = View.VISIBLE
            }
        })

        // A second setOnCheckedChangeListener on the same checkbox replaces the one set above.
        // Both call setForeignAddress, so the visible behaviour is the same.
        requireView().findViewById<SpanCheckBox?>(R.id.cbForeignAddress)?.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                setForeignAddress()
            }
        })

        // The whole build-and-send step sits in a try block. An exception from validation or from
        // reading fields hides the progress bar and shows a generic snackbar. That includes the
        // NumberFormatException that checkExpiryMonthYear can throw for non-numeric month or year
        // text.
        requireView().findViewById<SpanTextView?>(R.id.tvPay)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if(!UtilsClass.continuousClickCheck(v)) return
                try {
                    // isValidate already marks every failing field, so a false result just leaves
                    // those errors on screen.
                    if(isValidate()){
                        val isSignatureEmployer = requireView().findViewById<SpanCheckBox?>(R.id.employerAgree)!!.isChecked
                        if (!isSignatureEmployer) {
                            requireView().findViewById<SpanTextView>(R.id.tv_DeclarationRequired).visibility = View.VISIBLE
                            return
                        }
                        requireView().findViewById<SpanTextView>(R.id.tv_DeclarationRequired).visibility = View.GONE
                        UtilProgress.showProgress(ctx, requireView().findViewById(R.id.progressBar), false)
                        val payTransmitReturnRequest = PayTransmitReturnRequest()
                        payTransmitReturnRequest.returnIds = returnIds
                        payTransmitReturnRequest.returnHeaderId = returnHeaderId
                        payTransmitReturnRequest.userId = epsUser?.userId
                        payTransmitReturnRequest.chargeAmount = chargeAmount
                        payTransmitReturnRequest.nameOnCard = requireView().findViewById<SpanEditText>(R.id.etNameOnTheCard).text?.toString()?.trim()
                        payTransmitReturnRequest.cardNumber = requireView().findViewById<SpanEditText>(R.id.etCardNumber).text?.toString()?.trim()
                        // The slash is stripped, so "07/29" is sent as "0729".
                        payTransmitReturnRequest.cardExpiry = requireView().findViewById<SpanEditText>(R.id.etExpiryMonthYear).text?.toString()?.trim()?.replace("/", "")
                        payTransmitReturnRequest.cvv = requireView().findViewById<SpanEditText>(R.id.etCVV).text?.toString()?.trim()
                        payTransmitReturnRequest.address1 = requireView().findViewById<SpanEditText>(R.id.etAddressLine1).text?.toString()?.trim()
                        val address2 = requireView().findViewById<SpanEditText>(R.id.etAddressLine2).text?.toString()?.trim()
                        // A blank second address line is sent as null rather than an empty string.
                        if (!address2.isNullOrEmpty()) {
                            payTransmitReturnRequest.address2 = requireView().findViewById<SpanEditText>(R.id.etAddressLine2).text?.toString()?.trim()
                        } else {
                            payTransmitReturnRequest.address2 = null
                        }
                        payTransmitReturnRequest.city = requireView().findViewById<SpanEditText>(R.id.etCity).text?.toString()?.trim()
                        payTransmitReturnRequest.cardType = getCardType(requireView().findViewById<SpanEditText>(R.id.etCardNumber).text?.toString()?.trim())
                        // The US defaults apply to domestic addresses. The foreign branch below
                        // replaces countryId with the selected country's id but leaves countryName
                        // as "US".
                        payTransmitReturnRequest.countryName = "US"
                        payTransmitReturnRequest.countryId = 1
                        payTransmitReturnRequest.isSaveCard = requireView().findViewById<SpanCheckBox>(R.id.cbOrderCard).isChecked
                        payTransmitReturnRequest.paidFrom = ProjectEnums.PAYABLE
                        payTransmitReturnRequest.ipAddress = AndroidDeviceInfo.mGetIpAddress(ctx)
                        // The foreign flag decides which fields are read: postal code, country
                        // spinner and free-text state when checked, or ZIP and the state spinner
                        // otherwise. This matches the set that setForeignAddress makes visible.
                        if (requireView().findViewById<SpanCheckBox>(R.id.cbForeignAddress).isChecked) {
                            payTransmitReturnRequest.zip = requireView().findViewById<SpanEditText>(R.id.etPostalCode).text?.toString()?.trim()
                            // This relies on the country spinner positions matching allCountry
                            // order one to one, as loadStateList built them.
                            payTransmitReturnRequest.countryId = allCountry[requireView().findViewById<SpanSpinner>(R.id.ssCountry).selectedItemPosition].countryId
                            payTransmitReturnRequest.IsForeignAddress = true
                            payTransmitReturnRequest.stateName = requireView().findViewById<SpanEditText?>(R.id.etState)?.text?.toString()?.trim()
                        } else {
                            payTransmitReturnRequest.zip = requireView().findViewById<SpanEditText>(R.id.etZIPCode).text?.toString()?.trim()
                            payTransmitReturnRequest.IsForeignAddress = false
                            // StateIDList starts with a placeholder entry, so it lines up with the spinner positions
                            payTransmitReturnRequest.stateId = StateIDList?.get(requireView().findViewById<SpanSpinner>(R.id.ssState).selectedItemPosition)
                            // StateCodeList has no placeholder, so selecting the first real state
                            // (position 1) reads index 0. isValidate rejects position 0 before
                            // this point, so the index is never -1 here.
                            payTransmitReturnRequest.stateCode = StateCodeList?.get(requireView().findViewById<SpanSpinner>(R.id.ssState).selectedItemPosition-1)
                            payTransmitReturnRequest.stateName = requireView().findViewById<SpanSpinner>(R.id.ssState).text?.toString()?.trim()
                        }
                        // This check is true whenever this line is reached, because the handler
                        // returned earlier when employerAgree was unchecked.
                        if (requireView().findViewById<SpanCheckBox>(R.id.employerAgree).isChecked) {
                            payTransmitReturnRequest.IsAuthorizeCreate = true
                        }
                        payTransmitReturnRequest.creditCardId = 0
                        payTransmitReturnRequest.creditCardProfileId = 0
                        payTransmitReturnRequest.referenceLink = "Android"
                        payTransmitReturnRequest.AccessFrom = 102
                        payTransmitReturnRequest.deviceDetails = UtilsClass.getDeviceDetails(ctx)
                        // The progress bar shown above is hidden by the PayTransmitReturn
                        // callbacks, not by this handler.
                        payTransmitReturn(payTransmitReturnRequest)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    UtilProgress.hideProgress(ctx, requireView().findViewById(R.id.progressBar))
                    UtilsClass.snackBar(ctx, resources.getString(R.string.somethingWentWrong))
                }
            }
        })
    }

    /**
     * Only "1099-MISC" and "W-2" navigate. Any other formType leaves the back tap with no effect.
     */
    private fun navigateToReviewTransmit() {
        when(formType) {
            "1099-MISC" -> UtilsClass.beginFragmentTransaction(Form1099miscReviewTransmitFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer)
            "W-2" -> UtilsClass.beginFragmentTransaction(ReviewTransmitFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer)
        }
    }

    /**
     * The number is tested against listOfPattern in order, and the first full match decides the
     * name through its index. For example, "41111111" matches index 0 and gives "Visa". Null or
     * empty input, or no match, returns null. Callers compare the result against the exact strings
     * below.
     */
    private fun getCardType(ccNum: String?): String? {
        if (ccNum.isNullOrEmpty()) return null
        for (i in 0 until listOfPattern.size) {
            // Each pattern is compiled again on every call, and this runs on every keystroke once
            // the number is longer than 7 characters.
            val pattern = Pattern.compile(listOfPattern[i])
            val matcher = pattern.matcher(ccNum)

            if (matcher.matches()) {
                when (i) {
                    0 -> return "Visa"
                    1 -> return "MasterCard"
                    2 -> return "Amex"
                    3 -> return "DinersClub"
                    4 -> return "Discover"
                    5 -> return "Unknown"
                }
            }
        }
        return null
    }

    /**
     * The order of these additions must match the index-to-name mapping in getCardType. Each
     * pattern requires at least 7 digits, which fits the keystroke listener waiting for more than
     * 7 characters.
     */
    private fun cardTypeRegex() {
        listOfPattern.add("^4[0-9]{6,}$")
        listOfPattern.add("^5[1-5][0-9]{5,}$")
        listOfPattern.add("^3[47][0-9]{5,}$")
        listOfPattern.add("^3(?:0[0-5]|[68][0-9])[0-9]{4,}$")
        listOfPattern.add("^6(?:011|5[0-9]{2})[0-9]{3,}$")
        listOfPattern.add("^(?:2131|1800|35[0-9]{3})[0-9]{3,}$")
    }

    /**
     * The outer try only covers setting up the call. Exceptions inside the callbacks are caught by
     * their own try blocks.
     */
    private fun payTransmitReturn(request: PayTransmitReturnRequest) {
        try {
            // These guards return before the request is sent and do not hide the progress bar the
            // pay handler showed.
            if(request.returnHeaderId == null) return
            if (request.returnIds.isNullOrEmpty()) return
            val ctx = context ?: return
            val payTransmitReturn = PayTransmitReturn()
            // formType is passed along with the request so the service call knows which return
            // type is being paid.
            payTransmitReturn.payTransmitReturn(ctx, request, formType)
            payTransmitReturn.setOnResultListener(object: PayTransmitReturn.OnResultListener {
                override fun onResultFail(
                    resultCode: Int,
                    request: String?,
                    headers: String?,
                    errorMessage: String?
                ) {
                    try {
                        UtilProgress.hideProgress(context, requireView().findViewById(R.id.progressBar))
                        UtilsClass.responseError(context, resultCode, errorMessage)
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The callbacks use the fragment's current context instead of the captured ctx.
                // requireView throws if the view is gone, and the surrounding try/catch absorbs
                // that.
                override fun onResultSuccess(response: PayTransmitReturnResponse?) {
                    try{
                        UtilProgress.hideProgress(context, requireView().findViewById(R.id.progressBar))
                        response ?: return
                        // On success, navigation needs both the user id from the request and the
                        // cart id from the response.
                        if (UtilsClass.isStatusSuccess(response.status)) {
                            paymentSuccess(request.userId, response.paystubCartId)
                        } else {
                            // When paymentsErrorCount is not 3, the first message's short text
                            // goes to a snackbar. When it is 3, the alert below is used instead.
                            // When the count is not 3 and there are no messages, nothing is shown.
                            if (response.paymentsErrorCount != 3 && !response.messages.isNullOrEmpty())
                                UtilsClass.snackBar(
                                    context,
                                    response?.messages?.get(0)?.shortMessage
                                )
                            else if (response.paymentsErrorCount == 3) { //show alert for locked scenario
                                UtilsClass.showAlertforLockedScenario(
                                    response?.messages?.get(0)?.shortMessage,
                                    context,
                                    "completeorder"
                                )
                            }
                        }
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            })
        } catch (e: Exception ) {
            e.printStackTrace()
        }
    }

    /**
     * Navigation happens only with a non-empty user id and cart id, and only for the two known
     * form types. Otherwise the user stays on this screen.
     */
    private fun paymentSuccess(userId: String?, paystubCartId: String?) {
        if (userId.isNullOrEmpty() || paystubCartId.isNullOrEmpty()) return
        when(formType) {
            "1099-MISC" -> UtilsClass.beginFragmentTransaction(
                Form1099miscFinalizedSummary.fragmentInstance(userId, paystubCartId),
                fragmentManager,
                R.id.dashboardContainer
            )
            "W-2" -> UtilsClass.beginFragmentTransaction(
                W2FinalizedSummaryFragment.fragmentInstance(userId, paystubCartId),
                fragmentManager,
                R.id.dashboardContainer
            )
        }
    }

    /**
     * Most checks clear the click flag and carry on, so one tap marks all failing fields at once.
     * The foreign state and domestic ZIP checks return false straight away, but they are the last
     * checks in their branch, so nothing after them is skipped.
     */
    private fun isValidate(): Boolean {
        var click = true
        // The non-null assertions in this method assume every view id is in the inflated layout.
        // toString on a null text gives "null", which is not empty.
        if (requireView().findViewById<SpanEditText?>(R.id.etNameOnTheCard)?.text.toString().trim().isEmpty()) {
            requireView().findViewById<SpanEditText?>(R.id.etNameOnTheCard)!!.error = resources.getString(R.string.name_required)
            click = false
        }
        val isSignatureEmployer = requireView().findViewById<SpanCheckBox?>(R.id.employerAgree)!!.isChecked
        if (!isSignatureEmployer) {
            requireView().findViewById<SpanTextView>(R.id.tv_DeclarationRequired).visibility = View.VISIBLE
            click = false
        } else {
            requireView().findViewById<SpanTextView>(R.id.tv_DeclarationRequired).visibility = View.GONE
        }
        if (requireView().findViewById<SpanEditText?>(R.id.etCardNumber)?.text.toString().trim().isEmpty()) {
            requireView().findViewById<SpanEditText?>(R.id.etCardNumber)!!.error = resources.getString(R.string.card_number_required)
            click = false
        } else {
            // The required length follows maxCharacters, which the card-number listener sets: 15
            // for Amex and 16 otherwise. A number of 7 or fewer characters keeps the last value
            // set, or the widget's default if none was set.
            if (requireView().findViewById<SpanEditText?>(R.id.etCardNumber)!!.maxCharacters == 15) {
                if (requireView().findViewById<SpanEditText?>(R.id.etCardNumber)?.text.toString().trim().length < 15) {
                    requireView().findViewById<SpanEditText?>(R.id.etCardNumber)!!.error = resources.getString(R.string.card_number_should_be_15_digits)
                    click = false
                }
            } else if (requireView().findViewById<SpanEditText?>(R.id.etCardNumber)!!.maxCharacters == 16) {
                if (requireView().findViewById<SpanEditText?>(R.id.etCardNumber)?.text.toString().trim().length < 16) {
                    requireView().findViewById<SpanEditText?>(R.id.etCardNumber)!!.error = resources.getString(R.string.card_number_should_be_16_digits)
                    click = false
                }
            }
        }
        // The expiry method sets its own error message, so here it only updates the flag.
        if (!checkExpiryMonthYear()) {
            click = false
        }
        // The CVV checks run in order: empty, then fewer than 3, then exactly 4 for Amex, then
        // exactly 3 for the four other named types. For example, "1234" on a Visa passes the first
        // three checks and fails the last. A number with no detected type needs only 3 or more
        // digits.
        if (requireView().findViewById<SpanEditText?>(R.id.etCVV)?.text.toString().trim().isEmpty()) {
            requireView().findViewById<SpanEditText?>(R.id.etCVV)!!.error = resources.getString(R.string.cvv_required)
            click = false
        } else if (requireView().findViewById<SpanEditText?>(R.id.etCVV)?.text.toString().trim().length < 3) {
            requireView().findViewById<SpanEditText?>(R.id.etCVV)!!.error = resources.getString(R.string.cvv_invalid)
            click = false
        } else if (getCardType(requireView().findViewById<SpanEditText?>(R.id.etCardNumber)!!.text.toString()) == "Amex" && requireView().findViewById<SpanEditText?>(R.id.etCVV)?.text.toString().trim().length != 4) {
            requireView().findViewById<SpanEditText?>(R.id.etCVV)!!.error = resources.getString(R.string.cvv_should_four)
            click = false
        } else if (getCardType(requireView().findViewById<SpanEditText?>(R.id.etCardNumber)!!.text.toString()).equals(
                "Visa",
                ignoreCase = true
            ) || getCardType(requireView().findViewById<SpanEditText?>(R.id.etCardNumber)!!.text.toString()).equals(
                "MasterCard",
                ignoreCase = true
            ) || getCardType(requireView().findViewById<SpanEditText?>(R.id.etCardNumber)!!.text.toString()).equals(
                "DinersClub",
                ignoreCase = true
            ) || getCardType(requireView().findViewById<SpanEditText?>(R.id.etCardNumber)!!.text.toString()).equals(
                "Discover",
                ignoreCase = true
            )
        ) {
            if (requireView().findViewById<SpanEditText?>(R.id.etCVV)?.text.toString().trim().length != 3) {
                requireView().findViewById<SpanEditText?>(R.id.etCVV)!!.error = resources.getString(R.string.cvv_should_three)
                click = false
            }
        }
        if (requireView().findViewById<SpanEditText?>(R.id.etAddressLine1)?.text.toString().trim().isEmpty()) {
            requireView().findViewById<SpanEditText?>(R.id.etAddressLine1)!!.error = resources.getString(R.string.address1_required)
            click = false
        }
        if (requireView().findViewById<SpanEditText?>(R.id.etCity)?.text.toString().trim().isEmpty()) {
            requireView().findViewById<SpanEditText?>(R.id.etCity)!!.error = resources.getString(R.string.city_required)
            click = false
        }

        // The foreign branch checks the postal code (at least 6 characters), the country and the
        // free-text state (at least 6 characters). It matches the fields setForeignAddress shows
        // when the box is checked.
        if (requireView().findViewById<SpanCheckBox?>(R.id.cbForeignAddress)!!.isChecked) {
            if (requireView().findViewById<SpanEditText?>(R.id.etPostalCode)!!.text.toString().trim().isEmpty()) {
                requireView().findViewById<SpanEditText?>(R.id.etPostalCode)!!.error = resources.getString(R.string.postal_code_required)
                click = false
            } else if (requireView().findViewById<SpanEditText?>(R.id.etPostalCode)!!.text.toString().trim().length < 6) {
                requireView().findViewById<SpanEditText?>(R.id.etPostalCode)!!.error = resources.getString(R.string.validpostal)
                click = false
            }
            // Only -1, meaning no selection, is rejected. The country list has no placeholder, so
            // any real position is accepted.
            if (requireView().findViewById<SpanSpinner?>(R.id.ssCountry)!!.selectedItemPosition == -1) {
                requireView().findViewById<SpanSpinner?>(R.id.ssCountry)!!.error = resources.getString(R.string.country_required)
                click = false
            }
            if (requireView().findViewById<SpanEditText?>(R.id.etState)!!.text.toString().trim().isEmpty()) {
                requireView().findViewById<SpanEditText?>(R.id.etState)!!.error = resources.getString(R.string.state_required)
                return false
            }
            if (requireView().findViewById<SpanEditText?>(R.id.etState)!!.text.toString().trim().length < 6) {
                requireView().findViewById<SpanEditText?>(R.id.etState)!!.error = resources.getString(R.string.invalid_state)
                return false
            }
        } else {
            // Position 0 is "--Select--", so only a real state passes.
            if (requireView().findViewById<SpanSpinner?>(R.id.ssState)!!.selectedItemPosition <= 0) {
                requireView().findViewById<SpanSpinner?>(R.id.ssState)!!.error = resources.getString(R.string.state_required)
                click = false
            }
            if (requireView().findViewById<SpanEditText?>(R.id.etZIPCode)!!.text.toString().trim().isEmpty()) {
                requireView().findViewById<SpanEditText?>(R.id.etZIPCode)!!.error = resources.getString(R.string.zip_code_required)
                return false
            }
            if (requireView().findViewById<SpanEditText?>(R.id.etZIPCode)!!.text.toString().trim().length < 5) {
                requireView().findViewById<SpanEditText?>(R.id.etZIPCode)!!.error = resources.getString(R.string.zip_code_invalid)
                return false
            }
            // After the length-5 check, the only other accepted length is 10. For example, "12345"
            // and "12345-6789" pass, while "123456" fails.
            if (requireView().findViewById<SpanEditText?>(R.id.etZIPCode)!!.text.toString().trim().length > 5) {
                if (requireView().findViewById<SpanEditText?>(R.id.etZIPCode)!!.text.toString().trim().length != 10) {
                    requireView().findViewById<SpanEditText?>(R.id.etZIPCode)!!.error = resources.getString(R.string.zip_code_invalid)
                    return false
                }
            }

        }
        // The flag is false if any earlier check failed, even though each later check still ran.
        return click
    }

    /**
     * The input is expected as "MM/YY". With a current two-digit year y, the card year must fall
     * between y and y+15. In year y itself, the month must be at least the current month and at
     * most 12. In later years, any month from 1 to 12 is accepted.
     */
    private fun checkExpiryMonthYear(): Boolean {
        val value: String? = requireView().findViewById<SpanEditText?>(R.id.etExpiryMonthYear)?.text?.toString()?.trim()
        return if (value.isNullOrEmpty()) {
            requireView().findViewById<SpanEditText?>(R.id.etExpiryMonthYear)?.error = resources.getString(R.string.expiry_month_year_required)
            false
        } else if (requireView().findViewById<SpanEditText?>(R.id.etExpiryMonthYear)?.text?.toString()?.trim()?.length != 5) {
            requireView().findViewById<SpanEditText?>(R.id.etExpiryMonthYear)?.error = resources.getString(R.string.expiry_month_year_invalid)
            false
        } else {
            val monthYear = requireView().findViewById<SpanEditText?>(R.id.etExpiryMonthYear)?.text?.toString()?.trim()
            if (monthYear?.contains("/") == true) {
                val monthYearArray = monthYear.split("/")
                // toInt throws on non-digit text. This method is reached from the pay handler's
                // try block, which turns that into a generic snackbar.
                val userCardYear = monthYearArray[1].toInt()
                // Taking the year modulo 100 gives two digits that compare directly with the
                // card's "YY".
                var yearInternal: Int = Calendar.getInstance().get(Calendar.YEAR) % 100
                val month: Int = Calendar.getInstance().get(Calendar.MONTH) + 1
                if (yearInternal > userCardYear) {
                    requireView().findViewById<SpanEditText?>(R.id.etExpiryMonthYear)?.error =  resources.getString(R.string.expiry_month_year_invalid)
                    false
                } else {
                    if (yearInternal == userCardYear) {
                        // In the current year, for example in month 8, "08/yy" through "12/yy"
                        // pass and "07/yy" fails.
                        if (!(month <= monthYearArray[0].toInt() && monthYearArray[0].toInt() <= 12)) {
                            requireView().findViewById<SpanEditText?>(R.id.etExpiryMonthYear)?.error =  resources.getString(R.string.expiry_month_year_invalid)
                            false
                        } else {
                            true
                        }
                    } else {
                        // This adds 15 to the local copy only, for the upper-bound check. It does
                        // not change the stored year.
                        yearInternal += 15

                        //expiry year can not be more than 15 years ahead
                        if (yearInternal < userCardYear) {
                            requireView().findViewById<SpanEditText?>(R.id.etExpiryMonthYear)?.error =  resources.getString(R.string.expiry_month_year_invalid)
                            false
                        } else {
                            // This range check is only needed in later years. In the current year,
                            // the check above already bounds the month from both sides.
                            if (monthYearArray[0].toInt() > 12 || monthYearArray[0].toInt() < 1) {
                                requireView().findViewById<SpanEditText?>(R.id.etExpiryMonthYear)?.error =  resources.getString(R.string.expiry_month_year_invalid)
                                false
                            } else {
                                true
                            }
                        }
                    }
                }
            } else {
                requireView().findViewById<SpanEditText?>(R.id.etExpiryMonthYear)?.error =  resources.getString(R.string.expiry_month_year_required)
                false
            }
        }
    }

    /**
     * The checkbox state decides which address fields are shown: foreign shows postal code,
     * country and free-text state, while domestic shows the state spinner and ZIP. isValidate and
     * the pay handler read the same set.
     */
    private fun setForeignAddress() {
        if (requireView().findViewById<SpanCheckBox?>(R.id.cbForeignAddress)?.isChecked == true) {
            requireView().findViewById<SpanSpinner>(R.id.ssState).visibility = View.GONE
            requireView().findViewById<SpanEditText>(R.id.etZIPCode).visibility = View.GONE
            requireView().findViewById<SpanEditText>(R.id.etPostalCode).visibility = View.VISIBLE
            requireView().findViewById<SpanSpinner>(R.id.ssCountry).visibility = View.VISIBLE
            requireView().findViewById<SpanEditText>(R.id.etState).visibility = View.VISIBLE
        } else {
            requireView().findViewById<SpanSpinner>(R.id.ssState).visibility = View.VISIBLE
            requireView().findViewById<SpanEditText>(R.id.etZIPCode).visibility = View.VISIBLE
            requireView().findViewById<SpanEditText>(R.id.etPostalCode).visibility = View.GONE
            requireView().findViewById<SpanSpinner>(R.id.ssCountry).visibility = View.GONE
            requireView().findViewById<SpanEditText>(R.id.etState).visibility = View.GONE
        }
    }

    /**
     * The button label reflects two choices, whether the card is saved and whether the charge is
     * zero, giving four possible labels. Only the saved case changes the card-authenticity notice,
     * and it is shown only when the charge is zero.
     */
    private fun creditCardCheckBoxChanges() {
        if (requireView().findViewById<SpanCheckBox?>(R.id.cbOrderCard)!!.isChecked) {
            if (chargeAmount == 0F) {
                requireView().findViewById<SpanTextView>(R.id.tvPay).setText(resources.getString(R.string.save_authorize))
                requireView().findViewById<SpanTextView>(R.id.tv_cardAuthenticity).visibility = View.VISIBLE
            } else {
                requireView().findViewById<SpanTextView>(R.id.tvPay).setText(resources.getString(R.string.save_pay))
                requireView().findViewById<SpanTextView>(R.id.tv_cardAuthenticity).visibility = View.GONE
            }
        } else {
            if (chargeAmount == 0F) {
                requireView().findViewById<SpanTextView>(R.id.tvPay).setText(resources.getString(R.string.authorize))
            } else {
                requireView().findViewById<SpanTextView>(R.id.tvPay).setText(resources.getString(R.string.pay))
            }
        }
    }

    /**
     * Initialization
     */
    private fun initialization() {
        // The expiry and ZIP fields are configured through UtilsClass before any listener is
        // attached, so those rules are in place before the first keystroke.
        UtilsClass.checkEditTextExpiryMonthYear(requireView().findViewById(R.id.etExpiryMonthYear))
        UtilsClass.checkEditTextZipCode(requireView().findViewById(R.id.etZIPCode))
        requireView().findViewById<SpanTextView>(R.id.tvOrderAmount).setText(
            EarningStatementUtils.getDollarFormatFromAmountValue(chargeAmount)
        )
        // This sets the notice's first state from the amount alone. The call below then applies
        // the save-card checkbox to both the label and the notice.
        if (chargeAmount == 0F) {
            requireView().findViewById<SpanTextView>(R.id.tv_cardAuthenticity).visibility = View.VISIBLE
        } else {
            requireView().findViewById<SpanTextView>(R.id.tv_cardAuthenticity).visibility = View.GONE
        }
        creditCardCheckBoxChanges()
    }

    /**
     * Hide the dashboard toolbar on this screen
     */
    override fun onStart() {
        // The toolbar is a static view on DashboardActivity and may be null, so the safe call
        // skips it when absent.
        super.onStart()
        try {
            DashboardActivity.dashBoardToolbarr?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // show the dashboard toolbar again
    override fun onStop() {
        // Because this runs in onStop, the toolbar reappears whenever the fragment stops,
        // including when another fragment replaces it.
        super.onStop()
        try {
            DashboardActivity.dashBoardToolbarr?.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
