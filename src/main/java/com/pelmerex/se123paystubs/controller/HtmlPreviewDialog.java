/*
 * Full-screen dialog that shows a locally stored file in a WebView, titled with the pay stub
 * number. The constructor only stores the file and number. onCreate inflates the layout, makes the
 * window full screen and then wires the title, back button and WebView. That order matters because
 * findViewById only finds views after setContentView.
 */
package com.pelmerex.se123paystubs.controller;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.utils.UtilsClass;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView;

import java.io.File;

@SuppressLint("NonConstantResourceId")
public class HtmlPreviewDialog extends Dialog {

    /*=============================================FILE============================================*/
    private File LocalFile;
    private String PaystubNo;

    /*===========================================CONTEXT===========================================*/
    private Context mContext;

    /**
     * Neither argument is checked here. A null PaystubNo shows up as "null" in the title.
     */
    public HtmlPreviewDialog(@NonNull Context mContext, File LocalFile, String PaystubNo) {
        super(mContext);
        this.LocalFile = LocalFile;
        this.mContext = mContext;
        this.PaystubNo = PaystubNo;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        UtilsClass.setFullScreenWindow(getWindow());
        loadOnCreate();
    }

    private void loadOnCreate() {

        SpanTextView toolbar_Title = findViewById(R.id.tvPreviewPayStubTitle);
        // For example, PaystubNo "42" gives the title "Preview Pay Stub - #42".
        toolbar_Title.setText("Preview Pay Stub" + " - #" + PaystubNo);

        ImageView img_back = (ImageView) findViewById(R.id.imgBack);
        img_back.setOnClickListener(v -> dismiss());

        showHtml(LocalFile);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void showHtml(File LocalFile) {
        try {

            WebView previewWebView = (WebView) findViewById(R.id.previewWebView);
            WebSettings webSettings = previewWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setBuiltInZoomControls(true);
            previewWebView.setWebChromeClient(new WebChromeClient());
            previewWebView.loadUrl(Uri.fromFile(LocalFile).toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
