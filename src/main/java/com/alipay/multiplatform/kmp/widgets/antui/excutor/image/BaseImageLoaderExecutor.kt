/*
 * Supplies a fallback image loader that loads nothing: the asynchronous path reports failure
 * straight to the request's own callback, and the synchronous path returns no bitmap.
 */
package com.alipay.multiplatform.kmp.widgets.antui.excutor.image

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.graphics.ImageBitmap as b1

/**
 * ====================================================
 * 类说明：基础的默认实现，不配置无效
 * ====================================================
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class BaseImageLoaderExecutor : ImageLoaderExecutor {
    /**
     * 异步方式图片加载
     * @param request 加载请求
     */
    override fun load(request: LoaderRequest) {
        /**
         * 加载回调，转发给请求中的回调
         */
        val callback = object : ImageLoadCallback {
            /**
             * 加载彻底失败
             * @param rsp 加载结果
             * @param e   异常信息
             */
            override fun onError(rsp: ImageLoadResult?, e: Exception?) {
                // The request's callback is read at each event and called with a safe call, so a
                // request without a callback turns the event into a no-op rather than a crash.
                val callback1 = request.callback
                callback1?.onError(rsp, e)
            }

            /**
             * 加载中进度回调
             * @param path       加载路径
             * @param percentage 加载进度百分比
             */
            override fun onProcess(path: String?, percentage: Int) {
                val callback1 = request.callback
                callback1?.onProcess(path, percentage)
            }

            /**
             * 加载彻底成功
             * @param rsp 加载结果
             */
            override fun onSuccess(rsp: ImageLoadResult?) {
                val callback1 = request.callback
                callback1?.onSuccess(rsp)
            }
        }
        // Only onError is ever invoked here, with both result and exception null, so callers see a
        // failure with no cause details, and onProcess and onSuccess are never reached.
        callback.onError(null, null)
    }

    /**
     * 同步方式图片加载
     * @param request 加载请求
     * @return 同步图片结果
     */
    override fun loadForSync(request: LoaderRequest): b1? {
        // Always null: no bitmap is produced synchronously.
        return null
    }
}
