/*
 * Undoes a lifecycle registration when a Compose disposable effect ends. It keeps the lifecycle
 * and the observer o together with the skin type, and dispose logs the type and then removes that
 * observer. Construction and dispose each check PatchProxy first. A patch can supply the three
 * fields by index or handle dispose entirely, and in that case nothing is logged or removed.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.runtime.DisposableEffectResult
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import androidx.lifecycle.Lifecycle as k
import x.q4.o

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui_skin", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui_skin")
class AUSkinTabBgDisposable : DisposableEffectResult {
    companion object {
        /** Set by the hot-patch framework to redirect calls. */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val bizType: SkinBizType
    val lifecycle: k
    val observer: o

    constructor(bizType: SkinBizType, lifecycle: k, observer: o) {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(bizType, lifecycle, observer))
        } else {
            null
        }
        // A hot patch supplies the field values itself
        if (code != null) {
            // The index order is bizType, lifecycle, observer, which matches the constructor's
            // parameter order.
            this.bizType = code.getFieldValue(0) as SkinBizType
            this.lifecycle = code.getFieldValue(1) as k
            this.observer = code.getFieldValue(2) as o
            code.afterSuper(this)
        } else {
            this.bizType = bizType
            this.lifecycle = lifecycle
            this.observer = observer
        }
    }

    override public fun dispose() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return
        }
        AUExecutorManager.logger.i("AUSkinTabBgView", ", onDispose--$bizType")
        // Removing this observer is what stops it from getting further events from lifecycle.
        lifecycle.removeObserver(observer)
    }
}
