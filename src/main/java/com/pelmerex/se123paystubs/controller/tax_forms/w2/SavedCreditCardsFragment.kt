/*
 * Lists a user's saved cards as selectable rows, charges the chosen card for the given returns
 * after a security-code prompt, and then opens the finished summary for the form type. The
 * constructor values are stored in the arguments bundle, read back in onCreateView, and then used
 * by setUpScreen to load the active user, wire the listeners, add one row per card to cardList and
 * show the charge. The pay button finds the checked row, requires the declaration checkbox, and
 * then payCard collects the code and builds the request that payTransmitReturn sends. The response
 * is shown to the user, and a success leads to navigateToFinishPage. onStart hides the dashboard
 * toolbar and onStop shows it again.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.w2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.controller.tax_forms.form1099misc.Form1099miscFinalizedSummary
import com.pelmerex.se123paystubs.controller.tax_forms.form1099misc.Form1099miscReviewTransmitFragment
import com.pelmerex.se123paystubs.core.CreditCardProfileList
import com.pelmerex.se123paystubs.core.PayTransmitReturnRequest
import com.pelmerex.se123paystubs.core.PayTransmitReturnResponse
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.AndroidDeviceInfo
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.PayTransmitReturn

/**
 * The parameters are vars because onCreateView overwrites them from the arguments bundle. Card
 * positions in creditCardProfileList must match the row order in cardList, because the pay handler
 * maps a checked row's child index straight back into this list.
 */
class SavedCreditCardsFragment(private var creditCardProfileList: ArrayList<CreditCardProfileList>,
                               private var chargeAmount: Float, private var returnHeaderId: Int, private var returnIds: ArrayList<String>,
                               private var formType: String): Fragment() {

    /**
     * The framework recreates the fragment through this constructor and then restores the
     * arguments that the constructor above stored. onCreateView takes the values back from them.
     */
    constructor() : this(ArrayList(), 0f, 0, ArrayList(), "")

    /**
     * Runs after either constructor, so the no-argument path first stores empty defaults under
     * these keys. The key names must match the ones read in onCreateView.
     */
    init {
        arguments = Bundle().apply {
            putSerializable("creditCardProfileList", creditCardProfileList)
            putFloat("chargeAmount", chargeAmount)
            putInt("returnHeaderId", returnHeaderId)
            putStringArrayList("returnIds", returnIds)
            putString("formType", formType)
        }
    }

    /**
     * Filled by getActiveUserDetail. Its userId goes into the payment request and is required by
     * navigateToFinishPage, so a null user blocks the finish navigation.
     */
    private var epsUser: eps_User? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reads the values back on every view creation, including after recreation. The !! calls
        // rely on the bundle holding non-null values for both keys, which init always writes.
        requireArguments().let {
            @Suppress("UNCHECKED_CAST")
            creditCardProfileList = it.getSerializable("creditCardProfileList") as ArrayList<CreditCardProfileList>
            chargeAmount = it.getFloat("chargeAmount")
            returnHeaderId = it.getInt("returnHeaderId")
            returnIds = it.getStringArrayList("returnIds")!!
            formType = it.getString("formType")!!
        }
        return inflater.inflate(R.layout.fragment_saved_credit_cards, container, false)
    }

    /**
     * setUpScreen runs here rather than in onCreateView because every step it takes goes through
     * requireView().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpScreen()
    }

    private fun setUpScreen(){
        getActiveUserDetail()
        setOnClickListeners()
        // Rows are appended in list order. The list and the rows stay index-aligned as long as
        // every card yields a row.
        val count: Int = creditCardProfileList.size
        for (i in 0 until count) {
            val view = addCardListInView(context, creditCardProfileList[i])
            if (view != null) {
                requireView().findViewById<LinearLayout>(R.id.cardList).addView(view)
            }
        }
        // The formatted charge is written only when the layout contains this view.
        val tvOrderAmount = requireView().findViewById<SpanTextView>(R.id.tvOrderAmount)
        if (tvOrderAmount != null) {
            tvOrderAmount.text = EarningStatementUtils.getDollarFormatFromAmountValue(chargeAmount)
        }
    }

    private fun getActiveUserDetail() {
        epsUser = UserRepository.getActiveUserDetail(context)
    }

    /**
     * Builds one card row from cardinflator. It returns null when the context or card is null, or
     * when any expected child view is missing. The card parameter shadows the field of the same
     * name.
     */
    private fun addCardListInView(context: Context?, creditCardProfileList: CreditCardProfileList?): View? {
        if (context == null || creditCardProfileList == null) {
            return null
        }

        val view = UtilsClass.getViewByLayoutInflater(context, requireView().findViewById<LinearLayout>(R.id.cardList),
            R.layout.cardinflator)

        // The row is only used when every expected child view is present
        view?.findViewById<SpanTextView>(R.id.tvNameOnTheCard)?.let {
            // Each `?: return null` leaves the whole function from inside the inline let, so a
            // partly built row is never returned.
            val cardNo: SpanTextView = view.findViewById(R.id.cardNumber) ?: return null
            val llCard: LinearLayout = view.findViewById(R.id.ll_Card) ?: return null
            val cardLogo: ImageView = view.findViewById(R.id.img_cardType) ?: return null
            val expiryOn: SpanTextView = view.findViewById(R.id.expiredOn) ?: return null
            val selectedCard: RadioButton = view.findViewById(R.id.selectedCard) ?: return null

            it.text = creditCardProfileList.nameOnCard
            // Only the stored cardNumber is appended after a fixed masked prefix. For example,
            // "4242" is shown as "XXXX  XXXX  XXXX  4242".
            cardNo.text = "XXXX  XXXX  XXXX  "+creditCardProfileList.cardNumber

            // The comparisons ignore case, so an upper-case type string still gets its logo. A
            // null or unmatched type falls through to the unknown logo.
            val cardType = creditCardProfileList.cardType
            if (cardType.equals("Visa", ignoreCase = true))
                cardLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.visa))
            else if (cardType.equals("MasterCard", ignoreCase = true))
                cardLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.mastercard))
            else if (cardType.equals("Amex", ignoreCase = true))
                cardLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.american))
            else if (cardType.equals("Discover", ignoreCase = true))
                cardLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.discover))
            else if (cardType.equals("DinersClub", ignoreCase = true))
                cardLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diners))
            else
                cardLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.unknown))

            expiryOn.text = creditCardProfileList.cardExpiry

            // The buttons sit in separate rows, so single selection is done by hand. Every row's
            // button is cleared and its highlight removed, then this one is set. The children are
            // counted at click time, so rows added later are included.
            selectedCard.setOnClickListener {
                val count: Int = requireView().findViewById<LinearLayout>(R.id.cardList).childCount
                for (i in 0 until count) {
                    val v: View = requireView().findViewById<LinearLayout>(R.id.cardList).getChildAt(i)

                    val rb: RadioButton? = v.findViewById<RadioButton>(R.id.selectedCard)
                    val ll: LinearLayout? = v.findViewById(R.id.ll_Card)
                    rb?.isChecked = false
                    ll?.background = null
                }

                // This must come after the loop, because the loop also unchecks this row's own
                // button.
                selectedCard.isChecked = true
                llCard.background = ContextCompat.getDrawable(context, R.drawable.card_select_bg)
            }
            return view
        }
        return null
    }

    private fun setOnClickListeners() {
        requireView().findViewById<SpanTextView>(R.id.pay)?.setOnClickListener(View.OnClickListener {
            // Returns early whenever UtilsClass.continuousClickCheck reports false for this view.
            if (!UtilsClass.continuousClickCheck(it)) {
                return@OnClickListener
            }
            var selectedCard: RadioButton?
            var selectedPosition = -1
            val count: Int = requireView().findViewById<LinearLayout>(R.id.cardList).childCount
            for (i in 0 until count) {
                val v: View? = requireView().findViewById<LinearLayout>(R.id.cardList).getChildAt(i)
                selectedCard = v?.findViewById(R.id.selectedCard)
                if (selectedCard != null && selectedCard.isChecked) {
                    selectedPosition = i
                }
            }
            // The card selection is checked before the declaration. With no card, a snackbar
            // appears. With a card but no declaration, the required hint is shown and payCard is
            // not called.
            if (selectedPosition >= 0) {
                val agree = requireView().findViewById<SpanCheckBox>(R.id.employerAgree)
                if (agree.isChecked) {
                    val declarationText = requireView().findViewById<SpanTextView>(R.id.tv_DeclarationRequired)
                    declarationText.visibility = View.GONE
                    payCard(context, creditCardProfileList[selectedPosition].creditCardProfileId, creditCardProfileList[selectedPosition].cardType)
                } else {
                    val declarationText = requireView().findViewById<SpanTextView>(R.id.tv_DeclarationRequired)
                    declarationText.visibility = View.VISIBLE
                }
            } else {
                UtilsClass.snackBar(context, context?.resources?.getString(R.string.cardValidation))
            }
        })

        requireView().findViewById<SpanTextView>(R.id.tvAddAnotherCard).setOnClickListener(View.OnClickListener {
            addCard()
        })

        // Keeps the declaration-required hint in step with the checkbox: hidden when ticked, shown
        // when cleared.
        requireView().findViewById<SpanCheckBox>(R.id.employerAgree).setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, b ->
            if (b) {
                val declarationText = requireView().findViewById<SpanTextView>(R.id.tv_DeclarationRequired)
                declarationText?.visibility = View.GONE
            } else {
                val declarationText = requireView().findViewById<SpanTextView>(R.id.tv_DeclarationRequired)
                declarationText?.visibility = View.VISIBLE
            }
        })

        // The back arrow returns to the review screen that matches formType.
        requireView().findViewById<ImageView>(R.id.backBtn)?.setOnClickListener {
            navigateToReviewTransmit()
        }
    }

    private fun navigateToReviewTransmit() {
        // Only the exact strings "1099-MISC" and "W-2" match. Any other value, including the empty
        // default from the no-argument constructor, makes this do nothing.
        when (formType) {
            "1099-MISC" -> {
                UtilsClass.beginFragmentTransaction(
                    Form1099miscReviewTransmitFragment.fragmentInstance(),
                    fragmentManager, R.id.dashboardContainer)
            }
            "W-2" -> {
                UtilsClass.beginFragmentTransaction(
                    ReviewTransmitFragment.fragmentInstance(),
                    fragmentManager, R.id.dashboardContainer)
            }
        }
    }

    /**
     * Opens the new-card screen with the same amount, return ids and form type, so the payment
     * context carries over.
     */
    private fun addCard() {
        UtilsClass.beginFragmentTransaction(
            CreditCardPayFragment("CreditCard", chargeAmount, returnHeaderId, returnIds, formType),
            fragmentManager, R.id.dashboardContainer
        )
    }

    private fun payCard(mContext: Context?, creditCardProfileId: Int?, cardType: String?) {
        // Returns without showing a dialog when the context, profile id or card type is missing or
        // empty.
        if (mContext == null || creditCardProfileId == null || cardType.isNullOrEmpty()) return
        val dialog = Dialog(mContext)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.creditcardcvv)
        dialog.setCancelable(true)
        // The dialog can be dismissed with back or its buttons, but not by touching outside it.
        dialog.setCanceledOnTouchOutside(false)

        val cardCVVNumber = dialog.findViewById(R.id.cardCVVNumber) as SpanEditText
        val payTv = dialog.findViewById(R.id.pay) as SpanTextView
        // A charge of exactly zero labels the button as an authorization instead of a payment.
        if (chargeAmount == 0.0f) {
            payTv.text = mContext.resources.getString(R.string.authorize)
        } else {
            payTv.text = mContext.resources.getString(R.string.pay)
        }
        val cancel = dialog.findViewById(R.id.tv_Cancel) as SpanTextView
        val close = dialog.findViewById(R.id.img_dialogClose) as ImageView
        cancel.setOnClickListener { dialog.dismiss() }

        // The length filter caps typing at 3 digits for the four three-digit types and 4 for the
        // "Amex" type. Other types get no cap.
        if (cardType.equals("Visa", ignoreCase = true) || cardType.equals("MasterCard", ignoreCase = true) || cardType.equals("DinersClub", ignoreCase = true) || cardType.equals("Discover", ignoreCase = true)) {
            cardCVVNumber.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))
        } else if (cardType.equals("Amex", ignoreCase = true)) {
            cardCVVNumber.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
        }

        payTv.setOnClickListener {

            // The checks run in order: empty input gives "required", fewer than 3 trimmed
            // characters gives "invalid", then the exact length per type is checked. For example,
            // "123" on the "Amex" type passes the first two checks but fails with the four-digit
            // message. For an unmatched type, any length of 3 or more passes.
            if (!UtilsClass.isValidStringFromEditText(cardCVVNumber)) {
                cardCVVNumber.error = mContext.resources.getString(R.string.cvv_required)
            } else {
                val enteredDigitCvv = cardCVVNumber.text?.toString()?.trim()?.length ?: 0
                if (enteredDigitCvv < 3) {
                    cardCVVNumber.error = mContext.resources.getString(R.string.cvv_invalid)
                } else {

                    if (cardType.equals("Amex", ignoreCase = true) && (cardCVVNumber.text?.toString()?.trim()?.length ?: 0) != 4) {
                        cardCVVNumber.error = mContext.resources.getString(R.string.cvv_should_four)
                    } else if ((cardType.equals("Visa", ignoreCase = true) || cardType.equals("MasterCard", ignoreCase = true) || cardType.equals("DinersClub", ignoreCase = true) || cardType.equals("Discover", ignoreCase = true)) && (cardCVVNumber.text?.toString()?.trim()?.length ?: 0) != 3) {
                        cardCVVNumber.error = mContext.resources.getString(R.string.cvv_should_three)
                    } else {
                        // The declaration is checked again here. When it is unticked, the dialog
                        // stays open and the hint is shown behind it.
                        val agree = requireView().findViewById<SpanCheckBox>(R.id.employerAgree)
                        if (!agree.isChecked) {
                            val declarationText = requireView().findViewById<SpanTextView>(R.id.tv_DeclarationRequired)
                            declarationText.visibility = View.VISIBLE
                        } else {
                            // The dialog is closed before the request is built. Its views are
                            // still referenced, so the code is read from cardCVVNumber below.
                            dialog.dismiss()
                            val request = PayTransmitReturnRequest()
                            request.userId = epsUser?.userId
                            request.returnHeaderId = returnHeaderId
                            request.returnIds = returnIds
                            request.chargeAmount = chargeAmount
                            request.creditCardProfileId = creditCardProfileId
                            request.paidFrom = ProjectEnums.PAYABLE
                            request.cvv = cardCVVNumber.text?.toString()?.trim()
                            if (agree.isChecked) {
                                request.isAuthorizeCreate = true
                            }
                            request.ipAddress = AndroidDeviceInfo.mGetIpAddress(mContext)
                            request.referenceLink = "Android"
                            request.accessFrom = 102
                            request.deviceDetails = UtilsClass.getDeviceDetails(mContext)
                            payTransmitReturn(mContext, request)
                        }
                    }
                }
            }
        }

        close.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Shows the progress bar and starts the call. The result comes back through the listener
     * registered right after the call is started. Both result paths hide the progress bar.
     */
    private fun payTransmitReturn(context: Context?, request: PayTransmitReturnRequest) {
        if (context == null) {
            return
        }
        val progressBar: ProgressBar? = requireView().findViewById(R.id.progressBar)
        UtilProgress.showProgress(context, progressBar, false)
        val ptr = PayTransmitReturn()
        ptr.payTransmitReturn(context, request, formType)
        ptr.setOnResultListener(object : PayTransmitReturn.OnResultListener {
            override fun onResultSuccess(response: PayTransmitReturnResponse?) {
                // Uses view? instead of requireView(), so a result that arrives after the view is
                // gone does not throw here.
                UtilProgress.hideProgress(context, view?.findViewById(R.id.progressBar))
                validatePayTransmitReturnResponse(response)
            }

            override fun onResultFail(resultCode: Int, result: String?, headers: String?, errorMessage: String?) {
                UtilProgress.hideProgress(context, view?.findViewById(R.id.progressBar))
                UtilsClass.responseError(context, resultCode, errorMessage)
            }
        })
    }

    /**
     * A null response is ignored. The first message is shown as a locked-scenario alert when
     * paymentsErrorCount equals 3, and as a snackbar otherwise. A success status is checked
     * separately, so a message and the navigation can both happen.
     */
    private fun validatePayTransmitReturnResponse(response: PayTransmitReturnResponse?) {
        if (response == null) return

        if (response.paymentsErrorCount != null && response.paymentsErrorCount == 3) {
            UtilsClass.showAlertforLockedScenario(
                response.messages?.get(0)?.shortMessage,
                context,
                "completeorder"
            )
        } else {
            UtilsClass.snackBar(context, response.messages?.get(0)?.shortMessage)
        }

        if (UtilsClass.isStatusSuccess(response.status)) {
            // Navigation also needs a paystubCartId. Without one, the user stays on this screen
            // after the message.
            response.paystubCartId?.let { navigateToFinishPage(epsUser?.userId, it) }
        }
    }

    /**
     * Does nothing when the user id or cart id is null or empty. It uses the same formType
     * matching as the back navigation, so an unmatched type opens no summary.
     */
    private fun navigateToFinishPage(userId: String?, paystubCartId: String?) {
        if (userId.isNullOrEmpty() || paystubCartId.isNullOrEmpty()) return
        when (formType) {
            "1099-MISC" -> {
                UtilsClass.beginFragmentTransaction(
                    Form1099miscFinalizedSummary.fragmentInstance(
                        userId,
                        paystubCartId),
                    fragmentManager, R.id.dashboardContainer)
            }
            "W-2" -> {
                UtilsClass.beginFragmentTransaction(
                    W2FinalizedSummaryFragment.fragmentInstance(
                        userId,
                        paystubCartId),
                    fragmentManager, R.id.dashboardContainer)
            }
        }
    }

    /**
     * Hides the toolbar shared through DashboardActivity while this screen is visible. Any
     * exception is printed and swallowed.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (DashboardActivity.dashBoardToolbarr != null)
                DashboardActivity.dashBoardToolbarr?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restores the toolbar that onStart hid, so the screens that follow show it again.
     */
    override fun onStop() {
        super.onStop()
        try {
            if (DashboardActivity.dashBoardToolbarr != null)
                DashboardActivity.dashBoardToolbarr?.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
