/*
 * Hosts a web page in a full-window activity built from intent extras: the url, colors, fullscreen
 * flag, tip, orientation and, for trusted pages, the url's own query parameters. The companion
 * fields are handoff slots that a launcher fills before starting the activity, holding a shared
 * web view, its old parent and child index, a bridge dispatcher and launch bounds. onCreate moves
 * them into instance fields and clears the slots. finish and onDestroy either write them back when
 * the activity is being recreated or post work that returns the web view. While the page is open,
 * window-insets or global-layout listeners track the keyboard, and the fragment container is
 * either resized or shifted up.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.page

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.annotation.RequiresApi
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.app.Activity_onBackPressed__stub
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub
import com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub
import com.alipay.dexaop.stub.android.content.ComponentCallbacks2_onConfigurationChanged_androidcontentresConfiguration_stub
import com.alipay.dexaop.stub.android.content.ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.chat.oscillator.AudioContext2Manager
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebViewCompat

import java.lang.ref.WeakReference

import kotlin.math.roundToInt
import com.pelrilia.leopard.candyjar.support.CandyJarActivityActionRunnable
import com.pelrilia.leopard.candyjar.support.CandyJarActivityRunnable
import com.pelrilia.leopard.candyjar.support.CandyJarActivityTaskRunnable
import com.pelrilia.leopard.candyjar.support.CandyJarAnimatorUpdateListener
import com.pelrilia.leopard.candyjar.support.CandyJarClickListener
import com.pelrilia.leopard.candyjar.support.CandyJarLongClickListener
import com.pelrilia.leopard.candyjar.support.CandyJarWindowInsetsApplier
import com.pelrilia.leopard.candyjar.support.CandyJarWindowInsetsListener
import com.pelrilia.leopard.candyjar.support.ViewGlobalLayoutListener
import com.pelrilia.leopard.candyjar.support.ViewGlobalLayoutTaskListener
import com.pelrilia.leopard.candyjar.support.WebViewCompatRunnable

/**
 * Each lifecycle override sends an exact CandyJarActivity through a DexAOPEntry proxy and lets
 * subclasses call the private body directly. The __X_stub interface methods route to the same
 * private bodies.
 */
@Suppress("DEPRECATION")
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    Product = "默认业务",
    ExportJarName = "api"
)
open class CandyJarActivity : AppCompatActivity(), Activity_onBackPressed__stub,
    Activity_onCreate_androidosBundle_stub, Activity_onDestroy__stub,
    ComponentCallbacks2_onConfigurationChanged_androidcontentresConfiguration_stub,
    ComponentCallbacks_onConfigurationChanged_androidcontentresConfiguration_stub, ViewContract,
    WebContainerInputFocusHost {

    companion object {
        /**
         * The companion handoff slots are static, so only one pending launch fits at a time.
         * onCreate reads every slot and resets it to null or -1, which keeps a later launch from
         * picking up stale values.
         */
        @JvmField var parentRef: WeakReference<ViewGroup>? = null
        @JvmField var index: Int = -1
        @JvmField var launchBoundsInWindow: Rect? = null

        fun getParentRef(): WeakReference<ViewGroup>? {
            return parentRef
        }

        fun setParentRef(ref: WeakReference<ViewGroup>?) {
            parentRef = ref
        }

        fun getIndex(): Int {
            return index
        }

        fun setIndex(idx: Int) {
            index = idx
        }

        fun getLaunchBoundsInWindow(): Rect? {
            return launchBoundsInWindow
        }

        fun setLaunchBoundsInWindow(rect: Rect?) {
            launchBoundsInWindow = rect
        }

        @JvmField var webViewRef: WeakReference<WebViewCompat>? = null

        fun getWebViewRef(): WeakReference<WebViewCompat>? {
            return webViewRef
        }

        fun setWebViewRef(ref: WeakReference<WebViewCompat>?) {
            webViewRef = ref
        }

        @JvmField var bridgeDispatcher: BridgeDispatcher? = null

        fun getBridgeDispatcher(): BridgeDispatcher? {
            return bridgeDispatcher
        }

        fun setBridgeDispatcher(dispatcher: BridgeDispatcher?) {
            bridgeDispatcher = dispatcher
        }
    
        // Listener and posted bodies (also the candyjar/support pieces' entry points).
        @JvmStatic fun handleTitleLongClick(activity: CandyJarActivity, webPageSetting: WebPageSetting, view: View): Boolean = with(activity) {
            copyUrl(view.context, webPageSetting.url)
            true
        }

        /**
         * Routes the back arrow through onBackPressed, so tapping it follows the same path as the
         * system back key.
         */
        @JvmStatic fun onBackClick(activity: CandyJarActivity, view: View?) = activity.onBackPressed()

        @JvmStatic fun restoreShareWebView(activity: CandyJarActivity) = with(activity) {
            // The local copy lets the compiler smart-cast the property. The property itself is
            // cleared below through this.shareWebViewRef.
            val shareWebViewRef = shareWebViewRef
            if (shareWebViewRef != null && shareWebViewParentRef != null) {
                val webView = shareWebViewRef.get()
                val parentView = shareWebViewParentRef?.get()
                logger.info("finish CandyJarActivity: $shareWebViewIndex $webView $parentView")
                // The web view goes back only when the index is set and both weak references are
                // still alive. The fields below are cleared either way, so a second run does
                // nothing because the outer null check fails.
                if (shareWebViewIndex != -1 && webView != null && parentView != null) {
                    // 把共享的 webview 放回原来的父布局
                    (webView.parent as ViewGroup?)?.removeView(webView)
                    parentView.addView(webView, shareWebViewIndex)
                    webView.requestLayout()
                    // WebViewCompatRunnable is posted on the main looper 100 ms after the web view
                    // is reattached. CandyJarActivityTaskRunnable is posted to the web view's own
                    // queue.
                    Handler(Looper.getMainLooper()).postDelayed(WebViewCompatRunnable(webView), 100L)
                    webView.post(CandyJarActivityTaskRunnable(activity))
                }
                this.shareWebViewRef = null
                shareWebViewParentRef = null
                shareWebViewIndex = -1
                instanceBridgeDispatcher = null
                shareWebViewLaunchBounds = null
            }
        }

        @JvmStatic fun resumeWebView(webView: WebViewCompat) = webView.onResume()

        @JvmStatic fun exitFullScreenFragment(activity: CandyJarActivity) = activity.fragment.exitFullScreen()

        @JvmStatic fun hideProgressAndShowTip(activity: CandyJarActivity) = with(activity) {
            progressBar.visibility = View.GONE
            setTip(tvWebTip, webPageSetting.tip)
        }

        @JvmStatic fun updateProgressBar(activity: CandyJarActivity, animation: ValueAnimator) = with(activity) {
            // The cast holds because progressAnimator is always built with ValueAnimator.ofInt.
            val animatedValue = animation.animatedValue as Int
            progressBar.progress = animatedValue
        }

        @JvmStatic fun onKeyboardLayoutChanged(rootView: View, activity: CandyJarActivity) = with(activity) {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val rootHeight = rootView.height
            // Anything below the visible frame counts as covered. For example, with a root 2400 px
            // tall and rect.bottom at 1500, the covered height is 900, which is above the 15%
            // threshold of 360, so 900 is applied. A 120 px navigation bar gives 120, which falls
            // below the threshold and yields 0.
            val keyboardHeight = rootHeight - rect.bottom
            // 可见区域被遮挡超过 15% 时视为键盘弹出
            if (keyboardHeight > rootHeight * 0.15) {
                applyKeyboardHeight(keyboardHeight)
            } else {
                applyKeyboardHeight(0)
            }
        }

        /**
         * Uses the same 15% test as onKeyboardLayoutChanged, but the result goes to
         * applyTranslationY, so the container moves instead of shrinking.
         */
        @JvmStatic fun onTranslationLayoutChanged(rootView: View, activity: CandyJarActivity) = with(activity) {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val rootHeight = rootView.height
            val keyboardHeight = rootHeight - rect.bottom
            // 可见区域被遮挡超过 15% 时视为键盘弹出
            if (keyboardHeight > rootHeight * 0.15) {
                applyTranslationY(keyboardHeight)
            } else {
                applyTranslationY(0)
            }
        }

        @JvmStatic fun handleWindowInsets(activity: CandyJarActivity, view: View, insets: WindowInsets): WindowInsets = with(activity) {
            // WindowInsets.Type is only available from API 30. That is why this path is installed
            // only on Build.VERSION_CODES.R and later.
            val imeVisible = insets.isVisible(WindowInsets.Type.ime())
            // 键盘高度需扣除导航栏高度
            val keyboardHeight = (insets.getInsets(WindowInsets.Type.ime()).bottom
                    - insets.getInsets(WindowInsets.Type.navigationBars()).bottom).coerceAtLeast(0)
            // For example, an IME inset of 1000 with a 120 navigation-bar inset gives 880. When
            // the IME is hidden, the difference can be negative, which the clamp turns into 0.
            applyKeyboardHeight(if (imeVisible) keyboardHeight else 0)
            // Returning the decor view's own onApplyWindowInsets result keeps the default inset
            // handling after the keyboard height has been applied.
            view.onApplyWindowInsets(insets)
        }

        @JvmStatic fun onTranslationInsets(activity: CandyJarActivity, view: View, insets: WindowInsets): WindowInsets = with(activity) {
            val imeVisible = insets.isVisible(WindowInsets.Type.ime())
            // 键盘高度需扣除导航栏高度
            val keyboardHeight = (insets.getInsets(WindowInsets.Type.ime()).bottom
                    - insets.getInsets(WindowInsets.Type.navigationBars()).bottom).coerceAtLeast(0)
            // Same inset arithmetic as handleWindowInsets, but applied as a translation instead of
            // a height change.
            applyTranslationY(if (imeVisible) keyboardHeight else 0)
            view.onApplyWindowInsets(insets)
        }
    }

    /**
     * The logger is looked up once per activity and tagged, so every message from this class
     * carries the same prefix.
     */
    private var logger: Logger =
        (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("CandyJarActivity#")

    lateinit var ivBack: ImageView
    private lateinit var statusBarPlaceHolder:View
    private lateinit var llTitleContainer: LinearLayout
    private lateinit var fragmentContainer: FrameLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvWebTip: TextView
    private lateinit var progressBar: ProgressBar
    /**
     * Kept so that a newer progress value can cancel an animation that is still running before a
     * new one starts.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * These instance copies of the handoff slots are filled in onCreate. They are either published
     * back on recreate or cleared once the web view has been returned.
     */
    var shareWebViewRef: WeakReference<WebViewCompat>? = null
    var shareWebViewParentRef: WeakReference<ViewGroup>? = null
    var shareWebViewIndex: Int = -1
    var shareWebViewLaunchBounds: Rect? = null
    private var instanceBridgeDispatcher: BridgeDispatcher? = null
    /**
     * Kept so destroyKeyboardAdaptation can remove exactly the listener that was added.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Holds the last focused element's top in CSS px. applyTranslationY re-applies it whenever the
     * keyboard translation changes.
     */
    internal var pendingElementTopCssPx: Float? = null
    /**
     * Set only by applyTranslationY and clamped at zero. applyTranslationYForInputFocus reads it
     * as the current keyboard height.
     */
    private var lastKeyboardHeightPx: Int = 0

    // 为 true 时返回键不先交给网页处理，直接关闭页面
    var disableWebViewGoBack: Boolean = false

    /**
     * Created with the activity, with a private setter, so the instance that onCreate commits
     * stays the one used for back handling and full-screen exit.
     */
    var fragment: WebFragment = WebFragment()
        private set
    var isRecreate: Boolean = false
    lateinit var webPageSetting: WebPageSetting

    private fun onBackPressedStubPrivate() {
        logger.info("onBackPressed, disableWebViewGoBack=$disableWebViewGoBack")
        // The speech flag and the recognition are reset before the fragment sees the back press,
        // so both stop even when the page consumes it.
        ViewEvent.shouldOverrideUrlWithTTS = false
        ASRManager.userCancelRecognizeWithoutStatus()
        // When disableWebViewGoBack is true, interceptBackPressed is never called and the activity
        // closes at once.
        if (!disableWebViewGoBack && fragment.interceptBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    private fun onConfigurationChangedStubPrivate(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Logs only the night bits of uiMode in hex.
        logger.info("onConfigurationChanged: dark mode:${Integer.toHexString(newConfig.uiMode.and(Configuration.UI_MODE_NIGHT_MASK))}")
    }

    private fun onCreateStubPrivate(bundle: Bundle?) {
        super.onCreate(bundle)
        logger.info("onCreate: $bundle ${hashCode()}")
        val extras = intent.extras
        // Without a url extra, the activity finishes before the handoff slots are read. finish
        // tolerates this because it checks whether webPageSetting is initialized.
        if (extras == null || !extras.containsKey("url")) {
            finish()
            logger.error("intent or url is null")
            return
        }

        // The handoff slots are copied before they are cleared, and this must happen before
        // setupKeyboardAdaptation, which checks shareWebViewRef.
        shareWebViewRef = getWebViewRef()
        shareWebViewParentRef = getParentRef()
        shareWebViewIndex = getIndex()
        // The Companion qualifier is needed here because an instance method with the same name
        // returns the instance field.
        instanceBridgeDispatcher = Companion.getBridgeDispatcher()
        shareWebViewLaunchBounds = getLaunchBoundsInWindow()
        setWebViewRef(null)
        setParentRef(null)
        setIndex(-1)
        Companion.setBridgeDispatcher(null)
        setLaunchBoundsInWindow(null)

        // getResourseId can be overridden, and its layout must still contain every id that
        // initView looks up.
        setContentView(getResourseId())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val window = window
            val layoutParams = window.attributes
            // From API 28 the window draws into the short-edge display cutout, matching the
            // transparent status bar set next.
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        }
        // This runs before initView, whose status-bar icon updates modify the flags set here
        // instead of replacing them.
        makeStatusBarTransparent()
        fragment.bindData(getWebViewBindData())
        webPageSetting = assembleWebViewSetting(intent.extras!!)
        // initView must run before initLayout, because initLayout uses the views that initView
        // binds.
        initView(webPageSetting)
        initLayout(webPageSetting)
        // The settings are handed to the fragment before the transaction commits, so the fragment
        // has them when it attaches.
        fragment.webPageSetting = webPageSetting
        // commitAllowingStateLoss does not throw if the state has already been saved.
        this.supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss()
        // Runs last because it needs both the shared web view reference and the bound fragment
        // container.
        setupKeyboardAdaptation()
    }

    private fun onDestroyStubPrivate() {
        super.onDestroy()
        // Keyboard listeners are removed before the web view is returned, so they stop firing for
        // this activity.
        destroyKeyboardAdaptation()

        // Audio focus is abandoned on exit unless the config flag is set to false. The flag
        // defaults to true.
        if ((ServiceLoader.findGlobalService(ConfigService::class) as ConfigService).getConfigBoolean(ConfigConst.LP_ABANDON_AUDIO_FOCUS_EXIT_FULLSCREEN, true)) {
            AudioContext2Manager.abandon()
        }
        // A recreating activity writes its handoff values back into the companion slots, so the
        // next instance's onCreate picks up the same web view instead of it being returned.
        if (isRecreate) {
            setWebViewRef(shareWebViewRef)
            setParentRef(shareWebViewParentRef)
            setIndex(shareWebViewIndex)
            Companion.setBridgeDispatcher(instanceBridgeDispatcher)
            setLaunchBoundsInWindow(shareWebViewLaunchBounds)
            return
        }
        returnShareWebView()
    }

    override fun getResourseId(): Int {
        return R.layout.biz_activity_web
    }

    open fun getWebViewBindData():Any? {
        return null
    }

    private fun makeStatusBarTransparent() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        val decorView = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    private fun getStatusBarHeight(context: Context): Int {
        // Reads the platform status_bar_height dimension. When it is missing, the fallback is 35
        // dp, for example 105 px at density 3.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            val density = context.resources.displayMetrics.density
            (35 * density).roundToInt()
        }
    }

    open fun assembleWebViewSetting(bundle: Bundle): WebPageSetting {
        val webPageSetting = WebPageSetting()
        // A null url extra leaves the WebPageSetting default in place. If the url ends up empty,
        // every other extra is skipped.
        bundle.getString("url")?.let {
            webPageSetting.url = it
        }
        if (webPageSetting.url.isEmpty()) {
            return webPageSetting
        }
        webPageSetting.isTrusted = bundle.getBoolean("isTrusted")
        bundle.getString("backgroundColor")?.let {
            webPageSetting.backgroundColor = it
        }
        bundle.getString("titleBarColor")?.let {
            webPageSetting.titleBarColor = it
        }
        // fullscreen is passed as a string, and only a case-insensitive "true" gives true.
        bundle.getString("fullscreen")?.let {
            webPageSetting.fullscreen = it.toBoolean()
        }
        bundle.getString("tip")?.let {
            webPageSetting.tip = it
        }
        // An absent cacheMode extra gives 0. An absent isTrusted extra gives false.
        webPageSetting.cacheMode = bundle.getInt("cacheMode", 0)
        bundle.getString("sessionId")?.let {
            webPageSetting.sessionId = it
        }
        bundle.getString("queryId")?.let {
            webPageSetting.queryId = it
        }
        bundle.getString("assetId")?.let {
            webPageSetting.assetId = it
        }

        bundle.getString("fullScreenArrowType")?.let {
            webPageSetting.fullScreenArrowType = it
        }
        // Unlike the other string extras, orientation is assigned even when null, which leads to
        // the sensor-portrait default in initView.
        webPageSetting.orientation = bundle.getString("orientation")

        // Only trusted pages take their settings from the url query, and these replace the values
        // read from the bundle above.
        if (webPageSetting.isTrusted) {
            logger.info("candy jar activity url: ${webPageSetting.url},orientation: ${webPageSetting.orientation}")
            getConfigByUrl(webPageSetting)
        }

        return webPageSetting
    }

    open fun getConfigByUrl(webPageSetting: WebPageSetting) {
        logger.info("getConfigByUrl")
        val uri = Uri.parse(webPageSetting.url)
        // Each missing query parameter sets its field to null. For example, a query of
        // fullscreen=true&orientation=landscape leaves backgroundColor, titleBarColor,
        // windowAnimation and fullScreenArrowType null, which sends initView down its default
        // branches.
        webPageSetting.backgroundColor = uri.getQueryParameter("backgroundColor")
        webPageSetting.titleBarColor = uri.getQueryParameter("titleBarColor")
        webPageSetting.fullscreen = uri.getQueryParameter("fullscreen").toBoolean()

        // 窗口动画
        webPageSetting.windowAnimation = uri.getQueryParameter("windowAnimation")
        webPageSetting.fullScreenArrowType = uri.getQueryParameter("fullScreenArrowType")
        webPageSetting.orientation = uri.getQueryParameter("orientation")
    }


    fun initLayout(webPageSetting: WebPageSetting) {
        val statusBarHeight = getStatusBarHeight(this)
        val paramsTitle = llTitleContainer.layoutParams as ViewGroup.MarginLayoutParams
        // The title container always sits below the status bar area, whether or not the page is
        // fullscreen.
        paramsTitle.topMargin = statusBarHeight
        if (webPageSetting.fullscreen) {
            // In fullscreen there is no placeholder height and no BELOW rule, so the fragment
            // fills the window under the title bar. The progress bar is hidden, and long-click
            // copying is switched off.
            statusBarPlaceHolder.layoutParams.height = 0
            progressBar.visibility = View.GONE
            tvTitle.isLongClickable = false
        } else {
            statusBarPlaceHolder.layoutParams.height = statusBarHeight
            val params = fragmentContainer.layoutParams as RelativeLayout.LayoutParams
            // In the non-fullscreen case the fragment container is placed below the title
            // container, so page content starts under the title bar.
            params.addRule(RelativeLayout.BELOW, llTitleContainer.id)
            fragmentContainer.layoutParams = params
        }
    }

    open fun initView(webPageSetting: WebPageSetting) {
        statusBarPlaceHolder = findViewById(R.id.status_bar_placeholder)
        llTitleContainer = findViewById(R.id.ll_title_container)
        fragmentContainer = findViewById(R.id.fl_container)
        tvTitle = findViewById(R.id.tv_web_title)
        tvWebTip = findViewById(R.id.tv_web_tip)
        ivBack = findViewById(R.id.iv_web_back)
        progressBar = findViewById(R.id.progress_bar)
        // An untrusted page shows its url as the title. A trusted page hides the security tip view
        // instead.
        if (!webPageSetting.isTrusted) {
            tvTitle.text = webPageSetting.url
        } else {
            tvWebTip.visibility = View.GONE
        }
        tvTitle.setOnLongClickListener(CandyJarLongClickListener(this, webPageSetting))
        ivBack.setOnClickListener(CandyJarClickListener(this))

        if (webPageSetting.windowAnimation == "upwards") {
            // The arrow rotated to point down matches the slide_out_bottom exit that finish plays
            // for upwards pages.
            ivBack.rotation = -90f
        }

        val bgColor = webPageSetting.backgroundColor
        if (!bgColor.isNullOrBlank()) {
            try {
                var formattedColor = bgColor
                if (!formattedColor.startsWith("#")) {
                    // A value without a leading # has its first two characters replaced by #. For
                    // example, 0xFF336699 becomes #FF336699. A value shorter than two characters
                    // throws, and the catch below logs it.
                    formattedColor = "#" + formattedColor.substring(2)
                }
                val backgroundColorInt = Color.parseColor(formattedColor)
                fragmentContainer.setBackgroundColor(backgroundColorInt)
                window.navigationBarColor = backgroundColorInt
            } catch (e: Exception) {
                logger.error("illegal backgroundColor:$bgColor", e)
            }
        } else if (webPageSetting.fullscreen) {
            fragmentContainer.setBackgroundColor(Color.TRANSPARENT)
            window.navigationBarColor = Color.TRANSPARENT
        } else {
            fragmentContainer.setBackgroundColor(Color.WHITE)
            window.navigationBarColor = Color.WHITE
        }

        when (webPageSetting.fullScreenArrowType) {
            "white" -> {
                ivBack.setImageResource(R.drawable.icon_back_white)
                tvTitle.setTextColor(Color.WHITE)
                tvWebTip.setTextColor(Color.WHITE)
                updateStatusBarIconColor(window, false)
            }
            "black" -> {
                ivBack.setImageResource(R.drawable.ic_back)
                tvTitle.setTextColor(Color.BLACK)
                tvWebTip.setTextColor(Color.BLACK)
                updateStatusBarIconColor(window, true)
            }
            else -> {
                val defaultIcon = if (webPageSetting.fullscreen) R.drawable.icon_back_white else R.drawable.ic_back
                ivBack.setImageResource(defaultIcon)
                tvTitle.setTextColor(Color.BLACK)
                tvWebTip.setTextColor(Color.BLACK)
                // In the default arrow branch, status-bar icon color follows the page background.
                // A dark background gets light icons through updateStatusBarIconColor(window,
                // false). A blank string fails to parse and is only logged, and the null check
                // below does not cover it.
                webPageSetting.backgroundColor?.let { bgColor ->
                    try {
                        var formattedColor = bgColor
                        if (!formattedColor.startsWith("#")) {
                            formattedColor = "#" + formattedColor.substring(2)
                        }
                        val backgroundColorInt = Color.parseColor(formattedColor)
                        val isDarkBackground = isColorDark(backgroundColorInt)
                        updateStatusBarIconColor(window, !isDarkBackground)
                    } catch (e: Exception) {
                        logger.error("illegal backgroundColor:$bgColor", e)
                    }
                }
                // A null background means the white or transparent default, so dark status-bar
                // icons are used.
                if (webPageSetting.backgroundColor == null) {
                    updateStatusBarIconColor(window, true)
                }
            }
        }

        webPageSetting.titleBarColor?.let { tbColor ->
            if (tbColor == "transparent") {
                llTitleContainer.setBackgroundColor(Color.TRANSPARENT)
                statusBarPlaceHolder.setBackgroundColor(Color.TRANSPARENT)
                window.statusBarColor = Color.TRANSPARENT
            } else {
                try {
                    var formattedColor = tbColor
                    if (!formattedColor.startsWith("#")) {
                        formattedColor = "#" + formattedColor.substring(2)
                    }
                    val titleBarColorInt = Color.parseColor(formattedColor)
                    llTitleContainer.setBackgroundColor(titleBarColorInt)
                    statusBarPlaceHolder.setBackgroundColor(titleBarColorInt)
                    window.statusBarColor = titleBarColorInt
                } catch (e: Exception) {
                    logger.error("illegal titleBarColor:$tbColor", e)
                }
            }
        }
        // A null or unknown orientation falls back to sensor portrait.
        when (webPageSetting.orientation) {
            "landscape" -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            "portrait" -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            "auto" -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            else -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    fun isColorDark(color: Int): Boolean {
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        // Weighted luminance on a 0 to 1 scale. For example, #336699 gives (10.84 + 72.95 + 11.05)
        // / 255 ≈ 0.37, which counts as dark, while white gives 1.0.
        val luminance = (0.2126 * r + 0.7152 * g + 0.0722 * b) / 255
        return luminance < 0.5
    }

    override fun onWebContainerInputFocus(elementTopCssPx: Float) {
        // The position is stored before the shift is attempted. If the keyboard is not up yet,
        // applyTranslationY applies it later.
        pendingElementTopCssPx = elementTopCssPx
        applyTranslationYForInputFocus(elementTopCssPx)
    }

    override fun finish() {
        super.finish()
        logger.info("finish CandyJarActivity")
        // The isInitialized check matters because finish can run from onCreate before
        // webPageSetting is assigned.
        if (this::webPageSetting.isInitialized && webPageSetting.windowAnimation == "upwards") {
            overridePendingTransition(0, R.anim.slide_out_bottom)
        }
        // Mirrors onDestroy: a recreate republishes the handoff values. Otherwise the shared web
        // view is returned, so both finish and onDestroy request the return.
        if (isRecreate) {
            setWebViewRef(shareWebViewRef)
            setParentRef(shareWebViewParentRef)
            setIndex(shareWebViewIndex)
            Companion.setBridgeDispatcher(instanceBridgeDispatcher)
            setLaunchBoundsInWindow(shareWebViewLaunchBounds)
            return
        }
        returnShareWebView()
    }

    fun copyUrl(context: Context, url: String?) {
        // 获取剪切板
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // 创建新的剪切数据并设置到剪切板
        val clip: ClipData = ClipData.newUri(context.contentResolver, "label", Uri.parse(url))
        clipboard.setPrimaryClip(clip)

        // 显示剪切成功提示
        Toast.makeText(context, "网页地址已复制到剪贴板", Toast.LENGTH_SHORT).show()
    }

    fun getBridgeDispatcher(): BridgeDispatcher? {
        return instanceBridgeDispatcher
    }

    fun returnShareWebView() {
        // The return work is queued through runOnUiThread, which runs it immediately when already
        // on the UI thread.
        runOnUiThread(CandyJarActivityRunnable(this))
    }

    override fun recreate() {
        // The flag is set before super.recreate, so the finish and onDestroy of this instance
        // already see it. A subclass that returns false gets its web view returned on recreate.
        isRecreate = shouldReuseWebViewOnRecreate()
        super.recreate()
    }

    open fun shouldReuseWebViewOnRecreate(): Boolean {
        return true
    }

    open override fun setTitleBar(title: String) {
        // Fullscreen pages never show a title.
        if (webPageSetting.fullscreen) {
            logger.info("disable setTitleBar by fullscreen")
            tvTitle.text = ""
            return
        }
        if (webPageSetting.isTrusted) {
            // A trusted page whose url ends with the given title shows nothing, for example when
            // the page title is just the url's last segment.
            if (webPageSetting.url.endsWith(title)) {
                logger.info("disable setTitleBar by url")
                tvTitle.text = ""
                return
            }
        }
        tvTitle.text = title
        logger.info("setTitleBar: $title")
    }

    open override fun setOnProgressChangedListener(progress: Int) {
        // Once the bar is GONE, every later value is ignored, including 0 for a new load.
        if (progressBar.visibility == View.GONE) {
            logger.info("progressBar is gone, progress: $progress")
            return
        }
        // This compares with the bar's current, possibly mid-animation value, so a repeat of that
        // value starts no new animation.
        if (progressBar.progress == progress) {
            return
        }
        // -1 hides only the tip. The bar is left as it is.
        if (progress == -1) {
            tvWebTip.visibility = View.GONE
            return
        }
        if (progress == 100) { // 淡出后隐藏加载框
            progressBar.progress = 100
            // At 100 the bar jumps to full and fades out over 300 ms, after which
            // CandyJarActivityActionRunnable runs.
            progressBar.animate().alpha(0f)
                .setDuration(300)
                .withEndAction(CandyJarActivityActionRunnable(this))
        } else {
            // Any value below 100 makes the bar fully visible again, undoing an earlier fade.
            progressBar.visibility = View.VISIBLE
            progressBar.alpha = 1f

            if (progress == 0) {
                progressBar.progress = 0
            } else {
                // 取消上一次的进度条动画
                progressAnimator?.cancel()
                // 创建新的进度条动画
                progressAnimator = ValueAnimator.ofInt(progressBar.progress, progress)
                progressAnimator!!.duration = 300 // 动画持续时间
                progressAnimator!!.addUpdateListener(CandyJarAnimatorUpdateListener(this))
                progressAnimator!!.start()
            }
        }
    }

    fun setTip(tipTextView: TextView, tipString: String?) {
        // The tip appears only for untrusted pages, and only when the security-warning config flag
        // is set. That flag defaults to false.
        if (webPageSetting.isTrusted) {
            return
        }
        if (!(ServiceLoader.findGlobalService(ConfigService::class) as ConfigService).getConfigBoolean(ConfigConst.LP_ENABLE_WEBVIEW_SHOW_SECURITY_WARNING, false)) {
            return
        }

        if (tipString == null) {
            tipTextView.visibility = View.GONE
            return
        }
        val drawable = ContextCompat.getDrawable(tipTextView.context, R.drawable.ic_attention)
        // The warning icon is 12 dp square with half that as padding. For example, at density 3 it
        // is 36 px with 18 px padding.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, tipTextView.resources.displayMetrics).toInt()
        drawable?.setBounds(0, 0, size, size)
        tipTextView.visibility = View.VISIBLE
        tipTextView.text = tipString
        tipTextView.setCompoundDrawables(drawable, null, null, null)
        tipTextView.compoundDrawablePadding = size / 2
    }

    fun setBridgeDispatcher(dispatcher: BridgeDispatcher?) {
        instanceBridgeDispatcher = dispatcher
    }

    fun setupKeyboardAdaptation() {
        val enabled = (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService)
            .getConfigBoolean("lp_candyjar_keyboard_adjust_enable", true)
        if (!enabled) {
            logger.info("keyboard adapt disabled by config")
            return
        }

        // The branch depends on whether the shared web view is still alive. With a live shared web
        // view, the ForTranslation listeners are used; otherwise the resizing listeners are used.
        // API 30 and later use inset listeners, and older versions use global-layout listeners.
        val reuseWebView = shareWebViewRef?.get() != null
        if (reuseWebView) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                setupKeyboardInsetsListenerForTranslation()
            } else {
                setupKeyboardGlobalLayoutListenerForTranslation()
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                setupKeyboardInsetsListener()
            } else {
                setupKeyboardGlobalLayoutListener()
            }
        }
    }

    fun setupKeyboardGlobalLayoutListener() {
        val rootView = window.decorView
        // The listener is stored in the field, so the same instance can be removed in
        // destroyKeyboardAdaptation.
        globalLayoutListener = ViewGlobalLayoutListener(rootView, this)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun setupKeyboardGlobalLayoutListenerForTranslation() {
        val rootView = window.decorView
        globalLayoutListener = ViewGlobalLayoutTaskListener(rootView, this)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun setupKeyboardInsetsListener() {
        val rootView = window.decorView
        rootView.setOnApplyWindowInsetsListener(CandyJarWindowInsetsListener(this))
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun setupKeyboardInsetsListenerForTranslation() {
        val rootView = window.decorView
        rootView.setOnApplyWindowInsetsListener(CandyJarWindowInsetsApplier(this))
    }

    /**
     * 更新状态栏图标颜色
     * @param isDarkMode true-显示深色图标(浅色背景用)，false-显示浅色图标(深色背景用)
     */
    fun updateStatusBarIconColor(window: Window, isDarkMode: Boolean) {
        val decorView = window.decorView
        // This reads and then modifies the current flags, so the layout and immersive flags set in
        // makeStatusBarTransparent are kept.
        var flags = decorView.systemUiVisibility

        flags = if (isDarkMode) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }

        decorView.systemUiVisibility = flags
    }

    fun destroyKeyboardAdaptation() {
        try {
            // Both listener kinds are cleared. The insets listener is reset only on API 30 and
            // later, matching where it is installed, and any failure is logged instead of thrown.
            globalLayoutListener?.let {
                window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it)
            }
            globalLayoutListener = null

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.decorView.setOnApplyWindowInsetsListener(null)
            }
        } catch (e: Exception) {
            logger.error("destroyKeyboardAdaptation error", e)
        }
    }

    fun applyKeyboardHeight(height: Int) {
        val params = fragmentContainer.layoutParams ?: return
        if (height > 0) {
            // The new height is the parent's height minus the keyboard. For example, 2200 − 880
            // gives 1320. A result of zero or less, or an unchanged height, returns without a
            // relayout.
            val parentHeight = (fragmentContainer.parent as? View)?.height ?: window.decorView.height
            val newHeight = parentHeight - height
            if (newHeight > 0 && params.height != newHeight) {
                params.height = newHeight
            } else {
                return
            }
        } else {
            // With no keyboard, the container returns to MATCH_PARENT unless it already is.
            if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                return
            }
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Reassigning the layout params is what makes the height change take effect.
        fragmentContainer.layoutParams = params
        logger.info("applyKeyboardHeight=$height containerHeight=${params.height}")
    }

    internal fun applyTranslationY(keyboardHeight: Int) {
        // The height is recorded before the early-out below, so applyTranslationYForInputFocus
        // always reads the latest value.
        lastKeyboardHeightPx = keyboardHeight.coerceAtLeast(0)
        val targetTranslationY = if (keyboardHeight > 0) {
            -keyboardHeight.toFloat()
        } else {
            0f
        }

        if (fragmentContainer.translationY != targetTranslationY) {
            fragmentContainer.translationY = targetTranslationY
            logger.info("applyTranslationY keyboardHeight=$keyboardHeight translationY=$targetTranslationY")

            // After a change, the focus rule may move the container back to 0 when the focused
            // element sits in the upper half.
            pendingElementTopCssPx?.let { elementTopCssPx ->
                applyTranslationYForInputFocus(elementTopCssPx)
            }
        }
    }

    internal fun applyTranslationYForInputFocus(elementTopCssPx: Float) {
        // 计算元素顶部在屏幕上的 px 位置（CSS px → 屏幕 px，另加 20dp 偏移）
        val density = resources.displayMetrics.density
        // For example, at density 3 a top of 500 CSS px gives 1500 + 60 = 1560 screen px.
        val elementTopAtScreenPx = (elementTopCssPx * density).toInt() + (20 * density).toInt()

        // 当前键盘高度（由 applyTranslationY 记录）
        val currentKeyboardHeight = lastKeyboardHeightPx

        // 键盘未弹出时跳过，等 applyTranslationY 被调用时再触发一次
        if (currentKeyboardHeight == 0) {
            logger.info("applyTranslationYForInputFocus: keyboard not visible, skip")
            return
        }

        val screenHeight = window.decorView.height

        // 规则1：元素在屏幕上半段 → translationY 置为 0
        if (elementTopAtScreenPx < screenHeight / 2) {
            fragmentContainer.translationY = 0f
            logger.info("applyTranslationYForInputFocus: upper half, reset. elementTop=$elementTopAtScreenPx screenHeight=$screenHeight")
            return
        }

        // 规则2：元素在屏幕下半段 → translationY = -(键盘高度)
        val targetTranslationY = -currentKeyboardHeight.toFloat()
        fragmentContainer.translationY = targetTranslationY
        logger.info("applyTranslationYForInputFocus: lower half, shift up. elementTop=$elementTopAtScreenPx screenHeight=$screenHeight keyboardHeight=$currentKeyboardHeight")
    }

    override fun __onBackPressed_stub() {
        onBackPressedStubPrivate()
    }

    override fun __onConfigurationChanged_stub(configuration: Configuration) {
        onConfigurationChangedStubPrivate(configuration)
    }

    override fun __onCreate_stub(bundle: Bundle?) {
        onCreateStubPrivate(bundle)
    }

    override fun __onDestroy_stub() {
        onDestroyStubPrivate()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Subclasses skip the proxy and run the private body directly.
        if (this::class.java != CandyJarActivity::class.java) {
            onBackPressedStubPrivate()
            return
        }
        // The proxy is given the class and the instance. The same split is used for
        // onConfigurationChanged, onCreate and onDestroy below.
        DexAOPEntry.android_app_Activity_onBackPressed_proxy(CandyJarActivity::class.java, this)
    }

    @Suppress("DEPRECATION")
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (this::class.java != CandyJarActivity::class.java) {
            onConfigurationChangedStubPrivate(newConfig)
            return
        }
        DexAOPEntry.android_content_ComponentCallbacks2_onConfigurationChanged_proxy(CandyJarActivity::class.java, this, newConfig)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(bundle: Bundle?) {
        if (this::class.java != CandyJarActivity::class.java) {
            onCreateStubPrivate(bundle)
            return
        }
        DexAOPEntry.android_app_Activity_onCreate_proxy(CandyJarActivity::class.java, this, bundle)
    }

    @Suppress("DEPRECATION")
    override fun onDestroy() {
        if (this::class.java != CandyJarActivity::class.java) {
            onDestroyStubPrivate()
            return
        }
        DexAOPEntry.android_app_Activity_onDestroy_proxy(CandyJarActivity::class.java, this)
    }


}
