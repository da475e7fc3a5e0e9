package com.pelrilia.leopard.lensdetail.repository

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection

/**
 * Query-level progress of a lens detail repository for a page that only tracks completion (the
 * ama / fun-fact page): each received chunk as sections with its query id and whether the query
 * is complete, and failures.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
interface MDataListener {
    fun onError(error: String?)

    fun onDataChanged(data: MutableList<MiddleSection>, queryId: String?, isComplete: Boolean, errorMsg: String?)
}
