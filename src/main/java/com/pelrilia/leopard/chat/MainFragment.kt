/*
 * Builds the main chat screen from blocks and switches the host's bottom-tab content over it.
 * onViewCreated assembles the chat blocks into one ComponentContainer through callbacks3 objects
 * that lead back into the companion's static builders, and each builder points a block at a layout
 * slot. The public keyboard fields are shared with the keyboard and focus listeners: insets supply
 * navigationBarHeight, a posted task records viewOriginY, and the panel offsets are computed from
 * both. Tab fragments live in fl_tab_content, tagged with their tabId, and drawer lists are
 * assembled on demand, each in its own container; onDestroyView releases all of it.
 */
package com.pelrilia.leopard.chat

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.appwall.list.CreateAppGuideComponent
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher
import com.pelrilia.leopard.bottomnavi.mvi.MainHostTabTarget
import com.pelrilia.leopard.callbacks3.*
import com.pelrilia.leopard.chat.element.ChatBackgroundComponent
import com.pelrilia.leopard.chat.element.ChatHistoryComponent
import com.pelrilia.leopard.chat.element.ChatHistoryController
import com.pelrilia.leopard.chat.element.DrawerAssembler
import com.pelrilia.leopard.chat.element.HomeGuidePopComponent
import com.pelrilia.leopard.chat.element.TitleBarComponent
import com.pelrilia.leopard.chat.input.InputPanelComponent
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.input.KeyboardWatcherController
import com.pelrilia.leopard.chat.list.MainChatListComponent
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent
import com.pelrilia.leopard.chat.util.PromotionBannerHelper
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.component.api.extension.OnNewIntentExtension
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.compat.app.AppCompatFragment
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.ILiveCallFragmentControl
import com.pelrilia.leopard.livecall.LiveCallComponentFactory
import com.pelrilia.leopard.livecall.LiveCallHistoryController
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.ui.FlashAppCenterFragment
import com.pelrilia.leopard.ui.LensFragment
import kotlin.reflect.KClass
import com.pelrilia.leopard.callbacks3.MainFragmentNoArgSupplier

/**
 * 主页聊天屏（MainActivity 承载）：标题栏、消息列表、输入栏、历史抽屉、引导气泡、新会话创作浮层，
 * 以及底部导航其它 Tab（闪应用、实时通话、镜头）的内容 Fragment。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MainFragment : AppCompatFragment(), OnWindowFocusChangedListener, DrawerAssembler {

    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("MainFragment")

    /**
     * Holds the chat blocks assembled in onViewCreated; it is null again after onDestroyView, so
     * handleNewIntent then reaches no block.
     */
    private var componentContainer: ComponentContainer? = null
    /**
     * Created before assembly so getInputPanelComponent can hand out this exact instance; that
     * getter uses !!, so it throws before onViewCreated sets this field or after onDestroyView
     * clears it.
     */
    private var inputPanelComponent: InputPanelComponent? = null
    /**
     * The same rule applies as for the input panel: getListComponent reads this field with !!.
     */
    private var listComponent: MainChatListComponent? = null
    /**
     * Kept only so onDestroyView can unregister it from KeyboardWatcher.
     */
    private var keyboardListener: KeyboardStateWatcherListener? = null
    /**
     * Kept only so onDestroyView can remove it from lifeCycle.
     */
    private var backgroundObserver: BackgroundLifeCycleObserver? = null

    // Keyboard and input panel state, read and written by KeyboardStateWatcherListener and
    // ResumeWindowFocusListener.
    var hasStop = false
    /**
     * The fl_input_panel view whose translationY setInputPanelTranslationY moves.
     */
    var inputPanelView: View? = null
    var listLayout: View? = null
    /**
     * The panel's translationY after its first layout, stored by runFragmentViewTask; the resting
     * position used on keyboard hide is viewOriginY minus navigationBarHeight.
     */
    var viewOriginY = 0f
    /**
     * Bottom system inset stored by applyWindowInsets; it is subtracted from every panel offset.
     */
    var navigationBarHeight = 0
    /**
     * Last positive height given to setInputPanelTranslationY; it is reset to 0 when the keyboard
     * insets hide.
     */
    var tempHeight = 0
    /**
     * Stays -1 until updateKeyboardHeightFromInsets sees a positive height; as the default of
     * setInputPanelTranslationY, a -1 leaves tempHeight unchanged.
     */
    var keyboardHeight = -1
    var hasKeyboardDownAnimation = true
    var isKeyboardInsetsHidden = true
    /**
     * The focus listener added by the last onResume, kept so the next onResume can remove it
     * before adding another.
     */
    var windowFocusChangeListener: ViewTreeObserver.OnWindowFocusChangeListener? = null
    /**
     * Fixed at construction from isMainChatListAutoResizeEnabled, which returns false, so this is
     * always false.
     */
    val mainChatListAutoResizeEnabled: Boolean = isMainChatListAutoResizeEnabled()

    // Bottom tab content.
    private var currentTabId: String = TAB_CHAT
    /**
     * Set by markLiveCallNotificationRestoreOnly and cleared only when a new live-call fragment is
     * created with it as the restoreOnly argument; showing an existing live-call fragment leaves
     * it set.
     */
    private var liveCallRestoreOnly = false
    /**
     * One-shot: the next switchHostTabTarget(LIVE_CALL) returns at once and clears it, while
     * switches to other tabs leave it set.
     */
    private var suppressNextLiveCallSwitch = false

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.biz_fragment_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a host activity nothing below runs, so every field stays null and later calls
        // find no views or components.
        val activity = activity ?: return
        // Paired with destroy() in onDestroyView.
        KeyboardWatcherController.getInstance().initialize(activity)
        val inputPanel = InputPanelComponent()
        inputPanelComponent = inputPanel
        listComponent = MainChatListComponent()
        // ComponentCreatorFunction carries this fragment and the two overlay blocks, the same
        // arguments applyComponentCreator takes, and the blocks are added in that method's order.
        componentContainer = ComponentContainer(ComponentScene.SCENE_MAIN_CHAT.scene, view, this).also {
            it.assemble(fnRecv(ComponentCreatorFunction(this, NewSessionCreativeModeComponent(), CreateAppGuideComponent())))
        }
        // Registered under the main chat scene so blocks of that scene can look up this fragment
        // as their DrawerAssembler.
        ServiceLoader.registerService(ComponentScene.SCENE_MAIN_CHAT.scene, DrawerAssembler::class, this)
        // Looked up before the insets listener is set, because applyWindowInsets pads this view.
        listLayout = view.findViewById(R.id.fl_list)
        // If the panel is missing, the insets, keyboard and lifecycle listeners below are never
        // set up.
        val panelView = view.findViewById<FrameLayout>(R.id.fl_input_panel) ?: return
        inputPanelView = panelView
        panelView.setOnApplyWindowInsetsListener(WindowInsetsListener(this, panelView))
        // If the panel is already attached, insets are requested now; otherwise
        // InputPanelInsetsAttachListener is added to wait for attachment.
        if (panelView.isAttachedToWindow) panelView.requestApplyInsets()
        else panelView.addOnAttachStateChangeListener(InputPanelInsetsAttachListener())
        // Posted so viewOriginY is read after the panel has been laid out.
        panelView.post(FragmentViewTask(this, panelView))
        // Defaults to true when the config has no value.
        val enableWebViewFocus = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean(ConfigConst.LP_ENABLE_WEBVIEW_FOCUS, true)
        keyboardListener = KeyboardStateWatcherListener(this, inputPanel, enableWebViewFocus).also {
            KeyboardWatcher.getInstance().register(it)
        }
        backgroundObserver = BackgroundLifeCycleObserver(this).also { lifeCycle.addObserver(it) }
    }

    override fun onResume() {
        super.onResume()
        val observer = view?.viewTreeObserver ?: return
        // The previous listener is removed first so repeated resumes leave one listener; isAlive
        // is checked because a dead ViewTreeObserver throws on removal.
        windowFocusChangeListener?.let { if (observer.isAlive) observer.removeOnWindowFocusChangeListener(it) }
        val listener = ResumeWindowFocusListener(this, observer)
        windowFocusChangeListener = listener
        observer.addOnWindowFocusChangeListener(listener)
    }

    override fun onDestroyView() {
        // Listeners are detached before the fields they read are cleared.
        keyboardListener?.let { KeyboardWatcher.getInstance().unregister(it) }
        keyboardListener = null
        backgroundObserver?.let { lifeCycle.removeObserver(it) }
        backgroundObserver = null
        KeyboardWatcherController.getInstance().destroy()
        componentContainer = null
        // Emptying the list lets ensureDrawerComponent assemble fresh containers for the next
        // view.
        drawerContainers.clear()
        inputPanelComponent = null
        listComponent = null
        inputPanelView = null
        listLayout = null
        super.onDestroyView()
    }

    // ---- the left drawer's lists, assembled when first asked for (title bar, deferred capsule work) ----

    /** One container per drawer list: assembling into a container again rebuilds all its blocks. */
    private val drawerContainers = mutableListOf<ComponentContainer>()

    /**
     * Assembles the chat history list only if no drawer container already holds a
     * ChatHistoryController.
     */
    override fun ensureChatHistoryComponent() {
        ensureDrawerComponent(ChatHistoryController::class, fn0(MainFragmentFourthSupplier()))
    }

    override fun ensureLiveCallHistoryComponent() {
        // No live-call factory means no history list.
        val factory = LiveCallComponentFactory.get() ?: return
        // Checked before the factory is asked, so an existing list stops a new history component
        // from being made; ensureDrawerComponent repeats the check.
        if (drawerContainers.any { container -> container.components.any { it is LiveCallHistoryController } }) return
        val history = factory.createHistoryComponent() ?: return
        // The already-built history component is wrapped so the builder receives it through a
        // supplier.
        ensureDrawerComponent(LiveCallHistoryController::class, fn0(UIComponentSupplier(history)))
    }

    private fun ensureDrawerComponent(service: KClass<out ComponentService>, create: () -> Component<*>) {
        // Without a view there is no root to assemble into.
        val root = view ?: return
        // Deduplication is per service type across all drawer containers, so calling
        // ensureChatHistoryComponent twice assembles the list once.
        if (drawerContainers.any { container -> container.components.any { service.isInstance(it) } }) return
        // Each list gets its own container over the same root, recorded so the check above and
        // onDestroyView see it.
        val container = ComponentContainer(ComponentScene.SCENE_MAIN_CHAT.scene, root, this).also { drawerContainers.add(it) }
        container.assemble {
            addComponent {
                instance = create
                parentId = R.id.fl_left_drawer
            }
        }
    }

    /** The first window focus of the host: the input panel preloads what it needs. */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // After onDestroyView the panel is null and focus changes are ignored.
        inputPanelComponent?.onWindowFocusChanged(hasFocus)
    }

    fun handleNewIntent(intent: Intent) {
        // This fragment's own onNewIntent runs first, then each chat block implementing
        // OnNewIntentExtension, then any pending link navigation.
        onNewIntent(intent)
        componentContainer?.components?.filterIsInstance<OnNewIntentExtension>()?.forEach { it.onNewIntent(intent) }
        handleOuterLinkNavigation()
    }

    /** Runs a flash-app or open-eye navigation that arrived (by link) before the host was ready. */
    fun handleOuterLinkNavigation() {
        // Flash navigation wins: open-eye navigation is tried only when no pending flash
        // navigation was dispatched.
        if (!MainHostNavDispatcher.dispatchPendingFlashNavigation()) {
            MainHostNavDispatcher.dispatchPendingOpenEyeNavigation()
        }
    }

    fun checkAndShowPromotionBanner() {
        // With no view or banner slot, nothing is shown.
        val container = view?.findViewById<ViewGroup>(R.id.fl_promotion_banner) ?: return
        PromotionBannerHelper.show(container)
    }

    // ---- input panel and keyboard ----

    fun setInputPanelTranslationY(toY: Float, height: Int = keyboardHeight) {
        inputPanelView?.translationY = toY
        // Only a positive height is stored, so passing 0 or the initial -1 moves the panel without
        // changing tempHeight.
        if (height > 0) tempHeight = height
    }

    /** Auto-resize mode: the panel follows the IME height directly. */
    fun syncInputPanelWithImeProgress(enableWebViewFocus: Boolean, inputPanelFocused: Boolean, visible: Boolean, height: Int) {
        // With WebView focus enabled, the panel does not move while the keyboard belongs to
        // something other than the panel.
        if (enableWebViewFocus && !inputPanelFocused) return
        // For example, visible with height 800 and navigationBarHeight 100 gives -900; when
        // hidden, it gives viewOriginY - 100.
        val toY = if (visible && height > 0) -height.toFloat() - navigationBarHeight else viewOriginY - navigationBarHeight
        setInputPanelTranslationY(toY, height)
    }

    fun updateKeyboardHeightFromInsets(height: Int) {
        // Non-positive heights are ignored so the last known keyboard height survives a hide.
        if (height > 0) keyboardHeight = height
    }

    fun handleKeyboardInsetsShown(height: Int) {
        logger.info("handleKeyboardInsetsShown height=$height")
        updateKeyboardBackgroundVisibility(true)
    }

    fun handleKeyboardInsetsHidden(height: Int) {
        logger.info("handleKeyboardInsetsHidden height=$height")
        // Cleared here because the 0 passed next would not clear it, since only positive heights
        // are stored.
        tempHeight = 0
        setInputPanelTranslationY(viewOriginY - navigationBarHeight, 0)
        updateKeyboardBackgroundVisibility(false)
    }

    fun updateKeyboardBackgroundVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden mask takes no layout space.
        view?.findViewById<View>(R.id.v_keyboard_mask)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The host bottom navigation hides while the keyboard is up on the chat tab. */
    fun syncBottomNavVisibilityWithKeyboard(keyboardVisible: Boolean) {
        // On every other tab the keyboard does not change the bottom navigation.
        if (currentTabId == TAB_CHAT) MainHostNavDispatcher.setHostBottomNavVisible(!keyboardVisible)
    }

    fun updateBottomNavPosition() {
        if (currentTabId == TAB_CHAT) MainHostNavDispatcher.setHostBottomNavVisible(KeyboardWatcher.getInstance().keyboardClosed)
    }

    // ---- bottom tabs ----

    fun switchHostTabTarget(target: MainHostTabTarget) {
        // The flag is consumed without touching any fragment or currentTabId.
        if (target == MainHostTabTarget.LIVE_CALL && suppressNextLiveCallSwitch) {
            suppressNextLiveCallSwitch = false
            return
        }
        // MAIN maps to TAB_CHAT, which holds the same "homeChat" string; tabId doubles as the
        // fragment tag.
        val tabId = if (target == MainHostTabTarget.MAIN) TAB_CHAT else target.tabId
        logger.info("switchHostTabTarget $currentTabId -> $tabId")
        // Returning here leaves currentTabId and all fragments unchanged.
        val container = view?.findViewById<FrameLayout>(R.id.fl_tab_content) ?: return
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        // Hides every shown child fragment that has a tag other than the target's; untagged
        // children are untouched.
        fm.fragments.filter { it.tag != null && it.tag != tabId && !it.isHidden }.forEach { transaction.hide(it) }
        currentTabId = tabId
        if (target == MainHostTabTarget.MAIN) {
            // For the chat tab, the content slot collapses and the chat screen beneath shows.
            container.visibility = View.GONE
            // commitAllowingStateLoss does not throw after state has been saved, but the change
            // can be lost if state is later restored.
            transaction.commitAllowingStateLoss()
            return
        }
        container.visibility = View.VISIBLE
        var fragment = fm.findFragmentByTag(tabId)
        // Passed to the first-frame listener so it can tell a first show from a re-show.
        val isNew = fragment == null
        if (fragment == null) {
            // With no fragment for the target, the hides are still committed, the slot stays
            // visible but empty, and currentTabId already names the target.
            fragment = createTabFragment(target) ?: run {
                transaction.commitAllowingStateLoss()
                return
            }
            if (target == MainHostTabTarget.LIVE_CALL) {
                // The restore flag goes into the new fragment's arguments and is then reset.
                fragment.arguments = Bundle().apply { putBoolean(ARG_RESTORE_ONLY, liveCallRestoreOnly) }
                liveCallRestoreOnly = false
            }
            // Tagged with tabId so findFragmentByTag finds the same fragment on later switches.
            transaction.add(R.id.fl_tab_content, fragment, tabId)
        } else {
            transaction.show(fragment)
        }
        transaction.commitAllowingStateLoss()
        // Registered on every switch, including re-shows.
        container.viewTreeObserver.addOnPreDrawListener(AddOneShotFirstFrameListener(container, tabId, isNew))
    }

    private fun createTabFragment(target: MainHostTabTarget): Fragment? = when (target) {
        MainHostTabTarget.FLASH -> FlashAppCenterFragment()
        MainHostTabTarget.LENS -> LensFragment()
        // Null when no live-call factory exists or the factory makes no fragment.
        MainHostTabTarget.LIVE_CALL -> LiveCallComponentFactory.get()?.let { fromLiveCallFactory(it) }
        else -> null
    }

    fun removeAllTabFragments() {
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        // Removes every tagged child, that is every tab fragment, so the next switch creates each
        // one anew; the live-call flags are left as they are.
        fm.fragments.filter { it.tag != null }.forEach { transaction.remove(it) }
        transaction.commitAllowingStateLoss()
        currentTabId = TAB_CHAT
        view?.findViewById<View>(R.id.fl_tab_content)?.visibility = View.GONE
    }

    /** The next live-call tab is opened to show the running call, not to start a new one. */
    fun markLiveCallNotificationRestoreOnly() {
        liveCallRestoreOnly = true
    }

    fun suppressNextLiveCallSwitchForNotificationRestore() {
        suppressNextLiveCallSwitch = true
    }

    /** Shows the existing live-call tab again; false when the host or the tab is not there yet. */
    fun restoreVisibleLiveCallTabFromNotification(): Boolean {
        // False before the fragment is added or after its view is gone.
        if (!isAdded || view == null) return false
        // Only an existing live-call fragment is shown; none is created here.
        val fragment = childFragmentManager.findFragmentByTag(MainHostTabTarget.LIVE_CALL.tabId) ?: return false
        val transaction = childFragmentManager.beginTransaction()
        // Unlike switchHostTabTarget, this hides tagged fragments whether or not they are already
        // hidden.
        childFragmentManager.fragments.filter { it !== fragment && it.tag != null }.forEach { transaction.hide(it) }
        transaction.show(fragment).commitAllowingStateLoss()
        view?.findViewById<View>(R.id.fl_tab_content)?.visibility = View.VISIBLE
        // Set directly, bypassing switchHostTabTarget, so suppressNextLiveCallSwitch stays as it
        // was.
        currentTabId = MainHostTabTarget.LIVE_CALL.tabId
        return true
    }

    fun onLiveCallAutoStartFromDrawerEnqueued() {
        // Does nothing if the live-call tab does not exist yet or its fragment does not implement
        // ILiveCallFragmentControl.
        liveCallControl()?.schedulePostPendingAutoStart()
    }

    fun onLiveCallHistoryLaunchFromDrawerEnqueued() {
        liveCallControl()?.schedulePostPendingHistoryLaunch()
    }

    private fun liveCallControl(): ILiveCallFragmentControl? =
        childFragmentManager.findFragmentByTag(MainHostTabTarget.LIVE_CALL.tabId) as? ILiveCallFragmentControl

    companion object {
        /**
         * Equal to MainHostTabTarget.MAIN.tabId.
         */
        private const val TAB_CHAT = "homeChat"
        /**
         * Key of the Boolean argument given to a newly created live-call fragment.
         */
        private const val ARG_RESTORE_ONLY = "restoreOnly"

        /** The main chat's background block (mask, video, home hello view). */
        @JvmStatic
        fun createChatBackgroundComponent(): ChatBackgroundComponent = ChatBackgroundComponent()

        /** Off, as in ListComponent: the input panel is translated with the keyboard instead. */
        @JvmStatic
        fun isMainChatListAutoResizeEnabled(): Boolean = false

        // ---- The bodies the callbacks3 pieces run (Java), under the names they call ----

        /** The chat screen's blocks, each in its holder. */
        @JvmStatic
        fun applyComponentCreator(fragment: MainFragment, newSession: NewSessionCreativeModeComponent, guide: CreateAppGuideComponent, creator: ComponentCreator): Any {
            // Seven blocks are added in this order; each builder lambda is cast by fnRecv and
            // returns Unit as Any for Java callers.
            creator.addComponent(fnRecv(FragmentBuilderAction(fragment)))
            creator.addComponent(fnRecv(FragmentComponentMapper(fragment)))
            creator.addComponent(fnRecv(ComponentBuilderAction(fragment)))
            creator.addComponent(fnRecv(FragmentBuilderMapper(fragment)))
            creator.addComponent(fnRecv(MainFragmentBuilderFunction(fragment)))
            creator.addComponent(fnRecv(NewSessionBuilderMapper(newSession)))
            creator.addComponent(fnRecv(AppGuideBuilderAction(guide)))
            return Unit
        }

        @JvmStatic
        fun addBackgroundComponent(fragment: MainFragment, builder: ComponentBuilder): Any {
            // The background block is placed into fl_background.
            builder.instance = fn0(MainFragmentNoArgSupplier())
            builder.parentId = R.id.fl_background
            return Unit
        }

        @JvmStatic
        fun addChatComponent(fragment: MainFragment, builder: ComponentBuilder): Any {
            // The chat list block goes into fl_list, built by a supplier that holds this fragment.
            builder.instance = fn0(MainFragmentLookupSupplier(fragment))
            builder.parentId = R.id.fl_list
            return Unit
        }

        @JvmStatic
        fun addInputPanelComponent(fragment: MainFragment, builder: ComponentBuilder): Any {
            // The input panel block goes into fl_input_panel, built by a supplier that holds this
            // fragment.
            builder.instance = fn0(FragmentSupplier(fragment))
            builder.parentId = R.id.fl_input_panel
            return Unit
        }

        /**
         * Throws a NullPointerException when the field is null.
         */
        @JvmStatic
        fun getInputPanelComponent(fragment: MainFragment): Any = fragment.inputPanelComponent!!

        @JvmStatic
        fun getListComponent(fragment: MainFragment): Any = fragment.listComponent!!

        /** The live-call history list, made by the live-call factory, as a drawer block. */
        @JvmStatic
        fun toDrawerComponent(component: UIComponent): Any = component

        @JvmStatic
        fun addTitleBarComponent(fragment: MainFragment, builder: ComponentBuilder): Any {
            // A plain lambda creates a new TitleBarComponent each time the builder calls it.
            builder.instance = { TitleBarComponent() }
            builder.parentId = R.id.fl_title_bar
            return Unit
        }

        @JvmStatic
        fun ensureChatHistory(): Any = ChatHistoryComponent()

        @JvmStatic
        fun addHomeGuideComponent(fragment: MainFragment, builder: ComponentBuilder): Any {
            builder.instance = fn0(MainFragmentSecondSupplier())
            builder.parentId = R.id.fl_guide_pop
            return Unit
        }

        @JvmStatic
        fun createHomeGuidePopComponent(): Any = HomeGuidePopComponent()

        @JvmStatic
        fun configureNewSessionComponent(component: NewSessionCreativeModeComponent, builder: ComponentBuilder): Any {
            // The overlay block made in onViewCreated is placed into
            // fl_new_session_creative_overlay.
            builder.instance = fn0(NewSessionComponentSupplier(component))
            builder.parentId = R.id.fl_new_session_creative_overlay
            return Unit
        }

        @JvmStatic
        fun resolveNewSessionComponent(component: NewSessionCreativeModeComponent): Any = component

        @JvmStatic
        fun addCreateAppGuide(guide: CreateAppGuideComponent, builder: ComponentBuilder): Any {
            // The create-app guide made in onViewCreated is placed into fl_create_guide_container.
            builder.instance = fn0(GuideComponentSupplier(guide))
            builder.parentId = R.id.fl_create_guide_container
            return Unit
        }

        @JvmStatic
        fun guideComponentValue(guide: CreateAppGuideComponent): Any = guide

        /** The bottom inset pads the list, so its last message stays above the navigation bar. */
        @JvmStatic
        fun applyWindowInsets(fragment: MainFragment, container: FrameLayout, view: View, insets: WindowInsets): WindowInsets {
            // Stored for the panel offsets and used as the list's bottom padding.
            fragment.navigationBarHeight = insets.systemWindowInsetBottom
            fragment.listLayout?.setPadding(0, 0, 0, fragment.navigationBarHeight)
            // The insets are returned as received.
            return insets
        }

        /** The input panel's resting offset, read once it is laid out. */
        @JvmStatic
        fun runFragmentViewTask(fragment: MainFragment, view: View) {
            // Reads the translationY the panel has once laid out.
            fragment.viewOriginY = view.translationY
        }

        @JvmStatic
        fun fromLiveCallFactory(factory: LiveCallComponentFactory): Fragment? = factory.createLiveCallFragment()

        /**
         * At runtime only the function interface is checked; receiver and parameter types are
         * erased, so a mismatch fails only when the lambda is invoked.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        /**
         * Same as fnRecv: the result type is erased, so a wrong supplier fails only where its
         * value is used.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
    }
}
