/*
 * Stand-in for MaterialAutoCompleteTextView (com.rengwuxian.materialedittext:library): the served
 * 2.1.4 AAR extends the old support library's AppCompatAutoCompleteTextView, which no registry
 * here serves. This one is the androidx AppCompatAutoCompleteTextView, with the floating label
 * text setter the app calls (the stand-in draws no floating label; the hint stays the field's
 * label).
 */
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class MaterialAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public MaterialAutoCompleteTextView(Context context) {
        super(context);
    }

    public MaterialAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFloatingLabelText(CharSequence floatingLabelText) {
    }
}
