/*
 * Applies custom fonts from layout attributes to text widgets. Each font is loaded from the app's
 * assets once and then reused through a static map keyed by the font name as read from the
 * attributes. Each attribute-based overload reads the SpanTextView styled attributes, looks up or
 * creates the Typeface, sets it, and recycles the TypedArray on both the success and the
 * font-load-failure paths. Only the TextView overload can convert its text to a spannable, and it
 * uses the font name as the whole asset path. The other attribute-based overloads put a folder
 * string resource in front of the name.
 */
package com.pelmerex.se123paystubs.utils.widget.spanview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.utils.UtilsClass;

import java.util.HashMap;
import java.util.Map;

public class SpanViewUtil {

    /**
     * Keyed by the raw attribute value before any folder prefix, and shared by every overload, so
     * a name loaded once is reused across all widget types.
     */
    public static Map<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

    public static void setTypeface(AttributeSet attrs, TextView tv) {

        // Layout-editor previews return here, before any attributes are obtained, so there is
        // nothing to recycle.
        if (tv.isInEditMode()) return;

        TypedArray ta = tv.getContext().obtainStyledAttributes(attrs, R.styleable.SpanTextView);
        // index 1: font asset name, index 0: whether the text is made spannable
        String fontName = ta.getString(1);
        boolean isSpannable = ta.getBoolean(0, false);
        if (isSpannable) {
            // Replaces whatever text the widget already holds, so the text set from XML must be in
            // place before this runs.
            tv.setText(UtilsClass.setSpannableTv(tv.getText().toString()));
        }
        if (typefaceCache.containsKey(fontName)) {
            tv.setTypeface(typefaceCache.get(fontName));
        } else {
            Typeface sTypeface;
            try {
                sTypeface = Typeface.createFromAsset(tv.getContext().getAssets(), fontName);
            } catch (Exception e) {
                ta.recycle();
                return;
            }
            typefaceCache.put(fontName, sTypeface);
            tv.setTypeface(sTypeface);
        }

        ta.recycle();
    }

    public static void setTypeface(AttributeSet attrs, RadioButton tv) {

        if (tv.isInEditMode()) return;

        Context context = tv.getContext();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpanTextView);
        String fontName = ta.getString(1);

        if (typefaceCache.containsKey(fontName)) {
            tv.setTypeface(typefaceCache.get(fontName));
        } else {

            Typeface sTypeface;
            try {
                // The path is the folder resource followed by the attribute value; for example, a
                // folder "fonts/" and a name "a.ttf" give "fonts/a.ttf".
                sTypeface = Typeface.createFromAsset(tv.getContext().getAssets(),
                        context.getString(R.string.assets_fonts_folder) + fontName);
            } catch (Exception e) {
                ta.recycle();
                return;
            }

            // Cached only after creation succeeds, under the unprefixed name.
            typefaceCache.put(fontName, sTypeface);
            tv.setTypeface(sTypeface);
        }

        ta.recycle();
    }

    /**
     * Same flow as the RadioButton overload, with the folder prefix and no spannable handling.
     */
    public static void setTypeface(AttributeSet attrs, CheckBox tv) {

        if (tv.isInEditMode()) return;

        Context context = tv.getContext();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpanTextView);
        String fontName = ta.getString(1);

        if (typefaceCache.containsKey(fontName)) {
            tv.setTypeface(typefaceCache.get(fontName));
        } else {

            Typeface sTypeface;
            try {
                sTypeface = Typeface.createFromAsset(tv.getContext().getAssets(),
                        context.getString(R.string.assets_fonts_folder) + fontName);
            } catch (Exception e) {
                ta.recycle();
                return;
            }

            typefaceCache.put(fontName, sTypeface);
            tv.setTypeface(sTypeface);
        }

        ta.recycle();
    }

    /**
     * Same flow as the RadioButton overload, with the folder prefix and no spannable handling.
     */
    public static void setTypeface(AttributeSet attrs, EditText tv) {

        if (tv.isInEditMode()) return;

        Context context = tv.getContext();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpanTextView);
        String fontName = ta.getString(1);


        if (typefaceCache.containsKey(fontName)) {
            tv.setTypeface(typefaceCache.get(fontName));
        } else {

            Typeface sTypeface;
            try {
                sTypeface = Typeface.createFromAsset(tv.getContext().getAssets(),
                        context.getString(R.string.assets_fonts_folder) + fontName);
            } catch (Exception e) {
                ta.recycle();
                return;
            }

            typefaceCache.put(fontName, sTypeface);
            tv.setTypeface(sTypeface);
        }

        ta.recycle();
    }

    /**
     * Same flow as the RadioButton overload, with the folder prefix and no spannable handling.
     */
    public static void setTypeface(AttributeSet attrs, AutoCompleteTextView tv) {

        if (tv.isInEditMode()) return;

        Context context = tv.getContext();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpanTextView);
        String fontName = ta.getString(1);

        if (typefaceCache.containsKey(fontName)) {
            tv.setTypeface(typefaceCache.get(fontName));
        } else {

            Typeface sTypeface;
            try {
                sTypeface = Typeface.createFromAsset(tv.getContext().getAssets(),
                        context.getString(R.string.assets_fonts_folder) + fontName);
            } catch (Exception e) {
                ta.recycle();
                return;
            }

            typefaceCache.put(fontName, sTypeface);
            tv.setTypeface(sTypeface);
        }

        ta.recycle();
    }

    /**
     * Applies a Typeface the caller already holds, bypassing the attributes and the cache; it
     * still does nothing in edit mode.
     */
    public static void setTypeface(Typeface tf, TextView tv) {

        if (tv.isInEditMode()) return;

        tv.setTypeface(tf);
    }

}
