/*
 * Supplies the pages of a ViewPager, one for each PreviewTemplateModel, each page showing the
 * template name and an image that Picasso loads from a path. The adapter-wide isDepositSlip flag
 * decides which of the two model paths is loaded for every page. Each page's inflated layout
 * serves as its own key object, which instantiateItem returns, isViewFromObject matches and
 * destroyItem removes. The progress bar on a page stays visible until Picasso reports a successful
 * load.
 */
package com.pelmerex.se123paystubs.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.PreviewTemplateModel
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class PreviewTemplateAdapter(
    var mContext: Context,
    var isDepositSlip: Boolean,
    var previewTemplateList: ArrayList<PreviewTemplateModel>
) :
    PagerAdapter() {

    /**
     * instantiateItem returns the page layout itself as the key, so an equality check between view
     * and key is enough to match them.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return previewTemplateList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return previewTemplateList[position].templateName
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(mContext)
        val layout: ViewGroup = inflater.inflate(R.layout.item_preview_template, collection, false) as ViewGroup
        val progressBar = layout.findViewById<ProgressBar>(R.id.progressBar)
        // Only onSuccess hides this bar; onError just logs, so a failed load leaves the spinner
        // showing.
        progressBar?.visibility = View.VISIBLE
        val tvTemplateName = layout.findViewById<SpanTextView>(R.id.tvTemplateName)
        tvTemplateName?.text = previewTemplateList[position].templateName
        try {
            // The flag is fixed for the whole adapter; when it is true, every page loads
            // depositSlipTemplatePath instead of templatePath.
            val templateUrl = if (isDepositSlip) {
                previewTemplateList[position].depositSlipTemplatePath
            } else {
                previewTemplateList[position].templatePath
            }
            Picasso.get()
                .load(templateUrl)
                .into(layout.findViewById<View>(R.id.ivTemplate) as ImageView, object : Callback {
                    override fun onSuccess() {
                        if (layout.findViewById<View>(R.id.progressBar) != null) {
                            layout.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                        }
                    }

                    override fun onError(e: java.lang.Exception?) {
                        e?.printStackTrace()
                    }
                })
        } catch (e: Exception) {
            // Exceptions thrown while the load is being set up, such as a failed ImageView cast,
            // are logged, and the page is still added without an image.
            e.printStackTrace()
        }

        // PagerAdapter expects instantiateItem to add its page to the container itself before
        // returning the key.
        collection.addView(layout)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because each key is the View that instantiateItem returned.
        container.removeView(`object` as View)
    }
}
