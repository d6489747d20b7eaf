/*
 * Loads images into ImageViews with Glide: circle-cropped, as they are, or center-cropped with a
 * separate radius for each corner.
 */
package com.mirorix.calligraphy.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners

object ImageUtils {
    fun loadCircleImage(url: String, imageView: ImageView) {
        // Glide.with(imageView) ties the load to that view's lifecycle, and into() replaces any
        // earlier load into the same view.
        Glide.with(imageView).load(url).circleCrop().into(imageView)
    }

    fun loadImg(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /** Corner radii in px: top left, top right, bottom right, bottom left. */
    fun loadRoundImg(context: Context, url: String?, imageView: ImageView, topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) {
        // CenterCrop runs first, so the corners are rounded on the filled frame.
        Glide.with(context).load(url)
            .transform(CenterCrop(), GranularRoundedCorners(topLeft.toFloat(), topRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat()))
            .into(imageView)
    }
}
