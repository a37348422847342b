/*
 * A URLSpan whose click handler reads the stored URL and takes no other action.
 */
package com.pelmerex.se123paystubs.utils;

import android.text.style.URLSpan;
import android.view.View;

public class CustomTabsURLSpan extends URLSpan {
	CustomTabsURLSpan(String url) {
		super(url);
	}

	@Override
	public void onClick(View widget) {
		getURL();
	}
}
