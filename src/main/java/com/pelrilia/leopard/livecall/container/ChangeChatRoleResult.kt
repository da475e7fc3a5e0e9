/*
 * Immutable value type holding a success flag, nullable role options text and a timestamp that
 * defaults to creation time in epoch milliseconds.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
data class ChangeChatRoleResult(
    val success: Boolean,
    val roleOptions:String?,
    val ts:Long = System.currentTimeMillis()
)
