/*
 * Feeds a ViewPager one inflated page per position and fills that page's PDFZoomImageView with the
 * bitmap the IShowPage callback returns for that position. The page count is fixed when the
 * adapter is built. Each page view is added to the container when it is created and removed when
 * it is destroyed, and the view itself serves as the page's key.
 */
package com.pelmerex.se123paystubs.utils.pdfUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.pelmerex.se123paystubs.R;

/**
 * paginator between pdf pages
 */
public class PDFAdapter extends PagerAdapter {
    private Context context;

    private int page_count;
    private IShowPage listener;

    public PDFAdapter(Context context, IShowPage listener, int page_count) {
        this.context = context;
        this.listener = listener;
        this.page_count = page_count;
    }




    @Override
    public int getCount() {
        return page_count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the key, so an identity check is
        // enough to match a page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = layoutInflater.inflate(R.layout.each_page, container, false);
        PDFZoomImageView imageView = v.findViewById(R.id.image);
        // The bitmap is requested synchronously every time a page is instantiated, so a page that
        // is recreated after being destroyed is rendered again.
        imageView.setImageBitmap(listener.showPage(position));

        container.addView(v);
        return v;


    }


    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The cast requires the root of each_page to be a LinearLayout, or it throws
        // ClassCastException.
        container.removeView((LinearLayout) object);
    }
}
