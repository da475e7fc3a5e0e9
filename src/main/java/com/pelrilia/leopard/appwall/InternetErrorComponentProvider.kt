/*
 * Supplier that returns the network-error component passed to its constructor, unchanged and
 * identical on every invoke.
 */
package com.pelrilia.leopard.appwall

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.component.AppWallInternetErrorComponent

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class InternetErrorComponentProvider(private val component: AppWallInternetErrorComponent) :
    () -> AppWallInternetErrorComponent {
    /**
     * Returns the stored reference itself, so all callers see one shared component.
     */
    override fun invoke(): AppWallInternetErrorComponent {
        return component
    }
}
