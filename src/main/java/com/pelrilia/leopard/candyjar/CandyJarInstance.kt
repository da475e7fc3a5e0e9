/*
 * Marker interface with no members, annotated for the mPaaS bundle export.
 */
package com.pelrilia.leopard.candyJar

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "biz,token", Level = "product", Product = "默认业务",BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")interface CandyJarInstance {
}
