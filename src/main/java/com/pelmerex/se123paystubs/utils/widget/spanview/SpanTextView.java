/*
 * Text view that forwards its XML attributes to SpanViewUtil.setTypeface in both attribute
 * constructors, and lets callers later apply a Typeface object through settypeface.
 */
package com.pelmerex.se123paystubs.utils.widget.spanview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SpanTextView extends AppCompatTextView {

    public SpanTextView(Context context) {
        super(context);
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SpanViewUtil.setTypeface(attrs, this);
    }

    public SpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SpanViewUtil.setTypeface(attrs, this);
    }

    public void settypeface(Context context, Typeface typeface) {
        // Uses the Typeface overload of SpanViewUtil.setTypeface rather than the AttributeSet one.
        SpanViewUtil.setTypeface(typeface, this);
    }


}
