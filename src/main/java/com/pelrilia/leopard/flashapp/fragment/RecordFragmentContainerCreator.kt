/*
 * Registers the screen's two components with the creator, user info first and then records, and
 * each builder names the layout frame that holds its component.
 */
package com.pelrilia.leopard.flashApp.fragment

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentCreator

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
internal object RecordFragmentContainerCreator : (ComponentCreator) -> Unit {
    override fun invoke(creator: ComponentCreator) {
        creator.addComponent(RecordFragmentUserInfoBuilder)
        creator.addComponent(RecordFragmentRecordBuilder)
    }
}
