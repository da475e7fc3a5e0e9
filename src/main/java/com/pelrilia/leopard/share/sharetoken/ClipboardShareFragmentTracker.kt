/*
 * Watches Activity lifecycle and fragment resumes to decide when to run a delayed shared-link
 * check and when to start share-scene handling, handing the real work to
 * ClipboardShareLinkRecognizer. initialize registers ShareActivityCallbacks, which feeds each
 * Activity's intent to detectSchemeIntent and reopens the per-Activity trigger gate on pause;
 * release undoes the registration and clears the shared state. A resume that finds a pending
 * scheme launch clears the dialog and the scheme state and runs no checks. Otherwise a link check
 * is posted, and tryProcessLegacyShare may post scene handling once per Activity until its next
 * pause. Both Activity-keyed collections hold their keys weakly, so finished Activities drop out
 * without explicit removal.
 */
package com.pelrilia.leopard.share.sharetoken

import com.pelrilia.leopard.share.sharetoken.listeners.FragmentTrackRunnable
import com.pelrilia.leopard.share.sharetoken.listeners.LinkTrackRunnable
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.Collections
import java.util.WeakHashMap

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
object ClipboardShareFragmentTracker {

    /**
     * Internal so ShareActivityCallbacks logs under the same tag.
     */
    internal val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("ClipboardShareFragmentTracker")

    /**
     * Kept so release can unregister from the same Application it registered with.
     */
    private var application: Application? = null
    /**
     * Also serves as the initialized flag: it is non-null from initialize until release.
     */
    private var activityCallbacks: Application.ActivityLifecycleCallbacks? = null

    /**
     * Activity 去重：触发处理后立即标记 Activity，onActivityPaused 时移除。
     */
    internal val triggeredActivities = Collections.synchronizedSet(
        Collections.newSetFromMap(WeakHashMap<Activity, Boolean>())
    )

    /**
     * 每个 Activity 上次检测到的外部 scheme URI，同一 URI 不重复标记为 scheme 调起。
     */
    private val lastSchemeUris = WeakHashMap<Activity, String?>()

    /** 不应作为外部 scheme 调起处理的 scheme 列表 */
    private val ignoredSchemes = setOf("http", "https", "content", "file")

    /**
     * 初始化跟踪器。
     */
    fun initialize(app: Application) {
        // A second initialize keeps the first registration and does not add a duplicate callback,
        // even if a different Application is passed.
        if (activityCallbacks != null) {
            logger.info("LP_ClipboardShare ClipboardShareFragmentTracker already initialized, skip")
            return
        }
        logger.info("LP_ClipboardShare ClipboardShareFragmentTracker init")
        application = app

        val callbacks = ShareActivityCallbacks()
        activityCallbacks = callbacks
        app.registerActivityLifecycleCallbacks(callbacks)

        // Paired with releaseFgBgListener in release.
        ClipboardShareLinkRecognizer.registerFgBgListener2()
    }

    /**
     * 检测外部 scheme 调起事件。
     */
    internal fun detectSchemeIntent(activity: Activity, intent: Intent?) {
        // A null intent, null data or a URI without a scheme all leave currentSchemeUri null, so
        // nothing is marked.
        val data = intent?.data
        val scheme = data?.scheme
        // 只处理非 http/https/content/file 的外链 scheme
        val currentSchemeUri = if (scheme != null && scheme !in ignoredSchemes) {
            data.toString()
        } else null

        val lastUri = lastSchemeUris[activity]
        if (currentSchemeUri != null && currentSchemeUri != lastUri) {
            val contentShareReturn = isContentShareReturn(data)
            logger.info(
                "LP_ClipboardShare detectSchemeIntent: scheme invocation detected, " +
                    "activity=${activity.javaClass.simpleName}, scheme=$scheme, " +
                    "uri=$currentSchemeUri, contentShareReturn=$contentShareReturn, " +
                    "fullQuery=${data?.query}"
            )
            // 非内容分享回流才标记为 scheme 调起
            if (!contentShareReturn) {
                ClipboardShareLinkRecognizer.markSchemeInvocation()
            }
        }
        // Stored even when null, so after a non-scheme intent the same scheme URI arriving again
        // counts as new and is marked again.
        lastSchemeUris[activity] = currentSchemeUri
    }

    // ========== 公共方法 ==========

    /**
     * onFragmentResumed 回调，转发到此方法。
     */
    fun onFragmentResumed(activity: Activity?, fragmentSimpleName: String) {
        // A null Activity is ignored.
        if (activity == null) return
        // 外部协议调起：不查询剪贴板分享逻辑，直接跳过
        if (ClipboardShareLinkRecognizer.isSchemeInvocation()) {
            // The scheme flag is consumed by the first resume that sees it, from this path or the
            // Activity path, so the next resume runs the normal checks.
            ClipboardShareLinkRecognizer.clearDialog(activity)
            ClipboardShareLinkRecognizer.resetSchemeState()
            logger.info("LP_ClipboardShare onFragmentResumed skip: scheme invocation, fragment=$fragmentSimpleName")
            return
        }
        // The link check is posted unconditionally, before the legacy path applies its own gates.
        logger.info(
            "LP_ClipboardShare FragmentTracker#onFragmentResumed enter: fragment=$fragmentSimpleName, " +
                "hasGoneBackground=${ClipboardShareLinkRecognizer.hasGoneBackground}, " +
                "isFirstLaunch=${ClipboardShareLinkRecognizer.rewardFlowActive}, " +
                "account=${RewardPasswordDebugLog.describeAccountState()}"
        )

        // 延迟调度
        postDelayedCheck(activity, fragmentSimpleName, 100)

        // 兼容 Activity 级分享入口
        tryProcessLegacyShare(activity, fragmentSimpleName)
    }

    /**
     * 释放跟踪器。
     */
    fun release() {
        logger.info("LP_ClipboardShare ClipboardShareFragmentTracker release")
        // Unregisters only when both the callbacks and the Application are set.
        activityCallbacks?.let { callbacks ->
            application?.unregisterActivityLifecycleCallbacks(callbacks)
        }
        activityCallbacks = null
        application = null
        // Clearing the gate lets Activities trigger again after a later initialize.
        triggeredActivities.clear()
        lastSchemeUris.clear()
        ClipboardShareLinkRecognizer.releaseFgBgListener()
    }

    // ========== 内部方法 ==========

    /**
     * 延迟调度剪贴板链接识别。
     */
    internal fun postDelayedCheck(activity: Activity, activityClassName: String, delayMs: Long) {
        // Each call builds a new main-looper Handler, so the check runs on the main thread
        // whatever the caller. The runnable holds the Activity strongly until it runs.
        Handler(Looper.getMainLooper()).postDelayed(LinkTrackRunnable(activity, activityClassName), delayMs)
    }

    /**
     * 根据场景返回实际延迟：命中列表的 Activity 使用 250ms，其余使用传入的 base 延迟。
     */
    internal fun resolveDelay(activityClassName: String, baseDelayMs: Long): Long {
        // Example: a name listed in extendedDelayActivities gets 250 regardless of the base.
        // ShareActivityCallbacks passes base 0, so an unlisted Activity gets its check posted with
        // no delay.
        if (ClipboardShareLinkRecognizer.extendedDelayActivities.contains(activityClassName)) {
            return 250L
        }
        return baseDelayMs
    }

    /**
     * 尝试处理 Activity 级分享入口的 Token，同一 Activity 在 pause 前只触发一次。
     */
    internal fun tryProcessLegacyShare(activity: Activity, fragmentClassSimpleName: String) {
        // 需要冷启动或切后台回前台时
        if (!ClipboardShareLinkRecognizer.canShowShareLink()) {
            // canShowShareLink is checked before the gate, so a skip here leaves the Activity
            // unmarked.
            logger.info(
                "LP_ClipboardShare tryProcessLegacyShareOnResume skip: " +
                    "no cold start or foreground return, host=$fragmentClassSimpleName"
            )
            return
        }

        // 避免重复触发同一 Activity 的分享流程
        if (!triggeredActivities.add(activity)) {
            // add on the synchronized set checks and marks in one step, so only the first caller
            // after a pause gets past this point.
            logger.info(
                "LP_ClipboardShare tryProcessLegacyShareOnResume skip: " +
                    "activity already triggered, host=$fragmentClassSimpleName"
            )
            return
        }

        // Example: an empty result removes the mark again, so another host resumed in the same
        // Activity before pause can still try. A non-empty result keeps it until onActivityPaused.
        val allowedSceneCodes = ClipboardShareLinkRecognizer.getAllowedSceneCodesForFragment(fragmentClassSimpleName)
        if (allowedSceneCodes.isEmpty()) {
            // 未命中白名单直接移除标记
            triggeredActivities.remove(activity)
            logger.info(
                "LP_ClipboardShare tryProcessLegacyShareOnResume skip: " +
                    "host=$fragmentClassSimpleName not in allowList"
            )
            return
        }

        logger.info(
            "LP_ClipboardShare tryProcessLegacyShareOnResume trigger: " +
                "host=$fragmentClassSimpleName sceneCodes=$allowedSceneCodes"
        )

        // Posted on the main looper after 100 ms, with the Activity and its scene codes held by
        // the runnable until it runs.
        Handler(Looper.getMainLooper()).postDelayed(FragmentTrackRunnable(activity, allowedSceneCodes), 100L)
    }

    /**
     * 检测是否为内容分享回流（chInfo=share 或 target=myFlashApp，且 subAction=openPostDetail）。
     * 此类 intent 不标记为协议调起。
     */
    private fun isContentShareReturn(data: Uri?): Boolean {
        if (data == null) return false
        val chInfo = data.getQueryParameter("chInfo")
        val subAction = data.getQueryParameter("subAction")
        // Both patterns require subAction=openPostDetail. For example, chInfo=share with any other
        // subAction returns false, and the launch is marked.
        if (chInfo == "share" && subAction == "openPostDetail") return true
        val target = data.getQueryParameter("target")
        if (target == "myFlashApp" && subAction == "openPostDetail") return true
        return false
    }

    // ========== 延迟任务 ==========

    @JvmStatic
    fun recognizeLinkForActivity(activity: Activity, text: String) {
        // JvmStatic, so Java callers reach it as a static method. It only forwards to the
        // recognizer.
        recognizeLink(activity, text)
    }

    /**
     * JvmStatic forwarding entry for scene handling, used the same way as
     * recognizeLinkForActivity.
     */
    @JvmStatic
    fun dispatchShareScenes(activity: Activity, scenes: List<String>) {
        processShareScenes(activity, scenes)
    }

    private fun recognizeLink(activity: Activity, text: String) {
        ClipboardShareLinkRecognizer.handleRecognizedLink(activity, text)
    }

    private fun processShareScenes(activity: Activity, scenesForCode: List<String>) {
        ClipboardShareLinkRecognizer.handleShareScenes(activity, scenesForCode)
    }
}
