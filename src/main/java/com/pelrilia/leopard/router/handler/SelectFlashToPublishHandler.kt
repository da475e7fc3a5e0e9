/*
 * Handles the "selectFlashToPublish" action, with no config gate. It first brings MainActivity
 * back to the front, unless the top activity is MainActivity, is finishing, or has an H5 container
 * class name. It then switches the main host to the "homeChat" tab. Only after that does it
 * navigate to the "selectMyCreative" route with params from SelectFlashToPublishFunction. All
 * three steps share one try, so an exception in any of them returns Failure and skips the steps
 * after it.
 */
package com.pelrilia.leopard.router.handler

import android.app.Activity
import android.content.Intent
import android.support.v4.app.FragmentActivity
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavUIEvent
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.router.DispatchResult
import com.pelrilia.leopard.router.SchemeParams
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.collection.SelectFlashToPublishFunction

/**
 * selectFlashToPublish 路由处理器
 *
 * 直接走 Router 跳转到 selectMyCreative 路由。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SelectFlashToPublishHandler : TargetHandler {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SelectFlashToPublishHandler")

    private val supportedActions: Set<String> = setOf("selectFlashToPublish")

    override fun getActions(): Set<String> = supportedActions

    override fun dispatch(activity: FragmentActivity, params: SchemeParams): DispatchResult {
        logger.info("selectFlashToPublish: navigate to selectMyCreative")

        return try {
            // 跳转前：唤起 MainActivity、切首页
            finishTopActivityIfNeeded()
            selectHomeChatTab()

            // This passes the activity itself, where the other handlers pass baseContext.
            ServiceLoader.findGlobalService(Router::class)
                .from(activity)
                .path("selectMyCreative")
                .params(fn1(SelectFlashToPublishFunction(params)))
                .navigation()
            DispatchResult.Success()
        } catch (e: Exception) {
            DispatchResult.Failure(-1, "Failed to navigate to selectMyCreative", e)
        }
    }

    /**
     * 检查栈顶 Activity，如果不是 MainActivity 且未在 finish，则把 MainActivity 拉回栈顶。
     *
     * H5 容器 Activity 跳过不处理。
     */
    private fun finishTopActivityIfNeeded() {
        // If there is no top activity, nothing is reordered and dispatch continues to the tab
        // switch.
        val topActivity = ActivityHelper.getTopActivity() ?: return
        if (topActivity is MainActivity) {
            return
        }
        // An activity that is already finishing is left alone, so no intent is started from it.
        if (topActivity.isFinishing) {
            return
        }
        // H5 容器 Activity：跳过
        if (isH5Activity(topActivity)) {
            logger.info("finishTopActivityIfNeeded, skip reorder for H5 activity: ${topActivity.javaClass.simpleName}")
            return
        }
        logger.info("finishTopActivityIfNeeded, reorder MainActivity to front, source: ${topActivity.javaClass.simpleName}")
        // CLEAR_TOP | SINGLE_TOP：清掉栈内 MainActivity 之上的 Activity，复用已有的 MainActivity 实例
        val intent = Intent(topActivity, MainActivity::class.java).apply {
            // With these flags, activities above an existing MainActivity in the task are cleared
            // and that instance is reused. If the task has no MainActivity, a new one is started.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        topActivity.startActivity(intent)
    }

    /**
     * 判断 Activity 是否为 H5 容器（按类名包含 nebula / h5container / river 判断）。
     */
    fun isH5Activity(activity: Activity): Boolean {
        // The fully qualified name is tested, so package segments count as well. The match ignores
        // case and is by substring, so a class named DriverActivity also matches "river".
        val className = activity.javaClass.name
        return className.contains("nebula", ignoreCase = true) ||
                className.contains("h5container", ignoreCase = true) ||
                className.contains("river", ignoreCase = true)
    }

    /**
     * 把 MainHostNavViewModel 切到首页 Tab（homeChat）。
     */
    fun selectHomeChatTab() {
        // If no ViewModel is registered, the tab switch is skipped silently and navigation still
        // proceeds.
        val viewModel = MainHostNavDispatcher.getViewModel() ?: return
        // The switch is sent as the same ClickTab event that a tab tap produces.
        viewModel.dispatchUIEvent(MainHostNavUIEvent.ClickTab("homeChat"))
    }

    companion object {
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        /** fromSource is set after the base params, so this fixed value always wins over any fromSource passed in. */
        @JvmStatic
        fun dispatchSelectFlashToPublish(params: SchemeParams, routeParams: MutableMap<String, String>): Any {
            // Base start params are copied first, so the fixed fromSource written next overrides
            // theirs.
            routeParams.putAll(params.getBaseStartParams())
            routeParams["fromSource"] = "scheme"
            return Unit
        }
    }
}
