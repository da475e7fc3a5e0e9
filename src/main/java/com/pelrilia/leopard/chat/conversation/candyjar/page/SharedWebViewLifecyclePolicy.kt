/*
 * Decides, as a pure function with no state, whether pausing a container should also pause its
 * WebView.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.page

import com.alipay.mobile.framework.MpaasClassInfo

/** 共享 WebView 容器的生命周期策略。 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object SharedWebViewLifecyclePolicy {

    /** 判断容器暂停时是否暂停 WebView：未使用共享 WebView，或 WebView 仍挂在当前容器下时才暂停。 */
    fun shouldPauseOnContainerPause(useShareWebView: Boolean, webViewParent: Any?, container: Any): Boolean {
        // Reference check: a shared WebView that has been reparented elsewhere is left running.
        return !useShareWebView || webViewParent === container
    }
}
