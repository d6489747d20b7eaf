package com.mirorix.calligraphy.activity

import android.Manifest
import android.view.View
import com.common_lib.utils.PermissionsUtils

/** 拍照: asks for the camera and storage; PermissionResultCallback opens the camera once granted. */
class CameraClickListener(val activity: UserSettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        PermissionsUtils.getInstance().checkPermissions(
            activity,
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
            PermissionResultCallback(this)
        )
    }
}
