/*
 * Stand-in for MaterialEditText (com.rengwuxian.materialedittext:library): the served 2.1.4 AAR
 * extends the old support library's AppCompatEditText (android.support.v7.widget), which no
 * registry here serves. This one is the androidx AppCompatEditText, with the two members the app
 * adds to an EditText: the floating label text (the stand-in draws no floating label, the hint
 * stays the field's label) and maxCharacters, the length the app sets for a card number and reads
 * back to decide which length to require (like the library's counter, it does not cut the text).
 * Errors show through the EditText's own setError.
 */
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialEditText extends AppCompatEditText {

    private int maxCharacters;

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFloatingLabelText(CharSequence floatingLabelText) {
    }

    public int getMaxCharacters() {
        return maxCharacters;
    }

    public void setMaxCharacters(int maxCharacters) {
        this.maxCharacters = maxCharacters;
    }
}
