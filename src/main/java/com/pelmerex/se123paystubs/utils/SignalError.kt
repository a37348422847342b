/*
 * Shows a full-screen internet-failure page. Try Again asks NetworkUtil for the connection status
 * and, when connected, closes this page and opens SplashScreenActivity. Settings sets internet to
 * 1 and opens the system settings. Back is ignored, so the Back key cannot leave this page. Every
 * touch stores its time in lastActivity.
 */
package com.pelmerex.se123paystubs.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.widget.Button

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.SplashScreenActivity
import com.pelmerex.se123paystubs.utils.Internet.NetworkUtil

import java.util.Date

class SignalError : Activity() {
	var mContext: Context = this
	var lastActivity: Long = 0
	var tryAgain: Button?=null
	var settings:Button?=null
	var internet: Int = 0
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.internet_failure)
		initialization()
		OnClickListener()
	}

	private fun initialization() {
		tryAgain = findViewById(R.id.tryAgain)
		settings = findViewById(R.id.Settings)
	}
	private fun OnClickListener() {
		tryAgain!!.setOnClickListener {
			internetConnection()
		}
		settings!!.setOnClickListener {
			internet = 1
			val viewIntent = Intent(Settings.ACTION_SETTINGS)
			startActivity(viewIntent)
		}
	}

	override fun onBackPressed() {
		// Back navigation is disabled on this screen
	}

	fun internetConnection() {
		try {
			// While there is still no connection nothing happens and the page stays open; a thrown
			// exception is only printed.
			val staus = NetworkUtil().getConnectivityStatusString(mContext)
			if (staus) {
				finish()
				startActivity(Intent(mContext, SplashScreenActivity::class.java))
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
		lastActivity = Date().time
		return super.dispatchTouchEvent(ev)
	}
}
