/*
 * Records analytics for the "aijk" business code: it binds pages and views to Torch, sends
 * one-shot click and exposure events, and sends AntEvent logs directly. It also builds a start-up
 * performance report in the shared map mPerformanceEvent, timed against
 * mApplicationStartUpTimestamp. trackAppStart sets that baseline, then the track and record calls
 * fill timings and flags. trackChatWelcomeAppear or trackChatWelcomeFailReason calls
 * uploadPerformanceEvent, which adds device and launch fields and sends the map. releaseTorchEvent
 * empties the map for the next report.
 */
@file:MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")

package com.pelrilia.aijk.android.ijkbiz.api.util

import android.view.View
import com.alipay.android.phone.torchlog.alipay.Torch
import com.alipay.android.phone.torchlog.event.TorchClickEvent
import com.alipay.android.phone.torchlog.event.TorchExposureEvent
import com.alipay.mobile.common.fgbg.FgBgMonitor
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.common.logging.api.antevent.AntEvent
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.monitor.api.DevicePerformanceToolset
import com.alipay.mobile.quinox.startup.UpgradeHelper

/**
 * Log tag passed to every debugLog call in this file.
 */
private var TAG = "TorchUtils"

/**
 * Baseline in epoch milliseconds for every elapsed-time metric; 0 means trackAppStart has not run
 * yet in this process.
 */
private var mApplicationStartUpTimestamp = 0L
/**
 * Metric key to string value. Keys guarded by containsKey keep their first value until
 * releaseTorchEvent clears the map; unguarded keys are overwritten on each call.
 */
private val mPerformanceEvent: MutableMap<String, String> = mutableMapOf()


/**
 * 在绑定视图时，补充 exposure 数据
 *
 * @param spm spm
 */
fun View.bindPage(spm: String, extParams: Map<String, String> = emptyMap()) {
    // Binds page-level tracking with an empty scm, the fixed biz code and the given spm marked as
    // manual; extParams are fixed at bind time.
    Torch.forPage(this)
        .setScm("")
        .setSpm(spm)
        .setBizCode("aijk")
        .addManualSpm(true)
        .addExtParam(extParams)
        .bind()
}

/**
 * Same chain as bindPage but for a single view; extParamsGetter, if given, supplies parameters
 * that are evaluated when an event is logged instead of at bind time.
 */
fun View.bindUep(spm: String, extParams: Map<String, String> = emptyMap(), extParamsGetter: (() -> Map<String, String>)? = null) {
    Torch.forView(this)
        .setScm("")
        .setSpm(spm)
        .setBizCode("aijk")
        .addManualSpm(true)
        .addExtParam(extParams)
        .apply {
            // The log listener is installed only when a getter is passed, so a null getter leaves
            // just the static extParams.
            ifNotNull(extParamsGetter) { getter ->
                setLogEventListener<Any> {
                    // Each logged event is flagged with setMultiTimes(true) and gets the getter's
                    // current map, so the values can change between events.
                    it.setMultiTimes(true)
                    it.addExtParam(getter())
                }
            }
        }
        .bind()
}

/**
 * 直接打 UEP 日志，不走 torch
 */
fun eventTrace(eventId: String, extParams: Map<String, String>) {
    // Builds the event directly with biz type "aijk" and logger level 1, bypassing Torch; an empty
    // map sends the event with no ext params.
    val event = AntEvent.Builder()
    event.setEventID(eventId)
    event.setBizType("aijk")
    event.setLoggerLevel(1)
    extParams.forEach {
        event.addExtParam(it.key, it.value)
    }
    event.build().send()
}

/**
 * 获取设备等级字符串
 *
 * @return low：低端机，middle：中端机，high：高端机
 */
fun getDeviceLevelStr(): String {
    // Any level other than LOW, MIDDLE or HIGH maps to "unknown", so phone_level always has a
    // value.
    return when (deviceLevel) {
        DevicePerformanceToolset.LEVEL.LOW -> {
            "low"
        }

        DevicePerformanceToolset.LEVEL.MIDDLE -> {
            "middle"
        }

        DevicePerformanceToolset.LEVEL.HIGH -> {
            "high"
        }

        else -> {
            "unknown"
        }
    }
}

fun recordHasLogoutEvent() {
    debugLog(TAG, "recordHasLogoutEvent")
    // Unguarded and only ever set to "true"; if it is absent, the report simply lacks the key.
    mPerformanceEvent["is_show_login"] = "true"
}

fun recordHomeCardProcessCacheCost(cost: Long) {
    debugLog(TAG, "recordHomeCardProcessCacheCost")
    // First write wins: calling with 120 and then 80 leaves "120" until releaseTorchEvent. The
    // other cost recorders below use the same guard.
    if (mPerformanceEvent.containsKey("t_cache_process_cost")) {
        return
    }
    mPerformanceEvent["t_cache_process_cost"] = cost.toString()
}

fun recordHomeCardProcessRpcCost(cost: Long) {
    debugLog(TAG, "recordHomeCardProcessRpcCost")
    if (mPerformanceEvent.containsKey("t_rpc_process_cost")) {
        return
    }
    mPerformanceEvent["t_rpc_process_cost"] = cost.toString()
}


fun recordHomeLoadCacheCost(cost: Long) {
    debugLog(TAG, "recordHomeLoadCacheCost, cost = $cost")
    if (mPerformanceEvent.containsKey("t_cache_load_cost")) {
        return
    }
    mPerformanceEvent["t_cache_load_cost"] = cost.toString()
}


fun recordHomeRpcCost(cost: Long) {
    debugLog(TAG, "recordHomeRpcCost, cost = $cost")
    if (mPerformanceEvent.containsKey("t_rpc_load_cost")) {
        return
    }
    mPerformanceEvent["t_rpc_load_cost"] = cost.toString()
}

fun recordNewGuideStayTime(time: Long) {
    debugLog(TAG, "recordNewGuideStayTime, time = $time")
    if (mPerformanceEvent.containsKey("t_guide_cost")) {
        return
    }
    // Both keys are written only on the first call, because the guard checks t_guide_cost alone.
    mPerformanceEvent["t_guide_cost"] = time.toString()
    mPerformanceEvent["is_show_guide"] = "true"
}

/**
 * 清空已记录的性能数据
 */
fun releaseTorchEvent() {
    // Uploading does not clear the map, so this must run before a new report, or the guarded keys
    // keep blocking new values.
    mPerformanceEvent.clear() // 重置数据，用于下一次统计
}

fun trackActivityCreated() {
    debugLog(TAG, "onActivityCreated")
    // Milliseconds since the baseline, overwritten on each call: with a baseline of 1000 and a
    // current time of 1350, it stores "350".
    mPerformanceEvent["t_root_view_created"] =
        (System.currentTimeMillis() - mApplicationStartUpTimestamp).toString()
}

fun trackActivityInflated() {
    debugLog(TAG, "onActivityInflated")
    mPerformanceEvent["t_root_view_inflated"] =
        (System.currentTimeMillis() - mApplicationStartUpTimestamp).toString()
}

fun trackActivityResumed() {
    debugLog(TAG, "onActivityResumed")
    mPerformanceEvent["t_root_view_resumed"] =
        (System.currentTimeMillis() - mApplicationStartUpTimestamp).toString()
}

fun trackActivityStart() {
    debugLog(TAG, "onActivityStart")
    mPerformanceEvent["t_root_view_load"] =
        (System.currentTimeMillis() - mApplicationStartUpTimestamp).toString()
}

fun trackActivityStarted() {
    debugLog(TAG, "onActivityStarted")
    mPerformanceEvent["t_root_view_started"] =
        (System.currentTimeMillis() - mApplicationStartUpTimestamp).toString()
}

fun trackAppStart() {
    // A nonzero baseline means a start was already seen in this process, so the current time
    // becomes the baseline and t_app_start comes out near 0.
    if (mApplicationStartUpTimestamp != 0L) {
        // 非首次启动时，以当前时间作为起点
        mApplicationStartUpTimestamp = System.currentTimeMillis()
        mPerformanceEvent["is_code_start_up"] = "false"
    } else {
        // On the first call the baseline is the process start time: with a process start of 10000
        // and a current time of 10800, t_app_start is "800".
        mApplicationStartUpTimestamp = LoggerFactory.getProcessInfo().processStartTime
        mPerformanceEvent["is_code_start_up"] = "true"
    }
    debugLog(TAG, "onAppStart, mApplicationStartUpTimestamp = $mApplicationStartUpTimestamp")
    mPerformanceEvent["t_app_start"] =
        (System.currentTimeMillis() - mApplicationStartUpTimestamp).toString()
}


fun trackChatAppear() {
    debugLog(TAG, "onChatAppear")
    if (mPerformanceEvent.containsKey("t_chat_view_appear")) {
        // Only the first chat appearance is timed; later calls also leave the config flag below as
        // it was.
        return
    }
    mPerformanceEvent["t_chat_view_appear"] =
        (System.currentTimeMillis() - mApplicationStartUpTimestamp).toString()
    // Stores the result of enableChangeFragmentInitOrder as "true" or "false" next to the timing.
    mPerformanceEvent["t_change_fragment_init_order"] =
        AIJKConfigManager.enableChangeFragmentInitOrder().toString()
}

fun trackChatOnCreate() {
    debugLog(TAG, "onChatCreate")
    mPerformanceEvent["t_chat_view_create"] =
        (System.currentTimeMillis() - mApplicationStartUpTimestamp).toString()
}

fun trackChatOnCreated() {
    debugLog(TAG, "onChatCreated")
    mPerformanceEvent["t_chat_view_created"] =
        (System.currentTimeMillis() - mApplicationStartUpTimestamp).toString()
}

fun trackChatOnInflated() {
    debugLog(TAG, "onChatInflated")
    mPerformanceEvent["t_chat_view_inflated"] =
        (System.currentTimeMillis() - mApplicationStartUpTimestamp).toString()
}

fun trackChatViewLoaded() {
    debugLog(TAG, "onChatViewLoaded")
    mPerformanceEvent["t_chat_view_loaded"] =
        (System.currentTimeMillis() - mApplicationStartUpTimestamp).toString()
}


fun trackChatWelcomeAppear() {
    debugLog(TAG, "onChatWelcomeAppear")
    // The first welcome appearance ends the report and uploads it; repeated calls neither retime
    // nor re-upload.
    if (mPerformanceEvent.containsKey("t_chat_render_finish")) {
        return
    }
    mPerformanceEvent["t_chat_render_finish"] =
        (System.currentTimeMillis() - mApplicationStartUpTimestamp).toString()
    uploadPerformanceEvent()
}

fun trackChatWelcomeCardCreateCost(cost: Long) {
    debugLog(TAG, "trackChatWelcomeCardCreateCost")
    if (mPerformanceEvent.containsKey("t_welcome_card_create_cost")) {
        return
    }
    mPerformanceEvent["t_welcome_card_create_cost"] = cost.toString()
}

fun trackChatWelcomeFailReason(reason: String) {
    debugLog(TAG, "trackChatWelcomeFailReason")
    // The first failure reason is stored and triggers an upload of its own, so the report is sent
    // even if the welcome view never appears.
    if (mPerformanceEvent.containsKey("fail_render_cause")) {
        return
    }
    mPerformanceEvent["fail_render_cause"] = reason
    uploadPerformanceEvent()
}

/**
 * 是否有卡片成功渲染
 */
fun trackChatWelcomeHasRender(hasTopCard: Boolean) {
    debugLog(TAG, "trackChatWelcomeHasRender")
    // Despite the parameter name, this records whether a card rendered; uploadPerformanceEvent
    // defaults it to "false" if it was never set.
    if (mPerformanceEvent.containsKey("welcome_has_success_render")) {
        return
    }
    mPerformanceEvent["welcome_has_success_render"] = hasTopCard.toString()
}
/**
 * 是否请求到卡片数据
 */
fun trackChatWelcomeHasTopCard(hasTopCard: Boolean) {
    debugLog(TAG, "trackChatWelcomeHasTopCard")
    // Records whether card data arrived; unlike the render flag, it gets no default at upload.
    if (mPerformanceEvent.containsKey("welcome_has_top_card")) {
        return
    }
    mPerformanceEvent["welcome_has_top_card"] = hasTopCard.toString()
}
fun trackChatWelcomeLbsCost(cost: Long) {
    debugLog(TAG, "trackChatWelcomeLbsCost, cost = $cost")
    // First LBS cost wins, like the other cost recorders.
    if (mPerformanceEvent.containsKey("t_welcome_lbs_cost")) {
        return
    }
    mPerformanceEvent["t_welcome_lbs_cost"] = cost.toString()
}

fun trackChatWelcomeRpcCost(cost: Long) {
    debugLog(TAG, "trackChatWelcomeRpcCost")
    if (mPerformanceEvent.containsKey("t_welcome_rpc_cost")) {
        return
    }
    mPerformanceEvent["t_welcome_rpc_cost"] = cost.toString()
}

fun trackHomeCacheLoaded() {
    debugLog(TAG, "onHomeCacheLoaded")
    // Only the first appearance of home cache data is timed from the baseline.
    if (mPerformanceEvent.containsKey("t_home_cache_data_appear")) {
        return
    }
    mPerformanceEvent["t_home_cache_data_appear"] =
        (System.currentTimeMillis() - mApplicationStartUpTimestamp).toString()
}


/**
 * 采集点击日志
 *
 * @param spm spm 采集位置
 * @param extParams 扩展参数
 */
fun View.uepClickOnce(spm: String, extParams: Map<String, String> = emptyMap()) {
    // Logs one click event right away for each call, with the same biz code, empty scm and manual
    // spm as the bound views.
    TorchClickEvent(this)
        .bizCode("aijk")
        .spm(spm)
        .scm("")
        .addParams(extParams)
        .addManualSpm(true)
        .click()
}

/**
 * 采集曝光日志
 *
 * @param spm spm 采集位置
 * @param extParams 扩展参数
 */
fun View.uepExposeOnce(spm: String, extParams: Map<String, String> = emptyMap()) {
    // Starts an exposure with exposeOnce(true), set through Torch's own flag.
    TorchExposureEvent(this)
        .bizCode("aijk")
        .spm(spm)
        .scm("")
        .addParams(extParams)
        .addManualSpm(true)
        .exposeOnce(true)
        .exposureStart()
}

fun uploadPerformanceEvent() {
    debugLog(TAG, "uploadPerformanceEvent")
    // Ensures the render flag is always present in the uploaded map.
    if (!mPerformanceEvent.containsKey("welcome_has_success_render")) {
        mPerformanceEvent["welcome_has_success_render"] = "false"
    }

    // NEW sets is_first_launch to "true" and UPGRADE sets is_cover_launch to "true"; any other
    // value leaves both "false".
    val upgradeEnum = UpgradeHelper.getInstance(topContext).upgrade
    val isNewInstalled =
        upgradeEnum == UpgradeHelper.UpgradeEnum.NEW
    mPerformanceEvent["is_first_launch"] = isNewInstalled.toString()
    val isHaveOpened =
        upgradeEnum == UpgradeHelper.UpgradeEnum.UPGRADE
    mPerformanceEvent["is_cover_launch"] = isHaveOpened.toString()
    // Foreground or background state is read at upload time, not at app start.
    mPerformanceEvent["is_background"] =
            FgBgMonitor.getInstance(LauncherApplicationAgent.getInstance().applicationContext).isInBackground.toString()
    mPerformanceEvent["phone_level"] = getDeviceLevelStr()
    // The whole map, with all keys gathered so far, is sent as the ext params of one event.
    eventTrace("1007327", mPerformanceEvent)
}
