/*
 * Linkifies the TextView's current text in place rather than the source passed in. When that text
 * is Spannable, it is returned in place of the source.
 */
package com.pelmerex.se123paystubs.utils;

import android.graphics.Rect;
import android.text.Spannable;
import android.text.method.TransformationMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

/**
 * TextView
 * {@link android.text.method.TransformationMethod} which linkifies the web URLs
 * ({@link Linkify#WEB_URLS}) in the TextView and replaces each resulting
 * {@link URLSpan} with a {@link CustomTabsURLSpan}.
 */
public class LinkTransformationMethod implements TransformationMethod {
	@Override
	public CharSequence getTransformation(CharSequence source, final View view) {
		// For any view that is not a TextView, the source is returned unchanged.
		if(view instanceof TextView) {
			TextView textView = (TextView) view;
			// Linkify.addLinks changes the TextView's own text, so the spans are read back from
			// textView.getText() and not from source.
			Linkify.addLinks(textView, Linkify.WEB_URLS);
			if (textView.getText() != null) {
				if (textView.getText() instanceof Spannable) {
					Spannable text = (Spannable) textView.getText();
					source = text;
					URLSpan spans[] = text.getSpans(0, textView.length(), URLSpan.class);
					for (int i = spans.length - 1; i >= 0; i--) {
						URLSpan span = spans[i];
						int start = text.getSpanStart(span);
						int end = text.getSpanEnd(span);
						String url = span.getURL();
						text.removeSpan(span);
						// Each link is replaced over the same range and keeps its URL.
						// SPAN_EXCLUSIVE_EXCLUSIVE stops text typed at either edge from joining
						// the link.
						text.setSpan(new CustomTabsURLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
		}
		return source;
	}

	/**
	 * Focus changes leave the text and its spans untouched.
	 */
	@Override
	public void onFocusChanged(final View view, final CharSequence sourceText,
							   final boolean focused, final int direction,
							   final Rect previouslyFocusedRect) {
	}
}
