/*
 * Tracks which sessions are open and reports UEP degradation while any remain. init reads the
 * switch and config, then registers a degrade callback whose answer depends only on whether
 * sessionIds is non-empty. incrementCounter adds a session when the app's blacklist, whitelist and
 * enable rules allow it, and restarts one delayed task on the main thread. decrementCounter
 * removes the session and cancels that task once none are left. If init has not run, the lists
 * stay empty and enabled stays true.
 */
package com.alibaba.xriver.android

import android.os.Handler
import android.os.Looper
import com.alibaba.ariver.kernel.common.RVProxy
import com.alibaba.ariver.kernel.common.service.RVConfigService
import com.alibaba.ariver.kernel.common.utils.JSONUtils
import com.alibaba.ariver.kernel.common.utils.RVLogger
import com.alibaba.fastjson.JSONArray
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.nebulacore.util.PerformanceConfigCenter
import com.alipay.mobile.nebulaintegration.obfuscated.DelayedRunnable
import com.alipay.mobile.uep.UEP
import com.alipay.mobile.uep.framework.UEPDegrade
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.JvmStatic

/**
 * 管理是否在会话生命周期内进行UEP降级
 * 存在会话时使用UEP降级，同时自带开关
 * 配置：ta_uep_controller_config
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-xriver_integration", ExportJarName = "api", Level = "container", Product = "容器")
object UEPController {
    /**
     * add does not check for duplicates and remove drops one occurrence, so a session added twice
     * needs two decrements.
     */
    private val sessionIds = CopyOnWriteArrayList<String>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * At most one task is pending, so each increment restarts the delay from the newest session.
     */
    private var pendingTimeoutTask: DelayedRunnable? = null

    // default timeout
    private var timeoutMillis = 4500L

    // whether to enable
    private var enabled = true
    private var whitelist = emptyList<String>()
    private var blacklist = emptyList<String>()

    @JvmStatic
    fun init() {
        // When the switch is off, no config is read and no degrade is registered; the counter
        // methods also return early.
        if (!PerformanceConfigCenter.uepControllerSwitch) {
            return
        }
        RVProxy.get(RVConfigService::class.java).getConfigJSONObject("ta_uep_controller_config")?.let { config ->
            enabled = JSONUtils.getBoolean(config, "enable", true)
            // Entries become strings so that any JSON type compares as text against appId; a
            // missing key yields an empty list.
            whitelist = JSONUtils.getJSONArray(config, "whitelist", JSONArray())?.map { it.toString() } ?: emptyList()
            blacklist = JSONUtils.getJSONArray(config, "blacklist", JSONArray())?.map { it.toString() } ?: emptyList()
            timeoutMillis = JSONUtils.getLong(config, "timeout", 4500L)
        }

        UEP.getEnvironment().registerDegrade(object : UEPDegrade {
            override fun getBiz(): String = "NEBULA"

            // 存在未结束的会话时降级
            override fun isDegrade(): Boolean {
                // For example, after two increments and one decrement the size is 1, so this still
                // returns true.
                return sessionIds.isNotEmpty()
            }

            // Fixed value, separate from timeoutMillis.
            override fun getDegradeTime(): Long = 1500L
        })
    }

    @JvmStatic
    fun incrementCounter(appId: String, sessionId: String?) {
        if (sessionId.isNullOrEmpty()) {
            RVLogger.d("UEPController", "incrementCounter: sessionId is null or empty")
            return
        }

        if (!PerformanceConfigCenter.uepControllerSwitch) {
            return
        }

        // 判断黑白名单或者开关逻辑
        val shouldBeDegrade = if (blacklist.contains(appId)) {
            false
        } else if (whitelist.contains(appId)) {
            true
        } else {
            enabled
        }
        if (!shouldBeDegrade) {
            return
        }
        sessionIds.add(sessionId)
        RVLogger.d("UEPController", "incrementCounter: ${sessionIds.size}, sessionId: $sessionId")
        pendingTimeoutTask?.let { mainHandler.removeCallbacks(it) }
        pendingTimeoutTask = DelayedRunnable(2)
        mainHandler.postDelayed(pendingTimeoutTask!!, timeoutMillis)
    }

    @JvmStatic
    fun decrementCounter(sessionId: String?) {
        if (sessionId.isNullOrEmpty()) {
            RVLogger.d("UEPController", "decrementCounter: sessionId is null or empty")
            return
        }
        if (!PerformanceConfigCenter.uepControllerSwitch) {
            return
        }
        sessionIds.remove(sessionId)
        RVLogger.d("UEPController", "decrementCounter: ${sessionIds.size}, sessionId: $sessionId")
        // Removing an unknown id leaves the list unchanged; the task is cancelled only when the
        // list ends up empty.
        if (sessionIds.isEmpty()) {
            pendingTimeoutTask?.let { mainHandler.removeCallbacks(it) }
            pendingTimeoutTask = null
        }
    }
}
