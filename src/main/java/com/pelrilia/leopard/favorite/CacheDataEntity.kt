/*
 * Mutable holder pairing a favorite id with its content string, both empty until assigned.
 */
package com.pelrilia.leopard.favorite

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo

@Keep
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CacheDataEntity {
    var favoriteId: String = ""
    var content: String = ""
    /**
     * Set to epoch milliseconds when the object is created, unless reassigned.
     */
    var timestamp: Long = System.currentTimeMillis()
}
