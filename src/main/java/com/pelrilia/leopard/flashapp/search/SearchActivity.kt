/*
 * Runs the search screen as a set of components inside a ComponentContainer. Each component is
 * bound to a frame in the layout and reached afterwards through ServiceLoader under one scene
 * name. onCreate keeps a fixed order: views are bound before configs are read, because config
 * loading sets the divider's visibility, and configs are read before the container is assembled,
 * because assembleComponents uses the editor pick and hot rank flags to decide which components to
 * register. Keyword handling, reset, back handling and the keyboard listener all look services up
 * by that scene name and skip any that come back null. The UiMode recorded at the end of onCreate
 * is compared in onResume to recreate the page, and onDestroy removes the keyboard listener and
 * the scene's services.
 */
package com.pelrilia.leopard.flashApp.search

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.input.KeyboardWatcherController
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.framwork.Scene
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.search.component.SearchAreaComponent
import com.pelrilia.leopard.flashApp.search.component.SearchAreaService
import com.pelrilia.leopard.flashApp.search.component.SearchEditorPickComponent
import com.pelrilia.leopard.flashApp.search.component.SearchEditorPickService
import com.pelrilia.leopard.flashApp.search.component.SearchHistoryComponent
import com.pelrilia.leopard.flashApp.search.component.SearchHistoryService
import com.pelrilia.leopard.flashApp.search.component.SearchHotRankComponent
import com.pelrilia.leopard.flashApp.search.component.SearchHotRankService
import com.pelrilia.leopard.flashApp.search.component.SearchRecommendComponent
import com.pelrilia.leopard.flashApp.search.component.SearchRecommendService
import com.pelrilia.leopard.flashApp.search.component.SearchResultComponent
import com.pelrilia.leopard.flashApp.search.component.SearchResultService
import com.pelrilia.leopard.flashApp.search.component.SearchSuggestComponent
import com.pelrilia.leopard.flashApp.search.component.SearchSuggestService
import com.pelrilia.leopard.flashApp.search.data.SearchDataCenter
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.instance.ComponentBuilderFunction
import com.pelrilia.leopard.instance.SearchActivityAreaComponentSupplier
import com.pelrilia.leopard.instance.SearchActivityCreatorFunction
import com.pelrilia.leopard.instance.SearchActivityEditorPickFunction
import com.pelrilia.leopard.instance.SearchActivityHistoryFunction
import com.pelrilia.leopard.instance.SearchActivityHotRankFunction
import com.pelrilia.leopard.instance.SearchActivityRecommendFunction
import com.pelrilia.leopard.instance.SearchActivityResultFunction
import com.pelrilia.leopard.instance.SearchActivitySuggestFunction
import com.pelrilia.leopard.instance.SearchActivityTouchListener
import com.pelrilia.leopard.instance.SearchActivityValueSupplier1
import com.pelrilia.leopard.instance.SearchActivityValueSupplier2
import com.pelrilia.leopard.instance.SearchActivityValueSupplier3
import com.pelrilia.leopard.instance.SearchActivityValueSupplier4
import com.pelrilia.leopard.instance.SearchActivityValueSupplier5
import com.pelrilia.leopard.instance.SearchActivityValueSupplier6
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper
import java.util.HashMap

/**
 * 搜索页面
 *
 * - 使用组件化架构，各功能区域独立组件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class SearchActivity : AppCompatActivity() {

    /**
     * Tagged logger shared by every lifecycle step and error path in this class.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("SearchActivity")

    /**
     * Set once by setupComponentContainer and kept only so onDestroy can unregister the scene's
     * services; it stays null until that step runs.
     */
    private var componentContainer: ComponentContainer? = null

    /** 默认面板 */
    private var defaultPanel: NestedScrollView? = null

    /** 分隔线 */
    private var dividerLine: View? = null

    /** 键盘 Mask 背景 */
    private var keyboardMask: View? = null

    /** 键盘监听器引用，用于销毁时移除 */
    private var keyboardListener: KeyboardWatcher.KeyboardStateListener? = null

    /** 记录 onCreate 时的 UiMode，用于 onResume 检测变化 */
    private var uiMode: UiMode? = null
    // region 配置动态控制
    /** 编辑精选功能是否启用（由配置控制） */
    private var editorPickEnabled = true

    /** 热搜榜功能是否启用（由配置控制） */
    private var hotRankEnabled = true
    // endregion

    // region SPM 上报
    /**
     * 获取 SPM
     */
    override fun getSpm(): String {
        return ""
    }
    // endregion

    /**
     * 页面曝光 SPM 上报
     */
    private fun exposeSpmReport() {
        // The visit id comes from the square page's data manager, so both exposures below report
        // under that same visit.
        val visitId = SquareDataManager.trackVisitId
        // One map is reused for both expose calls, so the d-position and c-position reports carry
        // identical parameters.
        val params = HashMap<String, String>()
        params.put("visit_id", visitId)

        // d位（曝光）：a5053.b176572.c468387.d694052
        LPSpmUtil.expose("a5053.b176572.c468387.d694052", params)

        // c位（曝光）：a5053.b176572.c468387
        LPSpmUtil.expose("a5053.b176572.c468387", params)
    }

    /**
     * 获取当前场景标识
     */
    fun getSceneName(): String {
        // This name keys both the ComponentContainer and every ServiceLoader.findService lookup in
        // this class, so it must stay the same for the activity's whole lifetime.
        return ComponentScene.SCENE_SEARCH.getScene()
    }

    // region Lifecycle

    public override fun onCreate(savedInstanceState: Bundle?) {
        // 开启 Activity 转场
        getWindow().requestFeature(13)
        // 在 super.onCreate 之前初始化 UiMode 相关配置
        val appDelegate = AppCompatDelegate
        appDelegate.initialize(getApplication())
        // Window features must be requested before any content is set, which is why the request
        // above comes ahead of setContentView.
        super.onCreate(savedInstanceState)
        // Passing 0 as the exit animation means the screen being left gets no animation; only the
        // search enter animation plays.
        overridePendingTransition(R.anim.biz_anim_search_enter, 0)
        logger.info("onCreate")

        // 1. 初始化 UI（找到默认面板等需要在后续初始化中使用的控件）
        setContentView(R.layout.biz_activity_search)
        // 2. 找到需要使用的控件
        bindViews()


        // 3. 加载搜索配置并初始化缓存（配置缺失时使用默认值）
        loadSearchConfigs()

        // 4. 设置窗口样式（导航栏、状态栏）
        setupWindowStyle()

        // 5. 初始化组件容器并注册组件
        setupComponentContainer()

        // 6. 触摸默认面板时收起键盘
        setupSearchTouchListener()

        // 7. 设置键盘监听器
        setupKeyboardListener()


        // 8. 处理启动时携带的参数
        handleIntent(getIntent())

        // 9. 页面曝光上报（在所有控件初始化完成后调用 SPM 方法）
        exposeSpmReport()

        // 10. 记录 UiMode：用于 onResume 检测变化并自动 recreate
        uiMode = appDelegate.getUiMode()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logger.info("onNewIntent")
        // setIntent comes first so later getIntent calls see this new intent; handleIntent then
        // either searches for its keyword or resets the page.
        setIntent(intent)
        handleIntent(intent)
    }

    public override fun onResume() {
        super.onResume()
        // The comparison is made only once onCreate has recorded a value in uiMode.
        val currentUiMode = uiMode
        if (currentUiMode != null) {
            if (currentUiMode != AppCompatDelegate.getUiMode()) {
                val currentAppUiMode = AppCompatDelegate.getUiMode()
                logger.info("onResume: UiMode changed since onCreate (" + currentUiMode.toString() + " -> " + currentAppUiMode.toString() + "), recreate")
                // recreate runs onCreate again, which records the new UiMode at its last step, so
                // the next onResume sees equal values and does not recreate again.
                recreate()
            }
        }
    }

    public override fun onDestroy() {
        // 移除键盘监听器
        val listener = keyboardListener
        // Unregistering needs the same object that setupKeyboardListener registered, which is why
        // the listener is kept in a field.
        if (listener != null) {
            KeyboardWatcher.getInstance().unregister(listener)
        }
        // The controller was initialized with this activity in setupKeyboardListener; it is torn
        // down only after the listener has been removed.
        KeyboardWatcherController.getInstance().destroy()
        try {
            // The try block makes an unregister failure get logged while super.onDestroy still
            // runs; the ?. call skips this step if the container was never built.
            componentContainer?.unregisterService(Scene(getSceneName()))
        } catch (e: Exception) {
            logger.error("onDestroy, unregisterService error", e)
        }
        super.onDestroy()
    }

    override
    fun onBackPressed() {
        // 如果联想面板正在显示，先隐藏联想面板
        val suggestService = ServiceLoader.findService(SearchSuggestService::class, getSceneName())
        // While the suggest panel is up, back only closes it and the event is consumed; a later
        // back press then leaves the page.
        if (suggestService != null && suggestService.isShowing()) {
            logger.info("onBackPressed, suggest is showing, hide suggest")
            suggestService.hide()
            return
        }
        super.onBackPressed()
    }

    // endregion

    private fun loadSearchConfigs() {
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        // 使用默认值空字符串，配置缺失时使用内部默认值
        val defaultEditorPickConfigJson = ""
        val defaultHotRankConfigJson = ""
        // 获取编辑精选配置，配置缺失时使用默认值
        val editorPickConfigJson = configService.getConfigString("LP_SEARCH_EDITOR_PICK_CONFIG", defaultEditorPickConfigJson)
        // The enable flag of the parsed config is copied into the field that assembleComponents
        // reads, and the same object is then handed to SearchDataCenter.
        val editorPickConfig = SearchDataCenter.parseEditorPickConfig(editorPickConfigJson)
        this.editorPickEnabled = editorPickConfig.enable
        // 获取热搜榜配置，配置缺失时使用默认值
        val hotRankConfigJson = configService.getConfigString("LP_SEARCH_HOT_RANK_CONFIG", defaultHotRankConfigJson)
        val hotRankConfig = SearchDataCenter.parseHotRankConfig(hotRankConfigJson)
        this.hotRankEnabled = hotRankConfig.enable
        // 初始化配置到 DataCenter
        SearchDataCenter.initEditorPickConfig(editorPickConfig)
        // Both configs and the cache switch are stored in SearchDataCenter before
        // setupComponentContainer runs, because onCreate calls that step only after this method
        // returns.
        SearchDataCenter.initHotRankConfig(hotRankConfig)
        // 获取缓存开关配置，默认开启
        val cacheEnabled = configService.getConfigBoolean("LP_SEARCH_PRELOAD_CACHE_ENABLED", true)
        // 初始化缓存开关
        SearchDataCenter.initPreloadCacheEnabled(cacheEnabled)
        logger.info("initSearchConfigs, editorPick=" + this.editorPickEnabled + ", hotRank=" + this.hotRankEnabled + ", cache=" + cacheEnabled)
        // 显示/隐藏分隔线（根据配置决定）
        val line = dividerLine
        // dividerLine is set by bindViews, which onCreate runs first. For example, editor pick on
        // with hot rank off gives VISIBLE, while both off gives GONE.
        if (line != null) {
            // The line is hidden only when both editor pick
            // and hot rank are off, which is the same case where the recommend component replaces
            // them.
            line.setVisibility(if (!this.editorPickEnabled && !this.hotRankEnabled) View.GONE else View.VISIBLE)
        }
    }

    // region Setup Methods

    /**
     * 绑定 View 并设置布局参数
     * 在 setContentView 之后、加载搜索配置之前调用
     */
    private fun bindViews() {
        // These views must be found before loadSearchConfigs and the touch and keyboard setup,
        // which read these fields and quietly skip their work when one is null.
        defaultPanel = findViewById(R.id.ll_default_panel)
        dividerLine = findViewById(R.id.v_line)
        keyboardMask = findViewById(R.id.v_keyboard_mask)
        // 设置分隔线高度为 0.5dp，不足 1px 时使用 1dp
        var lineHeight = DisplayUtils.dpToPx(this, 0.5f)
        if (lineHeight < 1) {
            lineHeight = dp2px(1)
        }
        val line = dividerLine
        if (line != null) {
            // The height is written into the existing layout params object in place, during
            // onCreate, before the freshly inflated view has had its first layout pass.
            val lp = line.getLayoutParams()
            if (lp != null) {
                lp.height = lineHeight
            }
        }
    }

    /**
     * 设置窗口样式（状态栏透明）
     */
    private fun setupStatusBar() {
        getWindow().clearFlags(67108864)
        getWindow().addFlags(Int.MIN_VALUE)
        // The bar is made transparent so that content laid out beneath it by the next call shows
        // through.
        getWindow().setStatusBarColor(Color.TRANSPARENT)
        // 内容布局延伸到状态栏下方
        getWindow().getDecorView().setSystemUiVisibility(1280)
    }

    /**
     * 更新键盘 Mask 显示/隐藏
     * @param show 是否显示 Mask
     * @param keyboardHeight 键盘高度
     */
    fun updateKeyboardMask(show: Boolean, keyboardHeight: Int) {
        // Called from the keyboard listener on every insets change; when there is no mask view
        // there is nothing to update.
        val mask = keyboardMask
        if (mask == null) {
            return
        }
        if (show) {
            var lp = mask.getLayoutParams()
            mask.setLayoutParams(if (lp is FrameLayout.LayoutParams) lp else null)
            // 先恢复位置，再控制显隐
            mask.setTranslationY(0f)
            mask.setVisibility(View.VISIBLE)
            // A translation animation still running from an earlier show is cancelled, so the mask
            // ends at the newest keyboard height.
            mask.animate().cancel()
            // The mask slides up by the keyboard height from the 0 set above. For example, a
            // keyboard of 900 px ends the animation at translationY -900.
            mask.animate().translationY(-keyboardHeight.toFloat()).start()
        } else {
            // Hiding takes effect at once with no animation, and the translation goes back to 0.
            mask.setVisibility(View.GONE)
            mask.setTranslationY(0f)
        }
    }

    /**
     * 重置到初始显示状态（默认面板 + 历史记录）
     */
    fun resetToInitState() {
        // Also reached from handleIntent whenever there is no keyword. Each step skips its service
        // when findService returns null, which can happen for components assembleComponents did
        // not register, such as recommend when editor pick or hot rank is enabled.
        logger.info("resetToInitState")
        val sceneName = getSceneName()
        // 1. 隐藏搜索结果列表
        val resultService = ServiceLoader.findService(SearchResultService::class, sceneName)
        if (resultService != null) {
            resultService.hide()
        }
        // 2. 清空搜索输入框
        val searchAreaService = ServiceLoader.findService(SearchAreaService::class, sceneName)
        if (searchAreaService != null) {
            searchAreaService.setKeyword("")
        }
        // 3. 隐藏联想面板
        val suggestService = ServiceLoader.findService(SearchSuggestService::class, sceneName)
        if (suggestService != null) {
            suggestService.hide()
        }
        // 4. 显示默认搜索前面板（ScrollView）
        val panel = defaultPanel
        if (panel != null) {
            panel.setVisibility(View.VISIBLE)
        }
        val scrollPanel = defaultPanel
        if (scrollPanel != null) {
            // Scrolling to the top means a reset never leaves the panel at the scroll position of
            // an earlier visit.
            scrollPanel.scrollTo(0, 0)
        }
        // 5. 显示历史记录
        val historyService = ServiceLoader.findService(SearchHistoryService::class, sceneName)
        if (historyService != null) {
            historyService.show()
        }
        // 6. 重置编辑精选
        val editorPickService = ServiceLoader.findService(SearchEditorPickService::class, sceneName)
        if (editorPickService != null) {
            editorPickService.reset()
        }
        // 7. 重置热搜榜
        val hotRankService = ServiceLoader.findService(SearchHotRankService::class, sceneName)
        if (hotRankService != null) {
            hotRankService.reset()
        }
        // 8. 重置推荐区域
        val recommendService = ServiceLoader.findService(SearchRecommendService::class, sceneName)
        if (recommendService != null) {
            recommendService.reset()
        }
    }

    /**
     * 设置导航栏颜色
     */
    fun setNavigationColor(color: Int) {
        // 启用透明导航栏时不设置导航栏颜色
        if (!TransparentNaviBarHelper.enableTransparentNaviBar()) {
            getWindow().setNavigationBarColor(color)
        }
    }

    /**
     * 设置窗口样式（导航栏、状态栏）
     */
    private fun setupWindowStyle() {
        // 设置导航栏颜色
        setNavigationColor(ContextCompat.getColor(this, R.color.color_bg_tertiary))
        // 设置状态栏
        setupStatusBar()

        // This runs after setNavigationColor and setupStatusBar, so the navigation helper and
        // ThemeUtils act on a window whose flags and colors are already set.
        val window = getWindow()
        TransparentNaviBarHelper.transparentMainPageNavigationBar(window)
        val window1 = getWindow()
        ThemeUtils.changeActivityStatusBarColor(window1, getApplication())
    }

    /**
     * 触摸默认面板时收起键盘
     */
    private fun setupSearchTouchListener() {
        // 搜索输入框有焦点时，触摸默认面板会收起键盘
        val searchInput = findViewById<View>(R.id.et_search_input)
        // The listener receives both the search input and this activity so onSearchTouch can check
        // focus and call hideKeyboard; no listener is set when the panel is missing.
        val panel = defaultPanel
        if (panel != null) {
            panel.setOnTouchListener(SearchActivityTouchListener(searchInput, this))
        }
    }

    /**
     * 设置键盘监听器
     */
    private fun setupKeyboardListener() {
        // 初始化 KeyboardWatcher
        KeyboardWatcherController.getInstance().initialize(this)

        // 注册键盘状态监听器
        keyboardListener = object : KeyboardWatcher.KeyboardStateListener {
            // This is the only callback with logic: it passes the visibility to the search area
            // service and moves the mask by the reported height.
            override fun onKeyboardWindowInsetsState(isShow: Boolean, height: Int, params: HashMap<String, Any>?) {
                // 通知搜索输入框组件
                val searchAreaService = ServiceLoader.findService(SearchAreaService::class, getSceneNameOf(this@SearchActivity))
                if (searchAreaService != null) {
                    searchAreaService.onKeyboardVisibilityChanged(isShow)
                }
                // 更新键盘 Mask 显示/隐藏
                updateKeyboardMask(isShow, height)
            }

            override fun onKeyboardProgress(visible: Boolean, keyboardHeight: Int, progress: Float, isUserClose: Boolean) {
                // 处理逻辑完全由 onKeyboardWindowInsetsState 控制，这里不需要重复处理
            }

            override fun onKeyboardOpened(top: Int, bottom: Int, params: HashMap<String, Any>?) {
            }

            override fun onKeyboardClosed(top: Int, bottom: Int, params: HashMap<String, Any>?) {
            }

            override fun onKeyboardStateChanged(isClose: Boolean) {
            }
        }

        // The listener is registered after the container is assembled, because its first callback
        // already looks up the search area service.
        KeyboardWatcher.getInstance().register(keyboardListener)
    }

    // endregion

    // region State Display Methods

    /**
     * 处理启动时携带的参数
     */
    private fun handleIntent(intent: Intent?) {
        // 获取搜索关键词参数
        val keyWord = if ((intent != null)) intent.getStringExtra("keyWord") else null
        // A null intent and a missing extra both become an empty keyword and take the reset branch
        // below.
        val keywordStr = if ((keyWord != null)) keyWord else ""
        logger.info("handleIntent, keyWord=" + keywordStr)
        val sceneName = getSceneName()
        // For example, keyWord "coffee" hides the default panel and every pre-search section,
        // fills and shows the search box, and then calls show("coffee") on the result service.
        if (keywordStr.length > 0) {
            // 有关键词，直接执行搜索
            val panel = defaultPanel
            if (panel != null) {
                panel.setVisibility(View.GONE)
            }
            val searchAreaService = ServiceLoader.findService(SearchAreaService::class, sceneName)
            if (searchAreaService != null) {
                searchAreaService.setKeyword(keywordStr)
            }
            if (searchAreaService != null) {
                searchAreaService.show()
            }
            // 隐藏其他面板
            var service = ServiceLoader.findService(SearchHistoryService::class, sceneName)
            if (service != null) {
                service.hide()
            }
            var service2 = ServiceLoader.findService(SearchEditorPickService::class, sceneName)
            if (service2 != null) {
                service2.hide()
            }
            var service3 = ServiceLoader.findService(SearchHotRankService::class, sceneName)
            if (service3 != null) {
                service3.hide()
            }
            var service4 = ServiceLoader.findService(SearchRecommendService::class, sceneName)
            if (service4 != null) {
                service4.hide()
            }
            var service5 = ServiceLoader.findService(SearchSuggestService::class, sceneName)
            if (service5 != null) {
                service5.hide()
            }
            // 显示搜索结果
            val resultService = ServiceLoader.findService(SearchResultService::class, sceneName)
            if (resultService != null) {
                resultService.show(keywordStr)
            }
        } else {
            // onNewIntent reaches this too, so a new intent without a keyword clears any results
            // shown for an earlier one.
            resetToInitState()
        }
    }

    // endregion

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard(focusView: View) {
        // Any exception from the input method lookup or the hide call is logged and swallowed, so
        // the touch handler that calls this never throws.
        try {
            val imm = getSystemService("input_method") as? InputMethodManager
            if (imm != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0)
            }
            // 清除 View 焦点
            focusView.clearFocus()
        } catch (e: Exception) {
            logger.error("hideKeyboard error", e)
        }
    }

    /**
     * 初始化组件容器
     */
    private fun setupComponentContainer() {
        val sceneName = getSceneName()
        // The root view given to the container is from this layout, and the parent ids set by the
        // add…Component methods also refer to views in it.
        val rootView = findViewById<View>(R.id.root_search_container)
        val container = ComponentContainer(sceneName, rootView, this)
        // 注册组件到容器
        container.assemble(fnRecv(SearchActivityCreatorFunction(this)))
        componentContainer = container
    }

    companion object {
        /**
         * Both helpers only reinterpret a function object: fnRecv as a lambda with a receiver, and
         * fn0 as a no-argument factory returning a Component. Because generics are erased, a wrong
         * receiver or result type is not caught at this cast.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Component<*>

        /**
         * Each add…Component method pairs a supplier, cast by fn0 into a component factory, with
         * the id of the frame that will hold the component. Each create…Component method beside it
         * returns a new instance from its no-argument constructor.
         */
        fun addRecommendComponent(addb: ComponentBuilder) {
            addb.setInstance(fn0(SearchActivityValueSupplier3()))
            addb.setParentId(R.id.fl_recommend)
        }

        fun createRecommendComponent(): SearchRecommendComponent {
            return SearchRecommendComponent()
        }

        fun addResultComponent(addb: ComponentBuilder) {
            addb.setInstance(fn0(SearchActivityValueSupplier4()))
            addb.setParentId(R.id.fl_result)
        }

        fun createResultComponent(): SearchResultComponent {
            return SearchResultComponent()
        }

        fun addSuggestComponent(addb: ComponentBuilder) {
            addb.setInstance(fn0(SearchActivityValueSupplier6()))
            addb.setParentId(R.id.fl_suggest)
        }

        fun createSuggestComponent(): SearchSuggestComponent {
            return SearchSuggestComponent()
        }

        fun addHistoryComponent(addb: ComponentBuilder) {
            addb.setInstance(fn0(SearchActivityValueSupplier1()))
            addb.setParentId(R.id.fl_history)
        }

        fun createHistoryComponent(): SearchHistoryComponent {
            return SearchHistoryComponent()
        }

        fun addEditorPickComponent(addb: ComponentBuilder) {
            addb.setInstance(fn0(SearchActivityValueSupplier5()))
            addb.setParentId(R.id.fl_editor_pick)
        }

        fun createEditorPickComponent(): SearchEditorPickComponent {
            return SearchEditorPickComponent()
        }

        fun addHotRankComponent(addb: ComponentBuilder) {
            addb.setInstance(fn0(SearchActivityValueSupplier2()))
            addb.setParentId(R.id.fl_hot_rank)
        }

        fun createHotRankComponent(): SearchHotRankComponent {
            return SearchHotRankComponent()
        }

        fun onSearchTouch(
            etSearchInput: View?,
            activity: SearchActivity,
            searchArea: View?,
            event: MotionEvent,
        ): Boolean {
            // Only ACTION_DOWN and the action numbered 2 are handled; every other action returns
            // false, so the panel processes the event as usual.
            if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != 2) {
                return false
            }
            // Returning true consumes this touch while the keyboard is dismissed, so the panel
            // does not also handle it; once focus is gone, later touches fall through with false.
            if (etSearchInput != null && etSearchInput.hasFocus()) {
                activity.hideKeyboard(etSearchInput)
                return true
            }
            return false
        }

        /**
         * 获取当前场景标识
         */
        fun getSceneNameOf(activity: SearchActivity): String {
            // Gives code outside the instance, such as the keyboard listener object, access to
            // getSceneName.
            return activity.getSceneName()
        }

        /**
         * 初始化组件并注册到容器
         */
        fun assembleComponents(activity: SearchActivity, envCreator: ComponentCreator) {
            // 搜索框
            envCreator.addComponent(fnRecv(ComponentBuilderFunction()))
            // 联想面板
            envCreator.addComponent(fnRecv(SearchActivitySuggestFunction()))
            // 搜索历史
            envCreator.addComponent(fnRecv(SearchActivityHistoryFunction()))
            // 注册编辑精选组件
            if (activity.editorPickEnabled) {
                // These flags are set by loadSearchConfigs, which onCreate runs before the
                // container is assembled; reading them any earlier would only see their initial
                // value of true.
                envCreator.addComponent(fnRecv(SearchActivityEditorPickFunction()))
            }
            // 注册热搜榜组件
            if (activity.hotRankEnabled) {
                // This check is independent of the editor pick flag, so both sections can be
                // registered together.
                envCreator.addComponent(fnRecv(SearchActivityHotRankFunction()))
            }
            // 编辑精选和热搜榜都未启用时，注册推荐区域组件
            if ((activity.editorPickEnabled) || (activity.hotRankEnabled)) {
            } else {
                // Recommend is registered only when both flags are false, for example with editor
                // pick off and hot rank off; with either one on it is never added, and its service
                // lookups return null.
                envCreator.addComponent(fnRecv(SearchActivityRecommendFunction()))
            }
            // 搜索结果列表
            envCreator.addComponent(fnRecv(SearchActivityResultFunction()))
        }

        /**
         * 添加搜索区域组件服务
         */
        fun addSearchAreaComponent(addb: ComponentBuilder) {
            // The search box component is placed in fl_search_area and its factory comes from the
            // supplier cast by fn0, just as with the other sections.
            addb.setInstance(fn0(SearchActivityAreaComponentSupplier()))
            addb.setParentId(R.id.fl_search_area)
        }

        fun createSearchAreaComponent(): SearchAreaComponent {
            return SearchAreaComponent()
        }
    }
}
