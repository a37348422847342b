/*
 * A read-only dropdown picker for TypefaceModel items that repeats SpanSpinner's tap, focus and
 * selection logic and also shows a preview image for the chosen item. setAdapter feeds the list to
 * a SpanTypefaceAdapter. Every selection path ends in setSelectionByString, whose findItem lookup
 * sets selectedPosition and calls setDrawable with the item's image path. setDrawable resets the
 * field to the arrow alone, then has Picasso load any path and puts a scaled preview on the left
 * when the bitmap arrives.
 */
package com.pelmerex.se123paystubs.utils.widget.spanview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.controller.create_paystub.SpanTypefaceAdapter;
import com.pelmerex.se123paystubs.core.TypefaceModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Calendar;

public class SpanTypeface extends SpanAutoCompleteTextView implements AdapterView.OnItemClickListener {
    private static final int MAX_CLICK_DURATION = 200;
    /**
     * Set only by setEnable and read only on ACTION_UP, so once it is false, taps stop toggling
     * the dropdown.
     */
    private boolean isEnabled = true;
    private boolean isPopup;
    private long startClickTime;
    private ArrayList<TypefaceModel> typefaceList = new ArrayList<>();
    private int selectedPosition = -1;
    private OnItemSelectedListener onItemSelectedListener;
    private Context context;

    public SpanTypeface(Context context) {
        super(context);
        this.context = context;
        setOnItemClickListener(this);
    }

    public SpanTypeface(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOnItemClickListener(this);
    }

    public SpanTypeface(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOnItemClickListener(this);
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        try {
            if (focused) {
                performFiltering("", 0);
                InputMethodManager inputMethodManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
                }
                // Removing the key listener makes the field non-editable, so its text changes only
                // through selection.
                setKeyListener(null);
                dismissDropDown();
            } else {
                isPopup = false;
            }

        } catch (Exception e) {
            // The catch path repeats the keyboard hiding and key-listener removal, so the field
            // stays read-only even if filtering throws.
            e.printStackTrace();
            InputMethodManager inputMethodManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
            }
            setKeyListener(null);
            dismissDropDown();
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_expand_more_black_24dp);

        if (drawable != null) {
            // Any caller's right drawable, including the arrow setDrawable passes, is swapped for
            // a mutated copy at alpha 66 of 255; mutate() keeps that alpha off other users of the
            // resource.
            drawable.mutate().setAlpha(66);
            right = drawable;
        }
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unlike SpanSpinner, any exception in the toggle logic is printed and swallowed, so the
        // event still reaches the superclass.
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    startClickTime = Calendar.getInstance().getTimeInMillis();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (isEnabled) {
                        long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                        if (clickDuration < MAX_CLICK_DURATION) {
                            if (isPopup) {
                                dismissDropDown();
                                isPopup = false;
                            } else {
                                // Focus comes first because onFocusChanged dismisses the dropdown
                                // on gaining focus; the reverse order would close it immediately.
                                requestFocus();
                                showDropDown();
                                isPopup = true;
                            }
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onTouchEvent(event);
    }

    public void setAdapter(ArrayList<TypefaceModel> typefaceList) {
        if (typefaceList != null) {
            this.typefaceList = typefaceList;
            setAdapter(new SpanTypefaceAdapter(context, typefaceList));
            // Clears the text, sets selectedPosition to -1 and resets the preview to the arrow
            // alone, unless some item's string value equals the empty string.
            setSelectionByString("");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        isPopup = false;
        // Set directly, then recomputed by setSelectedPosition, which also writes the text and
        // starts the preview load. With duplicate names, the first match's index replaces this one
        // before the listener sees it.
        selectedPosition = position;
        setSelectedPosition(position);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.setOnItemSelectedListener(parent, view, position, id);
        }
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public String getSelectedItem() {
        // Bounds check: a selectedPosition of 3 on a 3-item list, or -1, returns an empty string;
        // otherwise it returns the item's string value, trimmed.
        if (typefaceList != null && typefaceList.size() > 0 && typefaceList.size() > selectedPosition && selectedPosition > -1) {
            return typefaceList.get(selectedPosition).getStringValue().trim();
        } else {
            return "";
        }
    }

    public void setSelectedPosition(int position) {
        // findItemByPosition only maps the index to a name; the drawable update happens in
        // findItem when that name is looked up again. An out-of-range index yields an empty name,
        // which clears both the text and the preview.
        setSelectionByString(findItemByPosition(position));
    }

    @Override
    public void setSelection(int position) {
        setSelectedPosition(position);
    }

    public void setSelectionByString(String value) {
        setText(findItem(value));
        dismissDropDown();
        isPopup = false;
    }


    private String findItem(String value) {
        if (typefaceList != null && value != null) {
            for (int i = 0; i < typefaceList.size(); i++) {
                if (typefaceList.get(i).getStringValue().equalsIgnoreCase(value)) {
                    selectedPosition = i;
                    setDrawable(typefaceList.get(i).getImagePath());
                    return typefaceList.get(i).getStringValue();
                }
            }
        }
        selectedPosition = -1;
        setDrawable(null);
        return "";
    }

    private String findItemByPosition(int position) {
        if (typefaceList != null && typefaceList.size() > position && position > -1) {
            selectedPosition = position;
            return typefaceList.get(position).getStringValue();
        }
        selectedPosition = -1;
        return "";
    }

    public void setEnable(boolean isEnable) {
        isEnabled = isEnable;
        setEnabled(isEnable);
    }

    private void setDrawable(String url) {
        // Resets the padding and drawables to the arrow-only state first, so a missing path or a
        // failed load leaves no preview from an earlier selection.
        setCompoundDrawablePadding(0);
        setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_expand_more_black_24dp), null);
        if (url != null && !url.equalsIgnoreCase("")) {

            // The load is asynchronous: nothing changes until onBitmapLoaded runs, and both other
            // callbacks leave the arrow-only state set above.
            Picasso.get().load(url).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    Drawable arrow = context.getResources().getDrawable(R.drawable.ic_expand_more_black_24dp);
                    Resources resource = context.getResources();
                    // Scales the image to one text line high and 1.8 times that wide, so a 40 px
                    // line height gives a 72 x 40 bitmap; the int cast truncates, so 33 px gives
                    // 59 x 33.
                    Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, (int) (((double) getLineHeight()) * 1.8), getLineHeight(), true);
                    BitmapDrawable d = new BitmapDrawable(resource, bitmap2);
                    // A 15 px gap between the preview and the text, set back to 0 whenever
                    // setDrawable runs again.
                    setCompoundDrawablePadding(15);
                    // The preview goes on the left; the right arrow passed here is again replaced
                    // by the translucent one in the override above.
                    setCompoundDrawablesWithIntrinsicBounds(d, null, arrow, null);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        }
    }


    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void setOnItemSelectedListener(AdapterView<?> parent, View view, int position, long id);
    }

}
