/*
 * Lists the active user's saved credit cards and lets them delete one after a confirmation dialog.
 * onCreate loads the user; if the user has a valid id it starts the card fetch, and the callback
 * either fills the list with one inflated row per card or shows the empty-state text. Each row's
 * delete icon opens a dialog, and confirming it sends a delete request. A successful delete
 * relaunches this activity, so the list is fetched again from the server. The progress bar is
 * shown before each network call and hidden in both result callbacks.
 */
package com.pelmerex.se123paystubs.controller

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.CreditCardProfileList
import com.pelmerex.se123paystubs.core.DeleteSavedCreditCardRequest
import com.pelmerex.se123paystubs.core.DeleteSavedCreditCardResponse
import com.pelmerex.se123paystubs.core.GetManageCreditCardsResponse
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.MovableFloatingActionButton
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.DeleteSavedCreditCard
import com.pelmerex.se123paystubs.webservices.service_classes.GetManageCreditCards

import java.util.Vector

class ManageCardsActivity : AppCompatActivity() {
    /**
     * Active user, read once in getUserDetails; its id is sent with both the card fetch and the
     * delete request.
     */
    private var epsUser: eps_User? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UtilsClass.adjustFontScale(this, resources.configuration)
        setContentView(R.layout.activity_manage_cards_list)
        // Screen views are sent from onResume, which runs after onCreate, so the tracker is
        // already set by then.
        mTracker = (application as AppController).defaultTracker()
        getUserDetails()
    }

    /**
     * Null-safe calls in onResume mean a missing tracker just skips the analytics hit.
     */
    private var mTracker: Tracker? = null
    override fun onResume() {
        super.onResume()
        mTracker?.setScreenName(resources.getString(R.string.manage_cards))
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    private fun getUserDetails() {
        epsUser = UserRepository.getActiveUserDetail(this)
        // The card fetch runs only if a user exists and its id is non-null and passes
        // isValidString; otherwise the list area keeps its layout defaults.
        if (epsUser != null) if (epsUser!!.userId != null) if (UtilsClass.isValidString(epsUser!!.userId)) {
            val pb_ManageCards = findViewById<ProgressBar>(R.id.pb_ManageCards)
            if (pb_ManageCards != null) pb_ManageCards.visibility = View.VISIBLE
            getManageCreditCards()
        }
        // Runs whether or not the fetch started, so the back header and the FAQ button always
        // respond.
        setOnClick()
    }

    private fun setOnClick() {
        // Tapping the header closes this screen and returns to the previous one.
        findViewById<RelativeLayout>(R.id.manageCradHeader).setOnClickListener { finish() }
        val faqFab = findViewById<MovableFloatingActionButton>(R.id.faqFab)
        faqFab?.setOnClickListener {
            val faq = FaqDialog(this@ManageCardsActivity)
            faq.show()
        }
    }

    /**
     * Any exception thrown while starting the request is caught and printed, and the screen stays
     * as it is.
     */
    private fun getManageCreditCards() {
        try {
            val pb_ManageCards = findViewById<ProgressBar>(R.id.pb_ManageCards)
            if (pb_ManageCards != null) pb_ManageCards.visibility = View.VISIBLE
            val getManageCreditCards = GetManageCreditCards()
            getManageCreditCards.getManageCreditCards(this, epsUser?.userId)
            getManageCreditCards.setOnResultListener(object : GetManageCreditCards.OnResultListener {
                override fun onResultSuccess(response: GetManageCreditCardsResponse?) {
                    val pb_ManageCards = findViewById<ProgressBar>(R.id.pb_ManageCards)
                    if (pb_ManageCards != null) pb_ManageCards.visibility = View.GONE
                    // The card list is shown only when the response and its list are non-null and
                    // hold at least one entry; a null response or an empty list shows the
                    // empty-state text and hides the scroll view and heading.
                    if (response != null && response.creditCardProfileList != null && response.creditCardProfileList.size > 0) {
                        loadInitialValues(response.creditCardProfileList)
                        val tv_EmptyCards = findViewById<SpanTextView>(R.id.tv_EmptyCards)
                        tv_EmptyCards.visibility = View.GONE
                        val scrollview = findViewById<ScrollView>(R.id.scrollview)
                        scrollview.visibility = View.VISIBLE
                        val tv_ListedBelow = findViewById<SpanTextView>(R.id.tv_ListedBelow)
                        tv_ListedBelow.visibility = View.VISIBLE
                    } else {
                        val tv_EmptyCards = findViewById<SpanTextView>(R.id.tv_EmptyCards)
                        tv_EmptyCards.visibility = View.VISIBLE
                        val scrollview = findViewById<ScrollView>(R.id.scrollview)
                        scrollview.visibility = View.GONE
                        val tv_ListedBelow = findViewById<SpanTextView>(R.id.tv_ListedBelow)
                        tv_ListedBelow.visibility = View.GONE
                    }
                }

                override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                    val pb_ManageCards = findViewById<ProgressBar>(R.id.pb_ManageCards)
                    if (pb_ManageCards != null) pb_ManageCards.visibility = View.GONE
                    // On failure only a generic message is shown; the list and empty-state views
                    // keep whatever visibility they had.
                    UtilsClass.snackBar(this@ManageCardsActivity, resources.getString(R.string.somethingWentWrong))
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rows are appended in list order to the cardList container, one row per entry.
     */
    private fun loadInitialValues(creditCardProfileList: Vector<CreditCardProfileList?>) {
        val size = creditCardProfileList.size
        for (x in 0 until size) {
            val cardList = findViewById<LinearLayout>(R.id.cardList)
            cardList.addView(addCardListInView(creditCardProfileList[x]))
        }
    }

    /**
     * Builds one card row: the name, a masked number, the expiry, a brand icon and a delete
     * handler bound to this card.
     */
    private fun addCardListInView(creditCardProfileList: CreditCardProfileList?): View {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val viewChild = inflater!!.inflate(R.layout.managecardinflator, null)
        val tvNameOnTheCard = viewChild.findViewById<SpanTextView>(R.id.tvNameOnTheCard)
        val cardNumber = viewChild.findViewById<SpanTextView>(R.id.cardNumber)
        val img_cardType = viewChild.findViewById<ImageView>(R.id.img_cardType)
        val expiredOn = viewChild.findViewById<SpanTextView>(R.id.expiredOn)
        val imgDelete = viewChild.findViewById<ImageView>(R.id.imgDelete)
        tvNameOnTheCard.text = creditCardProfileList!!.nameOnCard
        // Three masked groups are put before the stored card number, so a stored "1234" shows as
        // "XXXX  XXXX  XXXX  1234".
        cardNumber.text = "XXXX" + "  " + "XXXX" + "  " + "XXXX" + "  " + creditCardProfileList.cardNumber
        val cardType = creditCardProfileList.cardType
        expiredOn.text = creditCardProfileList.cardExpiry
        // The brand is matched by exact, case-sensitive string, so "visa" or a null type falls
        // through to the unknown icon.
        if (cardType == "Visa") img_cardType.setImageDrawable(ContextCompat.getDrawable(this@ManageCardsActivity, R.drawable.visa))
        else if (cardType == "Amex") img_cardType.setImageDrawable(ContextCompat.getDrawable(this@ManageCardsActivity, R.drawable.american))
        else if (cardType == "MasterCard") img_cardType.setImageDrawable(ContextCompat.getDrawable(this@ManageCardsActivity, R.drawable.mastercard))
        else if (cardType == "DinersClub") img_cardType.setImageDrawable(ContextCompat.getDrawable(this@ManageCardsActivity, R.drawable.diners))
        else if (cardType == "Discover") img_cardType.setImageDrawable(ContextCompat.getDrawable(this@ManageCardsActivity, R.drawable.discover))
        else img_cardType.setImageDrawable(ContextCompat.getDrawable(this@ManageCardsActivity, R.drawable.unknown))
        // The lambda keeps this card's profile id and number, so each row's delete icon opens a
        // dialog for its own card.
        imgDelete.setOnClickListener { payCard(creditCardProfileList.creditCardProfileId, creditCardProfileList.cardNumber) }
        return viewChild
    }

    /**
     * Opens the delete confirmation dialog. The back key can cancel it, but a touch outside
     * cannot. It closes through delete, cancel or the close icon.
     */
    private fun payCard(creditCardProfileId: Int?, cardNumber: String?) {
        val openDialog = Dialog(this)
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        openDialog.setContentView(R.layout.credit_card_delete)
        openDialog.setCancelable(true)
        openDialog.setCanceledOnTouchOutside(false)
        val infoWithCardNumber = openDialog.findViewById<SpanTextView>(R.id.infoWithCardNumber)
        val creditCardNumber = resources.getString(R.string.cardDeleteConfirmation)
        // The "@@CardNumber" placeholder in the string resource is replaced with the card number;
        // a null card number throws here.
        infoWithCardNumber.text = creditCardNumber.replace("@@CardNumber", cardNumber!!)
        val deleteCard = openDialog.findViewById<SpanTextView>(R.id.delete)
        val fab_MyAccount = openDialog.findViewById<SpanTextView>(R.id.tv_Cancel)
        // The dialog closes right after the request is sent; the outcome is reported later by the
        // callbacks in deleteSavedCreditCard.
        deleteCard.setOnClickListener {
            val deleteSavedCreditCardRequest = DeleteSavedCreditCardRequest()
            deleteSavedCreditCardRequest.cardNumber = cardNumber
            deleteSavedCreditCardRequest.creditCardProfileId = creditCardProfileId
            deleteSavedCreditCardRequest.userId = epsUser?.UserId
            deleteSavedCreditCard(deleteSavedCreditCardRequest)
            openDialog.dismiss()
        }
        fab_MyAccount.setOnClickListener { openDialog.dismiss() }
        val imgClose = openDialog.findViewById<ImageView>(R.id.img_close)
        imgClose.setOnClickListener { openDialog.dismiss() }
        openDialog.show()
    }

    /**
     * Sends the delete request. "Success" shows the first server message as a toast and relaunches
     * the screen. Any other status shows the first message in a snackbar, if there is one. A
     * transport failure goes to UtilsClass.responseError.
     */
    private fun deleteSavedCreditCard(deleteSavedCreditCardRequest: DeleteSavedCreditCardRequest) {
        val pb_ManageCards = findViewById<ProgressBar>(R.id.pb_ManageCards)
        if (pb_ManageCards != null) pb_ManageCards.visibility = View.VISIBLE
        val call = DeleteSavedCreditCard()
        call.deleteSavedCreditCard(this@ManageCardsActivity, deleteSavedCreditCardRequest)
        call.setOnResultListener(object : DeleteSavedCreditCard.OnResultListener {
            override fun onResultSuccess(response: DeleteSavedCreditCardResponse?) {
                val pb_ManageCards = findViewById<ProgressBar>(R.id.pb_ManageCards)
                if (pb_ManageCards != null) pb_ManageCards.visibility = View.GONE
                if (response != null) {
                    // Only the exact status "Success" counts as deleted; a null response does
                    // nothing beyond hiding the progress bar.
                    if (response.status != null && response.status == "Success") {
                        if (response.messages.size > 0) Toast.makeText(this@ManageCardsActivity, response.messages[0].shortMessage, Toast.LENGTH_SHORT).show()
                        // Restart the screen so the card list is reloaded
                        val manageCard = Intent(this@ManageCardsActivity, ManageCardsActivity::class.java)
                        startActivity(manageCard)
                        // Finishing after starting the new instance keeps the old list from
                        // staying on the back stack under the reloaded one.
                        finish()
                    } else if (response.messages.size > 0) UtilsClass.snackBar(this@ManageCardsActivity, response.messages[0].shortMessage)
                }
            }

            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                val pb_ManageCards = findViewById<ProgressBar>(R.id.pb_ManageCards)
                if (pb_ManageCards != null) pb_ManageCards.visibility = View.GONE
                // The result code and error message are passed on so the shared error handler can
                // choose what to show.
                UtilsClass.responseError(this@ManageCardsActivity, resultCode, errorMessage)
            }
        })
    }
}
