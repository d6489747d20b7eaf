package com.common_lib.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.mirorix.calligraphy.R

/** A profile row: the label the layout gives it, and its value in tv_describe. */
class PersonalItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun setTvDescribe(describe: String?) {
        findViewById<TextView>(R.id.tv_describe).text = describe
    }
}
