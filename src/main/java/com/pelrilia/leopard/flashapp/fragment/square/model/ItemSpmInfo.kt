/*
 * Plain data holder of eight mutable String fields, each set at declaration so none starts out
 * null; it has no methods or behaviour of its own.
 */
package com.pelrilia.leopard.flashApp.fragment.square.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class ItemSpmInfo {
    var spmCode: String = ""
    var spmSource: String = ""
    var spmRef: String = ""
    var spmTarget: String = ""
    var spmExtra: String = ""
    var spmAction: String = ""
    var spmPageId: String = ""
    var spmBizId: String = ""
}
