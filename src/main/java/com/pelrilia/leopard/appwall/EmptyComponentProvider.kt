/*
 * Supplier that returns the empty component it was constructed with, the same instance on every
 * invoke.
 */
package com.pelrilia.leopard.appwall

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallListEmptyComponentV2

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class EmptyComponentProvider(
    private val component: AppWallListEmptyComponentV2
) : () -> AppWallListEmptyComponentV2 {
    /**
     * No copy or new instance is made, so all callers share the object passed in.
     */
    override fun invoke(): AppWallListEmptyComponentV2 {
        return component
    }
}
