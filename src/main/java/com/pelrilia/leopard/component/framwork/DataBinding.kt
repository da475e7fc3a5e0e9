/*
 * bindData's own DATA parameter shadows the interface's, so each call picks its type.
 */
package com.pelrilia.leopard.component.framwork

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface DataBinding<DATA> {
    fun <DATA> bindData(data: DATA)
}
