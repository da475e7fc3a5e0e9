/*
 * Builds a URL-based CompositionSpec through extension functions on CompositionScope. The short
 * overload fills in the scope's multimediaFileRequest and imageLoaderRequest and delegates to the
 * full overload. The full overload hands everything to NetworkCompositionSpec.
 */
package io.github.alexzhirkevich.compottie.network

import com.alipay.multiplatform.common.kmp_lottie.CompositionFormat
import com.alipay.multiplatform.common.kmp_lottie.CompositionScope
import com.alipay.multiplatform.common.kmp_lottie.CompositionSpec
import support.graphics.BitmapResource2

/**
 * Defaults are not zipped, an empty variable map and Undefined format. Callers needing their own
 * download functions use the next overload.
 */
fun CompositionScope.Url(
    url: String,
    isZip: Boolean = false,
    variableMap: Map<String, String> = mutableMapOf(),
    format: CompositionFormat = CompositionFormat.Undefined
): CompositionSpec = Url(
    url = url,
    lottieRequest = multimediaFileRequest,
    imageRequest = imageLoaderRequest,
    format = format,
    isZip = isZip,
    variableMap = variableMap
)

/**
 * Arguments go to NetworkCompositionSpec by position (url, format, isZip, variableMap,
 * lottieRequest, imageRequest), so this order must match that constructor.
 */
fun CompositionScope.Url(
    url: String,
    lottieRequest: suspend (url: String, isZip: Boolean) -> String?,
    imageRequest: suspend (imgRequest: ImageRequestParams) -> BitmapResource2?,
    format: CompositionFormat = CompositionFormat.Undefined,
    isZip: Boolean = false,
    variableMap: Map<String, String> = mutableMapOf(),
): CompositionSpec = NetworkCompositionSpec(
    url,
    format,
    isZip,
    variableMap,
    lottieRequest,
    imageRequest
)
