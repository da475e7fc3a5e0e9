/*
 * Builder action that gives a ComponentBuilder an InternetErrorComponentProvider around a prebuilt
 * network-error component, and the error container's layout id as the parent.
 */
package com.pelrilia.leopard.appwall

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.component.AppWallInternetErrorComponent
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentBuilder

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class InternetErrorBuilderAction(private val component: AppWallInternetErrorComponent) :
    (ComponentBuilder) -> Unit {
    /**
     * Both values are fixed at construction, so every call configures a builder the same way.
     */
    override fun invoke(builder: ComponentBuilder) {
        builder.setInstance(InternetErrorComponentProvider(component))
        builder.setParentId(R.id.fl_app_home_error_container)
    }
}
