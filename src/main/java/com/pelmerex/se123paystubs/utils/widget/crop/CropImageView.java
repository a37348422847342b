/*
 * Two rectangles in view coordinates drive the view: imageRect, where the bitmap is drawn fitted
 * and centred, and cropRect, the window inside it. layoutImage sets both when the bitmap or the
 * view size changes. On ACTION_DOWN, hitTest picks a drag mode, and each ACTION_MOVE passes the
 * finger's change to drag. drag clamps the window to imageRect and a minimum size, and
 * getCroppedImage maps cropRect back to bitmap pixels.
 */
package com.pelmerex.se123paystubs.utils.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image fitted to the view with a crop window over it. The window starts as the whole
 * image; dragging a corner resizes it and dragging inside moves it, always within the image.
 * getCroppedImage returns the part of the image under the window.
 */
public class CropImageView extends View {

    /**
     * When the rule-of-thirds lines are drawn inside the crop window.
     */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /**
     * Drag modes chosen by hitTest; NONE means the touch is not used.
     */
    private static final int NONE = 0, MOVE = 1, TOP_LEFT = 2, TOP_RIGHT = 3, BOTTOM_LEFT = 4, BOTTOM_RIGHT = 5;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    /**
     * The radius around each corner that counts as grabbing it, 24 dp; twice this value is also
     * the smallest window side that drag allows.
     */
    private final float touchRadius;
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private int dragMode = NONE;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setColor(0xAAFFFFFF);
        guidelinePaint.setStrokeWidth(density);
        shadePaint.setColor(0x99000000);
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /**
     * Shows bitmap and resets the crop window to the whole image.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
        invalidate();
    }

    /**
     * The part of the image under the crop window, in the image's own pixels; null without an
     * image.
     */
    public Bitmap getCroppedImage() {
        // Without a bitmap this returns null; before layout, while imageRect is empty, it returns
        // the whole bitmap uncropped.
        if (bitmap == null || imageRect.width() <= 0 || imageRect.height() <= 0) {
            return bitmap;
        }
        // One factor serves both axes because the bitmap is scaled uniformly. A 2000 px wide
        // bitmap shown 500 px wide gives 4, so a window from 100 to 300 px past the image's left
        // edge maps to x 400 and width 800.
        float scale = bitmap.getWidth() / imageRect.width();
        int x = Math.max(0, Math.round((cropRect.left - imageRect.left) * scale));
        int y = Math.max(0, Math.round((cropRect.top - imageRect.top) * scale));
        // Clamped so the region stays inside the bitmap and is at least one pixel wide, since
        // rounding can push it past the edge and createBitmap throws when it does.
        int width = Math.max(1, Math.min(bitmap.getWidth() - x, Math.round(cropRect.width() * scale)));
        int height = Math.max(1, Math.min(bitmap.getHeight() - y, Math.round(cropRect.height() * scale)));
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    private void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller ratio fits the whole bitmap. A 1000x500 bitmap in a 400x400 view gives
        // min(0.4, 0.8) = 0.4, so it is drawn 400x200 with its top at 100.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        // Any earlier window is discarded, so a size change also resets the crop to the whole
        // image.
        cropRect.set(imageRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // Four shade bands: full width above and below the window, then left and right of it
        // between its top and bottom, so no area is dimmed twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
        // With ON_TOUCH, the thirds lines show only while a drag is under way.
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && dragMode != NONE)) {
            for (int i = 1; i < 3; i++) {
                float x = cropRect.left + cropRect.width() * i / 3;
                float y = cropRect.top + cropRect.height() * i / 3;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, guidelinePaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, guidelinePaint);
            }
        }
        canvas.drawRect(cropRect, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false when the touch misses both the window and its corners lets the
                // rest of this gesture go elsewhere.
                dragMode = hitTest(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return dragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the last event, not from the gesture's start, so each
                // move builds on the window as drag already clamped it.
                drag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = NONE;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int hitTest(float x, float y) {
        boolean left = Math.abs(x - cropRect.left) < touchRadius;
        boolean right = Math.abs(x - cropRect.right) < touchRadius;
        boolean top = Math.abs(y - cropRect.top) < touchRadius;
        boolean bottom = Math.abs(y - cropRect.bottom) < touchRadius;
        // Corners are tested before the inside, so a touch within touchRadius of a corner resizes
        // even though it is also inside the window.
        if (left && top) return TOP_LEFT;
        if (right && top) return TOP_RIGHT;
        if (left && bottom) return BOTTOM_LEFT;
        if (right && bottom) return BOTTOM_RIGHT;
        return cropRect.contains(x, y) ? MOVE : NONE;
    }

    private void drag(float dx, float dy) {
        float min = touchRadius * 2;
        switch (dragMode) {
            case MOVE:
                // The move is cut to what fits while the size is kept: with 10 px between the
                // window's left edge and the image's, a drag of -30 moves only -10.
                dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
                dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
                cropRect.offset(dx, dy);
                break;
            case TOP_LEFT:
                // Each moved edge stays inside imageRect and, where the image allows, at least min
                // away from the opposite edge.
                cropRect.left = Math.max(imageRect.left, Math.min(cropRect.right - min, cropRect.left + dx));
                cropRect.top = Math.max(imageRect.top, Math.min(cropRect.bottom - min, cropRect.top + dy));
                break;
            case TOP_RIGHT:
                cropRect.right = Math.min(imageRect.right, Math.max(cropRect.left + min, cropRect.right + dx));
                cropRect.top = Math.max(imageRect.top, Math.min(cropRect.bottom - min, cropRect.top + dy));
                break;
            case BOTTOM_LEFT:
                cropRect.left = Math.max(imageRect.left, Math.min(cropRect.right - min, cropRect.left + dx));
                cropRect.bottom = Math.min(imageRect.bottom, Math.max(cropRect.top + min, cropRect.bottom + dy));
                break;
            case BOTTOM_RIGHT:
                cropRect.right = Math.min(imageRect.right, Math.max(cropRect.left + min, cropRect.right + dx));
                cropRect.bottom = Math.min(imageRect.bottom, Math.max(cropRect.top + min, cropRect.bottom + dy));
                break;
        }
    }
}
