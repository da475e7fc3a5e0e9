package com.pelrilia.leopard.creative

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.creative.my.MyCreativeCreationListFragment
import com.pelrilia.leopard.creative.my.flash.MyCreativeFlashAppFragment
import com.pelrilia.leopard.creative.my.view.MyCreativeTypeTitleBarLayout
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.thridshare.ShareManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ThemeUtils
import common.adapter.BaseFragmentPagerAdapter
import com.pelrilia.leopard.creativebridge.MyCreativeClickListener

/**
 * 我的创作页：包含 闪应用 / 图片 / 视频 / 音乐 四个 Tab 的 ViewPager，
 * 可通过 intent extra [EXTRA_INITIAL_TAB] 指定初始 Tab。
 */
@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class MyCreativeActivity : AppCompatActivity() {

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("MyCreativeActivity")
    private var toolbar: FrameLayout? = null
    private var typeTitleBar: MyCreativeTypeTitleBarLayout? = null
    private var viewPager: ViewPager? = null

    /** onCreate 时记录的 UI 模式。 */
    private var createdUiMode: UiMode? = null

    public override fun onResume() {
        super.onResume()
        // onCreate 时记录的 UI 模式 ≠ 当前,说明 Activity 创建之后 UI 模式发生了变化(如深色/浅色切换),
        // 此时直接 recreate()。
        val created = createdUiMode
        // createdUiMode is set at the end of onCreate, so a light/dark switch while paused is
        // caught here. recreate() then records a fresh mode.
        if (created != null && created != AppCompatDelegate.getUiMode()) {
            logger.info("onResume: UiMode changed since onCreate ($created -> ${AppCompatDelegate.getUiMode()}), recreate")
            recreate()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // 启用 Activity 转场
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)

        // The transition feature is requested above this call because window features cannot be
        // requested once content has been added.
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_my_creative)

        // 设置状态栏透明
        makeStatusBarTransparent()
        ThemeUtils.changeActivityStatusBarColor(window, application)

        // 添加padding以避免内容被遮挡
        val rootContainer = findViewById<View>(R.id.root_container) as LinearLayout
        val statusBarHeight = DisplayUtils.getStatusBarHeight(this)
        // makeStatusBarTransparent lets content draw behind the status bar only, so top padding by
        // the status bar height keeps it clear; content already sits above the navigation bar.
        rootContainer.setPadding(0, statusBarHeight, 0, 0)

        // 初始化标题栏
        toolbar = findViewById<View>(R.id.toolbar) as FrameLayout

        // 初始化 type title bar 和 viewPager
        typeTitleBar = findViewById<View>(R.id.type_title_bar) as MyCreativeTypeTitleBarLayout
        viewPager = findViewById(R.id.view_pager)

        // 初始化 ViewPager
        initViewPager()

        // 加载 tabs
        typeTitleBar?.reloadTabs()

        // 绑定 viewPager
        typeTitleBar?.bindViewPager(viewPager)

        // 应用 initialTab(若 intent 中指定)
        applyInitialTab()

        setupToolbar()

        // 登记当前 UI 模式,供 onResume 比对触发 recreate
        createdUiMode = AppCompatDelegate.getUiMode()
    }

    public override fun onDestroy() {
        super.onDestroy()
        logger.info("onDestroy")
    }

    public override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding the result lets share flows started from this page receive their outcome.
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 初始化 ViewPager，设置适配器
     */
    private fun initViewPager() {
        val pager = viewPager ?: return

        // With 4 pages, a limit of 3 keeps every created fragment attached, so switching tabs does
        // not rebuild them.
        pager.offscreenPageLimit = 3
        pager.adapter = object : BaseFragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // Positions must match resolveInitialTabIndex: 0 flash app, 1 image, 2 video, 3
                // music.
                return when (position) {
                    0 -> MyCreativeFlashAppFragment()
                    1 -> MyCreativeCreationListFragment.newInstance("IMAGE")
                    2 -> MyCreativeCreationListFragment.newInstance("VIDEO")
                    else -> MyCreativeCreationListFragment.newInstance("MUSIC")
                }
            }

            override fun getCount(): Int {
                // Changing the page count also requires updating getItem, the offscreen limit and
                // the tab-name mapping.
                return 4
            }
        }
    }

    private fun makeStatusBarTransparent() {
        val window: Window = this.window

        // Clear the status bar translucent flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // Set the status bar background to transparent
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Transparent only takes effect with DRAWS_SYSTEM_BAR_BACKGROUNDS added and
        // TRANSLUCENT_STATUS cleared.
        window.statusBarColor = android.graphics.Color.TRANSPARENT

        // Lay out the content behind the status bar
        val decorView = window.decorView
        // LAYOUT_STABLE keeps the reported insets constant, and LAYOUT_FULLSCREEN places content
        // under the status bar.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun setupToolbar() {
        val backBtn: View = findViewById(R.id.back)
        backBtn.setOnClickListener(MyCreativeClickListener(this))
    }

    /**
     * 根据 intent 中的 initialTab 指定应用初始 Tab。
     * key: MyCreativeActivity.EXTRA_INITIAL_TAB （值: "FLASH_APP" | "IMAGE" | "VIDEO" | "MUSIC"）
     * 兼容: 直接打开未传 initialTab 时默认 Tab[0]
     */
    fun applyInitialTab() {
        val pager = viewPager ?: return
        val count = pager.adapter?.getCount() ?: 0
        // With no adapter, the count is 0 and the pager keeps its current item.
        if (count <= 0) return
        val targetIndex = resolveInitialTabIndex()
        // The range check keeps the index valid if the page count ever drops below the mapped
        // indices.
        if (targetIndex >= 0 && targetIndex < count) {
            pager.currentItem = targetIndex
        }
    }

    /**
     * 从 intent 中解析初始 Tab index，未指定/无效时返回 0。
     */
    fun resolveInitialTabIndex(): Int {
        // A missing intent, missing extras, missing key, or unknown name all yield tab 0. Matching
        // is case-sensitive, so "video" gives 0.
        val intent = getIntent() ?: return 0
        val extras = intent.getExtras() ?: return 0
        val initialTab = extras.getString(EXTRA_INITIAL_TAB) ?: return 0
        return when (initialTab) {
            "FLASH_APP" -> 0
            "IMAGE" -> 1
            "VIDEO" -> 2
            "MUSIC" -> 3
            else -> 0
        }
    }

    companion object {
        @JvmStatic
        fun onToolbarBackClick(activity: MyCreativeActivity, view: View) {
            activity.finish()
        }

        /** 本页的路由名 */
        const val ROUTE_MY_CREATIVE: String = "myCreative"

        /** 外部指定初始 Tab 的 Intent extra key */
        const val EXTRA_INITIAL_TAB: String = "initialTab"
    }
}
