/*
 * Data for one animated element: its id, the target it drives, and its ordered list of segment
 * specs.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
public data class LpAnimElementSpec(
    val id: String,
    val target: String,
    val animations: List<LpAnimSegmentSpec>,
)
