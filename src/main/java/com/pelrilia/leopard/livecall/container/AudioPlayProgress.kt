/*
 * Immutable value type, compared by value, carrying a nullable query id, start and end indices, a
 * duration and an optional item id.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
data class AudioPlayProgress(val chatQueryId: String?, val startIdx:Int, val endIdx:Int, val duration:Int,val itemId:String = "")
