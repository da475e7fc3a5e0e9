package com.alipay.multiplatform.kmp.widgets.antui.excutor.image

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.graphics.ImageBitmap as b1

/**
 * ====================================================
 * 类说明：图片加载结果
 * ====================================================
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class ImageLoadResult {
    /**
     * 返回码
     */
    var retCode: Int? = -1

    /**
     * 加载结果CacheId
     */
    var cacheId: String? = null

    /**
     * 加载结果sourcePath
     */
    var sourcePath: String? = null

    /**
     * 加载结果storeFilePath
     */
    var storeFilePath: String? = null

    /**
     * 图片数据
     */
    var imageData: b1? = null

    /**
     * 命中来源，FROM标示
     */
    var loadFrom = -1

    /**
     * 命中内存缓存
     */
    val FROM_MEM = 0

    /**
     * 命中磁盘缓存
     */
    val FROM_DISK_CACHE = 1

    /**
     * 命中本地资源
     */
    val FROM_LOCAL = 2

    /**
     * 命中网络
     */
    val FROM_NET = 3

    /**
     * 未知
     */
    val FROM_UNKNOWN = -1
}
