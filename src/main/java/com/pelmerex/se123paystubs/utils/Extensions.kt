package com.pelmerex.se123paystubs.utils

import android.view.View

/**
 * Same test as UtilsClass.isValidString: not null, not empty after trimming, not "null".
 */
fun String?.isValidString(): Boolean = UtilsClass.isValidString(this)

fun Int?.orZero(): Int = this ?: 0

/**
 * Runs action when this view is clicked, skipping repeat clicks that
 * UtilsClass.continuousClickCheck rejects. It replaces any click listener set before.
 */
fun View.customOnSingleClick(action: () -> Unit) {
    setOnClickListener { view ->
        if (UtilsClass.continuousClickCheck(view)) action()
    }
}
