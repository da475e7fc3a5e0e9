/*
 * Lifecycle callbacks registered by ClipboardShareFragmentTracker.initialize. Create and start
 * pass the Activity's intent to scheme detection, resume posts an ActivityCallbackRunnable 150 ms
 * later, and pause reopens the Activity's trigger gate. dispatchActivityResumed is the
 * Activity-level resume path: it either consumes a pending scheme flag, or schedules the link
 * check and, unless a fragment already triggered for this Activity, the legacy share path.
 */
package com.pelrilia.leopard.share.sharetoken

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.share.sharetoken.listeners.ActivityCallbackRunnable

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class ShareActivityCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The tracker compares against the last URI per Activity, so the matching call in
        // onActivityStarted does not count the same intent twice.
        ClipboardShareFragmentTracker.detectSchemeIntent(activity, activity.intent)
    }

    override fun onActivityStarted(activity: Activity) {
        ClipboardShareFragmentTracker.detectSchemeIntent(activity, activity.intent)
    }

    override fun onActivityResumed(activity: Activity) {
        // The simple name is used both for logging and as the host key for delay and scene
        // lookups.
        val activityClassName = activity.javaClass.simpleName
        ClipboardShareFragmentTracker.logger.info("LP_ClipboardShare onActivityResumed xxxxxxxxxx: $activityClassName")

        // 延迟调度
        Handler(Looper.getMainLooper()).postDelayed(ActivityCallbackRunnable(activity, activityClassName), 150L)
    }

    /**
     * Runs for every Activity, including ones never triggered, and removing an absent entry
     * changes nothing.
     */
    override fun onActivityPaused(activity: Activity) {
        // 移除已触发标记，允许同一 Activity 处于新一轮 resume 内再次触发
        ClipboardShareFragmentTracker.triggeredActivities.remove(activity)
        ClipboardShareFragmentTracker.logger.info(
            "LP_ClipboardShare onActivityPaused: reset triggered gate for ${activity.javaClass.simpleName}"
        )
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    companion object {
        @JvmStatic
        fun dispatchActivityResumed(activity: Activity, activityClassName: String) {
            processActivityResumed(activity, activityClassName)
        }

        private fun processActivityResumed(activity: Activity, activityClassName: String) {
            // Mirrors the fragment path: whichever resume handler runs first consumes the scheme
            // flag.
            if (ClipboardShareLinkRecognizer.isSchemeInvocation()) {
                ClipboardShareLinkRecognizer.clearDialog(activity)
                ClipboardShareLinkRecognizer.resetSchemeState()
                ClipboardShareFragmentTracker.logger.info(
                    "LP_ClipboardShare onActivityResumed skip: scheme invocation, activity=$activityClassName"
                )
                return
            }
            // The link check is scheduled before the triggered test, so it still runs when a
            // fragment has already started scene handling for this Activity.
            ClipboardShareFragmentTracker.postDelayedCheck(
                activity, activityClassName, ClipboardShareFragmentTracker.resolveDelay(activityClassName, 0L)
            )

            // 如果 onFragmentResumed 已经触发过，跳过 legacy 路径避免重复
            if (activity in ClipboardShareFragmentTracker.triggeredActivities) {
                // The gate stays set until onActivityPaused, so every further resume of this
                // Activity before then skips the legacy path.
                ClipboardShareFragmentTracker.logger.info(
                    "LP_ClipboardShare onActivityResumed: skip legacy $activityClassName, already triggered by Fragment"
                )
                return
            }

            // Activity 级别的分享处理
            ClipboardShareFragmentTracker.tryProcessLegacyShare(activity, activityClassName)
        }
    }
}
