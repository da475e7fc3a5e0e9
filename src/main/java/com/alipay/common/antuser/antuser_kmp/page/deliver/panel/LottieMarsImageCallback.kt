/*
 * Image-load listener whose single state holder works as an error flag: a failed load sets it true
 * and logs the details, and a successful load clears it to false.
 */
package com.alipay.common.antuser.antuser_kmp.page.deliver.panel

import com.alipay.common.antuser.antuser_kmp.AppLogger
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadResult
import androidx.compose.runtime.MutableState as r1

@MpaasClassInfo(BundleName = "common-antuser-antuser_kmp", ExportJarName = "unknown", Level = "base-component", Product = "登录")
class LottieMarsImageCallback(private val liveData: r1<Boolean>): ImageLoadCallback {

    override fun onError(rsp: ImageLoadResult?, e: Exception?) {
        liveData.value = true
        AppLogger.d("LottieMarsDeliverView",
            "AUImage load onError rsp=${rsp?.loadFrom},imageData=${rsp?.imageData},e=$e")
    }

    /**
     * Clearing on success lets a later successful load hide an earlier error.
     */
    override fun onSuccess(rsp: ImageLoadResult?) {
        liveData.value = false
    }

    /**
     * Progress updates are ignored.
     */
    override fun onProcess(path: String?, percentage: Int) {
    }

}
