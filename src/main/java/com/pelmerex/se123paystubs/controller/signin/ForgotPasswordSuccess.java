/*
 * Shows a full-screen dialog confirming that a password reset link was sent, with the email
 * address filled into the success message. The sPage value picks which section is visible.
 * "resetpage" shows the reset-password section, and anything else shows the header and the
 * forgot-password section. Each of the two buttons opens DashboardActivity and finishes the
 * hosting activity.
 */
package com.pelmerex.se123paystubs.controller.signin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView;

public class ForgotPasswordSuccess extends Dialog {

    private SpanTextView goToCreatePayStub;
    private SpanTextView goToCreatePayStub_from_resetpwdpage;
    private SpanTextView successMessage;
    private Context mContext;
    /**
     * Both are shown for the forgot-password flow and hidden when sPage is "resetpage".
     */
    private LinearLayout ll_header_title,ll_forgotpassword;
    /**
     * Shown only when sPage is "resetpage".
     */
    private RelativeLayout ll_show_from_resetpasswordpage;
    private String emailAddress;
    private String sPage = "";

    public ForgotPasswordSuccess(@NonNull Context context, String emailAddress,String sPage) {
        super(context);
        mContext = context;
        this.emailAddress = emailAddress;
        this.sPage = sPage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgotpasswordsuccess);

        // Touching outside does not close the dialog; the buttons leave by opening the dashboard.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow()
                    .setBackgroundDrawableResource(R.color.transparent);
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

        initialization();
        setOnClickListeners();
    }

    private void setOnClickListeners(){
        // The cast needs mContext to be an Activity, or the click throws ClassCastException.
        // Finishing it removes the calling screen, so back does not return to it.
        goToCreatePayStub.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, DashboardActivity.class);
            mContext.startActivity(intent);
            ((Activity) mContext).finish();
        });

        goToCreatePayStub_from_resetpwdpage.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, DashboardActivity.class);
            mContext.startActivity(intent);
            ((Activity) mContext).finish();
        });
    }

    private void initialization(){
        goToCreatePayStub = findViewById(R.id.goToCreatePayStub);
        successMessage = findViewById(R.id.successMessage);
        ll_header_title = findViewById(R.id.header_title);
        ll_forgotpassword = findViewById(R.id.ll_forgotpassword);
        ll_show_from_resetpasswordpage = findViewById(R.id.ll_show_from_resetpasswordpage);
        goToCreatePayStub_from_resetpwdpage = findViewById(R.id.goToCreatePayStub_from_resetpwdpage);

        // Replaces every "@@EmailAddress" in the string resource with the address passed in. A
        // null address makes replace throw, so callers must pass one.
        successMessage.setText(mContext.getResources().getString(R.string.passwordLinkSuccess)
        .replace("@@EmailAddress", emailAddress));


        // A null sPage from the constructor would throw here. Any value other than "resetpage",
        // such as "", shows the forgot-password layout.
        if(sPage.equals("resetpage"))
        {
            ll_header_title.setVisibility(View.GONE);
            ll_forgotpassword.setVisibility(View.GONE);
            ll_show_from_resetpasswordpage.setVisibility(View.VISIBLE);
        }
        else
        {
            ll_header_title.setVisibility(View.VISIBLE);
            ll_forgotpassword.setVisibility(View.VISIBLE);
            ll_show_from_resetpasswordpage.setVisibility(View.GONE);
        }

    }
}
