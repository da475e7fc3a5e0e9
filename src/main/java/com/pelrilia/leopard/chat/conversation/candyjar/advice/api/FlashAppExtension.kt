/*
 * Declares a single Extension callback that reports, as one Boolean, whether a resource bundle
 * loaded.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.advice.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.advice.Extension

/**
 * onAppLoaded has no default body, so every implementer must define it.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
interface FlashAppExtension : Extension {
    /**
     * android回调web-资源bundle加载
     *
     * @param success 加载结果
     */
    fun onAppLoaded(success: Boolean)
}
