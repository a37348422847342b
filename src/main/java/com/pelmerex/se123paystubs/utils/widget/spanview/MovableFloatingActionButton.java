/*
 * Lets the user drag the floating action button around inside its parent view while still telling
 * a short tap from a drag. On ACTION_DOWN, onTouch records where the finger landed and the offset
 * to the view's corner. Each ACTION_MOVE places the view under the finger, held inside the parent
 * minus the margins from setCoordinatorLayout or the view's own params. ACTION_UP turns the touch
 * into performClick only when it ended close to where it began.
 */
package com.pelmerex.se123paystubs.utils.widget.spanview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A FloatingActionButton the user can drag inside its parent. A touch that moves less than
 * CLICK_DRAG_TOLERANCE pixels is a click; a longer one moves the button and is not a click.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    /**
     * Measured in raw screen pixels on each axis separately, with no scaling for density.
     */
    private static final float CLICK_DRAG_TOLERANCE = 10;

    /**
     * Finger position at ACTION_DOWN, kept until ACTION_UP to measure how far the whole touch
     * travelled.
     */
    private float downRawX, downRawY;
    /**
     * Offset from the finger to the view's left and top edges, so the point first grabbed stays
     * under the finger. Example: view x 40, down at raw x 100 gives dX -60; at raw x 150 the view
     * goes to x 90.
     */
    private float dX, dY;
    /**
     * Null until setCoordinatorLayout is called; onTouch then falls back to the view's own layout
     * params.
     */
    private ViewGroup.MarginLayoutParams coordinatorLayoutParams;

    public MovableFloatingActionButton(Context context) {
        super(context);
        // The view listens to its own touches, so every constructor registers the same handler.
        setOnTouchListener(this);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    /**
     * The button's params in its CoordinatorLayout; their margins keep a dragged button that far
     * from the parent's edges.
     */
    public void setCoordinatorLayout(CoordinatorLayout.LayoutParams layoutParams) {
        this.coordinatorLayoutParams = layoutParams;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downRawX = motionEvent.getRawX();
            downRawY = motionEvent.getRawY();
            // Computed once per touch; later moves only add the current raw position.
            dX = view.getX() - downRawX;
            dY = view.getY() - downRawY;
            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            View parent = (View) view.getParent();
            ViewGroup.MarginLayoutParams params = coordinatorLayoutParams;
            // When no params were set and the layout params carry no margins either, all four
            // margins below count as 0.
            if (params == null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            }
            int left = params == null ? 0 : params.leftMargin;
            int top = params == null ? 0 : params.topMargin;
            int right = params == null ? 0 : params.rightMargin;
            int bottom = params == null ? 0 : params.bottomMargin;
            float newX = motionEvent.getRawX() + dX;
            // Clamped between the left margin and the parent width minus button width minus right
            // margin. Example: parent 1080, button 168, margins 48 gives x in 48..864, so a finger
            // pushing x to 1000 yields 864. If the parent is too narrow, the upper bound falls
            // below the left margin and Math.max picks the left margin.
            newX = Math.max(left, Math.min(parent.getWidth() - view.getWidth() - right, newX));
            float newY = motionEvent.getRawY() + dY;
            newY = Math.max(top, Math.min(parent.getHeight() - view.getHeight() - bottom, newY));
            // A zero-length animation sets x and y right away, with no easing between move events.
            view.animate().x(newX).y(newY).setDuration(0).start();
            return true;
        } else if (action == MotionEvent.ACTION_UP) {
            float upDX = motionEvent.getRawX() - downRawX;
            float upDY = motionEvent.getRawY() - downRawY;
            // Only the end point is compared with the down point, so a drag that returns within 10
            // px of where it started still counts as a click.
            if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) {
                return performClick();
            }
            // A drag is consumed here, so no click fires after the button was moved.
            return true;
        }
        // Any other action, such as a cancel, goes to the button's normal touch handling.
        return super.onTouchEvent(motionEvent);
    }
}
