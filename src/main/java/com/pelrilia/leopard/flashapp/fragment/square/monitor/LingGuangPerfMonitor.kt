/*
 * Builds parameter maps for performance reports and sends every report through
 * PerfMonitorManager.commonFailed. Success and failure are told apart by an isSuccess flag of Y or
 * N and by the error code and message passed, not by a different manager method.
 */
package com.pelrilia.leopard.flashApp.fragment.square.monitor

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
object LingGuangPerfMonitor {
    fun buildReportParams(ext: Map<String, String>, isSuccess: String): HashMap<String, String> {
        // A fresh map is filled, so the caller's ext is never modified, and isSuccess overrides
        // any isSuccess key already in ext.
        val result = HashMap<String, String>()
        result.putAll(ext)
        result["isSuccess"] = isSuccess
        return result
    }

    fun reportFailed(code: String, errorCode: Int, errorMsg: String, ext: Map<String, String>) {
        PerfMonitorManager.commonFailed(code, errorCode, errorMsg, buildReportParams(ext, "N"))
    }

    fun reportSuccess(code: String, ext: Map<String, String>) {
        PerfMonitorManager.commonFailed(code, 0, "success", buildReportParams(ext, "Y"))
    }

    fun reportSuccessWithEmpty(code: String, isEmpty: Boolean, ext: Map<String, String> = emptyMap()) {
        val params = buildReportParams(ext, "Y")
        // isEmpty is added after buildReportParams, so it overwrites any isEmpty key passed in
        // ext.
        params["isEmpty"] = if (isEmpty) {
            "Y"
        } else {
            "N"
        }
        PerfMonitorManager.commonFailed(code, 0, "success", params)
    }
}
