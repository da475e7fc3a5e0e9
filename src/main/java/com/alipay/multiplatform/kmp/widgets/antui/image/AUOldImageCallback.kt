/*
 * Wraps an optional caller ImageLoadCallback, logging each load event under the AUImage tag before
 * forwarding it. On success it passes the result and the shared size, painter and loaded states to
 * onSuccessCb, either directly or on the main scope depending on AUImageConfig.changeMainCb.
 */
package com.alipay.multiplatform.kmp.widgets.antui.image

import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadResult

import kotlinx.coroutines.launch

import androidx.compose.runtime.MutableState as r1
import androidx.compose.ui.unit.IntSize as r

/**
 * 返回图片之后的回调
 */
internal class AUOldImageCallback(
    private val url: String,
    private val size: r1<Long>,
    private val imageSize: r,
    private val callback: ImageLoadCallback?,
    private val painterState: r1<AwareBitmapPainter?>,
    private val loaded: r1<Boolean>
) : ImageLoadCallback {

    override fun onError(rsp: ImageLoadResult?, e: Exception?) {
        AUExecutorManager.logger.d("AUImage", "onError ${e?.message} $url")
        // callback may be null, and then the error is only logged.
        callback?.onError(rsp, e)
    }

    override fun onProcess(path: String, percentage: Int) {
        AUExecutorManager.logger.d("AUImage", "onProcess $percentage $url")
        callback?.onProcess(path, percentage)
    }

    // todo 需要判断图片的内存占用
    override fun onSuccess(rsp: ImageLoadResult?) {
        // When changeMainCb equals 1 the handling is launched as a coroutine, so onSuccess returns
        // before onSuccessCb runs; any other value runs it synchronously on the calling thread.
        if (AUImageConfig.changeMainCb == 1){
            // todo 先切main 执行再切回来，性能差
            AUExecutorManager.antScope.Main().launch {
                onSuccessCb("AUImage", url, size, imageSize, callback, painterState, loaded, rsp)
            }
        }else{
            // 图片正常运行
            onSuccessCb("AUImage", url, size, imageSize, callback, painterState, loaded, rsp)
        }
    }

}
