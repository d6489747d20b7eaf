/*
 * Shows short toasts without needing a caller's context, because init() keeps the application
 * context, which outlives any activity.
 */
package com.common_lib.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun showToast(msg: String) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}
