/*
 * Shows the instruction images listed in ProjectEnums.instructionsCodeImagePaths as full-screen
 * swipeable pages, with a page indicator tied to the pager and a back button that closes the
 * dialog.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.w2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanIndicator

class InstructionsBoxDialog(private val mContext: Context) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.instructions_box)
        UtilsClass.setFullScreenWindow(window)
        // The adapter is set before the indicator is attached, so the indicator is linked to a
        // pager that already has its pages.
        findViewById<ViewPager>(R.id.vpPreviewTemplate)?.adapter = InstructionsBoxPagerAdapter(mContext, ProjectEnums.instructionsCodeImagePaths)
        findViewById<SpanIndicator>(R.id.siPreviewTemplate)?.attachViewPager(findViewById(R.id.vpPreviewTemplate))
        findViewById<ImageView>(R.id.backBtn)?.setOnClickListener {
            dismiss()
        }
    }
}
