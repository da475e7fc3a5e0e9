/*
 * Runs the lens tab: it creates a lens container component and a knowledge bubble component with
 * its view model for each view, and hands them to global holders and a dispatcher so that other
 * code can reach them. Each open or stop goes through openLensIfNeeded or stopLensIfNeeded, which
 * also update the main chat title and the bubble. The bubble's bottom margin is computed in two
 * places, updateBubbleMargins and onApplyWindowInsets, which share bubbleBottomOffset. The
 * companion's static functions take the fragment as an argument and read its private fields, so
 * they only work between onViewCreated and onDestroyView.
 */
package com.pelrilia.leopard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.config.SubTabConfigHelper
import com.pelrilia.leopard.bottomnavi.knowledgebubble.component.KnowledgeBubbleComponent
import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleDispatcher
import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleState
import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleTabTarget
import com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi.KnowledgeBubbleViewModel
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.chat.element.lens.ChatLensContainerComponent
import com.pelrilia.leopard.chat.element.lens.ChatLensContainerControl
import com.pelrilia.leopard.chat.element.lens.ChatLensContainerControlHolder
import com.pelrilia.leopard.chat.element.lens.LensTabCloseHandler
import com.pelrilia.leopard.chat.element.lens.LensTabCloseHandlerHolder
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.LiveCallInstance
import com.pelrilia.leopard.livecall.container.LiveCallHangupReason
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ConfigHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import com.pelrilia.leopard.callbacks8.LensFragmentBuilderFunction
import com.pelrilia.leopard.callbacks8.LensFragmentComponentFunction
import com.pelrilia.leopard.callbacks8.LensFragmentCreatorFunction
import com.pelrilia.leopard.callbacks8.LensFragmentHolderSupplier
import com.pelrilia.leopard.callbacks8.LensFragmentInsetsListener
import com.pelrilia.leopard.callbacks8.LensFragmentRunnable
import com.pelrilia.leopard.callbacks8.LensFragmentSupplier
import com.pelrilia.leopard.callbacks8.LensFragmentValueSupplier

/**
 * 镜头 Tab 对应的 Fragment。
 *
 * 在 onViewCreated 注册 control 与 close handler；
 * 是否打开/关闭镜头由 onViewCreated、onResume、onHiddenChanged 及外部事件驱动，
 * 以 control.isLensOpen() 为权威状态，按权威状态执行 direct 打开/关闭。
 */
class LensFragment : AppCompatFragment(), LensTabCloseHandler {

    /**
     * Tagged logger for this fragment; every lifecycle step below logs through it.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LensFragment")
    /**
     * The Job is never cancelled itself; onDestroyView cancels only its children, so the scope
     * stays usable if the view is created again.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + Job())
    /**
     * These four fields are set in onViewCreated and set back to null in onDestroyView, so they
     * are non-null only while the view exists.
     */
    private var componentContainer: ComponentContainer? = null
    private var chatLensContainerComponent: ChatLensContainerComponent? = null
    private var knowledgeBubbleViewModel: KnowledgeBubbleViewModel? = null
    private var knowledgeBubbleComponent: KnowledgeBubbleComponent? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.biz_fragment_lens, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the view model is created, so selectedTabId is null here and "KNOWLEDGE" is
        // reported.
        reportSubtab()
        super.onViewCreated(view, savedInstanceState)
        chatLensContainerComponent = ChatLensContainerComponent()
        // The new view model is published to KnowledgeBubbleDispatcher; onDestroyView clears it
        // again with setViewModel(null).
        knowledgeBubbleViewModel = KnowledgeBubbleViewModel().also {
            KnowledgeBubbleDispatcher.setViewModel(it)
        }
        // requireNotNull cannot fail here because the view model was assigned just above.
        knowledgeBubbleComponent = KnowledgeBubbleComponent(
            requireNotNull(knowledgeBubbleViewModel)
        , fn0(LensFragmentValueSupplier(this)))
        // 组件化装配镜头容器组件
        componentContainer =
            ComponentContainer(ComponentScene.SCENE_LENS_TAB.scene, view, this).also {
                // The creator object is cast through fnRecv into a receiver function for assemble.
                it.assemble(fnRecv(LensFragmentCreatorFunction(this@LensFragment)))
            }

        // Each change of selectedTabId logs and reports the subtab again; the subscription runs in
        // scope and ends when onDestroyView cancels the scope's children.
        knowledgeBubbleViewModel?.selectSubscribe(scope, KnowledgeBubbleState::selectedTabId) {
            logger.info("selectedTabId changed to: $it")
            reportSubtab()
        }

        val bubbleContainer = view.findViewById<View>(R.id.fl_knowledge_bubble_container)
        bubbleContainer
            .setOnApplyWindowInsetsListener(LensFragmentInsetsListener(this))

        // Insets are only dispatched to attached views, so the request is made now if attached, or
        // else deferred until attach.
        if (bubbleContainer.isAttachedToWindow) {
            bubbleContainer.requestApplyInsets()
        } else {
            bubbleContainer.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself first, so insets are requested on the first
                    // attach only.
                    v.removeOnAttachStateChangeListener(this)
                    v.requestApplyInsets()
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }

        // Fragment 始终注册，内部根据 control 判断状态
        ChatLensContainerControlHolder.setControl(chatLensContainerComponent)
        LensTabCloseHandlerHolder.setHandler(this)

        // 打开：Fragment 创建完成后调用
        view.post(LensFragmentRunnable(this))
    }

    override fun onResume() {
        super.onResume()
        logger.info("onResume")
        // 再次写入 Holder，保证 control 指向当前 Fragment 的组件
        ChatLensContainerControlHolder.setControl(chatLensContainerComponent)
        // A hidden fragment does not open the lens on resume; opening then waits for
        // onHiddenChanged(false).
        if (!isHidden) {
            openLensIfNeeded("onResume")
        } else {
            logger.info("onResume skip, fragment is hidden")
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        logger.info("onHiddenChanged(hidden=$hidden)")
        if (hidden) {
            // Hiding notifies the control and resets the title and bubble, but does not go through
            // stopLensIfNeeded.
            val control = getLensControl()
            control?.lensTabHidden()
            resetTitleColor()
            hideKnowledgeBubble()
        } else {
            openLensIfNeeded("onHiddenChanged(hidden=false)")
        }
    }

    override fun onDestroyView() {
        stopLensIfNeeded("onDestroyView")
        // The global holders are cleared only while they still point at this fragment's objects,
        // so a registration made by another instance is kept.
        if (ChatLensContainerControlHolder.getControl() === chatLensContainerComponent) {
            ChatLensContainerControlHolder.setControl(null)
        }
        if (LensTabCloseHandlerHolder.getHandler() === this) {
            LensTabCloseHandlerHolder.setHandler(null)
        }
        // Cancels the selectedTabId subscription before the view model it observes is dropped.
        scope.coroutineContext.cancelChildren()
        componentContainer = null
        chatLensContainerComponent = null
        KnowledgeBubbleDispatcher.setViewModel(null)
        knowledgeBubbleViewModel = null
        knowledgeBubbleComponent = null
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        val container = chatLensContainerComponent
        // Returning true means the lens SDK consumed the back press; otherwise the lens is stopped
        // and false lets the host handle it.
        if (container != null && container.handleLensSdkBackPressed()) {
            logger.info("onBackPressed handled by Lens SDK internally")
            return true
        }
        logger.info("onBackPressed stop lens and delegate to host")
        stopLensIfNeeded("onBackPressed")
        return false
    }

    override fun closeLensTab(reason: String) {
        logger.info("closeLensTab from=$reason")
        // The lens is stopped before the host is asked to close the lens tab and restore the
        // previous tab.
        stopLensIfNeeded(from = reason)
        MainHostNavDispatcher.closeLensAndRestoreTab()
    }

    private fun openLensIfNeeded(from: String) {
        // 打开镜头前释放实时通话
        try {
            // The live call is released on every call, even when the lens is already open; a
            // failure is logged and opening continues.
            LiveCallInstance.getLiveCallApi().release(false, LiveCallHangupReason.OTHER.value)
        } catch (e: Exception) {
            logger.error("Failed to release live call session when opening lens", e)
        }

        // Without a control nothing can be opened, so the bubble is hidden and the method returns.
        val control = getLensControl() ?: run {
            logger.warn("openLensIfNeeded skip, control is null from=$from")
            hideKnowledgeBubble()
            return
        }
        // If the lens is already open, only the bubble is shown again; the lens is not reopened
        // and the title is not applied again.
        if (control.isLensOpen()) {
            showKnowledgeBubble(isKnowledgeBubbleEnabled())
            return
        }
        logger.info("openLensIfNeeded from=$from")
        control.directOpenLensForTab()
        applyLensOpenTitle()
        showKnowledgeBubble(isKnowledgeBubbleEnabled())
    }

    private fun stopLensIfNeeded(from: String) {
        // The bubble is hidden on every path; title reset and showing the host bottom navigation
        // happen only when the lens was actually open.
        val control = getLensControl() ?: run {
            hideKnowledgeBubble()
            return
        }
        if (!control.isLensOpen()) {
            hideKnowledgeBubble()
            return
        }
        logger.info("stopLensIfNeeded from=$from")
        control.directStopLensForTab()
        resetTitleColor()
        hideKnowledgeBubble()
        MainHostNavDispatcher.setHostBottomNavVisible(true)
    }

    private fun hideKnowledgeBubble() {
        knowledgeBubbleComponent?.hide()
    }

    private fun getLensControl(): ChatLensContainerControl? {
        // The control from the component context is used first, and the global holder only as a
        // fallback.
        return componentContainer?.componentContext?.findService(ChatLensContainerControl::class)
            ?: ChatLensContainerControlHolder.getControl()
    }

    private fun resetTitleColor() {
        val titleController: TitleController? =
            ServiceLoader.findService(TitleController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        titleController?.lensOpenChangeTitleColor(false)
    }

    private fun applyLensOpenTitle() {
        val titleController: TitleController? =
            ServiceLoader.findService(TitleController::class, ComponentScene.SCENE_MAIN_CHAT.scene)
        titleController?.lensOpenChangeTitleColor(true)
        // With no view model or no selected tab, "knowledge" is used to look up the tab title.
        val selectedTabId =
            knowledgeBubbleViewModel?.state?.selectedTabId
                ?: "knowledge"
        val title = KnowledgeBubbleTabTarget.from(selectedTabId).config.title
        titleController?.lensOpenChangeTabName(title)
    }

    private fun isKnowledgeBubbleEnabled(): Boolean {
        return ConfigHelper.isKnowledgeBubbleEnabled()
    }

    // 知识气泡容器的额外底部偏移，仅拍照模式时为 62dp
    private var bubbleBottomOffset = 0
    /**
     * With no bubble component, nothing is shown and the margins are not updated either.
     */
    private fun showKnowledgeBubble(enableTranslate: Boolean) {
        val service = knowledgeBubbleComponent ?: return
        if (enableTranslate) {
            // Width grows by 78dp per enabled sub-tab plus 58dp; for example, three tabs give
            // dp2px(3 * 78 + 58) = dp2px(292).
            val tabCount = SubTabConfigHelper.getEnabledTabs().size
            val widthPx =
                dp2px(tabCount * 78 + 58)
            logger.info("[NORMAL_TO_EXPAND] showWithNormalToExpand, widthPx=$widthPx, tabCount=$tabCount")
            service.showWithNormalToExpand(widthPx)
        } else {
            service.showPhotoOnly()
        }
        updateBubbleMargins(enableTranslate)
    }
    /**
     * Sets bubbleBottomOffset before computing the margin, so later calls to onApplyWindowInsets
     * use the same offset.
     */
    private fun updateBubbleMargins(enableTranslate: Boolean) {
        val root = view ?: return
        val bubbleContainer = root.findViewById<View>(R.id.fl_knowledge_bubble_container) ?: return
        val params = bubbleContainer.layoutParams as? FrameLayout.LayoutParams ?: return
        bubbleBottomOffset = if (enableTranslate) 0 else dp2px(62)
        // With no root window insets the inset counts as 0, which brings in the 22dp floor.
        val systemInset = bubbleContainer.rootWindowInsets?.systemWindowInsetBottom ?: 0
        val minimumMargin = if (systemInset > 0) 0 else dp2px(22)
        // Photo-only mode with no system inset gives 0 + dp2px(22) + dp2px(62) + dp2px(8);
        // translate mode with an inset of 48px gives 48 + 0 + 0 + dp2px(8).
        params.bottomMargin = systemInset + minimumMargin + bubbleBottomOffset + dp2px(8)
        bubbleContainer.layoutParams = params
    }
    /**
     * Only "translate" maps to "TRANSLATION"; any other id, including null, reports "KNOWLEDGE".
     */
    private fun reportSubtab() {
        val tabParams = HashMap<String, String>()
        val selectedTabId = knowledgeBubbleViewModel?.state?.selectedTabId
        tabParams["subtab"] = if (selectedTabId == "translate") {
            "TRANSLATION"
        } else {
            "KNOWLEDGE"
        }
        updateLogParams(tabParams)
    }

    companion object {
        /**
         * Only the function shape is checked by these casts; the result and receiver types are
         * unchecked, which the suppression covers.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        /**
         * Closes the lens tab through closeLensTab with "knowledgeBubbleClose" as the reason;
         * returns Unit as Any.
         */
        @JvmStatic
        fun onKnowledgeBubbleCloseClick(fragment: LensFragment): Any {
            fragment.logger.info("knowledge bubble close clicked")
            fragment.closeLensTab("knowledgeBubbleClose")
            return Unit
        }

        /**
         * Adds two components to the creator, in this order, each built from a function object
         * cast through fnRecv.
         */
        @JvmStatic
        fun assembleLensComponents(fragment: LensFragment, creator: ComponentCreator): Any {
            creator.addComponent(fnRecv(LensFragmentBuilderFunction(fragment)))
            creator.addComponent(fnRecv(LensFragmentComponentFunction(fragment)))
            return Unit
        }

        /** The instance lambdas throw if they are invoked after onDestroyView has nulled the fields. */
        @JvmStatic
        fun configureLensComponent(fragment: LensFragment, builder: ComponentBuilder): Any {
            builder.instance = fn0(LensFragmentSupplier(fragment))
            builder.parentId = R.id.fl_lens_component_container
            return Unit
        }

        /**
         * The bubble component is supplied lazily through fn0 and attached under the bubble
         * container view.
         */
        @JvmStatic
        fun configureKnowledgeBubble(fragment: LensFragment, builder: ComponentBuilder): Any {
            builder.instance = fn0(LensFragmentHolderSupplier(fragment))
            builder.parentId = R.id.fl_knowledge_bubble_container
            return Unit
        }

        /**
         * requireNotNull throws IllegalArgumentException when called before onViewCreated or after
         * onDestroyView.
         */
        @JvmStatic
        fun getChatLensContainer(fragment: LensFragment): ChatLensContainerComponent = requireNotNull(fragment.chatLensContainerComponent)

        /**
         * Has the same lifetime rule as getChatLensContainer.
         */
        @JvmStatic
        fun getKnowledgeBubbleComponent(fragment: LensFragment): KnowledgeBubbleComponent = requireNotNull(fragment.knowledgeBubbleComponent)

        /**
         * Bottom margin of the bubble container: the system bar inset (22dp more without one), the
         * bubble offset and 8dp; layoutParams is reassigned only when the margin actually changes.
         */
        @JvmStatic
        fun onApplyWindowInsets(fragment: LensFragment, bubbleContainer: View, insets: WindowInsets): WindowInsets {
            // The insets are returned unchanged, so they are never consumed here.
            val bottomInset = insets.systemWindowInsetBottom
            val minimumMargin = if (bottomInset > 0) 0 else dp2px(22)
            // If the container's layout params are not FrameLayout params, the margin is left
            // alone.
            val layoutParams = bubbleContainer.layoutParams as? FrameLayout.LayoutParams ?: return insets
            val newBottomMargin = bottomInset + minimumMargin + fragment.bubbleBottomOffset + dp2px(8)
            if (layoutParams.bottomMargin != newBottomMargin) {
                layoutParams.bottomMargin = newBottomMargin
                bubbleContainer.layoutParams = layoutParams
            }
            return insets
        }

        /**
         * Opens the lens with "onViewCreated" as the source tag, whatever the caller.
         */
        @JvmStatic
        fun openLensOnLayout(fragment: LensFragment) = fragment.openLensIfNeeded("onViewCreated")
    }
}
