/*
 * Adapts the widget-layer image loader interface onto the service-layer image loading functions.
 * Each request is converted with convertRequest and passed to loadImage or loadImageForSync.
 * Results come back to the caller's callback after convertResult translates them. The class holds
 * no state of its own.
 */
package com.alipay.multiplatform.kmp.framework.excutor.image

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.imageloader.ImageLoadCallback
import com.alipay.multiplatform.kmp.service.imageloader.ImageLoadResult
import com.alipay.multiplatform.kmp.service.imageloader.loadImage
import com.alipay.multiplatform.kmp.service.imageloader.loadImageForSync
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoaderExecutor
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.LoaderRequest
import androidx.compose.ui.graphics.ImageBitmap as b1

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
class ProxyImageLoaderExecutor : ImageLoaderExecutor {
    /**
     * Reports outcomes only through request.callback, so when that callback is null every success,
     * error and progress event is dropped.
     */
    override fun load(request: LoaderRequest) {
        loadImage(convertRequest(request), object : ImageLoadCallback {
            override fun onSuccess(rsp: ImageLoadResult?) {
                request.callback?.onSuccess(convertResult(rsp))
            }

            override fun onError(rsp: ImageLoadResult?, e: Exception?) {
                request.callback?.onError(convertResult(rsp), e)
            }

            override fun onProcess(path: String?, percentage: Int) {
                request.callback?.onProcess(path, percentage)
            }
        })
    }

    /**
     * Returns whatever loadImageForSync gives, bitmap or null, without conversion, because both
     * sides use the same ImageBitmap type.
     */
    override fun loadForSync(request: LoaderRequest): b1? {
        return loadImageForSync(convertRequest(request))
    }
}
