package com.mirorix.calligraphy.utils

import android.os.Build

object MIUIUtils {
    /** Xiaomi's MIUI, whose picker answers ACTION_GET_CONTENT. */
    fun isMIUI(): Boolean = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
}
