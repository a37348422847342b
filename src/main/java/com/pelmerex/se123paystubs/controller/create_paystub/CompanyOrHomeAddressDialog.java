/*
 * Shows a dialog that collects one postal address, either a company address or an employee's home
 * address, and returns it to its host through ClickListeners. FieldHint picks the mode: "company"
 * fills eps_CompanyInfo; any other value fills eps_EmployeeInfo and shows a foreign-address
 * checkbox that swaps the US state and zip fields for free-text state, postal code and country.
 * Tapping the autocomplete field asks the host to start the places screen. The host fragment then
 * passes the result back to a callback registered at setup, and a geocode lookup fills the manual
 * fields. Continue validates the visible fields, writes them into the model with a composed
 * one-line address, calls the matching save callback and dismisses.
 */
package com.pelmerex.se123paystubs.controller.create_paystub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.core.eps_CompanyInfo;
import com.pelmerex.se123paystubs.core.eps_Country;
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo;
import com.pelmerex.se123paystubs.core.eps_State;
import com.pelmerex.se123paystubs.repository.CountryRepository;
import com.pelmerex.se123paystubs.repository.StateRepository;
import com.pelmerex.se123paystubs.utils.AppConstants;
import com.pelmerex.se123paystubs.utils.UtilsClass;
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView;
import com.pelmerex.se123paystubs.webservices.service_classes.GetGeoCodedAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A full-screen dialog whose views are bound in onCreate, so every view field below is null until
 * the dialog is shown.
 */
public class CompanyOrHomeAddressDialog extends Dialog {
    private Context mContext;
    /**
     * Compared case-insensitively. "company" selects company mode, and PreFill only restores
     * employee data for "home" or "contractor_home". In getValues and saveAddress, any value other
     * than "company" takes the employee path.
     */
    private String FieldHint;
    private eps_EmployeeInfo epsEmployeeInfo;
    private eps_CompanyInfo epsCompanyInfo;
    private ClickListeners clickListeners;
    private PersonalDetailsFragment personalDetailsFragment;

    /**
     * Either model may be null. saveAddress creates a new one before writing, so callbacks always
     * receive a non-null object. FieldHint and personalDetailsFragment are dereferenced during
     * setup without null checks.
     */
    public CompanyOrHomeAddressDialog(PersonalDetailsFragment personalDetailsFragment, Context mContext, eps_CompanyInfo epsCompanyInfo, eps_EmployeeInfo epsEmployeeInfo, String FieldHint, ClickListeners clickListeners) {
        super(mContext);
        this.mContext = mContext;
        this.FieldHint = FieldHint;
        this.epsEmployeeInfo = epsEmployeeInfo;
        this.epsCompanyInfo = epsCompanyInfo;
        this.clickListeners = clickListeners;
        this.personalDetailsFragment = personalDetailsFragment;
    }

    private SpanTextView tvCancel;
    private SpanTextView tvHeader;
    private ImageView img_Address;
    private SpanTextView tvSubHeader;
    private SpanTextView tvContinue;
    private AutoCompleteTextView etAddress;
    private FrameLayout flOrLayout;
    private CheckBox chkForeignAddress;
    private SpanEditText et_AddressLine1;
    private SpanEditText et_AddressLine2;
    private SpanEditText et_City;
    private CustomSpinner stateSpinner;
    private SpanSpinner countrySpinner;
    private SpanEditText et_State;
    private SpanEditText et_PostalCode;
    private SpanEditText et_ZipCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before setUpScreen, because initialization looks up every view by
        // id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_address);
        UtilsClass.setFullScreenWindow(getWindow());
        setUpScreen();
    }

    /**
     * Order matters. The views must be bound before anything touches them, and both spinner
     * adapters must be loaded before PreFill selects items by text. The checkbox listener is
     * attached before PreFill so that checking the foreign box there also switches the visible
     * fields.
     */
    private void setUpScreen() {
        initialization();
        getValues();
        getCountryList();
        getStateList();
        setOnClick();
        PreFill();
    }

    /**
     * Restores a saved address into the fields. The company branch runs only when a company model
     * exists. The employee branch restores either the foreign set (free-text state, postal code,
     * country) or the domestic set (autocomplete text, state, zip), then the shared lines and
     * city.
     */
    private void PreFill() {
        if (FieldHint.equalsIgnoreCase("company") && epsCompanyInfo != null) {
            flOrLayout.setVisibility(View.GONE);
            chkForeignAddress.setChecked(false);
            etAddress.setText(epsCompanyInfo.getCompanyLocation());
            et_AddressLine1.setText(epsCompanyInfo.getAddress1());
            et_AddressLine2.setText(epsCompanyInfo.getAddress2());
            et_City.setText(epsCompanyInfo.getCity());
            // A state id of 0 is what saveAddress writes when no US state applies, so only
            // positive ids are looked up.
            if (epsCompanyInfo.getStateId() != null && epsCompanyInfo.getStateId() > 0) {
                eps_State eps_state = StateRepository.INSTANCE.getStateByStateId(this.mContext, epsCompanyInfo.getStateId());
                if (eps_state != null && eps_state.getStateName() != null)
                    stateSpinner.setSelectionByString(eps_state.getStateName());
            }
            et_ZipCode.setText(epsCompanyInfo.getZipCode());
        } else if (FieldHint.equalsIgnoreCase("home") || FieldHint.equalsIgnoreCase("contractor_home")) {
            if (epsEmployeeInfo != null) {
                if (epsEmployeeInfo.getIsForeignAddress() != null && epsEmployeeInfo.getIsForeignAddress() == true) {
                    chkForeignAddress.setChecked(true);
                    et_State.setText(epsEmployeeInfo.getState());
                    et_PostalCode.setText(epsEmployeeInfo.getPostalCode());
                    if (epsEmployeeInfo.getCountryId() != null && epsEmployeeInfo.getCountryId() > 0) {

                        eps_Country eps_country = CountryRepository.INSTANCE.getCountryByCountryId(this.mContext, epsEmployeeInfo.getCountryId());
                        // The text has to match the "Name(Code)" form built in getCountryList. For
                        // example, a name "Canada" with code "CA" selects the item "Canada(CA)".
                        countrySpinner.setSelectionByString(eps_country.getCountryName() + "(" + eps_country.getCountryCode() + ")");
                    }
                } else {
                    chkForeignAddress.setChecked(false);
                    etAddress.setText(epsEmployeeInfo.getHomeLocation());
                    if (epsEmployeeInfo.getStateId() != null && epsEmployeeInfo.getStateId() > 0) {
                        eps_State eps_state = StateRepository.INSTANCE.getStateByStateId(this.mContext, epsEmployeeInfo.getStateId());
                        if (eps_state != null && eps_state.getStateName() != null)
                            stateSpinner.setSelectionByString(eps_state.getStateName());
                    }
                    et_ZipCode.setText(epsEmployeeInfo.getZipCode());
                }
                // Address lines and city belong to both the foreign and domestic layouts, so they
                // are restored outside the inner branch.
                et_AddressLine1.setText(epsEmployeeInfo.getAddress1());
                et_AddressLine2.setText(epsEmployeeInfo.getAddress2());
                et_City.setText(epsEmployeeInfo.getCity());
            }
        }
    }

    /**
     * Holds the spinner labels. Index 0 is a placeholder, so spinner position p refers to
     * allState.get(p - 1). For example, position 3 maps to allState.get(2).
     */
    private ArrayList<String> StateNameList;

    /**
     * Rebuilds allState and the labels together so their order stays aligned. It also sets the
     * spinner's floating label to the mandatory-state text.
     */
    private void getStateList() {
        StateNameList = new ArrayList<String>();
        allState = StateRepository.getAllState(this.mContext);
        StateNameList.add(0, "--Select--");
        for (int i = 0; i < allState.size(); i++) {
            StateNameList.add(allState.get(i).getStateName());
        }
        stateSpinner.setAdapter(StateNameList);

        stateSpinner.setfloatingLabel(mContext.getResources().getString(R.string.state_mandatory));

    }

    /**
     * Unlike the state list there is no placeholder here, so a country spinner position is used
     * directly as an index into allCountry.
     */
    private ArrayList<String> CountryNameList;
    private List<eps_Country> allCountry = new ArrayList<>();

    /**
     * Each label is the country name with its code in parentheses. PreFill relies on this format
     * to find the saved country.
     */
    private void getCountryList() {
        CountryNameList = new ArrayList<String>();
        allCountry = CountryRepository.INSTANCE.getAllCountry(this.mContext);
        for (int i = 0; i < allCountry.size(); i++) {
            CountryNameList.add(allCountry.get(i).getCountryName() + "(" + allCountry.get(i).getCountryCode() + ")");
        }
        countrySpinner.setAdapter(CountryNameList);
    }

    /**
     * Sets the header, subheader and image for the mode. Company mode hides the foreign checkbox,
     * so a company address can only be entered in the domestic layout.
     */
    private void getValues() {
        if (FieldHint.equalsIgnoreCase("company")) {
            img_Address.setImageDrawable(mContext.getResources().getDrawable(R.drawable.company_address));
            tvHeader.setText(mContext.getResources().getString(R.string.company_address_header));
            tvSubHeader.setText(mContext.getResources().getString(R.string.add_work_location_content));
            chkForeignAddress.setVisibility(View.GONE);
        } else {
            tvHeader.setText(mContext.getResources().getString(R.string.home_address_header));
            img_Address.setImageDrawable(mContext.getResources().getDrawable(R.drawable.home_address));
            tvSubHeader.setText(mContext.getResources().getString(R.string.add_home_location_here));
            chkForeignAddress.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Swaps between two field sets: US state spinner and zip, or free-text state, country spinner
     * and postal code. The autocomplete field is only usable for domestic addresses. isValidInputs
     * and saveAddress read the same checkbox to decide which set to check and store.
     */
    private void setForeignAddressEnableOrDisable(boolean isForeignAddress) {
        if (isForeignAddress) {

            etAddress.setEnabled(false);
            et_ZipCode.setEnabled(false);
            stateSpinner.setEnabled(false);
            et_ZipCode.setVisibility(View.GONE);
            stateSpinner.setVisibility(View.GONE);
            et_State.setEnabled(true);
            countrySpinner.setEnable(true);
            et_PostalCode.setEnabled(true);
            et_State.setVisibility(View.VISIBLE);
            countrySpinner.setVisibility(View.VISIBLE);
            et_PostalCode.setVisibility(View.VISIBLE);
        } else {
            etAddress.setEnabled(true);
            et_ZipCode.setEnabled(true);
            stateSpinner.setEnabled(true);
            et_ZipCode.setVisibility(View.VISIBLE);
            stateSpinner.setVisibility(View.VISIBLE);
            et_State.setEnabled(false);
            countrySpinner.setEnable(false);
            et_PostalCode.setEnabled(false);
            et_State.setVisibility(View.GONE);
            countrySpinner.setVisibility(View.GONE);
            et_PostalCode.setVisibility(View.GONE);
        }
    }

    /**
     * Filled by getStateList in the same order as StateNameList minus its placeholder.
     */
    private List<eps_State> allState = new ArrayList<>();

    /**
     * Continue saves only when UtilsClass.continuousClickCheck accepts the click and every visible
     * field is valid. Tapping the autocomplete field never opens anything itself; it leaves it to
     * the host to start the places screen.
     */
    private void setOnClick() {
        tvCancel.setOnClickListener(view -> dismiss());

        chkForeignAddress.setOnCheckedChangeListener((compoundButton, b) -> {
            setForeignAddressEnableOrDisable(b);
        });

        tvContinue.setOnClickListener(view -> {
                    if (UtilsClass.continuousClickCheck(view)) {
                        if (isValidInputs()) {
                            saveAddress();
                        }
                    }
                }
        );

        etAddress.setOnClickListener(view -> {
            clickListeners.onStartActivityForResult();
        });
    }

    /**
     * Runs before a geocoded place is applied, so values from an earlier choice are not left in
     * fields the new result does not supply.
     */
    private void clearAllAddressDetails() {
        et_AddressLine1.setText("");
        et_AddressLine2.setText("");
        et_City.setText("");
        et_State.setText("");
        et_ZipCode.setText("");
        et_PostalCode.setText("");
        stateSpinner.setText("");
        countrySpinner.setSelectionByString("");
    }

    /**
     * Assumes isValidInputs has passed. The state lookups subtract one for the placeholder and
     * would fail at position 0. Fields outside the chosen layout are overwritten with empty
     * values, so a switch between foreign and domestic does not keep stale data.
     */
    private void saveAddress() {
        if (FieldHint.equalsIgnoreCase("company")) {
            if (epsCompanyInfo == null) {
                epsCompanyInfo = new eps_CompanyInfo();
            }
            epsCompanyInfo.setAddress1(et_AddressLine1.getText().toString());
            epsCompanyInfo.setAddress2(et_AddressLine2.getText().toString());
            epsCompanyInfo.setCity(et_City.getText().toString());
            epsCompanyInfo.setStateId(0);
            epsCompanyInfo.setStateCode(" ");
            epsCompanyInfo.setStateId(allState.get(stateSpinner.getSelectedItemPosition() - 1).getStateId());
            epsCompanyInfo.setStateCode(allState.get(stateSpinner.getSelectedItemPosition() - 1).getStateCode());
            // Company addresses are always stored as US, with the same country id the domestic
            // home branch writes.
            epsCompanyInfo.setCountryCode("US");
            epsCompanyInfo.setCountryId(289);
            epsCompanyInfo.setZipCode(et_ZipCode.getText().toString());

            // Builds a comma-separated line and skips an empty second line. For example, "12 Main
            // St", "", "Springfield", state code "IL" and zip "62701" give "12 Main St,
            // Springfield, IL, 62701, US".
            String CompleteAddress = "";
            CompleteAddress = et_AddressLine1.getText().toString() + ", ";
            if (!et_AddressLine2.getText().toString().equalsIgnoreCase("")) {
                CompleteAddress = CompleteAddress + et_AddressLine2.getText().toString() + ", ";
            }
            CompleteAddress = CompleteAddress + et_City.getText().toString() + ", ";
            CompleteAddress = CompleteAddress + allState.get(stateSpinner.getSelectedItemPosition() - 1).getStateCode() + ", ";
            CompleteAddress = CompleteAddress + et_ZipCode.getText().toString() + ", ";
            CompleteAddress = CompleteAddress + "US";
            etAddress.setText(CompleteAddress);

            // The composed line replaces any autocomplete text, so the stored location always
            // reflects the manual fields.
            epsCompanyInfo.setIsManualCompanyAddress(true);
            epsCompanyInfo.setCompanyLocation(etAddress.getText().toString());
            clickListeners.onSaveCompanyAddress(epsCompanyInfo);
        } else {
            if (epsEmployeeInfo == null) {
                epsEmployeeInfo = new eps_EmployeeInfo();
            }
            epsEmployeeInfo.setAddress1(et_AddressLine1.getText().toString());
            epsEmployeeInfo.setAddress2(et_AddressLine2.getText().toString());
            epsEmployeeInfo.setCity(et_City.getText().toString());
            if (chkForeignAddress.isChecked() == true) {
                // A foreign address is stored with the manual-home flag false, and its zip, state
                // code and state id are cleared.
                epsEmployeeInfo.setIsManualHomeAddress(false);
                epsEmployeeInfo.setIsForeignAddress(true);
                epsEmployeeInfo.setZipCode("");
                epsEmployeeInfo.setStateCode("");
                epsEmployeeInfo.setStateId(0);
                epsEmployeeInfo.setState(et_State.getText().toString().trim());
                epsEmployeeInfo.setPostalCode(et_PostalCode.getText().toString().trim());
                epsEmployeeInfo.setCountryCode("");
                epsEmployeeInfo.setCountryId(0);

                // The code and id are reset to empty values first and only replaced when a country
                // item is selected.
                if (countrySpinner.getSelectedItemPosition() > -1) {
                    epsEmployeeInfo.setCountryCode(allCountry.get(countrySpinner.getSelectedItemPosition()).getCountryCode());
                    epsEmployeeInfo.setCountryId(allCountry.get(countrySpinner.getSelectedItemPosition()).getCountryId());
                }

                String CompleteAddress = "";
                CompleteAddress = et_AddressLine1.getText().toString() + ", ";
                if (!et_AddressLine2.getText().toString().equalsIgnoreCase("")) {
                    CompleteAddress = CompleteAddress + et_AddressLine2.getText().toString() + ", ";
                }
                CompleteAddress = CompleteAddress + et_City.getText().toString() + ", ";
                CompleteAddress = CompleteAddress + et_State.getText().toString() + ", ";
                CompleteAddress = CompleteAddress + et_PostalCode.getText().toString() + ", ";
                // Foreign lines end with the country name, without its code, where domestic lines
                // end with "US".
                CompleteAddress = CompleteAddress + allCountry.get(countrySpinner.getSelectedItemPosition()).getCountryName();

                etAddress.setText(CompleteAddress);
            } else {
                // A domestic home address stores zip, state id and state code, clears the
                // foreign-only state and postal code, and fixes the country to US.
                epsEmployeeInfo.setIsManualHomeAddress(true);
                epsEmployeeInfo.setIsForeignAddress(false);
                epsEmployeeInfo.setZipCode(et_ZipCode.getText().toString());
                epsEmployeeInfo.setStateCode("");
                epsEmployeeInfo.setStateId(0);
                if (stateSpinner.getSelectedItemPosition() > -1) {
                    epsEmployeeInfo.setStateId(allState.get(stateSpinner.getSelectedItemPosition() - 1).getStateId());
                    epsEmployeeInfo.setStateCode(allState.get(stateSpinner.getSelectedItemPosition() - 1).getStateCode());
                }
                epsEmployeeInfo.setState("");
                epsEmployeeInfo.setPostalCode("");
                epsEmployeeInfo.setCountryCode("US");
                epsEmployeeInfo.setCountryId(289);
                String CompleteAddress = "";
                CompleteAddress = et_AddressLine1.getText().toString() + ", ";
                if (!et_AddressLine2.getText().toString().equalsIgnoreCase("")) {
                    CompleteAddress = CompleteAddress + et_AddressLine2.getText().toString() + ", ";
                }
                CompleteAddress = CompleteAddress + et_City.getText().toString() + ", ";
                CompleteAddress = CompleteAddress + allState.get(stateSpinner.getSelectedItemPosition() - 1).getStateCode() + ", ";
                CompleteAddress = CompleteAddress + et_ZipCode.getText().toString() + ", ";
                CompleteAddress = CompleteAddress + "US";
                etAddress.setText(CompleteAddress);
            }

            epsEmployeeInfo.setHomeLocation(etAddress.getText().toString());
            // Only "home" goes to onSaveHomeAddress. "contractor_home", or any other non-company
            // value, goes to onSaveContractorHomeAddress.
            if (FieldHint.equalsIgnoreCase("home")) {
                clickListeners.onSaveHomeAddress(epsEmployeeInfo);
            } else {
                clickListeners.onSaveContractorHomeAddress(epsEmployeeInfo);
            }
        }

        // Dismisses after the callback in both modes, so the host receives the data before the
        // dialog closes.
        dismiss();
    }

    /**
     * Checks every rule instead of stopping at the first failure, so each invalid field shows its
     * own error at once. If a check throws, the result is whatever was decided before the throw.
     */
    private boolean isValidInputs() {

        boolean isClear = true;
        try {
            if (!UtilsClass.isValidString(et_AddressLine1.getText().toString())) {
                isClear = false;
                et_AddressLine1.setError(mContext.getResources().getString(R.string.address1_required));
            }

            if (!UtilsClass.isValidString(et_City.getText().toString())) {
                isClear = false;
                et_City.setError(mContext.getResources().getString(R.string.city_required));
            }

            if (chkForeignAddress.isChecked() == false) {
                // Position 0 is the "--Select--" placeholder, so only positions above 0 count as a
                // chosen state.
                if (stateSpinner.getSelectedItemPosition() <= 0) {
                    isClear = false;
                    stateSpinner.setError(mContext.getResources().getString(R.string.state_required));
                }

                if (!UtilsClass.isValidString(et_ZipCode.getText().toString())) {
                    isClear = false;
                    et_ZipCode.setError(mContext.getResources().getString(R.string.zip_code_required));
                } else {
                    // A non-empty zip must also have at least 5 characters and pass
                    // UtilsClass.isValidZipCode. For example, "1234" is rejected for length before
                    // the format check.
                    if (!(et_ZipCode.getText().length() >= 5) || !UtilsClass.isValidZipCode(et_ZipCode.getText().toString())) {
                        isClear = false;
                        et_ZipCode.setError(mContext.getResources().getString(R.string.validzip));

                    }
                }
            }
            if (chkForeignAddress.isChecked() == true) {
                if (!UtilsClass.isValidString(et_PostalCode.getText().toString())) {
                    isClear = false;
                    et_PostalCode.setError(mContext.getResources().getString(R.string.postal_code_required));
                } else {
                    // Foreign postal codes are only checked for length, at least 6 characters.
                    // Their content is not checked.
                    if (!(et_PostalCode.getText().length() >= 6)) {
                        isClear = false;
                        et_PostalCode.setError(mContext.getResources().getString(R.string.validpostal));
                    }
                }

                // Position -1 means no country item is selected.
                if (countrySpinner.getSelectedItemPosition() == -1) {
                    isClear = false;
                    countrySpinner.setError(mContext.getResources().getString(R.string.country_required));
                }

                if (!UtilsClass.isValidString(et_State.getText().toString())) {
                    isClear = false;
                    et_State.setError(mContext.getResources().getString(R.string.state_required));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return isClear;


    }

    /**
     * Resolves a place id into address parts through GetGeoCodedAddress and copies each part that
     * is present. Missing keys leave the cleared fields empty.
     */
    private void googleAddressEtOnItemClickListenerNew(String placeId) {
        new GetGeoCodedAddress().getGeoCodedAddress(mContext, placeId, new GetGeoCodedAddress.GeoCodedInterface() {
            @Override
            public void onResultSuccess(HashMap<String, String> hashMap) {
                try {
                    clearAllAddressDetails();
                    // An empty or null map leaves every field blank after the clear above.
                    if (hashMap != null && hashMap.size() > 0) {
                        if (hashMap.containsKey("Address1")) {
                            et_AddressLine1.setText(hashMap.get("Address1"));
                        }
                        if (hashMap.containsKey("Address2")) {
                            et_AddressLine2.setText(hashMap.get("Address2"));
                        }
                        if (hashMap.containsKey("City")) {
                            et_City.setText(hashMap.get("City"));
                        }
                        if (hashMap.containsKey("ZipCode")) {
                            et_ZipCode.setText(hashMap.get("ZipCode"));

                        }
                        if (hashMap.containsKey("State")) {
                            // An exact name match is selected and ends the loop. Otherwise the last
                            // name containing the value wins.
                            for (int i = 0; i < StateNameList.size(); i++) {
                                if (StateNameList.get(i).equals(hashMap.get("State"))) {
                                    stateSpinner.setSelection(i);
                                    break;
                                }
                                if (StateNameList.get(i).contains(hashMap.get("State"))) {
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
            public void onResultFail(String errorString) {
                // The lookup's error text is shown as is, and the fields keep their cleared state.
                Toast.makeText(mContext, errorString, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds every view and attaches input filters. Copy and paste are disabled on both zip and
     * postal code, and the zip field gets the extra setup from checkEditTextZipCode.
     */
    private void initialization() {
        tvCancel = findViewById(R.id.tvCancel);
        tvHeader = findViewById(R.id.tvHeader);
        img_Address = findViewById(R.id.img_Address);
        tvSubHeader = findViewById(R.id.tvSubHeader);
        tvContinue = findViewById(R.id.tvContinue);
        etAddress = findViewById(R.id.etAdd);
        // The typeface path comes from a string resource and is loaded from the app's assets.
        etAddress.setTypeface(Typeface.createFromAsset(this.mContext.getAssets(), this.mContext.getResources().getString(R.string.Regular)));

        flOrLayout = findViewById(R.id.flOrLayout);
        chkForeignAddress = (CheckBox) findViewById(R.id.chkForeignAddress);
        et_AddressLine1 = (SpanEditText) findViewById(R.id.et_AddressLine1);
        et_AddressLine2 = (SpanEditText) findViewById(R.id.et_AddressLine2);
        et_City = (SpanEditText) findViewById(R.id.et_City);

        stateSpinner = (CustomSpinner) findViewById(R.id.stateSpinner);
        countrySpinner = (SpanSpinner) findViewById(R.id.countrySpinner);
        et_State = (SpanEditText) findViewById(R.id.et_State);
        et_PostalCode = (SpanEditText) findViewById(R.id.et_PostalCode);
        et_ZipCode = (SpanEditText) findViewById(R.id.et_ZipCode);
        UtilsClass.disableCopyPaste(et_ZipCode);
        UtilsClass.disableCopyPaste(et_PostalCode);
        UtilsClass.checkEditTextZipCode(et_ZipCode);
        // The host fragment forwards activity results here. Only request code GOOGLE_ADDRESS_REQUEST
        // is handled; all others are ignored.
        personalDetailsFragment.getOnActivityResult((requestCode, resultCode, data) -> {
            // result of the places autocomplete screen
            if (requestCode == AppConstants.GOOGLE_ADDRESS_REQUEST) {
                try {
                    if (data != null) {
                        // Shows the formatted address at once, then starts the geocode lookup that
                        // fills the separate fields.
                        if (resultCode == Activity.RESULT_OK) {
                            Place place = Autocomplete.getPlaceFromIntent(data);
                            etAddress.setText(place.getAddress());
                            googleAddressEtOnItemClickListenerNew(place.getId());
                        } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                            Status status = Autocomplete.getStatusFromIntent(data);
                            Toast.makeText(mContext, status.toString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A null intent for this request code is reported with a generic error
                        // toast.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    /**
     * Implemented by the host. onStartActivityForResult must start the places screen so that its
     * result comes back through the fragment callback registered in initialization. The save
     * methods receive the model passed to the constructor, or a new one when that was null.
     */
    public interface ClickListeners {
        void onSaveCompanyAddress(eps_CompanyInfo epsCompanyInfo);

        void onSaveHomeAddress(eps_EmployeeInfo epsEmployeeInfo);

        void onSaveContractorHomeAddress(eps_EmployeeInfo epsEmployeeInfo);

        void onStartActivityForResult();
    }


}
