/*
 * Limits an EditText to a signed decimal number with bounded digit counts. Each edit is checked by
 * building the text that would result and matching it against a regex. A valid result is accepted
 * as typed; an invalid one is refused.
 */
package com.pelmerex.se123paystubs.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalDigitsInputFilter implements InputFilter {

	private static final int DIGITS_AFTER_ZERO_DEFAULT = 2;
	private static final int DIGITS_BEFORE_ZERO_DEFAULT = 11;
	private Pattern mPattern;

	public DecimalDigitsInputFilter(Integer digitsBeforeZero, Integer digitsAfterZero) {
		// A given whole-digit limit is reduced by one, while the default of 11 is used as is. For
		// example, (10, 2) gives a pattern allowing up to 9 digits before the point and 2 after.
		digitsBeforeZero = (digitsBeforeZero != null) ? (digitsBeforeZero - 1) : DIGITS_BEFORE_ZERO_DEFAULT;
		digitsAfterZero = (digitsAfterZero != null) ? digitsAfterZero : DIGITS_AFTER_ZERO_DEFAULT;
		// The pattern has three alternatives: an optional minus sign with digits and a fraction,
		// an empty string, or a lone ".". Because matches() needs the whole string, "-123.45"
		// passes with (10, 2) but "1.234" fails.
		mPattern = Pattern.compile(
				"-?[0-9]{0," + digitsBeforeZero + "}+((\\.[0-9]{0," + digitsAfterZero + "})?)||(\\.)?");
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String changeText = source.subSequence(start, end).toString();
		System.out.println(changeText);
		// This is the full text as it would read after the edit: the part before the change, the
		// new text, then the part after.
		String destText = dest.subSequence(0, dstart).toString()
				+ changeText + dest.subSequence(dend, dest.length()).toString();
		System.out.println(destText);
		Matcher matcher = mPattern.matcher(destText);
		if (matcher.matches()) {
			// Returning null keeps the source text unchanged.
			return null;
		}
		if (TextUtils.isEmpty(source)) {
			System.out.println(dest.subSequence(dstart, dend));
			// When the edit is a deletion that would leave invalid text, the deleted range is
			// returned, which puts the old characters back and cancels the deletion.
			return dest.subSequence(dstart, dend);
		}
		// An insertion that would leave invalid text is replaced by nothing, so it is dropped.
		return "";
	}
}
