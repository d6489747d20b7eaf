package com.mirorix.calligraphy.utils

import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

object StringUtils {
    /** Request and result codes of NickSettingActivity, apart from request codes 1 to 3 and RESULT_OK. */
    const val UserSettingRequest = 1001
    const val UserSettingRresultCode = 1002

    /** The back end's date-time ("2024-05-01T10:00:00.000+0800" or "2024-05-01 10:00:00") as a date, "2024-05-01". */
    fun dealDateFormat(oldDate: String): String {
        val date = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd")
            .firstNotNullOfOrNull { SimpleDateFormat(it, Locale.CHINA).parse(oldDate, ParsePosition(0)) } ?: return oldDate
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
    }

    /** The numbers in text in color, at proportion times the text's size. */
    fun addColorForWithNumString(text: String, color: Int, proportion: Float): SpannableString {
        val spannable = SpannableString(text)
        Regex("\\d+(\\.\\d+)?").findAll(text).forEach {
            val end = it.range.last + 1
            spannable.setSpan(ForegroundColorSpan(color), it.range.first, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(RelativeSizeSpan(proportion), it.range.first, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /** "yyyy-MM-dd HH:mm:ss" in epoch milliseconds; 0 when it can't be read. */
    fun getDateLong2(date: String): Long =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date, ParsePosition(0))?.time ?: 0

    /** Whether this device is Keda's cloud board, where orders are paid with placeType 1. */
    fun isKedaPad(): Boolean = Build.MANUFACTURER.contains("keda", ignoreCase = true)
}
