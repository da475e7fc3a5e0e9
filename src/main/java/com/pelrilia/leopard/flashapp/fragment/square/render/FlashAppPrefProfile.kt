/*
 * Times the render stages of one square flash app item and reports them to a CommonCostPerfMonitor
 * keyed by queryId. bindItem must run first to set queryId and the base perfData. onStateChanged
 * then ignores a repeated state. For each new stage it stores the time since the previous stage in
 * perfData, ends that step and starts the next one. The expected order is framework_init,
 * framework_render, fr_render, flashapp_loading, then flashapp_render, which ends the whole cost.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.infra.monitor.api.perfs.CommonCostPerfMonitor

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppPrefProfile {

    private var queryId: String? = null

    private var perfData: HashMap<String, String> = hashMapOf()

    /**
     * Stays 0 until framework_init, so a stage reached earlier records the current epoch
     * milliseconds as its duration.
     */
    private var startTime = 0L

    private var state: String = ""

    fun bindItem(flashAppItem: FlashAppItem?) {
        // A null item gives "square-null-null", so queryId is never null here and the !! below
        // holds.
        this.queryId = "square-" + flashAppItem?.getAppId() + "-" + flashAppItem?.getItemId()
        this.perfData = hashMapOf("queryId" to queryId!!, "is_streaming" to "false", "is_onscreen" to "true")
    }

    fun getState(): String = state

    fun getPerfMonitor(): CommonCostPerfMonitor {
        // The monitor is looked up on every call by queryId, which is still null if bindItem has
        // not run.
        return PerfMonitorManager.getInstance().getCommonCostPerfMonitor(queryId, PerfMonitorConst.PERF_MONITOR_FR_FRESH_APP)
    }

    fun reportError(code: Int, error: String) {

    }

    fun onStateChanged(state: String) {
        val oldState = getState()
        // An early return on a repeated state keeps any step from being ended twice.
        if (TextUtils.equals(state, oldState)) {
            return
        }
        this.state = state
        when (state) {
            "flashapp_render" -> {
                // For example, if loading ended at 1000 ms and render arrives at 1250 ms,
                // flash_render_time is "250".
                perfData["flash_render_time"] = (System.currentTimeMillis() - startTime).toString()
                startTime = System.currentTimeMillis()
                getPerfMonitor().costStepEndData("flashapp_render", perfData)
                getPerfMonitor().costEndData(perfData)
            }
            "fr_render" -> {
                perfData["shell_load_time"] = (System.currentTimeMillis() - startTime).toString()
                startTime = System.currentTimeMillis()
                getPerfMonitor().costStepEndData("fr_render", perfData)
                getPerfMonitor().costStepStartData("flashapp_loading", perfData)
            }
            "framework_render" -> {
                // Starts the overall cost, opens and closes the framework_render step in the same
                // call, then opens fr_render.
                getPerfMonitor().costStartData(perfData)
                getPerfMonitor().costStepStartData("framework_render", perfData)
                perfData["framework_ready_time"] = (System.currentTimeMillis() - startTime).toString()
                startTime = System.currentTimeMillis()
                getPerfMonitor().costStepEndData("framework_render", perfData)
                getPerfMonitor().costStepStartData("fr_render", perfData)
            }
            "flashapp_loading" -> {
                perfData["flash_load_time"] = (System.currentTimeMillis() - startTime).toString()
                startTime = System.currentTimeMillis()
                getPerfMonitor().costStepEndData("flashapp_loading", perfData)
                getPerfMonitor().costStepStartData("flashapp_render", perfData)
            }
            "framework_init" -> {
                // Only resets the clock here; nothing is reported.
                startTime = System.currentTimeMillis()
            }
        }
    }

    companion object

}
