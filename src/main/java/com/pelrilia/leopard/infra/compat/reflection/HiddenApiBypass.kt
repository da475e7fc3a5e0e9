/*
 * Forwards member signatures or package names unchanged to the mPaaS ReflectionUtils reflection
 * whitelist, spreading the varargs into that call; any Throwable it raises reaches the caller.
 */
package com.pelrilia.leopard.infra.compat.reflection

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.quinox.utils.ReflectionUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
object HiddenApiBypass {

    @Throws(Throwable::class)
    fun addReflectionWhiteList(vararg memberSigs:String) {
            ReflectionUtils.addReflectionWhiteList(*memberSigs)
    }

    @Throws(Throwable::class)
    fun addReflectionWhiteListPackage(vararg packages: String) {
            ReflectionUtils.addReflectionWhiteListPackage(*packages)
    }
}
