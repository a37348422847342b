/*
 * A shared toolbox of static helpers used across the app's screens. It validates and formats user
 * input (SSN, EIN, ZIP, phone, email, password, prices, expiry dates, calendar dates), shows
 * feedback (snackbars, toasts, pop-ups, dialogs, field errors), reads and encodes images, checks
 * connectivity, and routes API error codes, including the locked-account path that ends in
 * logoutMethod. The input maskers are TextWatchers that detach themselves while they rewrite the
 * text, then reattach. Their companion focus listeners validate the field when it loses focus and
 * report through setError, which also scrolls the field into view with focusOnView. Because this
 * is a Kotlin object, the click-debounce fields and the phone-mask flag are shared by every caller
 * in the process. The view and window helpers are meant to run on the main thread.
 */
package com.pelmerex.se123paystubs.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.util.Log
import android.view.ActionMode
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.core.os.EnvironmentCompat
import androidx.core.util.Pair
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.ForceUpdateDialog
import com.pelmerex.se123paystubs.controller.create_paystub.PersonalDetailsFragment
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.controller.earning_statement.employee.DateListener
import com.pelmerex.se123paystubs.core.Messages
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.folding_animation.views.FoldingCell
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.APILibrary
import okhttp3.ResponseBody
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.reflect.Field
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/* This Utilities contain all reusable methods for the project */

object UtilsClass {

    /**
     * Time of the last click that continuousClickCheck accepted, read from
     * SystemClock.elapsedRealtime() so that changes to the wall clock do not affect it.
     */
    private var mLastClickTime: Long = 0
    /**
     * The view of the last accepted click. continuousClickCheck compares its id with the next
     * click's view id.
     */
    private var mLastClickView: View? = null
    /**
     * Re-arm flag for maskingPhone. It is set to false right after the mask rewrites the text, and
     * set back to true when the raw text length reaches 3, 6 or 10 again. It is shared by every
     * phone field.
     */
    var isMobileFlag = true

    // Function checks whether the particular page is loaded within 15mins or not
    @JvmStatic
    fun isWithin15Min(): Boolean {
        // The load time is read from a static field on PersonalDetailsFragment, so the check only
        // makes sense after that fragment has set it.
        val mLoadedPageTime = PersonalDetailsFragment.pageLoadedTime
        val mCurrentTime = Date().time
        // toMinutes truncates, so 15 minutes 59 seconds gives 15 and still counts as within the
        // limit. 16 minutes gives false.
        val timeDiff = TimeUnit.MILLISECONDS.toMinutes(mCurrentTime - mLoadedPageTime)

        println(timeDiff)
        return timeDiff <= 15
    }

    /**
     * Keeps only characters for which isLetterOrDigit is true, Unicode letters included. For
     * example "a-b c!1" becomes "abc1". Null or empty input gives "".
     */
    @JvmStatic
    fun removeAllSpecialCharactersFromString(input: String?): String {
        if (input.isNullOrEmpty()) return ""
        return input.filter { it.isLetterOrDigit() }.also {
            println(it)
        }
    }

    // removes all white spaces
    @JvmStatic
    fun removeAllWhiteSpacesFromString(input: String?): String {
        // The \s regex removes every whitespace character, not just the ends, so "a b\tc" becomes
        // "abc". Null or empty input gives "".
        if (input.isNullOrEmpty()) return ""
        return input.trim().replace("\\s".toRegex(), "").also {
            println(it)
        }
    }

    /**
     * Installs a touch listener that opens popupDisplay with the given string resource when the
     * user lifts a finger over the right-hand drawable. It replaces any touch listener already on
     * the view.
     */
    @JvmStatic
    fun showPopUpDisplayFromDrawableRight(tv: TextView?, stringResId: Int?) {
        if (tv == null || stringResId == null) return
        tv.context?.let { mContext ->
            tv.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_UP) {
                        // This compares the touch x with the view's width, both in the view's
                        // own coordinates, to find the right-hand drawable. Index 2 of
                        // compoundDrawables is the right drawable. The view must have one set, or
                        // bounds is read from null.
                        val drawableEnd = tv.width
                        val drawableWidth =
                            tv.compoundDrawables[2].bounds.width() // 0 = left, 1 = top, 2 = right, 3 = bottom
                        if (event.x >= drawableEnd - drawableWidth) {
                            popupDisplay(mContext, getStringFromRes(mContext, stringResId), v)
                            return true
                        }
                    }
                    // Touches outside the drawable return false, so the TextView still handles
                    // them as usual (cursor placement, clicks).
                    return false
                }
            })
        }
    }

    // Masking method for Phone field
    @JvmStatic
    fun convertToUsPhoneNumber(tv: EditText?, watcher: TextWatcher?) {
        if (tv == null) return
        val numberString = tv.text?.toString()?.replace("[()-//s]".toRegex(), "")
        if (numberString.isNullOrEmpty()) return
        val pattern =
            Pattern.compile("""^\(?([0-9]{3})\)?[-.\s]?([0-9]{3})[-.\s]?([0-9]{4})$""")
        val matcher = pattern.matcher(numberString)
        // Only ten digits, optionally grouped with brackets, dot, dash or space separators, are
        // reformatted. For example "1234567890" becomes "(123) 456-7890", with the cursor moved to
        // the end.
        if (matcher.matches()) {
            val number = matcher.replaceFirst("($1) $2-$3")
            println(number)
            // The watcher is detached before setText so this rewrite does not trigger the watcher
            // again, and it is reattached afterwards.
            tv.removeTextChangedListener(watcher)
            tv.setText(number)
            tv.setSelection(number.length)
            tv.addTextChangedListener(watcher)
        }
    }

    /**
     * Clears the left, top and bottom drawables and sets the right one at its intrinsic size.
     * Nothing changes if either argument is null.
     */
    @JvmStatic
    fun setDrawableRight(tv: TextView?, resId: Int?) {
        if (tv != null && resId != null)
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
    }

    @JvmStatic
    fun clearDrawables(tv: TextView?) {
        if (tv == null) return
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    /**
     * Returns gross minus tax, never below zero. For example 5 minus 8 gives 0, and a null
     * argument gives 0.
     */
    @JvmStatic
    fun subtractAmount(gross: Float?, tax: Float?): Float {
        var resultFloat = 0f
        if (gross != null && tax != null) {
            try {
                // Going through each float's decimal string keeps the subtraction decimal. Gross
                // 0.3 and tax 0.1 give 0.2 computed from the strings "0.3" and "0.1".
                val decimalGrossAmount = BigDecimal(gross.toString())
                val decimalTaxAmount = BigDecimal(tax.toString())
                resultFloat = decimalGrossAmount.subtract(decimalTaxAmount).toFloat()
                println("BigDecimal $resultFloat")
                println("SUB ${gross - tax}")
                if (resultFloat <= 0) {
                    resultFloat = 0f
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // BigDecimal rejects "NaN" and "Infinity", so those inputs end up here and use
                // plain float subtraction with the same clamp to 0.
                resultFloat = gross - tax
                if (resultFloat <= 0) {
                    resultFloat = 0f
                }
            }
        }
        return resultFloat
    }

    /**
     * Sets the title only while the dashboard's static toolbar reference exists, and hides the
     * notification-count layout whenever it does. An empty title changes nothing.
     */
    @JvmStatic
    fun setToolBarTitle(title: String?) {
        if (title.isNullOrEmpty()) return
        if (DashboardActivity.dashBoardToolbarr != null) {
            DashboardActivity.rlNotifCountt?.visibility = View.GONE
            DashboardActivity.dashBoardToolbarr?.title = title
        }
    }

    /**
     * Strips every % sign and parses the rest, so "12.5 %" gives 12.5. Text that is not a number
     * after stripping throws NumberFormatException to the caller. Null or empty input gives null.
     */
    @JvmStatic
    fun removePercentageSymbol(input: String?): Float? {
        if (input.isNullOrEmpty()) return null
        return input.replace("[%]".toRegex(), "").trim().toFloat()
    }

    /**
     * Relies on Float.toString, so 12f gives "12.0%" and 12.5f gives "12.5%".
     */
    @JvmStatic
    fun addPercentageSymbol(input: Float?): String {
        if (input == null) return ""
        return "$input%"
    }

    @JvmStatic
    fun MandatoryRed(string: String): String {
        val spannable = SpannableString("$string")
        spannable.setSpan(
            ForegroundColorSpan(Color.RED),
            string.toString().length - 1,
            string.toString().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable.toString()
    }

    /**
     * Folds every FoldingCell in the list, but only when there is more than one child.
     */
    @JvmStatic
    fun foldAllPayStubs(ll_multiPayStubListLayout: LinearLayout?) {
        if (ll_multiPayStubListLayout == null) return
        val childCount = ll_multiPayStubListLayout.childCount
        if (childCount > 1) {
            for (index in 0 until childCount) {
                // The loop ends at the first child that is missing or has no folding_cell, so
                // later cells stay as they are.
                val w = ll_multiPayStubListLayout.getChildAt(index) ?: return
                val cell = w.findViewById<FoldingCell>(R.id.folding_cell) ?: return
                cell.fold(false)
            }
        }
    }

    // scroll to the 2nd pay stub by default
    @JvmStatic
    fun autoScrollToSecondPayStub(ll_multiPayStubListLayout: LinearLayout?) {
        if (ll_multiPayStubListLayout == null) return
        val childCount = ll_multiPayStubListLayout.childCount
        if (childCount > 0) {
            // getChildAt returns null for an index out of range, so with a single child nothing is
            // scrolled. The view that gets focus is the title of the second cell.
            ll_multiPayStubListLayout.getChildAt(1)?.let {
                val cell = it.findViewById<FoldingCell>(R.id.folding_cell)
                if (cell != null) {
                    val title = FoldingCell.getTitleView(cell)
                    if (title != null) focusOnView(title)
                }
            }
        }
    }

    /**
     * Takes the first character of each space-separated word, then keeps the first and last of
     * those, upper-cased. For example "john ronald smith" gives "JS" and "john" gives "J".
     */
    @JvmStatic
    fun setFirstandLastLetter(name: String?): String {
        if (name == null || name.trim().isEmpty()) return ""
        return try {
            val firstAndLastLetterString = StringBuilder()
            for (word in name.split(" ")) {
                // Two spaces in a row produce an empty word, so word[0] throws. The catch then
                // returns "".
                firstAndLastLetterString.append(word[0])
            }
            if (firstAndLastLetterString.length > 1) {
                "${
                    firstAndLastLetterString.substring(0, 1)
                        .uppercase(Locale.getDefault())
                }${
                    firstAndLastLetterString.substring(firstAndLastLetterString.length - 1)
                        .uppercase(Locale.getDefault())
                }"
            } else {
                firstAndLastLetterString.toString().uppercase(Locale.getDefault())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Returns the field's text untrimmed when isValidStringFromEditText accepts it, and ""
     * otherwise.
     */
    @JvmStatic
    fun validateTextFromEditText(editText: EditText?): String {
        return if (isValidStringFromEditText(editText)) {
            editText?.text.toString()
        } else {
            ""
        }
    }

    /**
     * Builds the US phone mask step by step while typing: "(123)", then "(123) 456", then "(123)
     * 456-7890". Only digit count, raw text length and isMobileFlag decide which step applies.
     */
    @JvmStatic
    fun maskingPhone(etPhone: EditText?) {
        if (etPhone == null) return
        try {
            // This assignment replaces any other input filters on the field. 14 is the length of
            // "(123) 456-7890".
            etPhone.filters = arrayOf(InputFilter.LengthFilter(14))
            val enteredPhoneString = etPhone.text.toString()
            val phoneStr = enteredPhoneString.replace("\\W".toRegex(), "")

            // Re-arming depends on the raw text length, punctuation included. Typing "(123)4"
            // reaches length 6 and re-arms the flag, so when the digit count later reaches 6 the
            // "(123) 456" step fires.
            if ((enteredPhoneString.length == 3 || enteredPhoneString.length == 6 || enteredPhoneString.length == 10)) {
                isMobileFlag = true
            }
            when {
                (phoneStr.length == 3 && isMobileFlag) -> {
                    // Clearing the flag stops the same step from firing again at once. For
                    // example, deleting back from "(123)" to "(123" leaves 3 digits, but the mask
                    // does not re-insert the bracket.
                    isMobileFlag = false
                    etPhone.setText(String.format("(%s)", phoneStr.substring(0, 3)))
                    etPhone.setSelection(etPhone.text.length)
                }
                (phoneStr.length == 6 && isMobileFlag) -> {
                    isMobileFlag = false
                    etPhone.setText(
                        String.format(
                            "(%s) %s",
                            phoneStr.substring(0, 3),
                            phoneStr.substring(3, 6)
                        )
                    )
                    etPhone.setSelection(etPhone.text.length)
                }
                (phoneStr.length == 10 && isMobileFlag) -> {
                    isMobileFlag = false
                    etPhone.setText(
                        String.format(
                            "(%s) %s-%s",
                            phoneStr.substring(0, 3),
                            phoneStr.substring(3, 6),
                            phoneStr.substring(6, 10)
                        )
                    )
                    etPhone.setSelection(etPhone.text.length)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When offline, it opens SignalError and returns false, so the caller can stop its request.
     * Online gives true with no side effect.
     */
    @JvmStatic
    fun checkInternetToast(mContext: Context): Boolean {
        return if (!isInterNetworkAvailable(mContext)) {
            val intent = Intent(mContext, SignalError::class.java)
            mContext.startActivity(intent)
            false
        } else {
            true
        }
    }

    /**
     * Like checkInternetToast, but it asks only whether the active network is connected, not
     * whether it is available. Any exception from the connectivity service reaches the caller.
     */
    @JvmStatic
    fun isNetworkAvailable(mContext: Context): Boolean {
        val conMgr = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = conMgr.activeNetworkInfo
        return if (activeNetwork != null && activeNetwork.isConnected) {
            true
        } else {
            val errorNetworkActivity = Intent(mContext, SignalError::class.java)
            mContext.startActivity(errorNetworkActivity)
            false
        }
    }

    /**
     * Debounces double taps: a second click on a view with the same id within 2000 ms returns
     * false. A click on a different view, or one after the window has passed, returns true. A null
     * view always returns true but still resets the time.
     */
    @JvmStatic
    fun continuousClickCheck(lastClickView: View?): Boolean {
        if (lastClickView == null) {
            mLastClickTime = SystemClock.elapsedRealtime()
            return true
        }
        if (mLastClickView == null) {
            mLastClickTime = SystemClock.elapsedRealtime()
            mLastClickView = lastClickView
            return true
        } else {
            // A rejected click does not update mLastClickTime, so the window counts from the last
            // accepted click. View A at 0 ms gives true, A at 1500 ms gives false, and A at 2100
            // ms gives true.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                if (mLastClickView?.id == lastClickView.id) {
                    return false
                }
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            mLastClickView = lastClickView
            return true
        }
    }

    /**
     * Builds a timestamped name in the form image_yyyyMMdd_HHmmss.png under 123PayStubs/Images in
     * external storage, creating the folders as needed. Only the File object is returned; the file
     * itself is not created here.
     */
    @JvmStatic
    fun createImageFile(): File? {
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = String.format("image_%s.png", timeStamp)
        val storageDir = Environment.getExternalStorageDirectory()
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }
        val payStubDir = File(storageDir, "123PayStubs")
        if (!payStubDir.exists()) {
            payStubDir.mkdirs()
        }
        val imageDir = File(payStubDir, "Images")
        if (!imageDir.exists()) {
            imageDir.mkdirs()
        }
        val image = File(imageDir, imageFileName)
        // Returns null unless the storage holding that path reports MEDIA_MOUNTED. Two calls
        // within the same second give the same name.
        return if (Environment.MEDIA_MOUNTED == EnvironmentCompat.getStorageState(image)) {
            image
        } else {
            null
        }
    }

    /**
     * Reads the whole file into memory, decodes it, and rotates it upright according to its EXIF
     * orientation tag. Returns null when decoding or rotating fails.
     */
    @JvmStatic
    fun getBitmapFromPath(path: String): Bitmap? {
        val file = File(path)
        val size = file.length().toInt()
        val bytes = ByteArray(size)
        try {
            val stream = FileInputStream(file)
            stream.read(bytes)
            stream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // If the bytes are not an image, decodeByteArray yields null. Reading width in the next
        // block then throws, the exception is caught, and null is returned.
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, size)
        var rotatedBitmap: Bitmap? = null
        try {
            val inputStream = ByteArrayInputStream(bytes)
            val exif = ExifInterface(inputStream)
            val exifOrientation: Int = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            // createBitmap always makes a rotated copy, even for 0 degrees. The filter flag
            // smooths pixels when the angle is not a multiple of the pixel grid.
            val rotate: Int = readExifOrientation(exifOrientation)
            val matrix = Matrix()
            matrix.setRotate(rotate.toFloat())
            rotatedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width,
                bitmap.height, matrix, true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rotatedBitmap
    }

    /**
     * Encodes the bitmap as PNG bytes and then as Base64 with the DEFAULT flag, which wraps lines
     * with newlines.
     */
    @JvmStatic
    fun convertToBase64(bitmap: Bitmap): String {
        // Convert bitmap to byte array
        val byteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument 0 is ignored by the encoder.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    /**
     * Returns the file's raw bytes as DEFAULT-flag Base64, or "" on any error.
     */
    @JvmStatic
    fun getBase64FromPath(path: String): String {
        var base64 = ""
        try {
            val file = File(path)
            val buffer = ByteArray(file.length().toInt() + 100)
            // One read call fills the buffer; the 100 extra bytes are unused room. An empty file
            // makes read return -1, encoding then throws, and "" is returned.
            val length = FileInputStream(file).use { it.read(buffer) }
            base64 = Base64.encodeToString(buffer, 0, length, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return base64
    }

    /* Checks if writing to external storage is permitted */
    @JvmStatic
    fun checkExternalStorageWritable(mContext: Context): Boolean {
        // Before Android M, storage permission is granted at install, so the check is skipped.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    @JvmStatic
    fun validateLocalImagePath(imgPath: String): String {
        return if (!isValidString(imgPath)) {
            ""
        } else {
            if (imgPath.startsWith("file:///")) {
                imgPath.substring(7)
            } else {
                imgPath
            }
        }
    }

    // Pay Frequency List
    @JvmStatic
    fun getPayScheduleList(): ArrayList<String> {
        // Builds a new list on each call, so callers may change it without affecting others.
        val payScheduleList = ArrayList<String>()
        payScheduleList.add("Weekly")
        payScheduleList.add("Bi-Weekly")
        payScheduleList.add("Semi-Monthly")
        payScheduleList.add("Monthly")
        return payScheduleList
    }

    // Pay Day List for Weekly
    @JvmStatic
    fun getPaydayforWeekly(): ArrayList<String> {
        // Entry 0 is the "--Select--" prompt, so Sunday is at 1 and Saturday at 7.
        val paydayList = ArrayList<String>()
        paydayList.add("--Select--")
        paydayList.add("Sunday")
        paydayList.add("Monday")
        paydayList.add("Tuesday")
        paydayList.add("Wednesday")
        paydayList.add("Thursday")
        paydayList.add("Friday")
        paydayList.add("Saturday")
        return paydayList
    }

    // Pay Day List for Semi Monthly
    @JvmStatic
    fun getPaydayforSemiMonthly(): ArrayList<String> {
        // Index 0 is the prompt and index 1 is "First day of the Month". Days 2 to 28 sit at the
        // index equal to the day, and "Last day of the Month" is at 29, giving 30 entries.
        val paydayList = ArrayList<String>()
        paydayList.add("--Select--")
        paydayList.add("First day of the Month")
        for (i in 2..28) {
            // Only 2, 3, 21, 22 and 23 need a suffix other than "th" in the range 2 to 28.
            if (i == 2 || i == 22) {
                paydayList.add(i.toString() + "nd")
                continue
            }

            if (i == 3 || i == 23) {
                paydayList.add(i.toString() + "rd")
                continue
            }

            if (i == 21) {
                paydayList.add(i.toString() + "st")
            } else {
                paydayList.add(i.toString() + "th")
            }
        }
        paydayList.add("Last day of the Month")
        return paydayList
    }

    /**
     * Turns off long-press and text selection, and blocks the cut, copy and paste action bar.
     */
    @JvmStatic
    fun disableCopyPaste(editText: EditText?) {
        if (editText == null) return
        editText.isLongClickable = false
        editText.setTextIsSelectable(false)
        // onCreateActionMode returns false, so the selection action mode is never started.
        editText.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                return false
            }

            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) {}
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }
        }
    }

    /**
     * Inserts a dash after the fifth digit once more than six characters are present. For example
     * "1234567" becomes "12345-67". The input type is forced to numbers on each call.
     */
    @JvmStatic
    fun zipCodeMasking(editText: EditText, start: Int) {
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        val currentStr = editText.text.toString()
        // Index 5 holds the dash once the text is formatted, so already formatted text is only
        // re-cut when the dash has moved.
        if (currentStr.length > 6 && currentStr[5] != '-') {
            val phoneStr = currentStr.replace("-", "")
            val zipCode = phoneStr.substring(0, 5)
            val zipPLUS = phoneStr.substring(5)
            val formattedStr = String.format("%s-%s", zipCode, zipPLUS)
            editText.setText(formattedStr)
            // A cursor at 6 has just crossed the inserted dash, so it goes to the end. Any other
            // cursor position is kept.
            editText.setSelection(if (start == 6) editText.text.toString().length else start)
        } else {
            editText.setSelection(editText.text.toString().length)
        }
    }

    /**
     * Accepts five digits with an optional dash plus four, such as "12345" or "12345-6789". Null
     * gives false.
     */
    @JvmStatic
    fun isValidZipCode(strZipCode: String?): Boolean {
        if (strZipCode == null) return false
        val expression = "^\\d{5}(-\\d{4})?$"
        val pattern = Pattern.compile(expression)
        val matcher = pattern.matcher(strZipCode)
        return matcher.matches()
    }

    @JvmStatic
    fun startActivityForResultForGoogleAutoCompleteFromFragment(fragment: Fragment?) {
        if (fragment == null || fragment.context == null) return
        // Places must be initialized with the API key before Autocomplete can build an intent, so
        // this is done on first use.
        if (!Places.isInitialized()) {
            fragment.context?.let { Places.initialize(it, APILibrary.GOOGLE_API_KEY) }
        }
        // Set the fields to specify which types of place data to return after the user has made a selection.
        val fields: List<Place.Field> = listOf(Place.Field.ID, Place.Field.ADDRESS)

        // Start the autocomplete intent.
        val intent: Intent = if (fragment.context != null) {
            Autocomplete
                .IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                .setCountry("US")
                .build(fragment.context!!)
        } else {
            return
        }

        // GOOGLE_ADDRESS_REQUEST is the request code; the result handler has to check for this same
        // value.
        // Suggestions are limited to the US, and only the place ID and address are returned.
        fragment.startActivityForResult(intent, AppConstants.GOOGLE_ADDRESS_REQUEST)
    }

    @JvmStatic
    fun getLastPathFromUrl(fullUrl: String?): String? {
        return try {
            if (fullUrl.isNullOrEmpty()) return null
            fullUrl.split("/".toRegex()).lastOrNull { it.isNotEmpty() }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }


    /**
     * Returns the text after the last "=". For example "...?token=abc" gives "abc", and "a=b=c"
     * gives "c".
     */
    @JvmStatic
    fun getLastPathFromUrlFromResetPassword(fullUrl: String?): String? {
        return try {
            if (fullUrl.isNullOrEmpty()) return null
            fullUrl.split("=".toRegex()).lastOrNull { it.isNotEmpty() }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }


    /**
     * Adds an English ordinal suffix for 1, 2, 3, 21, 22 and 23 and uses "th" for everything else.
     * For example "22" gives "22nd" and "12" gives "12th".
     */
    @JvmStatic
    fun getdateScript(num: String?): String {
        return try {
            if (num == "2" || num == "22") {
                "${num}nd"
            } else if (num == "3" || num == "23") {
                "${num}rd"
            } else if (num == "21" || num == "1") {
                "${num}st"
            } else {
                "${num}th"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "${num}th"
        }
    }

    /**
     * Treats null as false.
     */
    @JvmStatic
    fun isValidBoolean(bool: Boolean?): Boolean {
        return bool == true
    }

    /**
     * Maps true to "Yes" and both false and null to "No".
     */
    @JvmStatic
    fun validateBooleanToYesOrNo(bool: Boolean?): String {
        return if (bool == true) "Yes" else "No"
    }

    /**
     * Returns "" for a null context, a null id, or an id with no string resource, instead of
     * throwing.
     */
    @JvmStatic
    fun getStringFromRes(mContext: Context?, stringId: Int?): String {
        return try {
            if (mContext == null || stringId == null) return ""
            mContext.resources.getString(stringId)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Returns null for null arguments or a missing drawable resource.
     */
    @JvmStatic
    fun getDrawableFromRes(mContext: Context?, drawableId: Int?): Drawable? {
        return try {
            if (mContext == null || drawableId == null) return null
            ContextCompat.getDrawable(mContext, drawableId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Text that is null, blank, or the literal word "null" in any case (for example "  NULL ") is
     * invalid. This guards against server values that were turned into the string "null".
     */
    @JvmStatic
    fun isValidString(text: String?): Boolean {
        return if (text == null) {
            false
        } else (text.trim().isNotEmpty() && (!text.trim().equals("null", ignoreCase = true)))
    }

    /**
     * True only for a non-null list with at least one element.
     */
    @JvmStatic
    fun <T> isNotNullList(list: List<T>?): Boolean {
        return !(list.isNullOrEmpty())
    }

    @JvmStatic
    fun isValidEIN(target: String?): Boolean {
        if (target.isNullOrEmpty()) return false
        // The format is one digit, an optional second digit, a dash and seven digits. Both
        // "12-3456789" and "1-2345678" match.
        return Pattern.compile("^\\d\\d?-\\d{7}$").matcher(target).matches() //EIN
    }

    // if true is valid else invalid
    @JvmStatic
    fun isCorrectEIN(str: String?): Boolean {
        // Invalid when the format check fails, when all nine digits are the same, or when the
        // first two characters are one of the listed prefixes.
        if (str.isNullOrEmpty()) return false
        if (!isValidEIN(str)) return false
        else {
            val formattedEIN = str.replace("[()-//s]".toRegex(), "").trim()
            // For example "11-1111111" is rejected here before the prefix check.
            if (isRepeatedChar(formattedEIN)) {
                return false
            }
            // The prefix is taken from the raw input, so for "12-3456789" it is "12".
            val finalNineDigitNumber = str.substring(0, 2)
            // EIN prefixes that are treated as invalid
            val invalidEINList = setOf(
                "00",
                "49",
                "69",
                "70",
                "89",
                "28",
                "29",
                "78",
                "79",
                "07",
                "08",
                "09",
                "17",
                "18",
                "19"
            )
            return (finalNineDigitNumber !in invalidEINList)
        }
    }


    @JvmStatic
    fun isValidEmail(target: String?): Boolean {
        if (target.isNullOrEmpty()) return false
        if (!isValidDots(target)) return false
        return isValidString(target) &&
                Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
                    .matcher(target).matches()
    }

    /**
     * Passes when some "@" is followed by one or more non-@ characters to the end, with no ".."
     * anywhere after it. "ABC@mail..one.com" fails, and a string without "@" fails too.
     */
    @JvmStatic
    fun isValidDots(target: String?): Boolean {
        if (target.isNullOrEmpty()) return false
        val regex = """@(?!.*?\.\.)[^@]+$"""
        // ABC@mail..one.com (to detect consecutive dots)
        // ABC@mail.one.com  (Valid)

        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(target)
        if (matcher.find()) {
            println("Full match: " + matcher.group(0))
        } else {
            return false
        }
        return true
    }

    /**
     * Needs at least eight characters, with at least one upper-case letter, one lower-case letter,
     * one digit and one symbol from the listed set. For example "Abcdef1@" passes and "abcdefg1"
     * fails.
     */
    @JvmStatic
    fun isValidPassword(target: String?): Boolean {
        if (target == null) return false
        if (target.trim().isEmpty()) return false
        return Pattern.compile("^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[~,%&@#\$^*?_`()+]).{8,}\$")
            .matcher(target).matches()
    }

    /**
     * Joins device name, OS version and model with single spaces. Null context gives null.
     */
    @JvmStatic
    fun getDeviceDetails(mContext: Context?): String? {
        mContext ?: return null
        return "${AndroidDeviceInfo.getDeviceName(mContext)} ${
            AndroidDeviceInfo.getDeviceOsVersion(
                mContext
            )
        } ${AndroidDeviceInfo.getDeviceModel(mContext)}"
    }

    /**
     * Serializes with a new Gson instance. Serialization errors are printed and give null.
     */
    @JvmStatic
    fun convertModelToJsonString(modelObject: Any?): String? {
        if (modelObject == null) return null
        var modelJsonString: String? = null
        try {
            val gson = Gson()
            modelJsonString = gson.toJson(modelObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return modelJsonString
    }

    /**
     * Empty input gives null, and malformed JSON is printed and also gives null. Callers cannot
     * tell these two cases apart.
     */
    @JvmStatic
    fun <T> convertJsonStringToModel(jsonString: String?, classOfT: Class<T>): T? {
        if (jsonString.isNullOrEmpty()) return null
        var modelObject: T? = null
        try {
            val gson = Gson()
            modelObject = gson.fromJson(jsonString, classOfT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return modelObject
    }

    /**
     * Maps null to 0 and returns any other value unchanged.
     */
    @JvmStatic
    fun validateInt(value: Int?): Int {
        return if (!isValidInt(value)) {
            0
        } else {
            value ?: 0
        }
    }

    @JvmStatic
    fun isValidInt(integer: Int?): Boolean {
        return integer != null
    }

    /**
     * Shows a long Toast. A null context or empty message shows nothing.
     */
    @JvmStatic
    fun showToast(mContext: Context?, message: String?) {
        mContext ?: return
        if (!message.isNullOrEmpty())
            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Shows a long snackbar on the Activity's content view, styled black with white text and
     * sliding in. The text may use up to 20 lines, and tapping the bar dismisses it.
     */
    @JvmStatic
    fun snackBar(mContext: Context?, message: String?) {
        try {
            if (!(message.isNullOrEmpty()) && mContext != null) {
                // The context must be an Activity. Any other context throws ClassCastException,
                // which reaches the outer catch.
                val snackBar = Snackbar.make(
                    (mContext as Activity).findViewById(android.R.id.content),
                    message,
                    Snackbar.LENGTH_LONG
                )
                try {
                    val view =
                        snackBar.view // Gets the root view of the Snackbar.
                    val textView =
                        view.findViewById<TextView>(R.id.snackbar_text) // Gets a TextView from that root
                    textView?.maxLines = 20
                    // If restyling the text fails, the snackbar is still shown, just without the
                    // 20-line limit and tap-to-dismiss.
                    view.setOnClickListener { snackBar.dismiss() }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                snackBar.setBackgroundTint(mContext.resources.getColor(R.color.Black))
                snackBar.setTextColor(mContext.resources.getColor(R.color.white))
                snackBar.setActionTextColor(mContext.resources.getColor(R.color.appTheme))
                snackBar.animationMode = Snackbar.ANIMATION_MODE_SLIDE
                snackBar.show()
            }
        } catch (e: Exception) {
            // Any failure falls back to a short Toast with the same message.
            e.printStackTrace()
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same as snackBar but with a caller-chosen background. A null colour, like a null context or
     * empty message, shows nothing.
     */
    @JvmStatic
    fun snackBarWithColor(mContext: Context?, message: String?, backgroundColor: Int?) {
        try {
            if (!(message.isNullOrEmpty()) && mContext != null && backgroundColor != null) {
                val snackbar = Snackbar.make(
                    (mContext as Activity).findViewById(android.R.id.content),
                    message,
                    Snackbar.LENGTH_LONG
                )
                try {
                    val view =
                        snackbar.view
                    val textView = view.findViewById<TextView>(R.id.snackbar_text)
                    textView.maxLines = 20
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // backgroundColor is used as a colour value, not a resource id, so callers must
                // resolve resources first.
                snackbar.setBackgroundTint(backgroundColor)
                snackbar.setTextColor(mContext.resources.getColor(R.color.white))
                snackbar.setActionTextColor(mContext.resources.getColor(R.color.appTheme))
                snackbar.animationMode = Snackbar.ANIMATION_MODE_SLIDE
                snackbar.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Snackbar for a dialog or other Window. It anchors to that window's content view, so it
     * appears above the dialog rather than behind it, and it carries an "Ok" action.
     */
    @JvmStatic
    fun snackBarForWindow(window: Window?, message: String?) {
        if (message.isNullOrEmpty() || window == null || window.context == null) return
        val mContext = window.context ?: return
        try {
            val snackbar = Snackbar.make(
                window.findViewById(android.R.id.content),
                message,
                Snackbar.LENGTH_LONG
            )
            snackbar.setBackgroundTint(mContext.resources.getColor(R.color.Black))
            snackbar.setTextColor(mContext.resources.getColor(R.color.white))
            snackbar.setActionTextColor(mContext.resources.getColor(R.color.appTheme))
            snackbar.setAction("Ok", snackBarForWindowListener)
            snackbar.animationMode = Snackbar.ANIMATION_MODE_SLIDE
            snackbar.show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Dismisses the Snackbar held in the clicked view's tag
     */
    private val snackBarForWindowListener: View.OnClickListener = View.OnClickListener { v ->
        val snackbar: Snackbar? = v?.tag as Snackbar?
        snackbar?.dismiss()
    }

    /**
     * Check Internet Connection
     */
    private fun hasNetworkAvailable(context: Context): Boolean {
        val service = Context.CONNECTIVITY_SERVICE
        val manager = context.getSystemService(service) as ConnectivityManager?
        val network = manager?.activeNetworkInfo
        Log.d("internet_status", "hasNetworkAvailable: " + (network != null))
        return network?.isConnected ?: false
    }

    /**
     * True only when an active network exists and reports itself both available and connected.
     */
    fun isInterNetworkAvailable(context: Context): Boolean {
        return try {
            val mgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = mgr.activeNetworkInfo
            activeNetwork != null && activeNetwork.isAvailable && activeNetwork.isConnected
        } catch (e: Exception) {
            // If the connectivity service throws, the error is logged and the device is treated as
            // online, so callers carry on with their request.
            Log.e("Connectivity Exception", e.message)
            true
        }
    }

    /**
     * Checks that the edit-text is not null and its trimmed text is neither empty nor 'null'
     *
     * @param et Edit-text
     * @return true if the text is valid
     */
    @JvmStatic
    fun isValidStringFromEditText(et: EditText?): Boolean {
        return if (et == null) {
            false
        } else {
            (et.text.toString().trim().isNotEmpty() && (!et.text.toString().trim()
                .equals("null", ignoreCase = true)))
        }
    }

    /**
     * Checks that the text view is not null and its trimmed text is neither empty nor 'null'
     *
     * @param tv Text view
     * @return true if the text is valid
     */
    fun isValidStringFromTextView(tv: TextView?): Boolean {
        return if (tv == null) {
            false
        } else {
            (tv.text.toString().trim().isNotEmpty() && !(tv.text.toString().trim()
                .equals(
                    "null",
                    ignoreCase = true
                )))
        }
    }

    /**
     * Trims the text and maps null or empty to "". Unlike isValidString, a literal "null" is
     * returned as is.
     */
    @JvmStatic
    fun validateString(text: String?): String {
        return if (text.isNullOrEmpty()) {
            ""
        } else {
            text.trim()
        }
    }

    /**
     * Has no guards, so a missing resource id throws Resources.NotFoundException to the caller.
     */
    @JvmStatic
    fun getStringFromResource(mContext: Context, stringId: Int): String {
        return mContext.resources.getString(stringId)
    }

    /**
     * Hides the keyboard using the given view's window token. Errors are printed and ignored.
     */
    @JvmStatic
    fun hideSoftKeyBoard(view: View?, mContext: Context?) {
        if (view == null || mContext == null) return
        try {
            val imm =
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Colours the first character red, as with a required-field marker. The text needs at least
     * one character, or setSpan throws.
     */
    @JvmStatic
    fun setSpannableTv(text: String?): Spannable {
        val spannableString: Spannable = SpannableString(text)
        spannableString.setSpan(ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Replaces the contents of the container with the fragment, tagged with its simple class name.
     * A null container id means dashboardContainer, and an id of 0 does nothing.
     */
    @JvmStatic
    fun beginFragmentTransaction(
        fragment: Fragment?,
        fragmentManager: FragmentManager?,
        integer: Int?
    ) {
        try {
            if (fragment == null || fragmentManager == null) return
            val loadId: Int = integer ?: R.id.dashboardContainer
            if (loadId == 0) return
            // commitAllowingStateLoss lets the replace go through even after the Activity has
            // saved its state, at the cost of the change being lost if that state is restored.
            fragmentManager
                .beginTransaction()
                .replace(loadId, fragment, fragment.javaClass.simpleName)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Makes a dialog window cover the whole screen with a transparent background. On Lollipop and
     * later it also hides the status bar, sets the status bar colour and adds the translucent
     * status flag.
     */
    @JvmStatic
    fun setFullScreenWindow(window: Window?) {
        if (window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawableResource(R.color.transparent)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                window.statusBarColor =
                    ContextCompat.getColor(window.context, R.color.status_bar) //status_bar
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            // The enter and exit animation must be set on the window attributes before the window
            // is shown to take effect.
            window.attributes.windowAnimations = R.style.dialogEnterExitAnimation
        }
    }

    // sets the dialog window to 90% of the device size
    @JvmStatic
    fun setWindow90Percent(window: Window?) {
        if (window == null) return
        val mContext = window.context ?: return
        val displayMetrics = mContext.resources.displayMetrics
        // Each side is cut to 90 percent and truncated to whole pixels. For example 1080 by 1920
        // gives 972 by 1728.
        val width = displayMetrics.widthPixels * 0.9
        val height = displayMetrics.heightPixels * 0.9
        window.setLayout(width.toInt(), height.toInt())
    }

    //check price contains any special chars or format it
    @JvmStatic
    fun checkEditTextPriceValue(editText: EditText?) {
        if (editText == null) return
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    // A lone "." becomes "0." with the cursor at the end. setText calls the
                    // watcher again, but "0." has two characters, so it does not loop.
                    if (s.toString().trim().length == 1 && s.toString().trim()[0] == '.') {
                        val priceString = "0" + s.toString().trim() + ""
                        editText.setText(priceString)
                        editText.setSelection(priceString.length)
                    }
                }
            }
        })

        editText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    // Moving the cursor to the end on focus lets the user keep typing after the
                    // amount.
                    editText.setSelection(editText.text!!.length)
                } else {
                    // Leaving the field rewrites the amount with exactly two decimal places
                    // through setPriceFormat.
                    editText.setText(setPriceFormat(editText.text.toString().trim()))
                }
            }
        }
    }

    /**
     * Pads the amount to at least two decimal places without rounding. "5" gives "5.00", "5."
     * gives "5.00", "5.1" gives "5.10", "5.123" stays the same, blank gives "", and "1.2.3" gives
     * "".
     */
    @JvmStatic
    fun setPriceFormat(givenString: String?): String {
        if (givenString == null) return ""
        var strContainsDecimal = ""
        //Splitting the input string w.r.t. decimal i.e. .
        if (givenString.trim().isEmpty()) {
            strContainsDecimal = ""
        } else {
            // Kotlin's split keeps empty trailing parts, so "5." splits into "5" and "" and takes
            // the empty-decimals branch.
            if (givenString.contains(".")) {
                val temp = givenString.split(".")
                strContainsDecimal = if (temp.size == 1) {
                    "${givenString}00"
                } else if (temp.size == 2) {
                    if (temp[1].length >= 2) {
                        givenString
                    } else if (temp[1].length == 1) {
                        "${givenString}0"
                    } else if (temp[1].isEmpty()) {
                        "${givenString}00"
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            } else {
                strContainsDecimal = "$givenString.00"
            }
        }
        //Return this final string containing decimal value
        return strContainsDecimal
    }

    /**
     * Masks an expiry field as month, slash, year while typing. Each edit is handled in
     * afterTextChanged, and parse errors are printed and ignored.
     */
    fun checkEditTextExpiryMonthYear(spanEditText: SpanEditText?) {
        if (spanEditText == null) return
        spanEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                try {
                    var month: String
                    val year: String
                    val mLength = s.length
                    val mTrimmedString = s.toString()
                    if (mLength < 6) {
                        // A single digit from 2 to 9 can only be a month on its own, so "4"
                        // becomes "04/". A leading 0 or 1 waits for a second digit, and a
                        // non-digit throws and is ignored.
                        if (mLength == 1 && s.toString().toInt() >= 2) {
                            month = "0$mTrimmedString"
                            spanEditText.setText("$month/",false)
                            spanEditText.setSelection(spanEditText.text.toString().length)
                        } else if (mLength == 2) {
                            // Two digits over 12 lose their "1" characters, so "13" becomes "3". A
                            // valid month gets a slash added, for example "11" becomes "11/",
                            // unless a slash is already there.
                            month = mTrimmedString
                            if (month.toInt() > 12) {
                                month = month.replace("1", "")
                                spanEditText.setText(month,false)
                            } else {
                                if (spanEditText.text.toString().contains("/")) {
                                    spanEditText.setSelection(spanEditText.text.toString().length)
                                } else {
                                    spanEditText.setText("$month/",false)
                                    spanEditText.setSelection(spanEditText.text.toString().length)
                                }
                            }
                        }
                        // Lengths 3 to 5 are left as typed.
                        return
                    }

                    // Don't allow use to delete the format
                    if (mLength == 6 && s.toString().contains("/")) {
                        spanEditText.setSelection(spanEditText.text.toString().length)
                        return
                    }

                    // The watcher is removed while the text is rewritten so the setText calls
                    // below do not enter it again.
                    spanEditText.removeTextChangedListener(this)
                    if (mLength == 6) {
                        // Six digits are split after the second, so "123456" becomes "12/3456".
                        if (mTrimmedString[2].isDigit()) {
                            month = mTrimmedString.substring(0, 2)
                            year = mTrimmedString.substring(2, mLength)
                        } else {
                            // Skip last character
                            month = mTrimmedString.substring(0, mLength - 1)
                            if (month.toInt() > 12) {
                                month = month.replace("1", "")
                            }

                            // Skip all text before last character
                            year = mTrimmedString.substring(mLength - 1, mLength)
                        }
                        spanEditText.setText(String.format("%s/%s", month, year),false)
                        spanEditText.setSelection(spanEditText.text!!.length)
                    } else if (mLength == 5 && !mTrimmedString.contains("/")) {
                        month = mTrimmedString.substring(0, 2)
                        year = mTrimmedString.substring(2, mLength)
                        spanEditText.setText(String.format("%s/%s", month, year),false)
                        spanEditText.setSelection(spanEditText.text!!.length)
                    } else {
                        // Lengths that match no branch, including 7 or more, clear the field.
                        spanEditText.setText("")
                    }
                    spanEditText.addTextChangedListener(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Adds the ZIP+4 watcher to the field. A null field does nothing.
     */
    @JvmStatic
    fun checkEditTextZipCode(tv: EditText?) {
        if (tv == null) return
        addZipCodeTextWatcher(tv)
    }

    // Removes the dashes and puts one dash after the first two EIN digits
    @JvmStatic
    fun removeMinusInEIN(stringEIN: String?): String {
        var formattedEIN = ""
        if (stringEIN == null) return ""
        else {
            // Removes every dash, then puts one after the second digit. "123456789" gives
            // "12-3456789", "1-2-3" gives "12-3", and two characters or fewer are returned without
            // a dash.
            val incomingText = stringEIN.replace("-", "")
            if (incomingText.length > 2) {
                for (i in incomingText.indices) {
                    if (i == 2) {
                        formattedEIN += "-"
                    }
                    formattedEIN += incomingText[i]
                }
            } else {
                formattedEIN = incomingText
            }
        }
        return formattedEIN
    }

    /**
     * Shows a Material date-range picker and returns it, so the caller can add selection
     * listeners. Returns null without a fragment manager.
     */
    @JvmStatic
    fun showDateRangePicker(
        fragmentManager: FragmentManager?,
        title: String,
        start: Long,
        end: Long
    ): MaterialDatePicker<Pair<Long, Long>>? {
        fragmentManager ?: return null
        val builder: MaterialDatePicker.Builder<Pair<Long, Long>> =
            MaterialDatePicker.Builder.dateRangePicker()
        builder.setTitleText(title)
        // Preselects the range only when both bounds are positive, so 0 means no preselection.
        if (start > 0 && end > 0)
            builder.setSelection(Pair(start, end))
        val picker: MaterialDatePicker<Pair<Long, Long>> =
            builder.build()
        // The picker's own toString is used as the fragment tag, so each call gets its own tag.
        picker.show(fragmentManager, picker.toString())
        return picker
    }

    /**
     * Single-date counterpart of showDateRangePicker, with no preselected date.
     */
    @JvmStatic
    fun showDatePicker(fragmentManager: FragmentManager?, title: String): MaterialDatePicker<Long>? {
        fragmentManager ?: return null
        val builder: MaterialDatePicker.Builder<Long> =
            MaterialDatePicker.Builder.datePicker()
        builder.setTitleText(title)
        val picker: MaterialDatePicker<Long> =
            builder.build()
        picker.show(fragmentManager, picker.toString())
        return picker
    }

    /**
     * Format of the dates that openDatePicker hands to its listener, e.g. "May 29, 2021".
     */
    const val DATE_FORMAT_2 = "MMM dd, yyyy"

    /**
     * Parses date in DATE_FORMAT_2; a null, empty or unparsable date gives defaultCalendar.
     */
    @JvmStatic
    fun strToCalendar(date: String?, defaultCalendar: Calendar): Calendar {
        // SimpleDateFormat is lenient here, so an impossible date such as "Feb 30, 2021" rolls
        // over to a March date instead of falling back to defaultCalendar.
        return try {
            val calendar = Calendar.getInstance()
            calendar.time = SimpleDateFormat(DATE_FORMAT_2, Locale.ENGLISH).parse(date!!.trim())!!
            calendar
        } catch (e: Exception) {
            defaultCalendar
        }
    }

    /**
     * Formats in English and in the device's default time zone.
     */
    @JvmStatic
    fun longToStr(format: String, timeInMillis: Long): String {
        return SimpleDateFormat(format, Locale.ENGLISH).format(Date(timeInMillis))
    }

    /**
     * True only for a real date written in DATE_FORMAT_2 ("Feb 30, 2021" is not one).
     */
    @JvmStatic
    fun isValidDate(date: String?): Boolean {
        if (date.isNullOrBlank()) return false
        val format = SimpleDateFormat(DATE_FORMAT_2, Locale.ENGLISH)
        // Strict parsing rejects overflowing fields such as day 30 in February, which lenient
        // parsing would roll over.
        format.isLenient = false
        return try {
            format.parse(date.trim()) != null
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Null is ignored, and exceptions from dismissing (for example after the window is gone) are
     * printed.
     */
    @JvmStatic
    fun dismissDialog(dialog: DialogInterface?) {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a date picker limited to minDate..maxDate (a bound is dropped when null, and minDate
     * is dropped when it falls after maxDate) and starting on selectedDate, or today. OK calls
     * dateListener with the picked date but leaves the dialog open: the listener dismisses it
     * (dismissDialog) once it accepts the date. With isResetEnabled a Reset button calls the
     * listener with isReset true and an empty date and closes the dialog. Cancel closes it.
     */
    @JvmStatic
    fun openDatePicker(minDate: Calendar?, maxDate: Calendar?, isCancelable: Boolean, selectedDate: Calendar?,
                       mContext: Context?, dateListener: DateListener, isResetEnabled: Boolean) {
        mContext ?: return
        try {
            val datePicker = DatePicker(mContext)
            val initialDate = selectedDate ?: Calendar.getInstance()
            // Passing null as the change listener means the picked value is read only when OK is
            // pressed.
            datePicker.init(initialDate.get(Calendar.YEAR), initialDate.get(Calendar.MONTH), initialDate.get(Calendar.DAY_OF_MONTH), null)
            if (maxDate != null) datePicker.maxDate = maxDate.timeInMillis
            // If minDate were applied while it is later than maxDate, the picker would have an
            // empty range, so in that case minDate is skipped.
            if (minDate != null && (maxDate == null || !minDate.after(maxDate))) datePicker.minDate = minDate.timeInMillis
            val builder = AlertDialog.Builder(mContext)
                .setView(datePicker)
                .setCancelable(isCancelable)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
            if (isResetEnabled) builder.setNeutralButton("Reset", null)
            val dialog = builder.create()
            // Dialog buttons exist only after the dialog is shown. Setting the click listener here
            // replaces the default one that would close the dialog.
            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    val date = Calendar.getInstance()
                    // clear() zeroes the time fields, so the date passed to the listener is local
                    // midnight.
                    date.clear()
                    date.set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                    dateListener.onDateSelect(dialog, longToStr(DATE_FORMAT_2, date.timeInMillis), date, false)
                }
                // getButton returns null when no Reset button was added, so the safe call skips
                // it.
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL)?.setOnClickListener {
                    dateListener.onDateSelect(dialog, "", Calendar.getInstance(), true)
                    dismissDialog(dialog)
                }
            }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the keyboard, then shows the message as a one-row list pop-up under the anchor. Null
     * anchor, null context or empty message shows nothing.
     */
    @JvmStatic
    fun popupDisplay(mContext: Context?, message: String?, anchor: View?) {
        anchor ?: return
        mContext ?: return
        if (message.isNullOrEmpty()) return
        try {
            hideKeyboardWithContext(mContext)
            val listPopupWindow = ListPopupWindow(mContext)
            val items = arrayListOf(message)
            // Set the adapter
            listPopupWindow.setAdapter(
                ArrayAdapter(
                    mContext,
                    R.layout.pop_up_display,
                    items
                )
            )
            // The width is a fixed 800 pixels, not dp, so it looks different on screens of
            // different density.
            listPopupWindow.width = 800
            listPopupWindow.height = ListPopupWindow.WRAP_CONTENT
            // Anchor the ListPopupWindow to the given view
            listPopupWindow.anchorView = anchor
            listPopupWindow.verticalOffset = 0
            listPopupWindow.setListSelector(
                mContext.resources.getDrawable(R.drawable.rect_dialog_border_layout)
            ) // making rect selector white border
            if (!listPopupWindow.isShowing) listPopupWindow.show()
            else listPopupWindow.dismiss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The context must be an Activity with a focused view. Otherwise nothing happens, and a
     * ClassCastException is printed.
     */
    @JvmStatic
    fun hideKeyboardWithContext(mContext: Context) {
        try {
            val view = (mContext as Activity).currentFocus
            if (view != null) {
                val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the bytes to folderName/fileName under the app's external files directory and returns
     * the file. Returns null when the storage permission check fails or the write throws.
     */
    @JvmStatic
    fun saveImage(
        mContext: Context,
        folderName: String,
        fileName: String,
        imageByte: ByteArray
    ): File? {
        // Checks if writing to external storage is permitted
        if (checkExternalStorageWritable(mContext)) {
            // getExternalFilesDir(null) is app-specific storage, so the folder is removed with the
            // app.
            val folder =
                File(
                    mContext.getExternalFilesDir(null)
                        .toString() + "/" + folderName + "/"
                )
            if (!folder.exists()) {
                folder.mkdirs()
            }
            val imageFile = File(folder.toString() + File.separator + fileName)
            try {
                // The false flag means an existing file with the same name is overwritten.
                val ExtStorageWriter = FileOutputStream(imageFile, false)
                ExtStorageWriter.write(imageByte)
                ExtStorageWriter.flush()
                ExtStorageWriter.close()
                return imageFile
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
        return null
    }

    // handles the error responses of the API calls
    @JvmStatic
    fun responseError(
        mContext: Context?,
        resultCode: Int,
        errorMessage: String?
    ) {
        // 423 shows the locked-account dialog, which logs the user out when dismissed. The empty
        // page name means its fixed locked-account text is shown.
        if (resultCode == 423) {
            showAlertforLockedScenario(errorMessage, mContext, "")
        } else if (resultCode == 426) {
            // 426 opens ForceUpdateDialog.
            val mForceUpdateDialog = ForceUpdateDialog(mContext)
            mForceUpdateDialog.forceUpdate()
        } else {
            // A DNS failure message is shown as the no-internet snackbar. Any other error with a
            // context is logged and shown as a short Toast.
            if ((mContext != null) && (!(errorMessage.isNullOrEmpty())) && (errorMessage.contains(
                    "Unable to resolve host"
                ))
            ) {
                snackBar(
                    mContext,
                    mContext.resources.getString(R.string.no_internet_error_message)
                )
            } else if (mContext != null) {
                Log.e("API ERROR", errorMessage ?: "")
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Shows a full-width-minus-15-percent alert. Its only button dismisses the alert and calls
     * logoutMethod. Back can close it without logging out, but a tap outside cannot.
     */
    @JvmStatic
    fun showAlertforLockedScenario(errorMessage: String?, mContext: Context?, sPage: String) {
        mContext ?: return
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.alert_msg)

        // For example a 1080-pixel-wide screen gives a 918-pixel dialog.
        val width = (mContext.resources.displayMetrics.widthPixels * 0.85).toInt()

        dialog.window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Only the "completeorder" page shows the server's message. Every other page shows the
        // fixed locked-account text.
        if (sPage == "completeorder") {
            val body = dialog.findViewById<SpanTextView>(R.id.dialogBodyText)
            body.text = errorMessage
        } else {
            val body = dialog.findViewById<SpanTextView>(R.id.dialogBodyText)
            body.text = mContext.resources.getString(R.string.your_account_has_been_locked)
        }

        val noBtn = dialog.findViewById<SpanTextView>(R.id.noBtn)
        noBtn.text = mContext.resources.getString(R.string.ok)

        // The isShowing check stops a second tap from running logout twice.
        dialog.findViewById<SpanTextView>(R.id.noBtn).setOnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
                logoutMethod(mContext)
            }
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Shows the account-number help dialog at 85 percent of screen width and height. Both the
     * close icon and OK only dismiss it.
     */
    @JvmStatic
    fun showAlertForAccountNumber(mContext: Context) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.alert_dialog_for_account_number)

        val width = (mContext.resources.displayMetrics.widthPixels * 0.85).toInt()
        val height = (mContext.resources.displayMetrics.heightPixels * 0.85).toInt()

        dialog.window?.setLayout(width, height)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.findViewById<ImageView>(R.id.ivCloseView).setOnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }

        dialog.findViewById<SpanTextView>(R.id.okBtn).setOnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }

        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Deactivates every stored user, then opens DashboardActivity with page=signin. Errors are
     * printed and ignored.
     */
    @JvmStatic
    fun logoutMethod(mContext: Context) {
        try {
            UserRepository.deactivateAllUsers(mContext)

            val intent = Intent(mContext, DashboardActivity::class.java)
            intent.putExtra("page", "signin")
            mContext.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Enlarges and bolds the text from the last "OPS" up to the first "on". The message must
     * contain both, with "OPS" before "on", or setSpan throws.
     */
    @JvmStatic
    fun spannableString(msg: String): SpannableString {
        val spannableString = SpannableString(msg)
        spannableString.setSpan(
            RelativeSizeSpan(1.2f), msg.lastIndexOf("OPS"),
            msg.indexOf("on"), 0
        )

        spannableString.setSpan(
            StyleSpan(Typeface.BOLD), msg.lastIndexOf("OPS"),
            msg.indexOf("on"),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString

    }

    /**
     * Adds the price watcher and focus formatting, then limits input to 10 digits before the
     * decimal point and 2 after.
     */
    @JvmStatic
    fun setAmountEditTextFilters(editText: EditText?) {
        if (editText == null) return
        checkEditTextPriceValue(editText)
        // Assigning filters replaces any filters already on the field, such as a length limit.
        editText.filters = arrayOf(DecimalDigitsInputFilter(10, 2))
    }

    /**
     * A null digitsBeforeZero falls back to 10, the same as the one-argument overload.
     */
    @JvmStatic
    fun setAmountEditTextFilters(editText: EditText?, digitsBeforeZero: Int?) {
        if (editText == null) return
        checkEditTextPriceValue(editText)
        editText.filters = arrayOf(DecimalDigitsInputFilter(digitsBeforeZero ?: 10, 2 /*digitsAfterZero*/))
    }

    /*This Method returns a String with the value of the specified List
        * @param joiner : String operator
        * @param parts : ArrayList of String with the values to be joined
    * @return value : a String with the result of the join operation.*/
    @JvmStatic
    fun join(joiner: String?, parts: ArrayList<String>?): String? {
        if (parts.isNullOrEmpty() || joiner.isNullOrEmpty())
            return null
        val sb = StringBuilder()
        // Puts the joiner only between items, so ["a","b","c"] with ", " gives "a, b, c".
        for (i in parts.indices) {
            sb.append(parts[i])
            if (i < parts.size - 1)
                sb.append(joiner)
        }
        return sb.toString()
    }

    /**
     * Trailing whitespace is trimmed first, so "ab " gives "b".
     */
    @JvmStatic
    fun getLastCharacterOfString(str: String?): String {
        if (str.isNullOrEmpty()) return ""
        val trimmedStr = str.trim()
        val strArr = trimmedStr.toCharArray()
        return strArr[strArr.size - 1].toString()
    }

    /**
     * Sets focusable, clickable and enabled together, so a disabled view can be neither focused
     * nor tapped.
     */
    @JvmStatic
    fun setViewEnableOrDisable(view: View?, isEnable: Boolean) {
        if (view == null) return
        view.isFocusable = isEnable
        view.isClickable = isEnable
        view.isEnabled = isEnable
    }

    /**
     * Shows the time-off policy notice in AlertPopUp with a "got it" button. Both button callbacks
     * only dismiss it.
     */
    @JvmStatic
    fun showAlertForTimeoffPolicy(mContext: Context) {
        val alertPopUp = AlertPopUp(
            mContext,
            null,
            null,
            mContext.resources?.getString(R.string.time_off_policies_alert),
            null,
            mContext.resources?.getString(R.string.got_it)
        )
        alertPopUp.show()

        alertPopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
            override fun onYesBtnClick() {
                alertPopUp.dismiss()
            }

            override fun onNoBtnClick() {
                alertPopUp.dismiss()
            }
        })
    }

    /**
     * Fixes the font scale at 1.1 whatever the user's system setting is. The passed configuration
     * is changed in place.
     */
    @JvmStatic
    fun adjustFontScale(mContext: Context, configuration: Configuration) {
        configuration.fontScale = 1.1f
        val metrics = mContext.resources.displayMetrics
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        // scaledDensity is recomputed from the new scale, so sp sizes follow 1.1 times density.
        metrics.scaledDensity = configuration.fontScale * metrics.density
        mContext.resources.updateConfiguration(configuration, metrics)
    }

    // scroll upto the view if the keyboard is visible
    @JvmStatic
    fun focusOnView(myView: View?) {
        if (myView == null) return
        // The 500 ms delay lets the keyboard and layout settle before scrolling. Handler() binds
        // to the calling thread's Looper, so this must run on a Looper thread such as the main
        // thread.
        Handler().postDelayed({
            val y = Rect(0, 0, myView.width, myView.height)
            myView.requestRectangleOnScreen(y, false)
        }, 500)
    }

    // hide if time off policies data are added
    fun validateAddTimeOffPolicyHelpVisibility(
        tv_addTimeOffPolicyHelp: TextView?,
        timeOffLayout: LinearLayout?
    ) {
        // Only hides the help text when the layout has children. It never shows it again when they
        // are removed.
        if ((tv_addTimeOffPolicyHelp != null) && (timeOffLayout != null) && (timeOffLayout.childCount > 0)) {
            tv_addTimeOffPolicyHelp.visibility = View.GONE
        }
    }

    /**
     * A null drawable id removes the background.
     */
    @JvmStatic
    fun setBackgroundDrawable(mContext: Context?, targetView: View?, integer: Int?) {
        if ((mContext == null) || (targetView == null)) return
        if (integer == null) targetView.background = null
        else targetView.background = ContextCompat.getDrawable(mContext, integer)
    }

    /**
     * Inflates with the root's layout parameters but does not attach the view to it. Any null
     * argument gives null.
     */
    @JvmStatic
    fun getViewByLayoutInflater(mContext: Context?, root: ViewGroup?, layoutResource: Int?): View? {
        if (mContext == null || layoutResource == null || root == null) return null
        return LayoutInflater.from(mContext).inflate(layoutResource, root, false)
    }

    /**
     * Sets an error on the field and scrolls it into view after 500 ms. With no resource id the
     * message comes from the hint.
     */
    @JvmStatic
    fun setError(mContext: Context?, tv: TextView?, errorMessageResourceId: Int?) {
        if (mContext == null || tv == null) return
        tv.error =
            if (errorMessageResourceId == null) {
                // The hint has its asterisks removed and is trimmed, then gets a space and the
                // required_small text. For example "First Name *" becomes "First Name" followed by
                // that text. A field with no hint uses the plain required text.
                if (tv.hint.isNullOrEmpty()) mContext.resources.getString(R.string.required)
                else tv.hint.replace("[*]".toRegex(), "").trim()
                    .plus(" " + mContext.resources.getString(R.string.required_small))
            } else {
                mContext.resources.getString(errorMessageResourceId)
            }
        focusOnView(tv)
    }

    /**
     * Upper-cases the first character and lower-cases and trims the rest, in English. For example
     * "jOHN " gives "John". A leading space is kept.
     */
    @JvmStatic
    fun capitalizeOnlyFirstLetter(str: String?): String? {
        if (str.isNullOrEmpty()) return null
        val firstLetter: String = str.substring(0, 1).uppercase(Locale.ENGLISH)
        val remainingLetters: String = str.substring(1).lowercase(Locale.ENGLISH)
        return firstLetter + remainingLetters.trim()
    }

    // Same as setError but without focusing the view
    @JvmStatic
    fun setErrorWithoutFocus(mContext: Context?, tv: TextView?, errorMessageResourceId: Int?) {
        if (mContext == null || tv == null) return
        tv.error =
            if (errorMessageResourceId == null) {
                if (tv.hint.isNullOrEmpty()) mContext.resources.getString(R.string.required)
                else tv.hint.replace("[*]".toRegex(), "").trim()
                    .plus(" " + mContext.resources.getString(R.string.required_small))
            } else {
                mContext.resources.getString(errorMessageResourceId)
            }
    }

    /**
     * SSN Text Watcher Listener with Masking XXX-XX-XXXX
     */
    @JvmStatic
    fun ssnTextWatcher(etSsn: EditText?) {
        if (etSsn == null) return
        etSsn.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // Each text change reformats the whole field through ssnMasking, which detaches
                // this watcher while it writes.
                ssnMasking(etSsn, etSsn.editableText, this)
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
        // setOnFocusChangeListener replaces any focus listener already on the field.
        ssnOnFocusChangeListener(etSsn)
    }

    /**
     * SSN Masking
     * XXX-XX-XXXX
     *
     * @param editText
     * @param editable
     * @param textWatcher
     */
    private fun ssnMasking(editText: EditText?, editable: Editable?, textWatcher: TextWatcher?) {
        if (editText == null || editable == null || textWatcher == null) return
        try {
            // The watcher is removed first because setText would otherwise call onTextChanged
            // again and reformat without end.
            editText.removeTextChangedListener(textWatcher)
            val curPos = editText.selectionStart
            val s = formatTextSSN(editable)
            editText.setText(s)
            // The cursor moves by the number of characters the formatting added or removed. For
            // example typing "1234" leaves the cursor at 4, "123-4" is one character longer, and
            // the cursor ends at 5.
            editText.setSelection(curPos + (s.length - editable.length))
            editText.addTextChangedListener(textWatcher)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps only the numbers(0-9) and adds the proper format
     * XXX-XX-XXXX
     *
     * @param text string from [etSsn.getEditableText()]
     * @return String in the format of SSN
     */
    private fun formatTextSSN(text: CharSequence?): String {
        if (text == null) return ""
        val builder = StringBuilder()
        var number = 0
        for (element in text) {
            if (element.isDigit()) {
                // A dash goes before the 4th and 6th digits, so "123456789" gives "123-45-6789".
                // Non-digits are dropped, and the digit count is not capped here.
                if (number == 3 || number == 5) {
                    builder.append("-")
                }
                builder.append(element)
                number++
            }
        }
        return builder.toString()
    }

    /**
     * Both dashes are optional, so "123456789" and "123-45-6789" both pass.
     */
    @JvmStatic
    private fun isValidSSN(target: String?): Boolean {
        if (target.isNullOrEmpty()) return false
        return Pattern.compile("^\\d{3}-?\\d{2}-?\\d{4}\$").matcher(target).matches() // XXX-XX-XXXX
    }

    /**
     * Checks weather the ssn is valid or not
     */
    @JvmStatic
    fun isCorrectSSN(str: String?): Boolean {
        // Rejects format failures, numbers starting with 9, numbers starting with 666, and numbers
        // made of one repeated digit. Any exception gives false.
        try {
            if (!isValidSSN(str)) return false
            else {
                val formattedSSN = str?.replace("[()-//s]".toRegex(), "")?.trim()

                if (formattedSSN.isNullOrEmpty()) return false

                // An SSN starting with 9 is not valid
                val formattedString =
                    formattedSSN.substring(0, 1)
                if (formattedString == "9") {
                    return false
                }
                // An SSN starting with 666 is not valid
                val formattedSSN02 =
                    formattedSSN.substring(0, 3)
                return if (formattedSSN02 == "666") {
                    false
                } else {
                    // An SSN made of one repeated digit is not valid
                    if (!isRepeatedChar(formattedSSN)) {
                        true
                    } else {
                        false
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * True when every character matches the first, for example "111111111". Also true for null,
     * empty, and single-character input, because the loop count and the match count are both 0.
     */
    private fun isRepeatedChar(str: String?): Boolean {
        val formattedSSN = str?.replace("[()-//s]".toRegex(), "")?.trim()
        if (formattedSSN.isNullOrEmpty()) return true
        var value = 0
        val strR = formattedSSN.substring(0, 1)
        val strArr = formattedSSN.substring(1).toCharArray()
        for (j in strArr.indices) {
            if (strR == strArr[j].toString()) {
                println(strR + strArr[j])
                value += 1
            }
        }
        println("" + value + strArr.size)
        // value counts matches among the characters after the first, so equality with their count
        // means all of them matched.
        if (value == strArr.size) {
            return true
        }
        return false
    }

    /**
     * Masks all but the last four digits of the SSN to maintain privacy
     * (Ex: XXX-XX-XXXX)
     */
    @JvmStatic
    fun convertSSNNumberToX(input: String?): String? {
        // Keeps only the last four characters, so "123-45-6789" gives "XXX-XX-6789". Input without
        // a dash gives null.
        if (input.isNullOrEmpty()) return null
        try {
            return if (isValidString(input) && input.contains("-")) {
                "XXX-XX-${
                    input.substring(input.length - 4)
                }"
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Show validation errors when the SSN field loses focus
     *
     * @param etSsn
     */
    @JvmStatic
    fun ssnOnFocusChangeListener(etSsn: EditText?) {
        // On losing focus, an empty field gets the hint-based required error and a malformed SSN
        // gets invalidSSN. A valid value leaves any earlier error on the field.
        val mContext = etSsn?.context ?: return
        etSsn.setOnFocusChangeListener { _, isFocused ->
            if (!isFocused) {
                if (!isValidString(etSsn.text?.toString())) {
                    setError(
                        mContext,
                        etSsn,
                        null
                    )
                } else {
                    if (!isCorrectSSN(etSsn.text?.toString())) {
                        setError(
                            mContext,
                            etSsn,
                            R.string.invalidSSN
                        )
                    }
                }
            }
        }
    }

    /**
     * Reformats to the EIN pattern on each change and validates when the field loses focus. The
     * focus listener replaces any existing one.
     */
    @JvmStatic
    fun setEINTextWatcher(ein: EditText?) {
        if (ein == null) return
        ein.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                convertToEIN(ein, this)
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        einFocusListener(ein)
    }

    /**
     * Rewrites only when the cleaned text is exactly two digits and seven digits. For example
     * "123456789" becomes "12-3456789", with the cursor at the end. Partial input is left as
     * typed.
     */
    private fun convertToEIN(
        tv: EditText?,
        watcher: TextWatcher?
    ) {
        if (tv == null) return
        val numberString =
            tv.text?.toString()?.replace("[()-//s]".toRegex(), "")
        if (numberString.isNullOrEmpty()) return
        val pattern =
            Pattern.compile("""^\(?([0-9]{2})\)?[-.\s]?([0-9]{7})$""")
        val matcher = pattern.matcher(numberString)
        // While the watcher is detached and reattached, the setText below does not call
        // convertToEIN again.
        if (matcher.matches()) {
            val number = matcher.replaceFirst("$1-$2")
            println(number)
            tv.removeTextChangedListener(watcher)
            tv.setText(number)
            tv.setSelection(number.length)
            tv.addTextChangedListener(watcher)
        }
    }

    /**
     * Rewrites nine digits as ZIP+4, so "123456789" becomes "12345-6789". Five-digit ZIPs and
     * partial input are left untouched. A null watcher does nothing, because it could not be
     * detached.
     */
    private fun convertZipCode(
        tv: EditText?,
        watcher: TextWatcher?
    ) {
        if (tv == null || watcher == null) return
        val numberString =
            tv.text?.toString()?.replace("[()-//s]".toRegex(), "")
        if (numberString.isNullOrEmpty()) return
        val pattern =
            Pattern.compile(
                """^\(?([0-9]{5})\)?[-.\s]?([0-9]{4})$"""
            )
        val matcher = pattern.matcher(numberString)
        if (matcher.matches()) {
            val number = matcher.replaceFirst("$1-$2")
            println(number)
            tv.removeTextChangedListener(watcher)
            tv.setText(number)
            tv.setSelection(number.length)
            tv.addTextChangedListener(watcher)
        }
    }

    /**
     * Runs convertZipCode on every change. The watcher passes itself so it can be detached during
     * the rewrite.
     */
    @JvmStatic
    fun addZipCodeTextWatcher(tv: EditText?) {
        if (tv == null) return
        tv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                convertZipCode(tv, this)
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * Empty text gets the hint-based required error and a failing isCorrectEIN gets invalidEIN.
     * Both are shown through setError, which also scrolls the field into view.
     */
    private fun einFocusListener(einET: EditText?) {
        if (einET == null) return
        val mContext = einET.context ?: return
        // Show validation errors when the EIN field loses focus
        einET.setOnFocusChangeListener { _, isFocused ->
            if (!isFocused) {
                if (!isValidString(einET.text?.toString())) {
                    setError(mContext, einET, null)
                } else if (!isCorrectEIN(einET.text?.toString())) {
                    setError(mContext, einET, R.string.invalidEIN)
                }
            }
        }
    }

    private fun einMasking(editText: EditText?, editable: Editable?, textWatcher: TextWatcher?) {
        if (editText == null || editable == null || textWatcher == null) return
        try {
            editText.removeTextChangedListener(textWatcher)
            val curPos = editText.selectionStart
            val s = formatTextEIN(editable)
            editText.setText(s)
            editText.setSelection(curPos + (s.length - editable.length))
            editText.addTextChangedListener(textWatcher)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun formatTextEIN(text: CharSequence?): String {
        if (text == null || text.isEmpty()) return ""
        val builder = StringBuilder()
        try {
            var number = 0
            for (element in text) {
                if (element.isDigit()) {
                    if (number == 2) {
                        builder.append("-")
                    }
                    builder.append(element)
                    number++
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return builder.toString()
    }

    /**
     * Compares after trimming and ignoring case, so " SUCCESS " matches.
     */
    @JvmStatic
    fun isStatusSuccess(status: String?): Boolean {
        if (status.isNullOrEmpty()) return true
        return status.trim().equals("Success", true)
    }

    /**
     * Compares after trimming and ignoring case, so "Failure " matches.
     */
    @JvmStatic
    fun isStatusFailure(status: String?): Boolean {
        if (status.isNullOrEmpty()) return true
        return status.trim().equals("failure", true)
    }

    /**
     * Like setFullScreenWindow but sized to wrap its content, for dialogs smaller than the screen.
     */
    @JvmStatic
    fun setDialogWrapWindow(window: Window?) {
        window ?: return
        val mContext = window.context ?: return
        window.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setBackgroundDrawableResource(R.color.transparent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window.statusBarColor =
                ContextCompat.getColor(mContext, R.color.status_bar) //status_bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        window.attributes?.windowAnimations = R.style.dialogEnterExitAnimation
    }

    /*
     *  Function returns an array list after removing duplicate elements in the list
     * */
    @JvmStatic
    fun <T> removeDuplicates(list: ArrayList<T>?): ArrayList<T>? {
        try {
            // Null or empty input is returned as is, not copied.
            if (list.isNullOrEmpty()) return list
            println("originalListSize ${list.size}")
            val newList = ArrayList<T>()
            for (element in list) {
                // Keeps the first copy of each element in its original order, compared with
                // equals. contains makes this quadratic, so long lists slow it down.
                if (!newList.contains(element)) {
                    newList.add(element)
                }
            }
            println("newListSize ${newList.size}")
            return newList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Inflates the menu into a themed PopupMenu aligned to the end of the anchor and shows it.
     * Returns the popup, or null on bad arguments or failure.
     */
    @JvmStatic
    fun showPopUpWindow(mContext: Context?, anchorView: View?, menuRes: Int?): PopupMenu? {
        if (mContext == null || anchorView == null || menuRes == null) return null
        try {
            val wrapper =
                ContextThemeWrapper(mContext, R.style.MyPopupMenu)

            val popup = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) PopupMenu(
                wrapper,
                anchorView,
                Gravity.END
            ) else PopupMenu(wrapper, anchorView)
            // Setting menu icon visible with "mPopup:" field
            val fieldList: Array<Field> = popup.javaClass.declaredFields
            // Reflection reaches the popup's private helper field to turn on icons, which
            // PopupMenu does not offer publicly. If the field is missing, icons stay hidden but
            // the menu still shows.
            for (field in fieldList) {
                if (field != null && "mPopup" == field.name) {
                    field.isAccessible = true
                    val menuPopupHelper = field[popup]
                    val classPopupHelper =
                        Class.forName(menuPopupHelper.javaClass.name)
                    val setForceIcons = classPopupHelper.getMethod(
                        "setForceShowIcon",
                        Boolean::class.javaPrimitiveType
                    )
                    setForceIcons.invoke(menuPopupHelper, true)
                    break
                }
            }
            popup.menuInflater.inflate(menuRes, popup.menu)
            popup.show()
            return popup
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // When the reflective call throws, the exception is printed and null is returned without
        // showing the menu.
        return null
    }

    /**
     * On a "failure" status in any case, shows the first message's short text, or a generic error
     * when there are no messages. Other statuses show nothing.
     */
    @JvmStatic
    fun isStatusFailure(context: Context?, status: String?, messageList: List<Messages>?) {
        if (context == null || status == null) return
        if (status.equals("failure", true)) {
            if (messageList.isNullOrEmpty()) snackBar(
                context,
                getStringFromRes(context, R.string.somethingWrong)
            )
            else snackBar(context, messageList[0].shortMessage)
        }
    }

    /**
     * Writes the response body to a document file and opens it in PdfView. A null file name gets a
     * random UUID name. If the file is missing or unreadable, a generic error snackbar is shown
     * instead.
     */
    @JvmStatic
    fun downloadPdfFromResponseBody(mContext: Context?, responseBody: ResponseBody?, fileName: String?) {
        if (mContext == null || responseBody == null) return
        try {
            val previewFileName = fileName ?: UUID.randomUUID().toString().replace("[/]".toRegex(), "")
            val file = S3Utils.writeResponseBodyToDocuments(mContext, responseBody, previewFileName)
            if (file != null && file.exists() && file.canRead()) {
                PdfView().viewPdf(mContext, file)
            } else {
                snackBar(mContext, getStringFromRes(mContext, R.string.somethingWentWrong))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps an EXIF orientation constant to the clockwise degrees used by getBitmapFromPath.
     * Unknown and normal values give 0.
     */
    @JvmStatic
    fun readExifOrientation(exifOrientation: Int): Int {
        val degree: Int = when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> 90
            // Mirrored orientations are mapped to a rotation angle only. The mirroring itself is
            // not undone.
            ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
            ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> 270
            ExifInterface.ORIENTATION_NORMAL -> 0
            ExifInterface.ORIENTATION_UNDEFINED -> 0
            else -> 0
        }
        return degree
    }

}
