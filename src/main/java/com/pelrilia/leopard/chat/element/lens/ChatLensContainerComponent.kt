/*
 * A UI component that hosts the chat lens screen and passes its lens control calls and lifecycle
 * callbacks through to a LensManager built from its root view. onViewCreated creates the manager,
 * connects the input panel's video button to it, and registers this component as the input
 * service's lens callback. onDestroy reverses these steps. Back presses are consumed while the
 * input animation reported by LensAnimationFinishEvent is still running. Until the manager exists,
 * every forwarded call does nothing because each one goes through a null-safe call.
 */
package com.pelrilia.leopard.chat.element.lens

import com.pelrilia.leopard.callbacks9.ChatLensToggleFunction

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.api.ILeopardInputService
import com.pelrilia.leopard.api.callback.LeopardLensCallback
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.candyjar.ContextMenuManager
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.LensAnimationFinishEvent
import com.pelrilia.leopard.chat.input.listener.IivVideoClickListener
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnBackPressedExtension
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.framwork.ComponentEvent
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ChatLensContainerComponent :  UIComponent(), ChatLensContainerControl,
    OnConfigurationChangedExtension, EventSubscriber, OnWindowFocusChangedListener, OnBackPressedExtension, LeopardLensCallback {

    /**
     * The companion's lensStateChanged also logs through this logger, using the container instance
     * passed to it.
     */
    private var logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("ChatLensContainerComponent")

    /**
     * Holds the live id last bound to the SPM page by refreshCamPageLiveId, so that a repeated id
     * can be detected. It stays null until the first refresh.
     */
    private var lastBoundLiveId: String? = null

    /**
     * Starts as true so back presses pass through before any LensAnimationFinishEvent arrives.
     * Only onPostEvent changes it.
     */
    private var isInputAnimationFinish = true

    /**
     * Registers this component as ChatLensContainerControl, so that other components can look it
     * up through the component context.
     */
    override fun defineServices(): Array<KClass<out ComponentService>> = arrayOf(ChatLensContainerControl::class)

    /**
     * Set only in initLensManager. Query methods fall back to false while it is null.
     */
    private var lensManager: LensManager? = null

    /**
     * Looks first in this component's context and then in the global service registered for the
     * main chat scene. Returns null if neither has one.
     */
    fun chatBackgroundControl() : ChatBackgroundControl? {
        return componentContext.findService(ChatBackgroundControl::class) ?:
        ServiceLoader.findService(ChatBackgroundControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
    }

    override fun directOpenLens() {
        logger.info("directOpenLens")
        lensManager?.directOpenLens()
    }

    /**
     * Refreshes the live id before opening, so the page binding carries it while the lens is shown
     * for the tab.
     */
    override fun directOpenLensForTab() {
        logger.info("directOpenLensForTab")
        refreshCamPageLiveId()
        lensManager?.directOpenLensForTab()
    }

    override fun directStopLens() {
        logger.info("directStopLens")
        lensManager?.directStopLens()
    }

    override fun directStopLensForTab() {
        logger.info("directStopLensForTab")
        lensManager?.directStopLensForTab()
    }

    /**
     * Returns true while the input animation runs, which consumes the press without asking the
     * lens. Otherwise it returns the manager's answer, or false when there is no manager.
     */
    fun handleLensSdkBackPressed(): Boolean {
        if (!isInputAnimationFinish) {
            logger.info("handleLensSdkBackPressed blocked: input anim not finish")
            return true
        }
        val handled = lensManager?.handleLensSdkBackPressed() ?: false
        logger.info("handleLensSdkBackPressed handled=$handled")
        return handled
    }

    override fun hideLensCameraView() {
        logger.info("hideLensCameraView")
        lensManager?.hideLensCameraView()
    }

    /**
     * The cast requires componentContext.context to be an Activity and throws ClassCastException
     * otherwise. The toggle passed to LensManager is built around this component.
     */
    fun initLensManager(rootView: View) {
        val context =  componentContext.context as Activity
        @Suppress("UNCHECKED_CAST")
        val lensToggle = ChatLensToggleFunction(this) as (Boolean) -> Unit
        lensManager = LensManager(componentContext, context, rootView, lensToggle)
        logger.info("ChatLensContainerComponent initLensManager completed")
    }

    /**
     * If no InputPanelControl can be found, no listener is set and video button clicks never reach
     * the lens.
     */
    fun initVideoButtonClickListener() {
        inputPanelControl()?.setIvVideoClickListener(object : IivVideoClickListener {
            override fun onIvVideoClicked(
                enableHalfDuplexMode1130: Boolean,
                enableHalfDuplexMode1130RememberAmaState: Boolean,
                enableLiveAutoAma: Boolean,
                enableTranslate: Boolean,
                enableImagination: Boolean
            ) {
                // The five flags are passed to the manager unchanged and in the same order, after
                // ContextMenuManager.finish() has run.
                ContextMenuManager.finish()
                lensManager?.onVideoButtonClicked(
                    enableHalfDuplexMode1130,
                    enableHalfDuplexMode1130RememberAmaState,
                    enableLiveAutoAma,
                    enableTranslate,
                    enableImagination
                )
            }
        })
    }

    override fun inputPanelBtnClick(type: Int, params: Map<String, String>?) {
        logger.info("inputPanelBtnClick type=$type")
        lensManager?.inputPanelBtnClick(type, params)
    }

    /**
     * Uses the same context-first, then main-chat-scene lookup as chatBackgroundControl.
     */
    fun inputPanelControl(): InputPanelControl? {
        return componentContext.findService(InputPanelControl::class) ?:
        ServiceLoader.findService(InputPanelControl::class, ComponentScene.SCENE_MAIN_CHAT.scene)
    }

    override fun isLensOpen(): Boolean {
        return lensManager?.isLensOpen ?: false
    }

    override fun layoutResource(): Int {
        return R.layout.biz_block_chat_lens_container
    }

    /**
     * Opening records a user click on the chat background, and closing refreshes the home hello
     * view without animation. Both happen before the manager runs its own animation.
     */
    override fun lensAnimation(open : Boolean) {
        logger.info("lensAnimation open=$open")
        if (open) {
            chatBackgroundControl()?.updateUserClick(true)
        } else {
            chatBackgroundControl()?.refreshHomeHelloViewWithoutAnim()
        }
        lensManager?.lensAnimation(open)
    }

    override fun lensClose() {
        logger.info("lensClose")
        lensManager?.lensClose()
    }

    override fun lensStart(start: Boolean) {
        logger.info("lensStart start=$start")
        lensManager?.lensStart(start)
    }

    override fun lensTabHidden() {
        logger.info("lensTabHidden")
        lensManager?.lensTabHidden()
    }

    override fun loginResetLens() {
        logger.info("loginResetLens")
        lensManager?.loginResetLens()
    }

    /**
     * Checks run in this order: a running input animation consumes the press; a started circle
     * animator returns false so the press is not intercepted; otherwise the manager decides.
     */
    override fun onBackPressed(): Boolean {
        if (!isInputAnimationFinish) {
            logger.info("onBackPressed blocked: input anim not finish")
            return true
        }
        if (lensManager?.isCircleAnimatorStart == true) {
            logger.info("onBackPressed circle anim start, not intercept")
            return false
        }
        val handled = lensManager?.onBackPressed() ?: false
        logger.info("onBackPressed handled=$handled")
        return handled
    }

    /**
     * Configuration changes are accepted but nothing is done with them.
     */
    override fun onConfigurationChanged(configuration: Configuration) {

    }

    /**
     * Unbinds the SPM page with empty params and destroys the manager. It clears the input
     * service's lens callback only when it is this same instance (identity check), so a callback
     * registered by another component is left in place.
     */
    override fun onDestroy() {
        super.onDestroy()
        logger.info("chatLensContainer onDestroy")
        view?.let { rootView ->
            LPSpmUtil.unBindPage(rootView, "a5053.b128181", HashMap())
        }
        lensManager?.onDestroy()
        val inputService = com.alipay.mobile.framework.component.ComponentService.get(ILeopardInputService::class.java)
        if (inputService?.lensCallback === this) {
            inputService.setLensCallback(null)
        }
    }

    override fun onPause() {
        super.onPause()
        logger.info("chatLensContainer onPause isLensOpen=${lensManager?.isLensOpen}")
        lensManager?.onPause()
    }

    /**
     * Only LensAnimationFinishEvent is handled. Each event overwrites the flag, so a false value
     * keeps blocking back presses until a later event reports true.
     */
    override fun onPostEvent(event: ComponentEvent) {
        if (event is LensAnimationFinishEvent) {
            isInputAnimationFinish = event.isFinish
            logger.info("onPostEvent isInputAnimationFinish=$isInputAnimationFinish")
        }
    }

    /**
     * Does work only when the lens is open. After resuming the lens, it waits 50 ms in
     * componentScope and then stops the input panel's no-stream voice view.
     */
    override fun onResume() {
        super.onResume()
        logger.info("chatLensContainer resume isLensOpen=${lensManager?.isLensOpen}")
        if (lensManager?.isLensOpen == true) {
            logger.info("onResume lens open, resume lens")
            lensManager?.lensResume()
            componentScope.launch {
                delay(50)
                inputPanelControl()?.stopNoStreamVoiceView()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        logger.info("chatLensContainer onStop isLensOpen=${lensManager?.isLensOpen}")
        lensManager?.onStop()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        logger.info("onViewCreated")
        initLensManager(view)
        initVideoButtonClickListener()
        // The lens screen reports its events to its host through the input service.
        com.alipay.mobile.framework.component.ComponentService.get(ILeopardInputService::class.java)?.setLensCallback(this)
    }

    /**
     * The lens screen's events: closing it ends the lens tab, a haptic is played on the lens view at
     * its level, the lens keyboard hides the tab bar while it is up; other events are only logged.
     */
    override fun notifyLensEvent(id: Int, params: Map<String, Any>?) {
        logger.info("notifyLensEvent id=$id params=$params")
        when (id) {
            LeopardLensCallback.ACTION_CLOSE_EYE -> LensTabCloseHandlerHolder.getHandler()?.closeLensTab("lensCloseEye")
            LeopardLensCallback.ACTION_HAPTIC_FEEDBACK -> {
                // A missing or non-String level ends the handler with no feedback. The level loses
                // its "CONST_HAPTIC_LEVEL_" prefix before UIFeedback.valueOf, so
                // "CONST_HAPTIC_LEVEL_X" looks up X. A name with no matching constant makes
                // valueOf throw IllegalArgumentException. A missing or non-View view skips the
                // feedback.
                val level = params?.get(LeopardLensCallback.PARAM_HAPTIC_LEVEL) as? String ?: return
                (params[LeopardLensCallback.PARAM_HAPTIC_VIEW] as? View)
                    ?.performUIFeedback(UIFeedback.valueOf(level.removePrefix("CONST_HAPTIC_LEVEL_")))
            }
            // The host's bottom navigation stays hidden until ACTION_KEYBOARD_CLOSE shows it
            // again.
            LeopardLensCallback.ACTION_KEYBOARD_OPEN -> MainHostNavDispatcher.setHostBottomNavVisible(false)
            LeopardLensCallback.ACTION_KEYBOARD_CLOSE -> MainHostNavDispatcher.setHostBottomNavVisible(true)
        }
    }

    /**
     * Window focus changes are accepted but not acted on.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {

    }

    // Keeps the current live id unless it is missing or already bound, in which case a new one is generated,
    // then rebinds the SPM page with it.
    fun refreshCamPageLiveId() {
        // Returns without changing anything when the view is gone or the input service is
        // unavailable.
        val c = view ?: return
        val bridge = com.alipay.mobile.framework.component.ComponentService
            .get(ILeopardInputService::class.java) ?: return
        val params = bridge.getVideoParams()
        val liveId = params?.get("live_id")
            // For example, with lastBoundLiveId null and the service holding "abc", the else
            // branch binds "abc". A second call that still finds "abc" matches the last bound id,
            // so a new millisecond-timestamp id is written back to the service and bound instead.
            if (liveId == null || liveId == lastBoundLiveId) {
                val newId = System.currentTimeMillis().toString()
                bridge.putVideoParams(mapOf("live_id" to newId))
                lastBoundLiveId = newId
                val liveIdParams = hashMapOf("live_id" to newId)
                // The page is unbound and then bound again with the same params, which replaces
                // the earlier binding with one carrying the new id.
                LPSpmUtil.unBindPage(c, "a5053.b128181", liveIdParams)
                LPSpmUtil.bindPage(c, "a5053.b128181", liveIdParams)
            } else {
                // The id is recorded even though it came from the service, so a later call that
                // finds it unchanged will generate a new one.
                lastBoundLiveId = liveId
                val liveIdParams = hashMapOf("live_id" to liveId)
                LPSpmUtil.unBindPage(c, "a5053.b128181", liveIdParams)
                LPSpmUtil.bindPage(c, "a5053.b128181", liveIdParams)
            }
    }

    override fun showLensCameraView() {
        logger.info("showLensCameraView")
        lensManager?.showLensCameraView()
    }

    companion object {
        @JvmStatic
        fun lensStateChanged(container: ChatLensContainerComponent, isOpen: Boolean): Any {
            container.logger.info("lens state changed: $isOpen")
            return Unit
        }
    }
}
