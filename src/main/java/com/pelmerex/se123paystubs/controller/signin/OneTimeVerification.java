/*
 * Shows a full-screen dialog where the user enters a verification code sent to their email
 * address. The user can also change that address first, or ask for the code to be sent again.
 * onCreate finds the views, attaches the click handlers and starts a 30-second countdown. The
 * "Resend Code" link stays grey and inert until the countdown finishes, and each resend restarts
 * it. Verify and resend both go through verificationCodeDetail, and a flag on the request decides
 * what a success means. A successful verify reports to onOneTimeDialogEnded and closes the dialog.
 * A successful email change updates epsUser, which later verify and resend requests then read.
 */
package com.pelmerex.se123paystubs.controller.signin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.core.UpdateUserEmailAddressReponse;
import com.pelmerex.se123paystubs.core.UpdateUserEmailAddressRequest;
import com.pelmerex.se123paystubs.core.VerificationCodeRequest;
import com.pelmerex.se123paystubs.core.VerificationCodeResponse;
import com.pelmerex.se123paystubs.core.eps_User;
import com.pelmerex.se123paystubs.repository.UserRepository;
import com.pelmerex.se123paystubs.utils.UtilsClass;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView;
import com.pelmerex.se123paystubs.webservices.service_classes.UpdateUserEmailAddress;
import com.pelmerex.se123paystubs.webservices.service_classes.VerificationCodeDetail;

import ticker.views.com.ticker.widgets.circular.timer.view.CircularView;

/**
 * Dialog for the one-time code step. It reads and mutates the shared epsUser and signals
 * completion only through onOneTimeDialogEnded.
 */
public class OneTimeVerification extends Dialog {

    private Context mContext;
    private SpanTextView update,cancel,emailAddressOtp,resendCode,verify,tvTimer;
    private ProgressBar progressBar;
    private SpanEditText oneTimePassword,emailAddressChange;
    private ImageView img_back, change;
    private LinearLayout changeEmailAddressLayout, oneTimePasswordLayout;
    private RelativeLayout rlTimer;
    private CircularView circularViewWithTimer;
    /**
     * Receives true and the user id once the code is accepted.
     */
    private SignInOrSignUpActivity.OnOneTimeDialogEnded onOneTimeDialogEnded;
    /**
     * Supplies the email, user id and business id for every request. An accepted email change
     * overwrites its email address.
     */
    private eps_User epsUser;
    /**
     * Boxed flag that is read with Boolean.TRUE.equals, so a null value is sent as false.
     */
    private Boolean isNewEmailAddress;
    /**
     * Holds the most recent countdown so onStop can cancel it. resendAction replaces it with a new
     * timer.
     */
    private CountDownTimer countDownTimer;
    /**
     * Only stores its arguments; views are looked up later in onCreate, once the layout has been
     * set.
     */
    OneTimeVerification(@NonNull Context context, eps_User epsUser, Boolean isNewEmailAddress, SignInOrSignUpActivity.OnOneTimeDialogEnded onOneTimeDialogEnded) {
        super(context);
        this.mContext = context;
        this.onOneTimeDialogEnded = onOneTimeDialogEnded;
        this.epsUser = epsUser;
        this.isNewEmailAddress = isNewEmailAddress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onetimeverification);
        // Taps outside the dialog do not close it; the back image and a successful verify are the
        // ways it dismisses itself.
        setCanceledOnTouchOutside(false);

        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawableResource(R.color.transparent);
            // Full-screen and status-bar styling apply only from API 21 upward; older devices just
            // get the full-size transparent window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.status_bar));
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            getWindow().getAttributes().windowAnimations = R.style.dialogEnterExitAnimation;
        }

        // Order matters: setOnClickListeners and downTimer both use the view fields that
        // initialization assigns, and calling them first would throw a NullPointerException.
        initialization();
        setOnClickListeners();
        downTimer();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops further ticks so the timer no longer changes this dialog's views after it has
        // stopped.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Counts down 30 seconds in 1-second steps, showing the remaining seconds and keeping the
     * resend link disabled until onFinish re-enables it.
     */
    private void downTimer(){
        countDownTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // The whole countdown is under a minute, so only the seconds part is displayed.
                // For example, 29500 ms left gives 29500/1000 = 29, then 29 % 60 = 29, shown as
                // "29".
                long seconds = (millisUntilFinished / 1000) % 60;
                long minutes = (millisUntilFinished / (1000 * 60)) % 60;
                tvTimer.setText(String.format("%02d", seconds));
                resendCode.setEnabled(false);
                resendCode.setClickable(false);
                // This runs on every tick, so the grey, non-acting span is reapplied each second
                // for as long as the timer runs.
                createLinkGraycolor(resendCode,resendCode.getText().toString(),"Resend Code");
            }

            public void onFinish() {
                // Hides the countdown display; resendAction makes it visible again when a new
                // countdown starts.
                rlTimer.setVisibility(View.GONE);
                resendCode.setEnabled(true);
                resendCode.setClickable(true);
                // Restores the clickable span whose click handler calls resendAction.
                createLink(resendCode,resendCode.getText().toString(),"Resend Code");
            }

        }.start();
    }

    private void setOnClickListeners(){

        img_back.setOnClickListener(v -> dismiss());

        // Switches to the email-change panel, prefilled with the current address, and hides the
        // code-entry panel.
        change.setOnClickListener(v -> {
            changeEmailAddressLayout.setVisibility(View.VISIBLE);
            emailAddressChange.setText(epsUser.getEmailAddress());
            oneTimePasswordLayout.setVisibility(View.GONE);
        });

        cancel.setOnClickListener(v -> {
            changeEmailAddressLayout.setVisibility(View.GONE);
            oneTimePasswordLayout.setVisibility(View.VISIBLE);
        });

        // Checks run in order: a blank field gives "required", then an invalid format gives
        // "invalid". An address equal to the current one, ignoring case, gives "should be
        // different". Only input that passes all three reaches the server.
        update.setOnClickListener(v -> {
            // trim() makes whitespace-only input count as blank.
            if (emailAddressChange.getText() != null && emailAddressChange.getText().toString().trim().length() != 0) {
                if(emailAddressChange.getText() != null && !UtilsClass.isValidEmail(emailAddressChange.getText().toString())){
                    emailAddressChange.setError(mContext.getResources().getString(R.string.invalidEmailAddress));
                }else if((emailAddressChange.getText() != null && UtilsClass.isValidEmail(emailAddressChange.getText().toString())) && emailAddressChange.getText().toString().equalsIgnoreCase(epsUser.getEmailAddress()) ){
                    emailAddressChange.setError(mContext.getResources().getString(R.string.emailAddressShouldBeDifferent));
                }
                else {
                    updateUserEmailAddress();
                }
            } else {
                emailAddressChange.setError(mContext.getResources().getString(R.string.emailAddressRequired));
            }
        });

        oneTimePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // continuousClickCheck gates the handler so repeated taps do not send duplicate verify
        // requests.
        verify.setOnClickListener(view -> {
            if (UtilsClass.continuousClickCheck(view)) {
                // Any non-empty text is accepted; the code itself is checked only by the server.
                if (oneTimePassword.getText() != null && oneTimePassword.getText().toString().length() > 0) {
                    VerificationCodeRequest request = new VerificationCodeRequest();
                    request.setEmailAddress(epsUser.getEmailAddress());
                    request.setUserId(epsUser.getUserId());
                    // Tells the server whether this verification belongs to a new email address,
                    // as set by whoever opened the dialog.
                    request.setNewEmailAddress(Boolean.TRUE.equals(isNewEmailAddress));
                    request.setVerificationCode(oneTimePassword.getText().toString());
                    // The business id is added only when it passes every text check in this
                    // condition; otherwise the request is sent without one.
                    if (epsUser != null && epsUser.getBusinessId() != null && !epsUser.getBusinessId().equalsIgnoreCase("null") && (epsUser.getBusinessId().trim()).length() > 0 && !epsUser.getBusinessId().trim().equalsIgnoreCase("00000000-0000-0000-0000-000000000000"))
                        request.setBusinessId(epsUser.getBusinessId());
                    // false marks this as a verify request, so a success ends the dialog instead
                    // of showing the "resent" toast.
                    request.setVerificationCodesRequest(false);
                    verificationCodeDetail(request);
                } else
                    oneTimePassword.setError(mContext.getResources().getString(R.string.verificationCodeRequired));
            }
        });

    }

    /**
     * Shows the progress bar, then sends the new address with the user id to the server. The
     * listener hides the progress bar on every outcome.
     */
    private void updateUserEmailAddress(){

        progressBar.setVisibility(View.VISIBLE);
        UpdateUserEmailAddressRequest request = new UpdateUserEmailAddressRequest();
        if(emailAddressChange.getText() != null)
            request.setEmailAddress(emailAddressChange.getText().toString());
        request.setUserId(epsUser.getUserId());
        UpdateUserEmailAddress updateUserEmailAddress = new UpdateUserEmailAddress();
        updateUserEmailAddress.updateUserEmailAddress(mContext, request);
        updateUserEmailAddress.setOnResultListener(new UpdateUserEmailAddress.OnUpdateUserEmailAddress() {
            @Override
            public void onResultSuccess(UpdateUserEmailAddressReponse updateUserEmailAddressReponse) {
                progressBar.setVisibility(View.GONE);
                // A response with status "Success" (any case) applies the change locally. Any
                // other status shows the first server message, if there is one. A missing response
                // or status shows a generic error.
                if (updateUserEmailAddressReponse != null && updateUserEmailAddressReponse.getStatus() != null) {
                    if (updateUserEmailAddressReponse.getStatus().equalsIgnoreCase("Success")) {
                        validateUpdateUserEmailAddressReponse(updateUserEmailAddressReponse);
                    } else if (updateUserEmailAddressReponse.getMessages() != null && updateUserEmailAddressReponse.getMessages().size() > 0) {
                        // The snackbar is anchored to the code input view, which this dialog's
                        // layout provides.
                        Snackbar.make(OneTimeVerification.this.findViewById(R.id.oneTimePassword), updateUserEmailAddressReponse.getMessages().get(0).getLongMessage(), Snackbar.LENGTH_LONG).show();
                    }
                } else
                    Snackbar.make(OneTimeVerification.this.findViewById(R.id.oneTimePassword), mContext.getResources().getString(R.string.somethingWentWrong), Snackbar.LENGTH_LONG).show();

            }

            @Override
            public void onResultFail(int errorCode, String errorDescription, String errorType, String userReadableMessage) {
                progressBar.setVisibility(View.GONE);
                UtilsClass.responseError(mContext, errorCode, userReadableMessage);
            }
        });
    }


    /**
     * Copies the accepted address into epsUser so that later verify and resend requests use it. It
     * then returns to the code-entry panel showing the new address.
     */
    private void validateUpdateUserEmailAddressReponse(UpdateUserEmailAddressReponse updateUserEmailAddressReponse){

        if(emailAddressChange.getText() != null)
            epsUser.setEmailAddress(emailAddressChange.getText().toString());
        // The local user record is rewritten only when a row already exists for this user id; no
        // new row is inserted here.
        if (UserRepository.INSTANCE.getUsersCounts(mContext, epsUser.getUserId())>0)
            UserRepository.INSTANCE.updateUserDetailByUserId(mContext,epsUser);
        emailAddressOtp.setText(epsUser.getEmailAddress());
        oneTimePasswordLayout.setVisibility(View.VISIBLE);
        changeEmailAddressLayout.setVisibility(View.GONE);

    }

    /**
     * Shared by verify and resend. On success, isVerificationCodesRequest on the request tells the
     * two apart: true only shows a toast, false reports success and dismisses.
     */
    private void verificationCodeDetail(VerificationCodeRequest verificationCodeRequest){
        progressBar.setVisibility(View.VISIBLE);
        VerificationCodeDetail verificationCodeDetail = new VerificationCodeDetail();
        verificationCodeDetail.verificationCodeDetail(mContext,verificationCodeRequest);
        verificationCodeDetail.setOnResultListener(new VerificationCodeDetail.OnVerificationCodeDetail() {
            @Override
            public void onResultSuccess(VerificationCodeResponse verificationCodeResponse) {
                progressBar.setVisibility(View.GONE);
                if (verificationCodeResponse != null && verificationCodeResponse.getStatus() != null){
                    if (verificationCodeResponse.getStatus().equalsIgnoreCase("Success")){
                        if (verificationCodeRequest.isVerificationCodesRequest()){
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.resentSuccessfully), Toast.LENGTH_SHORT).show();
                        }
                        else {
                            // The callback runs before dismiss, and only after the server reports
                            // success for a verify request.
                            onOneTimeDialogEnded.onDialogEnded(true, epsUser.getUserId());
                            dismiss();
                        }
                    }
                    else {
                        // A non-success status with no messages shows nothing; only the progress
                        // bar is hidden.
                        if (verificationCodeResponse.getMessages() != null && verificationCodeResponse.getMessages().size()>0){
                            Toast.makeText(mContext, verificationCodeResponse.getMessages().get(0).getShortMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else {
                    Snackbar.make(OneTimeVerification.this.findViewById(R.id.oneTimePassword), mContext.getResources().getString(R.string.somethingWentWrong), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResultFail(int errorCode, String errorDescription, String errorType, String userReadableMessage) {
                progressBar.setVisibility(View.GONE);
                UtilsClass.responseError(mContext, errorCode, userReadableMessage);

            }
        });
    }

    /**
     * Looks up every view the other methods use and sets the resend text up as a clickable link.
     * downTimer then greys that link on its first tick.
     */
    private void initialization(){
        verify = findViewById(R.id.verify);
        emailAddressOtp = findViewById(R.id.emailAddressOtp);
        // The address is shown only when both epsUser and its email are present.
        if (epsUser != null && epsUser.getEmailAddress() != null)
            emailAddressOtp.setText(epsUser.getEmailAddress());
        oneTimePassword = findViewById(R.id.oneTimePassword);
        progressBar = findViewById(R.id.progress);
        update = findViewById(R.id.update);
        cancel = findViewById(R.id.cancel);
        change = findViewById(R.id.change);
        changeEmailAddressLayout = findViewById(R.id.changeEmailAddressLayout);
        oneTimePasswordLayout = findViewById(R.id.oneTimePasswordLayout);
        rlTimer = findViewById(R.id.rlTimer);
        emailAddressChange = findViewById(R.id.emailAddressChange);
        resendCode = findViewById(R.id.resendCode);
        img_back = findViewById(R.id.img_back);
        tvTimer = findViewById(R.id.tvTimer);
        createLink(resendCode,resendCode.getText().toString(),"Resend Code");
    }

    /**
     * Turns the part of allText from the first to the end of the last occurrence of subText into a
     * link that calls resendAction. allText must contain subText for indexOf to give a valid
     * start.
     */
    public SpanTextView createLink(SpanTextView textview,String allText,String subText) {
        SpannableString spanText = new SpannableString(allText);
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                resendAction();
            }
        }, allText.indexOf(subText), allText.lastIndexOf(subText) + subText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textview.setText(spanText);
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the span would
        // not respond.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
        return textview;
    }

    /**
     * Builds the same span range as createLink but with an empty click handler and a grey
     * foreground. This makes the resend text look and act disabled while the countdown runs.
     */
    public SpanTextView createLinkGraycolor(SpanTextView textview,String allText,String subText) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick( View textView) {

            }
        };
        SpannableString spanText = new SpannableString(allText);
        // The inert span replaces the text that createLink had set, so while this version is
        // showing, a tap on the link does nothing.
        spanText.setSpan(clickableSpan, allText.indexOf(subText), allText.lastIndexOf(subText) + subText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int linkColor = Color.GRAY;
        int start = allText.indexOf(subText);
        int end = allText.lastIndexOf(subText) +  subText.length();
        textview.setTextColor(mContext.getResources().getColor(R.color.grey));
        spanText.setSpan(new ForegroundColorSpan(linkColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(spanText);
        return textview;
    }

    /**
     * Hides nothing and shows the countdown again, disables the link and restarts the timer before
     * sending the request. This keeps the link locked for another 30 seconds whatever the server
     * answers.
     */
    private void resendAction(){
        rlTimer.setVisibility(View.VISIBLE);
        resendCode.setEnabled(false);
        resendCode.setClickable(false);
        downTimer();
        VerificationCodeRequest request = new VerificationCodeRequest();
        request.setEmailAddress(epsUser.getEmailAddress());
        request.setUserId(epsUser.getUserId());
        if (epsUser.getBusinessId() != null && !epsUser.getBusinessId().equalsIgnoreCase("null") && (epsUser.getBusinessId().trim()).length() > 0 && !epsUser.getBusinessId().trim().equalsIgnoreCase("00000000-0000-0000-0000-000000000000"))
            request.setBusinessId(epsUser.getBusinessId());
        // true marks this as a resend, so a success only shows the "resent" toast and leaves the
        // dialog open.
        request.setVerificationCodesRequest(true);
        verificationCodeDetail(request);
    }

}
