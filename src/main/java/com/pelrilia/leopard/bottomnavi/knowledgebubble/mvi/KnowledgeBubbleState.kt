/*
 * Holds the knowledge bubble's view state: the selected tab, whether the bubble is visible, and
 * whether only the photo tab shows.
 */
package com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.mvi.vm.VMState

/**
 * 业务状态。
 *
 * - selectedTabId + visible + photoOnly
 */
@MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        Product = "默认业务",
        Level = "product", ExportJarName = "api"
)
/**
 * Starts hidden with "knowledge" selected; the dispatcher's selectTab skips any tab already equal
 * to selectedTabId.
 */
data class KnowledgeBubbleState(
    /** 当前选中的 Tab ID */
    val selectedTabId: String = "knowledge",

    /** 气泡是否展示 */
    val visible: Boolean = false,

    /** 是否仅展示 Photo Tab */
    val photoOnly: Boolean = false,
) : VMState
