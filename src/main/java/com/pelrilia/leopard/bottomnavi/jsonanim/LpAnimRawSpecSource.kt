/*
 * Declares a lookup by name that yields raw animation JSON with its source tag and cache token, or
 * null.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 原始动画 Spec 读取器，按名称读取原始 JSON。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface LpAnimRawSpecSource {
    fun load(jsonName: String): LpAnimRawSpec?
}
