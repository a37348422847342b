/*
 * Displays the device's current date, time and time zone, with a button that opens the system date
 * settings and closes this screen. onCreate applies the font scale before inflating the layout. It
 * then binds the views, fills in the date and attaches the listener, in that order, because the
 * later steps use the views found first.
 */
package com.pelmerex.se123paystubs.controller;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.utils.UtilsClass;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class InaccurateDateActivity extends AppCompatActivity {

    /*===========================================WIDGET========================================*/
    private SpanTextView currentDateAndTime, adjustDateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UtilsClass.adjustFontScale(this, getResources().getConfiguration());
        setContentView(R.layout.activity_date_inaccurate);

        initialization();
        setDateValues();
        onClickListeners();
    }

    private void setDateValues() {

        // Month/day/year, 12-hour time with an AM/PM marker, and the short zone name.
        // Locale.ENGLISH keeps the marker and zone text in English whatever the device language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a z", Locale.ENGLISH);
        Date today = new Date();
        currentDateAndTime.setText(simpleDateFormat.format(today));

    }

    private void onClickListeners() {

        adjustDateButton.setOnClickListener(v -> {

            Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
            startActivity(intent);
            // The screen closes as settings open, so backing out of settings returns to whatever
            // was beneath it.
            finish();
        });
    }

    private void initialization() {

        currentDateAndTime = findViewById(R.id.currentDateAndTime);
        adjustDateButton = findViewById(R.id.adjustDateButton);

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
