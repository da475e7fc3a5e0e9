/*
 * Singleton builder action that sets the title-bar provider object as the instance and the
 * title-bar container's layout id as the parent.
 */
package com.pelrilia.leopard.appwall

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentBuilder

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")

object TitleBarBuilderAction : (ComponentBuilder) -> Unit {
    override fun invoke(builder: ComponentBuilder) {
        // Passes the provider object, which makes a new component on each invoke.
        builder.setInstance(TitleBarComponentProvider)
        builder.setParentId(R.id.fl_app_home_title_bar_container)
    }
}
