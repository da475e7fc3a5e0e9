/*
 * Holds the data for a header list item: the activity info it shows, optional client tracking
 * JSON, and a default id.
 */
package com.pelrilia.leopard.lensdetail.listitem

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.GenerationActivityInfo

/**
 * 蚂蚁森林卡片组件
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class AntForestHeaderItem : BaseAbstractItem() {

    /**
     * Marked lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityInfo: GenerationActivityInfo

    var clientTrackInfo: JSONObject? = null

    override fun getId(): String {
        return this.itemId
    }

    /**
     * getId returns this value, so every instance shares the same default id unless it is
     * reassigned.
     */
    var itemId: String = "AntForestHeaderItem"
}
