/*
 * Two hooks that ask a live-call fragment to schedule its pending auto-start or pending history
 * launch.
 */
package com.pelrilia.leopard.livecall

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ILiveCallFragmentControl {
    fun schedulePostPendingAutoStart()
    fun schedulePostPendingHistoryLaunch()
}
