/*
 * Shows and hides a loading indicator, using a given ProgressBar and falling back to a
 * MaterialProgress when none is given. The bar's visibility is always changed by a post to the
 * main thread, and the lower-level pair can also block and unblock touches on the Activity window.
 */
package com.pelmerex.se123paystubs.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import com.pelmerex.se123paystubs.utils.ProgressDialog.MaterialProgress

object UtilProgress {
    @JvmStatic
    fun showProgress(mContext: Context?, progressBar: ProgressBar?, materialProgress: MaterialProgress?) {
        if (mContext == null) return
        // The three-argument form gets isTouch true here, so this path never blocks touches.
        if (progressBar == null) materialProgress?.showProgress() else showProgress(mContext, progressBar, true)
    }

    @JvmStatic
    fun hideProgress(mContext: Context?, progressBar: ProgressBar?, materialProgress: MaterialProgress?) {
        if (mContext == null) return
        if (progressBar == null) materialProgress?.hideProgress() else hideProgress(mContext, progressBar)
    }

    @JvmStatic
    fun showProgress(mContext: Context?, progressBar: ProgressBar?, isTouch: Boolean) {
        try {
            Handler(Looper.getMainLooper()).post { progressBar?.visibility = View.VISIBLE }
            // With isTouch false, the window ignores touches until hideProgress clears the same
            // flag.
            if (mContext != null && !isTouch) {
                // The cast throws if the context is not an Activity; the catch then only prints
                // the trace, after the visibility change was already posted.
                val window = (mContext as Activity).window
                window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun hideProgress(mContext: Context?, progressBar: ProgressBar?) {
        try {
            Handler(Looper.getMainLooper()).post { progressBar?.visibility = View.GONE }
            if (mContext != null) {
                val window = (mContext as Activity)
                    .window
                window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
