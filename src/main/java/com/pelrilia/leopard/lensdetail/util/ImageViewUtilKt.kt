/*
 * ImageView extension functions. The loadUrl overloads chain down to the four-argument one, which
 * builds one ImageService request with placeholder, error image, URL and corner radius.
 * setImageFromBase64 decodes base64 image data, shows it and returns the bitmap.
 */
@file:JvmName("ImageViewUtilKt")

package com.pelrilia.leopard.lensdetail.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.pelrilia.leopard.middleware.api.image.ImageService

fun ImageView.loadUrl(url: String?) {
    loadUrl(url, 0)
}

fun ImageView.loadUrl(url: String?, corner: Int) {
 // Passes -1 as the placeholder resource, and errorResId keeps its default of 0.
 loadUrl(url, corner, -1)
}

fun ImageView.loadUrl(url: String?, corner: Int, @DrawableRes defaultResId: Int, @DrawableRes errorResId : Int = 0) {
    ImageService
            .build(context)
            .withPlaceholder(defaultResId)
            .withError(errorResId)
            .withUrl(url ?: "")
            .withRoundedCorner(corner)
            .into(this)
}

fun ImageView.setImageFromBase64(base64String: String): Bitmap? {
    // Malformed base64 makes decode throw; the exception is printed, null is returned and the view
    // is left unchanged.
    return try {
      // Drop a data-URI prefix such as "data:image/png;base64," before decoding
      val decodedString = Base64.decode(base64String.substringAfterLast(","), Base64.DEFAULT)
      // Bytes that are valid base64 but not an image make this return null without throwing, so
      // the view is cleared and null is returned.
      val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)

      this.setImageBitmap(decodedByte)
      decodedByte
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
}
