@file:MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api",
    ExportJarName = "unknown",
    Level = "product",
    Product = "内容KMP基础框架")

package com.alipay.multiplatform.common.mpaas_content_api.rpc.interfaces

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@JvmField
var instantRunRedirect: ChangeQuickRedirect? = null

/**
 * Rpc 扩展方法
 */
public inline fun <R> IRpcClient.use(block: (IRpcClient) -> R): R {
    val redirect = instantRunRedirect
    if (redirect != null) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(this, block, IRpcClient::class.java, Function1::class.java, Any::class.java), null, redirect, "0")
        // A supported patch returns its own result, skipping both block and cleanup.
        if (proxy.isSupported) {
            return proxy.result as R
        }
    }

    try {
        return block(this)
    } finally {
        // Runs even if block throws, so cleanup always follows once block starts.
        cleanup()
    }
}
