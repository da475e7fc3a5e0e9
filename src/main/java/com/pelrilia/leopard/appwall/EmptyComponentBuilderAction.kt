/*
 * Builder action that gives a ComponentBuilder an EmptyComponentProvider around an already-built
 * empty component, and the empty container's layout id as the parent.
 */
package com.pelrilia.leopard.appwall

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallListEmptyComponentV2
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentBuilder

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class EmptyComponentBuilderAction(
    private val component: AppWallListEmptyComponentV2
) : (ComponentBuilder) -> Unit {
    override fun invoke(builder: ComponentBuilder) {
        // The provider returns this same instance on every call rather than building a new one.
        builder.setInstance(EmptyComponentProvider(component))
        builder.setParentId(R.id.fl_app_home_empty_container)
    }
}
