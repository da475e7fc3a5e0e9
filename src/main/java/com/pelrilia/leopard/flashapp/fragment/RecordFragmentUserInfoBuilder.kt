/*
 * Sets up the user info component: its factory makes each instance, and the parent ID puts it in
 * the header frame that RecordFragment gives scroll, exit-until-collapsed and snap flags.
 */
package com.pelrilia.leopard.flashApp.fragment

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentBuilder

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
internal object RecordFragmentUserInfoBuilder : (ComponentBuilder) -> Unit {
    override fun invoke(builder: ComponentBuilder) {
        builder.setInstance(RecordFragmentUserInfoFactory)
        builder.setParentId(R.id.fl_user_info_container)
    }
}
