/*
 * Row item for the version list: the Boolean and String constructor builds a section header, and
 * the single-argument constructor wraps one version record, read back as t.
 */
package com.pelrilia.leopard.chat.dialog

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.chad.library.adapter.base.entity.SectionEntity

/**
 * FlashVersionAdapter的仿section数据结构
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashVersionGroupItem : SectionEntity<FlashAppInfoVOPB> {
    constructor(isHeader: Boolean, header: String): super(isHeader, header)
    constructor(data: FlashAppInfoVOPB): super(data)
}
