/*
 * Shows W2 instruction images in a ViewPager, one image per page, fetched with Picasso from the
 * URLs in s3Path. The page count is fixed at three, and each position indexes s3Path directly.
 * instantiateItem inflates the page, starts the image load, adds the page to the container and
 * returns the page view itself as the page key. isViewFromObject and destroyItem rely on that key
 * being the View.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.w2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import com.pelmerex.se123paystubs.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.util.ArrayList

/**
 * <p>
 * This Adapter class is used to show the W2 instruction images in a pager.
 * </p>
 *
 */

class InstructionsBoxPagerAdapter(private val mContext: Context, private val s3Path: ArrayList<String>) : PagerAdapter() {

    override fun getCount(): Int {
        // The count is fixed at three whatever the size of s3Path, so s3Path is expected to hold
        // at least three paths.
        return 3
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any as View
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(mContext)
        // Inflating with attachToRoot false means the page is not yet in the container; addView
        // below attaches it.
        val pagerView = inflater.inflate(R.layout.item_instructions_box, collection, false) as ViewGroup?

        if (pagerView != null) {
            // The spinner is shown first and hidden only in onSuccess; onError only prints the
            // stack trace.
            pagerView.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE

            try {
                Picasso.get()
                        .load(s3Path[position])
                        .into(pagerView.findViewById<ImageView>(R.id.ivTemplate), object : Callback {
                            override fun onSuccess() {
                                if (pagerView.findViewById<ProgressBar>(R.id.progressBar) != null)
                                    pagerView.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                            }

                            override fun onError(e: Exception?) {
                                e?.printStackTrace()
                            }
                        })

            } catch (e: Exception) {
                e.printStackTrace()
            }


            collection.addView(pagerView)
            // Returning the page view makes it the key that isViewFromObject compares and
            // destroyItem removes.
            return pagerView
        }
        return collection
    }

    override fun destroyItem(container: ViewGroup, position: Int, arg1: Any) {
        // The page view is the key, so it is removed from the container here.
        container.removeView(arg1 as View)
    }
}
