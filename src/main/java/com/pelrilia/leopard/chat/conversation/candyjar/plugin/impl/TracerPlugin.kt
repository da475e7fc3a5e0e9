/*
 * Turns lifecycle events that the page in the attached StreamWebView reports through the bridge
 * into timing steps on the performance monitors. onAttachView has to run before
 * "Tracer.commitEvent", or the call fails with -111. Each start event stores the wall-clock time
 * in a field, and the matching end event, arriving in a later call, subtracts it. So the plugin
 * carries timing state from one bridge call to the next. Each call builds a fresh tag map and
 * sends it with whatever monitor step its eventName selects.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.view.StreamWebView
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.UserVisibleHintObserver
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.ViewAware
import com.pelrilia.leopard.chat.conversation.service.monitor.FRPerfMonitor
import com.pelrilia.leopard.chat.conversation.service.monitor.FlashAppPerfMonitor
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil

/**
 * Tracer Bridge Plugin
 *
 * Handles "Tracer" bridge method calls.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务") 
class TracerPlugin: BridgePlugin, ViewAware<StreamWebView>, UserVisibleHintObserver {
    
    /**
     * Logger tagged "TracerPlugin", used to trace every commitEvent branch.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("TracerPlugin")
    /**
     * Set by flashappStartLoading and read by flashappEndLoading; stays 0 until the first start
     * event arrives.
     */
    private var flashLoadStartTime: Long = 0
    /**
     * Set by flashappStartRender and read by flashappEndRender, in the same way as
     * flashLoadStartTime.
     */
    private var flashRenderTime: Long = 0
    /**
     * Assigned only in onAttachView; the shown code never sets it back to null.
     */
    private var streamWebView: StreamWebView? = null
    
    
    /**
     * The checks for eventType, view and HtmlItem run in that order and return errors -110, -111
     * and -112, before anything is reported.
     */
    override fun onInvoked(funName: String, bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        when (funName) {
            "Tracer.commitEvent" -> {
                logger.info("Tracer.commitEvent params=${JsonUtil.toJson(params)}")
                // A missing key becomes "". A call without eventType therefore fails the lifecycle
                // check with -110, and a call without isStreaming sends an empty is_streaming tag.
                val eventType = params.getString("eventType") ?: ""
                val eventName = params.getString("eventName") ?: ""
                val isStreaming = params.getString("isStreaming") ?: ""

                if(!TextUtils.equals(eventType,"lifecycle")) {
                    logger.info("Tracer.commitEvent eventType is not lifecycle")
                    callback.sendBridgeResponse(BridgeResponse.Error(-110, "eventType is not lifecycle"))
                    return
                }
                
                // A local copy of the mutable property, so the null check smart-casts for the
                // calls that follow.
                val streamWebView  = streamWebView
                if(streamWebView == null) {
                    logger.info("Tracer.commitEvent streamWebView is null")
                    callback.sendBridgeResponse(BridgeResponse.Error(-111, "streamWebView is null"))
                    return
                }
                
                // The HtmlItem bound to the view supplies the queryId tag and the uniqueTag that
                // keys the common cost monitor.
                val htmlItem = streamWebView.getData(HtmlItem::class.java)
                if(htmlItem == null) {
                    logger.info("Tracer.commitEvent htmlItem is null")
                    callback.sendBridgeResponse(BridgeResponse.Error(-112, "htmlItem is null"))
                    return
                }

                // The same map serves every branch below; the end branches add their duration key
                // before passing it on.
                val tags = hashMapOf<String, String>()
                tags["queryId"] = htmlItem.queryId
                tags["is_streaming"] = isStreaming
                // Records whether the view lies within screen bounds at the moment the event
                // arrives.
                tags["is_onscreen"] = FRPerfMonitor.isViewInScreenBounds(this@TracerPlugin.streamWebView).toString()
                
                // These are separate ifs, not else-ifs, but the event names all differ, so at most
                // one branch matches a call.
                if(TextUtils.equals(eventName, "flashappStartLoading")) {
                    logger.info("Tracer.commitEvent flashappStartLoading")
                    // Links the HtmlItem to the key derived from this view, before the load step
                    // starts.
                    FlashAppPerfMonitor.bindHtmlItem(htmlItem, FlashAppPerfMonitor.monitorKey(this@TracerPlugin.streamWebView))
                    this.flashLoadStartTime = System.currentTimeMillis()
                    PerfMonitorManager.getInstance().getCommonCostPerfMonitor(
                        htmlItem.uniqueTag,
                        PerfMonitorConst.PERF_MONITOR_FR_FRESH_APP
                    ).costStepStartData("flashapp_loading", tags)
                }
                
                if(TextUtils.equals(eventName, "flashappEndLoading")) {
                    logger.info("Tracer.commitEvent flashappEndLoading")
                    // Example: a start stored at 1000 ms and an end at 1250 ms give time = 250,
                    // which is sent as flash_load_time.
                    val time = System.currentTimeMillis() - this.flashLoadStartTime;
                    logger.info("Tracer.commitEvent flashappLoading time=$time")
                    tags["flash_load_time"] = time.toString()
                    PerfMonitorManager.getInstance().getCommonCostPerfMonitor(
                        htmlItem.uniqueTag,
                        PerfMonitorConst.PERF_MONITOR_FR_FRESH_APP
                    ).costStepEndData("flashapp_loading", tags)
                }

                if(TextUtils.equals(eventName, "flashappStartRender")) {
                    logger.info("Tracer.commitEvent flashappStartRender")
                    FlashAppPerfMonitor.markAppShellStart(htmlItem, FlashAppPerfMonitor.monitorKey(this@TracerPlugin.streamWebView))
                    this.flashRenderTime = System.currentTimeMillis()
                    PerfMonitorManager.getInstance().getCommonCostPerfMonitor(
                        htmlItem.uniqueTag,
                        PerfMonitorConst.PERF_MONITOR_FR_FRESH_APP
                    ).costStepStartData("flashapp_render", tags)
                }
                
                if(TextUtils.equals(eventName, "flashappEndRender")) {
                    logger.info("Tracer.commitEvent flashappEndRender")
                    // Computed the same way as the load time, but from flashRenderTime, which
                    // flashappStartRender set.
                    val time = System.currentTimeMillis() - this.flashRenderTime;
                    logger.info("Tracer.commitEvent flashappEndRender time=$time")
                    
                    tags["flash_render_time"] = time.toString()
                    // The measured render duration goes to FlashAppPerfMonitor as well as the cost
                    // step below.
                    FlashAppPerfMonitor.markAppShellEnd(htmlItem, time, FlashAppPerfMonitor.monitorKey(this@TracerPlugin.streamWebView))
                    PerfMonitorManager.getInstance().getCommonCostPerfMonitor(
                        htmlItem.uniqueTag,
                        PerfMonitorConst.PERF_MONITOR_FR_FRESH_APP
                    ).costStepEndData("flashapp_render", tags)
                }
                
                // flash 应用触发的 frEndloading 不上报
                if(TextUtils.equals(eventName, "frEndloading")) {
                    logger.info("Tracer.commitEvent frEndloading")
                    if(FRPerfMonitor.isFlashApp(htmlItem)) {
                        logger.info("Tracer.commitEvent frEndloading is flash app")
                        return
                    }
                    // For items that are not flash apps, this closes the whole cost measurement
                    // for uniqueTag, then records a success on the separate FR_S_F monitor with
                    // the same tags.
                    PerfMonitorManager.getInstance().getCommonCostPerfMonitor(
                        htmlItem.uniqueTag,PerfMonitorConst.PERF_MONITOR_FR_FRESH_APP
                    ).costEndData(tags)

                    PerfMonitorManager.commonSuccess(PerfMonitorConst.PERF_MONITOR_FR_S_F, tags)
                }

            }
        }
    }

    /**
     * Supplies the view that commitEvent needs; until it runs, every lifecycle event fails with
     * -111.
     */
    override fun onAttachView(view: StreamWebView) {
        this.streamWebView = view
    }

    /**
     * No setup is needed; the fields start at 0 and null.
     */
    override fun onInitialized() {
    }

    /**
     * Nothing is reset here, so the timing fields and the view reference are left as they are.
     */
    override fun onFinalized() {
    }

    /**
     * Visibility changes are ignored; the on-screen tag is instead computed when each event
     * arrives.
     */
    override fun onVisibleToUserChange(visible: Boolean) {
    }
}
