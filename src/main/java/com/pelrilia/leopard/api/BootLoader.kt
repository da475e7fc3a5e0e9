/*
 * Decides, on first start and on each restart, whether and how to bring up MainActivity, and
 * destroys the app found under LOGIN_APP_ID when it runs the start paths. onCreate sets up class
 * loaders, startup hooks and perf timers. onStart calls route, and onRestart repeats the same
 * login and guest checks with extra skip rules. Both paths expand wrapper_params into the Bundle
 * with paramsParse and report a start count. For guests they may save the scheme as a pending
 * login, then either navigate an existing MainActivity or start a new one with each Bundle string
 * copied as an Intent extra. The companion flag reStarted is shared across instances and only set
 * to true here.
 */
package com.pelrilia.leopard.api

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.app.ActivityApplication
import com.alipay.mobile.framework.service.ext.security.AuthService
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.api.launch.LeopardLauncherHelper
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.alipay.mobile.common.logging.LogCatLog
import com.pelrilia.leopard.infra.biz.scheme.util.LPSchemeUtil
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.infra.monitor.api.battery.BatterySnapshotCollector
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.util.MwLogUtil
import com.pelrilia.leopard.utils.LeopardGuestUtil
import com.pelrilia.leopard.utils.OuterLinkRouterUtil

@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    Product = "默认业务"
)
/**
 * Extends ActivityApplication, so the framework drives it through onCreate, onStart, onRestart,
 * onStop and onDestroy; only the first three do any work here.
 */
class BootLoader : ActivityApplication() {

    companion object {
        /**
         * Set by onRestart on its first pre-launched, non-scheme restart and never reset within
         * this class, so that skip rule applies at most once while it stays true.
         */
        var reStarted = false
    }

    val LOG_TAG = "LP_BootLoader"

    /**
     * Id looked up by finishLoginApp; if no app with this id is found, nothing is destroyed.
     */
    val LOGIN_APP_ID = "20000008"

    /**
     * Called from onStart before route; the user info returned by AccountManagerService is not
     * kept.
     */
    private fun initialize() {
        AccountManagerService.getUserInfoPb()
    }

    /**
     * 构造 MainActivity Intent 并把 params 透传进去。
     */
    fun buildMainActivityIntent(params: Bundle?): Intent {
        // Uses the launcher's base context. CLEAR_TOP together with SINGLE_TOP brings an existing
        // MainActivity on the stack to the top and gives it the new extras, instead of stacking a
        // second copy.
        val intent = Intent(
            LauncherApplicationAgent.getInstance().baseContext,
            MainActivity::class.java
        )
        intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Set before the params are copied, so a params key of the same name overwrites this
        // value.
        intent.putExtra("loginPageDisplayType", "noAnimation")

        copyParamsToIntent(params, intent, "buildMainActivityIntent")
        return intent
    }

    /**
     * 把 bundle 中非空的 String 值转成 Map<String,String>。
     */
    fun bundleToMap(bundle: Bundle?): Map<String, String> {
        // Returns a fresh map, empty for a null bundle. getString yields null for values that are
        // not Strings, so those are dropped along with empty ones. Example: {a:"1", b:"", c:5}
        // gives {a:"1"}.
        val map = hashMapOf<String, String>()
        if (bundle == null) {
            return map
        }
        bundle.keySet().forEach { key ->
            try {
                val value = bundle.getString(key)
                LogCatLog.i(LOG_TAG, "bundleToMap key:$key value:$value")
                if (!value.isNullOrEmpty()) {
                    map[key] = value
                }
            } catch (e: Throwable) {
                LogCatLog.e(LOG_TAG, "key:$key bundleToMap error${e.message}", e)
            }
        }

        return map
    }

    /**
     * Each key is copied as a String extra. A value that is not a String arrives as null and is
     * still put, replacing any earlier extra with that key. Null params copy nothing.
     */
    fun copyParamsToIntent(params: Bundle?, intent: Intent, logPrefix: String) {
        if (params == null) return
        params.keySet()?.forEach { key ->
            try {
                LogCatLog.i(LOG_TAG, "$logPrefix intent check key:$key value:${params.getString(key)}")
                intent.putExtra(key, params.getString(key))
            } catch (e: Throwable) {
                LogCatLog.e(LOG_TAG, "$logPrefix wrapper param get map error", e)
            }
        }
    }

    fun finishLoginApp() {
        // If found, the app is destroyed with actionType 20000002, the same value that makes
        // onRestart return at once.
        val loginApp = LauncherApplicationAgent.getInstance().microApplicationContext.findAppById(LOGIN_APP_ID)
        if (loginApp != null) {
            MwLogUtil.d(LOG_TAG, "finishLoginApp loginApp is not null")
            val destroyParams = Bundle()
            destroyParams.putString(
                "actionType",
                "20000002"
            )
            loginApp.destroy(destroyParams)
        }else{
            MwLogUtil.d(LOG_TAG, "finishLoginApp loginApp is null")
        }
    }

    /**
     * 外部/系统触发的重启信号判定：命中任一外部入口迹象即返回 true。
     */
    fun hasExternalRestartSignal(params: Bundle?): Boolean {
        // True on the first hit: a scheme flag, a non-empty wrapper_params, subAction, shareId,
        // queryText or chInfo, or startNewChat exactly "true". Example: {chInfo:"x"} gives true,
        // while {startNewChat:"TRUE"} alone gives false because the comparison is case-sensitive.
        if (params == null) return false
        return hasSchemeLaunchFlag(params) ||
                !params.getString("wrapper_params").isNullOrEmpty() ||
                !params.getString("subAction").isNullOrEmpty() ||
                !params.getString("shareId").isNullOrEmpty() ||
                !params.getString("queryText").isNullOrEmpty() ||
                !params.getString("chInfo").isNullOrEmpty() ||
                params.getString("startNewChat") == "true"
    }

    fun hasSchemeLaunchFlag(params: Bundle?): Boolean {
        if (params == null) return false
        // Either a non-empty schemeUri or a launchFlag equal to normal_scheme is enough; any other
        // launchFlag value on its own does not count.
        return !params.getString("schemeUri").isNullOrEmpty() ||
                params.getString("launchFlag") == "normal_scheme"
    }

    /**
     * 判断主应用（20002117）的顶部 Activity 是否仍存活（未 finish / destroy）。
     */
    fun isMainAppActivityAlive(): Boolean {
        val app = LauncherApplicationAgent.getInstance().microApplicationContext.findAppById("20002117")
        // Any null along the chain gives false below: no app, no context, no top activity, or an
        // object that is not an Activity.
        val topActivity = app?.microApplicationContext?.topActivity?.get() as? Activity
        LogCatLog.d(LOG_TAG, "check isMainAppActivityAlive app:$app topActivity:$topActivity")
        return when {
            topActivity == null -> {
                LogCatLog.i(LOG_TAG, "isMainAppActivityAlive topActivity is null")
                false
            }

            // A finishing or destroyed activity counts as not alive, so callers go on to start
            // MainActivity instead of skipping.
            topActivity.isDestroyed || topActivity.isFinishing -> {
                LogCatLog.i(LOG_TAG, "isMainAppActivityAlive topActivity is destroyed or finishing")
                false
            }

            else -> {
                LogCatLog.i(LOG_TAG, "isMainAppActivityAlive topActivity is not destroyed or finishing")
                true
            }
        }
    }

    fun monitorLeopardStart(params: Bundle?, startPos: String) {
        // The Bundle overload goes through bundleToMap, so values that are not Strings or are
        // empty are left out of the report.
        monitorLeopardStart(bundleToMap(params), startPos)
    }

    fun monitorLeopardStart(params: Map<String, String>, startPos: String) {
        // Copies into a new map so the caller's map is not changed; a startPos already in params
        // is overwritten. Example: {target:"mainChat"} with "onRestart" reports
        // {target:"mainChat", startPos:"onRestart"} under 4045 with count 1.
        val map = hashMapOf<String, String>()
        map.putAll(params)
        map["startPos"] = startPos
        PerfMonitorManager.commonCount("4045", 1, map)
    }

    override fun onCreate(params: Bundle?) {
        // 启动早期初始化 Bundle ClassLoader 桥接
        HotSwap.initBundleClassLoaders(
            BootLoader::class.java.classLoader,
            LauncherApplicationAgent.getInstance().applicationContext
        )

        // Cast with as, not as?, so a lookup that returns null or another type throws here and the
        // rest of onCreate does not run.
        val appStartup = LauncherApplicationAgent.getInstance().microApplicationContext.
        findServiceByInterface(AppStartup::class.java.name) as AppStartup
        appStartup.onStartup()

        // Runs before the perf monitor is set up; it reports -1 on failure and does not throw.
        reportColdStartBattery()
        // Start up perf monitor
        PerfMonitorManager.initStartUpPerfMonitor()
        // Called after initStartUpPerfMonitor. It closes leopard_app and opens leopard_page_t1
        // with back-to-back timestamps. The two calls take the timestamp and the map in different
        // argument orders.
        PerfMonitorManager.getInstance().startUpPerfMonitor.costStepEndData(
            "leopard_app",
            HashMap(),
            System.currentTimeMillis()
        )
        PerfMonitorManager.getInstance().startUpPerfMonitor.costStepStartData(
            "leopard_page_t1",
            System.currentTimeMillis(),
            HashMap()
        )
    }


    /**
     * Gates in order, each of which may return: actionType 20000002 exits. Guests with a scheme
     * that needs login get a pending login. A missing target and actionType is filled with
     * mainChat, or skipped if the main app is alive. Users not logged in and not guests start at
     * once. The first pre-launched restart may skip. Then a MainActivity in the task is navigated,
     * or one is started unless already in front.
     */
    override fun onRestart(params: Bundle?) {
        MwLogUtil.w(LOG_TAG, "===== BootLoader.onRestart() called, params=$params =====")
        // params 为 null 时用空 Bundle 继续走完整启动流程
        val safeParams: Bundle = params ?: run {
            LogCatLog.w(LOG_TAG, "onRestart params is null, use empty Bundle to continue startup")
            Bundle()
        }
        // Used only for the debug logs below; the routing further down reads the top activity
        // again.
        val topActivity = ActivityHelper.getTopActivity()
        val actionType = safeParams.getString("actionType")
        // Returns before any parsing, monitoring or start, and without calling finishLoginApp.
        if (actionType == "20000002") {
            LogCatLog.d(LOG_TAG, "onRestart skip: actionType=20000002")
            return
        }

        LogCatLog.d(LOG_TAG, "onRestart - topActivity: $topActivity")
        topActivity?.let {
            LogCatLog.d(LOG_TAG, "onRestart - topActivity class: ${it.javaClass.name}")
            LogCatLog.d(LOG_TAG, "onRestart - topActivity.isFinishing: ${it.isFinishing}")
            LogCatLog.d(LOG_TAG, "onRestart - topActivity.isDestroyed: ${it.isDestroyed}")
        }
        LogCatLog.d(LOG_TAG, "onRestart - actionType: $actionType")

        val authService = LauncherApplicationAgent.getInstance().microApplicationContext.getExtServiceByInterface(
            AuthService::class.java.name
        ) as AuthService
        val isLogin = authService.isLogin
        val accountService = AccountManagerService
        val isGuest = accountService.isGuestMode

        // Must run before the checks below. It copies the keys that LPSchemeUtil parses out of
        // wrapper_params into safeParams, so a target, subAction or schemeUri found only there is
        // seen by the later checks. The report after it therefore includes the expanded keys.
        paramsParse(safeParams)
        monitorLeopardStart(safeParams, "onRestart")

        val hasRestartSchemeUri = hasSchemeLaunchFlag(safeParams)

        // 未登录 + 访客 + scheme 启动且目标需要登录时，先拉起全屏登录并挂起 scheme
        if (!isLogin && isGuest && hasRestartSchemeUri) {
            val target = safeParams.getString("target")
            val subAction = safeParams.getString("subAction")
            // When isSchemeSkipLogin returns false, a login is opened with forceFullScreen and the
            // params are saved as pending. The flow does not return, so MainActivity is still
            // started below.
            if (!LeopardGuestUtil.isSchemeSkipLogin(target, subAction)) {
                LogCatLog.i(LOG_TAG, "onRestart: guest mode, scheme target=$target needs login, launching full-screen login")
                accountService.openHalfScreenLogin("bootLoaderRestart", mapOf("forceFullScreen" to "yes"))

                // Only a carrier for the params. Values go through getString, so values that are
                // not Strings are stored as null, and a key that throws is skipped without a log.
                val pendingIntent = Intent()
                safeParams.keySet()?.forEach { key ->
                    try {
                        pendingIntent.putExtra(key, safeParams.getString(key))
                    } catch (_: Throwable) { }
                }
                LeopardGuestUtil.beginSchemeLoginPending(
                    "BootLoader.onRestart",
                    pendingIntent
                )
                LogCatLog.i(LOG_TAG, "onRestart: schemeLoginPending set, continue to start MainActivity")
            }
        }

        // target 与 actionType 均为空：外部拉起时兜底到 mainChat；主界面仍存活时视为前台空操作
        val target = safeParams.getString("target")
        // target is read after paramsParse, but actionType was read before it. Example:
        // {shareId:"s1"} gets target=mainChat and continues. {} returns if the main app is alive,
        // and otherwise continues with target still empty.
        if (target.isNullOrEmpty() && actionType.isNullOrEmpty()) {
            if (hasExternalRestartSignal(safeParams)) {
                LogCatLog.w(
                    LOG_TAG,
                    "onRestart: target is empty for external restart, fallback to mainChat, wrapper_params=${safeParams.getString("wrapper_params")}, appId=${safeParams.getString("appId")}"
                )
                safeParams.putString("target", "mainChat")
            } else if (isMainAppActivityAlive()) {
                LogCatLog.i(
                    LOG_TAG,
                    "onRestart skip: target/actionType empty and main app activity alive, treat as foreground no-op"
                )
                return
            } else {
                LogCatLog.w(
                    LOG_TAG,
                    "onRestart continue: target/actionType empty but MainActivity not alive, must start MainActivity"
                )
            }
        }
        LogCatLog.i(LOG_TAG, "restart main activity isLogin:$isLogin isGuest:$isGuest")
        // Starts MainActivity at once with the params as they are, bypassing the reStarted rule
        // and task routing; startMainActivity also destroys the login app.
        if (!isLogin && !isGuest) {
            LogCatLog.w(
                LOG_TAG,
                "onRestart fallback: not login and not guest, still start MainActivity, hasRestartSchemeUri=$hasRestartSchemeUri"
            )
            monitorLeopardStart(
                mapOf(
                    "reason" to "restart_fallback_not_login_not_guest",
                    "isLogin" to isLogin.toString(),
                    "isGuest" to isGuest.toString(),
                    "hasSchemeUri" to hasRestartSchemeUri.toString()
                ),
                "onRestartFallback"
            )
            startMainActivity(safeParams, "restart_fallback_not_login_not_guest")
            return
        }

        // 非 Scheme 启动、由预启动拉起且尚未处理过重启
        if (!LeopardLauncherHelper.isStartFromScheme() && LeopardLauncherHelper.startedFromPre && !reStarted) {
            // Set before wrapper_params is checked, so a restart that goes on to start
            // MainActivity still uses up the one-time rule.
            reStarted = true
            LogCatLog.i(LOG_TAG, "restart first, not work:$reStarted")
            if(safeParams.containsKey("wrapper_params")){
                LogCatLog.d(LOG_TAG, "restart first, params contains:wrapper_params")
            } else {
                LogCatLog.d(LOG_TAG, "restart first and skip for params not contains:wrapper_params")
                // 仅当主界面已存活时跳过，否则继续拉起 MainActivity
                if (isMainAppActivityAlive()) {
                    return
                }
                LogCatLog.w(LOG_TAG, "restart first but main app activity not alive, continue start MainActivity")
            }
        }

        // Becomes true only when OuterLinkRouterUtil.navigate reports success. It stays false for
        // clear-task targets, startNewChat, no MainActivity in the task, or any exception, and
        // each of these leads to the explicit start below.
        var isTargetDispatched = false
        // 尝试在已有任务栈中找到 MainActivity 并直接路由
        try {
            // Targets listed by ConfigHelper.clearTaskSupportTarget do not reuse the existing
            // stack and go straight to the explicit start.
            if (ConfigHelper.clearTaskSupportTarget().contains(safeParams.getString("target"))) {
                // 配置为允许重启直接路由 不需要其他处理
            } else {
                // 尝试复用当前 App
                var topActivity = ActivityHelper.getTopActivity()
                if(topActivity == null){
                    // Falls back to this application's own topActivity property when
                    // ActivityHelper has none.
                    topActivity = this.topActivity
                    LogCatLog.w(LOG_TAG, "onRestart ActivityHelper.getTopActivity() is null, fallback to getTopActivity(): $topActivity")
                }

                LogCatLog.d(LOG_TAG, "topActivity:$topActivity")

                if (topActivity != null && !topActivity.isFinishing && !topActivity.isDestroyed) {
                    // 通过任务栈
                    val taskActivities = LauncherApplicationAgent.getTaskActivities(topActivity.taskId)
                    if (taskActivities != null) {
                        LogCatLog.d(LOG_TAG, "topActivity:$topActivity taskActivities:${taskActivities.size}")
                        for (topActivity in taskActivities) {
                            if (topActivity == null) {
                                LogCatLog.i(LOG_TAG, "onRestart activity is null")
                                continue
                            }

                            LogCatLog.i(LOG_TAG, "activity:${topActivity.javaClass.name}")
                            if (topActivity.javaClass.name == MainActivity::class.java.name) {
                                LogCatLog.i(LOG_TAG, "onRestart activity is main activity")
                                val runMainFromLaunchApp = Intent()
                                safeParams.keySet()?.forEach { key ->
                                    try {
                                        LogCatLog.i(LOG_TAG, "onRestart intent check key:$key value:${safeParams.getString(key)}")
                                        runMainFromLaunchApp.putExtra(
                                            key,
                                            safeParams.getString(key)
                                        )
                                    } catch (e: Throwable) {
                                        LogCatLog.e(LOG_TAG, "onRestart wrapper param get map error", e)
                                    }
                                }
                                // 新会话时不直接跳转；否则跳转 不需要重启容器
                                if (safeParams.getString("startNewChat") != "true") {
                                    // With startNewChat "true" nothing is navigated, so
                                    // isTargetDispatched stays false and the start below is
                                    // forced, since isStartNewChat also overrides the foreground
                                    // skip.
                                    isTargetDispatched = OuterLinkRouterUtil.navigate(
                                        topActivity,
                                        runMainFromLaunchApp
                                    )
                                }

                                break
                            }
                        }
                    }else{
                        LogCatLog.d(LOG_TAG, "onRestart topActivity:$topActivity taskActivities:null")
                    }
                } else {
                    LogCatLog.i(LOG_TAG, "activity is not main activity")
                }
            }
        } catch (e: Throwable) {
            // Any exception in routing is logged and leaves isTargetDispatched false, so the
            // explicit start still runs.
            LogCatLog.e(LOG_TAG, "onRestart route error", e)
        }

        // 未成功路由时，除非 MainActivity 已在前台且无需新会话/清栈目标，否则显式拉起 MainActivity
        if (!isTargetDispatched) {
            val topActivityV2 = ActivityHelper.getTopActivity()
            val isMainForegroundVisible = (topActivityV2 is MainActivity) &&
                    !topActivityV2.isFinishing && !topActivityV2.isDestroyed
            val isStartNewChat = safeParams.getString("startNewChat") == "true"
            val target = safeParams.getString("target")
            val isExplicitMainChatTarget = target != null && ConfigHelper.clearTaskSupportTarget().contains(target)

            // Skips only when all three hold: MainActivity is on top and alive, no new chat is
            // asked for, and the target is not a clear-task target. Example: MainActivity in front
            // with a listed target still starts; with no target it skips.
            if (isMainForegroundVisible && !isStartNewChat && !isExplicitMainChatTarget) {
                LogCatLog.i(LOG_TAG, "onRestart skip start MainActivity: already foreground (avoid duplicate onResume)")
            } else {
                // Same Intent as buildMainActivityIntent, built here with its own log prefix;
                // finishLoginApp is called once after this block rather than through
                // startMainActivity.
                val intent = Intent(
                    LauncherApplicationAgent.getInstance().baseContext,
                    MainActivity::class.java
                )
                intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("loginPageDisplayType", "noAnimation")
                safeParams.keySet()?.forEach { key ->
                    try {
                        LogCatLog.i(LOG_TAG, "onRestart intent check key:$key value:${safeParams.getString(key)}")
                        intent.putExtra(
                            key,
                            safeParams.getString(key)
                        )
                    } catch (e: Throwable) {
                        LogCatLog.e(LOG_TAG, "onRestart wrapper param get map error", e)
                    }
                }
                // Started through the micro-application context with this app as the owner.
                getMicroApplicationContext().startActivity(this, intent)
                LogCatLog.i(LOG_TAG, "exec start main activity ")
            }
        }


        // Reached after a navigation, a foreground skip or a start; the early returns above skip
        // it.
        finishLoginApp()
    }

    /**
     * Unlike onRestart, there is no actionType filter, no reStarted rule and no empty-target
     * fallback on this path.
     */
    override fun onStart() {
        MwLogUtil.w(LOG_TAG, "===== BootLoader.onStart() called =====")
        initialize()
        route()
    }

    /**
     * Changes the given Bundle in place. Each pair parsed from wrapper_params is written back as a
     * top-level String, overwriting any key of the same name, and a parsed null stays null. Other
     * keys are only logged.
     */
    fun paramsParse(params: Bundle?) {
        if (params == null) return

        params.keySet()?.forEach { key ->
            LogCatLog.i(LOG_TAG, "paramsParse key:$key value:${params.getString(key)}")

            if(key == "wrapper_params"){
                try {
                    val value = params.getString(key)
                    val paramsMap: Map<String, String?> = LPSchemeUtil.getQueryMapByQueryString(value)
                    paramsMap.keys.forEach { key2 ->
                        try {
                            LogCatLog.i(LOG_TAG, "paramsParse v2 key:$key2 value:${paramsMap[key2]}")
                            params.putString(key2, paramsMap[key2])
                        } catch (e: Throwable) {
                            LogCatLog.e(LOG_TAG, "parse wrapper param get map error", e)
                        }
                    }
                } catch (e: Throwable) {
                    LogCatLog.e(LOG_TAG, "parse wrapper param error", e)
                }
            }
        }
    }

    fun reportColdStartBattery() {
        // Reads the capacity by reflection through an INSTANCE field and a currentCapacity method.
        // A missing member, a failing call or a result that is not an Int all give -1. The 4162
        // count is sent either way, for example 87 as "87" and a failure as "-1".
        val battery = try {
            val snapshotClass = BatterySnapshotCollector::class.java
            val instanceField = snapshotClass.getField("INSTANCE")
            val collector = instanceField.get(null)
            val currentCapacityMethod = snapshotClass.getMethod("currentCapacity")
            (currentCapacityMethod.invoke(collector) as? Int) ?: -1
        } catch (e: Throwable) {
            LogCatLog.e(LOG_TAG, "reportColdStartBattery get battery failed", e)
            -1
        }
        PerfMonitorManager.commonCount(
            "4162",
            1,
            hashMapOf(
                "bizStep" to "coldStart",
                "battery" to battery.toString()
            )
        )
    }
    /**
     * Uses the inherited params, which may be null. In that case paramsParse does nothing,
     * hasSchemeLaunchFlag returns false, and the report holds only startPos.
     */
    fun route() {
        val authService = LauncherApplicationAgent.getInstance().microApplicationContext.getExtServiceByInterface(
            AuthService::class.java.name
        ) as AuthService
        val isLogin = authService.isLogin
        val accountService = AccountManagerService
        val isGuest = accountService.isGuestMode
        LogCatLog.i(LOG_TAG, "start main activity isLogin:${isLogin} isGuest:${isGuest}")

        paramsParse(params)
        monitorLeopardStart(params, "onStart")

        val hasSchemeUri = hasSchemeLaunchFlag(params)

        // 访客态从 scheme 启动命中需登录的 target 时：
        // 设置 schemeLoginPending 并发起全屏登录，随后继续拉起 MainActivity（不 return）。
        if (!isLogin && isGuest && hasSchemeUri) {
            val schemeTarget = params?.getString("target")
            val schemeSubAction = params?.getString("subAction")
            if (!LeopardGuestUtil.isSchemeSkipLogin(schemeTarget, schemeSubAction)) {
                LogCatLog.i(
                    LOG_TAG,
                    "route: guest mode, scheme target=$schemeTarget needs login, launching full-screen login"
                )
                accountService.openHalfScreenLogin("bootLoaderRoute", mapOf("forceFullScreen" to "yes"))

                val pendingIntent = Intent()
                params?.keySet()?.forEach { key ->
                    try {
                        pendingIntent.putExtra(key, params.getString(key))
                    } catch (_: Throwable) { }
                }
                LeopardGuestUtil.beginSchemeLoginPending(
                    "BootLoader.route",
                    pendingIntent
                )
                LogCatLog.i(LOG_TAG, "route: schemeLoginPending set, continue to start MainActivity")
            }
        }

        // 未登录且非访客时也放行进入主界面，避免启动后空白
        if (!isLogin && !isGuest) {
            LogCatLog.w(
                LOG_TAG,
                "route fallback: not login and not guest, still start MainActivity to avoid blank boot, hasSchemeUri=$hasSchemeUri"
            )
            monitorLeopardStart(
                mapOf(
                    "reason" to "fallback_not_login_not_guest",
                    "isLogin" to isLogin.toString(),
                    "isGuest" to isGuest.toString(),
                    "hasSchemeUri" to hasSchemeUri.toString()
                ),
                "onStartFallback"
            )
            startMainActivity(params, "fallback_not_login_not_guest")
            return
        }

        // MainActivity 已在前台时直接分发 scheme，不再重新拉起；否则拉起主界面
        val topActivity = ActivityHelper.getTopActivity()
        // Only checks the activity on top, unlike onRestart, which searches the whole task.
        // navigate's result is not used, and this path returns without starting MainActivity or
        // calling finishLoginApp.
        if (topActivity is MainActivity && !topActivity.isFinishing && !topActivity.isDestroyed) {
            LogCatLog.i(LOG_TAG, "route: MainActivity already foreground, dispatch scheme directly")
            val runMainFromLaunchApp = Intent()
            copyParamsToIntent(params, runMainFromLaunchApp, "routeTopMainActivity")
            OuterLinkRouterUtil.navigate(topActivity, runMainFromLaunchApp)
            return
        }

        startMainActivity(params, "route_login_or_guest")
    }

    /**
     * 统一入口：把 params 透传给 MainActivity Intent，通过 mpaas 容器启动，随后结束登录应用。
     */
    fun startMainActivity(params: Bundle?, reason: String) {
        // Shared by both fallbacks and the normal route path; onRestart's final start builds its
        // own intent and calls finishLoginApp itself.
        val intent = buildMainActivityIntent(params)
        getMicroApplicationContext().startActivity(this, intent)
        LogCatLog.i(LOG_TAG, "exec start main activity, reason=$reason")
        finishLoginApp()
    }

    override fun getEntryClassName(): String? {
        return null
    }

    /**
     * Does nothing, so the companion reStarted flag keeps its value after this app is destroyed.
     */
    override fun onDestroy(params: Bundle?) {
    }

    override fun onStop() {
    }

}
