/*
 * Supplies FAQ entries to a list view, showing each entry's question and its HTML caption text
 * with clickable links. Tapping a row opens a FaqView for that entry's category. The backing
 * Vector is the one passed in, and setData adds to it before asking the list to redraw.
 */
package com.pelmerex.se123paystubs.adapters;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.controller.FaqView;
import com.pelmerex.se123paystubs.core.FAQList;
import com.pelmerex.se123paystubs.utils.LinkTransformationMethod;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView;
import com.pelmerex.se123paystubs.webservices.APILibrary;

import java.util.Vector;

public class FaqListAdapter extends BaseAdapter {
    Context mContext;
    private Vector<FAQList> faqLists;

    private LayoutInflater inflater;

    public FaqListAdapter(Context context, Vector<FAQList> faqLists) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        this.faqLists = faqLists;
    }

    @Override
    public int getCount() {
        // Needs a non-null list; only setData replaces a null list with an empty one.
        return faqLists.size();
    }

    @Override
    public Object getItem(int position) {
        return faqLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so a row is inflated only when none is passed in, and every field
        // below is set again, which is why a null question or caption becomes an empty string.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.fag_child_list, parent, false);
        SpanTextView question = (SpanTextView) convertView.findViewById(R.id.question);
        SpanTextView tvanswer = (SpanTextView) convertView.findViewById(R.id.answer);
        try {
            if (faqLists.get(position).getQuestion() != null)
                question.setText(faqLists.get(position).getQuestion());
            else
                question.setText("");
            if (faqLists.get(position).getCaptionText() != null) {
                // Lets taps on links inside the HTML answer reach those links.
                tvanswer.setMovementMethod(LinkMovementMethod.getInstance());
                tvanswer.setTransformationMethod(new LinkTransformationMethod());
                tvanswer.setText(Html.fromHtml(faqLists.get(position).getCaptionText()));
            } else
                tvanswer.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is set again on each bind, so a recycled row opens the category for its
        // current position.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FaqView fv = new FaqView(mContext, APILibrary.Companion.getAPPIDFAQ(), faqLists.get(position).getCategoryId());
                fv.show();

            }
        });
        return convertView;
    }

    public void setData(Vector<FAQList> list) {
        if (faqLists == null)
            faqLists = new Vector<>();
        // Appends rather than replaces and keeps duplicates: 3 entries plus a list of 2 gives a
        // count of 5.
        faqLists.addAll(list);
        notifyDataSetChanged();
    }
}
