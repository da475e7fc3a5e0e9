/*
 * Keeps one process-wide record of when Tab3 was last tapped. recordTab3Click stores the current
 * server time, and clearTab3Click resets the record to zero.
 */
package com.pelrilia.leopard.bottomnavi.mvi

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.utils.ServerTimeUtils

/**
 * Tab3 点击时间戳持有者。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object LiveCallTabClickTimestampHolder {

    /** Tab3 最近一次被点击时的服务端时间；0 表示未记录 */
    @Volatile
    var tab3ClickTimestamp: Long = 0L
        private set

    /** 记录点击 Tab3 时的服务端时间 */
    fun recordTab3Click() {
        tab3ClickTimestamp = ServerTimeUtils.getCurrentServerTime()
    }

    /** 清除点击时间戳 */
    fun clearTab3Click() {
        tab3ClickTimestamp = 0L
    }
}
