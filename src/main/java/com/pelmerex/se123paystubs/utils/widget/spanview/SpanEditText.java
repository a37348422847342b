package com.pelmerex.se123paystubs.utils.widget.spanview;

import android.content.Context;
import android.util.AttributeSet;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * MaterialEditText (floating label, error text, maxCharacters counter) with the font named by the
 * SpanTextView XML attributes.
 */
public class SpanEditText extends MaterialEditText {

    /**
     * Built without attributes, so SpanViewUtil.setTypeface is never called and no custom typeface
     * is applied here.
     */
    public SpanEditText(Context context) {
        super(context);
    }

    public SpanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        SpanViewUtil.setTypeface(attrs, this);
    }

    public SpanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SpanViewUtil.setTypeface(attrs, this);
    }

    /**
     * Same as setText(text). The flag stands for AutoCompleteTextView's filter argument and has no
     * effect on an edit text, which has no dropdown to filter.
     */
    public void setText(CharSequence text, boolean filter) {
        setText(text);
    }
}
