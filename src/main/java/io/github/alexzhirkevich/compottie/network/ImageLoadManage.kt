/*
 * Turns a callback-based image loader into a suspending call that returns a bitmap, or null when
 * loading fails. loadImageBitmap packs the requested width and height into one value and builds an
 * ImageRequest from it. loadImage rejects a missing URL, turns the request into a LoaderRequest
 * with buildLoaderRequest, and submits it to AUExecutorManager.imageLoader with a callback
 * attached. The callback passes back either the bitmap or an error string. The coroutine resumes
 * with the bitmap only, so the error text never reaches the caller.
 */
package io.github.alexzhirkevich.compottie.network

import com.alipay.multiplatform.kmp.utils.Logger
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadResult
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.LoaderRequest
import com.alipay.multiplatform.kmp.widgets.antui.image.ImageRequest
import external.geometry.ImageAlignment
import external.graphics.BitmapResource2
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspending loader: resolves to the loaded bitmap, or null when loading fails.
val imageLoaderRequest: suspend (ImageRequestParams) -> BitmapResource2? = {
    loadImageBitmap(it)
}

/**
 * Returns null only when the URL is null. Otherwise it returns a builder carrying the URL, any
 * positive dimensions, and each non-null option.
 */
private fun buildLoaderRequest(request: ImageRequest): LoaderRequest.Builder? {
    val url = request.url
    val option = request.option
    if (url == null) return null
    Logger.d(
        "ImageLoadManage",
        "ImageLoadManage start load $url, imageSize: ${request.requestImageSize}"
    )
    val builder = LoaderRequest.Builder()
    // The size packs width in the high 32 bits and height in the low 32 bits.
    val width = request.requestImageSize?.packedValue()?.shr(32)?.toInt()
    val height = request.requestImageSize?.packedValue()?.and(0xFFFFFFFFL)?.toInt()
    // A width or height of zero or below is left unset. For example, a size of 0×200 sets only the
    // height, to 200.
    if (width != null && width > 0) {
        builder.width(width)
    }
    if (height != null && height > 0) {
        builder.height(height)
    }
    builder.url(url)
    // Each option field is copied only when it is non-null. Absent fields never call their setter.
    option?.let {
        val encryptKey = it.encryptKey
        val ssId = it.ssId
        val refId = it.refId
        val quality = it.quality
        val business = it.business
        val scaleType = it.scaleType

        if (business != null) {
            builder.business(business)
        }
        if (quality != null) {
            builder.quality(quality)
        }
        if (scaleType != null) {
            builder.scaleType(scaleType)
        }
        if (encryptKey != null) {
            builder.encryptKey(encryptKey)
        }
        if (ssId != null) {
            builder.ssId(ssId)
        }
        if (refId != null) {
            builder.refId(refId)
        }
    }
    return builder
}

private fun loadImage(request: ImageRequest, function: (BitmapResource2?, String?) -> Unit) {
    val url = request.url
    Logger.d(
        "ImageLoadManage",
        "loadImage start load $url imageSize: ${request.requestImageSize}"
    )
    // A null or empty URL fails at once through function, and no load is submitted.
    if (url.isNullOrEmpty()) {
        function(null,"onError: url is null")
        return
    }
    val builder = buildLoaderRequest(request)
    builder?.callback(object : ImageLoadCallback {
            override fun onSuccess(rsp: ImageLoadResult?) {
                Logger.d("ImageLoadManage","ImageLoadManage onSuccess $url")
                // A success that carries no imageData is reported to the caller as an error.
                if (rsp?.imageData != null) {
                    val imageData = rsp.imageData!!
                    Logger.d("ImageLoadManage","ImageLoadManage onSuccess: imageData: $imageData")
                    function(imageData, null)
                } else {
                    Logger.d("ImageLoadManage","ImageLoadManage onError: imageData is null")
                    function(null, "onError: imageData is null")
                }
            }

            override fun onError(rsp: ImageLoadResult?, e: Exception?) {
                Logger.d("ImageLoadManage","ImageLoadManage onError ${e?.message} $url")
                function(null, "onError: ${e?.message} $url")
            }

            // Progress is only logged and never forwarded to function.
            override fun onProcess(path: String?, percentage: Int) {
                Logger.d("ImageLoadManage","ImageLoadManage onProcess $percentage $url")
            }

        })
    // The callback is attached before build() so that the built request carries it.
    builder?.let { AUExecutorManager.imageLoader.load(it.build()) }

}

private suspend fun loadImageBitmap(params: ImageRequestParams): BitmapResource2? {
    // Suspends until the loader invokes the callback. If it never does, the coroutine stays
    // suspended until it is cancelled. Both errors and successes resume normally, so a failure
    // resolves to null instead of throwing.
    return suspendCancellableCoroutine { con ->
        with(params) {
            loadImage(
                request = ImageRequest.Builder().url(url).requestImageSize(
                    ImageAlignment.fromPacked(
                        (width.toLong() shl 32) or (height.toLong() and 4294967295L)
                    )
                ).build(),
                function = { bitmap: BitmapResource2?, _: String? ->
                    con.resume(bitmap, null)
                },
            )
        }
    }
}
