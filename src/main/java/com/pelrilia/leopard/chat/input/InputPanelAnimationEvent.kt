/*
 * Component event with separate start and end flags, both defaulting to false. Nothing stops both
 * from being true or both false, so receivers must check each one.
 */
package com.pelrilia.leopard.chat.input

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.ComponentEvent

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class InputPanelAnimationEvent(private val start: Boolean = false,private val end: Boolean = false) : ComponentEvent{
    fun endInputAnimation():Boolean{
        return end
    }
    fun startInputAnimation():Boolean{
        return start
    }
}
