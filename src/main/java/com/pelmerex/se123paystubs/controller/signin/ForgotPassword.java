/*
 * Shows a full-screen dialog where the user enters an email address to get a password reset link.
 * onCreate sets the layout and the window, then looks up the views and attaches click listeners. A
 * valid address is sent through SendForgotPasswordMail. A Success status is reported back through
 * the OnPasswordResetLink callback passed in, and any other outcome shows a toast and leaves the
 * dialog open.
 */
package com.pelmerex.se123paystubs.controller.signin;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.core.Messages;
import com.pelmerex.se123paystubs.core.UserEmailDetailGetRequest;
import com.pelmerex.se123paystubs.core.UserUniqueDetailsGetResponse;
import com.pelmerex.se123paystubs.utils.UtilsClass;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView;
import com.pelmerex.se123paystubs.webservices.service_classes.SendForgotPasswordMail;

import java.util.Objects;

public class ForgotPassword extends Dialog {

    private SpanTextView sendPasswordRestLink;
    private ProgressBar progressBar;
    private SpanEditText emailAddress;
    private Context mContext;
    /**
     * Receives onDialogEnded(true, email) when the server reports success; no other path calls it.
     */
    private SignInOrSignUpActivity.OnPasswordResetLink onPasswordResetLink;

    ForgotPassword(@NonNull Context context,
                          SignInOrSignUpActivity.OnPasswordResetLink onPasswordResetLink) {
        super(context);
        mContext = context;
        this.onPasswordResetLink = onPasswordResetLink;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgotpassword);

        // Touching outside does not close the dialog; the back row calls dismiss instead.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow()
                    .setBackgroundDrawableResource(R.color.transparent);
            // Full screen, the status bar color and the translucent status are set only on
            // Lollipop and later, since setStatusBarColor needs API 21. Older devices get the
            // plain full-size transparent window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.status_bar));
                getWindow().addFlags
                        (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            }
            getWindow()
                    .getAttributes().windowAnimations = R.style.dialogEnterExitAnimation;
        }
        // Must follow setContentView, because findViewById searches the layout just set. It must
        // also come before setOnClickListeners, which uses these fields.
        initialization();
        setOnClickListeners();
    }

    private void setOnClickListeners(){
        sendPasswordRestLink.setOnClickListener(view -> {
            // Checks run in order. An empty or blank entry gives emailAddressRequired, and an
            // entry that fails UtilsClass.isValidEmail gives invalidEmailAddress. Only an entry
            // that passes both starts the request. For example, "  " is blank after trim and never
            // reaches the format check.
            if (emailAddress.getText() == null ||
                    emailAddress.getText().toString().trim().length() == 0){
                emailAddress.setError(mContext.getResources().getString(R.string.emailAddressRequired));
            } else if (emailAddress.getText() != null && !UtilsClass.isValidEmail(emailAddress.getText().toString())) {
                emailAddress.setError(mContext.getResources().getString(R.string.invalidEmailAddress));
            } else {
                updateUserEmailAddress();
            }
        });

        backToSignIn.setOnClickListener(view -> dismiss());
    }

    private void updateUserEmailAddress() {
        try {
            // Shown before the request and hidden again in both result callbacks.
            progressBar.setVisibility(View.VISIBLE);
            UserEmailDetailGetRequest userEmailDetailGetRequest = new UserEmailDetailGetRequest();
            if (emailAddress.getText() != null) {
                userEmailDetailGetRequest.setEmailAddress(emailAddress.getText().toString());
            }

            SendForgotPasswordMail sendForgotPasswordMail = new SendForgotPasswordMail();
            sendForgotPasswordMail.sendForgotPasswordMail(mContext, userEmailDetailGetRequest);
            sendForgotPasswordMail.setOnResultListener(new SendForgotPasswordMail.OnSendForgotPasswordMail() {
                @Override
                public void onResultSuccess(UserUniqueDetailsGetResponse userUniqueDetailsGetResponse) {
                    progressBar.setVisibility(View.GONE);
                    // A null response or a null status is treated as a failure and shows the
                    // generic somethingWentWrong toast.
                    if (userUniqueDetailsGetResponse != null &&
                            userUniqueDetailsGetResponse.getStatus() != null){
                        // Status is compared ignoring case, so "success" or "SUCCESS" also count.
                        // The entered address is passed on to the callback.
                        if (userUniqueDetailsGetResponse.getStatus().equalsIgnoreCase("Success")){
                            onPasswordResetLink.onDialogEnded(true,
                                    Objects.requireNonNull(emailAddress.getText()).toString());
                        }   else {
                            // For any other status, the first server message is shown when the
                            // list has one. With no messages, the notRegistered text is shown
                            // instead.
                            if (userUniqueDetailsGetResponse.getMessages() != null &&
                                    userUniqueDetailsGetResponse.getMessages().size() > 0) {
                                Toast.makeText(mContext,
                                        ((Messages) userUniqueDetailsGetResponse.getMessages().get(0)).getLongMessage(),
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext,
                                        mContext.getResources().getString(R.string.notRegistered),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(mContext,
                                mContext.getResources().getString(R.string.somethingWentWrong),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResultFail(int errorCode, String responseMessage, String message, String errorMessage) {
                    progressBar.setVisibility(View.GONE);
                    // The error code and the error message go to UtilsClass.responseError; the
                    // other two strings are not used here.
                    UtilsClass.responseError(mContext, errorCode, errorMessage);
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    LinearLayout backToSignIn;
    private void initialization(){
        sendPasswordRestLink = findViewById(R.id.sendPasswordRestLink);
        progressBar = findViewById(R.id.progressBar);
        emailAddress = findViewById(R.id.emailAddress);
        backToSignIn = findViewById(R.id.backToSignIn);
    }
}
