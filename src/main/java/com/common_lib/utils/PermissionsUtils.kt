package com.common_lib.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

/**
 * Asks for runtime permissions and tells an IPermissionsResult2 how it went; AbsLoadActivity hands the
 * system's answer to onRequestPermissionsResult.
 */
class PermissionsUtils private constructor() {

    interface IPermissionsResult2 {
        fun passPermissons()

        /** type: 0 when the system may ask again, 1 when it was told never to ask again. */
        fun forbitPermissons(type: Int)

        /** Called while the system asks, to explain why. */
        fun permissonsBefour()
    }

    private var result: IPermissionsResult2? = null

    fun checkPermissions(activity: Activity, permissions: Array<String>, result: IPermissionsResult2) {
        val missing = permissions.filter { activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            result.passPermissons()
            return
        }
        this.result = result
        result.permissonsBefour()
        activity.requestPermissions(missing.toTypedArray(), REQUEST_CODE)
    }

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val result = result ?: return
        if (requestCode != REQUEST_CODE) return
        this.result = null
        val refused = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        if (grantResults.isNotEmpty() && refused.isEmpty()) result.passPermissons()
        else result.forbitPermissons(if (refused.any { activity.shouldShowRequestPermissionRationale(it) }) 0 else 1)
    }

    /** Opens this app's page in the system settings, where refused permissions can be granted. */
    fun startOpenSetting(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
    }

    companion object {
        private const val REQUEST_CODE = 100
        private val instance = PermissionsUtils()

        @JvmStatic
        fun getInstance() = instance
    }
}
