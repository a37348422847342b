/*
 * A non-editable dropdown picker over a list of strings, built on an autocomplete text field.
 * setAdapter wraps the list in an ArrayAdapter, and a short tap toggles the dropdown, with isPopup
 * recording the state. Choosing or setting an item stores its index in selectedPosition: findItem
 * and findItemByPosition write it as a side effect, and getSelectedItem reads it back. Gaining
 * focus hides the keyboard and drops the key listener, so the text changes only through selection.
 */
package com.pelmerex.se123paystubs.utils.widget.spanview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelmerex.se123paystubs.R;

import java.util.ArrayList;
import java.util.Calendar;

public class SpanSpinner extends SpanAutoCompleteTextView implements AdapterView.OnItemClickListener {
    /**
     * Milliseconds between ACTION_DOWN and ACTION_UP for a touch to count as a tap: a 150 ms press
     * toggles the dropdown, a 250 ms press does nothing.
     */
    private static final int MAX_CLICK_DURATION = 200;
    private boolean isEnabled = true;
    private boolean isPopup;
    private long startClickTime;
    private ArrayList<String> stringArrayList = new ArrayList<>();
    private int selectedPosition = -1;
    private OnItemSelectedListener onItemSelectedListener;
    private Context context;
    public SpanSpinner(Context context) {
        super(context);
        this.context = context;
        setOnItemClickListener(this);
    }

    public SpanSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOnItemClickListener(this);
    }

    public SpanSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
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
                // An empty constraint makes the ArrayAdapter's filter return the whole list, so
                // the dropdown offers every entry rather than only those matching the current
                // text.
                performFiltering("", 0);
                InputMethodManager inputMethodManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
                }
                // With no key listener the field accepts no typed input, so its text stays equal
                // to a list entry or empty.
                setKeyListener(null);
                dismissDropDown();
            } else {
                isPopup = false;
            }

        } catch (Exception e) {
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
            // mutate() keeps the alpha change off other drawables loaded from the same resource;
            // 66 of 255 is about 26 percent opacity. Whatever right drawable the caller passed is
            // replaced, unless the resource fails to load.
            drawable.mutate().setAlpha(66);
            right = drawable;
        }
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startClickTime = Calendar.getInstance().getTimeInMillis();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (isEnabled) {
                    // Down at 1000 ms and up at 1150 ms gives 150, under the limit, so the
                    // dropdown opens if isPopup is false or closes if it is true.
                    long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                    if (clickDuration < MAX_CLICK_DURATION) {
                        if (isPopup) {
                            dismissDropDown();
                            isPopup = false;
                        } else {
                            // Focus is requested first because gaining focus runs onFocusChanged,
                            // which dismisses the dropdown; showing it before that would close it
                            // at once.
                            requestFocus();
                            showDropDown();
                            isPopup = true;
                        }
                    }
                }
                break;
            }
        }

        return super.onTouchEvent(event);
    }

    public void setAdapter(ArrayList<String> stringArrayList) {
        if (stringArrayList != null) {
            this.stringArrayList = stringArrayList;
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_dropdown, android.R.id.text1, stringArrayList) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    final View view = super.getDropDownView(position, convertView, parent);
                    // Deferred with post, so it runs after this row has been returned and bound,
                    // letting long entries wrap over several lines.
                    view.post(() -> {
                        TextView tv = view.findViewById(android.R.id.text1);
                        tv.setSingleLine(false);
                    });
                    return view;
                }
            };
            arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
            // Resolves to the inherited adapter overload, not this ArrayList method, because the
            // argument is an ArrayAdapter.
            setAdapter(arrayAdapter);
            setSelectionByString("");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The base autocomplete completion fills in the visible text. This method only records the
        // index and then notifies the listener, so getSelectedItem already returns the new item
        // inside the callback.
        isPopup = false;
        selectedPosition = position;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.setOnItemSelectedListener(parent, view, position, id);
        }
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public String getSelectedItem() {
        if (stringArrayList != null && stringArrayList.size() > 0 && stringArrayList.size() > selectedPosition && selectedPosition > -1) {
            return stringArrayList.get(selectedPosition).trim();
        } else {
            return "";
        }
    }

    public void setSelectedPosition(int position) {
        // The position is turned into a string and looked up again, so with duplicates the first
        // match wins: for [X, Y, X], setSelectedPosition(2) leaves selectedPosition at 0. An
        // out-of-range position clears the text and sets -1.
        setSelectionByString(findItemByPosition(position));
    }

    @Override
    public void setSelection(int position) {
        setSelectedPosition(position);
    }

    public void setSelectionByString(String value) {
        // Matching ignores case and the text takes the list's spelling: value usd against entry
        // USD shows USD. No match clears the text.
        setText(findItem(value));
        dismissDropDown();
        isPopup = false;
    }


    private String findItem(String value) {
        if (stringArrayList != null && value != null) {
            for (int i = 0; i < stringArrayList.size(); i++) {
                if (stringArrayList.get(i).equalsIgnoreCase(value)) {
                    selectedPosition = i;
                    return stringArrayList.get(i);
                }
            }
        }
        selectedPosition = -1;
        return "";
    }

    private String findItemByPosition(int position) {
        if (stringArrayList != null && stringArrayList.size() > position && position > -1) {
            selectedPosition = position;
            return stringArrayList.get(position);
        }
        selectedPosition = -1;
        return "";
    }

    public void setEnable(boolean isEnable) {
        isEnabled = isEnable;
        setEnabled(isEnable);
    }


    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void setOnItemSelectedListener(AdapterView<?> parent, View view, int position, long id);
    }
}
