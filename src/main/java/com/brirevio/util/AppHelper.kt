/*
 * App-wide helpers the screens share: toasts and alert dialogs, Play-services check, screen height,
 * number parsing, file deletion, ordinal date suffixes and the age from a birth year.
 */
package com.brirevio.util

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.view.Gravity
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object AppHelper {

    /** A null context shows nothing. */
    @JvmOverloads
    fun showToast(context: Context?, message: CharSequence?, centered: Boolean = false, longDuration: Boolean = false) {
        if (context == null || message == null) return
        val toast = Toast.makeText(context, message, if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        if (centered) toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    @JvmOverloads
    fun showStringResource(context: Context?, resId: Int, centered: Boolean = false, longDuration: Boolean = false) {
        if (context == null) return
        showToast(context, context.getText(resId), centered, longDuration)
    }

    /** Builds the dialog and shows it; without a positive text the button reads OK. */
    @JvmOverloads
    fun createAlertDialog(
        context: Context,
        title: String? = null,
        message: String,
        positiveText: String? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        negativeText: String? = null,
        negativeListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        val builder = AlertDialog.Builder(context).setMessage(message)
        if (title != null) builder.setTitle(title)
        builder.setPositiveButton(positiveText ?: context.getString(android.R.string.ok), positiveListener)
        if (negativeText != null) builder.setNegativeButton(negativeText, negativeListener)
        val dialog = builder.create()
        dialog.show()
        return dialog
    }

    fun isGooglePlayServicesAvailable(context: Context?): Boolean {
        if (context == null) return false
        return com.google.android.gms.common.GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == com.google.android.gms.common.ConnectionResult.SUCCESS
    }

    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    fun secondsToMillis(seconds: Long): Long = TimeUnit.SECONDS.toMillis(seconds)

    /** Null or text that is no number gives 0.0. */
    fun parseDoubleOrZero(value: String?): Double = value?.trim()?.toDoubleOrNull() ?: 0.0

    fun deleteFileIfExists(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return file.exists() && file.delete()
    }

    /** "st", "nd", "rd" or "th" for the day of the month; 11 to 13 take "th". */
    fun getOrdinalSuffix(date: Date): String {
        val day = Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_MONTH)
        if (day in 11..13) return "th"
        return when (day % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }

    /** Section ids that show a string resource instead of the id itself; none has one here. */
    fun getCategoryLabels(): Map<String, Int> = emptyMap()

    object AgeCalculator {
        /** 0 when the year is missing or not a number. */
        fun getAge(yearOfBirth: String?): Int {
            val year = yearOfBirth?.trim()?.toIntOrNull() ?: return 0
            return Calendar.getInstance().get(Calendar.YEAR) - year
        }
    }
}
