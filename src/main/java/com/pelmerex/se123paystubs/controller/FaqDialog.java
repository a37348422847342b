/*
 * Full-screen FAQ search dialog: each edit to the query box sends the text to GetQuestionsByQuery,
 * and the matching questions fill the list. Answers that arrive for an older query are dropped,
 * and an empty or missing result hides the list. Tapping a question opens FaqView for that item's
 * article id.
 */
package com.pelmerex.se123paystubs.controller;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.adapters.FaqListAdapter;
import com.pelmerex.se123paystubs.core.FAQList;
import com.pelmerex.se123paystubs.utils.UtilsClass;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText;
import com.pelmerex.se123paystubs.webservices.APILibrary;
import com.pelmerex.se123paystubs.webservices.service_classes.GetQuestionsByQuery;

import java.util.Vector;

public class FaqDialog extends Dialog {
    SpanEditText keyWordQuery;
    ListView faqList;
    Vector<FAQList> faqListVector;
    private Context mContext;

    public FaqDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_layout);
        UtilsClass.setFullScreenWindow(getWindow());

        loadOnCreate();
    }

    private void loadOnCreate() {
        keyWordQuery = findViewById(R.id.keyWordQuery);
        faqList = findViewById(R.id.faqList);
        ImageView imgCloseBtn = findViewById(R.id.backBtn);

        keyWordQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires after every edit, so typing a word sends one request per keystroke.
                getQuestionsByQuery(keyWordQuery.getText().toString());
            }
        });

        imgCloseBtn.setOnClickListener(view -> dismiss());

        // Position i indexes faqListVector directly because the adapter was built from that same
        // vector.
        faqList.setOnItemClickListener((adapterView, arg1, i, l) ->
                new FaqView(mContext, APILibrary.Companion.getAPPIDFAQ(),
                        faqListVector.get(i).getArticleId()).show());
    }

    private void getQuestionsByQuery(final String Query) {
        GetQuestionsByQuery getQuestionsByQuery = new GetQuestionsByQuery();
        getQuestionsByQuery.getQuestionsByQuery(mContext, APILibrary.Companion.getAPPIDFAQ(), Query);
        getQuestionsByQuery.setOnResultListener(new GetQuestionsByQuery.OnResultListener() {
            @Override
            public void onResultSuccess(Vector<FAQList> faqList) {
                // Drops stale answers: if "pay" and then "pays" are typed and the result for "pay"
                // comes back after the second edit, it no longer matches the box and is ignored.
                if (!Query.equals(keyWordQuery.getText().toString())) return;
                loadFAQList(faqList);
            }

            // Failures are ignored, leaving the list as it was.
            @Override
            public void onResultFail(int responseCode, String status, String messageType, String
                    message) {

            }
        });
    }

    private void loadFAQList(Vector<FAQList> faqList) {
        // On a null or empty result the list is hidden, but faqListVector keeps the previous
        // results.
        if (faqList != null && faqList.size() > 0) {
            faqListVector = faqList;
            FaqListAdapter faqListAdapter = new FaqListAdapter(mContext, faqListVector);
            this.faqList.setAdapter(faqListAdapter);
            this.faqList.setVisibility(View.VISIBLE);
        } else {
            this.faqList.setVisibility(View.GONE);
        }
    }
}
