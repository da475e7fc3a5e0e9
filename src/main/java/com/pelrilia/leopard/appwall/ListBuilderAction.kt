/*
 * Builder action that pairs a ListComponentProvider over an existing list component with the list
 * container's layout id as the builder's parent.
 */
package com.pelrilia.leopard.appwall

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.component.AppWallListComponent
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentBuilder

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class ListBuilderAction(private val component: AppWallListComponent) :
    (ComponentBuilder) -> Unit {
    /**
     * The provider keeps the given component, so the builder receives that instance and not a
     * fresh list.
     */
    override fun invoke(builder: ComponentBuilder) {
        builder.setInstance(ListComponentProvider(component))
        builder.setParentId(R.id.fl_app_home_list_container)
    }
}
