package com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 知识气泡 Tab 的展示配置（图标 + 标题）。
 *
 * @param title 展示标题
 * @param normalIconRes 未选中态图标 drawable 资源
 * @param selectedIconRes 选中态图标 drawable 资源
 */
@MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        Product = "默认业务",
        Level = "product", ExportJarName = "api"
)
/**
 * Only normalIconRes is required. selectedIconRes defaults to it, so one icon serves both states.
 */
data class KnowledgeBubbleTabConfig(
        val title: String = "",
        val normalIconRes: Int,
        val selectedIconRes: Int = normalIconRes,
)
