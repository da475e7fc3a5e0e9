/*
 * Walks up the view tree from a WebView's original parent to the nearest SharedWebViewReturnHost
 * ancestor and tells it the shared WebView has returned.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.page

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import com.alipay.mobile.framework.MpaasClassInfo

/** 共享 WebView 的返回回调分发 helper。 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object SharedWebViewReturnHelper {

    /** 从 WebView 的原始父容器向上查找宿主。 */
    internal fun findHost(originParent: ViewGroup?): SharedWebViewReturnHost? {
        var current: ViewParent? = originParent
        // The loop ends at the root, whose parent is not a View; a null input yields null.
        while (current is View) {
            if (current is SharedWebViewReturnHost) return current
            current = current.parent
        }
        return null
    }

    /** 通知 WebView 原始父容器所在的返回宿主。 */
    fun notifyHost(originParent: ViewGroup?) {
        // This does nothing when no host is found.
        findHost(originParent)?.onSharedWebViewReturned()
    }
}
