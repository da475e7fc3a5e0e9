package com.alipay.multiplatform.kmp.service.imageloader

import androidx.compose.ui.graphics.ImageBitmap

/** How the platform loader scales a downloaded image (ImageLoader_android maps it to CutScaleType). */
enum class ScaleType { KEEP_RATIO, BIG, ORIGINAL, CUT, SMART_CROP }

/** Progress and outcome of one platform image load. */
interface ImageLoadCallback {
    fun onSuccess(rsp: ImageLoadResult?)

    fun onError(rsp: ImageLoadResult?, e: Exception?)

    fun onProcess(path: String?, percentage: Int)
}

/** What a platform image load produced and where it came from (loadFrom = one of the FROM_ values). */
class ImageLoadResult {
    var retCode: Int? = -1
    var cacheId: String? = null
    var sourcePath: String? = null
    var storeFilePath: String? = null
    var imageData: ImageBitmap? = null
    var data: ByteArray? = null
    var loadFrom = -1
    val FROM_MEM = 0
    val FROM_DISK_CACHE = 1
    val FROM_LOCAL = 2
    val FROM_NET = 3
    val FROM_UNKNOWN = -1
}
