/*
 * Implements DisposableEffectResult with no state of its own. Its dispose only writes an info log
 * line tagged AUSkinWidget, unless an installed changeQuickRedirect handles the call. Construction
 * likewise runs patch code only when a redirect is set and the proxy returns constructor code.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import androidx.compose.runtime.DisposableEffectResult as l0

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui_skin", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui_skin")
class `AUSkinWidgetKt$LottiePlayer$lambda$24$lambda$23$$inlined$onDispose$1` : l0 {

    init {
        // An installed hot patch may take over construction
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "0")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

    override fun dispose() {
        val redirect = changeQuickRedirect
        // Void.TYPE marks the call as returning nothing, and a supported result skips the log line
        // entirely.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return
        }
        AUExecutorManager.logger.i("AUSkinWidget", "AUSkinLottieView EmbedLottiePlayer dispose....")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
