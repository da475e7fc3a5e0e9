/*
 * Returns a new FlashAppRecordComponent on every call, with no arguments or shared state, and
 * RecordFragmentRecordBuilder passes this object to the builder as the instance source.
 */
package com.pelrilia.leopard.flashApp.fragment

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.record.FlashAppRecordComponent

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
internal object RecordFragmentRecordFactory : () -> FlashAppRecordComponent {
    override fun invoke(): FlashAppRecordComponent {
        return FlashAppRecordComponent()
    }
}
