/*
 * Component event carrying one first-chat flag, which defaults to false.
 */
package com.pelrilia.leopard.chat.input

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.ComponentEvent

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class InputEvent(private val isFirst: Boolean = false) : ComponentEvent {

    fun isFistChat(): Boolean {
        return isFirst
    }
    /**
     * Returns the same flag as isFistChat, so a first chat also triggers the panel start
     * animation.
     */
    fun startInputPanelaAnimation():Boolean{
        return isFirst
    }
}
