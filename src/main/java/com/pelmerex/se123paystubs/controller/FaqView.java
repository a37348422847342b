/*
 * Full-screen dialog that shows one FAQ question and its HTML answer, loaded by product id and
 * article category id. onCreate binds the views, starts GetAnswerByArtCatId with the progress bar
 * visible, then wires the close button. The success callback renders the answer and swaps the
 * progress bar for the card. A failed request leaves the progress bar showing and the card
 * unchanged.
 */
package com.pelmerex.se123paystubs.controller;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.core.FAQView;
import com.pelmerex.se123paystubs.utils.UtilsClass;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView;
import com.pelmerex.se123paystubs.webservices.service_classes.GetAnswerByArtCatId;

public class FaqView extends Dialog {
    SpanTextView faqDetail, faqQuestion;
    private Context mContext;
    private ImageView imgCloseBtn;
    private ProgressBar progressBar;
    private CardView cv_fabchild;
    private String ProductId;
    private long ArticleCategoryId;

    public FaqView(Context context, String ProductId, long ArticleCategoryId) {
        super(context);
        mContext = context;
        this.ProductId = ProductId;
        this.ArticleCategoryId = ArticleCategoryId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.faq_view);
        UtilsClass.setFullScreenWindow(getWindow());

        // Views must be bound before the request starts, because the success callback writes into
        // them.
        initialization();
        getAnswerByArtCatId();
        setOnClickListeners();
    }

    private void getAnswerByArtCatId() {
        progressBar.setVisibility(View.VISIBLE);
        GetAnswerByArtCatId getAnswerByArtCatId = new GetAnswerByArtCatId();
        getAnswerByArtCatId.getAnswerByArtCatId(mContext, ProductId, ArticleCategoryId);
        getAnswerByArtCatId.setOnResultListener(new GetAnswerByArtCatId.OnResultListener() {
            @Override
            public void onResultSuccess(FAQView faqView) {
                // Makes links inside the rendered HTML answer respond to taps.
                faqDetail.setClickable(true);
                faqDetail.setMovementMethod(LinkMovementMethod.getInstance());

                // Android N added the overload of Html.fromHtml that takes flags, so older
                // versions use the single-argument form. Compact mode separates block elements
                // with single line breaks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    faqDetail.setText(Html.fromHtml(faqView.getAnswer(),
                            Html.FROM_HTML_MODE_COMPACT));
                } else faqDetail.setText(Html.fromHtml(faqView.getAnswer()));
                faqQuestion.setText(faqView.getQuestion());
                progressBar.setVisibility(View.GONE);
                cv_fabchild.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResultFail(int responseCode, String status, String messageType, String
                    message) {

            }
        });
    }

    private void setOnClickListeners() {
        imgCloseBtn.setOnClickListener(v -> {
            // The dialog closes only when UtilsClass.continuousClickCheck returns true for the
            // view.
            if (UtilsClass.continuousClickCheck(v)) onBackPressed();
        });
    }

    private void initialization() {
        imgCloseBtn = findViewById(R.id.imgCloseBtn);
        progressBar = findViewById(R.id.progressBar);
        cv_fabchild = findViewById(R.id.cv_fabchild);
        faqDetail = findViewById(R.id.faqDetail);
        faqQuestion = findViewById(R.id.faqQuestion);
    }

    /**
     * Back simply dismisses the dialog, which is also the path the close button takes.
     */
    @Override
    public void onBackPressed() {
        dismiss();
    }
}
