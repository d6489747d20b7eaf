/*
 * Handles the answer to an avatar upload. Only a body with code 200 and a non-empty data URL
 * counts as success: the URL is stored with SPHelper and drawn round into the activity's
 * image_avatar. Every other answer, and a failed call, ends in the same 上传失败 toast.
 */
package com.mirorix.calligraphy.activity

import android.util.Log
import com.common_lib.utils.SPHelper
import com.common_lib.utils.ToastUtils
import com.mirorix.calligraphy.bean.BaseBean
import com.mirorix.calligraphy.utils.ImageUtils
import kotlinx.android.synthetic.main.activity_usersetting.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Takes the back end's answer to an avatar upload: keeps and shows the new image, or says it failed. */
class AvatarUploadCallback(private val filePath: String, private val activity: UserSettingActivity) :
    Callback<BaseBean<String>> {

    override fun onResponse(call: Call<BaseBean<String>>, response: Response<BaseBean<String>>) {
        // A null body, any code other than 200, or null data all give null here.
        val url = response.body()?.takeIf { it.code == 200 }?.data
        if (url.isNullOrEmpty()) {
            ToastUtils.showToast("上传失败")
            return
        }
        Log.i(activity.TAG, "uploaded $filePath as $url")
        SPHelper.setUserImage(url)
        ImageUtils.loadCircleImage(url, activity.image_avatar)
    }

    override fun onFailure(call: Call<BaseBean<String>>, t: Throwable) {
        Log.e(activity.TAG, "upload failed", t)
        ToastUtils.showToast("上传失败")
    }
}
