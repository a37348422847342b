/*
 * Lists the user's saved cards, lets the user pick one, and charges or authorizes it for the
 * current pay stub cart. onCreateView restores the inputs if needed and calls setUpScreen, which
 * binds the views, loads the active user and adds one row per card. The pay button checks that a
 * row is selected and the declaration box is ticked. payCard then asks for the CVV in a dialog,
 * checks its length against the card type, builds a CreditCardRequest and passes it to
 * creditCardCharge, which on success moves to the order history detail screen. "Add another card"
 * opens CompleteOrder instead, and the dashboard toolbar is hidden from onStart until onStop.
 */
package com.pelmerex.se123paystubs.controller;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.controller.create_paystub.CompleteOrder;
import com.pelmerex.se123paystubs.controller.create_paystub.PreviewPayStubFragment;
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity;
import com.pelmerex.se123paystubs.core.CreditCardBaseResponse;
import com.pelmerex.se123paystubs.core.CreditCardProfileList;
import com.pelmerex.se123paystubs.core.CreditCardRequest;
import com.pelmerex.se123paystubs.core.eps_User;
import com.pelmerex.se123paystubs.repository.UserRepository;
import com.pelmerex.se123paystubs.utils.AndroidDeviceInfo;
import com.pelmerex.se123paystubs.utils.DateUtils;
import com.pelmerex.se123paystubs.utils.EarningStatementUtils;
import com.pelmerex.se123paystubs.utils.UtilProgress;
import com.pelmerex.se123paystubs.utils.UtilsClass;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView;
import com.pelmerex.se123paystubs.webservices.service_classes.CreditCardCharge;

import java.util.ArrayList;
import java.util.Vector;

public class CreditCardInformation extends Fragment {
    private View mainView;
    private ImageView backBtn;
    private LinearLayout cardList;
    private SpanTextView tvOrderAmount, chargeHint, pay, tvAddAnotherCard,
            tv_cardAuthenticity, tv_DeclarationRequired;
    private ProgressBar progressBar;
    private String payStubCardId;
    /**
     * paidFrom is passed through unchanged to CompleteOrder and to the charge request.
     */
    private int paidFrom;
    private eps_User epsUser;
    /**
     * Rows in cardList follow the order of this vector, so a row's child index is also its index
     * here.
     */
    private Vector<CreditCardProfileList> creditCardProfileList;
    private Context mContext;
    private SpanCheckBox employerAgree;
    /**
     * A ChargeAmount of exactly zero switches both pay buttons to the authorize label and shows
     * the card authenticity note.
     */
    private float ChargeAmount;
    private ArrayList<String> paystubEmployeeInfoIds;

    /**
     * getActivity() returns null before the fragment is attached, so mContext stays null until
     * onCreateView assigns it.
     */
    public CreditCardInformation() {
        mContext = getActivity();
    }


    /**
     * Setting the fields here makes creditCardProfileList non-null, so onCreateView skips the
     * restore branch for this instance.
     */
    public CreditCardInformation(Context mContext,
                                 Vector<CreditCardProfileList> creditCardProfileList,
                                 String payStubCardId, float ChargeAmount, int paidFrom,
                                 ArrayList<String> paystubEmployeeInfoIds) {
        this.mContext = mContext;
        this.payStubCardId = payStubCardId;
        this.creditCardProfileList = creditCardProfileList;
        this.ChargeAmount = ChargeAmount;
        this.paidFrom = paidFrom;
        this.paystubEmployeeInfoIds = paystubEmployeeInfoIds;
        // The values also travel in the arguments, which the framework restores when it recreates
        // the fragment through the no-argument constructor.
        Bundle arguments = new Bundle();
        arguments.putSerializable("creditCardProfileList", creditCardProfileList);
        arguments.putString("payStubCardId", payStubCardId);
        arguments.putFloat("ChargeAmount", ChargeAmount);
        arguments.putInt("paidFrom", paidFrom);
        arguments.putStringArrayList("paystubEmployeeInfoIds", paystubEmployeeInfoIds);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        mainView = inflater.inflate(R.layout.creditcradinformation, container, false);

        // When the no-argument constructor was used, the fragment was not attached yet, so
        // mContext is filled in here before any helper needs it, and the values come back from the
        // arguments.
        if (mContext == null) mContext = getContext();
        // creditCardProfileList doubles as the marker: it is null only after the no-argument
        // constructor, so a fragment built with values never reads its arguments back.
        if (creditCardProfileList == null && getArguments() != null) {
            creditCardProfileList = (Vector<CreditCardProfileList>) getArguments().getSerializable("creditCardProfileList");
            payStubCardId = getArguments().getString("payStubCardId");
            ChargeAmount = getArguments().getFloat("ChargeAmount");
            paidFrom = getArguments().getInt("paidFrom");
            paystubEmployeeInfoIds = getArguments().getStringArrayList("paystubEmployeeInfoIds");
        }

        // setUpScreen needs mContext and every restored field, so it runs only after both steps
        // above.
        setUpScreen();
        return mainView;
    }

    private void setUpScreen() {
        // Views are bound first because the listeners and card rows use them, and initialization
        // also reads ChargeAmount to label the pay button.
        initialization();

        // epsUser is read only when a charge request is built, after the user confirms in the CVV
        // dialog.
        getActiveUserDetail();

        setOnClickListeners();

        // Rows are added in list order, which lets the pay listener use a row's child index
        // directly on creditCardProfileList. An empty list leaves no rows, so pressing pay only
        // shows the card validation message.
        for (int i = 0; i < creditCardProfileList.size(); i++)
            cardList.addView(addCardListInView(creditCardProfileList.get(i)));
    }

    private void getActiveUserDetail() {
        epsUser = UserRepository.INSTANCE.getActiveUserDetail(mContext);
    }

    /**
     * Builds one card row; the parameter is a single card and shadows the field of the same name.
     */
    private View addCardListInView(CreditCardProfileList creditCardProfileList) {
        LayoutInflater inflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The row is inflated without a parent because setUpScreen attaches it to cardList.
        @SuppressLint("InflateParams") View inflaterView = inflater.inflate(R.layout.cardinflator, null);
        SpanTextView tvNameOnTheCard = inflaterView.findViewById(R.id.tvNameOnTheCard);
        SpanTextView cardNumber = inflaterView.findViewById(R.id.cardNumber);
        LinearLayout ll_Card = inflaterView.findViewById(R.id.ll_Card);
        @SuppressLint("CutPasteId") ImageView imgCardType = inflaterView.findViewById(R.id.img_cardType);
        SpanTextView expiredOn = inflaterView.findViewById(R.id.expiredOn);
        RadioButton selectedCard = inflaterView.findViewById(R.id.selectedCard);

        tvNameOnTheCard.setText(creditCardProfileList.getNameOnCard());
        // Shows three masked groups followed by whatever getCardNumber returns.
        cardNumber.setText("XXXX" + "  " + "XXXX" + "  " + "XXXX" + "  " +
                creditCardProfileList.getCardNumber());

        // getCardType must not be null, because equalsIgnoreCase is called on it. Any type other
        // than the five named ones gets the unknown icon.
        String cardType = creditCardProfileList.getCardType();
        if (cardType.equalsIgnoreCase("Visa"))
            imgCardType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.visa));
        else if (cardType.equalsIgnoreCase("Amex"))
            imgCardType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.american));
        else if (cardType.equalsIgnoreCase("MasterCard"))
            imgCardType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.mastercard));
        else if (cardType.equalsIgnoreCase("DinersClub"))
            imgCardType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.diners));
        else if (cardType.equalsIgnoreCase("Discover"))
            imgCardType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.discover));
        else imgCardType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.unknown));

        expiredOn.setText(creditCardProfileList.getCardExpiry());

        // Each radio button sits in its own row rather than in one group, so exclusivity is done
        // by hand: every row is unchecked and unhighlighted, then this row is checked and given
        // the selected background.
        selectedCard.setOnClickListener(view -> {
            for (int v = 0; v < cardList.getChildCount(); v++) {
                final View childView = cardList.getChildAt(v);

                RadioButton childViewSelectedCard = childView.findViewById(R.id.selectedCard);
                LinearLayout childViewLlCard = childView.findViewById(R.id.ll_Card);

                childViewSelectedCard.setChecked(false);
                childViewLlCard.setBackground(null);
            }
            selectedCard.setChecked(true);
            ll_Card.setBackground(mContext.getResources().getDrawable(R.drawable.card_select_bg));
        });

        return inflaterView;
    }

    private void setOnClickListeners() {
        backBtn.setOnClickListener(v -> navigateToPreviewPayStubFragment());

        // Finds the checked row; the row listener keeps at most one checked, so the last match is
        // the only one.
        pay.setOnClickListener(v -> {
            int selectedPosition = -1;
            for (int t = 0; t < cardList.getChildCount(); t++) {
                final View childView = cardList.getChildAt(t);
                RadioButton childViewSelectedCard = childView.findViewById(R.id.selectedCard);

                if (childViewSelectedCard.isChecked()) selectedPosition = t;
            }

            // There are three outcomes. No checked row gives the card validation snackbar, a
            // checked row without the declaration shows the declaration warning, and otherwise the
            // CVV dialog opens for that card.
            if (selectedPosition >= 0) {
                if (employerAgree.isChecked()) {
                    tv_DeclarationRequired.setVisibility(View.GONE);
                    payCard(creditCardProfileList.get(selectedPosition).getCreditCardProfileId(),
                            creditCardProfileList.get(selectedPosition).getCardType());
                } else {
                    tv_DeclarationRequired.setVisibility(View.VISIBLE);
                }
            } else UtilsClass.snackBar(mContext, mContext.getResources()
                    .getString(R.string.cardValidation));
        });

        tvAddAnotherCard.setOnClickListener(v -> addCard());

        // Keeps the declaration warning in step with the box, hiding it as soon as the box is
        // ticked.
        employerAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tv_DeclarationRequired.setVisibility(View.GONE);
                } else tv_DeclarationRequired.setVisibility(View.VISIBLE);
            }
        });
    }

    private void navigateToPreviewPayStubFragment() {
        UtilsClass.beginFragmentTransaction(PreviewPayStubFragment.Companion.fragmentInstance(),
                getFragmentManager(), R.id.dashboardContainer);
    }

    /**
     * Hands CompleteOrder the formatted amount and the cart, payer and employee ids, so the order
     * can go on with a new card.
     */
    private void addCard() {
        UtilsClass.beginFragmentTransaction(CompleteOrder.Companion.newInstance(
                EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(ChargeAmount),
                payStubCardId, paidFrom, paystubEmployeeInfoIds, "CreditCard", false),
                getFragmentManager(), R.id.dashboardContainer);
    }

    /**
     * Builds a fresh CVV dialog on each call; back dismisses it but a touch outside does not.
     */
    private void payCard(final Integer creditCardProfileId, final String cardType) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.creditcardcvv);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        final SpanEditText cvvValue = dialog.findViewById(R.id.cardCVVNumber);
        SpanTextView payFinal = dialog.findViewById(R.id.pay);

        // Uses the same rule as the main pay button: a zero amount is labelled authorize.
        if (ChargeAmount == 0f) {
            payFinal.setText(mContext.getResources().getString(R.string.authorize));
        } else payFinal.setText(mContext.getResources().getString(R.string.pay));

        // Despite its name, this local is the dialog's cancel button, which only dismisses.
        SpanTextView tvAddAnotherCard = dialog.findViewById(R.id.tv_Cancel);
        ImageView close = dialog.findViewById(R.id.img_dialogClose);

        tvAddAnotherCard.setOnClickListener(view -> dialog.dismiss());

        // Caps typing at three digits for the four listed types and at four for Amex. Other types
        // get no cap, so only the minimum of three below applies to them.
        if (cardType.equalsIgnoreCase("Visa") || cardType.equalsIgnoreCase("MasterCard") ||
                cardType.equalsIgnoreCase("DinersClub") || cardType.equalsIgnoreCase("Discover")) {
            cvvValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        } else if (cardType.equalsIgnoreCase("Amex")) {
            cvvValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        }

        payFinal.setOnClickListener(view -> {
            // The checks run in order on the trimmed text: empty gives cvv_required, fewer than
            // three characters gives cvv_invalid, and then the exact length for the type is
            // checked. For example, Amex "123" passes the minimum but fails with cvv_should_four,
            // while Visa "12" stops at cvv_invalid.
            if (cvvValue.getText() != null && cvvValue.getText().toString().trim().length() != 0) {
                if (cvvValue.getText().toString().trim().length() < 3) {
                    cvvValue.setError(mContext.getResources().getString(R.string.cvv_invalid));
                } else if (cardType.equalsIgnoreCase("Amex") &&
                        cvvValue.getText().toString().trim().length() != 4) {
                    cvvValue.setError(mContext.getResources().getString(R.string.cvv_should_four));
                } else if ((cardType.equalsIgnoreCase("Visa") || cardType.equalsIgnoreCase("MasterCard") ||
                        cardType.equalsIgnoreCase("DinersClub") || cardType.equalsIgnoreCase("Discover")) &&
                        cvvValue.getText().toString().trim().length() != 3) {
                    cvvValue.setError(mContext.getResources().getString(R.string.cvv_should_three));
                } else {
                    // If the declaration is not ticked, the dialog stays open and only the warning
                    // appears.
                    if (!employerAgree.isChecked()) {
                        tv_DeclarationRequired.setVisibility(View.VISIBLE);
                    } else {
                        // The dialog closes before the request is sent, so any later result is
                        // reported on the card list screen.
                        dialog.dismiss();

                        // The request combines the chosen card and CVV with the cart, user,
                        // amount, payer, employee ids, device details, client IP and the current
                        // date and time.
                        CreditCardRequest creditCardRequest = new CreditCardRequest();
                        creditCardRequest.setCreditCardProfileId(creditCardProfileId);
                        creditCardRequest.setCVV(cvvValue.getText().toString());
                        creditCardRequest.setPaystubCartId(payStubCardId);
                        creditCardRequest.setEmailAddress(epsUser.getEmailAddress());
                        creditCardRequest.setUserId(epsUser.getUserId());
                        creditCardRequest.setChargeAmount(ChargeAmount);
                        creditCardRequest.setPaidFrom(paidFrom);
                        if (employerAgree.isChecked()) creditCardRequest.setAuthorizeCreate(true);
                        creditCardRequest.setIpAddress(AndroidDeviceInfo.mGetIpAddress(mContext));
                        creditCardRequest.setPaidDate(DateUtils.INSTANCE.currentDateAndTime());
                        creditCardRequest.setPaystubEmployeeInfoIds(paystubEmployeeInfoIds);
                        creditCardRequest.setReferenceLink("Android");
                        creditCardRequest.setAccessFrom(102);
                        creditCardRequest.setDeviceDetails(UtilsClass.getDeviceDetails(mContext));

                        /* @PayCard Calling API - CreditCardCharge */
                        creditCardCharge(creditCardRequest);
                    }
                }
            } else cvvValue.setError(mContext.getResources().getString(R.string.cvv_required));
        });

        close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /* @CreditCardCharge Calling API - Success/Failure */
    private void creditCardCharge(final CreditCardRequest creditCardRequest) {
        // The charge is sent only when there is at least one employee info id. With a null or
        // empty list nothing further happens and no progress is shown.
        if (creditCardRequest.getPaystubEmployeeInfoIds() != null && !creditCardRequest
                .getPaystubEmployeeInfoIds().isEmpty()) {

            /* SHOW PROGRESS FOR CREDIT CARD */
            UtilProgress.INSTANCE.showProgress(mContext, progressBar, false);
            CreditCardCharge creditCardCharge = new CreditCardCharge();
            creditCardCharge.creditCardCharge(mContext, creditCardRequest);
            creditCardCharge.setOnResultListener(new CreditCardCharge.OnCreditCardCharge() {
                @Override
                public void onResultSuccess(CreditCardBaseResponse creditCardBaseResponse) {
                    /* HIDE PROGRESS ON CREDIT CARD */
                    UtilProgress.INSTANCE.hideProgress(mContext, progressBar);
                    // A status of "Success" in any letter case counts as paid. The screen moves to
                    // the order history detail, and the first server message, if any, is shown as
                    // a toast.
                    if (creditCardBaseResponse.getStatus() != null && creditCardBaseResponse
                            .getStatus().equalsIgnoreCase("Success")) {
                        paymentSuccess(creditCardRequest.getUserId(), creditCardRequest
                                .getPaystubCartId());

                        if (creditCardBaseResponse.getMessages() != null &&
                                creditCardBaseResponse.getMessages().size() > 0) {
                            Toast.makeText(mContext, creditCardBaseResponse.getMessages()
                                    .get(0).getShortMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (creditCardBaseResponse.getMessages() != null && creditCardBaseResponse
                            .getMessages().size() > 0) {
                        // For a failed status, an error count of exactly 3 shows the locked alert
                        // with the first message, and any other count only toasts it. A failed
                        // status with no messages just hides the progress.
                        if (creditCardBaseResponse.getPaymentsErrorCount() == 3) {
                            UtilsClass.showAlertforLockedScenario(creditCardBaseResponse
                                    .getMessages().get(0)
                                    .getShortMessage(), mContext, "completeorder");

                        } else {
                            Toast.makeText(mContext, creditCardBaseResponse.getMessages().get(0)
                                    .getShortMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // Request failures show one generic message; the code, status and message passed
                // in are not displayed.
                @Override
                public void onResultFail(int responseCode, String status, String messageType, String
                        message) {
                    UtilProgress.INSTANCE.hideProgress(mContext, progressBar);
                    UtilsClass.snackBar(mContext, mContext.getResources()
                            .getString(R.string.somethingWentWrong));
                }
            });
        }
    }

    private void initialization() {
        cardList = mainView.findViewById(R.id.cardList);
        tvOrderAmount = mainView.findViewById(R.id.tvOrderAmount);
        pay = mainView.findViewById(R.id.pay);
        progressBar = mainView.findViewById(R.id.progressBar);
        tvAddAnotherCard = mainView.findViewById(R.id.tvAddAnotherCard);
        chargeHint = mainView.findViewById(R.id.chargeHint);
        employerAgree = mainView.findViewById(R.id.employerAgree);
        backBtn = mainView.findViewById(R.id.backBtn);
        tv_cardAuthenticity = mainView.findViewById(R.id.tv_cardAuthenticity);
        tv_DeclarationRequired = mainView.findViewById(R.id.tv_DeclarationRequired);

        chargeHint.setText(mContext.getResources().getString(R.string.orderCreditCard));

        tvOrderAmount.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(ChargeAmount));

        // A zero amount is an authorization rather than a charge, so the button reads authorize
        // and the authenticity note is shown. Any other amount reads pay and hides the note.
        if (ChargeAmount == 0f) {
            pay.setText(mContext.getResources().getString(R.string.authorize));
            tv_cardAuthenticity.setVisibility(View.VISIBLE);
        } else {
            pay.setText(mContext.getResources().getString(R.string.pay));
            tv_cardAuthenticity.setVisibility(View.GONE);
        }
    }

    /* @Payment Success */
    private void paymentSuccess(String UserId, String PayStubCardId) {
        /* ORDER HISTORY VIEW DETAIL FRAGMENT */
        UtilsClass.beginFragmentTransaction(OrderHistoryViewDetailFragment.Companion
                .fragmentInstance(UserId, epsUser.getEmailAddress(), PayStubCardId, ""),
                getFragmentManager(), R.id.dashboardContainer);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The toolbar stays hidden while this screen is started and is shown again in onStop. Any
        // exception from reaching it is printed instead of crashing the screen.
        try {
            DashboardActivity.Companion.getDashBoardToolbarr().setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            DashboardActivity.Companion.getDashBoardToolbarr().setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
