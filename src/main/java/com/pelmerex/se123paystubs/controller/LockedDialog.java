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

/**
 * Non-cancelable blocking prompt whose only action sends the user to the store listing. The
 * context must be an Activity, because it is cast when showing and when updating.
 */
public class LockedDialog {

    private Context mContext;
    private AlertDialog dialog;


    public LockedDialog(Context mContext) {
        this.mContext = mContext;
    }


    public void locked() {
        Activity activity = ((Activity) mContext);

        // Skips showing on a finishing or destroyed activity, where adding the dialog window would
        // fail.
        boolean isActivityFinishOrDestroyed = activity.isFinishing() || activity.isDestroyed();

        if (isActivityFinishOrDestroyed) {
            return;
        }


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        // Back and outside taps do nothing, so the user has to take the update action.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle("Update the 123PayStubs App");


        alertDialogBuilder.setMessage("You're using an older version of 123PayStubs.\n\nPlease update to the latest version to continue using 123PayStubs without any issues.\n");
        // The activity finishes first, then the store is opened, so returning does not land on the
        // locked screen.
        alertDialogBuilder.setPositiveButton("Update 123PayStubs", (dialog, which) -> {
            ((Activity) mContext).finish();
            dialog.dismiss();
            updateApplication();
        });


        dialog = alertDialogBuilder.create();

        // getButton() only returns the buttons after show, hence the listener.
        dialog.setOnShowListener(dialog -> {
            Button negativeButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
            Button positiveButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);

            positiveButton.setAllCaps(false);
            negativeButton.setAllCaps(false);

            negativeButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey));
            positiveButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.appTheme));
            negativeButton.setTextColor(ContextCompat.getColor(mContext, R.color.Black));
            positiveButton.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
            // Equal weights with MATCH_PARENT give both buttons half of the row.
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

        // Guards against stacking a second copy when locked() is called again.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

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
     * Stays false before locked() has created the dialog.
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
