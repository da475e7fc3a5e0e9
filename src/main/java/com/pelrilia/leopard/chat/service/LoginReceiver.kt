/*
 * Reacts to account broadcasts for login success, logout, account deletion and login cancel,
 * matching each by comparing the intent action with the constants in the companion object. On
 * login success it marks any pending scheme login as dispatchable, checks the task top in guest
 * mode and closes the configured activities. It then runs a fixed priority chain that decides
 * whether a stored attribution jump URL may be opened. Logout records the current user id in
 * shared preferences before running the logout handling. The landing helpers read attribution
 * params by reflection and report a monitoring start when an attribution exists. When one exists,
 * each path of the chain ends in a final success or failure report.
 */
package com.pelrilia.leopard.chat.service

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.config.LeopardConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.loading.ThemePreferenceManager
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.attribution.AttributionService
import com.pelrilia.leopard.middleware.api.attribution.AttributionType
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer
import com.pelrilia.leopard.share.sharetoken.RewardPasswordQueryDispatcher
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.task.RunningTaskHelper
import com.pelrilia.leopard.utils.LeopardGuestUtil
import com.pelrilia.leopard.utils.LoginUtil
import com.evdetra.account.manager.SmartAssistantUserManager

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LoginReceiver : BroadcastReceiver() {
    /**
     * Looked up once per receiver instance and tagged so every log line from this class carries
     * the same tag.
     */
    private var logger: Logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("LoginReceiver")

    /**
     * The four actions are distinct strings, so one intent enters at most one branch of onReceive.
     */
    companion object {
        // Alipay自定义 action
        val LEOPARD_ALIPAY_LOGIN_SUCCESS = "com.smart.assistant.LeopardAlipaySuccess" //登录成功
        val LEOPARD_ALIPAY_LOGIN_OUT = "com.alipay.security.logout" //退出登录
        val LEOPARD_ALIPAY_ACCOUNT_DELETE = "com.smart.assistant.accountDelete" //删除账号
        val LEOPARD_ALIPAY_LOGIN_CANCEL = "com.smart.assistant.LeopardAlipayLoginCancel" //取消登录
        // Comma-separated activity names, used when the config key has no value; it is parsed the
        // same way as the config text.
        private const val DEFAULT_FINISH_WHITELIST = "AppFlashDetailActivity,ImagePreViewActivity,VideoPreViewActivity"
    }

    /**
     * 处理登录成功、退出登录、删除账号和取消登录广播
     */
    @SuppressLint("MutatingSharedPrefs")
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent makes every action check false, so nothing runs.
        if (intent?.action == LEOPARD_ALIPAY_LOGIN_SUCCESS) {
            logger.info("LEOPARD_ALIPAY_LOGIN_SUCCESS===")
            // 登录前存在 scheme 登录挂起时，标记为可分发，pending intent 保留给 BottomNaviComponent 处理
            val pending = LeopardGuestUtil.schemeLoginPending
            // The flag is read once before markSchemeLoginDispatchable runs and is passed on, so
            // the priority chain below sees the value from before the marking.
            if (pending) {
                logger.info("Login success, schemeLoginPending was true, mark dispatchable and keep pending intent for BottomNaviComponent")
                LeopardGuestUtil.markSchemeLoginDispatchable("LoginReceiver.loginSuccess")
            }
            //增加MainActivity检测判断
            clearActivitiesAboveMainActivityIfNeeded(context, "Login: ")
            // 登录成功后需要关闭的 Activity 列表。
            // 默认：详情页/预览页。
            // 可通过配置项 LP_LOGIN_FINISH_ACTIVITY_WHITELIST 覆写（逗号分隔）。
            val configWhitelist = LeopardConfigService.instance()
                .getConfig("LP_LOGIN_FINISH_ACTIVITY_WHITELIST", DEFAULT_FINISH_WHITELIST, null)!!
                .split(",")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .toSet()
            // Parsing trims each entry and drops blanks, e.g. " AActivity, ,BActivity" becomes
            // {AActivity, BActivity}; duplicates collapse because the result is a set.
            logger.info("Login finish whitelist: $configWhitelist")
            ActivityHelper.finishActivitiesByName(configWhitelist)

            // Runs after the pending scheme is marked and the activities are closed, so the
            // attribution jump is decided last.
            consumeAttributionActionIfEligible(pending, intent)

            // New user if flagged in the intent or registered as new
            val isNewUser = (intent != null && intent.getBooleanExtra("newAccountFlag", false) == true) || SmartAssistantUserManager.isNewRegisteredUser()
            // A user counts as new if the intent extra is true or the user manager reports a new
            // registration; the result is only logged here.
            logger.info("login success, isNewUser=${isNewUser}, currentTheme=${ThemePreferenceManager.getThemeMode()}")

            if (isNewUser) {
                logger.info("new user login, skip theme experiment (temporarily disabled)")
            }

            // User logged in successfully
            LoginUtil.handleUserLogin()
        }

        if (intent?.action == LEOPARD_ALIPAY_LOGIN_OUT) {
            logger.info("LEOPARD_ALIPAY_LOGIN_OUT===")
            if (context != null) {
                // The current user id may be null, in which case no match is possible and no id is
                // added.
                val alipay = AccountManagerService.getAlipayUserId()
                logger.debug("onReceive userId:$alipay")
                // 通过SP里面的id判断是否之前有登录过
                val userIds =
                    context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getStringSet("userId",
                        null)
                var isFind = false
                // A null or empty stored set leaves isFind false, so the write below runs.
                if (userIds != null && userIds.isNotEmpty() && alipay != null) {
                    for (uid in userIds) {
                        if (TextUtils.equals(alipay, uid)) {
                            isFind = true
                        }
                    }
                }
                logger.debug("find userId isFind:$isFind")
                if (!isFind) {
                    // Example: stored {"u1","u2"} and current "u3" gives {"u1","u2","u3"}; current
                    // "u1" matches and nothing is written. If the current id is null, the stored
                    // set is rewritten unchanged, or empty if none existed.
                    val finalSet = if (userIds == null && alipay != null) {
                        val set=HashSet<String>()
                        set.add(alipay)
                        set

                    }else{
                        // Copies into a new HashSet rather than changing the set returned by
                        // getStringSet, which SharedPreferences does not allow to be modified.
                        val set = HashSet<String>(context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE)
                            .getStringSet("userId", HashSet<String>()) ?: HashSet<String>())
                        if (alipay != null) {
                            set.add(alipay)
                        }
                        set
                    }
                    context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putStringSet("userId", finalSet).apply()
                }
            } else {
                logger.debug("onReceive context is null")
            }
            // User logged out
            LeopardGuestUtil.clearSchemeLoginPending("LoginReceiver", "logout")
            // Runs whether or not a context was available, after the pending scheme login is
            // cleared.
            LoginUtil.handleUserLogout()
            SquareDataManager.updateTrackVisitId()
        }

        if (intent?.action == LEOPARD_ALIPAY_ACCOUNT_DELETE) {
            logger.info("LEOPARD_ALIPAY_ACCOUNT_DELETE===")
            // Account deleted
            LeopardGuestUtil.clearSchemeLoginPending("LoginReceiver", "account_delete")
            // Stored user info is cleared before the shared logout handling runs.
            LoginUtil.clearUserAllInfo()
            LoginUtil.handleUserLogout()
        }

        if (intent?.action == LEOPARD_ALIPAY_LOGIN_CANCEL) {
            logger.info("LEOPARD_ALIPAY_LOGIN_CANCEL===")
            LeopardGuestUtil.clearSchemeLoginPending("LoginReceiver", "login_cancel")
            // Cancelling clears both attribution types but does not run the logout handling.
            AttributionService.getInstance().removeAttribution(AttributionType.ANT_FOREST)
            AttributionService.getInstance().removeAttribution(AttributionType.LOGIN_GUIDE)
        }
    }

    /**
     * In guest mode, check whether MainActivity is on top of the running task
     * and log the result
     *
     * @param context Context used to query the running tasks
     * @param logPrefix Optional prefix for log messages (e.g., "Login: ", "Logout: ")
     */
    fun clearActivitiesAboveMainActivityIfNeeded(context: Context?, logPrefix: String = "") {
        // The helper is public, so it guards against a null context itself; it returns without
        // logging anything further.
        if (context == null) {
            logger.debug("$logPrefix context is null")
            return
        }
        
        // Outside guest mode the method does nothing after the null check.
        if (AccountManagerService.isGuestMode()) {
            logger.info("$logPrefix Guest mode detected, checking if MainActivity is on top")
            
            // Check if MainActivity is on top
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Only the single top task is requested; an empty list is treated as MainActivity not
            // being on top.
            val runningTasks = activityManager.getRunningTasks(1)!!
            val isMainActivityOnTop = if (runningTasks.isNotEmpty()) {
                val topActivity = RunningTaskHelper.getTopActivity(runningTasks[0])
                // The top activity's class name is compared with MainActivity's fully qualified
                // name; a null top activity counts as not on top.
                topActivity?.className == MainActivity::class.java.name
            } else {
                false
            }
            
            logger.debug("$logPrefix MainActivity on top: $isMainActivityOnTop")
            
            if (!isMainActivityOnTop) {
                logger.info("$logPrefix MainActivity is not on top, restarting microApplication 20002117")

                val scheme = Bundle()
                scheme.putString("guest_login", "mainChat")
                scheme.putString("LoginSource", "mainChat")
                scheme.putString("guestScene", "mainChat")
            } else {
                logger.info("$logPrefix MainActivity is already on top, no need to clear activities")
            }
        }
    }

    /**
     * Checks run in a fixed order: pending reward query, pending scheme login, clipboard share,
     * then stored attribution. Each of the first three returns early after removing both
     * attribution types, and reports a final failure with its own reason only when a landing
     * attribution existed.
     */
    fun consumeAttributionActionIfEligible(
        hadSchemeLoginPending: Boolean,
        intent: Intent?
    ) {
        // Reports the start before any branch runs, so the final reports below pair with it.
        reportLandingStartIfAny()

        // Read once up front so every branch decides its failure report from the same state.
        val hasLanding = hasLandingAttribution()
        if (RewardPasswordQueryDispatcher.hasPendingQuery()) {
            logger.info("[PostLoginPriority] 红包场景命中，跳过投广归因跳转")
            if (hasLanding) {
                LoginLandingMonitor.reportFinalFailure("redWallet")
            }
            AttributionService.getInstance().removeAttribution(AttributionType.ANT_FOREST)
            AttributionService.getInstance().removeAttribution(AttributionType.LOGIN_GUIDE)
            return
        }

        if (hadSchemeLoginPending || LeopardGuestUtil.pendingSchemeIntent != null) {
            logger.info("[PostLoginPriority] 唤端scheme命中，跳过投广归因跳转")
            if (hasLanding) {
                LoginLandingMonitor.reportFinalFailure("schema")
            }
            AttributionService.getInstance().removeAttribution(AttributionType.ANT_FOREST)
            AttributionService.getInstance().removeAttribution(AttributionType.LOGIN_GUIDE)
            return
        }

        if (ClipboardShareLinkRecognizer.hasDeferredClipboard() || ClipboardShareLinkRecognizer.hasPendingShareTarget()) {
            logger.info("[PostLoginPriority] 剪贴板口令分享命中，跳过投广归因跳转")
            if (hasLanding) {
                LoginLandingMonitor.reportFinalFailure("sharePannel")
            }
            AttributionService.getInstance().removeAttribution(AttributionType.ANT_FOREST)
            AttributionService.getInstance().removeAttribution(AttributionType.LOGIN_GUIDE)
            return
        }

        // LOGIN_GUIDE is tried first; ANT_FOREST is consumed only when that yields null or an
        // empty string.
        var consumed = AttributionService.getInstance().consumeAttributionActionUrl(AttributionType.LOGIN_GUIDE)
        if (consumed.isNullOrEmpty()) {
            consumed = AttributionService.getInstance().consumeAttributionActionUrl(AttributionType.ANT_FOREST)
        }
        if (consumed.isNullOrEmpty()) {
            if (hasLanding) {
                LoginLandingMonitor.reportFinalFailure("userAction")
            }
            logger.debug("[PostLoginPriority] 无归因跳转数据")
            return
        }
        logger.info("[PostLoginPriority] 投承归因命中，执行跳转: $consumed")
        // Success is reported only after the scheme call returns normally; any Exception reports a
        // failure with the same "schema" reason and is logged instead of propagating.
        try {
            LeopardBizSchemeUtil.goLpSchemeInner(consumed)
            LoginLandingMonitor.reportFinalSuccess("schema")
        } catch (e: Exception) {
            LoginLandingMonitor.reportFinalFailure("schema")
            logger.error("[PostLoginPriority] 归因跳转失败: ${e.message}", e)
        }
    }

    /**
     * Plain holder for the monitoring fields; any of them may be null when no attribution or param
     * is present.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    data class LandingMonitorParams(
        val sceneCode: String?,
        val location: String?,
        val actionType: String?,
        val actionUrl: String?,
        val title: String?
    )

    /**
     * Uses the LOGIN_GUIDE params when readable, otherwise the ANT_FOREST params. actionUrl falls
     * back to "appActionUrl", e.g. params {"appActionUrl"="x"} gives actionUrl "x".
     */
    fun getLandingMonitorParams(): LandingMonitorParams {
        val loginAttribution = AttributionService.getInstance().getAttribution(AttributionType.LOGIN_GUIDE)
        val forestAttribution = AttributionService.getInstance().getAttribution(AttributionType.ANT_FOREST)
        val params = readAttributionParams(loginAttribution) ?: readAttributionParams(forestAttribution)
        return LandingMonitorParams(
            sceneCode = params?.get("sceneCode"),
            location = params?.get("location"),
            actionType = params?.get("actionType"),
            actionUrl = params?.get("actionUrl") ?: params?.get("appActionUrl"),
            title = params?.get("title")
        )
    }

    /**
     * True if either attribution type is stored.
     */
    fun hasLandingAttribution(): Boolean {
        return AttributionService.getInstance().getAttribution(AttributionType.LOGIN_GUIDE) != null ||
            AttributionService.getInstance().getAttribution(AttributionType.ANT_FOREST) != null
    }

    // Reads the "params" field of an attribution object via reflection
    fun readAttributionParams(info: Any?): Map<String, String>? {
        // A missing attribution yields null, which lets the caller fall back to the other type.
        if (info == null) {
            return null
        }
        return try {
            // getDeclaredField looks only at the runtime class itself, not its superclasses; a
            // missing field is caught below and yields null.
            val field = info.javaClass.getDeclaredField("params")
            field.isAccessible = true
            // The cast checks only that the value is a Map; the key and value types are not
            // checked because of generic erasure.
            field.get(info) as? Map<String, String>
        } catch (e: Throwable) {
            // Any Throwable, including a missing field or an access failure, is logged at debug
            // level and turns into null.
            logger.debug("[PostLoginPriority] read attribution params failed: ${e.message}")
            null
        }
    }

    /**
     * Skips reporting when neither attribution type is stored, so a start is never reported
     * without landing data.
     */
    fun reportLandingStartIfAny() {
        if (!hasLandingAttribution()) {
            return
        }
        val params = getLandingMonitorParams()
        LoginLandingMonitor.reportStart(
            sceneCode = params.sceneCode,
            location = params.location,
            actionType = params.actionType,
            actionUrl = params.actionUrl,
            title = params.title
        )
    }

}
