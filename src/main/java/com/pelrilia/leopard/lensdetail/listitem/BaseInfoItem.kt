/*
 * Carries a list of Prop entries for a basic-info item, along with an id that callers can set.
 */
package com.pelrilia.leopard.lensdetail.listitem

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.Prop

/**
 * 基本信息组件
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class BaseInfoItem : BaseAbstractItem() {

    override fun getId(): String {
        return this.itemId
    }

    /**
     * Empty by default, so getId returns an empty string until a caller assigns an id.
     */
    var itemId: String = ""

    /**
     * Starts as an empty list rather than null.
     */
    var list: List<Prop> = ArrayList()

}
