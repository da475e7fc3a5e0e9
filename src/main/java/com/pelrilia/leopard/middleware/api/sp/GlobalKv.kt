/*
 * Open KvData base whose backing store is an SpKv named by the constructor argument.
 */
package com.pelrilia.leopard.middleware.api.sp

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * KV存储类
 */
@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration")
open class GlobalKv(name: String) : KvData() {
    /**
     * lazy postpones creating SpKv until the first delegated read or write.
     */
    override val kv: KvApi by lazy { SpKv(name) }
}
