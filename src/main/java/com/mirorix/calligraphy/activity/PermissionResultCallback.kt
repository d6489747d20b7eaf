/*
 * Runs the camera permission flow and updates a tip panel on the host's activity. permissonsBefour
 * fills in the explanation text and shows the panel. passPermissons and forbitPermissons each hide
 * it again. On grant, FileUtils is set up before the activity's openCamera runs. On refusal, a
 * dialog explains why the camera and storage are needed and its confirm button opens the settings
 * screen through PermissionsUtils.
 */
package com.mirorix.calligraphy.activity

import android.view.View
import android.widget.TextView

import com.common_lib.utils.PermissionsUtils
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.dialog.MsgDialog
import com.mirorix.calligraphy.utils.FileUtils

class PermissionResultCallback internal constructor(private val host: CameraClickListener) : PermissionsUtils.IPermissionsResult2 {
    override fun passPermissons() {
        host.activity.findViewById<View>(R.id.ll_tip).visibility = View.GONE
        // FileUtils.init() must run before openCamera so its setup is done before the capture
        // intent is sent.
        FileUtils.init()
        host.activity.openCamera()
    }

    override fun forbitPermissons(type: Int) {
        host.activity.findViewById<View>(R.id.ll_tip).visibility = View.GONE

        val dialog = MsgDialog.MsgBuild(host.activity)
                .settitle("权限不足")
                .setCancelListener { it.dismiss() }
                .setmessage("此功能必须使用您的相机和存储权限，否则无法正常运行，请到设置中心打开权限")
                .setYesListener {
                    // The dialog gives no way to request again here; the user must grant the
                    // permissions in settings and tap the camera option again.
                    PermissionsUtils.getInstance().startOpenSetting(host.activity)
                }
        dialog.show()
    }

    override fun permissonsBefour() {
        // The panel stays visible until one of the two result callbacks hides it.
        host.activity.findViewById<TextView>(R.id.tv_tip).text = "读取相机/存储空间/照片权限说明"
        host.activity.findViewById<TextView>(R.id.tv_tip2).text = "用于在相机拍照后对其制作、上传、分享、保存图片和视频等场景中读取和写入相册和文件内容"
        host.activity.findViewById<View>(R.id.ll_tip).visibility = View.VISIBLE
    }
}
