/*
 * Shows a non-cancelable update prompt over the hosting activity. Pressing its only button
 * finishes that activity and opens the app's store listing. forceUpdate keeps the dialog it builds
 * in the dialog field, so a later call while it is on screen returns early, and isShow and dismiss
 * act on that same instance. The context is cast to Activity in several places, so it must be one.
 */
package com.pelmerex.se123paystubs.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.pelmerex.se123paystubs.R;

public class ForceUpdateDialog {

    private Context mContext;
    /**
     * Null until forceUpdate first gets past its guards. Each such call replaces it with a newly
     * built dialog.
     */
    private AlertDialog dialog;


    public ForceUpdateDialog(Context mContext) {
        this.mContext = mContext;
    }


    public void forceUpdate() {
        Activity activity = ((Activity) mContext);

        // Showing a dialog on a finishing or destroyed activity fails, so the call returns before
        // building anything.
        boolean isActivityFinishOrDestroyed = activity.isFinishing() || activity.isDestroyed();

        if (isActivityFinishOrDestroyed) {
            return;
        }

        // Stops repeated calls from stacking a second prompt on top of one that is already
        // visible.
        if (dialog != null && dialog.isShowing()) {
            return;
        }


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        // Back press and outside taps can't close it, so the update button is the only way out.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle("Update the 123PayStubs App");


        alertDialogBuilder.setMessage("You're using an older version of 123PayStubs.\n\nPlease update to the latest version to continue using 123PayStubs without any issues.\n");
        // The activity is finished and the dialog closed first, then updateApplication starts the
        // store intent from mContext.
        alertDialogBuilder.setPositiveButton("Update 123PayStubs", (dialog, which) -> {
            ((Activity) mContext).finish();
            dialog.dismiss();
            updateApplication();
        });


        dialog = alertDialogBuilder.create();

        // Buttons only exist once the dialog is shown, so styling runs in the show listener rather
        // than right after create.
        dialog.setOnShowListener(dialog -> {
            Button negativeButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
            Button positiveButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);

            positiveButton.setAllCaps(false);
            negativeButton.setAllCaps(false);

            negativeButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey));
            positiveButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.appTheme));
            negativeButton.setTextColor(ContextCompat.getColor(mContext, R.color.Black));
            positiveButton.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            // Each button gets weight 1 and full width. The cast assumes the button bar lays its
            // buttons out in a LinearLayout.
            LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
            positiveButtonLL.weight = 1;
            positiveButtonLL.width = LinearLayout.LayoutParams.MATCH_PARENT;

            LinearLayout.LayoutParams negativeButtonLL = (LinearLayout.LayoutParams) negativeButton.getLayoutParams();
            negativeButtonLL.weight = 1;
            negativeButtonLL.width = LinearLayout.LayoutParams.MATCH_PARENT;

            positiveButton.setLayoutParams(positiveButtonLL);
            negativeButton.setLayoutParams(negativeButtonLL);

            negativeButton.invalidate();
            positiveButton.invalidate();
        });

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Opens the store app through a market URI built from this app's package name. If no activity
     * handles that URI, it tries the store's web page for a fixed package id. If that also throws,
     * it shows a short toast.
     */
    private void updateApplication() {

        try {
            String mUrl = mContext.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mUrl));
            mContext.startActivity(intent);
            ((Activity) mContext).finish();
        } catch (ActivityNotFoundException anfe) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.pelmerex.se123paystubs"));
                mContext.startActivity(intent);
            } catch (Exception e3) {
                Toast.makeText(mContext, "Sorry, we are unable to find the app.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * False before forceUpdate has built a dialog, and whenever the stored dialog is hidden.
     */
    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
