/*
 * A modal dialog that shows an optional image, title, body text and up to two buttons, and reports
 * which button was pressed. The constructor only stores the values. onCreate inflates the layout
 * and sizes the window, then setUpScreen looks up the views, fills them and wires the clicks, in
 * that order. Each button click closes the dialog and then calls the OnBtnClick set through
 * setOnBtnClickListener. An explicit cancel() is routed to the "no" handler.
 */
package com.pelmerex.se123paystubs.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelmerex.se123paystubs.R;

public class AlertPopUp extends Dialog{

	private String title;
	private String bodyText;
	private Button noBtn, yesBtn;
	private String noText, yesText;
	private TextView dialogBodyText, alertHeader;
	private Context mContext;
	private OnBtnClick onBtnClick;
	private ImageView alertImage;
	private Drawable drawable;

	public interface OnBtnClick {
		void onYesBtnClick();
		void onNoBtnClick();
	}

	public AlertPopUp(Context context, Drawable drawable, String title, String bodyText, String noText, String yesText) {
		super(context);
		mContext = context;
		this.title = title;
		this.bodyText = bodyText;
		this.noText = noText;
		this.yesText = yesText;
		this.drawable = drawable;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog);
		// The dialog cannot be closed by tapping outside it or by the back key, so it is left only
		// through a button or an explicit cancel() call.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
		// The width is 85% of the screen width in pixels, truncated to an int; for example, a 1080
		// px wide screen gives 918 px.
		double width = displayMetrics.widthPixels * 0.85;
		int dialogWidth = (int) width;
		// getWindow() can return null, so all window styling sits inside this check.
		if (getWindow() != null) {
			getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
			// A transparent window background leaves only the inflated layout's own background
			// visible.
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {

				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.status_bar));
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
			// This sets the enter and exit animation style on the window's current attributes.
			getWindow().getAttributes().windowAnimations = R.style.dialogEnterExitAnimation;
		}
		setUpScreen();
	}

	/**
	 * The order matters: the views must be found before setValues and setOnClick use them.
	 */
	private void setUpScreen() {
		initialization();
		setValues();
		setOnClick();
	}
	/**
	 * The listener may be set before or after show(), because the click lambdas read the field
	 * only when a click happens.
	 */
	public void setOnBtnClickListener(OnBtnClick onBtnClick) {
		this.onBtnClick = onBtnClick;
	}

	private void setOnClick() {
		yesBtn.setOnClickListener(v -> {
			// The action runs only when UtilsClass.continuousClickCheck returns true for the view.
			// The dialog is dismissed before the callback runs, and with no listener set it just
			// closes.
			if(UtilsClass.continuousClickCheck(v)) {
				dismiss();
				if (onBtnClick != null) {
					onBtnClick.onYesBtnClick();
				}
			}
		});

		// Because of setCancelable(false), this runs only for a direct cancel() call. It replays
		// the "no" button's click, including its click check.
		setOnCancelListener(dialog -> noBtn.performClick());

		noBtn.setOnClickListener(v -> {
			if(UtilsClass.continuousClickCheck(v)) {
				dismiss();
				if (onBtnClick != null) {
					onBtnClick.onNoBtnClick();
				}
			}
		});
	}

	private void initialization() {
		alertImage = findViewById(R.id.alertImage);
		dialogBodyText = findViewById(R.id.dialogBodyText);
		noBtn = findViewById(R.id.noBtn);
		yesBtn = findViewById(R.id.yesBtn);
		alertHeader = findViewById(R.id.alertHeader);
	}

	/**
	 * Each button gets its text when UtilsClass.isValidString accepts it and is hidden otherwise.
	 * The header, body and image are also made VISIBLE explicitly when shown.
	 */
	private void setValues() {
		if (UtilsClass.isValidString(noText))
			noBtn.setText(noText);
		else
			noBtn.setVisibility(View.GONE);
		if (UtilsClass.isValidString(yesText))
			yesBtn.setText(yesText);
		else
			yesBtn.setVisibility(View.GONE);

		if (UtilsClass.isValidString(title)) {
			alertHeader.setVisibility(View.VISIBLE);
			alertHeader.setText(title);
		} else
			alertHeader.setVisibility(View.GONE);

		if (UtilsClass.isValidString(bodyText)) {
			dialogBodyText.setVisibility(View.VISIBLE);
			dialogBodyText.setText(bodyText);
		} else
			dialogBodyText.setVisibility(View.GONE);

		if (drawable != null) {
			alertImage.setVisibility(View.VISIBLE);
			alertImage.setImageDrawable(drawable);
		} else
			alertImage.setVisibility(View.GONE);
	}
}
