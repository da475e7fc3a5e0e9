/*
 * Builds a loader request from a URL and a packed width/height state and submits it to the shared
 * image loader. Its callback only logs errors and progress. On success it wraps the returned image
 * data in an AwareBitmapPainter, publishes it through painterState and caches it under a key built
 * from the URL and the requested IntSize.
 */
package com.alipay.multiplatform.kmp.widgets.antui.image

import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadResult
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.LoaderRequest

import kotlinx.coroutines.CoroutineScope

import androidx.compose.runtime.MutableState as r1
import androidx.compose.ui.unit.IntSize as r

private suspend fun CoroutineScope.loadAUImage(
    url: String, localSize: r1<Long>,
    painterState: r1<AwareBitmapPainter?>,
    imageSize: r
) {
    AUExecutorManager.logger.d("AUImageView", "start load ${url}, localSize: ${r.g(localSize.value)}")
    // localSize packs the width into the high 32 bits and the height into the low 32 bits
    val requestData = LoaderRequest.Builder().apply {
        // Non-positive dimensions are not passed to the builder, so a packed 0x000000C800000000
        // sets width 200 and leaves height unset.
        if ((localSize.value shr 32).toInt() > 0) {
            this.width((localSize.value shr 32).toInt())
        }
        // Masking keeps the low 32 bits, and toInt() reads them as signed, so a value with the top
        // bit set becomes negative and is skipped.
        if ((localSize.value and 0xffffffff).toInt() > 0) {
            this.height((localSize.value and 0xffffffff).toInt())
        }
        this.url(url)
        this.callback(object : ImageLoadCallback {
            override fun onError(rsp: ImageLoadResult?, e: Exception?) {
                AUExecutorManager.logger.d("AUImageView", "onError ${e?.message} $url")
            }

            override fun onProcess(path: String, percentage: Int) {
                AUExecutorManager.logger.d("AUImageView", "onProcess $percentage $url")
            }

            override fun onSuccess(rsp: ImageLoadResult?) {
                AUExecutorManager.logger.d(
                    "AUImageView", "onSuccess -localSize =${r.g(localSize.value)}," +
                            "url =$url--rsp?.imageData?.height = ${rsp?.imageData?.height}-" +
                            "-rsp?.imageData?.widht =${rsp?.imageData?.width}"
                )
                AUExecutorManager.logger.d("AUImageView", "onSuccess $url")
                // A null response or null imageData leaves painterState and the cache untouched.
                rsp?.imageData?.let {
                    AUExecutorManager.logger.d("AUImageView", "AUImageView onSuccess: imageData: $it")

                    val painter = AwareBitmapPainter(it, object : IDrawStatusCallback {
                        override fun handleDrawStatus(event: String) {
                            // draw status events are ignored here
                        }
                    })
                    painterState.value = painter
                    // The key uses imageSize rather than localSize, so a lookup must pass the same
                    // requested IntSize to hit this entry.
                    ImageCache.saveImage(ImageCache.generateKey("$url", imageSize), painter)
                }
            }
        })
    }.build()
    AUExecutorManager.imageLoader.load(requestData)
}
