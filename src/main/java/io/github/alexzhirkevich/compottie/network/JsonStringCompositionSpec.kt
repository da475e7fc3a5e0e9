/*
 * Adds CompositionScope builders that wrap a raw JSON string in a JsonStringCompositionSpec,
 * together with a suspend callback used to request bitmaps.
 */
package io.github.alexzhirkevich.compottie.network

import com.alipay.multiplatform.common.kmp_lottie.CompositionFormat
import com.alipay.multiplatform.common.kmp_lottie.CompositionScope
import com.alipay.multiplatform.common.kmp_lottie.CompositionSpec
import image.bitmap.BitmapResource2

/**
 * Uses the scope's own imageLoaderRequest as the image callback, so callers who need custom image
 * loading should use the overload below.
 */
public fun CompositionScope.Json(
    jsonString: String,
    format : CompositionFormat = CompositionFormat.Undefined,
): CompositionSpec = Json(jsonString, imageLoaderRequest, format)

public fun CompositionScope.Json(
    jsonString: String,
    imageRequest: suspend (params: ImageRequestParams) ->  BitmapResource2?,
    format : CompositionFormat = CompositionFormat.Undefined,
): CompositionSpec = JsonStringCompositionSpec(jsonString, format, imageRequest)
