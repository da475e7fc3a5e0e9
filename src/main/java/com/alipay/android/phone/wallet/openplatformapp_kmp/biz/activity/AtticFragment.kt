/*
 * Drives a pull-down page, built as a support Fragment, that shows an app grid list, a search or
 * voice-search bar and a drag-to-dismiss card. After inflation, onViewCreated runs setUpViews,
 * which configures the title, search, list and entrance area and then wires the ViewDragLayoutV2
 * callbacks. While the user drags, the drag callback builds the AnimatorSet through
 * onBackAreaClick and scrubs its play time. On release, the layout is either reset, or the
 * animator plays and finishWithoutAnim stops further scrolling. rootView, animator, canScoll,
 * isFragmentShow and fragmentLifecycleOwner are shared by these paths, and the `from` argument
 * must be set before the view is created because it picks the entrance layout.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp.biz.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.alipay.android.phone.home.secondFloor.HomeSecondFloorLifeCycle
import com.alipay.android.phone.wallet.openplatformapp_kmp.AppConfigHelper
import com.alipay.android.phone.wallet.openplatformapp_kmp.AppLauncher
import com.alipay.android.phone.wallet.openplatformapp_kmp.AtticLifeCycle
import com.alipay.android.phone.wallet.openplatformapp_kmp.AtticPageDelegate
import com.alipay.android.phone.wallet.openplatformapp_kmp.AtticPageState
import com.alipay.android.phone.wallet.openplatformapp_kmp.AtticViewModel
import com.alipay.android.phone.wallet.openplatformapp_kmp.ClickType
import com.alipay.android.phone.wallet.openplatformapp_kmp.ClickTypeAction
import com.alipay.android.phone.wallet.openplatformapp_kmp.ClickTypeLink
import com.alipay.android.phone.wallet.openplatformapp_kmp.DragLayoutController
import com.alipay.android.phone.wallet.openplatformapp_kmp.FragmentLifecycleOwner
import com.alipay.android.phone.wallet.openplatformapp_kmp.GlobalLayoutListener
import com.alipay.android.phone.wallet.openplatformapp_kmp.MicroPageImpl
import com.alipay.android.phone.wallet.openplatformapp_kmp.NoopAnimatorListener
import com.alipay.android.phone.wallet.openplatformapp_kmp.R
import com.alipay.android.phone.wallet.openplatformapp_kmp.VoiceShortcutClickListener
import com.alipay.android.phone.wallet.openplatformapp_kmp.VoiceViewCallback
import com.alipay.android.phone.wallet.openplatformapp_kmp.attachAtticList
import com.alipay.android.phone.wallet.openplatformapp_kmp.biz.layout.OnDragListener
import com.alipay.android.phone.wallet.openplatformapp_kmp.biz.layout.ViewDragLayoutV2
import com.alipay.mobile.antui.iconfont.AUIconView
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.voiceshortcut.VoiceShortcutService
import com.alipay.multiplatform.kmp.framework.MicroPage

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The pixel sizes below are lazy and depend on voiceSearchEnable, so each is fixed at its first
 * read and later config changes do not resize the layout.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformapp_kmp", ExportJarName = "unknown", Level = "product", Product = "宫格&更多")
class AtticFragment : Fragment() {

    /**
     * Read only in onResume, where it gates the both-stage grid refresh; this class never assigns
     * it.
     */
    var hasInitScroll: Boolean = false
    /**
     * Entrance source taken from the arguments. Only FROM_HOME_PULL selects the pull-from-home
     * layout and list-driven dismiss; any other value, including the empty default, selects the
     * alternate layout.
     */
    private var from: String = ""
    /**
     * Gates lifecycle forwarding in onStart, onResume, onPause and onStop, and whether setUpSearch
     * binds the voice view; it is only read in this class.
     */
    var isFragmentShow: Boolean = false
    /**
     * Cleared by finishWithoutAnim and never set back to true here, so after the first finish the
     * drag callback stops forwarding and the release callback returns early.
     */
    var canScoll: Boolean = true
    private var mHomeSecondFloorLifeCycle: HomeSecondFloorLifeCycle? = null

    val repo by lazy { AtticPageState(this@AtticFragment.context) }
    /**
     * The scope comes from getViewLifeCycle. When that returns null because the decor view has no
     * owner yet, a fresh FragmentLifecycleOwner supplies the scope, and that owner is not stored
     * in fragmentLifecycleOwner.
     */
    val vm by lazy {
        AtticViewModel(repo, this@AtticFragment, getViewLifeCycle()?.lifecycleScope ?: FragmentLifecycleOwner().lifecycleScope)
    }

    /**
     * Snapshot of the search config taken on first read; setUpSearch uses it, while jumpToAISearch
     * reads the config again.
     */
    val searchConfig by lazy { AppConfigHelper.getSearchConfig() }

    private var mDragListener: OnDragListener? = null

    /**
     * 语音搜索
     */
    val voiceSearchEnable by lazy { AppConfigHelper.isVoiceSearchEnable() }

    /**
     * Pull-up animation; it is created only by onBackAreaClick and is never reset to null, so the
     * drag callback reuses the first set it builds.
     */
    private var animator: AnimatorSet? = null

    /**
     * Result of the two config switches evaluated in setUpTitle; it decides whether the settings
     * icon is shown.
     */
    private var showSetting = false

    /**
     * Chooses the micro page list over the inline list, and the decor-view lifecycle owner over
     * FragmentLifecycleOwner. A missing config service or any value other than "true" (ignoring
     * case) yields false.
     */
    val useMicroRB by lazy {
        AppConfigHelper.getConfigService()?.getConfig("HOME_SECOND_FLOOR_LIFECYCLE_RB")?.toBoolean() ?: false
    }

    /**
     * Either the decor view's tree owner (useMicroRB) or a FragmentLifecycleOwner. onResume and
     * onPause drive its registry only in the second case.
     */
    var fragmentLifecycleOwner: LifecycleOwner? = null

    /**
     * Pending main-thread lookup of the decor view owner; onDestroyView cancels it.
     */
    private var jobInitLifeCycle: Job? = null

    /**
     * Pending list setup started by initCompose; onDestroyView cancels it.
     */
    private var jobInitCompose: Job? = null

    /**
     * Drag card height in px, 245dp or 135dp. The card's resting top is screenHeight minus this
     * value; for example, 2000px minus 405px (135dp at density 3) gives 1595px.
     */
    val animHeight by lazy {
        if (voiceSearchEnable) {
            DragLayoutController.dpToPx(245, this@AtticFragment.context)
        } else {
            DragLayoutController.dpToPx(135, this@AtticFragment.context)
        }
    }

    /**
     * Top margin of cardLayout2 in the home-pull entrance.
     */
    val backCardMargin by lazy {
        if (voiceSearchEnable) {
            DragLayoutController.dpToPx(0, this@AtticFragment.context)
        } else {
            DragLayoutController.dpToPx(58, this@AtticFragment.context)
        }
    }

    /**
     * 底层layout 一开是对应的margin
     */
    val bottomBackMargin by lazy {
        if (voiceSearchEnable) {
            DragLayoutController.dpToPx(172, this@AtticFragment.context)
        } else {
            0
        }
    }

    /**
     * Bottom margin of the gray list area. setUpList and setUpMicroList also subtract it and 44dp
     * from screenHeight to get that area's height.
     */
    val scrollBottomMargin by lazy {
        if (voiceSearchEnable) {
            DragLayoutController.dpToPx(73, this@AtticFragment.context)
        } else {
            DragLayoutController.dpToPx(135, this@AtticFragment.context)
        }
    }

    /**
     * Passed to attachAtticList without dp conversion.
     */
    val footerHeight by lazy {
        if (voiceSearchEnable) {
            182
        } else {
            24
        }
    }

    /**
     * Override for screenHeight, written in onResume only when HOME_SECOND_SCREEN_HEIGHT_RB is
     * true; while it is 0, screenHeight recomputes the value on every read.
     */
    var mScreenHeight = 0

    /**
     * Inflated root; most setup and animation methods look views up from it and return early while
     * it is null.
     */
    var rootView: View? = null

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // A null bundle or a missing key stores the empty string.
        from = args?.getString("from") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        emptyList<String>() + listOf("")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false, so the container only supplies layout params.
        rootView = inflater.inflate(R.layout.atright_fragment_layout, container, false)
        if (AppConfigHelper.isDarkStyle()) {
            rootView?.background = resources.getDrawable(R.drawable.attic_grid_item_bg)
        }
        return rootView
    }

    /**
     * The voice shortcut service receives "onCreate" here without the isFragmentShow check that
     * the start, resume, pause and stop callbacks apply.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView?.viewTreeObserver?.apply {
            addOnGlobalLayoutListener(GlobalLayoutListener(this, this@AtticFragment))
        }
        setUpViews()
        LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface<VoiceShortcutService>(VoiceShortcutService::class.java.name)?.onHomeSecondPagePointCutChanged(activity, "onCreate", null)
    }

    override fun onStart() {
        super.onStart()
        DragLayoutController.logDebug(this@AtticFragment, "AtticFragment  onStart")
        if (isFragmentShow) {
            LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface<VoiceShortcutService>(VoiceShortcutService::class.java.name)?.onHomeSecondPagePointCutChanged(activity, "onStart", null)
        }
    }

    override fun onResume() {
        super.onResume()
        DragLayoutController.logDebug(this@AtticFragment, "AtticFragment  onResume")
        if (isFragmentShow) {
            (fragmentLifecycleOwner as? FragmentLifecycleOwner)?.lifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            if (hasInitScroll) {
                // REFRESH_STATUS_BOTH reaches the refreshAll branch, or initCompose if the view
                // model has not loaded yet.
                refreshAppGrids(REFRESH_STATUS_BOTH)
            }
            (context as? Activity)?.let { DragLayoutController.trackPageEvent(it) }
            LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface<VoiceShortcutService>(VoiceShortcutService::class.java.name)?.onHomeSecondPagePointCutChanged(activity, "onResume", null)
        }

        // Runs on every resume, shown or not; an empty config value counts as false, and a null
        // context leaves the override at 0.
        if (AppConfigHelper.getConfigService()?.getConfig("HOME_SECOND_SCREEN_HEIGHT_RB")?.ifEmpty { "false" }?.toBoolean() == true) {
            mScreenHeight = context?.let { DragLayoutController.getTopInset(it) } ?: 0
        }
    }

    override fun onPause() {
        super.onPause()
        DragLayoutController.logDebug(this@AtticFragment, "AtticFragment  onPause")
        if (isFragmentShow) {
            (fragmentLifecycleOwner as? FragmentLifecycleOwner)?.lifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface<VoiceShortcutService>(VoiceShortcutService::class.java.name)?.onHomeSecondPagePointCutChanged(activity, "onPause", null)
        }
    }

    override fun onStop() {
        super.onStop()
        DragLayoutController.logDebug(this@AtticFragment, "AtticFragment  onStop")
        if (isFragmentShow) {
            LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface<VoiceShortcutService>(VoiceShortcutService::class.java.name)?.onHomeSecondPagePointCutChanged(activity, "onStop", null)
        }
    }

    /**
     * Cancels the pending owner lookup and list setup so they cannot run against a destroyed view,
     * then reports "onDestroy" to the voice service.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        jobInitLifeCycle?.cancel()
        jobInitCompose?.cancel()
        LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface<VoiceShortcutService>(VoiceShortcutService::class.java.name)?.onHomeSecondPagePointCutChanged(activity, "onDestroy", null)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 语音搜索
     */
    fun bindVoiceSearchView(voiceContainer: FrameLayout) {
        DragLayoutController.logDebug(this, "bindVoiceSearchView")
        val voiceService = LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface<VoiceShortcutService>(VoiceShortcutService::class.java.name)
        // The service fills voiceContainer through the callback; nothing happens when the service
        // is not found.
        voiceService?.getVoiceShortcutHomeView(true, activity, VoiceViewCallback(this, voiceContainer, 1))
    }

    /**
     * Uses the override when positive, otherwise DragLayoutController.getTopInset; it is 0 with no
     * context. animHeight and the grid sizes are all derived from this value.
     */
    val screenHeight: Int
        get() = if (mScreenHeight > 0) {
            mScreenHeight
        } else {
            context?.let { DragLayoutController.getTopInset(it) } ?: 0
        }

    /**
     * Given to ViewDragLayoutV2 in setupViewDragHelper; it is 0 with no context or no navigation
     * bar.
     */
    private val navBarHeight: Int
        get() = if (this.hasNavigationBar()) {
            context?.let { DragLayoutController.getNavigationBarHeight(it) } ?: 0
        } else {
            0
        }

    /**
     * True only when a context exists and the reported navigation bar height is positive.
     */
    fun hasNavigationBar(): Boolean {
        return context?.let {
            DragLayoutController.getNavigationBarHeight(it) > 0
        } ?: false
    }

    /**
     * Looked up on each read, so it is null before inflation or after rootView is cleared.
     */
    val scaleView: View?
        get() = rootView?.findViewById<ViewDragLayoutV2>(R.id.viewDragLayout)

    /**
     * Creates the AtticLifeCycle once and returns the same instance afterwards.
     */
    fun getSecondFloorLifecycle(): HomeSecondFloorLifeCycle? {
        if (mHomeSecondFloorLifeCycle == null) {
            mHomeSecondFloorLifeCycle = AtticLifeCycle(this)
        }
        return mHomeSecondFloorLifeCycle
    }

    /**
     * With useMicroRB, an owner already cached is returned as is. If none is cached and the
     * context is an Activity, the decor view's owner is taken; when the decor view has none yet,
     * this call returns null and a main-thread job fills the field later.
     */
    fun getViewLifeCycle(): LifecycleOwner? {
        if (useMicroRB) {
            if (fragmentLifecycleOwner == null && context is Activity) {
                val decorView = (context as Activity).window.decorView
                if (decorView.findViewTreeLifecycleOwner() != null) {
                    fragmentLifecycleOwner = decorView.findViewTreeLifecycleOwner()
                } else {
                    // the decor view has no lifecycle owner yet, pick it up later on the main thread
                    jobInitLifeCycle = GlobalScope.launch(Dispatchers.Main) {
                        fragmentLifecycleOwner = decorView.findViewTreeLifecycleOwner()
                    }
                }
            }
        } else {
            // This path creates a new owner on every call, replacing any earlier one.
            fragmentLifecycleOwner = FragmentLifecycleOwner()
        }
        return fragmentLifecycleOwner
    }

    fun initCompose() {
        // Launches on IO but switches straight to Main, so the list is attached in a later
        // main-thread turn rather than inside setUpViews; the Job is kept so onDestroyView can
        // cancel it.
        jobInitCompose = GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                if (useMicroRB) {
                    setUpMicroList()
                } else {
                    setUpList()
                }
            }
        }
    }

    fun jump(clickType: ClickType) {
        // Action clicks start an app by id and link clicks by URL; other subtypes do nothing.
        when (clickType) {
            is ClickTypeAction -> AppLauncher.startAppWithId(clickType.id)
            is ClickTypeLink -> AppLauncher.startAppWithScheme(clickType.url)
        }
    }

    fun jumpToAISearch() {
        // Reads the search config again on each click rather than using the searchConfig snapshot.
        AppLauncher.startAppWithScheme(AppConfigHelper.getSearchConfig().aiSearchUrl)
    }

    /**
     * Builds, but does not start, the pull-up animation. forthArea is stretched to screenHeight
     * and slides up by the card's resting top, the drag view's top margin runs from that value
     * down to 0, and the gray layer fades from 0 to 0.7 alpha.
     */
    fun onBackAreaClick() {
        val root = rootView ?: return
        val forthArea = root.findViewById<RelativeLayout>(R.id.forthArea)
        val dragView = root.findViewById<View>(R.id.dragView)

        val layoutParams = forthArea.layoutParams as RelativeLayout.LayoutParams
        DragLayoutController.logDebug(layoutParams, "AtticFragment  mScreenHeight $mScreenHeight getScreenHeight() ${screenHeight}")
        layoutParams.height = screenHeight
        forthArea.layoutParams = layoutParams

        // This local measured height shadows the animHeight property; before the first measure
        // pass it is 0, so dragFrom equals screenHeight.
        val animHeight = dragView.measuredHeight

        // Example: a 2000px screen and a 400px measured card give dragFrom 1600, so forthArea
        // moves from 0 to -1600 while the card margin goes from 1600 to 0.
        val dragFrom = screenHeight - animHeight
        val dragTo = -dragFrom
        forthArea.y = 0f
        dragView.y = dragFrom.toFloat()
        val forthAreaAnim = ValueAnimator.ofFloat(0f, dragTo.toFloat()).apply {
            addUpdateListener { anim ->
                DragLayoutController.logDebug(this, "onBackAreaClick bottomPanel update ${anim.animatedValue}")
                forthArea.translationY = anim.animatedValue as Float
            }
        }
        val grayAreaAnim = ObjectAnimator.ofFloat(root.findViewById<View>(R.id.gray), View.ALPHA, 0f, 0.7f)
        val dragViewAnim = ValueAnimator.ofFloat(dragFrom.toFloat(), 0f).apply {
            addUpdateListener { anim ->
                val dragViewLayoutParams = dragView.layoutParams as RelativeLayout.LayoutParams
                dragViewLayoutParams.setMargins(0, (anim.animatedValue as Float).toInt(), 0, 0)
                dragView.layoutParams = dragViewLayoutParams
            }
        }

        // backWithAnim starts this set at once, while the drag callback scrubs it through
        // currentPlayTime. Each call replaces the previous set without cancelling it.
        animator = AnimatorSet().apply {
            duration = PULL_UP_ANIM_DURATION
            interpolator = LinearInterpolator()
            playTogether(dragViewAnim, forthAreaAnim, grayAreaAnim)
            addListener(NoopAnimatorListener())
        }
    }

    /**
     * Rebuilds the animator even if one exists, plays it over PULL_UP_ANIM_DURATION, and asks the
     * listener to scroll to the top.
     */
    fun backWithAnim() {
        onBackAreaClick()
        animator?.start()
        mDragListener?.scrollToTop()
    }

    /**
     * Does not animate; it scrolls the listener to the top and sets canScoll to false, which
     * disables later drag handling.
     */
    fun finishWithoutAnim() {
        mDragListener?.scrollToTop()
        canScoll = false
    }

    /**
     * refreshStage
     * 0 双开始
     * 1 先取缓存后 再取远程
     * 2 不再取缓存了
     */
    fun refreshAppGrids(refreshStage: Int) {
        // Reading vm creates the view model on first use. Stage 2 fetches from remote, stage 1
        // reads the cache, and 0 or any other value refreshes both.
        if (vm.isLoaded) {
            when (refreshStage) {
                REFRESH_STATUS_FETCH -> {
                    vm.viewModelScope.launch { vm.refreshFromRemote() }
                }
                REFRESH_STATUS_CACHE -> {
                    vm.viewModelScope.launch { vm.refreshFromCache() }
                }
                else -> {
                    vm.viewModelScope.launch { vm.refreshAll() }
                }
            }
        } else {
            // Before the first load the stage is ignored and list setup is scheduled again.
            initCompose()
        }
    }

    /**
     * 重置打开的layout 一些参数
     */
    fun resetDrag() {
        val forthArea = rootView?.findViewById<RelativeLayout>(R.id.forthArea)
        val dragView = rootView?.findViewById<View>(R.id.dragView)
        // Uses the animHeight property, not the measured height that onBackAreaClick uses, to put
        // the card back at its resting top.
        val dragFromY = screenHeight - animHeight
        // Translation and gray alpha are reset in a posted runnable, while the card margin is
        // reset at once. The animator is cancelled there but kept, so the next drag scrubs the
        // same set.
        forthArea?.post {
            forthArea.translationY = 0f
            forthArea.invalidate()
            rootView?.findViewById<View>(R.id.gray)?.let {
                DragLayoutController.logDebug(it, "onBackAreaClick resetDrag setAlpha 0f")
                animator?.cancel()
                it.alpha = 0f
                it.invalidate()
            }
        }
        dragView?.let {
            val layoutParams = it.layoutParams as RelativeLayout.LayoutParams
            DragLayoutController.logDebug(layoutParams, "onBackAreaClick resetDrag dragFromY $dragFromY")
            layoutParams.setMargins(0, dragFromY, 0, 0)
            it.layoutParams = layoutParams
        }
        dragView?.invalidate()
        // Re-shows the back area and the voice root that the release callback hides, following
        // voiceSearchEnable.
        rootView?.run {
            val backAreaLayout = findViewById<View>(R.id.backAreaLayout)
            DragLayoutController.visible(backAreaLayout)
            // 搜索相关
            if (voiceSearchEnable) {
                val voiceSearchRoot = findViewById<View>(R.id.voiceSearchRoot)
                DragLayoutController.visible(voiceSearchRoot)
            } else {
                val voiceSearchRoot = findViewById<View>(R.id.voiceSearchRoot)
                DragLayoutController.gone(voiceSearchRoot)
            }
        }
    }

    fun setDragListener(dragListener: OnDragListener) {
        mDragListener = dragListener
    }

    /**
     * Inline list path. The gray area's height is screenHeight minus scrollBottomMargin minus
     * 44dp; for example, 2000px - 405px - 132px = 1463px at density 3 without voice search.
     */
    fun setUpList() {
        val root = rootView ?: return
        val composeView = root.findViewById<ComposeView>(R.id.compose)
        // The composition is disposed when the view leaves the window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        val grayArea = root.findViewById<FrameLayout>(R.id.grayArea)
        DragLayoutController.visible(grayArea)
        val grayAreaLayoutParams = grayArea.layoutParams as RelativeLayout.LayoutParams
        grayAreaLayoutParams.setMargins(0, 0, 0, scrollBottomMargin)
        grayAreaLayoutParams.height = screenHeight - scrollBottomMargin - DragLayoutController.dpToPx(44, this.context)
        grayArea.layoutParams = grayAreaLayoutParams

        val start = System.currentTimeMillis()
        DragLayoutController.logDebug(this, "bindAtticList setUpList ${vm.items.value.size} $start")
        try {
            // Returns without attaching the list when the fragment has been detached by the time
            // this main-thread task runs.
            if (isDetached) {
                DragLayoutController.logDebug(this, "bindAtticList isDetached return")
                return
            }
            // Only in the home-pull entrance, a negative offset larger than 70dp finishes
            // scrolling; at density 3 the limit is 210px, so -250 finishes and -150 does not.
            composeView.attachAtticList(footerHeight, vm.items, this::jump) { offset ->
                if (from != FROM_HOME_PULL) {
                    return@attachAtticList
                }
                if (offset < 0f && abs(offset) > DragLayoutController.dpToPx(DRAG_BACK_THRESHOLD, context)) {
                    finishWithoutAnim()
                }
            }
        } catch (e: Throwable) {
            // Any throwable from attaching is logged and not rethrown, leaving the page without a
            // list.
            DragLayoutController.logDebug(this, "e:${e.message}")
        }
        DragLayoutController.logDebug(this, "bindAtticList setUpList end ${vm.items.value.size} ${(System.currentTimeMillis() - start)}")
    }

    /**
     * Micro page path: builds a MicroPage with an empty model map and takes its compose root. If
     * that root is null, nothing is attached or added.
     */
    fun setUpMicroList() {
        val modelsPage = HashMap<String, Any>()
        val delegate = AtticPageDelegate()
        val page: MicroPage = MicroPageImpl("20002195", modelsPage, delegate, activity)
        DragLayoutController.logDebug(this@AtticFragment, "try get composeRootView = ${page.getComposeRootView()}")
        val microComposeView: ComposeView? = page.getComposeRootView()
        microComposeView?.let {
            // Same scroll-to-dismiss rule as in setUpList.
            it.attachAtticList(footerHeight, vm.items, this::jump) { offset ->
                if (from != FROM_HOME_PULL) {
                    return@attachAtticList
                }
                if (offset < 0f && abs(offset) > DragLayoutController.dpToPx(DRAG_BACK_THRESHOLD, context)) {
                    finishWithoutAnim()
                }
            }
            // The list is already bound before this null check, so with no root view the compose
            // view is never added to grayArea.
            val rootView = rootView
            rootView ?: return
            val grayArea = rootView.findViewById<FrameLayout>(R.id.grayArea)
            DragLayoutController.visible(grayArea)
            val grayAreaLayoutParams = grayArea.layoutParams as RelativeLayout.LayoutParams
            grayAreaLayoutParams.setMargins(0, 0, 0, scrollBottomMargin)
            grayAreaLayoutParams.height = screenHeight - scrollBottomMargin - DragLayoutController.dpToPx(44, rootView.context)
            grayArea.layoutParams = grayAreaLayoutParams
            // The page's compose view fills the gray area, which is sized the same way as in
            // setUpList.
            grayArea.addView(it, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
        }
    }

    /**
     * 设置搜索
     */
    fun setUpSearch() {
        val rootView = rootView ?: return
        // With voice search, the floating bar is hidden, the back area gets the voice background
        // and the voice root is shown. The voice view is bound only while the fragment is shown.
        if (voiceSearchEnable) {
            DragLayoutController.gone(rootView.findViewById<View>(R.id.floatVoiceSearch))
            val backAreaLayout = rootView.findViewById<View>(R.id.backAreaLayout)
            backAreaLayout.background = backAreaLayout.context?.getDrawable(R.drawable.atright_item_bg_voice)
            DragLayoutController.visible(rootView.findViewById<View>(R.id.voiceSearchRoot))
            val voiceSearchRoot = rootView.findViewById<FrameLayout>(R.id.voiceSearchRoot)
            if (isFragmentShow) {
                bindVoiceSearchView(voiceSearchRoot)
            }
        } else {
            val voiceSearchRoot = rootView.findViewById<View>(R.id.voiceSearchRoot)
            DragLayoutController.gone(voiceSearchRoot)

            // When search is disabled, the floating bar stays hidden and no hint or click handlers
            // are set.
            if (!searchConfig.enable) {
                DragLayoutController.gone(rootView.findViewById<View>(R.id.floatVoiceSearch))
                return
            }

            DragLayoutController.visible(rootView.findViewById<View>(R.id.floatVoiceSearch))
            val searchBar = rootView.findViewById<View>(R.id.floatVoiceSearch)
            DragLayoutController.setSpm(searchBar, "a14.b121952.c405769")
            val searchHint = rootView.findViewById<TextView>(R.id.searchHint)
            searchHint.text = searchConfig.hint

            val searchBtn = rootView.findViewById<View>(R.id.searchTextViewLayout)
            DragLayoutController.setSpm(searchBtn, "a14.b121952.c405769.d547542")
            // Both the text area and the AI button open the AI search URL.
            searchBtn.setOnClickListener { jumpToAISearch() }

            val aiBtn = rootView.findViewById<View>(R.id.imgAISearch)
            DragLayoutController.setSpm(aiBtn, "a14.b121952.c405769.d547541")
            aiBtn.setOnClickListener { jumpToAISearch() }
        }
    }

    /**
     * 设置title
     */
    fun setUpTitle() {
        // Clears the drag layout's padding, then reassigns its own params so the change is
        // applied.
        rootView?.findViewById<RelativeLayout>(R.id.viewDragLayout)?.let {
            val layoutParams = it.layoutParams
            it.setPadding(0, 0, 0, 0)
            it.layoutParams = layoutParams
        }
        rootView?.let {
            val titleSetting = it.findViewById<RelativeLayout>(R.id.titleSetting)
            if (titleSetting != null) {
                if (AppConfigHelper.isDarkStyle()) {
                    val layoutParams = titleSetting.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.width = DragLayoutController.dpToPx(22, titleSetting.context)
                    layoutParams.height = DragLayoutController.dpToPx(22, titleSetting.context)
                    titleSetting.layoutParams = layoutParams
                    titleSetting.background = null
                }

                // The float-setting switch hides the icon outright; otherwise the icon shows only
                // when the voice shortcut switch is "true". A missing config service or an empty
                // value counts as false.
                showSetting = if (AppConfigHelper.getConfigService()?.getConfig("HOME_SECOND_FLOOR_FLOAT_SETTING_RB")?.ifEmpty { "false" }?.toBoolean() == true) {
                    false
                } else {
                    AppConfigHelper.getConfigService()?.getConfig("VOICE_SHORTCUT_FLOAT_SETTING_ENABLE")?.ifEmpty { "false" }?.toBoolean() == true
                }
                if (showSetting) {
                    DragLayoutController.setSpm(titleSetting, "a14.b121952.c430595")
                    val titleSettingIcon = titleSetting.findViewById<AUIconView>(R.id.titleSettingIcon)
                    if (AppConfigHelper.isDarkStyle()) {
                        titleSettingIcon.setIconfontColor(Color.WHITE)
                    }
                    DragLayoutController.setSpm(titleSettingIcon, "a14.b121952.c430595.d606010")
                    // VoiceShortcutClickListener(1) handles the icon tap.
                    titleSettingIcon.setOnClickListener(VoiceShortcutClickListener(1))
                    titleSetting.visibility = View.VISIBLE
                } else {
                    titleSetting.visibility = View.GONE
                }
            }
        }
    }

    /**
     * initCompose only schedules the list, so the list is attached after the remaining steps in
     * this method have finished.
     */
    fun setUpViews() {
        setUpTitle()
        setUpSearch()
        initCompose()
        setupEntranceFromHome()
        setupViewDragHelper()
    }

    /**
     * 设置入口 操作区域的样式
     */
    fun setupEntranceFromHome() {
        // Home-pull entrance: gradient gray layer, visible first area and card, and both the
        // cancel button and cardLayout2 dismiss with the animation.
        if (from == FROM_HOME_PULL) {
            val rootView = rootView ?: return
            rootView.findViewById<View>(R.id.gray).background = GradientDrawable(
                GradientDrawable.Orientation.BL_TR,
                intArrayOf(
                    Color.parseColor("#009eff"),
                    Color.parseColor("#005eff")
                )
            )

            DragLayoutController.gone(rootView.findViewById<View>(R.id.secondAreaIcon))
            DragLayoutController.gone(rootView.findViewById<View>(R.id.secondArea))
            val firstArea = rootView.findViewById<View>(R.id.firstArea)
            if (AppConfigHelper.isDarkStyle()) {
                val layoutParams = firstArea.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = DragLayoutController.dpToPx(30, firstArea.context)
                layoutParams.height = DragLayoutController.dpToPx(30, firstArea.context)
                firstArea.layoutParams = layoutParams
                firstArea.background = firstArea.context?.getDrawable(R.drawable.uxappfw_bg_tabbar_more)
            }
            DragLayoutController.visible(firstArea)
            DragLayoutController.setSpm(firstArea, "a14.b121952.c408516")
            val btnCancel = firstArea.findViewById<View>(R.id.titleTextView)
            btnCancel.setOnClickListener { backWithAnim() }
            DragLayoutController.setSpm(btnCancel, "a14.b121952.c408516.d553909")
            val backIcon = rootView.findViewById<AUIconView>(R.id.backAreaIcon)
            if (AppConfigHelper.isDarkStyle()) {
                backIcon.setIconfontColor(Color.WHITE)
            }
            // 卡片相关
            val cardLayout = rootView.findViewById<View>(R.id.cardLayout)
            DragLayoutController.setSpm(cardLayout, "a14.b121952.c405770")
            DragLayoutController.visible(cardLayout)
            val dragView = rootView.findViewById<View>(R.id.dragView)
            val dragViewLayoutParams = dragView.layoutParams as RelativeLayout.LayoutParams
            // The card rests at screenHeight - animHeight with height animHeight, the same top
            // that resetDrag restores.
            dragViewLayoutParams.setMargins(0, screenHeight - animHeight, 0, 0)
            dragViewLayoutParams.height = animHeight
            dragView.layoutParams = dragViewLayoutParams

            val backAreaLayout = rootView.findViewById<View>(R.id.backAreaLayout)
            val backAreaLayoutParams = backAreaLayout.layoutParams as FrameLayout.LayoutParams
            // The top margin is 172dp with voice search and 0 without.
            backAreaLayoutParams.setMargins(0, bottomBackMargin, 0, 0)
            backAreaLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
            backAreaLayout.layoutParams = backAreaLayoutParams

            val cardLayout2 = rootView.findViewById<View>(R.id.cardLayout2)
            DragLayoutController.setSpm(cardLayout2, "a14.b121952.c405770.d547543")
            val params = cardLayout2.layoutParams as FrameLayout.LayoutParams
            params.setMargins(0, backCardMargin, 0, 0)
            cardLayout2.layoutParams = params
            cardLayout2.setOnClickListener { backWithAnim() }
        } else {
            // Other entrance: the second area's cancel button finishes without animation, and
            // either the voice area or the card is hidden.
            val rootView = rootView ?: return
            DragLayoutController.gone(rootView.findViewById<View>(R.id.firstArea))
            val secondArea = rootView.findViewById<View>(R.id.secondArea)
            if (AppConfigHelper.isDarkStyle()) {
                val layoutParams = secondArea.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = DragLayoutController.dpToPx(30, secondArea.context)
                layoutParams.height = DragLayoutController.dpToPx(30, secondArea.context)
                layoutParams.marginStart = DragLayoutController.dpToPx(12, secondArea.context)
                secondArea.layoutParams = layoutParams
                secondArea.background = null
            }
            val backIcon = secondArea.findViewById<AUIconView>(R.id.secondAreaIcon)
            if (AppConfigHelper.isDarkStyle()) {
                backIcon.setIconfontColor(Color.WHITE)
            }
            DragLayoutController.visible(secondArea)
            DragLayoutController.setSpm(secondArea, "a14.b121952.c408516")
            val btnCancel = secondArea.findViewById<View>(R.id.secondTitleTextView)
            btnCancel.setOnClickListener { finishWithoutAnim() }
            DragLayoutController.setSpm(btnCancel, "a14.b121952.c408516.d553909")
            if (voiceSearchEnable) {
                val voiceSearchArea = rootView.findViewById<View>(R.id.voiceSearchArea)
                DragLayoutController.gone(voiceSearchArea)
            } else {
                DragLayoutController.gone(rootView.findViewById<View>(R.id.cardLayout))
            }
            val viewDragLayout = rootView.findViewById<ViewDragLayoutV2>(R.id.viewDragLayout)
            // Dragging is switched off for this entrance.
            viewDragLayout.dragEnabled = false
        }
    }

    fun setupViewDragHelper() {
        // Only API 26 and above get drag handling, and updateBottomPanel applies the same check
        // before it sets the set's play time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val viewDragLayout: ViewDragLayoutV2? = rootView?.findViewById(R.id.viewDragLayout)
            viewDragLayout?.setFoldScollEndCallback { finishWithoutAnim() }
            // A reset release restores the layout and scrolls to the bottom. Any other release
            // plays the animator, hides the back and voice areas and finishes. Once canScoll is
            // false, both branches return early (the reset branch after resetDrag), so "onPullUp"
            // is not reported.
            viewDragLayout?.setReleaseCallback { reset ->
                if (reset) {
                    resetDrag()
                    if (!canScoll) {
                        return@setReleaseCallback
                    }
                    mDragListener?.scrollToBottom()
                } else {
                    if (!canScoll) {
                        return@setReleaseCallback
                    }
                    animator?.start()
                    rootView?.let {
                        DragLayoutController.gone(it.findViewById<View>(R.id.backAreaLayout))
                        DragLayoutController.gone(it.findViewById<View>(R.id.voiceSearchRoot))
                    }
                    mDragListener?.onDragRelease()
                    finishWithoutAnim()
                }
                LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface<VoiceShortcutService>(VoiceShortcutService::class.java.name)?.onHomeSecondPagePointCutChanged(activity, "onPullUp", null)
            }
            // Captured once at setup; later changes to mScreenHeight do not update it.
            val animAreaCapture = screenHeight - animHeight
            DragLayoutController.logDebug(this, "setupViewDragHelper animHeight $animHeight")
            DragLayoutController.logDebug(this, "setDragCallback screenh $screenHeight")
            viewDragLayout?.setDragCallback { top ->
                if (!canScoll) {
                    return@setDragCallback
                }
                // The listener receives the distance pulled up from the resting top; for example,
                // 1600 - 800 = 800.
                mDragListener?.onDrag(animAreaCapture.toFloat() - top)
                // Builds the animator on the first drag only, since it is never reset to null.
                if (animator == null) {
                    onBackAreaClick()
                }
                DragLayoutController.logDebug(this, "setDragCallback total $animAreaCapture}")
                DragLayoutController.logDebug(this, "setDragCallback top ${animAreaCapture - top}")
                // map the dragged distance onto the play time of the pull-up animation
                updateBottomPanel(PULL_UP_ANIM_DURATION * min(max(1 - top.toFloat() / animAreaCapture, 0f), 1f))
            }
            viewDragLayout?.setOnViewDragStateChangedCallback { state ->
                mDragListener?.onViewDragStateChanged(state)
            }
            viewDragLayout?.naviBarHeight = navBarHeight
            viewDragLayout?.animAreaHeight = animHeight
        }
    }

    /**
     * The argument is a play time in ms, not a height. Example: animAreaCapture 1600 and top 800
     * give 0.5 × 300 = 150ms. top ≤ 0 clamps to 300, which equals the duration and triggers
     * finishWithoutAnim. top ≥ 1600 clamps to 0.
     */
    fun updateBottomPanel(mCurrentViewHeight: Float) {
        DragLayoutController.logDebug(this, "setDragCallback  y $mCurrentViewHeight")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            animator?.currentPlayTime = mCurrentViewHeight.toLong()
            if (animator?.currentPlayTime == PULL_UP_ANIM_DURATION) {
                DragLayoutController.logDebug(this, "setDragCallback  scrollToTop ")
                finishWithoutAnim()
            }
        }
    }

    companion object {

        /**
         * Compared with the `from` argument to pick the entrance layout and enable list-driven
         * dismiss.
         */
        private const val FROM_HOME_PULL = "homeTabPull"
        /**
         * In dp, converted with the current context at each check.
         */
        private const val DRAG_BACK_THRESHOLD = 70
        /**
         * In ms; it is also the largest play time that updateBottomPanel sets.
         */
        private const val PULL_UP_ANIM_DURATION = 300L
        //0 双开始
        //1 先取缓存后 再取远程
        //2 不再取缓存了
        private const val REFRESH_STATUS_BOTH = 0
        /**
         * Used by refreshAppGrids to choose refreshFromCache.
         */
        private const val REFRESH_STATUS_CACHE = 1
        /**
         * Used by refreshAppGrids to choose refreshFromRemote.
         */
        private const val REFRESH_STATUS_FETCH = 2
    }

}
