/*
 * Forwards payment performance events to PerfMonitorManager without changing them and holds no
 * state of its own. Success and failure events go through static calls on PerfMonitorManager. The
 * four cost methods each look up a cost monitor from uniqueId and code through
 * getInstance().getCommonCostPerfMonitor, then call the matching start or end method on it.
 * Because the monitor is looked up afresh on every call, a start and its end are linked only by
 * the uniqueId and code the caller passes to both.
 */
package com.pelrilia.leopard.payment.monitor

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import java.util.HashMap

/** Production implementation that forwards events to PerfMonitorManager. */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
object RealPaymentPerfReporter : PaymentPerfReporter {
    override fun commonFailed(
        code: String,
        errorCode: Int,
        errorMsg: String,
        params: HashMap<String, String>,
    ) {
        PerfMonitorManager.commonFailed(code, errorCode, errorMsg, params)
    }

    override fun commonSuccess(code: String, params: HashMap<String, String>) {
        PerfMonitorManager.commonSuccess(code, params)
    }

    override fun costEnd(
        uniqueId: String?,
        code: String,
        params: HashMap<String, String>,
    ) {
        // A null uniqueId is passed to the lookup unchanged, together with code.
        PerfMonitorManager.getInstance().getCommonCostPerfMonitor(uniqueId, code).costEndData(params)
    }

    override fun costStart(
        uniqueId: String?,
        code: String,
        params: HashMap<String, String>,
    ) {
        PerfMonitorManager.getInstance().getCommonCostPerfMonitor(uniqueId, code).costStartData(params)
    }

    override fun costStepEnd(
        uniqueId: String?,
        code: String,
        step: String,
        params: HashMap<String, String>,
    ) {
        // A step end is recorded on the monitor found for uniqueId and code, under the step name
        // given.
        PerfMonitorManager.getInstance().getCommonCostPerfMonitor(uniqueId, code).costStepEndData(step, params)
    }

    override fun costStepStart(
        uniqueId: String?,
        code: String,
        step: String,
        params: HashMap<String, String>,
    ) {
        PerfMonitorManager.getInstance().getCommonCostPerfMonitor(uniqueId, code).costStepStartData(step, params)
    }
}
