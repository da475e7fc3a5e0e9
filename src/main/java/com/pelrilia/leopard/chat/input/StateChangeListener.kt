/*
 * Callback that receives the input panel's old and new state, plus the MainChatEvent passed with
 * each change.
 */
package com.pelrilia.leopard.chat.input

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface StateChangeListener {
    fun onStateChanged(oldState: InputPanelState, newState: InputPanelState, event: MainChatEvent)
}
