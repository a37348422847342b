/*
 * Shows a company logo in a full-screen dialog, using the remote path first and a local image file
 * only when no valid remote path is given; a close icon dismisses it. The constructor stores both
 * paths. onCreate sets the layout before setUpScreen fills the image and wires the button, because
 * both steps look up views in that layout.
 */
package com.pelmerex.se123paystubs.controller

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.webservices.APILibrary

import java.io.File

class ViewCompanyLogoDialog : Dialog {
    var companyLogoLocalPath: String? = null
    var companyLogoPath: String? = null
    var mContext: Context

    constructor(mContext: Context, companyLogoLocalPath: String?, companyLogoPath: String?) : super(mContext) {
        this.mContext = mContext
        this.companyLogoLocalPath = companyLogoLocalPath
        this.companyLogoPath = companyLogoPath
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_company_logo_dialog)
        UtilsClass.setFullScreenWindow(window)
        setUpScreen()
    }

    private fun setUpScreen() {
        preFill()
        setOnClickListener()
    }

    private fun preFill() {
        if (companyLogoPath != null && UtilsClass.isValidString(companyLogoPath)) {
            // The bucket URL prefix is removed and then added back, so a bare key such as
            // logos/a.png and the full URL for that key give the same address. Glide shows a
            // placeholder while loading and an error image on failure.
            Glide.with(context).load(S3Utils.onFileStore("https://s3.amazonaws.com/"+ APILibrary.S3_BUCKET_NAME +"/"+companyLogoPath?.replace("https://s3.amazonaws.com/"+ APILibrary.S3_BUCKET_NAME +"/",""))).placeholder(R.drawable.loading_image).error(R.drawable.image_not_found).into(findViewById<View>(R.id.ivCompanyLogo) as ImageView)
        }
        else if (companyLogoLocalPath != null && UtilsClass.isValidString(companyLogoLocalPath)) {
            // The local file is decoded at full size only if it exists; otherwise the image view
            // keeps whatever the layout set.
            val imgFile = File(companyLogoLocalPath)
            if (imgFile.exists()) {
                val bitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
                val ivCompanyLogo = findViewById<ImageView>(R.id.ivCompanyLogo)
                if (ivCompanyLogo != null) {
                    ivCompanyLogo.setImageBitmap(bitmap)
                }
            }
        }
    }

    private fun setOnClickListener() {
        val ivCompanyLogoClose = findViewById<ImageView>(R.id.ivCompanyLogoClose)
        if (ivCompanyLogoClose != null) {
            ivCompanyLogoClose.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // continuousClickCheck gates the dismiss, so a click it rejects does nothing.
                    if (UtilsClass.continuousClickCheck(v)) {
                        dismiss()
                    }
                }
            })
        }
    }
}
