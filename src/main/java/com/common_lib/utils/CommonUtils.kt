/*
 * Rounds dp to pixels: 10 dp at density 2.75 gives 27.5, plus 0.5, so 28.
 */
package com.common_lib.utils

import android.content.Context

object CommonUtils {
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
