/*
 * Carries a scene's title, description and two icon strings as one serializable value.
 */
package com.pelrilia.leopard.livecall.model

import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Serializable

/**
 * 直播电话场景信息数据
 */
@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
/**
 * All four fields default to empty strings, allowing construction with no arguments.
 */
data class LiveCallSceneRenderData(
    val title: String = "",
    val desc: String = "",
    val lightIcon: String = "",
    val darkIcon: String = ""
) : Serializable
