/*
 * Global bridge plugin that forwards web-view monitoring calls to native monitoring.
 * "Monitor.event" with a rawLog param parses that JSON string and hands the result to
 * PerfMonitorManager. "Monitor.remoteLog" with non-empty params builds a monitor event through
 * MonitorEventFunction. applyEventParams fills an EventBuilder with a fixed event id and level
 * plus the given params. Any other call, or a match that lacks its required params, gets no
 * callback.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.callbacks11.MonitorEventFunction
import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.GlobalPlugin
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.infra.monitor.api.event.event
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MonitorPlugin : GlobalPlugin {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MonitorPlugin")

    override fun onInitialized() {
    }

    override fun onFinalized() {

    }

    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        if (funName == "Monitor.event" && params.containsKey("rawLog")) {
            val rawLog = try {
                JSON.parseObject(params.getString("rawLog"))
            } catch (e: Exception) {
                logger.error("webView bizMonitor parse error")
                // A parse failure is logged, null is still passed to webViewMonitorEvent, and the
                // call still reports success.
                null
            }
            PerfMonitorManager.getInstance().webViewMonitorEvent(rawLog)
            callback.sendBridgeResponse(BridgeResponse.Success())
        }else if (funName == "Monitor.remoteLog" && params.size > 0) {
            remoteLog(params)
            callback.sendBridgeResponse(BridgeResponse.Success())
        }
    }

    fun remoteLog(params: JSONObject) {
        // The cast turns MonitorEventFunction into the builder lambda type that event expects.
        event(MonitorEventFunction(params) as EventBuilder.() -> Unit)
    }

    companion object {
        @JvmStatic
        fun applyEventParams(params: JSONObject, builder: EventBuilder): Any {
            // Every event built here has the same event id and level 1, whatever the params hold.
            builder.eventId = "1020590"
            builder.level = 1
            builder.params = params
            return Unit
        }
    }

}
