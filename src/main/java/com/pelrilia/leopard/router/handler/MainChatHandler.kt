/*
 * Handles the "mainChat" action by returning the user to the main chat screen and passing the
 * request's extras to an IShareBackComponent registered for the main-chat scene. dispatch runs
 * these steps in order: bring MainActivity forward if another activity is on top, switch the
 * bottom tab to "homeChat", let the component handle the extras, then try to show a promotion
 * banner. The component's boolean result decides between Success and Failure. Any exception in
 * these steps becomes a Failure.
 */
package com.pelrilia.leopard.router.handler

import android.content.Intent
import android.support.v4.app.FragmentActivity
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.MainActivity
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavUIEvent
import com.pelrilia.leopard.chat.MainFragment
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.list.service.IShareBackComponent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.router.DispatchResult
import com.pelrilia.leopard.router.SchemeParams
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class MainChatHandler : TargetHandler {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MainChatHandler")
    /**
     * The single action name this handler answers to, exposed through getActions.
     */
    private val supportedKeys = setOf("mainChat")

    override fun getActions(): Set<String> = supportedKeys

    override fun dispatch(activity: FragmentActivity, params: SchemeParams): DispatchResult {
        return try {
            bringMainActivityToFront()
            selectHomeChatTab()

            val shareBackComponent = ServiceLoader.findService(
                IShareBackComponent::class,
                ComponentScene.SCENE_MAIN_CHAT.scene
            )

            // If the component is missing, the return happens after the activity reorder and tab
            // switch have already run, and the banner step is skipped.
            if (shareBackComponent == null) {
                return DispatchResult.Failure(-1, "ShareBackComponent not found")
            }

            val result = shareBackComponent.handleMainChat(params.extras)
            // The banner is attempted whether handleMainChat returned true or false; only the
            // returned result is affected by that value.
            showPromotionBanner(activity, params)

            if (result) {
                DispatchResult.Success()
            } else {
                DispatchResult.Failure(-1, "handleMainChat returned false")
            }
        } catch (e: Exception) {
            DispatchResult.Failure(-1, "Failed to navigate to main chat", e)
        }
    }

    /**
     * 栈顶页面不是 MainActivity 且未在结束时，将 MainActivity 提到前台
     */
    private fun bringMainActivityToFront() {
        // Nothing is done when there is no top activity, when the top is already MainActivity, or
        // when the top is finishing.
        val topActivity = ActivityHelper.getTopActivity() ?: return
        if (topActivity is MainActivity) return
        if (topActivity.isFinishing) return

        logger.info("finishTopActivityIfNeeded, reorder MainActivity to front, source: ${topActivity.javaClass.simpleName}")
        val intent = Intent(topActivity, MainActivity::class.java).apply {
            // With CLEAR_TOP and SINGLE_TOP, the activities above an existing MainActivity are
            // finished and that instance gets the intent through onNewIntent instead of being
            // recreated.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        topActivity.startActivity(intent)
    }

    /**
     * 切换底部导航到首页对话 tab
     */
    private fun selectHomeChatTab() {
        // When no view model is registered, the tab switch is silently skipped.
        MainHostNavDispatcher.viewModel?.dispatchUIEvent(
            MainHostNavUIEvent.ClickTab("homeChat")
        )
    }

    /**
     * 尝试在 MainFragment 展示促销横幅，subAction 为 editFlashApp / openLiveCall 时跳过
     */
    private fun showPromotionBanner(activity: FragmentActivity,params: SchemeParams) {
        // These two subActions never show the banner.
        if (params.subAction == "editFlashApp" || params.subAction == "openLiveCall") {
            logger.info("tryShowPromotion: subAction=${params.subAction}, skip")
            return
        }
        // The fragment is looked up by tag in the activity passed to dispatch; if it is missing or
        // is not a MainFragment, the step ends without showing a banner.
        val mainFragment = activity.supportFragmentManager
            .findFragmentByTag("main_host_fragment") as? MainFragment
        if (mainFragment == null) {
            logger.info("tryShowPromotion: MainFragment not found")
            return
        }
        mainFragment.checkAndShowPromotionBanner()
        logger.info("tryShowPromotion: banner shown on MainFragment")
    }
}
