/*
 * A component service for the creative-mode overlay: show it from a card template, dismiss it in
 * general or on main-session state change, ask whether it or its session is active, and report
 * main tab selection.
 */
package com.pelrilia.leopard.chat.newsession

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.model.CardTemplate
import com.pelrilia.leopard.component.api.ComponentService

/**
 * 创作模式弹层的显示、关闭与状态查询。
 */
@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1", // "默认业务"
    Level = "product"
)
interface NewSessionCreativeModeControl : ComponentService {
    fun notifyMainHostTabSelected(mainTabSelected: Boolean)
    fun isOverlaySessionActive(): Boolean
    fun isOverlayShowing(): Boolean
    fun show(cardTemplate: CardTemplate)
    fun dismiss()
    fun dismissForMainSessionStateChange()
}
