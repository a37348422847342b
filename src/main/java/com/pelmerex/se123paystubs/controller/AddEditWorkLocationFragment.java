/*
 * Shows a form for adding a new work location or editing an existing one, then sends it to the
 * server and returns to the address book employee list. onCreateView runs setUpScreen, which finds
 * the views, fills the state spinner, prefills the fields in edit mode and wires the clicks. The
 * address field opens Google Places autocomplete, and onActivityResult geocodes the chosen place
 * into the manual fields. Continue validates the fields; in edit mode it first asks the server
 * whether an employee has an in-progress paystub, warns if so, and then saves.
 */
package com.pelmerex.se123paystubs.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.core.IsEmployeeHaveInprogressPaystubRequest;
import com.pelmerex.se123paystubs.core.IsEmployeeHaveInprogressPaystubResponse;
import com.pelmerex.se123paystubs.core.SaveWorkLocationRequest;
import com.pelmerex.se123paystubs.core.SaveWorkLocationResponse;
import com.pelmerex.se123paystubs.core.WorkLocation;
import com.pelmerex.se123paystubs.core.eps_State;
import com.pelmerex.se123paystubs.repository.StateRepository;
import com.pelmerex.se123paystubs.utils.AppConstants;
import com.pelmerex.se123paystubs.utils.UtilProgress;
import com.pelmerex.se123paystubs.utils.UtilsClass;
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView;
import com.pelmerex.se123paystubs.webservices.APILibrary;
import com.pelmerex.se123paystubs.webservices.service_classes.GetGeoCodedAddress;
import com.pelmerex.se123paystubs.webservices.service_classes.IsEmployeeHaveInprogressPaystub;
import com.pelmerex.se123paystubs.webservices.service_classes.SaveWorkLocationAddressBook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class AddEditWorkLocationFragment extends Fragment {

    //region Private Objects and variables
    private Context mContext;
    private View mainView;
    private SpanTextView tvCancel;
    private SpanTextView tvHeader;
    private ImageView img_Address;
    private SpanTextView tvSubHeader;
    private SpanTextView tvContinue;
    private AutoCompleteTextView etAddress;
    private FrameLayout flOrLayout;
    private SpanEditText et_AddressLine1;
    private SpanEditText et_AddressLine2;
    private SpanEditText et_City;
    private CustomSpinner stateSpinner;
    private SpanEditText et_ZipCode;
    /**
     * States as loaded from StateRepository; index i here matches spinner position i + 1, because
     * StateNameList has "--Select--" at position 0.
     */
    private List<eps_State> allState = new ArrayList<>();
    private ProgressBar progressBar;

    private String businessId;
    private String userId;
    private String businessName;
    /**
     * Null when adding; in edit mode this holds the location being edited, and saveAddress writes
     * the form values into it.
     */
    private WorkLocation workLocation;
    /**
     * Spinner labels: "--Select--" followed by each state name in the order of allState.
     */
    private ArrayList<String> StateNameList;

    /**
     * True only when the constructor received an existing location; it makes Continue run the
     * in-progress paystub check before saving.
     */
    private Boolean isWorkLocation = false;
    //endregion


    //region constructor

    public AddEditWorkLocationFragment(Context mContext,WorkLocation workLocation, String businessId, String businessName,String userId) {

        this.mContext = mContext;
        this.workLocation = workLocation;
        if (workLocation != null) {
            this.isWorkLocation = true;
        } else {
            this.isWorkLocation = false;
        }
        this.businessId = businessId;
        this.userId = userId;
        this.businessName = businessName;
    }

    public AddEditWorkLocationFragment() {
        isWorkLocation = false;
        // The context is taken again from the hosting activity in onCreateView, so this
        // constructor still works once the view is built.
        mContext = getActivity();
    }

    //endregion

    //region override Method onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_add_work_location, container, false);
        // Refreshed here because the no-argument constructor runs before the fragment is attached
        // to an activity.
        mContext = getActivity();
        setUpScreen();
        return mainView;
    }
    //endregion

    //region methods Of setUpScreen, etc.
    private void setUpScreen() {
        // Places must be initialized before the autocomplete screen opened from etAddress can run.
        if (!Places.isInitialized()) {
            Places.initialize(mContext, APILibrary.Companion.getGOOGLEAPIKEY());
        }
        // The order matters: initialization finds the views that every later step uses, and
        // getStateList must fill the spinner before PreFill selects a state in it by name.
        initialization();
        getValues();
        getStateList();
        PreFill();
        setOnClick();
    }

    private void getStateList() {
        StateNameList = new ArrayList<>();
        allState = StateRepository.INSTANCE.getAllState(mContext);
        // The placeholder at position 0 shifts every state one position down, so spinner position
        // p maps to allState index p - 1.
        StateNameList.add(0, "--Select--");
        for (int i = 0; i < allState.size(); i++) {
            StateNameList.add(allState.get(i).getStateName());
            allState.get(i).getStateName();
        }

        stateSpinner.setAdapter(StateNameList);
        stateSpinner.setfloatingLabel(mContext.getResources().getString(R.string.state_mandatory));
    }

    private void getValues() {
        img_Address.setImageDrawable(mContext.getResources().getDrawable(R.drawable.company_address));
        tvHeader.setText(mContext.getResources().getString(R.string.company_address_header));
        tvSubHeader.setText(mContext.getResources().getString(R.string.add_work_location_header_desc));
    }

    private void setOnClick() {

        // Cancel saves nothing and goes back to the address book employee list.
        tvCancel.setOnClickListener(v -> {
            if (UtilsClass.continuousClickCheck(v)){
                loadAddressBookEmployeeList();
            }
        });

        // Continue proceeds only when every field passes validation; new locations are saved at
        // once, while existing ones are first checked for in-progress paystubs.
        tvContinue.setOnClickListener(v -> {
            if (UtilsClass.continuousClickCheck(v)){
                if (isValidInputs()) {
                    if (isWorkLocation) {
                        isEmployeeHaveInprogressPaystub();
                    } else {
                        saveAddress();
                    }
                }
            }
        });

        // Opens Google Places autocomplete for a result; the result comes back to onActivityResult
        // with AppConstants.GOOGLE_ADDRESS_REQUEST.
        etAddress.setOnClickListener(v -> UtilsClass.startActivityForResultForGoogleAutoCompleteFromFragment(AddEditWorkLocationFragment.this));

    }

    private void loadAddressBookEmployeeList(){
        // Replaces the content of dashboardContainer with the employee list for the same business.
        UtilsClass.beginFragmentTransaction(AddressBookEmployeeList.Companion.fragmentInstance(businessId,businessName),
                getFragmentManager(), R.id.dashboardContainer);
    }

    /**
     * Called before geocoded values are applied, so a field the geocoder leaves out does not keep
     * an older value.
     */
    private void clearAllAddressDetails() {
        et_AddressLine1.setText("");
        et_AddressLine2.setText("");
        et_City.setText("");
        et_ZipCode.setText("");
        stateSpinner.setText("");
    }

    private void PreFill() {
        if (workLocation != null) {
            // Edit mode hides flOrLayout and fills every field from the stored location.
            flOrLayout.setVisibility(View.GONE);
            etAddress.setText(workLocation.getLocation());
            et_AddressLine1.setText(workLocation.getAddress1());
            et_AddressLine2.setText(workLocation.getAddress2());
            et_City.setText(workLocation.getCity());
            // A state id of 0 or less means no state is stored, so the spinner keeps its
            // placeholder.
            if (workLocation.getStateId() > 0) {
                eps_State eps_state = StateRepository.INSTANCE.getStateByStateId(mContext, workLocation.getStateId());
                stateSpinner.setSelectionByString(eps_state.getStateName());
            }
            et_ZipCode.setText(workLocation.getZipCode());

        }
    }
    //endregion

    //region methods of response API of saveAddress, SaveWorkLocation
    private void saveAddress() {
        try {
            if (workLocation == null) {
                workLocation = new WorkLocation();
            }
            workLocation.setAddress1(et_AddressLine1.getText().toString());
            workLocation.setAddress2(et_AddressLine2.getText().toString());
            workLocation.setCity(et_City.getText().toString());
            // The state is reset first, so a location keeps no old state when no spinner item is
            // selected.
            workLocation.setStateId(0);
            workLocation.setStateCode("");
            if (stateSpinner.getSelectedItemPosition() > -1) {
                workLocation.setStateId(allState.get(stateSpinner.getSelectedItemPosition() - 1).getStateId());
                workLocation.setStateCode(allState.get(stateSpinner.getSelectedItemPosition() - 1).getStateCode());
            }
            // Country values are fixed; the form has no country field.
            workLocation.setCountryCode("US");
            workLocation.setCountryId(289);
            workLocation.setZipCode(et_ZipCode.getText().toString());


            // Set Work Location Formatted Address
            String wlFormattedAddress = et_AddressLine1.getText().toString() + ", ";
            if (!et_AddressLine2.getText().toString().equalsIgnoreCase("")) {
                wlFormattedAddress = wlFormattedAddress + et_AddressLine2.getText().toString() + ", ";
            }
            wlFormattedAddress = wlFormattedAddress + et_City.getText().toString() + ", ";
            wlFormattedAddress = wlFormattedAddress + allState.get(stateSpinner.getSelectedItemPosition() - 1).getStateCode() + ", ";
            wlFormattedAddress = wlFormattedAddress + et_ZipCode.getText().toString() + ", ";
            wlFormattedAddress = wlFormattedAddress + "US";

            etAddress.setText(wlFormattedAddress);
            // The formatted address is shown in etAddress and stored as both location and
            // formatted location, with the location marked as a manual address.
            workLocation.setIsManualAddress(true);
            workLocation.setLocation(etAddress.getText().toString());
            workLocation.setFormattedLocation(etAddress.getText().toString());

            // Save Work Location
            callSaveWorkLocation();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void callSaveWorkLocation() {
        // Without a location or a valid businessId nothing is sent and no progress is shown.
        if (workLocation != null && UtilsClass.isValidString(businessId)) {
            workLocation.setBusinessId(businessId);
            UtilProgress.INSTANCE.showProgress(mContext, progressBar, false);
            SaveWorkLocationRequest saveWorkLocationRequest = new SaveWorkLocationRequest();
            saveWorkLocationRequest.setWorkLocation(workLocation);
            saveWorkLocationRequest.setUserId(userId);
            SaveWorkLocationAddressBook saveWorkLocationAddressBook = new SaveWorkLocationAddressBook();
            saveWorkLocationAddressBook.saveWorkLocationAddressBook(mContext, saveWorkLocationRequest);
            saveWorkLocationAddressBook.setOnResultListener(new SaveWorkLocationAddressBook.OnResultListener() {
                @Override
                public void onResultSuccess(SaveWorkLocationResponse data) {
                    UtilProgress.INSTANCE.hideProgress(mContext, progressBar);
                    // On success the screen leaves for the employee list; on failure it stays, so
                    // the user can correct the form and press Continue again.
                    loadAddressBookEmployeeList();
                }

                @Override
                public void onResultFail(int StatusCode, String Status, String ErrorCode, String ErrorShortDesc) {
                    UtilProgress.INSTANCE.hideProgress(mContext, progressBar);
                    UtilsClass.responseError(mContext, StatusCode, ErrorShortDesc);
                }
            });
        }
    }
    //endregion

    //region methods of Show alert, Validation
    private void isEmployeeHaveInprogressPaystub() {
        UtilProgress.INSTANCE.showProgress(mContext, progressBar, false);
        IsEmployeeHaveInprogressPaystubRequest isEmployeeHaveInprogressPaystubRequest = new IsEmployeeHaveInprogressPaystubRequest();
        isEmployeeHaveInprogressPaystubRequest.setBusinessId(businessId);
        isEmployeeHaveInprogressPaystubRequest.setWorkLocationId(workLocation.getWorkLocationId());
        IsEmployeeHaveInprogressPaystub isEmployeeHaveInprogressPaystub = new IsEmployeeHaveInprogressPaystub();
        isEmployeeHaveInprogressPaystub.setOnResultListener(new IsEmployeeHaveInprogressPaystub.OnResultListener() {
            @Override
            public void onResultSuccess(IsEmployeeHaveInprogressPaystubResponse data) {
                UtilProgress.INSTANCE.hideProgress(mContext, progressBar);
                try {
                    if (data != null && data.getStatus().equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        if (data.getIsInprogressPaystub()) {
                            showAlert();
                        } else {
                            saveAddress();
                        }
                    } else {
                        saveAddress();
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResultFail(int StatusCode, String Status, String ErrorCode, String ErrorShortDesc) {
                UtilProgress.INSTANCE.hideProgress(mContext, progressBar);
                UtilsClass.responseError(mContext, StatusCode, ErrorShortDesc);
            }
        });
        isEmployeeHaveInprogressPaystub.IsEmployeeHaveInprogressPaystub(mContext, isEmployeeHaveInprogressPaystubRequest);
    }

    /**
     * Warns the user before saving an edited location that has an in-progress paystub. The address
     * is saved only through the dialog's single button. Closing the dialog with the back button
     * saves nothing, and tapping outside it does not close it.
     */
    private void showAlert() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_msg);
        double width = mContext.getResources().getDisplayMetrics().widthPixels;
        // The dialog is 85% of the screen width; for example, 1080 px gives (int)(1080 * 0.85) =
        // 918 px.
        int dialogWindowWidth = (int) (width * 0.85);
        Objects.requireNonNull(dialog.getWindow()).setLayout(dialogWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        SpanTextView  edtMessage = dialog.findViewById(R.id.dialogBodyText);
        SpanTextView  tvHeadingAlert = dialog.findViewById(R.id.tvHeadingAlert);
        SpanTextView  btnGotItAlert = dialog.findViewById(R.id.noBtn);

        ImageView  infoImg = dialog.findViewById(R.id.infoImage);
        infoImg.setVisibility(View.GONE);
        tvHeadingAlert.setText(getString(R.string.heads_up));
        edtMessage.setText(getString(R.string.if_you_have_made_any_changes));

        btnGotItAlert.setText(getString(R.string.got_it));

        btnGotItAlert.setOnClickListener(v -> {
            dialog.dismiss();
            saveAddress();
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private boolean isValidInputs() {
        boolean isValidInput = true;
        try {
            if (!UtilsClass.isValidString(et_AddressLine1.getText().toString())) {
                isValidInput = false;
                et_AddressLine1.setError(mContext.getResources().getString(R.string.address1_required));
            }
            if (!UtilsClass.isValidString(et_City.getText().toString())) {
                isValidInput = false;
                et_City.setError(mContext.getResources().getString(R.string.city_required));
            }
            // Position 0 is the "--Select--" placeholder, and a value below 0 means nothing is
            // selected; both fail.
            if (stateSpinner.getSelectedItemPosition() <= 0) {
                isValidInput = false;
                stateSpinner.setError(mContext.getResources().getString(R.string.state_required));
            }
            // A zip code must be present, at least 5 characters long, and accepted by
            // UtilsClass.isValidZipCode.
            if (UtilsClass.isValidString(et_ZipCode.getText().toString())) {
                if (et_ZipCode.getText().length() < 5 || !UtilsClass.isValidZipCode(et_ZipCode.getText().toString())) {
                    isValidInput = false;
                    et_ZipCode.setError(mContext.getResources().getString(R.string.validzip));
                }
            } else {
                isValidInput = false;
                et_ZipCode.setError(mContext.getResources().getString(R.string.zip_code_required));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return isValidInput;
        }

        return isValidInput;
    }
    //endregion

    //region methods Of getGeoCode address, initialization, onActivityResult

    private void googleAddressEtOnItemClickListenerNew(String placeId) {
        new GetGeoCodedAddress().getGeoCodedAddress(mContext, placeId, new GetGeoCodedAddress.GeoCodedInterface() {
            @Override
            public void onResultSuccess(HashMap<String, String> geoCodedAddressMap) {
                try {
                    clearAllAddressDetails();
                    if (geoCodedAddressMap != null && geoCodedAddressMap.size() > 0) {
                        if (geoCodedAddressMap.containsKey("Address1")) {
                            et_AddressLine1.setText(geoCodedAddressMap.get("Address1"));
                        }
                        if (geoCodedAddressMap.containsKey("Address2")) {
                            et_AddressLine2.setText(geoCodedAddressMap.get("Address2"));
                        }
                        if (geoCodedAddressMap.containsKey("City")) {
                            et_City.setText(geoCodedAddressMap.get("City"));
                        }
                        if (geoCodedAddressMap.containsKey("ZipCode")) {
                            et_ZipCode.setText(geoCodedAddressMap.get("ZipCode"));
                        }
                        if (geoCodedAddressMap.containsKey("State")) {
                            // An exact name match is selected and ends the loop. Otherwise names
                            // are matched by substring, and the last such match is the one selected.
                            for (int i = 0; i < StateNameList.size(); i++) {
                                if (StateNameList.get(i).equals(geoCodedAddressMap.get("State"))) {
                                    stateSpinner.setSelection(i);
                                    break;
                                }
                                if (StateNameList.get(i).contains(Objects.requireNonNull(geoCodedAddressMap.get("State")))){
                                    stateSpinner.setSelection(i);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResultFail(String error) {
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void initialization() {
        progressBar = mainView.findViewById(R.id.progressBar);
        tvCancel = mainView.findViewById(R.id.tvCancel);
        tvHeader = mainView.findViewById(R.id.tvHeader);
        img_Address = mainView.findViewById(R.id.img_Address);
        tvSubHeader = mainView.findViewById(R.id.tvSubHeader);
        tvContinue = mainView.findViewById(R.id.tvContinue);
        tvContinue.setText(mContext.getResources().getString(R.string.continue_label));
        etAddress = mainView.findViewById(R.id.etAddress);
        etAddress.setTypeface(Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.Regular)));

        flOrLayout = mainView.findViewById(R.id.flOrLayout);
        et_AddressLine1 = mainView.findViewById(R.id.et_AddressLine1);
        et_AddressLine2 = mainView.findViewById(R.id.et_AddressLine2);
        et_City = mainView.findViewById(R.id.et_City);
        stateSpinner = mainView.findViewById(R.id.stateSpinner);
        et_ZipCode = mainView.findViewById(R.id.et_ZipCode);
        // The zip field cannot be pasted into, and it is set up by
        // UtilsClass.checkEditTextZipCode.
        UtilsClass.disableCopyPaste(et_ZipCode);
        UtilsClass.checkEditTextZipCode(et_ZipCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstants.GOOGLE_ADDRESS_REQUEST) {
            try {
                if (data != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        Place place = Autocomplete.getPlaceFromIntent(data);
                        etAddress.setText(place.getAddress());
                        googleAddressEtOnItemClickListenerNew(place.getId());
                    } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                        Status status = Autocomplete.getStatusFromIntent(data);
                        Toast.makeText(mContext, status.toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    //endregion

}
