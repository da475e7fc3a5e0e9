/*
 * Lottie animation listener that logs each lifecycle event under the EventCenter_KMP tag and keeps
 * one piece of state: whether the most recent creation was downgraded. Creation failure and play
 * failure are only logged; nothing is reported, retried or exposed beyond the log.
 */
package com.alipay.common.antuser.antuser_kmp.page.deliver

import com.alipay.common.antuser.antuser_kmp.AppLogger
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.lottie.EmbedLottieCallback
import androidx.compose.ui.geometry.Rect as g

@MpaasClassInfo(BundleName = "common-antuser-antuser_kmp", ExportJarName = "unknown", Level = "base-component", Product = "登录")
class LottieBackgroundCallback : EmbedLottieCallback {

    /**
     * Starts false and is overwritten by each onCreated call; it stays false if creation fails,
     * since onCreateFail does not touch it.
     */
    var isDowngrade = false

    override fun onCreateFail(errorCode: Int, errorMsg: String?) {
        AppLogger.d("EventCenter_KMP: ",
            "Lottie EmbedLottieCallback onCreateFail, errorCode: $errorCode, errorMsg: $errorMsg"
        )
    }

    /**
     * lottieRect is ignored, and the parameter shadows the property, which is why the assignment
     * needs this.
     */
    override fun onCreated(isDowngrade: Boolean, lottieRect: g?) {
        this.isDowngrade = isDowngrade
        AppLogger.d("EventCenter_KMP: ",
            "Lottie EmbedLottieCallback onCreated, is downgraded: $isDowngrade"
        )
    }

    override fun onPlayBegin() {
        AppLogger.d("EventCenter_KMP: ",
            "Lottie EmbedLottieCallback onPlayBegin"
        )
    }

    override fun onPlayEnd() {
        AppLogger.d("EventCenter_KMP: ",
            "Lottie EmbedLottieCallback onPlayEnd"
        )
    }

    override fun onPlayFail(errMsg: String?) {
        AppLogger.d("EventCenter_KMP: ",
            "Lottie EmbedLottieCallback onPlayFail, errorMsg: $errMsg"
        )
    }
}
