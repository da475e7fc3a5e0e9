/*
 * Immutable holder for the guide card's background image URLs in light, dark and folded variants;
 * every field defaults to an empty string, and the parser fills each one from renderData.
 */
package com.pelrilia.leopard.flashApp.fragment.square.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
data class FlashGuideRenderData(
    /**
     * 浅色模式背景图
     */
    val lightIcon: String = "",

    /**
     * 深色模式背景图
     */
    val darkIcon: String = "",

    /**
     * 折叠态深色背景图
     */
    val foldDarkImageUrl: String = "",

    /**
     * 折叠态浅色背景图
     */
    val foldLightImageUrl: String = "",
)
