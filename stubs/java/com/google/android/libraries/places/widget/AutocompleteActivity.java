/*
 * Stand-in for Google Places (places): the autocomplete screen, a small Activity with one EditText
 * (android.R.id.edit) and a button (android.R.id.button1). It suggests nothing: the address the
 * user types, "street, city, ST 12345, country", becomes the place. Done (the button or the
 * keyboard's done action) returns RESULT_OK with that place; an empty field returns RESULT_ERROR
 * with a Status; Back returns RESULT_CANCELED. Declare it in the app's manifest.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = RESULT_FIRST_USER + 1;

    private EditText addressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String country = getIntent().getStringExtra(Autocomplete.EXTRA_COUNTRY);

        addressText = new EditText(this);
        addressText.setId(android.R.id.edit);
        addressText.setSingleLine(true);
        addressText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addressText.setHint("Street, City, ST 12345" + (country != null ? ", " + country : ""));
        addressText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                done();
                return true;
            }
            return false;
        });

        Button doneButton = new Button(this);
        doneButton.setId(android.R.id.button1);
        doneButton.setText(android.R.string.ok);
        doneButton.setOnClickListener(v -> done());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(addressText);
        layout.addView(doneButton);
        setContentView(layout);
    }

    private void done() {
        String address = addressText.getText().toString().trim();
        Intent data = new Intent();
        if (address.isEmpty()) {
            data.putExtra(Autocomplete.EXTRA_STATUS, new Status(CommonStatusCodes.ERROR, "No address was entered."));
            setResult(RESULT_ERROR, data);
        } else {
            data.putExtra(Autocomplete.EXTRA_ADDRESS, address);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
