package com.mirorix.calligraphy.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import android.provider.MediaStore
import java.io.File

object FileUtils {
    /**
     * Lets file:// URIs go to other apps (the camera and the crop app write the avatar files
     * straight into the public pictures folder).
     */
    fun init() {
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    }

    fun getUriForFile(context: Context, file: File): Uri = Uri.fromFile(file)

    /** Starts the camera, which saves its photo to file. */
    fun startActionCapture(activity: Activity, file: File, requestCode: Int) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(activity, file))
        activity.startActivityForResult(intent, requestCode)
    }
}
