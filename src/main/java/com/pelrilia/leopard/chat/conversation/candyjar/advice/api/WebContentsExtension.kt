/*
 * Declares two Extension callbacks, both without default bodies, so implementers must define each.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.advice.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.advice.Extension

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
interface WebContentsExtension : Extension {
    /**
     * Only a Boolean outcome is passed.
     */
    fun onPageFinished(success: Boolean)

    /**
     * Carries no arguments or reason.
     */
    fun onRenderProcessGone()
}
