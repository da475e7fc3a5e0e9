package com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R

/**
 * The knowledge bubble's sub tabs (the lens page's default sub tabs: imagination, knowledge, translate);
 * tabId is the id the state and the dispatcher use, config the title and icons.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class KnowledgeBubbleTabTarget(val tabId: String, val config: KnowledgeBubbleTabConfig) {
    IMAGINATION("imagination", KnowledgeBubbleTabConfig("想象", R.drawable.ic_lens_navigation_imagination, R.drawable.ic_lens_navigation_imagination_selected)),
    KNOWLEDGE("knowledge", KnowledgeBubbleTabConfig("知识", R.drawable.ic_lens_navigation_knowledge, R.drawable.ic_lens_navigation_knowledge_select)),
    TRANSLATE("translate", KnowledgeBubbleTabConfig("翻译", R.drawable.ic_lens_navigation_translate));

    companion object {
        /** An unknown or null id falls back to KNOWLEDGE, the state's default tab. */
        @JvmStatic
        fun from(tabId: String?): KnowledgeBubbleTabTarget = values().firstOrNull { it.tabId == tabId } ?: KNOWLEDGE
    }
}
