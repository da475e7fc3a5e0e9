/*
 * Image-load listener for a deliver panel that drives two state holders and reports each outcome
 * through reportDeliverResult with type "Image". Success sets the success holder true and clears
 * the error holder; failure sets only the error holder. So a success after an error leaves success
 * true and error false, while an error after a success leaves both true.
 */
package com.alipay.common.antuser.antuser_kmp.page.deliver.panel

import com.alipay.common.antuser.antuser_kmp.AppLogger
import com.alipay.common.antuser.antuser_kmp.reportDeliverResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadResult
import androidx.compose.runtime.MutableState as r1

@MpaasClassInfo(BundleName = "common-antuser-antuser_kmp", ExportJarName = "unknown", Level = "base-component", Product = "登录")
class ImageDeliverViewCallback(
    private val sceneId: String,
    private val pageName: String,
    private val pageUrl: String,
    private val startTime: Long?,
    private val successLiveData: r1<Boolean>,
    private val errorLiveData: r1<Boolean>,
) : ImageLoadCallback {

    /**
     * The error holder is set before logging and reporting, so the UI state changes even if those
     * later calls throw.
     */
    override fun onError(rsp: ImageLoadResult?, e: Exception?) {
        errorLiveData.value = true
        AppLogger.d(
            "ImageDeliverView",
            "AUImage load onError rsp=${rsp?.loadFrom},imageData=${rsp?.imageData},e=$e"
        )
        // Reports failOnCreate with the exception message as detail, or null when e is null;
        // startTime is passed through unchanged and may be null.
        reportDeliverResult(
            "Image",
            sceneId,
            pageName,
            pageUrl,
            null,
            startTime,
            "failOnCreate",
            e?.message
        )
    }

    override fun onSuccess(rsp: ImageLoadResult?) {
        successLiveData.value = true
        errorLiveData.value = false
        AppLogger.d("ImageDeliverView", "AUImage load success")
        // The success report carries no detail message.
        reportDeliverResult(
            "Image",
            sceneId,
            pageName,
            pageUrl,
            null,
            startTime,
            "success",
            null
        )
    }

    override fun onProcess(path: String?, percentage: Int) {
    }

}
