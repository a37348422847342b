/*
 * Draws one dot per ViewPager page, in a centred horizontal row, with the selected page's dot in
 * the theme color and the rest in grey. attachViewPager stores the pager and asks for a redraw
 * each time a page is selected. onDraw reads the page count and current item from the pager on
 * every pass.
 */
package com.pelmerex.se123paystubs.utils.widget.spanview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.pelmerex.se123paystubs.R;

/**
 * A row of dots under a ViewPager, one per page, with the current page's dot in the theme color.
 * The page count is read from the pager's adapter when drawing, so attach after setting it.
 */
public class SpanIndicator extends View {

    /**
     * Reused for every dot; only its color changes between circles.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public SpanIndicator(Context context) {
        super(context);
    }

    public SpanIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null) {
            // Each call adds a new listener, so attaching the same pager twice registers two
            // listeners.
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    invalidate();
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // A single page or an empty adapter draws no dots.
        if (count <= 1) {
            return;
        }
        // 4 dp, but at most half the view height. At density 2.75 that is 11 px, or 8 px if the
        // view is only 16 px tall.
        float radius = Math.min(getHeight() / 2f, getResources().getDisplayMetrics().density * 4);
        float gap = radius * 3;
        // Centres the row. Width 1080, 3 pages, radius 11 gives gap 33, startX (1080 - 66) / 2 =
        // 507, and centres at 507, 540 and 573.
        float startX = (getWidth() - (count - 1) * gap) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(ContextCompat.getColor(getContext(),
                    i == viewPager.getCurrentItem() ? R.color.appTheme : R.color.grey));
            canvas.drawCircle(startX + i * gap, y, radius, paint);
        }
    }
}
