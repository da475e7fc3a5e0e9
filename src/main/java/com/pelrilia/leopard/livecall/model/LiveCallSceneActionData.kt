package com.pelrilia.leopard.livecall.model

import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Serializable

/**
 * 场景动作数据
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
data class LiveCallSceneActionData(
    // itemId 列表
    val itemIdList: List<String> = emptyList(),
    // 场景条目列表
    val itemList: List<LiveCallSceneItem> = emptyList()
): Serializable
