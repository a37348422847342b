/*
 * Runs sign-in and sign-up for the app: email and password sign-in checked by a web service, an
 * email sign-up that first asks whether the address is already registered, and Google, Facebook,
 * Twitter and Apple sign-in through Firebase Auth. Google, Facebook and Apple results go through
 * updateUI and formSignUpRequest into signUp, while Twitter builds its request itself; signUp's
 * response then reaches saveUserInfo. saveUserInfo stores the user through UserRepository and then
 * opens the dashboard, shows a one-time verification dialog, or turns the screen into a
 * create-account form. That form calls createAccount, which reads sUserID and SIGN_UP_FROM, both
 * set earlier by saveUserInfo or the verification dialog.
 */
package com.pelmerex.se123paystubs.controller.signin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.OAuthProvider;
import com.shobhitpuri.custombuttons.GoogleSignInButton;
import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.controller.AppController;
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity;
import com.pelmerex.se123paystubs.core.BusinessUserDetail;
import com.pelmerex.se123paystubs.core.BusinessUsers;
import com.pelmerex.se123paystubs.core.CreateAccountRequest;
import com.pelmerex.se123paystubs.core.CreateAccountResponse;
import com.pelmerex.se123paystubs.core.Messages;
import com.pelmerex.se123paystubs.core.SignUpRequest;
import com.pelmerex.se123paystubs.core.SignUpResponse;
import com.pelmerex.se123paystubs.core.UserEmailDetailGetRequest;
import com.pelmerex.se123paystubs.core.eps_User;
import com.pelmerex.se123paystubs.repository.UserRepository;
import com.pelmerex.se123paystubs.utils.AndroidDeviceInfo;
import com.pelmerex.se123paystubs.utils.UtilsClass;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView;
import com.pelmerex.se123paystubs.webservices.service_classes.CreateAccount;
import com.pelmerex.se123paystubs.webservices.service_classes.GetUserDetailsByEmail;
import com.pelmerex.se123paystubs.webservices.service_classes.GetValidUserDetailsByEmail;
import com.pelmerex.se123paystubs.webservices.service_classes.SignUp;

/**
 * Every view field is filled by initialization and stays null until then, which is why onCreate
 * attaches listeners only after that call.
 */
public class SignInOrSignUpActivity extends AppCompatActivity {


    SpanTextView pageSubHeading, tvHeaderMain, pageHeader, doNotHaveAnAccount, forgotPassword, alreadyHaveAnAccount,
            tvSigninWithGoogle, signUp, signIn, tv_TermsLink, tv_CreateAccount, tvAlreadyRegisterdLabel;
    GoogleSignInButton googleSignInButton;
    ProgressBar progressBar;
    ImageView closeSignIn, imgConfirmPasswordVisibility, signInPasswordVisibility, imgPasswordVisibility, img_CloseForCreateAccount, img_AppLogo;
    /**
     * Request code sent with the Google sign-in intent; onActivityResult compares against it to
     * tell the Google result apart from results meant for the Facebook callback manager.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;
    FrameLayout faceBookButton, twitterButton, appleButton;
    SpanEditText emailAddressSignIn, passwordSignIn, emailAddress, password, confirmPassword,
            et_ContactName, et_EmailAddress, et_PhoneNumber;
    LinearLayout signInLayout, googleButton, signUpLayout, ll_CreateAccount, signInAndSignUpLayout;
    RelativeLayout rl_HeaderForCreateAccount;
    LoginButton loginButton;
    CallbackManager mCallbackManager;
    /**
     * The activity itself, used as the Context for service calls, dialogs, toasts and repository
     * access.
     */
    Context mContext = this;
    /**
     * Read from the intent extras; either flag opens the sign-up layout first, and isFrom also
     * makes navigateToActivity return a result to the caller instead of starting the dashboard.
     */
    boolean isFrom, issignup;
    /**
     * Login-type codes compared in formSignUpRequest, saveUserInfo and createAccount. They are
     * static and not final, and SIGN_UP_FROM starts equal to NORMAL (103); saveUserInfo and
     * oneTimeVerification overwrite it, and because it is static the value carries over to later
     * instances of this activity in the same process.
     */
    private static int GOOGLE = 100, FACEBOOK = 101, TWITTER = 102, NORMAL = 103, SIGN_UP_FROM = 103;
    /**
     * Each flag records whether its password field is shown in plain text; all start false, which
     * matches a masked field.
     */
    private boolean isPasswordVisible = false, isConfirmPasswordVisible = false, isSignInPasswordVisible = false;
    private Tracker mTracker;
    private static final String EMAIL = "email";
    /**
     * Server user id that createAccount sends; stays empty until saveUserInfo's create-account
     * branch or a successful oneTimeVerification sets it.
     */
    private String sUserID = "";
    /**
     * Its visibility decides whether signUpValidation checks the password: it is hidden for the
     * social create-account form and shown after email verification.
     */
    private FrameLayout fl_Password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so it happens before any view of the layout is inflated.
        UtilsClass.adjustFontScale(mContext, getResources().getConfiguration());
        setContentView(R.layout.signin);
        // Must come before initialization, because initialization chooses the sign-in or sign-up
        // layout from the flags read here.
        getIntentValue();
        initialization();
        onClickListeners();
        // The tracker is first used in onResume, which Android calls after onCreate, so it is set
        // by then.
        mTracker = ((AppController) this.getApplication()).defaultTracker();
    }


    /**
     * Get intent value from other activity
     */
    private void getIntentValue() {
        // getBooleanExtra returns false when an extra is missing, so an intent without extras
        // opens the sign-in layout.
        if (getIntent() != null) {
            isFrom = getIntent().getBooleanExtra("isFromEarning", false);
            issignup = getIntent().getBooleanExtra("issignup", false);
        }
    }

    /**
     * Starts the Google account picker; its result comes back to onActivityResult under
     * RC_SIGN_IN. mGoogleSignInClient is built in initialization.
     */
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google request is handled here; every other request code is forwarded to the
        // Facebook CallbackManager so the LoginButton callback registered in faceBook can fire.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in fails or is cancelled; the exception
                // is only printed, so the user sees no message.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    firebaseAuthWithGoogle(account);
                }
            } catch (ApiException e) {
                e.printStackTrace();
            }
        } else {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        // Exchanges the Google ID token for a Firebase credential; the token is present because
        // initialization asked for requestIdToken.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);

        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        FirebaseUser user = mAuth.getCurrentUser();
                        String sSocialUserId = null;
                        // Each step of the chain may be null; only when the profile carries a
                        // "sub" value does it become the social id, otherwise null is passed and
                        // formSignUpRequest falls back to the Firebase uid.
                        if (task.getResult() != null && task.getResult().getAdditionalUserInfo() != null
                                && task.getResult().getAdditionalUserInfo().getProfile() != null
                                && task.getResult().getAdditionalUserInfo().getProfile().get("sub") != null) {
                            sSocialUserId = task.getResult().getAdditionalUserInfo().getProfile().get("sub").toString();
                        }
                        updateUI(user, sSocialUserId, GOOGLE);
                    } else {
                        // A failed Firebase sign-in shows a short snackbar anchored on the sign-in
                        // button view.
                        Snackbar.make(findViewById(R.id.signIn), getResources().getString(R.string.authenticationFailed),
                                Snackbar.LENGTH_SHORT)
                                .show();
                    }

                }).addOnFailureListener(this, Throwable::printStackTrace);
    }


    /**
     * The parameter named GOOGLE hides the static field and carries whatever login type the caller
     * passes: GOOGLE, FACEBOOK or NORMAL (from Apple). The progress bar is shown before the null
     * check, and a null user stops the flow here.
     */
    private void updateUI(FirebaseUser user, String sSocialUserId, int GOOGLE) {
        progressBar.setVisibility(View.VISIBLE);
        if (user != null) {
            formSignUpRequest(user, sSocialUserId, GOOGLE);
        }
    }

    /**
     * Make request class for Get Valuser details by email
     *
     * @param userEmailDetailGetRequest
     */
    private void getValidUserDetailsByEmail(UserEmailDetailGetRequest userEmailDetailGetRequest) {
        progressBar.setVisibility(View.VISIBLE);
        // Sends the entered email and password; a success response goes to
        // validateGetValidUserDetailsByEmail and a failure goes to UtilsClass.responseError with
        // the error description.
        GetValidUserDetailsByEmail getValidUserDetailsByEmail = new GetValidUserDetailsByEmail();
        getValidUserDetailsByEmail.getValidUserDetailsByEmail(mContext, userEmailDetailGetRequest);
        getValidUserDetailsByEmail.setOnResultListener(new GetValidUserDetailsByEmail.OnGetValidUserDetailsByEmail() {
            @Override
            public void onResultSuccess(BusinessUserDetail response) {
                validateGetValidUserDetailsByEmail(response);
            }

            @Override
            public void onResultFail(int status, String errorCode, String description, String errorDescription) {
                UtilsClass.responseError(mContext, status, errorDescription);
            }
        });
    }

    /**
     * Validate get valid use details api response
     *
     * @param response
     */
    private void validateGetValidUserDetailsByEmail(BusinessUserDetail response) {
        // Hides the progress bar first, whatever the response holds.
        progressBar.setVisibility(View.GONE);
        if (response != null) {
            if (response.getStatus() != null) {
                // The status is compared to "Success" without regard to case; any other non-null
                // status goes to the message branch.
                if (response.getStatus().equalsIgnoreCase("Success")) {
                    eps_User users_response = new eps_User();
                    users_response.setEmailAddress(response.getUserDetail().getEmailAddress());
                    users_response.setUserId(response.getUserDetail().getUserId());
                    // Business id and contact name are copied only when present, so a null from
                    // the server does not overwrite the eps_User defaults.
                    if (response.getUserDetail().getBusinessId() != null) {
                        users_response.setBusinessId(response.getUserDetail().getBusinessId());
                    }
                    if (response.getUserDetail().getContactName() != null) {
                        users_response.setContactName(response.getUserDetail().getContactName());
                    }
                    users_response.setActive(true);
                    users_response.setFreePaystubUsed(response.getUserDetail().isFreePaystubUsed());
                    users_response.setVerified(response.getUserDetail().isVerified());
                    // Login type 0 matches none of GOOGLE, FACEBOOK or TWITTER, so saveUserInfo
                    // skips the create-account form and either opens the dashboard or asks for
                    // verification, depending on the verified flag.
                    saveUserInfo(users_response,0,true,users_response.getContactName());
                } else {
                    // Only the first server message is shown; with no messages the failure is
                    // silent.
                    if (response.getMessages() != null && response.getMessages().size() > 0) {
                        Toast.makeText(mContext, ((Messages) response.getMessages().get(0)).getShortMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }


    private void formSignUpRequest(FirebaseUser user, String sSocialUserId, int LoginType) {
        SignUpRequest signUpRequest = new SignUpRequest();
        // The email is used only when it is non-null, not the text "null", and not blank; for
        // example an email of "  " leaves the request's email unset.
        if (user.getEmail() != null && !user.getEmail().equalsIgnoreCase("null") &&
                user.getEmail().trim().length() > 0) {
            signUpRequest.setEmailAddress(user.getEmail());
        }
        signUpRequest.setContactName(user.getDisplayName());
        String sIpAddress = AndroidDeviceInfo.mGetIpAddress(mContext);
        signUpRequest.setIpAddress(sIpAddress);

        // Each provider id prefers the social id from the provider profile and falls back to the
        // Firebase uid. Any other login type, such as NORMAL from Apple, sets no provider id and
        // no provider flag.
        if (LoginType == GOOGLE) {
            if (sSocialUserId != null) {
                signUpRequest.setGoogleId(sSocialUserId);
            } else {
                signUpRequest.setGoogleId(user.getUid());
            }
            signUpRequest.setGoogleUser(true);
        } else if (LoginType == FACEBOOK) {
            if (sSocialUserId != null) {
                signUpRequest.setFacebookId(sSocialUserId);
            } else {
                signUpRequest.setFacebookId(user.getUid());
            }
            signUpRequest.setFacebookUser(true);
        } else if (LoginType == TWITTER) {
            if (sSocialUserId != null) {
                signUpRequest.setTwitterId(sSocialUserId);
            } else {
                signUpRequest.setTwitterId(user.getUid());
            }
            signUpRequest.setTwitterUser(true);
        }

        // The login type is passed through so saveUserInfo can tell social sign-ups from email
        // ones.
        signUp(signUpRequest, LoginType);
    }

    private void onClickListeners() {
        twitterButton.setOnClickListener(v -> twitter());
        // The Apple result goes to updateUI as NORMAL with no social id, so saveUserInfo never
        // shows the social create-account form for it.
        appleButton.setOnClickListener(v -> AppleSignIn.appleSignIn(this).addOnSuccessListener(this, authResult -> updateUI(authResult.getUser(), null, NORMAL)));
        // The visible Facebook frame forwards its click to the Facebook LoginButton, which starts
        // the SDK login and reports to the callback registered in faceBook.
        faceBookButton.setOnClickListener(v -> loginButton.performClick());
        et_PhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reformats the phone field through UtilsClass.maskingPhone on every change;
                // signUpValidation later checks the length of this reformatted text.
                UtilsClass.maskingPhone(et_PhoneNumber);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Each tap first goes through UtilsClass.continuousClickCheck, and the action runs only
        // when that returns true; the buttons below use the same gate.
        googleButton.setOnClickListener(v -> {
            if (UtilsClass.continuousClickCheck(v))
                signIn();
        });
        alreadyHaveAnAccount.setOnClickListener(v -> {
            if (UtilsClass.continuousClickCheck(v))
                alreadyHaveAnAccount();
        });
        doNotHaveAnAccount.setOnClickListener(v -> {
            if (UtilsClass.continuousClickCheck(v))
                doNotHaveAnAccount();
        });

        // The email-only "continue" step: after the email validates, it builds a SignUpRequest
        // with the trimmed email, device IP and googleUser false, then checkIsAlreadySignUp
        // decides between signing up and sending the user to sign-in.
        signUp.setOnClickListener(v -> {
            if (UtilsClass.continuousClickCheck(v)) {
                if (continueValidation()) {
                    progressBar.setVisibility(View.VISIBLE);
                    SignUpRequest signUpRequest = new SignUpRequest();
                    if (emailAddress.getText() != null) {
                        signUpRequest.setEmailAddress(emailAddress.getText().toString().trim());
                    }
                    String sIpAddress = AndroidDeviceInfo.mGetIpAddress(mContext);
                    signUpRequest.setIpAddress(sIpAddress);
                    signUpRequest.setGoogleUser(false);



                    UserEmailDetailGetRequest request = new UserEmailDetailGetRequest();
                    // The lookup uses the same trimmed email that the sign-up request holds.
                    request.setEmailAddress(signUpRequest.getEmailAddress());
                    checkIsAlreadySignUp(request, signUpRequest);

                }
            }

        });
        tv_CreateAccount.setOnClickListener(v -> {
            if (UtilsClass.continuousClickCheck(v)) {
                if (signUpValidation()) {
                    createAccount();
                }
            }
        });


        signIn.setOnClickListener(v -> {
            if (UtilsClass.continuousClickCheck(v)) {
                if (signInValidation()) {
                    // Both fields are passed to the credential check; signInValidation has already
                    // rejected empty input.
                    UserEmailDetailGetRequest userEmailDetailGetRequest = new UserEmailDetailGetRequest();
                    if (emailAddressSignIn.getText() != null) {
                        userEmailDetailGetRequest.setEmailAddress(emailAddressSignIn.getText().toString());
                    }
                    if (passwordSignIn.getText() != null) {
                        userEmailDetailGetRequest.setPassword(passwordSignIn.getText().toString());
                    }
                    getValidUserDetailsByEmail(userEmailDetailGetRequest);
                }
            }

        });
        imgPasswordVisibility.setOnClickListener(view -> showPassword());
        imgConfirmPasswordVisibility.setOnClickListener(view -> showConfirmPassword());
        signInPasswordVisibility.setOnClickListener(view -> showSignInPassword());
        // When the password field loses focus with non-blank text that fails
        // UtilsClass.isValidPassword, the field is flagged and the rules dialog opens; an empty
        // field is left alone.
        password.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                if (password.getText() != null && password.getText().toString().trim().length() > 0) {
                    if (!UtilsClass.isValidPassword(password.getText().toString())) {
                        showPasswordRegexDialog();
                    }
                }
            }
        });

        forgotPassword.setOnClickListener(view -> {
            // On success the forgot-password dialog returns the email it used, and that email is
            // shown in the confirmation dialog.
            ForgotPassword forgotPassword = new ForgotPassword(mContext, (isSuccuss, userEmail) -> {
                if (isSuccuss) {
                    navigateForgotPasswordSuccess(userEmail);
                }
            });
            forgotPassword.show();
        });

        closeSignIn.setOnClickListener(v -> {
            // When the create-account form is open, a Firebase or Google session from the social
            // sign-in is still active, so it is signed out before closing; otherwise the activity
            // just closes.
            if (ll_CreateAccount.getVisibility() == View.VISIBLE) {
                signOut();
                finish();
            } else {
                finish();
            }
        });
        img_CloseForCreateAccount.setOnClickListener(v -> {
            signOut();
            finish();
        });
    }

    /**
     * Sign out from firebase and google sign-in client
     */
    private void signOut() {
        // Each sign-out is guarded separately, so a missing client does not stop the other from
        // signing out.
        if (mAuth != null)
            mAuth.signOut();
        if (mGoogleSignInClient != null)
            mGoogleSignInClient.signOut();
    }

    /**
     * Create account and do user create and verification
     */
    private void createAccount() {
        progressBar.setVisibility(View.VISIBLE);
        CreateAccountRequest createAccountRequest = new CreateAccountRequest();
        // Sends the server user id kept from saveUserInfo or from the verification dialog.
        createAccountRequest.setUserId(sUserID);
        // For an email sign-up SIGN_UP_FROM is set to NORMAL, and no provider flag is sent.
        if (SIGN_UP_FROM == GOOGLE) {
            createAccountRequest.setIsGoogleUser(true);
        } else if (SIGN_UP_FROM == FACEBOOK) {
            createAccountRequest.setIsFacebookUser(true);
        } else if (SIGN_UP_FROM == TWITTER) {
            createAccountRequest.setIsTwitterUser(true);
        }
        // An email typed into the form is sent with IsNewEmailAddress set to true, and that flag
        // is later handed to the social verification dialog; a blank field leaves both unset.
        if (et_EmailAddress.getText() != null && et_EmailAddress.getText().toString().trim().length() > 0) {
            createAccountRequest.setEmailAddress(et_EmailAddress.getText().toString());
            createAccountRequest.setIsNewEmailAddress(true);
        }
        createAccountRequest.setContactName(et_ContactName.getText().toString());
        createAccountRequest.setPhoneNumber(et_PhoneNumber.getText().toString());
        createAccountRequest.setPassword(password.getText().toString());
        CreateAccount createAccount = new CreateAccount();
        createAccount.setOnResultListener(new CreateAccount.OnResultListener() {
            @Override
            public void onResultSuccess(CreateAccountResponse response) {
                // Only a non-null response with status "Success" counts; the local user built from
                // it is marked verified.
                if (response != null && response.getStatus() != null && response.getStatus().equalsIgnoreCase("Success")) {
                    progressBar.setVisibility(View.GONE);
                    eps_User users = new eps_User();
                    users.setContactName(response.getContactName());
                    users.setUserId(response.getUserId());
                    users.setEmailAddress(response.getEmailAddress());
                    users.setVerified(true);
                    if (response != null && response.getStatus() != null && response.getStatus().equalsIgnoreCase("Success")) {
                        // When the server reports the account created, the local verified status
                        // is updated, the first server message or a fixed text is shown, and the
                        // dashboard opens with the "createaccount" page; otherwise the social
                        // verification dialog runs first.
                        if (response.getIsAccountCreated()) {
                            UserRepository.INSTANCE.updateUserVerifiedStatuslByUserId(mContext, users);
                            if (response.getMessages() != null && !response.getMessages().toString().equalsIgnoreCase("null") && response.getMessages().size() > 0 && ((Messages) response.getMessages().get(0)).getShortMessage() != null) {
                                Toast.makeText(mContext, ((Messages) response.getMessages().get(0)).getShortMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "Your account has been created successfully", Toast.LENGTH_SHORT).show();
                            }
                            navigateToActivity("createaccount");
                        } else {
                            oneTimeVerificationForSocialMedia(users, createAccountRequest.getIsNewEmailAddress());
                        }
                    }

                } else {
                    // A non-success response hides the progress bar and shows the first server
                    // message, if there is one.
                    progressBar.setVisibility(View.GONE);
                    if (response != null && response.getMessages() != null && response.getMessages().size() > 0 && ((Messages) response.getMessages().get(0)).getShortMessage() != null) {
                        Toast.makeText(mContext, ((Messages) response.getMessages().get(0)).getShortMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onResultFail(int status, String status_code, String message, String errorCode) {
                UtilsClass.responseError(mContext, status, errorCode);
            }
        });
        // The request is sent only after the result listener is attached.
        createAccount.CreateAccount(mContext, createAccountRequest);
    }

    private void navigateForgotPasswordSuccess(String userEmail) {
        // The dialog shows the email returned by the forgot-password dialog; the condition only
        // checks that the sign-up email field has an Editable.
        if (emailAddress.getText() != null) {
            ForgotPasswordSuccess forgotPasswordSuccess = new ForgotPasswordSuccess(mContext, userEmail, "");
            forgotPasswordSuccess.show();
        }
    }

    private void checkIsAlreadySignUp(UserEmailDetailGetRequest request, SignUpRequest signUpRequest) {
        progressBar.setVisibility(View.VISIBLE);
        GetUserDetailsByEmail getUserDetailsByEmail = new GetUserDetailsByEmail();
        getUserDetailsByEmail.getUserDetailsByEmail(mContext, request);
        getUserDetailsByEmail.setOnResultListener(new GetUserDetailsByEmail.OnGetUserDetailsByEmail() {
            @Override
            public void onResultSuccess(BusinessUsers response) {
                // An address without an account is signed up as NORMAL, and the progress bar stays
                // visible until signUp's callback hides it. An existing account switches to the
                // sign-in layout, fills in the email, shows the already-registered label and moves
                // focus to the password.
                if (response != null) {
                    if (!response.isAccountCreated()) {
                        signUp(signUpRequest, NORMAL);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        alreadyHaveAnAccount();
                        if (response.getEmailAddress() != null)
                            emailAddressSignIn.setText(response.getEmailAddress());
                        tvAlreadyRegisterdLabel.setVisibility(View.VISIBLE);
                        passwordSignIn.requestFocus();
                    }
                } else {
                    // A null response is reported with a generic snackbar.
                    progressBar.setVisibility(View.GONE);
                    Snackbar.make(findViewById(R.id.signIn), getResources().getString(R.string.somethingWentWrong),
                            Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResultFail(int status, String status_code, String message, String errorCode) {
                UtilsClass.responseError(mContext, status, errorCode);
            }
        });
    }

    /**
     * Sign up with form data or social login data
     *
     * @param signUpRequest
     * @param fromWhere
     */
    private void signUp(SignUpRequest signUpRequest, int fromWhere) {
        SignUp signUp = new SignUp();
        // Every sign-up request is sent with access value 102 and the device details from
        // UtilsClass.getDeviceDetails, whatever the login type.
        signUpRequest.setAccessFrom(102);
        String deviceDetails = UtilsClass.getDeviceDetails(mContext);
        signUpRequest.setDeviceDetails(deviceDetails);
        signUp.signUp(mContext, signUpRequest);
        signUp.setOnResultListener(new SignUp.OnSignUp() {
            @Override
            public void onResultSuccess(SignUpResponse response) {
                // Hides the progress bar on every success callback, before the response is
                // checked.
                progressBar.setVisibility(View.GONE);
                if (response != null && response.getStatus() != null) {
                    if (response.getStatus().equalsIgnoreCase("Success")) {
                        eps_User users_response = new eps_User();
                        users_response.setEmailAddress(response.getEmailAddress());
                        users_response.setUserId(response.getUserId());
                        users_response.setContactName(response.getContactName());
                        users_response.setBusinessId(response.getBusinessId());
                        users_response.setActive(true);
                        users_response.setVerified(response.isVerified());
                        users_response.setFreePaystubUsed(response.isFreePaystubUsed());
                        // Hands on the login type, the server's account-created flag, and the
                        // contact name from the request (the provider display name for Google and
                        // Facebook, the Twitter profile name, or null for email) so saveUserInfo
                        // can fill in the create-account form.
                        saveUserInfo(users_response, fromWhere,response.isAccountCreated(),signUpRequest.getContactName());
                    } else {
                        Snackbar.make(findViewById(R.id.signIn), getResources().getString(R.string.somethingWentWrong),
                                Snackbar.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onResultFail(int status, String status_code, String message, String errorCode) {
                UtilsClass.responseError(mContext, status, errorCode);
            }
        });
    }

    /**
     * Save User details to local db
     *
     * @param users_response
     */
    private void saveUserInfo(eps_User users_response, int loginType,Boolean isAccoutCreated,String sContactName) {
        // A response without a user id is ignored entirely: nothing is stored and the screen does
        // not change.
        if (users_response != null && users_response.getUserId() != null) {
            // A social user whose account is not yet created is saved as unverified, so the local
            // record does not count as a finished account.
            if ((loginType == GOOGLE || loginType == FACEBOOK || loginType == TWITTER) && !isAccoutCreated) {
                users_response.setVerified(false);
            }

            // Updates an existing local row for this user id, otherwise inserts one, so repeated
            // sign-ins do not create duplicate rows.
            int count = UserRepository.INSTANCE.getUsersCounts(mContext, users_response.getUserId());
            if (count > 0) {
                UserRepository.INSTANCE.updateUserDetailByUserId(mContext, users_response);
            } else {
                UserRepository.INSTANCE.insertOrUpdateUserInfo(mContext, users_response);
            }
            // Example: a first-time Google user with an email opens the create-account form with
            // the email field hidden and the password frame hidden, SIGN_UP_FROM becomes GOOGLE so
            // createAccount sends IsGoogleUser, and sUserID holds the new user id.
            if ((loginType == GOOGLE || loginType == FACEBOOK || loginType == TWITTER) && !isAccoutCreated) {
                ll_CreateAccount.setVisibility(View.VISIBLE);
                img_AppLogo.setVisibility(View.GONE);
                rl_HeaderForCreateAccount.setVisibility(View.VISIBLE);
                if(users_response.getEmailAddress()!=null && !users_response.getEmailAddress().equalsIgnoreCase("null") &&users_response.getEmailAddress().trim().length()!=0) {
                    et_EmailAddress.setVisibility(View.GONE);
                }else {
                    et_EmailAddress.setVisibility(View.VISIBLE);
                }
                SIGN_UP_FROM = loginType;
                fl_Password.setVisibility(View.GONE);
                signInAndSignUpLayout.setVisibility(View.GONE);
                if(sContactName!=null) {
                    et_ContactName.setText(sContactName);
                }
                sUserID = users_response.getUserId();
            } else {
                // Email and Apple users, and social users whose account already exists, either go
                // straight to the dashboard when verified or get the one-time verification dialog
                // with isNewEmailAddress false.
                if (users_response.isVerified()) {
                    Snackbar.make(findViewById(R.id.signIn), getResources().getString(R.string.successfullyLoggedIn),
                            Snackbar.LENGTH_SHORT).show();

                    navigateToActivity("");
                } else {
                    oneTimeVerification(users_response, false);
                }
            }
        }
    }


    private void oneTimeVerification(eps_User users, Boolean isNewEmailAddress) {
        // On success the dialog's string becomes sUserID and the create-account form opens with
        // the password frame visible, so signUpValidation then requires a password; SIGN_UP_FROM
        // is reset to NORMAL, so createAccount sends no provider flag.
        OneTimeVerification oneTimeDialog = new OneTimeVerification(mContext, users, isNewEmailAddress, (isSuccess, value) -> {
            if (isSuccess) {
                fl_Password.setVisibility(View.VISIBLE);
                ll_CreateAccount.setVisibility(View.VISIBLE);
                rl_HeaderForCreateAccount.setVisibility(View.VISIBLE);
                img_AppLogo.setVisibility(View.GONE);
                signInAndSignUpLayout.setVisibility(View.GONE);
                SIGN_UP_FROM = NORMAL;
                sUserID = value;
            }
        });
        // Skips showing the dialog when the activity is already closing, since a dialog cannot
        // attach to a finishing activity's window.
        if (!isFinishing()) {
            oneTimeDialog.show();
        }


    }

    private void oneTimeVerificationForSocialMedia(eps_User users, Boolean isNewEmailAddress) {
        OneTimeVerification oneTimeDialog = new OneTimeVerification(mContext, users, isNewEmailAddress, (isSuccess, value) -> {
            if (isSuccess) {
                // After social verification succeeds, the local user is marked verified and the
                // dashboard opens on the "createaccount" page.
                UserRepository.INSTANCE.updateUserVerifiedStatuslByUserId(mContext, users);
                navigateToActivity("createaccount");
            }
        });
        if (!isFinishing()) {
            oneTimeDialog.show();
        }


    }


    /**
     * Navigate the home page with user info
     */
    private void navigateToActivity(String page) {
        // Signs out of Firebase and Google before leaving; the user record stored through
        // UserRepository stays. When started with isFrom, it returns result code 100 to the caller
        // instead of opening the dashboard. Callers pass "" or "createaccount".
        signOut();
        if (isFrom) {
            setResult(100, new Intent(mContext, DashboardActivity.class));
            finish();
        } else if (page.equalsIgnoreCase("createaccount")) {
            Intent intent = new Intent(mContext, DashboardActivity.class);
            intent.putExtra("page", "createaccount");
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(mContext, DashboardActivity.class));
            finish();
        }
    }

    private void showSignInPassword() {
        if (isSignInPasswordVisible) {
            // Switching back to hidden sets both the password input type and the password
            // transformation, and shows the visibility-off icon.
            passwordSignIn.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            signInPasswordVisibility.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_visibility_off_black_24dp));
            passwordSignIn.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isSignInPasswordVisible = false;
        } else {
            passwordSignIn.setInputType(InputType.TYPE_CLASS_TEXT);
            passwordSignIn.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            signInPasswordVisibility.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_visibility_black_24dp));
            isSignInPasswordVisible = true;
        }
        // Changing the input type moves the cursor, so it is put back after the last character
        // whenever the field has text.
        if (passwordSignIn.getText() != null && passwordSignIn.getText().length() > 0) {
            passwordSignIn.setSelection(passwordSignIn.getText().length());
        }
    }

    private void showPasswordRegexDialog() {
        // Flags the sign-up password field and opens a cancelable dialog that lists the password
        // rules.
        password.setError("Invalid password");
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("Your password should:\n\n1. contain 8-12 characters\n2. have at least 1 number\n3." +
                " have at least 1 uppercase character\n4. have at least 1 lowercase character\n5. have at least 1 special character from ~ ! , % & @ # $ ^ * ? _ ` ( ) + ");
        builder.setCancelable(true);

        builder.setPositiveButton(
                "Ok",
                (dialog, id) -> dialog.cancel());
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    private void showConfirmPassword() {
        // Same toggle as showSignInPassword, applied to the confirm-password field and its icon.
        if (isConfirmPasswordVisible) {
            confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            imgConfirmPasswordVisibility.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_visibility_off_black_24dp));
            confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isConfirmPasswordVisible = false;
        } else {
            confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imgConfirmPasswordVisibility.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_visibility_black_24dp));
            isConfirmPasswordVisible = true;
        }
        if (confirmPassword.getText() != null && confirmPassword.getText().length() > 0) {
            confirmPassword.setSelection(confirmPassword.getText().length());
        }

    }

    private void showPassword() {
        // Same toggle as showSignInPassword, applied to the sign-up password field and its icon.
        if (isPasswordVisible) {
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            imgPasswordVisibility.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_visibility_off_black_24dp));
            password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isPasswordVisible = false;
        } else {
            password.setInputType(InputType.TYPE_CLASS_TEXT);
            password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imgPasswordVisibility.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_visibility_black_24dp));
            isPasswordVisible = true;
        }
        if (password.getText() != null && password.getText().length() > 0) {
            password.setSelection(password.getText().length());
        }
    }

    private boolean signInValidation() {
        // Both fields are checked even after the first fails, so both errors can show at once; for
        // the email, the empty check comes before the format check, so only one email error
        // appears.
        boolean isValid = true;
        if (emailAddressSignIn.getText() == null || emailAddressSignIn.getText().toString().trim().length() == 0) {
            emailAddressSignIn.setError(getResources().getString(R.string.emailAddressRequired));
            isValid = false;
        } else if (!UtilsClass.isValidEmail(emailAddressSignIn.getText().toString().trim())) {
            emailAddressSignIn.setError(getResources().getString(R.string.invalidEmailAddress));
            isValid = false;
        }
        if (passwordSignIn.getText() == null || passwordSignIn.getText().toString().trim().length() == 0) {
            passwordSignIn.setError(getResources().getString(R.string.passwordRequired));
            isValid = false;
        }
        return isValid;
    }


    private boolean continueValidation() {
        // Only the email is checked here; the rest of the sign-up data comes later in the
        // create-account form.
        boolean isValid = true;
        if (emailAddress.getText() == null || emailAddress.getText().toString().trim().length() == 0) {
            emailAddress.setError(getResources().getString(R.string.emailAddressRequired));
            isValid = false;
        } else if (!UtilsClass.isValidEmail(emailAddress.getText().toString().trim())) {
            emailAddress.setError(getResources().getString(R.string.invalidEmailAddress));
            isValid = false;
        }
        return isValid;
    }

    private boolean signUpValidation() {
        boolean isValid = true;
        // The email is checked only while its field is visible, that is, when the social provider
        // gave no usable email.
        if (et_EmailAddress.getVisibility()==View.VISIBLE) {
            if (et_EmailAddress.getText() == null || et_EmailAddress.getText().toString().trim().length() == 0) {
                et_EmailAddress.setError(getResources().getString(R.string.email_address_required));
                isValid = false;
            } else if (!UtilsClass.isValidEmail(et_EmailAddress.getText().toString())) {
                et_EmailAddress.setError(getResources().getString(R.string.invalidEmailAddress));
                isValid = false;
            }
        }

        if (et_ContactName.getText() == null || et_ContactName.getText().toString().trim().length() == 0) {
            et_ContactName.setError(getResources().getString(R.string.contact_name_required));
            isValid = false;
        }
        // The password is checked only while its frame is visible; an invalid one also opens the
        // rules dialog.
        if(fl_Password.getVisibility()==View.VISIBLE) {
            if (password.getText() == null || password.getText().toString().trim().length() == 0) {
                password.setError(getResources().getString(R.string.passwordRequired));
                isValid = false;
            } else if (!UtilsClass.isValidPassword(password.getText().toString().trim())) {
                password.setError(getResources().getString(R.string.invalidPassword));
                showPasswordRegexDialog();
                isValid = false;
            }
        }
        // The phone number is optional: when UtilsClass.isValidString rejects the trimmed text,
        // the check is skipped, and otherwise the text must be exactly 14 characters. For example,
        // "12345" has 5 characters and gets the phone error.
        if (UtilsClass.isValidString(et_PhoneNumber.getText().toString().trim()) && et_PhoneNumber.getText().toString().trim().length()!=14) {
            et_PhoneNumber.setError(getResources().getString(R.string.phone_number_validation));
            isValid = false;
        }
        return isValid;
    }



    private void doNotHaveAnAccount() {
        // Shows the sign-up layout and main header and changes the Google button text to its
        // sign-up wording.
        pageHeader.setText(getResources().getString(R.string.signUpHeaderTwo));
        tvSigninWithGoogle.setText(getResources().getString(R.string.signUpGoogle));
        signUpLayout.setVisibility(View.VISIBLE);
        signInLayout.setVisibility(View.GONE);
        tvHeaderMain.setVisibility(View.VISIBLE);
    }

    private void alreadyHaveAnAccount() {
        // Shows the sign-in layout, hides the main header, and changes the heading and Google
        // button text to their sign-in wording.
        pageSubHeading.setText(getResources().getString(R.string.signInEmail));
        tvSigninWithGoogle.setText(getResources().getString(R.string.signInGoogle));
        pageHeader.setText(getResources().getString(R.string.signInHeaderTop));
        signUpLayout.setVisibility(View.GONE);
        signInLayout.setVisibility(View.VISIBLE);
        tvHeaderMain.setVisibility(View.GONE);
    }

    private void initialization() {
        tvAlreadyRegisterdLabel = findViewById(R.id.tvAlreadyRegisterdLabel);
        googleButton = findViewById(R.id.googleButton);
        faceBookButton = findViewById(R.id.faceBookButton);
        twitterButton = findViewById(R.id.twitterButton);
        appleButton = findViewById(R.id.appleButton);
        signUp = findViewById(R.id.signUp);
        tv_CreateAccount = findViewById(R.id.tv_CreateAccount);
        pageHeader = findViewById(R.id.pageHeader);
        tvHeaderMain = findViewById(R.id.tvHeaderMain);
        signIn = findViewById(R.id.signIn);
        progressBar = findViewById(R.id.sdp_progressBar);
        emailAddress = findViewById(R.id.emailAddress);
        et_ContactName = findViewById(R.id.et_ContactName);
        et_EmailAddress = findViewById(R.id.et_EmailAddress);
        password = findViewById(R.id.password);
        et_PhoneNumber = findViewById(R.id.et_PhoneNumber);
        confirmPassword = findViewById(R.id.confirmPassword);
        emailAddressSignIn = findViewById(R.id.emailAddressSignIn);
        passwordSignIn = findViewById(R.id.passwordSignIn);
        alreadyHaveAnAccount = findViewById(R.id.alreadyHaveAnAccount);
        tvSigninWithGoogle = findViewById(R.id.tvSigninWithGoogle);
        tv_TermsLink = findViewById(R.id.tv_TermsLink);
        // Makes links in the terms text respond to taps.
        tv_TermsLink.setMovementMethod(LinkMovementMethod.getInstance());
        doNotHaveAnAccount = findViewById(R.id.doNotHaveAnAccount);
        signUpLayout = findViewById(R.id.signUpLayout);
        signInLayout = findViewById(R.id.signInLayout);
        imgPasswordVisibility = findViewById(R.id.imgPasswordVisibility);
        imgConfirmPasswordVisibility = findViewById(R.id.imgConfirmPasswordVisibility);
        signInPasswordVisibility = findViewById(R.id.signInPasswordVisibility);
        forgotPassword = findViewById(R.id.forgotPassword);
        closeSignIn = findViewById(R.id.closeSignIn);
        rl_HeaderForCreateAccount = findViewById(R.id.rl_HeaderForCreateAccount);
        img_AppLogo = findViewById(R.id.img_AppLogo);
        img_CloseForCreateAccount = findViewById(R.id.img_CloseForCreateAccount);
        signInAndSignUpLayout = findViewById(R.id.signInAndSignUpLayout);
        ll_CreateAccount = findViewById(R.id.ll_CreateAccount);
        fl_Password = findViewById(R.id.fl_Password);
        pageSubHeading = findViewById(R.id.pageSubHeading);


        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // The client asks for an ID token, which firebaseAuthWithGoogle needs to build its
        // Firebase credential, and for the email, which formSignUpRequest sends.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();
        // The flags set by getIntentValue choose the first layout: either flag opens sign-up,
        // otherwise sign-in opens.
        if (isFrom || issignup)
            doNotHaveAnAccount();
        else
            alreadyHaveAnAccount();
        // With no active local user, any earlier Facebook SDK session is logged out so the login
        // button starts from a signed-out state.
        eps_User users = UserRepository.INSTANCE.getActiveUserDetail(mContext);
        if (users == null || users.getUserId() == null) {
            LoginManager.getInstance().logOut();
        }
        // Runs during onCreate so mCallbackManager exists before onActivityResult can forward a
        // result to it.
        faceBook();
    }

    private void twitter() {
        // Firebase runs the Twitter OAuth flow itself with the "lang" parameter set to "en"; its
        // result comes back through these task listeners, not through onActivityResult.
        OAuthProvider.Builder provider = OAuthProvider.newBuilder("twitter.com");
        provider.addCustomParameter("lang", "en");
        mAuth.startActivityForSignInWithProvider(/* activity= */ this, provider.build())
                .addOnSuccessListener(
                        authResult -> {
                            if (authResult.getAdditionalUserInfo() != null && authResult.getAdditionalUserInfo().getProfile() != null) {
                                Log.i("authResult", "authResult" + authResult.getAdditionalUserInfo().getProfile().toString());
                                SignUpRequest signUpRequest = new SignUpRequest();
                                // The request is sent only when the profile has an "email" key;
                                // without one the success listener does nothing. The profile "id"
                                // is used as both the Twitter id and the request's password field,
                                // and signUp receives TWITTER.
                                if (authResult.getAdditionalUserInfo().getProfile().get("email") != null) {
                                    if (authResult.getAdditionalUserInfo().getProfile().get("email") != null && !authResult.getAdditionalUserInfo().getProfile().get("email").toString().equalsIgnoreCase("null")) {
                                        signUpRequest.setEmailAddress(authResult.getAdditionalUserInfo().getProfile().get("email").toString());
                                    }
                                    signUpRequest.setContactName(authResult.getAdditionalUserInfo().getProfile().get("name").toString());
                                    signUpRequest.setPassword(authResult.getAdditionalUserInfo().getProfile().get("id").toString());
                                    String sIpAddress = AndroidDeviceInfo.mGetIpAddress(mContext);
                                    signUpRequest.setIpAddress(sIpAddress);
                                    signUpRequest.setTwitterId(authResult.getAdditionalUserInfo().getProfile().get("id").toString());
                                    signUpRequest.setTwitterUser(true);
                                    signUp(signUpRequest, TWITTER);
                                }
                            }


                        })
                .addOnFailureListener(
                        e -> {
                            // A failed Twitter sign-in prints the stack trace and shows the
                            // authentication-failed snackbar.
                            e.printStackTrace();
                            Snackbar.make(findViewById(R.id.signIn), getResources().getString(R.string.authenticationFailed),
                                    Snackbar.LENGTH_SHORT).show();
                        });
    }

    private void faceBook() {
        // Creates the callback manager that onActivityResult forwards to, asks for the email
        // permission, and sends a successful login's token to handleFacebookAccessToken; cancel
        // and error are ignored.
        mCallbackManager = CallbackManager.Factory.create();
        loginButton = findViewById(R.id.login_button);
        loginButton.setReadPermissions(EMAIL);
        loginButton.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleFacebookAccessToken(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
    }

    private void handleFacebookAccessToken(AccessToken token) {
        // Turns the Facebook access token into a Firebase credential; the Facebook profile "id"
        // becomes the social id when present, otherwise formSignUpRequest uses the Firebase uid.
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                FirebaseUser user = mAuth.getCurrentUser();
                String sSocialUserId = null;
                if (task.getResult() != null && task.getResult().getAdditionalUserInfo() != null
                        && task.getResult().getAdditionalUserInfo().getProfile() != null
                        && task.getResult().getAdditionalUserInfo().getProfile().get("id") != null) {
                    sSocialUserId = task.getResult().getAdditionalUserInfo().getProfile().get("id").toString();
                }
                updateUI(user, sSocialUserId, FACEBOOK);
            } else {
                // A failed Firebase sign-in shows a fixed short toast.
                Toast.makeText(this, "Authentication failed.",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Sends a screen-view hit every time the activity comes back to the foreground, named with
        // the sign-in string resource.
        mTracker.setScreenName(getResources().getString(R.string.signIn));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Callback shape with a success flag and a string value, reported when a dialog ends.
     */
    public interface OnOneTimeDialogEnded {
        void onDialogEnded(boolean isSuccess, String EmailAddress);

    }

    /**
     * Same callback shape as OnOneTimeDialogEnded: a success flag and an email string.
     */
    public interface OnPasswordResetLink {
        void onDialogEnded(boolean isSuccess, String EmailAddress);
    }

}
