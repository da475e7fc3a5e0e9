/*
 * Shows an image loaded from a URL through the shared image loader, or a bundled drawable, and
 * reports each load outcome to the caller. The url overload starts the load in a LaunchedEffect
 * and keeps the returned bitmap in remembered state, so the arrival recomposes and draws it. Until
 * then it draws the resource, or an empty Box that still applies the modifier. The bitmap overload
 * wraps its bitmap in a painter, and both end in the painter overload, which draws through Compose
 * Image with no content description.
 */
package com.alipay.multiplatform.kmp.widgets.antui.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntSize
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadResult
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.LoaderRequest
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/** Outcome of an AUImage url load. */
sealed class ImageResult {
    class Success(val image: ImageBitmap) : ImageResult()
    class Error(val exception: Exception?) : ImageResult()
}

/**
 * Image of the widget library: [url] is loaded through AUExecutorManager.imageLoader (with [option] and [size] as
 * the request's size); [resource] shows until the url image arrives, or alone when there is no url.
 */
@Composable
fun AUImage(
    modifier: Modifier = Modifier,
    url: String? = null,
    resource: DrawableResource? = null,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
    option: ImageOption? = null,
    size: IntSize? = null,
    onImageResult: ((ImageResult) -> Unit)? = null,
) {
    // Keyed on url only: a new url drops the old bitmap so the resource shows while loading,
    // whereas a new option or size keeps the bitmap until another load succeeds.
    val loaded = remember(url) { mutableStateOf<ImageBitmap?>(null) }
    if (!url.isNullOrEmpty()) {
        // Restarts, issuing a new request, whenever url, option or size changes; a null or empty
        // url starts no load at all.
        LaunchedEffect(url, option, size) {
            val request = LoaderRequest.Builder().url(url).width(size?.width).height(size?.height)
            // Option fields that are null are not passed, so the builder keeps whatever it holds
            // for them.
            option?.business?.let { request.business(it) }
            option?.quality?.let { request.quality(it) }
            option?.scaleType?.let { request.scaleType(it) }
            option?.encryptKey?.let { request.encryptKey(it) }
            option?.ssId?.let { request.ssId(it) }
            option?.refId?.let { request.refId(it) }
            request.callback(object : ImageLoadCallback {
                override fun onSuccess(rsp: ImageLoadResult?) {
                    val image = rsp?.imageData
                    // A success without a bitmap is reported as an Error with a null exception and
                    // leaves the picture as it was.
                    if (image != null) {
                        loaded.value = image
                        onImageResult?.invoke(ImageResult.Success(image))
                    } else {
                        onImageResult?.invoke(ImageResult.Error(null))
                    }
                }

                // An error does not clear a bitmap from an earlier load of the same url; it is
                // only logged and reported.
                override fun onError(rsp: ImageLoadResult?, e: Exception?) {
                    AUExecutorManager.logger.d("AUImageView", "onError ${e?.message} $url")
                    onImageResult?.invoke(ImageResult.Error(e))
                }

                override fun onProcess(path: String?, percentage: Int) {}
            })
            AUExecutorManager.imageLoader.load(request.build())
        }
    }
    val image = loaded.value
    when {
        image != null -> AUImage(modifier, bitmap = image, contentScale = contentScale, colorFilter = colorFilter)
        resource != null -> AUImage(modifier, painter = painterResource(resource), contentScale = contentScale, colorFilter = colorFilter)
        else -> Box(modifier)
    }
}

@Composable
fun AUImage(
    modifier: Modifier = Modifier,
    painter: Painter,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
) {
    Image(painter, null, modifier, contentScale = contentScale, colorFilter = colorFilter)
}

@Composable
fun AUImage(
    modifier: Modifier = Modifier,
    bitmap: ImageBitmap,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
) {
    // Remembered per bitmap so recompositions with the same bitmap reuse one BitmapPainter.
    AUImage(modifier, remember(bitmap) { BitmapPainter(bitmap) }, contentScale, colorFilter)
}
