/*
 * Re-renders the activity's inspect button visibility whenever the main chat input panel changes
 * state.
 */
package com.pelrilia.leopard.flashApp.mycreation

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.InputPanelState
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.input.StateChangeListener

/**
 * 状态变化监听器
 * 监听主聊天面板状态变化，刷新选中组件按钮的可见性
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InspectButtonStateChangeListener(
    private val activity: FlashAppMyCreationActivity
) : StateChangeListener {
    /**
     * The old state, new state and event are all ignored, so every transition triggers the same
     * full re-render.
     */
    override fun onStateChanged(oldState: InputPanelState, newState: InputPanelState, event: MainChatEvent) {
        activity.renderInspectButtonVisibility()
    }
}
