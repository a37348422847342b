package com.pelmerex.se123paystubs.utils.ProgressDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinning progress indicator in a transparent, non-cancelable dialog, shown over the screen
 * while a request runs. UtilProgress shows and hides it. The dialog is made on the first
 * showProgress, so a MaterialProgress built with a null context does nothing.
 */
public class MaterialProgress {

    private final Context context;
    private Dialog dialog;

    public MaterialProgress(Context context) {
        this.context = context;
    }

    public void showProgress() {
        if (context == null) {
            return;
        }
        try {
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(new ProgressBar(context));
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.setCancelable(false);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgress() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
