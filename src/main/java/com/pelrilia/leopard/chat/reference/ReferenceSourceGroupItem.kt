/*
 * Wraps one row of the sectioned reference list: the first constructor makes a header row holding
 * only a title string, and the second makes a regular row holding a GRPCRefData record.
 */
package com.pelrilia.leopard.chat.reference

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRefData
import com.chad.library.adapter.base.entity.SectionEntity

@MpaasClassInfo(
  BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
  ExportJarName = "api",
  Level = "product",
  Product = "默认业务"
)
class ReferenceSourceGroupItem : SectionEntity<GRPCRefData> {

    /** 初始化 */
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)

    /** 初始化 */
    constructor(data: GRPCRefData) : super(data)
}
