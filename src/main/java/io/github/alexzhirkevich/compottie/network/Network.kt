/*
 * Runs caller-supplied image and Lottie download functions on the Lottie IO dispatcher through
 * CoroutineLauncher.run. Each result is wrapped in a Pair whose first Paint2 slot is always null
 * here. Every Throwable from the request is caught, so callers get a null second slot both on
 * failure and when the request itself returns null.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-kmp_lottie", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_lottie")

package io.github.alexzhirkevich.compottie.network

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_lottie.LottieDispatchers
import support.coroutines.CoroutineLauncher
import support.graphics.BitmapResource2
import support.graphics.Paint2

/**
 * The parameter is passed to request unchanged, and the bitmap or null becomes the second element.
 */
suspend fun networkLoadImage(
    request: suspend (ImageRequestParams) -> BitmapResource2?,
    parameter: ImageRequestParams
): Pair<Paint2?, BitmapResource2?> = CoroutineLauncher.run(
    LottieDispatchers.ioDispatcher()
) {
    // Any failure of the request yields an empty result
    try {
        return@run Pair(null, request(parameter))
    } catch (e: Throwable) {
        return@run Pair(null, null)
    }
}

/**
 * How url and isZip are interpreted is left entirely to request.
 */
suspend fun networkLoadLottie(
    request: suspend (url: String, isZip: Boolean) -> String?,
    url: String,
    isZip: Boolean
): Pair<Paint2?, String?> = CoroutineLauncher.run(
    LottieDispatchers.ioDispatcher()
) {
    // Any failure of the request yields an empty result
    try {
        return@run Pair(null, request(url, isZip))
    } catch (e: Throwable) {
        return@run Pair(null, null)
    }
}
