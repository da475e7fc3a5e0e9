/*
 * Declares the single callback that a watchdog invokes when no message arrives within its timeout
 * after checking starts.
 */
package com.pelrilia.leopard.lensdetail.checker

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
interface SyncMessageCallback {

    /**
     * 消息推送回调后，长时间没有推送消息
     */
    fun onSyncTimeOut()

}
