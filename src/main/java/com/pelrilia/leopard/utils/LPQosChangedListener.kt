/*
 * Receives network quality-of-service change events and forwards each event's qosLevel to two
 * performance-monitoring collectors, after logging it. It keeps no state, so each event is handled
 * on its own.
 */
package com.pelrilia.leopard.utils

import com.alipay.mobile.common.transport.monitor.networkqos.APQosChangedEvent
import com.alipay.mobile.common.transport.monitor.networkqos.APQosChangedLister
import com.alipay.mobile.common.utils.LogCatUtil
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.speech.PerfMonitorUtil

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class LPQosChangedListener : APQosChangedLister {

    override fun onQosChanged(apQosChangedEvent: APQosChangedEvent) {
        LogCatUtil.info("MyQosChangedLister", "qoeLevel = " + apQosChangedEvent.qosLevel)
        // The same level goes to both the chat parameter helper and the speech monitor, so each
        // one records every change.
        PerfMonitorParamsHelper.getInstance().addQosLevel(apQosChangedEvent.qosLevel)
        PerfMonitorUtil.addQosLevel(apQosChangedEvent.qosLevel)
    }
}
