/*
 * Turns a URL, a packed local size and an optional ImageOption into a LoaderRequest and submits it
 * to AUExecutorManager.imageLoader, with a LoadCallbackImpl that carries the Compose states. The
 * companion's loadSuccess takes those same states plus a result, then either installs and caches
 * an AwareBitmapPainter and notifies callback, or reports an error. One timing object from
 * loadState.timingOf() is shared: load sets loadStartTime, loadSuccess sets loadEndTime, and the
 * painter's draw callback adds the draw times.
 */
package com.alipay.multiplatform.kmp.widgets.antui.image

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadResult
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.LoaderRequest
import androidx.compose.runtime.MutableState as r1
import androidx.compose.ui.unit.IntSize as r
import androidx.compose.ui.timing.a_2
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUOldImageLoadAction(
    private val url: String,
    private val loadState: r1<*>,
    private val sizeState: r1<*>,
    private val option: ImageOption?,
    private val painterState: r1<*>,
    private val sizeFormatter: r,
    private val callback: ImageLoadCallback?
) {

    suspend fun load(
        scope: CoroutineScope
    ) {
        // This reading is taken before the request is built, so building time is inside the
        // measured span.
        loadState.timingOf().loadStartTime = a_2.a.a().c()
        AUExecutorManager.logger.d("AUImage", "start load $url, localSize: ${r.g(sizeOf(sizeState))}")
        val builder = LoaderRequest.Builder()

        // the local size is packed: width in the high 32 bits, height in the low 32 bits
        if ((sizeOf(sizeState) shr 32).toInt() > 0) {
            builder.width((sizeOf(sizeState) shr 32).toInt())
        }
        if ((sizeOf(sizeState) and 0xffffffffL).toInt() > 0) {
            builder.height((sizeOf(sizeState) and 0xffffffffL).toInt())
        }

        builder.url(url)

        // business holds the optional prefix and amsBusiness holds the option's own value. They
        // are joined below so that the prefix always comes first.
        var business: String? = null
        var amsBusiness = ""

        if (AUImageConfig.isAddPrefix() == 1) {
            business = "compose_"
        }
        if (option != null) {
            val encryptKey = option.encryptKey
            val ssId = option.ssId
            val refId = option.refId
            val quality = option.quality
            val scaleType = option.scaleType
            if (option.business != null) {
                amsBusiness += option.business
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
        // With the prefix enabled and option.business "feed", the request business becomes
        // "compose_feed". With neither, the builder receives the empty starting value.
        if (business != null) {
            amsBusiness = business + amsBusiness
        }
        builder.business(amsBusiness)

        builder.callback(
            LoadCallbackImpl(
                url, painterState, sizeFormatter, callback,
                loadState, sizeState
            )
        )

        AUExecutorManager.imageLoader.load(builder.build())
    }

    companion object {
        fun loadSuccess(
            tag: String,
            url: String,
            painterState: r1<*>,
            sizeFormatter: r,
            callback: ImageLoadCallback?,
            loadState: r1<*>,
            sizeState: r1<*>,
            rsp: ImageLoadResult?
        ) {
            // The end reading is taken before the null check, so it is recorded for failed results
            // too.
            loadState.timingOf().loadEndTime = a_2.a.a().c()

            val s = r.g(sizeOf(sizeState))
            AUExecutorManager.logger.d(
                tag,
                "onSuccess -localSize =${s},url =${url}--rsp?.imageData?.height = ${rsp?.imageData?.height}--rsp?.imageData?.widht =${rsp?.imageData?.width},from: ${rsp?.loadFrom}"
            )
            // Bitmap load success
            if (rsp != null && rsp.imageData != null) {
                // The draw callback is given loadState, so its draw times land on the same timing
                // object as the load times.
                val painter = AwareBitmapPainter(rsp.imageData!!, AUOldImageDrawCallback(tag, url, loadState))
                (painterState as r1<Any?>).value = painter
                // The cache entry is keyed on both url and sizeFormatter.
                ImageCache.saveImage(ImageCache.generateKey(url, sizeFormatter), painter)

                callback?.onSuccess(rsp)
            } else {
                AUExecutorManager.logger.d(
                    tag, "onError: imageData is null"
                )
                // A null rsp is passed on to onError unchanged, together with the exception.
                callback?.onError(rsp, Exception("imageData is null"))
            }
        }
    }
}
