/*
 * Profile settings screen that shows the stored avatar and nickname and lets the user change both.
 * Nickname editing is sent to NickSettingActivity, and its result is passed back through this
 * activity's own result. An avatar change starts in a bottom dialog and goes through one of two
 * routes. The camera route uses request 1, and the gallery route uses request 2. Both routes go to
 * the system crop intent with request 3, and the cropped file is then uploaded as multipart form
 * data. onActivityResult depends on avatarFilePath and avatarCropFilePath, which are set just
 * before the matching intent is launched.
 */
package com.mirorix.calligraphy.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast

import com.common_lib.base.AbsLoadActivity
import com.common_lib.net.RetrofitUtils
import com.common_lib.utils.SPHelper
import com.common_lib.utils.ToastUtils
import com.mirorix.calligraphy.NetApi
import com.mirorix.calligraphy.R
import com.mirorix.calligraphy.utils.FileUtils
import com.mirorix.calligraphy.utils.ImageUtils
import com.mirorix.calligraphy.utils.MIUIUtils
import com.mirorix.calligraphy.utils.StringUtils

import java.io.File
import java.io.IOException

import kotlinx.android.synthetic.main.activity_usersetting.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UserSettingActivity : AbsLoadActivity() {

    /**
     * Camera output path, set by openCamera before capture and read back in the request 1 branch.
     */
    private var avatarFilePath : String? = null
    /**
     * EXIF rotation of the last camera photo: 0, 90, 180 or 270.
     */
    private var degree : Int = 0
    private var avatarDirPath : String? = null
    private var avatarCropDirPath : String? = null
    /**
     * Assigned only in showAvatarWindow; the request 2 and 3 branches dismiss it.
     */
    lateinit var avatarDailog : AlertDialog
    /**
     * True after a camera result and false after a gallery result.
     */
    private var isFromCamera = false
    /**
     * Crop output path, set by startCrop and uploaded when request 3 returns.
     */
    private var avatarCropFilePath : String? = null
    val TAG = "UserSettingActivity"

    override fun addMainView(): View {
        return layoutInflater.inflate(R.layout.activity_usersetting, null, false)
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        mBaseBinding.titleView.setMidTitle("个人资料")
        // Avatar files go under the public Pictures directory, for example Pictures/qxg, and crops
        // go in Pictures/qxg/crops.
        var path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        avatarDirPath = path.absolutePath+ File.separator+"qxg"
        avatarCropDirPath = avatarDirPath+File.separator+"crops"
        if (!TextUtils.isEmpty(SPHelper.getUserImage()))ImageUtils.loadCircleImage(SPHelper.getUserImage(), image_avatar)
        if (!TextUtils.isEmpty(SPHelper.getUserName()))piv_nick.setTvDescribe(SPHelper.getUserName())

        layout_avatar.setOnClickListener{showAvatarWindow()}

        piv_nick.setOnClickListener {
            val intent = Intent(this@UserSettingActivity, NickSettingActivity::class.java)
            startActivityForResult(intent,StringUtils.UserSettingRequest)
        }
    }

    private fun showAvatarWindow() {
        // The dialog is shown first and only then given its content view, width and gravity. With
        // the width set to the full display and gravity at the bottom, it appears as a full-width
        // bottom sheet.
        avatarDailog = AlertDialog.Builder(this, R.style.dialog_common).create()
        val window = avatarDailog.window
        avatarDailog.show()
        window?.setContentView(R.layout.alertdialog_avatar_set)
        val display = windowManager.defaultDisplay
        val attributes = window?.attributes
        attributes?.width= display.width
        window?.attributes=attributes
        window?.setGravity(Gravity.BOTTOM)
        val layoutChoose = window!!.findViewById<View>(R.id.layout_choose)
        val layoutPhoto = window.findViewById<View>(R.id.layout_photo)
        val layoutCancel = window.findViewById<View>(R.id.layout_cancel)
        layoutCancel.setOnClickListener { avatarDailog.dismiss() }
        // Camera clicks go through CameraClickListener, whose permission callback ends in
        // openCamera.
        layoutPhoto.setOnClickListener(CameraClickListener(this))
        layoutChoose.setOnClickListener(AlbumClickListener(this))
    }

    /**
     * Creates the directory if needed and names the file avatar_<millis>.jpg. It stores the
     * absolute path before the capture with request code 1 starts, because the request 1 branch
     * reads the path from this field.
     */
    fun openCamera() {
        Log.i(TAG, "avatarDirPath："+avatarDirPath)
        val dir = File(avatarDirPath)
        if (!dir.exists())dir.mkdirs()
        val filename = "avatar_" + System.currentTimeMillis() + ".jpg"
        val file = File(dir, filename)
        avatarFilePath=file.absolutePath
        FileUtils.startActionCapture(this, file, 1)
    }


    /**
     * On API 19 and above the picker uses ACTION_OPEN_DOCUMENT, and below that ACTION_PICK; on
     * MIUI both are replaced by ACTION_GET_CONTENT. If no activity resolves the intent, nothing is
     * started and no message is shown.
     */
    fun openPhoto() {
        var intent = Intent(if (Build.VERSION.SDK_INT >= 19) Intent.ACTION_OPEN_DOCUMENT else Intent.ACTION_PICK)
        if (MIUIUtils.isMIUI()) intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, 2)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(TAG, "onActivityResult requestCode--" + requestCode+"，resultCode--"+resultCode)
        // This check handles the nickname screen's result. It forwards the data as this activity's
        // result and shows the returned "nick" extra. It runs before the requestCode switch,
        // whatever the request code is.
        if (data!=null&&resultCode== StringUtils.UserSettingRresultCode) {
            setResult(StringUtils.UserSettingRresultCode,data)
            val extras = data.extras
            if (extras?.getString("nick")!=null)piv_nick.setTvDescribe(extras.getString("nick"));
        }
        when (requestCode) {
            1-> {//拍照完成回调
                Log.i(TAG, "拍照完成回调")
                if (resultCode == Activity.RESULT_OK) {
                    // Both image branches stop early with a toast when external storage is not
                    // mounted.
                    if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                        Toast.makeText(this, "SD卡不可用", Toast.LENGTH_SHORT).show()
                        return
                    }
                    isFromCamera = true
                    val file = File(avatarFilePath)
                    // The rotation is read from the file on disk before it is turned into a Uri
                    // for the crop intent.
                    degree = readPictureDegree(file.absolutePath)
                    val uri = FileUtils.getUriForFile(this, file)
                    startCrop(uri, 3)
                }
            }
            2->{//选择完成回调
                Log.i(TAG, "选择完成回调")
                if (avatarDailog!=null)avatarDailog.dismiss()
                if (data != null&&resultCode== Activity.RESULT_OK) {
                    if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                        ToastUtils.showToast("SD卡不可用")
                        return
                    }
                    isFromCamera = false
                    val uri = data.data
                    Log.e(TAG,"uri"+uri)
                    // The gallery branch needs a non-null data intent and takes the picked image's
                    // Uri from data.data.
                    startCrop(uri!!, 3)
                }
            }
            3->{
                Log.i(TAG, "裁剪完成回调")
                if (avatarDailog!=null)avatarDailog.dismiss()
                if (data != null&&resultCode== Activity.RESULT_OK) {
                    // The crop app writes to avatarCropFilePath because startCrop passed that file
                    // as EXTRA_OUTPUT; the returned data itself is not read.
                    uploadingAvatar(avatarCropFilePath!!)
                }else ToastUtils.showToast("取消选择")
            }
        }
    }

    /**
     * 读取图片属性：旋转的角度
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    fun readPictureDegree(path: String?): Int {
        // Only the 90, 180 and 270 orientation tags change the result. Any other value, or an
        // IOException while reading, leaves it at 0.
        var degree = 0
        try {
            val exifInterface = ExifInterface(path!!)
            val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return degree
    }


    /**
     * Creates the crops directory and a file named cropAvatar<millis>.jpg, and records its path
     * before launching. The extras ask for a 1:1 square scaled to 180×180 and saved as JPEG to
     * that file rather than returned inline. The read-permission flag lets the crop app open the
     * source Uri.
     */
    private fun startCrop(uri: Uri, requestCode: Int) {
        Log.i(TAG, "startCrop")
        val intent = Intent("com.android.camera.action.CROP")
        val dir = File(avatarCropDirPath)
        if (!dir.exists())dir.mkdirs()
        val filename = "cropAvatar" + System.currentTimeMillis() + ".jpg"
        val file = File(avatarCropDirPath, filename)
        avatarCropFilePath = file.absolutePath
        intent.setDataAndType(uri, "image/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 180)
        intent.putExtra("outputY", 180)
        intent.putExtra("scale", true)

        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(this, file))
        intent.putExtra("return-data", false)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true)

        startActivityForResult(intent, requestCode)
    }


    private fun uploadingAvatar(filePath: String) {
        // A missing file, for example when the crop app wrote nothing, ends the upload with a
        // toast.
        if (!File(filePath).exists()){
            ToastUtils.showToast("取消上传")
            return
        }
        // The form carries the session token and the image as part "mfile", named after the file.
        var multipartBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", SPHelper.getToken())
                .addFormDataPart("mfile",File(filePath).getName(),RequestBody.create(MediaType.parse("multipart/form-data"), File(filePath)))
                .build()

        // The parts list is sent with uploadUserImage, and the response is handled by
        // AvatarUploadCallback, which gets the file path and this activity.
        RetrofitUtils.createApi(NetApi::class.java).uploadUserImage(multipartBody.parts()).enqueue(AvatarUploadCallback(filePath, this))
    }
}
