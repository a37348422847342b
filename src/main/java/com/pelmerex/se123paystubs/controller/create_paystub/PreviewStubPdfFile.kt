/*
 * onCreateView builds the ViewPager and a centred loader in code, then starts loadPayStub at once.
 * loadPayStub parses the arguments with Gson and fetches the file through S3Utils.downloadFromS3.
 * The download callback picks showPdf or the HTML dialog by the file name. showPdf opens a
 * PdfRenderer held by the fragment, and PDFAdapter asks showPage for each page's bitmap through
 * IShowPage until onDestroyView closes the renderer.
 */
package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.pelmerex.se123paystubs.controller.HtmlPreviewDialog
import com.pelmerex.se123paystubs.core.EmployeePaystubInfo
import com.pelmerex.se123paystubs.core.GetEmployeePayStubPreviewDetailsResponse
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.pdfUtils.IShowPage
import com.pelmerex.se123paystubs.utils.pdfUtils.PDFAdapter
import java.io.File

/**
 * Shows the generated pay stub that PreviewPayStubFragment asked for. The arguments hold JSON
 * strings: "paystubEmployeeInfoPreventGetResponse" (the preview details with the file's S3 key),
 * "paystubEmployeeInfo" and "epstemplate". A PDF is downloaded and its pages are shown one per
 * page of a ViewPager; any other file is shown as HTML in HtmlPreviewDialog.
 */
class PreviewStubPdfFile : Fragment(), IShowPage {

    companion object {
        /**
         * Uses the bundle as given, so the caller must put in the three JSON keys.
         */
        @JvmStatic
        fun fragmentInstance(bundle: Bundle): PreviewStubPdfFile {
            val fragment = PreviewStubPdfFile()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mContext: Context? = null
    private var pdfRenderer: PdfRenderer? = null
    private var viewPager: ViewPager? = null
    private var progressBar: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The activity serves as the context for snackbars, the download and the HTML dialog.
        mContext = activity
        val root = FrameLayout(inflater.context)
        viewPager = ViewPager(inflater.context)
        // A generated id keeps the pager from clashing with other view ids in the activity.
        viewPager!!.id = View.generateViewId()
        root.addView(viewPager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        progressBar = ProgressBar(inflater.context)
        root.addView(progressBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        loadPayStub()
        return root
    }

    private fun loadPayStub() {
        // A missing argument makes Gson return null rather than throw, and the path check below
        // handles that.
        val response = Gson().fromJson(arguments?.getString("paystubEmployeeInfoPreventGetResponse"), GetEmployeePayStubPreviewDetailsResponse::class.java)
        val paystubInfo = Gson().fromJson(arguments?.getString("paystubEmployeeInfo"), EmployeePaystubInfo::class.java)
        // Without a path there is nothing to download, so the loader is hidden here by hand.
        if (response?.paystubPath == null) {
            progressBar?.visibility = View.GONE
            UtilsClass.snackBar(mContext, "Data not found")
            return
        }
        S3Utils.downloadFromS3(mContext, progressBar, response.paystubPath, true, null) { file ->
            if (!isAdded) return@downloadFromS3
            // The choice goes by the file name, not the S3 path. A name without ".pdf", or a null
            // name, opens the HTML dialog.
            if (response.fileName?.contains(".pdf") == true) {
                showPdf(file)
            } else {
                HtmlPreviewDialog(mContext!!, file, paystubInfo?.paystubNo).show()
            }
        }
    }

    private fun showPdf(file: File) {
        try {
            // The renderer keeps the read-only descriptor open until it is closed in
            // onDestroyView.
            pdfRenderer = PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
            // The adapter gets only the page count and asks showPage for a bitmap when it needs a
            // page.
            viewPager?.adapter = PDFAdapter(mContext, this, pdfRenderer!!.pageCount)
        } catch (e: Exception) {
            // A file that does not open as a PDF lands here, and the pager stays empty.
            e.printStackTrace()
            UtilsClass.snackBar(mContext, "Data not found")
        }
    }

    /**
     * Renders page index at twice its size on white, so text stays sharp when zoomed.
     */
    override fun showPage(index: Int): Bitmap? {
        // Null when no PDF is open, for example after onDestroyView.
        val renderer = pdfRenderer ?: return null
        val page = renderer.openPage(index)
        // A 612 by 792 page gives a 1224 by 1584 bitmap, about 7.8 MB at four bytes per pixel.
        val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
        // Filled white first because render draws only the page content over what the bitmap
        // already holds.
        bitmap.eraseColor(Color.WHITE)
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        // PdfRenderer allows only one open page at a time, so the page is closed before returning.
        page.close()
        return bitmap
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closing here releases the file. showPage returns null from then on.
        pdfRenderer?.close()
        pdfRenderer = null
    }
}
