/*
 * Opens an existing local PDF in another app. viewPdf turns the file into a content URI through
 * the app's FileProvider, wraps a view intent in a chooser and passes it to openIntent, which
 * starts it and only prints any failure.
 */
package com.pelmerex.se123paystubs.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.pelmerex.se123paystubs.R;

import java.io.File;

public class PdfView {

    private void openIntent(@Nullable Context context, @NonNull Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public  void viewPdf(@Nullable Context context, @NonNull File filePath) {

        // A null context or a missing file ends the call silently, and the user sees nothing.
        if (context == null || !filePath.exists()) {
            return;
        }

        Intent target = new Intent(Intent.ACTION_VIEW);
        target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        try {
            // getUriForFile throws if the file lies outside the paths the provider is set up to
            // share; the outer catch only prints that.
            Uri uri = FileProvider.getUriForFile(context, "com.pelmerex.se123paystubs.provider", filePath);
            target.setDataAndType(uri, context.getString(R.string.pdf_type));
            // Without this read grant, the app chosen by the user could not open the content URI.
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = Intent.createChooser(target, context.getString(R.string.open_file));
            openIntent(context, intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
