/*
 * Builds the chat background block from its layout and serves it to other components as
 * ChatBackgroundControl. onViewCreated finds the mask and the video container, sets click handlers
 * on the mask and the root, picks a hello view manager (a capsule manager when the layout has a
 * CapsuleGroupView, otherwise one over the first HomeHelloView found) and posts a task to run
 * after that. Most control calls forward to that manager, or to the lens container looked up
 * through the component context at each call, and do nothing when the target is missing.
 */
package com.pelrilia.leopard.chat.element

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callbacks7.ChatBackgroundClickListener
import com.pelrilia.leopard.callbacks7.ChatBackgroundDelayedRunnable
import com.pelrilia.leopard.callbacks7.ChatBackgroundOnClickListener
import com.pelrilia.leopard.callbacks7.ChatBackgroundRunnable
import com.pelrilia.leopard.callbacks7.ChatBackgroundTaskRunnable
import com.pelrilia.leopard.chat.element.lens.ChatLensContainerControl
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.widget.CapsuleGroupView
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.guide.HomeHelloView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass

/**
 * The main chat's background block: the mask, the background video container and the home hello view
 * (capsule group when the layout has one, else the hello view), served as [ChatBackgroundControl].
 * Lens calls go to the lens container component.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ChatBackgroundComponent : UIComponent(), ChatBackgroundControl {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ChatBackgroundComponent")
    /**
     * Null until onViewCreated, as are videoContainer and helloViewManager, so earlier calls pass
     * through the safe calls without effect.
     */
    private var maskView: View? = null
    private var videoContainer: View? = null
    private var helloViewManager: IHomeHelloViewManager? = null
    private var userClick = false
    /**
     * Starts true and turns false on the first flushDeferredVideoInit, so that call takes effect
     * once.
     */
    private var videoInitDeferred = true

    /**
     * Only ChatBackgroundControl is registered, so other components reach this block through that
     * interface, not by its class.
     */
    override fun defineServices(): Array<KClass<out ComponentService>> = arrayOf(ChatBackgroundControl::class)

    override fun layoutResource(): Int = R.layout.biz_block_chat_bg

    override fun onViewCreated(view: View) {
        maskView = view.findViewById(R.id.chat_bg_mask)
        videoContainer = view.findViewById(R.id.video_hello_container_view)
        maskView?.setOnClickListener(ChatBackgroundClickListener(this))
        view.setOnClickListener(ChatBackgroundOnClickListener(this))
        // A capsule_view that is a CapsuleGroupView selects the capsule manager; otherwise
        // findHelloView searches the tree depth-first, and a null result is passed to the manager
        // as is.
        val capsule = view.findViewById<View>(R.id.capsule_view) as? CapsuleGroupView
        helloViewManager = if (capsule != null) HomeHelloCapsuleViewV2Manager(capsule, this)
        else HomeHelloViewManager(findHelloView(view), this)
        // Posted to the root view, so it runs later from the view's message queue rather than
        // inside onViewCreated.
        view.post(ChatBackgroundTaskRunnable(this))
    }

    /** The block's HomeHelloView, wherever the layout puts it. */
    private fun findHelloView(view: View): HomeHelloView? = view as? HomeHelloView
        ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findHelloView(g.getChildAt(it)) } }

    override fun onResume() {
        helloViewManager?.onResume()
    }

    override fun onPause() {
        helloViewManager?.onPause()
    }

    override fun onDestroy() {
        // The manager is torn down before the base component's own destroy.
        helloViewManager?.onDestroy()
        super.onDestroy()
    }

    /**
     * Looked up on every call rather than kept; with no lens component registered every lens call
     * below is skipped and isLensOpen reads false.
     */
    private fun lens(): ChatLensContainerControl? = componentContext.findService(ChatLensContainerControl::class)

    /**
     * False before the view exists, since a null visibility never equals VISIBLE.
     */
    override val isBgShowing: Boolean get() = view?.visibility == View.VISIBLE
    override val isLensOpen: Boolean get() = lens()?.isLensOpen() ?: false
    override val rootView: View? get() = view

    override fun showVideo() {
        videoContainer?.visibility = View.VISIBLE
    }

    override fun stopVideo() {
        videoContainer?.visibility = View.GONE
    }

    override fun stopVideoAnimation() {
        videoContainer?.animate()?.cancel()
    }

    /** The video container waits for the first layout; later calls find it done. */
    override fun flushDeferredVideoInit() {
        // Later calls return here, so a second call does not show the container again after
        // stopVideo hid it.
        if (!videoInitDeferred) return
        videoInitDeferred = false
        logger.info("flushDeferredVideoInit")
        videoContainer?.visibility = View.VISIBLE
    }

    /**
     * startAnimation and onResumeStartHomeHelloAnimation reach the same manager call.
     */
    override fun startAnimation(isNewChat: Boolean) {
        helloViewManager?.onResumeStartHomeHelloAnimation(isNewChat)
    }

    override fun onResumeStartHomeHelloAnimation(isNewChat: Boolean) {
        helloViewManager?.onResumeStartHomeHelloAnimation(isNewChat)
    }

    override fun stopAnimation() {
        helloViewManager?.stopHomeHelloViewAnimation()
    }

    override fun innerStopAnimation() = stopAnimation()

    override fun showHomeHelloViewWithoutAnimation(show: Boolean) {
        helloViewManager?.showWithoutAnimation(show)
    }

    override fun refreshHomeHelloViewWithoutAnim() {
        helloViewManager?.refreshHomeHelloViewWithoutAnim()
    }

    override fun recommendQuery() {
        helloViewManager?.homeHelloViewRecommendQuery()
    }

    override fun setCapsuleContainerVisible(show: Boolean) {
        helloViewManager?.setVisible(show)
    }

    /** The chat stopped (a query was sent): the hello view stops and hides. */
    override fun chatStop() {
        // The animation is stopped first, then the manager's view is hidden.
        stopAnimation()
        helloViewManager?.setVisible(false)
    }

    override fun showMask() {
        maskView?.visibility = View.VISIBLE
    }

    override fun hideMask() {
        // Hiding is posted to the mask's queue, so it happens after the current event, such as the
        // mask click that called it; nothing happens when no mask was found.
        maskView?.let { it.post(ChatBackgroundRunnable(this, it)) }
    }

    /**
     * The posted step of hideMask; access$hideMaskAction exposes it to callers outside the class,
     * taking the component and the view.
     */
    internal fun hideMaskAction(view: View) {
        view.visibility = View.GONE
    }

    override fun updateUserClick(userClick: Boolean) {
        this.userClick = userClick
    }

    override fun lensAnimation(open: Boolean) {
        lens()?.lensAnimation(open)
    }

    override fun lensClose() {
        lens()?.lensClose()
    }

    override fun loginResetLens() {
        lens()?.loginResetLens()
    }

    override fun lensStart(start: Boolean) {
        lens()?.lensStart(start)
    }

    override fun directStopLens() {
        lens()?.directStopLens()
    }

    override fun inputPanelBtnClick(type: Int, params: Map<String, String>?) {
        lens()?.inputPanelBtnClick(type, params)
    }

    companion object {
        /** A tap on the mask hides it. */
        @JvmStatic
        fun initViewsMaskClickAction(component: ChatBackgroundComponent, view: View) = component.hideMask()

        /**
         * The index argument is not read.
         */
        @JvmStatic
        fun flushDeferredVideoInitAction(index: Int, component: ChatBackgroundComponent) = component.flushDeferredVideoInit()

        /** A tap on the background closes the keyboard. */
        @JvmStatic
        fun initChatBgViewAction(component: ChatBackgroundComponent, view: View) {
            // With no InputPanelControl registered the tap does nothing.
            component.componentContext.findService(InputPanelControl::class)?.hideKeyboard()
        }

        @JvmStatic
        fun `access$hideMaskAction`(component: ChatBackgroundComponent, view: View) = component.hideMaskAction(view)

        /**
         * After the first layout of the block (the chat list's view is made by then) the greeting's default text and
         * its recommended queries are asked for, and the deferred video init runs one frame later.
         */
        @JvmStatic
        fun initChatBgViewPostAction(component: ChatBackgroundComponent) {
            component.recommendQuery()
            // The second step is posted to the block's own view, so it runs after the current one;
            // a null view skips it.
            component.view?.post(ChatBackgroundDelayedRunnable(0, component))
        }
    }
}
