/*
 * Shows a full-screen dialog where the user enters or picks a company work-location address, sends
 * it to the server through SaveWorkLocation, and hands the saved location back through
 * ClickListeners. Setup binds the views, fills a state spinner whose first entry is a placeholder,
 * copies the held WorkLocation into the form and attaches click handlers. Tapping the address
 * field asks the listener to open a Places autocomplete screen. Its result comes back through the
 * callback registered on the owning PersonalDetailsFragment, which geocodes the chosen place and
 * fills the address fields. Continue validates the form and builds the one-line location text. A
 * Success reply stores the location locally before notifying the listener and closing, while a
 * Duplicate reply notifies and closes without storing it.
 */
package com.pelmerex.se123paystubs.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.controller.create_paystub.PersonalDetailsFragment;
import com.pelmerex.se123paystubs.core.SaveWorkLocationRequest;
import com.pelmerex.se123paystubs.core.SaveWorkLocationResponse;
import com.pelmerex.se123paystubs.core.WorkLocation;
import com.pelmerex.se123paystubs.core.eps_State;
import com.pelmerex.se123paystubs.core.eps_User;
import com.pelmerex.se123paystubs.core.eps_WorkLocation;
import com.pelmerex.se123paystubs.repository.StateRepository;
import com.pelmerex.se123paystubs.repository.UserRepository;
import com.pelmerex.se123paystubs.repository.WorkLocationRepository;
import com.pelmerex.se123paystubs.utils.AppConstants;
import com.pelmerex.se123paystubs.utils.UtilProgress;
import com.pelmerex.se123paystubs.utils.UtilsClass;
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView;
import com.pelmerex.se123paystubs.webservices.service_classes.GetGeoCodedAddress;
import com.pelmerex.se123paystubs.webservices.service_classes.SaveWorkLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The dialog reads its Context from the fragment and routes the Places screen's result back
 * through that fragment, so the fragment must stay attached for as long as the dialog is open.
 */
public class CompanyAddressNewWorkLocationDialog extends Dialog
{
    private final Context mContext;
    private ProgressBar progressBar;
    private SpanTextView tvCancel;
    private AutoCompleteTextView etAddress;
    private FrameLayout flOrLayout;
    /**
     * Spinner labels, where index 0 is the placeholder and index i (for i of 1 or more) is
     * allState.get(i - 1); every lookup from a spinner position subtracts one to keep the two
     * lists aligned.
     */
    private ArrayList<String> StateNameList;
    private CustomSpinner stateSpinner;
    /**
     * States loaded from StateRepository in getStateList; their order defines which spinner
     * position maps to which state id and code.
     */
    private List<eps_State> allState = new ArrayList<>();
    private eps_User epsUser = null;
    /**
     * The location being edited: PreFill copies it into the form, saveAddress overwrites its
     * fields from the form, and the save callbacks set its server id before handing it to the
     * listener.
     */
    private WorkLocation workLocation;
    /**
     * Callbacks to the host: onStartActivityForResult is asked to launch the address picker, and
     * onSaveCompanyAddress receives the saved WorkLocation once the server accepts it.
     */
    public interface ClickListeners
    {
        void onSaveCompanyAddress(WorkLocation workLocation);
        void onStartActivityForResult();
    }
    private final ClickListeners clickListeners;
    private SpanEditText et_AddressLine1;
    private SpanEditText et_AddressLine2;
    private SpanEditText et_City;
    private SpanEditText et_ZipCode;
    private String BusinessId;
    private SpanTextView tvHeader;
    private ImageView img_Address;
    private SpanTextView tvSubHeader;
    private SpanTextView tvContinue;
    private final PersonalDetailsFragment personalDetailsFragment;

    /**
     * Objects.requireNonNull throws a NullPointerException if the fragment has no Context, so the
     * dialog can only be built while the fragment is attached; the held WorkLocation starts as a
     * fresh, empty instance.
     */
    public CompanyAddressNewWorkLocationDialog(PersonalDetailsFragment personalDetailsFragment, String BusinessId, ClickListeners clickListeners)
    {
        super(Objects.requireNonNull(personalDetailsFragment.getContext()));
        this.mContext = personalDetailsFragment.getContext();
        this.clickListeners = clickListeners;
        this.personalDetailsFragment = personalDetailsFragment;
        this.BusinessId = BusinessId;
        workLocation  = new WorkLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_add_work_location);
        UtilsClass.setFullScreenWindow(getWindow());
        setUpScreen();
    }

    /**
     * Order matters: initialization binds the views every later step uses, and getStateList fills
     * StateNameList and the adapter before PreFill writes a state name and before any geocode
     * result searches that list.
     */
    private void setUpScreen()
    {
        initialization();
        getValues();
        getStateList();
        PreFill();
        setOnClick();
    }

    /**
     * Rebuilds both state lists on each call, so the spinner always reflects what StateRepository
     * returns at setup time.
     */
    private void getStateList()
    {
        StateNameList = new ArrayList<>();
        // get State List
        allState = StateRepository.INSTANCE.getAllState(mContext);
        // Placeholder at position 0; isValidInputs rejects position 0, which is why saveAddress
        // can subtract one from the selected position.
        StateNameList.add(0, "--Select--");
        for (int i = 0; i < allState.size(); i++) {
            StateNameList.add(allState.get(i).getStateName());
        }
        stateSpinner.setAdapter(StateNameList);
        stateSpinner.setfloatingLabel(mContext.getResources().getString(R.string.state_mandatory));
    }

    /**
     * Fills the shared add-location layout with the company-address image, header and sub-header.
     */
    private void getValues()
    {
        img_Address.setImageDrawable(mContext.getResources().getDrawable(R.drawable.company_address));
        tvHeader.setText(mContext.getResources().getString(R.string.company_address_header));
        tvSubHeader.setText(mContext.getResources().getString(R.string.add_work_location_content));
    }

    /**
     * Continue runs validation and the save only when UtilsClass.continuousClickCheck returns true
     * for the tapped view; invalid input leaves the dialog open with field errors shown.
     */
    private void setOnClick()
    {
        tvCancel.setOnClickListener(v -> dismiss());
        tvContinue.setOnClickListener(v -> {
            if (UtilsClass.continuousClickCheck(v)) {
                if (isValidInputs()) {
                    saveAddress();
                }
            }
        });
        // Launching the picker is left to the host; its result arrives through the activity-result
        // callback set up in initialization.
        etAddress.setOnClickListener(view -> clickListeners.onStartActivityForResult());
    }

    /**
     * Called before a geocode result is applied, so fields the result lacks end up empty instead
     * of keeping values from an earlier address.
     */
    private void clearAllAddressDetails()
    {
        et_AddressLine1.setText("");
        et_AddressLine2.setText("");
        et_City.setText("");
        et_ZipCode.setText("");
        stateSpinner.setText("");
    }

    /**
     * Copies the held location into the form and hides the alternative-entry layout; a text field
     * gets whatever the getter returns, empty or not.
     */
    private void PreFill()
    {
        if(workLocation != null) {
            flOrLayout.setVisibility(View.GONE);
            etAddress.setText(workLocation.getLocation());
            et_AddressLine1.setText(workLocation.getAddress1());
            et_AddressLine2.setText(workLocation.getAddress2());
            et_City.setText(workLocation.getCity());
            // A state id of zero or less means no state, and the spinner text is left unchanged;
            // an id the repository cannot resolve also leaves it unchanged.
            if (workLocation.getStateId() > 0) {
                eps_State state = StateRepository.INSTANCE.getStateByStateId(mContext, workLocation.getStateId());
                if (state != null && state.getStateName() != null) {
                    stateSpinner.setText(state.getStateName());
                }
            }
            et_ZipCode.setText(workLocation.getZipCode());
        }
    }

    /**
     * The progress bar stays visible until one of the result callbacks hides it; an exception
     * thrown while building the request is only printed.
     */
    private void saveAddress()
    {
        try {
            UtilProgress.INSTANCE.showProgress(mContext, progressBar, true);
            if(workLocation == null) {
                workLocation = new WorkLocation();
            }
            workLocation.setAddress1(et_AddressLine1.getText().toString());
            workLocation.setAddress2(et_AddressLine2.getText().toString());
            workLocation.setCity(et_City.getText().toString());
            // State id and code are reset first, so a stale state from an earlier save is not kept
            // when the branch below is skipped.
            workLocation.setStateId(0);
            workLocation.setStateCode("");
            if (stateSpinner.getSelectedItemPosition() > -1) {
                // Spinner position minus one gives the allState index; for example, with states
                // [A, B] the labels are [--Select--, A, B], and picking position 2 yields
                // allState.get(1), which is B.
                workLocation.setStateId(allState.get(stateSpinner.getSelectedItemPosition() - 1).getStateId());
                workLocation.setStateCode(allState.get(stateSpinner.getSelectedItemPosition() - 1).getStateCode());
            }
            workLocation.setCountryCode("US");
            workLocation.setCountryId(289);
            workLocation.setZipCode(et_ZipCode.getText().toString());

            // Joins the form fields with ", " and skips Address2 when it is empty; for example "12
            // Main St", "", "Springfield", state code "XX", zip "12345" gives "12 Main St,
            // Springfield, XX, 12345, US".
            String formattedLocation = et_AddressLine1.getText().toString() + ", ";
            if (!et_AddressLine2.getText().toString().equalsIgnoreCase("")) {
                formattedLocation = formattedLocation + et_AddressLine2.getText().toString() + ", ";
            }
            formattedLocation = formattedLocation + et_City.getText().toString() + ", ";
            formattedLocation = formattedLocation + allState.get(stateSpinner.getSelectedItemPosition() - 1).getStateCode() + ", ";
            formattedLocation = formattedLocation + et_ZipCode.getText().toString() + ", ";
            formattedLocation = formattedLocation + "US";
            etAddress.setText(formattedLocation);
            workLocation.setIsManualAddress(true);
            // The location text is read back from etAddress after it is set, so the stored
            // location and the visible field always match.
            workLocation.setLocation(etAddress.getText().toString());
            workLocation.setBusinessId(BusinessId);

            SaveWorkLocationRequest saveWorkLocationRequest = new SaveWorkLocationRequest();
            saveWorkLocationRequest.setWorkLocation(workLocation);
            // The request carries the active user's id, read from UserRepository in
            // initialization.
            saveWorkLocationRequest.setUserId(epsUser.getUserId());

            SaveWorkLocation saveWorkLocation = new SaveWorkLocation();
            saveWorkLocation.saveWorkLocation(mContext, saveWorkLocationRequest);
            saveWorkLocation.setOnResultListener(new SaveWorkLocation.OnResultListener() {
                @Override
                public void onResultSuccess(SaveWorkLocationResponse response) {
                    UtilProgress.INSTANCE.hideProgress(mContext, progressBar);
                    // A null response only hides the progress bar; the dialog stays open with no
                    // message.
                    if (response != null) {
                        // Status comparisons ignore case, so "success" and "SUCCESS" take this
                        // branch as well.
                        if (response.getStatus().equalsIgnoreCase("Success")) {

                            // Copies every field of the held WorkLocation into a local record,
                            // taking the id from the server reply and the user and business ids
                            // from this dialog.
                            eps_WorkLocation epsWorkLocation = new eps_WorkLocation();
                            epsWorkLocation.setWorkLocationId(response.getWorkLocationId());
                            epsWorkLocation.setUserId(epsUser.getUserId());
                            epsWorkLocation.setBusinessId(BusinessId);
                            epsWorkLocation.setIsPaystubCreatedWithLocation(workLocation.getIsPaystubCreatedWithLocation());
                            epsWorkLocation.setLocation(workLocation.getLocation());
                            epsWorkLocation.setFormattedLocation(workLocation.getFormattedLocation());
                            epsWorkLocation.setAddress1(workLocation.getAddress1());
                            epsWorkLocation.setAddress2(workLocation.getAddress2());
                            epsWorkLocation.setCity(workLocation.getCity());
                            epsWorkLocation.setStateId(workLocation.getStateId());
                            epsWorkLocation.setStateCode(workLocation.getStateCode());
                            epsWorkLocation.setEmployeeLocationCount(workLocation.getEmployeeLocationCount());
                            epsWorkLocation.setCountryId(workLocation.getCountryId());
                            epsWorkLocation.setCountryCode(workLocation.getCountryCode());
                            epsWorkLocation.setZipCode(workLocation.getZipCode());
                            epsWorkLocation.setEmployerAddress1(workLocation.getEmployerAddress1());
                            epsWorkLocation.setEmployerAddress2(workLocation.getEmployerAddress2());
                            epsWorkLocation.setEmployerCity(workLocation.getEmployerCity());
                            epsWorkLocation.setEmployerStateCode(workLocation.getEmployerStateCode());
                            epsWorkLocation.setEmployerZipCode(workLocation.getEmployerZipCode());
                            epsWorkLocation.setIsManualAddress(workLocation.getIsManualAddress());
                            epsWorkLocation.setIsForeignAddress(workLocation.getIsForeignAddress());
                            epsWorkLocation.setState(workLocation.getState());

                            // The listener is notified and the dialog closed only when the local
                            // insert or update returns a non-null row result; otherwise the dialog
                            // stays open.
                            Long savedWorkLocation = WorkLocationRepository.INSTANCE.insertOrUpdateWorkLocation(mContext, epsWorkLocation);
                            if (savedWorkLocation != null) {
                                workLocation.setWorkLocationId(response.getWorkLocationId());
                                clickListeners.onSaveCompanyAddress(workLocation);
                                dismiss();
                            }
                        } else if (response.getStatus().equalsIgnoreCase("Duplicate")) {
                            // For a duplicate the server's existing id is adopted and the listener
                            // notified, but nothing is written to WorkLocationRepository.
                            workLocation.setWorkLocationId(response.getWorkLocationId());
                            clickListeners.onSaveCompanyAddress(workLocation);
                            dismiss();

                        } else {
                            // Any other status text is shown to the user as the snackbar message.
                            UtilsClass.snackBar(mContext, response.getStatus());
                        }
                    }
                }

                @Override
                public void onResultFail(int errorCode, String errorName, String errorDetail, String errorMessage) {
                    UtilProgress.INSTANCE.hideProgress(mContext, progressBar);
                    UtilsClass.snackBar(mContext, errorMessage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks each field without stopping at the first failure, so every invalid field shows its
     * error at once; Address2 and zip code are not checked here.
     */
    private boolean isValidInputs()
    {
        boolean isValid = true;
        try {
            if (!UtilsClass.isValidString(et_AddressLine1.getText().toString())) {
                isValid = false;
                et_AddressLine1.setError(mContext.getResources().getString(R.string.address1_required));
            }
            if (!UtilsClass.isValidString(et_City.getText().toString())) {
                isValid = false;
                et_City.setError(mContext.getResources().getString(R.string.city_required));
            }
            // Position 0 is the placeholder, so it fails the same as having no selection.
            if (stateSpinner.getSelectedItemPosition() <= 0) {
                isValid = false;
                stateSpinner.setError(mContext.getResources().getString(R.string.invalid_state));
            }
        } catch (Exception e) {
            // If an exception is thrown, the result reflects only the checks that finished before
            // it.
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * Takes a place id, asks GetGeoCodedAddress for its parts as a map, and copies the keys
     * Address1, Address2, City, ZipCode and State into the form.
     */
    private void googleAddressEtOnItemClickListenerNew(String currentPlaceId)
    {
        GetGeoCodedAddress getGeoCodedAddress = new GetGeoCodedAddress();
        getGeoCodedAddress.getGeoCodedAddress(mContext, currentPlaceId, new GetGeoCodedAddress.GeoCodedInterface() {
            @Override
            public void onResultSuccess(HashMap<String, String> hashMap) {
                try {
                    // Runs even when the map is null or empty, which leaves all address fields
                    // blank.
                    clearAllAddressDetails();
                    if (hashMap != null && hashMap.size() > 0) {
                        if (hashMap.containsKey("Address1"))
                            et_AddressLine1.setText(hashMap.get("Address1"));

                        if (hashMap.containsKey("Address2"))
                            et_AddressLine2.setText(hashMap.get("Address2"));

                        if (hashMap.containsKey("City"))
                            et_City.setText(hashMap.get("City"));
                        if (hashMap.containsKey("ZipCode"))
                            et_ZipCode.setText(hashMap.get("ZipCode"));

                        if (hashMap.containsKey("State")) {
                            // An exact name match wins; otherwise the first name that contains the
                            // value is selected.
                            String stateName = Objects.requireNonNull(hashMap.get("State"));
                            int match = -1;
                            // Worked example: for the value "Kansas", a label "Arkansas" listed
                            // earlier contains it and is remembered first, but the later exact
                            // label "Kansas" replaces it and ends the loop.
                            for (int i = 0; i < StateNameList.size(); i++) {
                                String stateItem = StateNameList.get(i);
                                if (stateItem.equals(stateName)) {
                                    match = i;
                                    break;
                                }
                                if (match < 0 && stateItem.contains(stateName)) {
                                    match = i;
                                }
                            }
                            // With no exact or partial match the spinner selection is left
                            // unchanged.
                            if (match >= 0) {
                                stateSpinner.setSelection(match);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onResultFail(String errorMessage) {
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initialization()
    {
        // The active user read here is the one whose id goes into the save request and the local
        // record.
        epsUser = UserRepository.INSTANCE.getActiveUserDetail(mContext);
        progressBar = findViewById(R.id.progressBar);

        tvCancel = findViewById(R.id.tvCancel);
        tvHeader = findViewById(R.id.tvHeader);
        img_Address = findViewById(R.id.img_Address);
        tvSubHeader = findViewById(R.id.tvSubHeader);
        tvContinue = findViewById(R.id.tvContinue);
        tvContinue.setText(mContext.getResources().getString(R.string.continue_label));

        etAddress = findViewById(R.id.etAddress);
        etAddress.setTypeface(Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.Regular)));
        flOrLayout = findViewById(R.id.flOrLayout);

        et_AddressLine1 = findViewById(R.id.et_AddressLine1);
        et_AddressLine2 = findViewById(R.id.et_AddressLine2);
        et_City = findViewById(R.id.et_City);
        stateSpinner = findViewById(R.id.stateSpinner);
        et_ZipCode = findViewById(R.id.et_ZipCode);
        // The zip field gets copy and paste disabled plus the input handling that
        // UtilsClass.checkEditTextZipCode attaches.
        UtilsClass.disableCopyPaste(et_ZipCode);
        UtilsClass.checkEditTextZipCode(et_ZipCode);

        // Result of the Places autocomplete screen
        personalDetailsFragment.getOnActivityResult((requestCode, resultCode, intent) -> {
            // Only request code GOOGLE_ADDRESS_REQUEST is handled here; results for any other request
            // code are ignored.
            if (requestCode == AppConstants.GOOGLE_ADDRESS_REQUEST) {
                try {
                    if (intent != null) {
                        if (resultCode == Activity.RESULT_OK) {
                            // The address text is shown at once, while the separate fields are
                            // filled only after the geocode call for the place id comes back.
                            Place responsePlace = Autocomplete.getPlaceFromIntent(intent);
                            etAddress.setText(responsePlace.getAddress());
                            googleAddressEtOnItemClickListenerNew(responsePlace.getId());
                        } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                            Status status = Autocomplete.getStatusFromIntent(intent);
                            Toast.makeText(mContext, status.toString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A missing intent shows a generic error whatever the result code was.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
