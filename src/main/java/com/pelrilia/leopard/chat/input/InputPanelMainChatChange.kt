/*
 * ComponentEvent that carries the input panel's new InputPanelModel state along with an optional
 * view.
 */
package com.pelrilia.leopard.chat.input

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.component.framwork.ComponentEvent

/**
 * 输入框所在页面，主聊天状态变化事件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")

class InputPanelMainChatChange(private val state: InputPanelModel, private val view: View?) : ComponentEvent {
    fun getState(): InputPanelModel {
        return state
    }

    /**
     * May return null, so receivers must check it before using the view.
     */
    fun getView(): View? {
        return view
    }
}
