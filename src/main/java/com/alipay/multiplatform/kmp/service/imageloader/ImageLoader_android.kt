/*
 * Loads an image through the platform's multimedia image service and hands the outcome to the
 * caller's callback as either raw bytes or a Compose ImageBitmap. loadImage looks up the service,
 * turns the request into display options (size, quality, scale type, an optional encryption
 * bundle, byte-data flag) and passes an adapter callback. A displayer object stores the bitmap the
 * service gives it in a local variable, which the success handler uses when the response has no
 * image bytes. convertApImageLoadRes copies response metadata into the shared result type on both
 * the success and the error path.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP \u6846\u67b6")

package com.alipay.multiplatform.kmp.service.imageloader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.Keep
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APBitmapDisplayer
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageLoadRequest
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.BaseOptions
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.threadpool.AntScope
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.ImageBitmap as b1
import androidx.compose.ui.graphics.asImageBitmap

/**
 * Builds a new result even when the response is null, so callers always get a non-null object
 * whose fields keep their defaults in that case; retCode is set only when the response carries a
 * message.
 */
private fun convertApImageLoadRes(apRsp: APImageDownloadRsp?): ImageLoadResult {
    return ImageLoadResult().apply {
        apRsp?.let { rsp ->
            sourcePath = rsp.sourcePath
            storeFilePath = rsp.storeFilePath
            cacheId = rsp.cacheId
            loadFrom = rsp.loadFrom
            rsp.retmsg?.let { retCode = it.code.value() }
        }
    }
}


fun loadImage(request: LoaderRequest, callback: ImageLoadCallback) {
    // The unchecked cast means a missing service ends the call with an exception before any
    // callback fires.
    val service = LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface(
        MultimediaImageService::class.qualifiedName
    ) as MultimediaImageService

    Logger.i("KmpFramework", "LoadImage url: ${request.url}, business: ${request.business}, " +
            "height: ${request.height}, width: ${request.width}, " +
            "encryptKey: ${if (request.encryptKey.isNullOrEmpty()) request.encryptKey else "***"}, " +
            "ssId: ${request.ssId}, refId: ${request.refId}, quality: ${request.quality}, " +
            "scaleType: ${request.scaleType}, dataType: ${request.dataType}")

    // The displayer writes this and onSucc reads it when the response has no bytes; it stays null
    // if the service never calls a displayer before success.
    var bitmap : android.graphics.Bitmap? = null;
    val displayer = object : APBitmapDisplayer {
        @Keep
        override fun display(view: View?, image: Bitmap?, key: String?) {
            bitmap = image
        }

        @Keep
        override fun display(
            view: View?,
            drawable: Drawable?,
            key: String?
        ) {
            // Drawables that are not BitmapDrawable leave the stored bitmap unchanged.
            if (drawable is BitmapDrawable) {
                bitmap = drawable.bitmap
            }
        }
    }

    var apCallback = object : APImageDownLoadCallback {
        @Keep
        override fun onError(rsp: APImageDownloadRsp?, e: Exception?) {
            Logger.d("KmpFramework", "LoadImage onError")
            callback.onError(convertApImageLoadRes(rsp), e)
        }

        @Keep
        override fun onProcess(key: String?, progress: Int) {
            callback.onProcess(key, progress)
        }

        @Keep
        override fun onSucc(rsp: APImageDownloadRsp?) {

            val imgResult = convertApImageLoadRes(rsp)
            val length = rsp?.imageData?.size
            Logger.d("KmpFramework", "LoadImage onSuccess: ${length}")

            // A dataType of 1 selects byte output; any other value, including null, selects
            // ImageBitmap output.
            if (request.dataType != null && request.dataType == 1) {
                // 返回是ByteArray类型
                if (rsp?.imageData != null) {
                    imgResult.data = rsp.imageData
                    callback.onSuccess(imgResult)
                } else {
                    // PNG compression runs in a background coroutine, so onSuccess on this branch
                    // is delivered from that scope; with no stored bitmap, compress is skipped and
                    // data becomes an empty array.
                    AntScope.Default().launch {
                        Logger.d("KmpFramework", "bitmap compress to byteArray")
                        val outputStream = ByteArrayOutputStream()
                        bitmap?.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, outputStream)
                        imgResult.data = outputStream.toByteArray()
                        callback.onSuccess(imgResult)
                    }
                }
            } else {
                // 返回是ImageBitmap类型
                if (rsp?.imageData != null) {
                    // Default options decode the bytes at their full encoded size.
                    var options = BitmapFactory.Options()
                    imgResult.imageData = rsp.imageData.let {
                        BitmapFactory.decodeByteArray(it, 0, it.size, options)!!.asImageBitmap()
                    }
                } else {
                    // imageData can be null here when no bitmap was stored, and onSuccess is still
                    // called.
                    imgResult.imageData = bitmap?.let { it.asImageBitmap() }
                }
                callback.onSuccess(imgResult)
            }
        }
    }

    val loadRequest = APImageLoadRequest()
    loadRequest.apply {
        this.path = request.url
        // Missing sizes default to 240, and quality outside 30..80 becomes 80; for example, a
        // request with no width or height and quality 90 gets 240x240 at quality 80, while quality
        // 50 passes through unchanged.
        val width = request.width ?: 240
        val height = request.height ?: 240
        val quality =  if (request.quality != null && request.quality > 29 && request.quality < 81) request.quality else 80

        this.cutScaleType = CutScaleType.AUTO_CUT_EXACTLY

        // BIG and a null scale type both map to KEEP_RATIO; ORIGINAL turns cutting off.
        this.cutScaleType = when (request.scaleType) {
            ScaleType.CUT -> CutScaleType.AUTO_CUT_EXACTLY
            ScaleType.KEEP_RATIO -> CutScaleType.KEEP_RATIO
            ScaleType.ORIGINAL -> CutScaleType.NONE
            ScaleType.BIG -> CutScaleType.KEEP_RATIO
            ScaleType.SMART_CROP -> CutScaleType.SMART_CROP
            null -> CutScaleType.KEEP_RATIO
        }

        this.callback = apCallback
        var option = BaseOptions().apply {
            // The service is not forced to run the displayer on the main thread, so the stored
            // bitmap may be written from the loading thread.
            forceRunDisplayerInMain = false
        }

        var displayImageOptionBuilder = DisplayImageOptions.Builder().apply {
            this.width(width)
            this.height(height)
            this.quality(quality)
            this.caller(request.business)
            this.imageScaleType(cutScaleType)
            this.baseOptions(option)
            this.displayer(displayer)

        }
        // The bundle is attached only for a non-empty encryptKey; a missing ssId or refId is sent
        // as an empty string.
        if (!TextUtils.isEmpty(request.encryptKey)) {
            val params = Bundle().apply {
                putString("filekey", request.encryptKey ?: "")
                putString("ssid", request.ssId ?: "")
                putString("refid", request.refId ?: "")
            }
            displayImageOptionBuilder.setBundle(params)
        }

        // Asks the service to include raw bytes in the success response, so onSucc can usually
        // take the byte branch without compressing.
        if (request.dataType != null && request.dataType == 1) {
            displayImageOptionBuilder.withImageDataInCallback(true)
        }

        var displayImageOption = displayImageOptionBuilder.build()
        // The built options and the adapter callback go to the service, with the business name
        // passed as the caller.
        service.loadImage(request.url, null,
            displayImageOption,apCallback, request.business)
    }
}

/**
 * Always returns null; no synchronous load is performed.
 */
fun loadImageForSync(request: LoaderRequest): b1? {
    return null
}
