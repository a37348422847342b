/*
 * Dialog that collects an email address for an employee's pay stub and can save it. It submits the
 * address with an UpdateEmployeeEmailAddress call, whose success toast reports the pay stub as
 * sent. onCreate sizes and styles the window, then setUpScreen binds the views, fills them from
 * EmployeePaystubInfo and attaches the listeners. On a click, the trimmed address is validated,
 * the progress bar is shown and the request is posted. A "Success" status runs the caller's
 * OnRefresh and closes the dialog. Any other outcome hides the bar and leaves the dialog open.
 */
package com.pelmerex.se123paystubs.controller;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.core.EmployeePaystubInfo;
import com.pelmerex.se123paystubs.core.UpdateEmployeeEmailAddressRequest;
import com.pelmerex.se123paystubs.core.UpdateEmployeeEmailAddressResponse;
import com.pelmerex.se123paystubs.utils.UtilsClass;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView;
import com.pelmerex.se123paystubs.webservices.service_classes.UpdateEmployeeEmailAddress;

import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class SaveAndSendEmailDialog extends Dialog {

    /*==========================================CONTEXT==========================================*/
    private Context mContext;

    /*===========================================CORE===========================================*/
    private EmployeePaystubInfo employeePaystubInfo;

    /*=========================================INTERFACE========================================*/
    private OnRefresh onRefresh;

    /*============================================WIDGETS=======================================*/
    private ImageView img_close;

    private SpanTextView btn_SenEmail;

    private ProgressBar progressBar;

    private EditText et_EmailAddress;

    private CheckBox chkSaveEmail;

    public SaveAndSendEmailDialog(@NonNull Context mContext, EmployeePaystubInfo employeePaystubInfo, OnRefresh onRefresh) {
        super(mContext);

        this.mContext = mContext;
        this.onRefresh = onRefresh;
        this.employeePaystubInfo = employeePaystubInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_email);
        setCanceledOnTouchOutside(false);
        // WRAP_CONTENT sizes the window to the layout, and the transparent background lets the
        // layout's own shape show. requireNonNull throws at once if the dialog has no window.
        Objects.requireNonNull(getWindow()).setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // On Lollipop and above, the window goes full screen with a translucent, colored status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.status_bar));
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Gives the window the enter and exit animation style.
        getWindow().getAttributes().windowAnimations = R.style.dialogEnterExitAnimation;

        setUpScreen();
    }

    private void setUpScreen() {

        initialization();
        setValues();
        setOnClickListener();
    }

    /**
     * The label is built from two flags: an earlier send switches "Send" to "Resend", and a
     * checked box adds "Save and". For example, sent before with the box checked gives "Save and
     * Resend Email", and not sent with the box unchecked gives "Send Email".
     */
    private void checkBoxChanges() {

        if (employeePaystubInfo.getIsPaystubEmailSent()) {
            if (chkSaveEmail.isChecked()) {
                btn_SenEmail.setText("Save and Resend Email");

            } else {
                btn_SenEmail.setText("Resend Email");
            }
        } else {
            if (chkSaveEmail.isChecked()) {
                btn_SenEmail.setText("Save and Send Email");

            } else {
                btn_SenEmail.setText("Send Email");
            }
        }
    }

    /**
     * Prefills the address and checks the box only when the save flag is set and the stored
     * address passes isValidString. If the flag is set but the address fails that check, the field
     * stays empty and the box keeps its layout default. With null info, the label keeps its layout
     * default too.
     */
    private void setValues() {

        if (employeePaystubInfo != null) {
            if (employeePaystubInfo.getIsSaveEmailAddress()) {
                if (UtilsClass.isValidString(employeePaystubInfo.getEmailAddress())) {
                    et_EmailAddress.setText(employeePaystubInfo.getEmailAddress());
                    chkSaveEmail.setChecked(true);
                }
            } else {
                chkSaveEmail.setChecked(false);
            }
            checkBoxChanges();
        }
    }

    private void setOnClickListener() {
        // The label is recomputed on every toggle so it always matches the box.
        chkSaveEmail.setOnCheckedChangeListener((compoundButton, checked) -> checkBoxChanges());

        img_close.setOnClickListener(v -> dismiss());

        btn_SenEmail.setOnClickListener(view -> {
            // Taps rejected by continuousClickCheck do nothing. Invalid input only shows a field
            // error, and the progress bar stays hidden.
            if (UtilsClass.continuousClickCheck(view)) {
                if (isValidInput()) {
                    progressBar.setVisibility(View.VISIBLE);
                    updateEmployeeEmailAddressFunc();
                }
            }
        });
    }

    /**
     * Copies the ids from the pay stub info and sends the checkbox state as the save flag. An
     * exception while building or posting the request is only printed.
     */
    private void updateEmployeeEmailAddressFunc() {
        try {

            UpdateEmployeeEmailAddressRequest object = new UpdateEmployeeEmailAddressRequest();
            object.setBusinessId(employeePaystubInfo.getBusinessId());
            object.setPaystubEmployeeInfoId(employeePaystubInfo.getPaystubEmployeeInfoId());
            // The text is sent trimmed, matching what validation checked.
            object.setEmailAddress(et_EmailAddress.getText().toString().trim());
            object.setIsSaveEmailAddress(chkSaveEmail.isChecked());

            UpdateEmployeeEmailAddress updateEmployeeEmailAddressData = new UpdateEmployeeEmailAddress();
            updateEmployeeEmailAddressData.updateEmployeeEmailAddress(mContext, object);
            updateEmployeeEmailAddressData.setOnResultListener(new UpdateEmployeeEmailAddress.OnUpdateEmployeeEmailAddress() {
                @Override
                public void onResultSuccess(UpdateEmployeeEmailAddressResponse mUpdateEmployeeEmailAddressResponse) {
                    // Success needs a non-null response whose status equals "Success", ignoring
                    // case. Any other status just hides the bar, shows no message and keeps the
                    // dialog open.
                    if (mUpdateEmployeeEmailAddressResponse != null && mUpdateEmployeeEmailAddressResponse.getStatus().equalsIgnoreCase("Success")) {

                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.pay_stub_sent_successfully), Toast.LENGTH_LONG).show();
                        if (onRefresh != null) {
                            onRefresh.refresh();
                            dismiss();
                        }

                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onResultFail(int responseCode, String errorMessage403, String error, String errorMessage, String responseResult) {

                    // Hides the bar and passes the response code and errorMessage to
                    // UtilsClass.responseError for display.
                    progressBar.setVisibility(View.GONE);
                    UtilsClass.responseError(mContext, responseCode, errorMessage);
                }
            });


        } catch (Exception mE) {
            mE.printStackTrace();
        }
    }

    private boolean isValidInput() {

        if (et_EmailAddress.getText() == null || et_EmailAddress.getText().toString().trim().length() == 0) {
            et_EmailAddress.setError(mContext.getResources().getString(R.string.emailAddressRequired));
            return false;
        } else if (!UtilsClass.isValidEmail(et_EmailAddress.getText().toString().trim())) {
            et_EmailAddress.setError(mContext.getResources().getString(R.string.invalidEmailAddress));
            return false;
        }
        return true;
    }

    /**
     * These ids must exist in the send_email layout. Every later step uses the views found here.
     */
    private void initialization() {
        progressBar = findViewById(R.id.progressBar);
        et_EmailAddress = findViewById(R.id.et_EmailAddress);
        btn_SenEmail = findViewById(R.id.btn_SendEmail);
        chkSaveEmail = findViewById(R.id.chkSaveEmail);
        img_close = findViewById(R.id.img_close);
    }


    /*==========================================OnRefresh=======================================*/
    public interface OnRefresh {
        /**
         * Implemented by the opener and called once after a successful send, just before the
         * dialog dismisses.
         */
        void refresh();
    }
}
