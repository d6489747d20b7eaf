package com.common_lib.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The title bar of AbsLoadActivity, with the screen's title in its middle. */
class TitleView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    fun setMidTitle(title: String) {
        text = title
    }
}
