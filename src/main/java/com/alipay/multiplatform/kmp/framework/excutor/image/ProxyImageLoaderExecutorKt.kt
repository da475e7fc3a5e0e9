/*
 * Translates between the widget-layer image types and the service-layer loader types. Requests go
 * down through convertRequest, which maps scale types with convertScaleType, and results come back
 * up through convertResult. The functions keep no state, and ProxyImageLoaderExecutor uses them
 * for both its asynchronous and synchronous paths.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP \u6846\u67b6")
package com.alipay.multiplatform.kmp.framework.excutor.image

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.imageloader.ImageLoadCallback
import com.alipay.multiplatform.kmp.service.imageloader.ImageLoadResult
import com.alipay.multiplatform.kmp.service.imageloader.LoaderRequest as ImageLoaderRequest
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadResult as ExportImageLoadResult
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.LoaderRequest
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ScaleType

/**
 * Width, height and url are always copied. Each optional field is set only when non-null, so
 * otherwise the builder keeps its own default. The built request also carries a callback that
 * forwards every event to request.callback, converting results on the way.
 */
fun convertRequest(request: LoaderRequest): ImageLoaderRequest {
    return ImageLoaderRequest.Builder()
        .width(request.width)
        .height(request.height)
        .url(request.url)
        .also { builder ->
            request.business?.let { builder.business(it) }
            request.quality?.let { builder.quality(it) }
            // Scale types go through convertScaleType, so a widget value outside the five mapped
            // ones becomes KEEP_RATIO.
            request.scaleType?.let { builder.scaleType(convertScaleType(it)) }
            request.encryptKey?.let { builder.encryptKey(it) }
            request.ssId?.let { builder.ssId(it) }
            request.refId?.let { builder.refId(it) }
            builder.callback(object : ImageLoadCallback {
                override fun onSuccess(rsp: ImageLoadResult?) {
                    request.callback?.onSuccess(convertResult(rsp))
                }

                override fun onError(rsp: ImageLoadResult?, e: Exception?) {
                    request.callback?.onError(convertResult(rsp), e)
                }

                // Progress is forwarded with path and percentage unchanged; only success and error
                // results need conversion.
                override fun onProcess(path: String?, percentage: Int) {
                    request.callback?.onProcess(path, percentage)
                }
            })
        }.build()
}

/**
 * Always returns a new export object, never null. With a null input every copied field is null and
 * loadFrom is FROM_UNKNOWN; otherwise the fields are copied one by one.
 */
fun convertResult(result: ImageLoadResult?): ExportImageLoadResult {
    return ExportImageLoadResult()
        .also { exportResult ->
            exportResult.imageData = result?.imageData
            exportResult.retCode = result?.retCode
            exportResult.sourcePath = result?.sourcePath
            exportResult.cacheId = result?.cacheId
            exportResult.storeFilePath = result?.storeFilePath
            // Map the loader's source constant onto the exported result's constant
            exportResult.loadFrom = if (result == null) exportResult.FROM_UNKNOWN else when (result.loadFrom) {
                // The branches compare against the input object's own constants, so any loadFrom
                // value matching none of the four falls through to FROM_UNKNOWN.
                result?.FROM_MEM -> exportResult.FROM_MEM
                result?.FROM_DISK_CACHE -> exportResult.FROM_DISK_CACHE
                result?.FROM_LOCAL -> exportResult.FROM_LOCAL
                result?.FROM_NET -> exportResult.FROM_NET
                else -> exportResult.FROM_UNKNOWN
            }
        }
}

/**
 * Maps the five named widget scale types onto the service types of the same name. The else branch
 * sends any other value to KEEP_RATIO.
 */
fun convertScaleType(scaleType: ScaleType):  com.alipay.multiplatform.kmp.service.imageloader.ScaleType {
    return when (scaleType) {
        ScaleType.KEEP_RATIO -> com.alipay.multiplatform.kmp.service.imageloader.ScaleType.KEEP_RATIO
        ScaleType.BIG -> com.alipay.multiplatform.kmp.service.imageloader.ScaleType.BIG
        ScaleType.ORIGINAL -> com.alipay.multiplatform.kmp.service.imageloader.ScaleType.ORIGINAL
        ScaleType.CUT -> com.alipay.multiplatform.kmp.service.imageloader.ScaleType.CUT
        ScaleType.SMART_CROP -> com.alipay.multiplatform.kmp.service.imageloader.ScaleType.SMART_CROP
        else ->  com.alipay.multiplatform.kmp.service.imageloader.ScaleType.KEEP_RATIO
    }
}
