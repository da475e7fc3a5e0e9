/*
 * Sets up the record component for the container: its factory object supplies each instance, and
 * the parent ID puts it into the scrolling frame that RecordFragment gives ScrollingViewBehavior.
 */
package com.pelrilia.leopard.flashApp.fragment

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentBuilder

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
internal object RecordFragmentRecordBuilder : (ComponentBuilder) -> Unit {
    override fun invoke(builder: ComponentBuilder) {
        builder.setInstance(RecordFragmentRecordFactory)
        builder.setParentId(R.id.fl_flash_app_record_container)
    }
}
