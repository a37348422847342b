/*
 * Collects card and billing details for a paystub order, checks them on the form, and submits a
 * charge request whose reply decides the next screen. onCreateView reads the arguments packed by
 * newInstance. onViewCreated then fills the state and country spinners, wires the listeners and
 * loads the card-type patterns that getCardType and the card-number watcher depend on. Tapping pay
 * runs isValidate, builds a CreditCardRequest from the fields and hands it to creditCardCharge,
 * whose callbacks hide the progress bar and open the order detail, a duplicate-account screen, an
 * alert or a snackbar. State spinner positions index into parallel lists built in loadStateList,
 * so those lists and the spinner must stay aligned.
 */
package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.AppController
import com.pelmerex.se123paystubs.controller.CreditCardInformation
import com.pelmerex.se123paystubs.controller.OrderHistoryViewDetailFragment
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.core.CreditCardBaseResponse
import com.pelmerex.se123paystubs.core.CreditCardProfileList
import com.pelmerex.se123paystubs.core.CreditCardRequest
import com.pelmerex.se123paystubs.core.GetManageCreditCardsResponse
import com.pelmerex.se123paystubs.core.eps_Country
import com.pelmerex.se123paystubs.core.eps_State
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.CountryRepository
import com.pelmerex.se123paystubs.repository.StateRepository
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.AndroidDeviceInfo
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.CreditCardCharge
import com.pelmerex.se123paystubs.webservices.service_classes.GetCreditCardDetailsInformation

import java.util.Calendar
import java.util.Vector
import java.util.regex.Pattern

/**
 * Every screen this fragment opens replaces the dashboardContainer through
 * UtilsClass.beginFragmentTransaction, the same container it lives in.
 */
class CompleteOrder : Fragment() {

    /**
     * Taken from the hosting activity in readBundle. The many !! uses later assume it is read
     * while the fragment is attached.
     */
    private var mContext: Context? = null

    private var mTracker: Tracker? = null
    /**
     * Kept as the formatted text it arrives in. It is shown as-is in tvOrderAmount and parsed to a
     * float by EarningStatementUtils wherever a number is needed.
     */
    private var orderAmountInDollars: String? = null
    private var paystubCartId: String? = null
    private var fromPage: String? = null
    /**
     * Not used in the charge request, which sends ProjectEnums.PAYABLE. It is only forwarded to
     * CreditCardInformation and DuplicateAccountFragment.
     */
    private var paidFrom = 0
    /**
     * Sent with the charge. creditCardCharge returns without calling the service when this is null
     * or empty.
     */
    private var paystubEmployeeInfoIds: ArrayList<String>? = null
    /**
     * Copied unchanged into CreditCardRequest.isCharge.
     */
    private var isCharge: Boolean = false

    /**
     * Labels for ssState. Index 0 is the --Select-- placeholder, and index i+1 is the i-th state
     * from allState.
     */
    private var StateNameList = ArrayList<String>()
    private var CountryNameList = ArrayList<String>()
    /**
     * Parallel to StateNameList. The leading 0 added in loadStateList lets a spinner position be
     * used directly as an index.
     */
    private var StateIDList: ArrayList<Int?>? = null
    /**
     * Has no placeholder, so it is read at spinner position minus 1. The three state lists line up
     * only when every state has a non-null name, id and code, because each null is skipped on its
     * own.
     */
    private var StateCodeList: ArrayList<String?>? = null

    /**
     * Filled in loadStateList. allCountry is indexed by ssCountry position, which holds because
     * CountryNameList gets one label per country in the same order.
     */
    private var allState: List<eps_State> = ArrayList()
    private var allCountry: List<eps_Country> = ArrayList()


    /**
     * Reads the keys written by newInstance, so key names must match there. paidFrom is unwrapped
     * with !!, so a bundle holding no value or a null under that key throws here.
     */
    private fun readBundle(bundle: Bundle?) {
        mContext = activity
        if (bundle != null) {
            orderAmountInDollars = bundle.getSerializable("orderAmountInDollars") as String?
            paystubCartId = bundle.getSerializable("paystubCartId") as String?
            fromPage = bundle.getString("fromPage")
            isCharge = bundle.getBoolean("isCharge")
            paidFrom = (bundle.getSerializable("paidFrom") as Int?)!!
            paystubEmployeeInfoIds = bundle.getStringArrayList("paystubEmployeeInfoIds")
        }
    }

    /**
     * Arguments are read before inflation, so mContext and the order fields are set by the time
     * onViewCreated uses them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        readBundle(arguments)
        return inflater.inflate(R.layout.fragment_complete_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All setup goes through requireView, so it runs here rather than in onCreateView, where
        // the view does not exist yet.
        loadOnCreate()

        // Patterns are appended after the listeners are attached. This is enough because
        // getCardType is only reached once the user types or taps.
        cardTypeRegex()
        val application = activity?.application as AppController
        // Kept for onResume, which dereferences it with !! and runs after this method.
        mTracker = application.defaultTracker()
        val hsv = requireView().findViewById<HorizontalScrollView>(R.id.rrTopView)
        if (hsv != null) focusOnView(hsv)

    }

    private fun focusOnView(scroll: HorizontalScrollView) {
        // Posting moves the scroll to a later pass of the current thread's looper, after the work
        // already queued for this view. The scroll goes to x = 350 pixels.
        Handler().post { scroll.smoothScrollTo(350, 0) }
    }

    /**
     * The active user from UserRepository. Its userId and emailAddress go into the charge request
     * and the order detail screen.
     */
    private var epsUser: eps_User? = null

    private fun loadOnCreate() {

        initialization()
        epsUser = UserRepository.getActiveUserDetail(mContext!!)
        loadStateList()
        // Called before setOnClickListeners, so the layout matches the checkbox's starting state
        // even though its change listener is not attached yet.
        setForeignAddress() // Set Both Layout
        setOnClickListeners()
        UtilsClass.setToolBarTitle("Complete Order")
    }

    /**
     * Rebuilds every list from scratch and binds the names to the spinners. Example: states A (id
     * 5, code AA) and B (id 7, code BB) give StateNameList [--Select--, A, B], StateIDList [0, 5,
     * 7] and StateCodeList [AA, BB]. Choosing B at position 2 then yields id 7 and the code at
     * index 1, BB.
     */
    private fun loadStateList() {
        StateNameList = ArrayList()
        StateIDList = ArrayList()
        StateIDList?.add(0)
        StateCodeList = ArrayList()
        StateNameList.add("--Select--")
        allState = StateRepository.getAllState(mContext!!)
        allCountry = CountryRepository.getAllCountry(mContext!!)
        CountryNameList = ArrayList()
        for (i in allCountry.indices) {
            val name = allCountry[i].countryName
            CountryNameList.add(name)
        }
        for (i in allState.indices) {
            val name = allState[i].stateName
            if (name != null) {
                StateNameList.add(name)
            }

            val id = allState[i].stateId
            if (id != null) {
                StateIDList?.add(id.toInt())
            }
            val stateCode = allState[i].stateCode
            if (stateCode != null) {
                StateCodeList?.add(stateCode)
            }
        }
        requireView().findViewById<SpanSpinner>(R.id.ssState).setAdapter(StateNameList)
        requireView().findViewById<SpanSpinner>(R.id.ssCountry).setAdapter(CountryNameList)

    }

    /**
     * Back-navigation path used when fromPage is CreditCard. It fetches the user's saved cards and
     * returns to CreditCardInformation if at least one exists, otherwise to the paystub preview. A
     * failed request also falls back to the preview.
     */
    private fun getCreditCardDetailsInformation() {
        UtilProgress.showProgress(mContext, requireView().findViewById<ProgressBar>(R.id.completeOrderProgressBar), false)
        val getCreditCardDetailsInformation = GetCreditCardDetailsInformation()
        getCreditCardDetailsInformation.getCreditCardDetailsInformation(mContext!!, epsUser?.userId)
        getCreditCardDetailsInformation.setOnResultListener(object : GetCreditCardDetailsInformation.OnResultListener {
            override fun onResultSuccess(response: GetManageCreditCardsResponse?) {
                // The progress bar shown above is hidden on both outcomes before navigating.
                UtilProgress.hideProgress(mContext!!, requireView().findViewById<ProgressBar>(R.id.completeOrderProgressBar))

                // A null response and an empty profile list are both treated as having no saved
                // cards.
                if (response != null && response.creditCardProfileList.size > 0) {
                    navigateToCreditCardInformation(response.creditCardProfileList, paystubCartId, paidFrom)
                } else {
                    navigateToPreviewPayStub()
                }
            }

            override fun onResultFail(resultCode: Int, request: String, headers: String, errorMessage: String) {
                UtilProgress.hideProgress(mContext!!,
                        requireView().findViewById<ProgressBar>(R.id.completeOrderProgressBar))

                navigateToPreviewPayStub()
            }
        })
    }


    /**
     * Regex strings filled by cardTypeRegex. getCardType maps match positions 0 to 5 to card
     * names, so the order of the adds there matters.
     */
    private val listOfPattern = ArrayList<String>()

    private fun setOnClickListeners() {
        // fromPage is compared ignoring case. CreditCard reloads the saved cards first; any other
        // value, including null, goes straight to the preview.
        requireView().findViewById<ImageView>(R.id.backBtn)?.setOnClickListener {
            if (fromPage.equals("CreditCard", ignoreCase = true)) {
                getCreditCardDetailsInformation()
            } else {
                navigateToPreviewPayStub()
            }
        }

        // Only updates the pay button label and the authenticity note. The checkbox value itself
        // is read again when the request is built.
        requireView().findViewById<SpanCheckBox>(R.id.cbOrderCard)?.setOnClickListener { creditCardCheckBoxChanges() }
        // The length limit is chosen from the current text on every change, so deleting the hyphen
        // tightens the limit again. Assigning filters replaces the whole array on the field.
        requireView().findViewById<SpanEditText>(R.id.etPostalCode)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val editText = s.toString()
                // A hyphenated postal code may be one character longer
                if (editText.trim().contains("-")) {
                    requireView().findViewById<SpanEditText>(R.id.etPostalCode).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
                } else {
                    requireView().findViewById<SpanEditText>(R.id.etPostalCode).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(9))
                }
            }
        })
        requireView().findViewById<SpanEditText>(R.id.etCardNumber)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The card type is guessed only once the trimmed number has 8 or more characters;
            // shorter input hides the icon. The cap is reset to 16 each time and lowered to 15
            // only for Amex, so moving from an Amex prefix to another brand restores 16. Example:
            // 51000000 matches the MasterCard pattern, shows its icon and limits the CVV to 3.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (requireView().findViewById<SpanEditText>(R.id.etCardNumber).getText() != null &&
                        requireView().findViewById<SpanEditText>(R.id.etCardNumber).getText().toString()
                                .trim().length > 7) {
                    requireView().findViewById<ImageView>(R.id.cardType)?.visibility = View.VISIBLE
                    requireView().findViewById<SpanEditText>(R.id.etCardNumber).maxCharacters = 16
                    // getCardType returns null when nothing matches, and toString() turns that
                    // into the text null. Like Unknown, it falls to the else branch, which leaves
                    // the CVV filter as the previous type set it.
                    val Type = getCardType(requireView().findViewById<SpanEditText>(R.id.etCardNumber).getText().toString()).toString()
                    when {
                        Type == "Visa" -> {
                            requireView().findViewById<ImageView>(R.id.cardType).setImageDrawable(ContextCompat.getDrawable(mContext!!,
                                    R.drawable.visa))
                            requireView().findViewById<SpanEditText>(R.id.etCVV).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))
                        }
                        Type == "Amex" -> {
                            requireView().findViewById<ImageView>(R.id.cardType).setImageDrawable(ContextCompat.getDrawable(mContext!!,
                                    R.drawable.american))
                            requireView().findViewById<SpanEditText>(R.id.etCVV).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
                            requireView().findViewById<SpanEditText>(R.id.etCardNumber).maxCharacters = 15
                        }
                        Type == "MasterCard" -> {
                            requireView().findViewById<ImageView>(R.id.cardType).setImageDrawable(ContextCompat.getDrawable(mContext!!,
                                    R.drawable.mastercard))
                            requireView().findViewById<SpanEditText>(R.id.etCVV).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))
                        }
                        Type == "DinersClub" -> {
                            requireView().findViewById<ImageView>(R.id.cardType).setImageDrawable(ContextCompat.getDrawable(mContext!!,
                                    R.drawable.diners))
                            requireView().findViewById<SpanEditText>(R.id.etCVV).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))
                        }
                        Type == "Discover" -> {
                            requireView().findViewById<ImageView>(R.id.cardType).setImageDrawable(ContextCompat.getDrawable(mContext!!,
                                    R.drawable.discover))
                            requireView().findViewById<SpanEditText>(R.id.etCVV).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))
                        }
                        else -> requireView().findViewById<ImageView>(R.id.cardType).setImageDrawable(ContextCompat.getDrawable(mContext!!,
                                R.drawable.unknown))
                    }
                } else {
                    requireView().findViewById<ImageView>(R.id.cardType)?.visibility = View.GONE
                }

            }
        })
        // Re-runs setForeignAddress on every toggle, so the US and foreign address fields swap.
        requireView().findViewById<SpanCheckBox>(R.id.cbForeignAddress)?.setOnCheckedChangeListener({ buttonView, isChecked -> setForeignAddress() })
        // Shows or hides the declaration message as the box changes, using the same view that
        // isValidate and the pay handler set.
        requireView().findViewById<SpanCheckBox>(R.id.employerAgree).setOnCheckedChangeListener({ buttonView, isChecked ->
            if (isChecked) {
                requireView().findViewById<SpanTextView>(R.id.tv_DeclarationRequired).visibility = View.GONE
            } else
                requireView().findViewById<SpanTextView>(R.id.tv_DeclarationRequired).visibility = View.VISIBLE
        })
        requireView().findViewById<SpanCheckBox>(R.id.cbForeignAddress)?.setOnCheckedChangeListener({ buttonView, isChecked -> setForeignAddress() })
        // Goes ahead only when UtilsClass.continuousClickCheck accepts the click. Any exception
        // while validating or building the request ends in the catch below, which hides the
        // progress bar and shows the generic error. This includes a NumberFormatException from the
        // expiry parse.
        requireView().findViewById<SpanTextView>(R.id.tvPay)?.setOnClickListener { v ->
            if (UtilsClass.continuousClickCheck(v)) {
                try {
                    if (isValidate()) {
                        if (!requireView().findViewById<SpanCheckBox>(R.id.employerAgree).isChecked()) {
                            requireView().findViewById<SpanTextView>(R.id.tv_DeclarationRequired).visibility = View.VISIBLE
                            return@setOnClickListener
                        } else
                            requireView().findViewById<SpanTextView>(R.id.tv_DeclarationRequired).visibility = View.GONE // no Declaration Required Message
                        // The progress bar shown here is hidden in the charge callbacks, or below if building the request fails.
                        UtilProgress.showProgress(mContext, requireView().findViewById<ProgressBar>(R.id.completeOrderProgressBar), false)
                        val creditCardRequest = CreditCardRequest()
                        creditCardRequest.nameOnCard = requireView().findViewById<SpanEditText>(R.id.etNameOnTheCard).getText().toString()
                        creditCardRequest.cardNumber = requireView().findViewById<SpanEditText>(R.id.etCardNumber).getText().toString()
                        // The slash is removed, so 07/29 is sent as 0729.
                        creditCardRequest.cardExpiry = requireView().findViewById<SpanEditText>(R.id.etExpiryMonthYear).getText().toString().replace("/", "", false)
                        creditCardRequest.cvv = requireView().findViewById<SpanEditText>(R.id.etCVV).getText().toString()
                        creditCardRequest.emailAddress = epsUser?.emailAddress
                        creditCardRequest.userId = epsUser?.userId
                        creditCardRequest.address1 = requireView().findViewById<SpanEditText>(R.id.etAddressLine1).getText().toString()
                        // A blank second address line is sent as null instead of whitespace.
                        if (requireView().findViewById<SpanEditText>(R.id.etAddressLine2).getText().toString().trim().length > 0) {
                            creditCardRequest.address2 = requireView().findViewById<SpanEditText>(R.id.etAddressLine2).getText().toString()
                        } else {
                            creditCardRequest.address2 = null
                        }
                        creditCardRequest.city = requireView().findViewById<SpanEditText>(R.id.etCity).getText().toString()
                        creditCardRequest.cardType = getCardType(requireView().findViewById<SpanEditText>(R.id.etCardNumber).getText().toString())
                        // US with id 1 is the default. The foreign branch below overwrites
                        // countryId with the selected country.
                        creditCardRequest.countryName = "US"
                        creditCardRequest.countryId = 1
                        creditCardRequest.isSaveCard = requireView().findViewById<SpanCheckBox>(R.id.cbOrderCard).isChecked()
                        // The formatted amount is parsed to a number by EarningStatementUtils.
                        creditCardRequest.chargeAmount = EarningStatementUtils.getAmountValueFromDollarFormat(orderAmountInDollars)
                        creditCardRequest.paidFrom = ProjectEnums.PAYABLE
                        creditCardRequest.ipAddress = AndroidDeviceInfo.mGetIpAddress(mContext!!)
                        creditCardRequest.paidDate = DateUtils.currentDateAndTime()
                        // Foreign addresses send the free-text postal code and state. US addresses
                        // send the ZIP plus the state spinner's id, code and label.
                        if (requireView().findViewById<SpanCheckBox>(R.id.cbForeignAddress).isChecked) {
                            creditCardRequest.zip = requireView().findViewById<SpanEditText>(R.id.etPostalCode).getText().toString()
                            // The spinner position is used directly as an index into allCountry,
                            // which works because CountryNameList was built from allCountry in
                            // order.
                            creditCardRequest.countryId = allCountry[requireView().findViewById<SpanSpinner>(R.id.ssCountry).selectedItemPosition].countryId!!
                            creditCardRequest.isForeignAddress = true
                            creditCardRequest.stateName = requireView().findViewById<SpanEditText>(R.id.etState)?.getText()?.toString()
                        } else {
                            creditCardRequest.zip = requireView().findViewById<SpanEditText>(R.id.etZIPCode).getText().toString()
                            creditCardRequest.isForeignAddress = false
                            // Position p reads StateIDList[p], where the placeholder sits at 0,
                            // and StateCodeList[p - 1]. isValidate has already rejected p <= 0 on
                            // this path, so p - 1 is never negative here.
                            creditCardRequest.stateId = StateIDList?.get(requireView().findViewById<SpanSpinner>(R.id.ssState).selectedItemPosition)!!
                            creditCardRequest.stateCode = StateCodeList?.get(requireView().findViewById<SpanSpinner>(R.id.ssState).selectedItemPosition - 1)
                            creditCardRequest.stateName = requireView().findViewById<SpanSpinner>(R.id.ssState).getText().toString()
                        }
                        // Set only when the declaration box is checked.
                        if (requireView().findViewById<SpanCheckBox>(R.id.employerAgree).isChecked)
                            creditCardRequest.isAuthorizeCreate = true
                        creditCardRequest.creditCardId = 0
                        creditCardRequest.creditCardProfileId = 0
                        creditCardRequest.paystubCartId = paystubCartId
                        creditCardRequest.paystubEmployeeInfoIds = paystubEmployeeInfoIds
                        creditCardRequest.referenceLink = "Android"
                        creditCardRequest.accessFrom = 102
                        creditCardRequest.deviceDetails = UtilsClass.getDeviceDetails(mContext!!)
                        creditCardRequest.isCharge = isCharge
                        creditCardCharge(creditCardRequest)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    UtilProgress.hideProgress(mContext, requireView().findViewById<ProgressBar>(R.id.completeOrderProgressBar))
                    UtilsClass.snackBar(mContext, resources.getString(R.string.somethingWentWrong))
                }
            }
        }
    }

    /**
     * Opens the saved-card screen in the dashboard container. It passes the found profiles, the
     * amount parsed to a number, and the cart id, paidFrom and employee ids.
     */
    private fun navigateToCreditCardInformation(creditCardProfileList: Vector<CreditCardProfileList>, paystubCartId: String?,
                                                paidFrom: Int) {
        val amountValueFromDollarFormat = EarningStatementUtils.getAmountValueFromDollarFormat(orderAmountInDollars)
        UtilsClass.beginFragmentTransaction(CreditCardInformation(mContext!!, creditCardProfileList, paystubCartId,
                amountValueFromDollarFormat, paidFrom, paystubEmployeeInfoIds), fragmentManager, R.id.dashboardContainer)
    }

    /**
     * Leaves this screen for a new preview instance from
     * PreviewPayStubFragment.fragmentInstance().
     */
    private fun navigateToPreviewPayStub() {
        UtilsClass.beginFragmentTransaction(PreviewPayStubFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer)
    }

    /**
     * Tries each pattern in list order and names the first one that matches the whole string;
     * later patterns are not tried. Returns null when none match, including while listOfPattern is
     * still empty. Spaces or dashes make every pattern fail. Examples: 4111111 gives Visa,
     * 371234567 gives Amex, 36000000 gives DinersClub and 35281234 gives Unknown.
     */
    private fun getCardType(ccNum: String): String? {
        var model: String? = null
        for (i in listOfPattern.indices) {
            val p = Pattern
                    .compile(listOfPattern[i])
            val m = p.matcher(ccNum)
            if (m.matches()) {
                if (i == 0) {
                    model = "Visa"
                } else if (i == 1) {
                    model = "MasterCard"
                } else if (i == 2) {
                    model = "Amex"
                } else if (i == 3) {
                    model = "DinersClub"
                } else if (i == 4) {
                    model = "Discover"
                } else if (i == 5) {
                    model = "Unknown"
                }
                break
            }
        }

        return model
    }

    /**
     * Each pattern needs a fixed prefix and a minimum length of 7 characters, or 8 for the 35
     * prefix. The prefixes are 4 for Visa, 51 to 55 for MasterCard, 34 or 37 for Amex, 300 to 305
     * or 36/38 for DinersClub, 6011 or 65 for Discover, then 2131, 1800 or 35. The watcher's
     * 8-character threshold therefore already meets every minimum except the 35 prefix, which
     * needs 8 too.
     */
    private fun cardTypeRegex() {
        //list of pattern
        var pattern = "^4[0-9]{6,}\$"
        listOfPattern.add(pattern)
        pattern = "^5[1-5][0-9]{5,}\$"
        listOfPattern.add(pattern)
        pattern = "^3[47][0-9]{5,}\$"
        listOfPattern.add(pattern)
        pattern = "^3(?:0[0-5]|[68][0-9])[0-9]{4,}\$"
        listOfPattern.add(pattern)
        pattern = "^6(?:011|5[0-9]{2})[0-9]{3,}\$"
        listOfPattern.add(pattern)
        pattern = "^(?:2131|1800|35[0-9]{3})[0-9]{3,}\$"
        listOfPattern.add(pattern)
    }

    /**
     * Returns without calling the service when there are no employee ids or no context. Otherwise
     * it starts the charge and registers the listener whose callbacks decide what the user sees
     * next.
     */
    private fun creditCardCharge(creditCardRequest: CreditCardRequest) {
        try {
            if (creditCardRequest.paystubEmployeeInfoIds.isNullOrEmpty() || mContext == null) {
                return
            }
            val creditCardCharge = CreditCardCharge()
            creditCardCharge.creditCardCharge(mContext!!, creditCardRequest)
            creditCardCharge.setOnResultListener(object : CreditCardCharge.OnCreditCardCharge {
                // On failure the callback hides the progress bar, shows the generic message, then
                // passes the code and message to UtilsClass.responseError. The try catches the
                // IllegalStateException that requireView throws if the view is already gone.
                override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                    try {
                        UtilProgress.hideProgress(mContext, requireView().findViewById<ProgressBar>(R.id.completeOrderProgressBar))
                        UtilsClass.snackBar(mContext!!, resources.getString(R.string.somethingWentWrong))
                        UtilsClass.responseError(mContext!!, resultCode, errorMessage)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onResultSuccess(creditCardBaseResponse: CreditCardBaseResponse) {
                    try {
                        UtilProgress.hideProgress(mContext, requireView().findViewById<ProgressBar>(R.id.completeOrderProgressBar))
                        // Only the exact status Success counts as paid and opens the order detail.
                        if (creditCardBaseResponse.status != null && creditCardBaseResponse.status == "Success") {
                            if (creditCardBaseResponse.status != null && creditCardBaseResponse.status == "Success") {
                                paymentSuccess(creditCardRequest.userId, creditCardRequest.paystubCartId)
                            } else {
                                if (creditCardBaseResponse.messages != null &&
                                        creditCardBaseResponse.messages.isNotEmpty()) {
                                    UtilsClass.snackBar(mContext!!, creditCardBaseResponse.messages!![0]?.shortMessage)
                                }
                            }

                        } else {
                            // A non-success reply with no messages only hides the progress bar.
                            // Otherwise a paymentsErrorCount of exactly 3 takes precedence over
                            // isDuplicateAccount, which takes precedence over showing the first
                            // message's shortMessage.
                            if (creditCardBaseResponse.messages != null &&
                                    creditCardBaseResponse.messages.isNotEmpty()) {
                                if (creditCardBaseResponse.paymentsErrorCount == 3) {
                                    UtilsClass.showAlertforLockedScenario(creditCardBaseResponse.messages!![0]?.shortMessage, mContext, "completeorder")
                                } else if (creditCardBaseResponse.isDuplicateAccount) {
                                    duplicatePayment(creditCardRequest.userId, creditCardRequest.paystubCartId)
                                } else {
                                    UtilsClass.snackBar(mContext!!, creditCardBaseResponse.messages!![0]?.shortMessage)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens DuplicateAccountFragment with the user and cart ids plus this fragment's paidFrom,
     * employee ids and fromPage.
     */
    private fun duplicatePayment(userId: String, paystubCartId: String) {
        UtilsClass.beginFragmentTransaction(DuplicateAccountFragment.fragmentInstance(userId, paystubCartId, paidFrom, paystubEmployeeInfoIds, fromPage), fragmentManager, R.id.dashboardContainer)
    }

    /**
     * Shows the detail of the paid order. epsUser is dereferenced with !! for the email, so it
     * must have been loaded in loadOnCreate.
     */
    private fun paymentSuccess(userId: String, paystubCartId: String) {
        UtilsClass.beginFragmentTransaction(OrderHistoryViewDetailFragment.fragmentInstance(userId, epsUser!!.emailAddress, paystubCartId, ""),
                fragmentManager, R.id.dashboardContainer)

    }

    /**
     * Checks every field instead of stopping at the first problem, so all errors appear together.
     * flag only moves from true to false. Within each when block only the first matching branch
     * reports; for example, an empty CVV shows only cvv_required.
     */
    private fun isValidate(): Boolean {
        var flag = true
        // Name on card must have
        if (requireView().findViewById<SpanEditText>(R.id.etNameOnTheCard)?.getText().toString().trim().length == 0) {
            requireView().findViewById<SpanEditText>(R.id.etNameOnTheCard)!!.error = resources.getString(R.string.name_required)
            flag = false
        }
        if (!requireView().findViewById<SpanCheckBox>(R.id.employerAgree)!!.isChecked) {
            requireView().findViewById<SpanTextView>(R.id.tv_DeclarationRequired)!!.visibility = View.VISIBLE
            flag = false
        } else
            requireView().findViewById<SpanTextView>(R.id.tv_DeclarationRequired)!!.visibility = View.GONE
        // credit card must have
        when {
            // The required length comes from maxCharacters, which the card-number watcher sets to
            // 15 for Amex and 16 otherwise. A 14-digit Visa therefore fails against 16.
            requireView().findViewById<SpanEditText>(R.id.etCardNumber)?.getText().toString().trim().length == 0 -> {
                requireView().findViewById<SpanEditText>(R.id.etCardNumber)!!.error = resources.getString(R.string.card_number_required)
                flag = false
            }
            requireView().findViewById<SpanEditText>(R.id.etCardNumber)!!.maxCharacters == 15 ->
                if (requireView().findViewById<SpanEditText>(R.id.etCardNumber)?.getText().toString().trim().length < 15) {
                    requireView().findViewById<SpanEditText>(R.id.etCardNumber)!!.error = resources.getString(R.string.card_number_should_be_15_digits)
                    flag = false
                }
            requireView().findViewById<SpanEditText>(R.id.etCardNumber)!!.maxCharacters == 16 ->
                if (requireView().findViewById<SpanEditText>(R.id.etCardNumber)?.getText().toString().trim().length < 16) {
                    requireView().findViewById<SpanEditText>(R.id.etCardNumber)!!.error = resources.getString(R.string.card_number_should_be_16_digits)
                    flag = false
                }
        }
        // checkExpiryMonthYear writes its own error on the field; only its result is used here.
        if (!checkExpiryMonthYear()) {
            flag = false
        }

        when {
            // The empty and too-short cases are reported before the type rules. Amex needs exactly
            // 4 digits and the four other named types exactly 3. Unknown or unmatched numbers pass
            // with any length of 3 or more.
            requireView().findViewById<SpanEditText>(R.id.etCVV)?.getText().toString().trim().length == 0 -> {
                requireView().findViewById<SpanEditText>(R.id.etCVV)!!.error = resources.getString(R.string.cvv_required)
                flag = false
            }
            requireView().findViewById<SpanEditText>(R.id.etCVV)?.getText().toString().trim().length < 3 -> {
                requireView().findViewById<SpanEditText>(R.id.etCVV)!!.error = resources.getString(R.string.cvv_invalid)
                flag = false
            }
            getCardType(requireView().findViewById<SpanEditText>(R.id.etCardNumber)!!.text.toString()).toString() == "Amex" ->
                if (requireView().findViewById<SpanEditText>(R.id.etCVV)?.getText().toString().trim().length != 4) {
                    requireView().findViewById<SpanEditText>(R.id.etCVV)!!.error = resources.getString(R.string.cvv_should_four)
                    flag = false
                }
            getCardType(requireView().findViewById<SpanEditText>(R.id.etCardNumber)!!.text.toString()).toString().equals("Visa", ignoreCase = true) || getCardType(requireView().findViewById<SpanEditText>(R.id.etCardNumber)!!.text.toString()).toString().equals("MasterCard", ignoreCase = true) || getCardType(requireView().findViewById<SpanEditText>(R.id.etCardNumber)!!.text.toString()).toString().equals("DinersClub", ignoreCase = true) || getCardType(requireView().findViewById<SpanEditText>(R.id.etCardNumber)!!.text.toString()).toString().equals("Discover", ignoreCase = true) -> {
                if (requireView().findViewById<SpanEditText>(R.id.etCVV)?.getText().toString().trim().length != 3) {
                    requireView().findViewById<SpanEditText>(R.id.etCVV)!!.error = resources.getString(R.string.cvv_should_three)
                    flag = false
                }

            }
        }
        if (requireView().findViewById<SpanEditText>(R.id.etAddressLine1)?.getText().toString().trim().length == 0) {
            requireView().findViewById<SpanEditText>(R.id.etAddressLine1)!!.error = resources.getString(R.string.address1_required)
            flag = false
        }

        if (requireView().findViewById<SpanEditText>(R.id.etCity)?.getText().toString().trim().length == 0) {
            requireView().findViewById<SpanEditText>(R.id.etCity)!!.error = resources.getString(R.string.city_required)
            flag = false
        }

        // Foreign addresses need a postal code and a state text of at least 6 trimmed characters
        // each, plus a country selection.
        if (requireView().findViewById<SpanCheckBox>(R.id.cbForeignAddress)!!.isChecked) {
            when {
                requireView().findViewById<SpanEditText>(R.id.etPostalCode)!!.text.toString().trim().isEmpty() -> {
                    requireView().findViewById<SpanEditText>(R.id.etPostalCode)!!.error = resources.getString(R.string.postal_code_required)
                    flag = false
                }
                requireView().findViewById<SpanEditText>(R.id.etPostalCode)!!.text.toString().trim().length < 6 -> {
                    requireView().findViewById<SpanEditText>(R.id.etPostalCode)!!.error = resources.getString(R.string.validpostal)
                    flag = false
                }
            }

            // -1 is the spinner's no-selection position; any listed country passes.
            if (requireView().findViewById<SpanSpinner>(R.id.ssCountry)!!.selectedItemPosition == -1) {
                requireView().findViewById<SpanSpinner>(R.id.ssCountry)!!.setError(resources.getString(R.string.country_required))
                flag = false
            }
            if (requireView().findViewById<SpanEditText>(R.id.etState)!!.text.toString().trim().isEmpty()) {
                requireView().findViewById<SpanEditText>(R.id.etState)!!.error = resources.getString(R.string.state_required)
                flag = false
            } else if (requireView().findViewById<SpanEditText>(R.id.etState)!!.text.toString().trim().length < 6) {
                requireView().findViewById<SpanEditText>(R.id.etState)!!.error = resources.getString(R.string.invalid_state)
                flag = false
            }

        } else {
            // Position 0 is the --Select-- placeholder, so only a real state passes.
            if (requireView().findViewById<SpanSpinner>(R.id.ssState)!!.selectedItemPosition <= 0) {
                requireView().findViewById<SpanSpinner>(R.id.ssState)!!.setError(resources.getString(R.string.state_required))
                flag = false
            }
            when {
                // After trimming, only ZIP lengths of exactly 5 or 10 pass, such as 12345 or
                // 12345-6789. A length of 4 fails the branch before last and 7 fails the last.
                requireView().findViewById<SpanEditText>(R.id.etZIPCode)!!.text.toString().trim().isEmpty() -> {
                    requireView().findViewById<SpanEditText>(R.id.etZIPCode)!!.error = resources.getString(R.string.zip_code_required)
                    flag = false
                }
                requireView().findViewById<SpanEditText>(R.id.etZIPCode)!!.text.toString().trim().length < 5 -> {
                    requireView().findViewById<SpanEditText>(R.id.etZIPCode)!!.error = resources.getString(R.string.zip_code_invalid)
                    flag = false
                }
                requireView().findViewById<SpanEditText>(R.id.etZIPCode)!!.text.toString().trim().length > 5
                        &&
                        requireView().findViewById<SpanEditText>(R.id.etZIPCode)!!.text.toString().trim().length != 10 -> {
                    requireView().findViewById<SpanEditText>(R.id.etZIPCode)!!.error = resources.getString(R.string.zip_code_invalid)
                    flag = false
                }
            }

        }
        return flag
    }

    /**
     * Expects MM/YY: trimmed text of exactly 5 characters containing a slash, split into a month
     * and a two-digit year. Each failure writes an error on the field and returns false. A
     * non-numeric part makes parseInt throw, and the exception travels up to the pay handler's
     * catch.
     */
    private fun checkExpiryMonthYear(): Boolean {
        var b = false
        if (requireView().findViewById<SpanEditText>(R.id.etExpiryMonthYear)?.getText().toString().trim().length == 0) {
            requireView().findViewById<SpanEditText>(R.id.etExpiryMonthYear)!!.error = resources.getString(R.string.expiry_month_year_required)
        } else if (requireView().findViewById<SpanEditText>(R.id.etExpiryMonthYear)?.getText().toString().trim().length != 5) {
            requireView().findViewById<SpanEditText>(R.id.etExpiryMonthYear)!!.error = resources.getString(R.string.expiry_month_year_invalid)
        } else if (requireView().findViewById<SpanEditText>(R.id.etExpiryMonthYear)?.getText().toString().trim().length == 5) {
            if (requireView().findViewById<SpanEditText>(R.id.etExpiryMonthYear)?.getText().toString().trim().contains("/")) {
                val mmyy = requireView().findViewById<SpanEditText>(R.id.etExpiryMonthYear)?.getText().toString()
                        .trim().split("/")
                // Years are compared as two digits against the current year mod 100. With current
                // year N and month M, a year below N fails and year N passes for months M to 12.
                // Years N+1 to N+15 pass for months 1 to 12, and anything later fails. Only a
                // slash somewhere is required, so 1/234 splits into 1 and 234 and fails as too far
                // ahead.
                val tempYear = Calendar.getInstance().get(Calendar.YEAR) % 100
                val tempMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
                val maximumYear = Calendar.getInstance()
                maximumYear.add(Calendar.YEAR, 15)
                if (tempYear > Integer.parseInt(mmyy[1])) {
                    requireView().findViewById<SpanEditText>(R.id.etExpiryMonthYear)!!.error = resources.getString(R.string.expiry_month_year_invalid)
                } else if (tempYear == Integer.parseInt(mmyy[1])) {
                    if (!(tempMonth <= Integer.parseInt(mmyy[0]) && Integer.parseInt(mmyy[0]) <= 12)) {
                        requireView().findViewById<SpanEditText>(R.id.etExpiryMonthYear)!!.error = resources.getString(R.string.expiry_month_year_invalid)
                    } else {
                        b = true
                    }
                } else {
                    if (tempYear + 15 < Integer.parseInt(mmyy[1])) {
                        requireView().findViewById<SpanEditText>(R.id.etExpiryMonthYear)!!.error = resources.getString(R.string.expiry_month_year_invalid)
                    } else {
                        if (!(Integer.parseInt(mmyy[0]) <= 12 && Integer.parseInt(mmyy[0]) >= 1)) {
                            requireView().findViewById<SpanEditText>(R.id.etExpiryMonthYear)!!.error = resources.getString(R.string.expiry_month_year_invalid)
                        } else {
                            b = true
                        }
                    }
                }
            } else {
                requireView().findViewById<SpanEditText>(R.id.etExpiryMonthYear)!!.error = resources.getString(R.string.expiry_month_year_required)
                b = false
            }
        }

        return b
    }

    /**
     * Swaps the two address layouts. Checked shows the postal code, country spinner and free-text
     * state; unchecked shows the state spinner and ZIP. isValidate and the pay handler read the
     * same checkbox, so the fields on screen are the ones checked and sent.
     */
    private fun setForeignAddress() {

        if (requireView().findViewById<SpanCheckBox>(R.id.cbForeignAddress)!!.isChecked) {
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
     * Picks the pay button label from two facts: whether the card is to be saved, and whether the
     * amount parses to exactly 0. The four results are save_authorize, save_pay, authorize and
     * pay. The authenticity note is only changed when saving; unchecking leaves it as it was.
     */
    private fun creditCardCheckBoxChanges() {
        if (requireView().findViewById<SpanCheckBox>(R.id.cbOrderCard).isChecked) {
            if (EarningStatementUtils.getAmountValueFromDollarFormat(orderAmountInDollars) == 0f) {
                requireView().findViewById<SpanTextView>(R.id.tvPay).text = resources.getString(R.string.save_authorize)
                requireView().findViewById<SpanTextView>(R.id.tv_cardAuthenticity).visibility = View.VISIBLE
            } else {
                requireView().findViewById<SpanTextView>(R.id.tvPay).text = resources.getString(R.string.save_pay)
                requireView().findViewById<SpanTextView>(R.id.tv_cardAuthenticity).visibility = View.GONE
            }
        } else {
            if (EarningStatementUtils.getAmountValueFromDollarFormat(orderAmountInDollars) == 0f) {
                requireView().findViewById<SpanTextView>(R.id.tvPay).text = resources.getString(R.string.authorize)
            } else {
                requireView().findViewById<SpanTextView>(R.id.tvPay).text = resources.getString(R.string.pay)
            }

        }
    }


    /**
     * Sets up the expiry and ZIP field helpers, shows the formatted amount and sets the
     * authenticity note, then lets creditCardCheckBoxChanges apply the label. Here the amount is
     * truncated with toInt(), so 0.5 counts as zero and shows the note, while
     * creditCardCheckBoxChanges compares the float with 0f.
     */
    private fun initialization() {
        UtilsClass.checkEditTextExpiryMonthYear(requireView().findViewById<SpanEditText>(R.id.etExpiryMonthYear)!!)
        UtilsClass.checkEditTextZipCode(requireView().findViewById<SpanEditText>(R.id.etZIPCode)!!)
        requireView().findViewById<SpanTextView>(R.id.tvOrderAmount).text = orderAmountInDollars
        if (EarningStatementUtils.getAmountValueFromDollarFormat(orderAmountInDollars).toInt() == 0) {
            requireView().findViewById<SpanTextView>(R.id.tv_cardAuthenticity).visibility = View.VISIBLE
        } else {
            requireView().findViewById<SpanTextView>(R.id.tv_cardAuthenticity).visibility = View.GONE
        }
        creditCardCheckBoxChanges()
    }

    /**
     * Reports a screen view each time the fragment resumes. mTracker was set in onViewCreated,
     * which runs before onResume.
     */
    override fun onResume() {
        super.onResume()
        mTracker!!.setScreenName(resources.getString(R.string.complete_order))
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())
    }

    companion object {

        /**
         * Packs the arguments under the keys readBundle reads. The amount and cart id go in as
         * Serializable and are cast back to String? on read. paidFrom is typed Int? here but
         * unwrapped with !! there, so callers must pass a value.
         */
        fun newInstance(orderAmountInDollars: String?, paystubCartId: String?,
                        paidFrom: Int?, paystubEmployeeInfoIds: ArrayList<String>?,
                        fromPage: String?, isCharge: Boolean): CompleteOrder {
            val bundle = Bundle()
            bundle.putSerializable("orderAmountInDollars", orderAmountInDollars)
            bundle.putSerializable("paystubCartId", paystubCartId)
            bundle.putSerializable("paidFrom", paidFrom)
            bundle.putString("fromPage", fromPage)
            bundle.putBoolean("isCharge", isCharge)
            bundle.putStringArrayList("paystubEmployeeInfoIds", paystubEmployeeInfoIds)
            val fragment = CompleteOrder()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Hides the shared dashboard toolbar while this screen is started. onStop shows it again, so
     * the two calls must stay paired.
     */
    override fun onStart() {
        super.onStart()
        try {
            DashboardActivity.dashBoardToolbarr?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            DashboardActivity.dashBoardToolbarr?.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
