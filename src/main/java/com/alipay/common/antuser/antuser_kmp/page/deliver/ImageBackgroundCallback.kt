/*
 * Image-load listener that turns a successful load into a true value in the state holder given at
 * construction and only logs failures. This class never sets the holder back to false, so once one
 * load succeeds it stays true as far as this callback is concerned.
 */
package com.alipay.common.antuser.antuser_kmp.page.deliver

import com.alipay.common.antuser.antuser_kmp.AppLogger
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadResult
import androidx.compose.runtime.MutableState as r1

@MpaasClassInfo(BundleName = "common-antuser-antuser_kmp", ExportJarName = "unknown", Level = "base-component", Product = "登录")
class ImageBackgroundCallback(private val liveData: r1<Boolean>): ImageLoadCallback {

    /**
     * Failure leaves the holder untouched; only the load source, image data and exception reach
     * the debug log.
     */
    override fun onError(rsp: ImageLoadResult?, e: Exception?) {
        AppLogger.d("EventCenter_KMP: ",
            "AUImage load onError rsp=${rsp?.loadFrom},imageData=${rsp?.imageData},e=$e")
    }

    override fun onSuccess(rsp: ImageLoadResult?) {
        liveData.value = true
    }

    /**
     * Progress updates are ignored.
     */
    override fun onProcess(path: String?, percentage: Int) {
    }

}
