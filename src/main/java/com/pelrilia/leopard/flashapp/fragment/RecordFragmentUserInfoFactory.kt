/*
 * Returns a new FlashAppUserInfoComponent on every call, with no arguments or shared state, and
 * RecordFragmentUserInfoBuilder passes this object to the builder as the instance source.
 */
package com.pelrilia.leopard.flashApp.fragment

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.FlashAppUserInfoComponent

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
internal object RecordFragmentUserInfoFactory : () -> FlashAppUserInfoComponent {
    override fun invoke(): FlashAppUserInfoComponent {
        return FlashAppUserInfoComponent()
    }
}
