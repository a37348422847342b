/*
 * A shared click listener whose click handler does nothing at all.
 */
package com.pelmerex.se123paystubs.utils

import android.view.View

object SnackBarForWindowClickListener : View.OnClickListener{

    override fun onClick(v: View?) {

    }
}
