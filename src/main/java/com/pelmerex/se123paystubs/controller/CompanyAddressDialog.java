/*
 * Shows a full-screen dialog where the user enters a company's work address, either typed into
 * separate line, city, state and zip fields or picked through the Places autocomplete flow. Setup
 * runs once in onCreate: the views are bound, the state spinner is filled from StateRepository
 * with a placeholder first, and any given WorkLocation is copied into the fields. Tapping the
 * address box asks the listener to start the picker. The fragment hands the result back, and the
 * chosen place id is geocoded into the fields. Continue validates the input, writes the fields
 * into the WorkLocation (creating one if absent), passes it to the listener and dismisses.
 */
package com.pelmerex.se123paystubs.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.core.WorkLocation;
import com.pelmerex.se123paystubs.core.eps_State;
import com.pelmerex.se123paystubs.repository.StateRepository;
import com.pelmerex.se123paystubs.utils.UtilsClass;
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView;
import com.pelmerex.se123paystubs.webservices.service_classes.GetGeoCodedAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CompanyAddressDialog extends Dialog {
    /**
     * The result handler registered in initialization acts only on results carrying this request
     * code; results with any other code are ignored.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE = 2303;

    private Context mContext;
    private AddCompanyFragment addCompanyFragment;
    private ClickListeners clickListeners;
    /**
     * Index i here matches spinner position i + 1, because StateNameList puts the placeholder at
     * position 0.
     */
    private List<eps_State> allState = new ArrayList<>();
    private ArrayList<String> StateNameList;
    /**
     * Null for a new address. When one is given, its fields are prefilled, and the same object is
     * updated and passed back on save.
     */
    private WorkLocation workLocation;
    private SpanTextView tvCancel, tvHeader, tvSubHeader, tvContinue;
    private ImageView img_Address;
    private AutoCompleteTextView etAddress;
    private SpanEditText et_AddressLine1, et_AddressLine2;
    private SpanEditText et_City, et_ZipCode;
    private CustomSpinner stateSpinner;
    private FrameLayout flOrLayout;

    public CompanyAddressDialog(AddCompanyFragment addCompanyFragment, WorkLocation workLocation, ClickListeners clickListeners) {
        // The fragment must already have a context: requireNonNull throws before the dialog is
        // built if getContext returns null.
        super(Objects.requireNonNull(addCompanyFragment.getContext()));
        mContext = addCompanyFragment.getContext();
        this.clickListeners = clickListeners;
        this.addCompanyFragment = addCompanyFragment;
        this.workLocation = workLocation;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_add_work_location);
        UtilsClass.setFullScreenWindow(getWindow());
        setUpScreen();
    }

    /**
     * initialization must run first because every later step uses the bound views. getStateList
     * must come before PreFill so the spinner has names to select the saved state by.
     */
    private void setUpScreen() {
        initialization();
        getValues();
        getStateList();
        PreFill();
        setOnClick();
    }

    private void getStateList() {
        StateNameList = new ArrayList<>();
        allState = StateRepository.INSTANCE.getAllState(mContext);
        // The placeholder takes position 0, so the state at allState index 2 appears at spinner
        // position 3.
        StateNameList.add(0, "--Select--");
        for (int i = 0; i < allState.size(); i++) {
            StateNameList.add(allState.get(i).getStateName());
        }
        stateSpinner.setAdapter(StateNameList);
        stateSpinner.setfloatingLabel(mContext.getResources().getString(R.string.state_mandatory));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void getValues() {
        img_Address.setImageDrawable(mContext.getResources().getDrawable(R.drawable.company_address));
        tvHeader.setText(mContext.getResources().getString(R.string.company_address_header));
        tvSubHeader.setText(mContext.getResources().getString(R.string.add_work_location_content));
    }

    private void setOnClick() {
        tvCancel.setOnClickListener(view -> dismiss());

        tvContinue.setOnClickListener(view -> {
            // The click guard is checked first, and && short-circuits, so validation and saving
            // only happen for a click the guard accepts.
            if (UtilsClass.continuousClickCheck(view) && isValidInputs()) {
                saveAddress();
            }
        });

        // The dialog never launches the picker itself. The listener does, and the result comes
        // back through the callback registered in initialization.
        etAddress.setOnClickListener(view -> clickListeners.onStartActivityForResult());

    }

    /**
     * Called before geocoded values are applied, so a field whose key is missing from the map ends
     * up empty instead of keeping its old text.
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
            flOrLayout.setVisibility(View.GONE);
            etAddress.setText(workLocation.getLocation());
            et_AddressLine1.setText(workLocation.getAddress1());
            et_AddressLine2.setText(workLocation.getAddress2());
            et_City.setText(workLocation.getCity());
            // A state id of zero or less means no state was stored, so the spinner keeps its
            // current selection.
            if (workLocation.getStateId() > 0) {
                eps_State stateById = StateRepository.INSTANCE.getStateByStateId(mContext, workLocation.getStateId());
                stateSpinner.setSelectionByString(stateById.getStateName());
            }
            et_ZipCode.setText(workLocation.getZipCode());
        }
    }

    /**
     * Reached only after isValidInputs passed, so the spinner position is at least 1 and position
     * - 1 is a valid allState index.
     */
    private void saveAddress() {
        try {
            if (workLocation == null) {
                workLocation = new WorkLocation();
            }
            //fill the address details
            workLocation.setAddress1(et_AddressLine1.getText().toString());
            workLocation.setAddress2(et_AddressLine2.getText().toString());
            workLocation.setCity(et_City.getText().toString());
            // The state id and code are reset before being set from the selection. For example,
            // spinner position 3 reads allState index 2.
            workLocation.setStateId(0);
            workLocation.setStateCode("");
            if (stateSpinner.getSelectedItemPosition() > -1) {
                workLocation.setStateId(allState.get(stateSpinner.getSelectedItemPosition() - 1).getStateId());
                workLocation.setStateCode(allState.get(stateSpinner.getSelectedItemPosition() - 1).getStateCode());
            }
            workLocation.setCountryCode("US");
            workLocation.setCountryId(289);
            workLocation.setZipCode(et_ZipCode.getText().toString());

            //make full address
            String location = et_AddressLine1.getText().toString() + ", ";
            if (!et_AddressLine2.getText().toString().equalsIgnoreCase("")) {
                location += et_AddressLine2.getText().toString() + ", ";
            }
            location += et_City.getText().toString() + ", ";
            location += allState.get(stateSpinner.getSelectedItemPosition() - 1).getStateCode() + ", ";

            location += et_ZipCode.getText().toString() + ", ";
            location += "US";
            // The composed string is written into the address box and then read back from it as
            // the stored location.
            etAddress.setText(location);

            // Every save through this dialog marks the address as manual, including one first
            // filled from the picker.
            workLocation.setIsManualAddress(true);
            workLocation.setLocation(etAddress.getText().toString());
            clickListeners.onSaveCompanyAddress(workLocation);
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Marks every invalid field; the result is cleared before each error is shown
    private boolean isValidInputs() {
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
            // The placeholder (0) and no selection (-1) are rejected.
            if (stateSpinner.getSelectedItemPosition() <= 0) {
                isValid = false;
                stateSpinner.setError(mContext.getResources().getString(R.string.invalid_state));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * Geocodes the picked place id and fills the fields from the returned map using the keys
     * Address1, Address2, City, ZipCode and State.
     */
    private void googleAddressEtOnItemClickListenerNew(String placeId) {

        new GetGeoCodedAddress().getGeoCodedAddress(mContext, placeId, new GetGeoCodedAddress.GeoCodedInterface() {
            @Override
            public void onResultSuccess(HashMap<String, String> addressMap) {
                try {
                    // The fields are cleared even when the map is null or empty, so the user then
                    // sees blank fields.
                    clearAllAddressDetails();
                    if (addressMap != null && addressMap.size() > 0) {
                        if (addressMap.containsKey("Address1")) {
                            et_AddressLine1.setText(addressMap.get("Address1"));
                        }
                        if (addressMap.containsKey("Address2")) {
                            et_AddressLine2.setText(addressMap.get("Address2"));
                        }
                        if (addressMap.containsKey("City")) {
                            et_City.setText(addressMap.get("City"));
                        }
                        if (addressMap.containsKey("ZipCode")) {
                            et_ZipCode.setText(addressMap.get("ZipCode"));
                        }
                        if (addressMap.containsKey("State")) {
                            // An exact name match wins and ends the loop. Otherwise the last name
                            // containing the state text wins; that match is a substring test and
                            // includes the placeholder at index 0.
                            for (int i = 0; i < StateNameList.size(); i++) {
                                if (StateNameList.get(i).equals(addressMap.get("State"))) {
                                    stateSpinner.setSelection(i);
                                    break;
                                }
                                if (StateNameList.get(i).contains(Objects.requireNonNull(addressMap.get("State")))) {
                                    stateSpinner.setSelection(i);
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResultFail(String error) {
                // On failure only the message is shown, and the fields keep their previous
                // contents.
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initialization() {
        tvCancel = findViewById(R.id.tvCancel);
        tvHeader = findViewById(R.id.tvHeader);
        img_Address = findViewById(R.id.img_Address);
        tvSubHeader = findViewById(R.id.tvSubHeader);
        tvContinue = findViewById(R.id.tvContinue);
        tvContinue.setText(mContext.getResources().getString(R.string.continue_label));

        //Company Address
        etAddress = findViewById(R.id.etAddress);
        // The typeface is loaded from an asset path that a string resource names.
        etAddress.setTypeface(Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.Regular)));
        flOrLayout = findViewById(R.id.flOrLayout);
        et_AddressLine1 = findViewById(R.id.et_AddressLine1);
        et_AddressLine2 = findViewById(R.id.et_AddressLine2);

        et_City = findViewById(R.id.et_City);
        stateSpinner = findViewById(R.id.stateSpinner);
        et_ZipCode = findViewById(R.id.et_ZipCode);
        // The zip field blocks copy and paste and gets the shared zip-code input handling from
        // UtilsClass.
        UtilsClass.disableCopyPaste(et_ZipCode);
        UtilsClass.checkEditTextZipCode(et_ZipCode);

        // The fragment forwards its activity results to this handler. On success, the place's
        // address appears in the box at once, and the geocoding call then fills the separate
        // fields.
        addCompanyFragment.getOnActivityResult((requestCode, resultCode, data) -> {
            if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Implemented by the caller: one method starts the place picker, and the other receives the
     * saved WorkLocation before the dialog dismisses.
     */
    public interface ClickListeners {
        void onStartActivityForResult();

        void onSaveCompanyAddress(WorkLocation workLocation);

    }

}
