/*
 * Counts network recoveries and stores the total in shared performance-monitoring parameters. An
 * event whose linkState is 0 increments the count; a null event or any other state is only logged.
 */
package com.pelrilia.leopard.utils

import com.alipay.mobile.common.utils.LogCatUtil
import com.alipay.mobile.common.transportext.api.APNetworkChangedEvent
import com.alipay.mobile.common.transportext.api.APNetworkChangedListener
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LPNetworkChangedListener : APNetworkChangedListener {
    companion object {
        /**
         * Kept in the companion, so all listener instances add to one count; for example, the
         * third such event stores "3" under reconnectCnt.
         */
        var reconnectCnt: Int = 0
    }

    override fun onNetworkChanged(event: APNetworkChangedEvent?) {
        if (event != null && event.linkState == 0) {
            reconnectCnt++
            val params = PerfMonitorParamsHelper.getInstance().utMonitorParams
            params["reconnectCnt"] = reconnectCnt.toString()
            LogCatUtil.info("LPNetworkChangedListener", "network available")
        } else {
            LogCatUtil.info("LPNetworkChangedListener", "network unavailable")
        }
    }
}
