/*
 * Shows the paystub templates in a swipeable pager inside a full-screen dialog and reports the
 * page the user picks to the caller. loadPageView reads every template from
 * PaystubTemplateRepository and turns each one into a PreviewTemplateModel. It then attaches the
 * adapter and the page indicator and jumps to the starting page. The page-change listener keeps
 * paystubTemplatePosition equal to the visible page, so the use button reports whatever page is on
 * screen. The close and use buttons act only when UtilsClass.continuousClickCheck accepts the
 * click.
 */
package com.pelmerex.se123paystubs.controller

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.adapters.PreviewTemplateAdapter
import com.pelmerex.se123paystubs.core.PreviewTemplateModel
import com.pelmerex.se123paystubs.repository.PaystubTemplateRepository
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanIndicator

/**
 * paystubTemplatePosition is both the starting page passed in and the value handed back through
 * onUseTemplate.
 */
class PreviewTemplateDialog(var mContext: Context, var paystubTemplatePosition: Int, var isDepositSlip: Boolean, var onUseTemplate: OnUseTemplate) : Dialog(mContext) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.preview_template)
        UtilsClass.setFullScreenWindow(window)
        setUpScreen()
    }

    /**
     * loadPageView runs before the page listener is added, so the first jump to the starting page
     * sets the position directly instead of going through onPageSelected.
     */
    private fun setUpScreen() {
        loadPageView()
        setOnClickListener()
    }

    private fun setOnClickListener() {
        findViewById<ImageView>(R.id.ivPreviewTemplateClose)?.setOnClickListener {
            if (UtilsClass.continuousClickCheck(it)){
                dismiss()
            }
        }

        findViewById<ViewPager>(R.id.vpPreviewTemplate)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                paystubTemplatePosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        findViewById<Button>(R.id.btnUseThisTemplate)?.setOnClickListener {
            if (UtilsClass.continuousClickCheck(it)){
                // Sends the index in repository order. A caller can look it up in the same list
                // that getAllPaystubTemplate returns.
                onUseTemplate.selectedOnTemplate(paystubTemplatePosition)
                dismiss()
            }
        }
    }

    private fun loadPageView() {
        val paystubTemplateList = PaystubTemplateRepository.getAllPaystubTemplate(mContext)
        val paystubTemplateModelList : ArrayList<PreviewTemplateModel> = ArrayList()

        if(paystubTemplateList.isNotEmpty()) {
            for (i in paystubTemplateList.indices) {
                val paystubTemplateModel = PreviewTemplateModel()
                paystubTemplateModel.paystubTemplateId = paystubTemplateList[i].paystubTemplateId
                paystubTemplateModel.templateName = paystubTemplateList[i].templateName
                // isDepositSlip picks which image path the pager shows as templatePath.
                if (isDepositSlip){
                    paystubTemplateModel.templatePath = paystubTemplateList[i].depositSlipTemplatePath
                }else{
                    paystubTemplateModel.templatePath = paystubTemplateList[i].templatePath
                }
                // The deposit-slip path is also copied on its own, so each model carries both
                // paths whatever the flag.
                paystubTemplateModel.depositSlipTemplatePath = paystubTemplateList[i].depositSlipTemplatePath
                paystubTemplateModelList.add(paystubTemplateModel)
            }
        }

        val previewTemplateAdapter = PreviewTemplateAdapter(mContext,isDepositSlip,paystubTemplateModelList)
        findViewById<ViewPager>(R.id.vpPreviewTemplate)?.adapter = previewTemplateAdapter
        findViewById<SpanIndicator>(R.id.siPreviewTemplate)?.attachViewPager(findViewById<ViewPager>(R.id.vpPreviewTemplate))
        // An index outside the list resets to page 0. For example, position 5 with 3 templates
        // leaves the pager on page 0 and sets the position to 0. With an empty list the position
        // is left as passed in.
        if (paystubTemplateList.isNotEmpty() && (paystubTemplatePosition < paystubTemplateList.size) && paystubTemplatePosition >= 0){
            findViewById<ViewPager>(R.id.vpPreviewTemplate)!!.currentItem = paystubTemplatePosition
        } else if (paystubTemplateList.isNotEmpty()) {
            paystubTemplatePosition = 0
        }
    }

    /**
     * Callback that receives the page index of the template chosen with the use button.
     */
    interface OnUseTemplate{
        fun selectedOnTemplate(position: Int)
    }
}
