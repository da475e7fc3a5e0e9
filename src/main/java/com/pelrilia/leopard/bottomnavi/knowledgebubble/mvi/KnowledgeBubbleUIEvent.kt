package com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.mvi.vm.UIEvent

/**
 * 一次性 UI 控制事件，通过 ViewModel 的 dispatchUIEvent 下发。
 */
@MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        Product = "默认业务",
        Level = "product", ExportJarName = "api"
)
/**
 * Sealed, so a when over these events is exhaustive without an else branch. ShowPhotoOnly and Hide
 * carry no data and are single shared instances.
 */
sealed class KnowledgeBubbleUIEvent : UIEvent {

    /**
     * 展示气泡。
     *
     * @param overrideTabId 展示时要选中的 Tab，null 表示不指定
     */
    data class Show(val overrideTabId: String? = null) : KnowledgeBubbleUIEvent()

    /**
     * 仅展示 Photo Tab
     */
    object ShowPhotoOnly : KnowledgeBubbleUIEvent()

    /**
     * 隐藏气泡。
     */
    object Hide : KnowledgeBubbleUIEvent()

    /**
     * 选中气泡 Tab。
     */
    data class ClickTab(val tabId: String) : KnowledgeBubbleUIEvent()
}
