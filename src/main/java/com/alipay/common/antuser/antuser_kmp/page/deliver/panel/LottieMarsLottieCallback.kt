/*
 * Lottie listener for the LottieMars deliver view that mirrors animation outcomes into a success
 * holder and an error holder and reports them via ComposeCompanionHelper.reportDeliverResult with
 * type LottieMars. Which event counts as success depends on LocaleStrings.hasLargeScreen(): when
 * it returns true, onCreated marks success; otherwise onPlayBegin does. With a steady result from
 * that check, only one of the two paths reports success. Creation and play failures are reported
 * as failOnCreate and failOnPlay, but neither touches the state holders.
 */
package com.alipay.common.antuser.antuser_kmp.page.deliver.panel

import com.alipay.common.antuser.antuser_kmp.AppLogger
import com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper
import com.alipay.common.antuser.antuser_kmp.LocaleStrings
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.lottie.EmbedLottieCallback
import androidx.compose.runtime.MutableState as r1
import androidx.compose.ui.geometry.Rect as g

@MpaasClassInfo(BundleName = "common-antuser-antuser_kmp", ExportJarName = "unknown", Level = "base-component", Product = "登录")
class LottieMarsLottieCallback(
    private val pageName: String?,
    private val pageUrl: String?,
    private val sceneId: String?,
    private val bizType: String?,
    private val startTime: Long?,
    private val successLiveData: r1<Boolean>,
    private val errorLiveData: r1<Boolean>,
) : EmbedLottieCallback {

    /**
     * Holds the downgrade flag from the latest onCreated; it stays false until then, and after a
     * create failure.
     */
    var isDowngrade = false

    override fun onCreateFail(errorCode: Int, errorMsg: String?) {
        AppLogger.d("LottieMarsDeliverView",
            "Lottie EmbedLottieCallback onCreateFail, errorCode: $errorCode, errorMsg: $errorMsg"
        )
        // The renderer's error message becomes the report detail; the state holders are left as
        // they are.
        ComposeCompanionHelper.reportDeliverResult(
            "LottieMars",
            pageName,
            pageUrl,
            sceneId,
            bizType,
            startTime,
            "failOnCreate",
            errorMsg
        )
    }

    override fun onCreated(isDowngrade: Boolean, lottieRect: g?) {
        this.isDowngrade = isDowngrade
        AppLogger.d("LottieMarsDeliverView",
            "Lottie EmbedLottieCallback onCreated, is downgraded: $isDowngrade"
        )
        // Success is reported on creation when the flag is set, otherwise on play begin
        if (LocaleStrings.hasLargeScreen()) {
            // Also clears the error holder, so a success here replaces any earlier error state.
            successLiveData.value = true
            errorLiveData.value = false
            ComposeCompanionHelper.reportDeliverResult("LottieMars", pageName, pageUrl, sceneId, bizType, startTime,
                "success", null
            )
        }
    }

    override fun onPlayBegin() {
        AppLogger.d("LottieMarsDeliverView",
            "Lottie EmbedLottieCallback onPlayBegin"
        )
        // This is the inverse of the check in onCreated; this path sets only the success holder
        // and leaves the error holder unchanged.
        if (!LocaleStrings.hasLargeScreen()) {
            successLiveData.value = true
            ComposeCompanionHelper.reportDeliverResult("LottieMars", pageName, pageUrl, sceneId, bizType, startTime,
                "success", null
            )
        }
    }

    override fun onPlayEnd() {
        AppLogger.d("LottieMarsDeliverView",
            "Lottie EmbedLottieCallback onPlayEnd"
        )
    }

    override fun onPlayFail(errMsg: String?) {
        AppLogger.d("LottieMarsDeliverView",
            "Lottie EmbedLottieCallback onPlayFail, errorMsg: $errMsg"
        )
        // Unlike the create failure, no detail message is passed, so errMsg appears only in the
        // log.
        ComposeCompanionHelper.reportDeliverResult(
            "LottieMars",
            pageName,
            pageUrl,
            sceneId,
            bizType,
            startTime,
            "failOnPlay",
            null
        )
    }
}
