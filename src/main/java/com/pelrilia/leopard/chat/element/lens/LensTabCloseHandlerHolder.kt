/*
 * Process-wide slot for the current LensTabCloseHandler; getHandler returns null until one is set
 * or after setHandler(null).
 */
package com.pelrilia.leopard.chat.element.lens

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 持有关闭 Lens Tab 的处理器
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object LensTabCloseHandlerHolder {
    /**
     * Volatile so a handler set on one thread is seen by reads on other threads.
     */
    @Volatile
    private var handler: LensTabCloseHandler? = null

    fun setHandler(handler: LensTabCloseHandler?) {
        this.handler = handler
    }

    fun getHandler(): LensTabCloseHandler? = handler
}
