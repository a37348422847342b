/*
 * Radio button whose two- and three-argument constructors forward the XML attributes and the view
 * to SpanViewUtil.setTypeface after super; the context-only constructor has no attributes and
 * skips it.
 */
package com.pelmerex.se123paystubs.utils.widget.spanview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class SpanRadioButton extends AppCompatRadioButton {

    public SpanRadioButton(Context context) {
        super(context);
    }

    public SpanRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        SpanViewUtil.setTypeface(attrs, this);
    }

    public SpanRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SpanViewUtil.setTypeface(attrs, this);
    }

}
