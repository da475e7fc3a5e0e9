/*
 * Pairs a suggested query's id with its text as one serializable value whose two fields both
 * default to empty strings.
 */
package com.pelrilia.leopard.livecall.model

import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Serializable

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
data class SuggestedQueryItem(val queryId: String = "",
                              val queryContent: String = ""): Serializable
