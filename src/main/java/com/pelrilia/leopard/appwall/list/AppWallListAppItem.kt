/*
 * Wraps one FlashAppInfoVOPB so that list items compare, hash and print by that info alone. Two
 * items are equal exactly when their appInfo values are equal.
 */
package com.pelrilia.leopard.appwall.list

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
class AppWallListAppItem (var appInfo: FlashAppInfoVOPB) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass is never equal to an instance of
        // this class.
        if (javaClass != other?.javaClass) return false
        other as AppWallListAppItem
        return appInfo == other.appInfo
    }

    /**
     * appInfo is mutable, so reassigning it changes the hash of an item already stored in a
     * hash-based collection.
     */
    override fun hashCode(): Int {
        return appInfo.hashCode()
    }

    override fun toString(): String {
        return "AppWallListAppItem(appInfo=$appInfo)"
    }
}
