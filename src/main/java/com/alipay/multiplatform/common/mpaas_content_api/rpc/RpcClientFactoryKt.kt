/*
 * Provides a shortcut that configures a new RpcConfig.Builder with a block and returns the built
 * RpcConfig.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "\u5185\u5bb9KMP\u57fa\u7840\u6846\u67b6")
@file:JvmName("RpcClientFactoryKt")

package com.alipay.multiplatform.common.mpaas_content_api.rpc

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.mpaas_content_api.rpc.base.RpcConfig

/**
 * Each call applies block to a fresh builder and builds once, so settings never carry over between
 * calls.
 */
fun RpcConfig.Builder(block: RpcConfig.Builder.() -> Unit): RpcConfig {
    return RpcConfig.Builder().apply(block).build()
}
