/*
 * Tracks, per query id, how long a chat answer takes to render, and reports this through cost
 * monitors looked up by each item's unique tag. A run starts in onFirstRender, which stores the
 * query's parameter map and stamps the framework_render start. monitorOnPageFinished closes that
 * step and stamps fr_render, which onFirstTokenRender then closes. The run is ended by
 * onHtmlDataFinished for non-FlashApp items, or by onFlashAppAbort, onErrorOrAbort or an HTTP
 * error, while page errors and blank content are only reported as failures. All state sits in
 * three object-level maps keyed by query id.
 */
package com.pelrilia.leopard.chat.conversation.service.monitor

import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.sync.flashapp.FlashAppQueryCache
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebResourceError
import com.pelrilia.leopard.webkit.WebResourceResponse
import com.pelrilia.leopard.chat.lui.api.items

/**
 * 新品质流程
 *  1. 发送query onFirstRender
 *  2. 发送query结束  monitorOnPageFinished
 *  3. FlashApp中止 onFlashAppAbort
 *  4. 空白页监测 onHtmlContentBlank
 *  5. html数据最后一条 onHtmlDataFinished
 *  6. 异常或用户手动结束 onErrorOrAbort  isUserAbort
 *  7. 网页异常 monitorOnReceivedError / monitorOnReceivedHttpError
 *
 */

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object FRPerfMonitor {

    /**
     * The logger is fetched once from the global service registry when the object is first used,
     * and is tagged so every line here shares one prefix.
     */
    private val logger: Logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("FRPerfMonitor")

    /**
     * Parameter maps keyed by query id. Only onFirstRender puts entries here; later steps write
     * into that same map through getParam.
     */
    private var maps = HashMap<String, HashMap<String, String>>()

    /**
     * Start time in milliseconds of the framework_render step for each query id, set in
     * onFirstRender.
     */
    private var frameworkRender = HashMap<String, Long>()

    /**
     * Start time in milliseconds of the fr_render step for each query id, set in
     * monitorOnPageFinished.
     */
    private var frRender = HashMap<String, Long>()


    /**
     * Returns the stored map itself, so each caller's puts build up under that query. For an
     * unknown id it returns a new map that is not stored, so keys written to it are used once and
     * then lost.
     */
    fun getParam(queryId: String): HashMap<String, String> {
        if (maps.containsKey(queryId) && maps.get(queryId) != null) {
            return maps.get(queryId)!!
        }
        return HashMap()
    }

    /**
     * 判断是不是FlashApp数据
     */
    fun isFlashApp(data: HtmlItem): Boolean {
        // An item counts as FlashApp if it is flagged so itself, or if FlashAppQueryCache has a
        // parent query id for its query id.
        val hasParentQueryId = FlashAppQueryCache.hasParentQueryId(data.queryId)
        logger.info("isFlashApp, queryId: ${data.queryId}, hasParent: $hasParentQueryId")
        return data.isFlashApp || hasParentQueryId
    }

    /**
     * 判断view是否在屏幕范围内
     * @param view 需要判断的目标视图
     * @return true表示在范围内，false表示不在范围内
     */
    fun isViewInScreenBounds(view: View?): Boolean {
        if (view == null) {
            logger.info("isViewInScreenBounds view is null")
            return false
        }

        // 获取视图在屏幕上的位置（相对于整个屏幕）
        val viewLocation = IntArray(2)
        // Uses screen coordinates rather than window ones, so they can be compared with the
        // display size read below.
        view.getLocationOnScreen(viewLocation)

        // 视图相对于屏幕的坐标
        val viewTop = viewLocation[1]
        // Any overlap counts as on screen. A view with top -50 and height 100 has bottom 50, which
        // is above 0, so it is reported as on screen.
        val viewBottom = viewTop + view.height
        val viewLeft = viewLocation[0]
        val viewRight = viewLeft + view.width

        // 获取屏幕尺寸
        val displayMetrics = Resources.getSystem().displayMetrics
        val screenHeight = displayMetrics.heightPixels
        val screenWidth = displayMetrics.widthPixels

        // 检查视图是否完全或部分在屏幕范围内
        return (viewBottom > 0 &&         // 视图底部在屏幕顶部之下
                viewTop < screenHeight &&  // 视图顶部在屏幕底部之上
                viewRight > 0 &&          // 视图右侧在屏幕左侧之右
                viewLeft < screenWidth)   // 视图左侧在屏幕右侧之左
    }

    /**
     * 页面加载调这
     */
    fun monitorOnPageFinished(data: HtmlItem?, url: String, view: View?) {
        if (data == null) {
            logger.info("monitorPageLoad, data is null")
            return
        }
        // Only pages whose URL starts with the local chat prefix, compared ignoring case, are
        // measured. Other loads return without touching any state.
        if (!url.startsWith("http://localhost/chat", true)) {
            return
        }
        logger.info("monitorPageLoad, queryId: ${data.queryId}, url: $url")
        val param = getParam(data.queryId)
        param.put("queryId", data.queryId)
        param.put("is_streaming", if (data.history) "false" else "true")
        param.put("is_onscreen", isViewInScreenBounds(view).toString())
        param.put("resultCode", data.resultCode.toString())
        param.put("isUserAbort", if (data.isUserAbort) "true" else "false")

        // If onFirstRender stamped 1000 ms and the page finishes at 1450 ms, the time is 450. With
        // no stamp, the start defaults to now and the time is 0. A negative result from a clock
        // change is clamped to 0.
        val startTimeF = frameworkRender.get(data.queryId)
        val startTime = startTimeF ?: System.currentTimeMillis()
        var frameworkRenderTime = System.currentTimeMillis() - startTime
        if (frameworkRenderTime < 0) {
            frameworkRenderTime = 0
        }

        param.put("framework_render_time", frameworkRenderTime.toString())
        PerfMonitorManager.getInstance().getCommonCostPerfMonitor(data.uniqueTag, PerfMonitorConst.PERF_MONITOR_FR_FRESH_APP).costStepEndData("framework_render", param)

        // Stamps the fr_render start right after framework_render is closed, so onFirstTokenRender
        // measures from page finish to the first token.
        frRender.put(data.queryId, System.currentTimeMillis())
        PerfMonitorManager.getInstance().getCommonCostPerfMonitor(data.uniqueTag, PerfMonitorConst.PERF_MONITOR_FR_FRESH_APP).costStepStartData("fr_render", param)
    }


    /**
     * 网页内容异常
     */
    fun monitorOnReceivedError(data: HtmlItem?, error: WebResourceError, view: View?) {
        if (data == null) {
            logger.info("monitorPageLoad, data is null")
            return
        }
        // Only reports a failure. Unlike the HTTP error path, it neither fills the parameter map
        // nor ends the cost run.
        val errorCode = error.errorCode
        val description = error.description.toString()
        PerfMonitorManager.commonFailed(PerfMonitorConst.PERF_MONITOR_FR_S_F, errorCode, description, null)


    }

    /**
     * 网页内容异常
     */
    fun monitorOnReceivedHttpError(data: HtmlItem?, errorResponse: WebResourceResponse?,  view: View?) {
        if (data == null) {
            logger.info("monitorPageLoad, data is null")
            return
        }
        // A null response is reported with code -1 and the description unknown.
        val errorCode = errorResponse?.statusCode ?: -1
        val description = errorResponse?.reasonPhrase ?: "unknown"
        PerfMonitorManager.commonFailed(PerfMonitorConst.PERF_MONITOR_FR_S_F, errorCode, description, null)

        // After the failure report, the query's parameters are filled in so that the cost run can
        // be ended with them below.
        val param = getParam(data.queryId)
        param.put("queryId", data.queryId)
        param.put("is_streaming", if (data.history) "false" else "true")
        param.put("is_onscreen", isViewInScreenBounds(view).toString())
        param.put("resultCode", data.resultCode.toString())
        param.put("isUserAbort", if (data.isUserAbort) "true" else "false")

        //web页面error 结束
        PerfMonitorManager.getInstance().getCommonCostPerfMonitor(data.uniqueTag, PerfMonitorConst.PERF_MONITOR_FR_FRESH_APP).costEndData(param)
    }

    fun onErrorOrAbort(data: HtmlItem, view: View) {
        logger.info("onErrorOrAbort, queryId: ${data.queryId}" )

        val param = getParam(data.queryId)
        param.put("queryId", data.queryId)
        param.put("is_streaming", if (data.history) "false" else "true")
        param.put("is_onscreen", isViewInScreenBounds(view).toString())
        param.put("resultCode", data.resultCode.toString())
        // Records why the run ended: a user abort, or otherwise a code error. Unlike the other end
        // paths, this one does not write isUserAbort.
        param.put("error_message", if (data.isUserAbort) "isUserAbort" else "code error")
        //web页面error 结束
        PerfMonitorManager.getInstance().getCommonCostPerfMonitor(data.uniqueTag, PerfMonitorConst.PERF_MONITOR_FR_FRESH_APP).costEndData(param)
    }




    /**
     * 发送query时开始
     */
    fun onFirstRender(data: HtmlItem, view: View) {

        logger.info("onFirstRender, queryId: ${data.queryId}")
        // A new map replaces any earlier entry for the same query id, so a query that is sent
        // again starts with clean parameters.
        val map = HashMap<String, String>()
        map.put("queryId", data.queryId)
        map.put("is_streaming", if (data.history) "false" else "true")
        map.put("is_onscreen", isViewInScreenBounds(view).toString())

        maps.put(data.queryId, map)
        PerfMonitorManager.getInstance().getCommonCostPerfMonitor(data.uniqueTag, PerfMonitorConst.PERF_MONITOR_FR_FRESH_APP).costStartData(map)
        // The same map instance is kept in maps and passed to both start calls, so later getParam
        // writes go into it.
        PerfMonitorManager.getInstance().getCommonCostPerfMonitor(data.uniqueTag, PerfMonitorConst.PERF_MONITOR_FR_FRESH_APP).costStepStartData("framework_render", map)

        // Stamped after the start calls; monitorOnPageFinished reads this value to compute
        // framework_render_time.
        frameworkRender.put(data.queryId, System.currentTimeMillis())

    }

    /**
     * 首个token渲染出来
     */
    fun onFirstTokenRender(data: HtmlItem, view: View) {
        logger.info("onFirstTokenRender, queryId: ${data.queryId}")


        val param = getParam(data.queryId)
        param.put("queryId", data.queryId)
        param.put("is_streaming", if (data.history) "false" else "true")
        param.put("is_onscreen", isViewInScreenBounds(view).toString())


        // Derived like framework_render, from the fr_render stamp to now, and 0 when the stamp is
        // missing or the result is negative. For example, a stamp of 2000 and a first token at
        // 2300 give 300.
        val startTimeF = frRender.get(data.queryId)
        val startTime = startTimeF ?: System.currentTimeMillis()
        var frRenderTime = System.currentTimeMillis() - startTime
        if (frRenderTime < 0) {
            frRenderTime = 0
        }

        param.put("fr_render_time", frRenderTime.toString())
        PerfMonitorManager.getInstance().getCommonCostPerfMonitor(data.uniqueTag, PerfMonitorConst.PERF_MONITOR_FR_FRESH_APP).costStepEndData("fr_render", param)
    }

    /**
     * FlashApp中止，结束监控
     */

    fun onFlashAppAbort(queryId: String?, section: LuiSection?) {
        // A null or empty query id returns here, which is what keeps the !! below from failing.
        if (TextUtils.isEmpty(queryId)) {
            logger.info("onFlashAppAbort, queryId is empty")
            return
        }
        logger.info("onFlashAppAbort, queryId: ${queryId}")

        val param = getParam(queryId!!)
        param.put("queryId", queryId)
        // A FlashApp abort is always recorded as streaming and on screen, with the fixed result
        // code and error message below; no view is checked.
        param.put("is_streaming", "true")
        param.put("is_onscreen", "true")
        param.put("resultCode", "-11")
        param.put("error_message", "flash_app_abort")

        // The monitor tag comes from the first HtmlItem in the section with the same query id. If
        // nothing matches or the section is null, the fallback tag below is used.
        var htmlItem = section?.items?.find { it is HtmlItem && it.queryId == queryId }

        val id = (htmlItem as? HtmlItem)?.uniqueTag ?: ""
        logger.info("onFlashAppAbort, id: ${id}")
        PerfMonitorManager.getInstance().getCommonCostPerfMonitor(id, PerfMonitorConst.PERF_MONITOR_FR_FRESH_APP).costEndData(param)
    }

    /**
     * 空白页监测
     */
    fun onHtmlContentBlank(data: HtmlItem?, view: View?) {
        if (data == null) {
            logger.info("onHtmlContentBlank, data is null")
            return
        }
        logger.info("onHtmlContentBlank, queryId: ${data.queryId}")

        val param = getParam(data.queryId)
        param.put("queryId", data.queryId)
        param.put("is_streaming", if (data.history) "false" else "true")
        param.put("is_onscreen", isViewInScreenBounds(view).toString())

        // Blank content is only reported as a failure. It does not end the cost run, which one of
        // the end paths still has to close.
        PerfMonitorManager.commonFailed(PerfMonitorConst.PERF_MONITOR_FR_S_F, -10, "blank_screen", param)
    }

    /**
     * html数据结束，FlashApp数据不在此结束
     */
    fun onHtmlDataFinished(data: HtmlItem, view: View) {
        // FlashApp items are not ended here. Of the paths in this object, onFlashAppAbort,
        // onErrorOrAbort and the HTTP error path can still end their run.
        if (isFlashApp(data)) {
            logger.info("onHtmlDataFinished, isFlashApp return")
            return
        }
        logger.info("onHtmlDataFinished, queryId: ${data.queryId}")

        val param = getParam(data.queryId)
        param.put("queryId", data.queryId)
        param.put("is_streaming", if (data.history) "false" else "true")
        param.put("is_onscreen", isViewInScreenBounds(view).toString())

        // Normal end of the query's run, using all the parameters gathered under its query id.
        PerfMonitorManager.getInstance().getCommonCostPerfMonitor(data.uniqueTag, PerfMonitorConst.PERF_MONITOR_FR_FRESH_APP).costEndData(param)
    }

    /**
     * 渲染出来
     */
    fun onRenderSuccess(data: HtmlItem, view: View) {
    }
}
