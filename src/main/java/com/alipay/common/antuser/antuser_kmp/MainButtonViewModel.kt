/*
 * Turns page events into the loading flag held by the shared delegate. "StartMainBtnProcess" sets
 * the flag to true and "StopMainBtnProcess" sets it to false. Every other tag is only passed to
 * the base class and logged. Data maps are forwarded to the delegate unchanged.
 */
package com.alipay.common.antuser.antuser_kmp

import kotlinx.coroutines.flow.update

/**
 * 处理扫码验证页面主按钮流程事件的视图模型
 */
class MainButtonViewModel(
    private val store: VerifyScanCodeDelegate,
    bridge: BridgeContext2
) : EventViewModel(bridge) {

    /**
     * The base class always handles the event first; the tag switch then only adds the loading
     * flag change for the two main button tags.
     */
    override fun onEvent(tag: String, jsonParams: String?) {
        super.onEvent(tag, jsonParams)
        AppLogger.d("VerifyScanCodeViewModel", "onEvent: $tag---jsonParams: $jsonParams")

        when (tag) {
            "StartMainBtnProcess" -> {
                // 开始主按钮流程
                store.getLoadingState().update { true }
            }
            "StopMainBtnProcess" -> {
                // 结束主按钮流程
                store.getLoadingState().update { false }
            }
        }
    }

    /**
     * The map is handed straight to the delegate, so this class keeps no data of its own.
     */
    override fun updateData(map: Map<String, Any?>) {
        store.updateData(map)
    }
}
