/*
 * Check box that, when inflated with XML attributes, hands them and itself to
 * SpanViewUtil.setTypeface after the superclass constructor finishes; the context-only constructor
 * skips that step.
 */
package com.pelmerex.se123paystubs.utils.widget.spanview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class SpanCheckBox extends AppCompatCheckBox {

    public SpanCheckBox(Context context) {
        super(context);
    }

    public SpanCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        SpanViewUtil.setTypeface(attrs, this);
    }

    public SpanCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SpanViewUtil.setTypeface(attrs, this);
    }
}
