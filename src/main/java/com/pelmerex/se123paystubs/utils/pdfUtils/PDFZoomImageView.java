/*
 * One Matrix maps the page drawable onto the view, and scale tracks the zoom relative to the
 * fitted size. fitImage resets both whenever the drawable or the view size changes. Pinch steps
 * from the ScaleGestureDetector and one-finger drags post onto the matrix. After each one,
 * applyMatrix shifts the page so it is centred or has no empty edge. Touch handling also tells the
 * parent whether it may take the gesture.
 */
package com.pelmerex.se123paystubs.utils.pdfUtils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for one PDF page: the page is fitted to the view, can be pinched up to MAX_SCALE
 * times that size, and dragged while zoomed. It never shrinks below the fitted size or leaves a
 * gap at an edge it could fill.
 */
public class PDFZoomImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX, lastY;

    public PDFZoomImageView(Context context) {
        this(context, null);
    }

    public PDFZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDFZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so scale stays between 1 and MAX_SCALE. At scale 3, a pinch
                // factor of 2 becomes 4/3 and ends at exactly 4. At scale 1.2, a factor of 0.5
                // becomes 1/1.2 and ends at 1.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        // Fitting is skipped before layout or for drawables without an intrinsic size; the matrix
        // keeps its old value until a later call.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, the drag continues from the other finger's
                // position, so the page does not jump; if index 0 lifts, pointer 1 remains.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only while zoomed and not mid-pinch; the last position is still updated so
                // the next drag starts from here.
                if (!scaleDetector.isInProgress() && scale > 1f) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // While zoomed the view keeps the gesture, so the ViewPager does not turn the page.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        return true;
    }

    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(bounds);
            matrix.postTranslate(edgeShift(bounds.left, bounds.right, getWidth()), edgeShift(bounds.top, bounds.bottom, getHeight()));
        }
        setImageMatrix(matrix);
    }

    /**
     * The shift that centres an image smaller than the view, or closes a gap at an edge.
     */
    private static float edgeShift(float start, float end, float size) {
        if (end - start <= size) {
            // Centring case, for example an image 200 wide starting at 10 in a 300 view: (300 -
            // 200) / 2 - 10 = 40, which moves the left edge to 50.
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        // Wider than the view: start -400 and end 400 in a 500 view gives 100, which moves the
        // right edge to 500 and closes the gap.
        return end < size ? size - end : 0;
    }
}
