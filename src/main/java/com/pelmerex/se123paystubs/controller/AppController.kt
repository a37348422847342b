/*
 * Registers app-wide state when the process starts. onCreate stores the instance that getInstance
 * returns and registers a ConnectivityReceiver for connectivity broadcasts. defaultTracker builds
 * the analytics tracker on its first call and returns that same tracker afterwards.
 * setConnectivityListener writes a single static field on ConnectivityReceiver, so it holds one
 * listener at a time.
 */
package com.pelmerex.se123paystubs.controller

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.Internet.ConnectivityReceiver

/**
 * The app's Application: the one place that keeps the analytics tracker and hands the
 * connectivity listener on to ConnectivityReceiver.
 */
class AppController : Application() {

    private var mTracker: Tracker? = null

    override fun onCreate() {
        super.onCreate()
        // This must run before any getInstance call, because the lateinit field is unset until
        // here.
        mInstance = this
        registerReceiver(ConnectivityReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * Synchronized, so two threads calling at once cannot each build a tracker. The first call
     * creates it from the global_tracker XML config.
     */
    @Synchronized
    fun defaultTracker(): Tracker {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker)
        }
        return mTracker!!
    }

    fun setConnectivityListener(listener: ConnectivityReceiver.ConnectivityReceiverListener?) {
        // Replaces any earlier listener, and passing null clears it.
        ConnectivityReceiver.connectivityReceiverListener = listener
    }

    companion object {
        /**
         * Reading this before onCreate has set it throws UninitializedPropertyAccessException.
         */
        private lateinit var mInstance: AppController

        @JvmStatic
        @Synchronized
        fun getInstance(): AppController = mInstance
    }
}
