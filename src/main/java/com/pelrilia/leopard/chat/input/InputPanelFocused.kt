/*
 * Immutable ComponentEvent that reports whether the input panel gained or lost focus.
 */
package com.pelrilia.leopard.chat.input

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.ComponentEvent

/**
 * 输入框所在页面，输入框焦点变化事件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")

class InputPanelFocused(private val focused: Boolean) : ComponentEvent {
    fun getFocused(): Boolean {
        return focused
    }
}
