package com.mirorix.calligraphy.activity

import android.view.View

/** 相册: opens the photo picker. */
class AlbumClickListener(val activity: UserSettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.openPhoto()
    }
}
