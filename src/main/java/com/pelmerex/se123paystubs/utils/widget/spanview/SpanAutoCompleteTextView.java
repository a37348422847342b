package com.pelmerex.se123paystubs.utils.widget.spanview;

import android.content.Context;
import android.util.AttributeSet;

import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;

/**
 * MaterialAutoCompleteTextView (floating label, error text) with the font named by the
 * SpanTextView XML attributes. SpanSpinner and SpanTypeface build their dropdowns on it.
 */
public class SpanAutoCompleteTextView extends MaterialAutoCompleteTextView {

    /**
     * Built without attributes, so SpanViewUtil.setTypeface is never called and no custom typeface
     * is applied here.
     */
    public SpanAutoCompleteTextView(Context context) {
        super(context);
    }

    public SpanAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SpanViewUtil.setTypeface(attrs, this);
    }

    public SpanAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SpanViewUtil.setTypeface(attrs, this);
    }
}
