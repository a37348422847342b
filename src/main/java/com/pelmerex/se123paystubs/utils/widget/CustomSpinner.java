package com.pelmerex.se123paystubs.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner;

/**
 * SpanSpinner with a floating label and a click listener that receives the picked position. The
 * selection (selectedItem, selectedItemPosition) is updated before either listener is called. A
 * listener set with setOnItemClickListener(AdapterView.OnItemClickListener) is called in addition
 * to the spinner's own selection handling, not instead of it.
 */
public class CustomSpinner extends SpanSpinner {

    private onSpinnerItemClickListener spinnerItemClickListener;
    private AdapterView.OnItemClickListener onItemClickListener;

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // SpanSpinner's constructors register the spinner itself; any other listener is kept and
        // called from onItemClick.
        if (listener == this) {
            super.setOnItemClickListener(listener);
        } else {
            onItemClickListener = listener;
        }
    }

    public void setOnItemClickListener(onSpinnerItemClickListener listener) {
        spinnerItemClickListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(parent, view, position, id);
        }
        if (spinnerItemClickListener != null) {
            spinnerItemClickListener.onSpinnerItemClick(position, view);
        }
    }

    public void setfloatingLabel(String label) {
        setFloatingLabelText(label);
    }

    /**
     * A disabled spinner does not open its list; its text stays black and readable either way.
     */
    public void setSpinnerEnableOrDisable(Context context, boolean isEnable) {
        setEnable(isEnable);
        if (context != null) {
            setTextColor(ContextCompat.getColor(context, R.color.Black));
        }
    }

    public interface onSpinnerItemClickListener {
        void onSpinnerItemClick(int position, View view);
    }
}
