/*
 * Hosts the collection screen. onCreate styles the window and creates the comment panel, then
 * builds a ComponentContainer for the collection scene over root_container and assembles it
 * through a collection2 binder. The companion exposes static steps that add a tab component, the
 * comment panel and a comment input, each into its own frame layout. The panel is kept in a field
 * so back presses and configuration changes can close it. The activity listens for theme changes
 * from onCreate until onDestroy, where it also unregisters the scene's service from the container.
 */
package com.pelrilia.leopard.favorite

import com.pelrilia.leopard.collection2.CollectionActivityFunction
import com.pelrilia.leopard.collection2.CollectionV2BoundBuilder
import com.pelrilia.leopard.collection2.CollectionV2BuilderAction
import com.pelrilia.leopard.collection2.CollectionV2BuilderHandler
import com.pelrilia.leopard.collection2.CollectionV2CreatorBinder
import com.pelrilia.leopard.collection2.CollectionV2Provider
import com.pelrilia.leopard.collection2.CollectionV2Supplier
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.framwork.Scene
import com.pelrilia.leopard.favorite.component.MyCollectionTabComponent
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentInputComponent
import com.pelrilia.leopard.flashApp.fragment.square.comment.UserCommentPanel
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.AppTheme
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.loading.ThemeSwitchHelper
import com.pelrilia.leopard.middleware.thridshare.ShareManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper

/**
 * 收藏 V2 Activity
 *
 * 布局结构：收藏 Tab 组件 + 评论面板 + 评论输入组件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MyCollectionActivityV2 : AppCompatActivity(), AppTheme.OnThemeChangedListener {

    /**
     * Null until initComponent runs in onCreate; onDestroy uses a safe call, so a destroy before
     * creation finishes skips unregistering.
     */
    private var componentContainer: ComponentContainer? = null
    /**
     * Null before onCreate, which is why each use goes through a safe call.
     */
    private var userCommentPanel: UserCommentPanel? = null

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("MyCollectionActivityV2")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result, whatever its request code, to the share manager.
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Display metrics are reset first so later size calculations see the new configuration.
        DisplayUtils.resetDisplayMetrics(this)

        // An open panel is closed on any configuration change, such as rotation, instead of being
        // laid out again.
        userCommentPanel?.hideCommentPanel()

        // 检查 sw600dp 状态
        val isExpandedGroup = newConfig.smallestScreenWidthDp >= 600
        // Only logged: a 720dp smallest width gives true, 411dp gives false, and nothing else
        // changes.
        logger.info("onConfigurationChanged: isExpanded = $isExpandedGroup")
    }

    override fun onThemeChanged(theme: AppTheme) {
        val switcher = ThemeSwitchHelper
        // Skips recreate only when a switch is in progress and this very activity is the switching
        // one; every other theme change rebuilds the activity.
        if (switcher.isSwitchingTheme() && this === switcher.getSwitchingActivity()) {
            return
        }
        recreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.info("onCreate")
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        AppCompatDelegate.initialize(application)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_activity_my_collection_v2)
        // Passes a color resource id, which setNavigationBarColor resolves.
        setNavigationBarColor(R.color.color_bg_tertiary)
        makeStatusBarTransparent()
        ThemeUtils.changeActivityStatusBarColor(window, application)
        TransparentNaviBarHelper.transparentMainPageNavigationBar(window)
        // Resizes the content area when the soft keyboard shows, keeping bottom-anchored views
        // such as the input panel visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Must follow setContentView because it looks up root_container.
        initComponent()
        // Registered last and removed in onDestroy, so the listener list does not keep this
        // activity after it is destroyed.
        AppCompatDelegate.addOnThemeChangedListener(this)
    }

    override fun onDestroy() {
        try {
            // Rebuilds a Scene from the same scene id initComponent passed to the container; any
            // exception is only logged, so destruction continues.
            val scene = Scene(ComponentScene.SCENE_MY_COLLECTION.getScene())
            componentContainer?.unregisterService(scene)
        } catch (e: Exception) {
            logger.error("onDestroy, e = $e")
        }
        // Reached even if unregistering threw, because the catch swallows the exception.
        AppCompatDelegate.removeOnThemeChangedListener(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // getIntent() still returns the first intent, since setIntent is never called here.
        logger.info("onNewIntent")
    }

    override fun onBackPressed() {
        // 如果评论面板显示，先关闭评论面板
        userCommentPanel?.let { panel ->
            if (panel.isDrawerShown()) {
                // Back first closes an open drawer and consumes the event; with no panel or a
                // closed drawer, the activity handles back normally.
                panel.hideCommentPanel()
                return
            }
        }
        super.onBackPressed()
    }

    private fun initComponent() {
        // Created before the container is assembled, so getUserCommentPanel finds it set during
        // assembly.
        userCommentPanel = UserCommentPanel()
        val scene = ComponentScene.SCENE_MY_COLLECTION.getScene()
        val rootView = findViewById<View>(R.id.root_container)
        // fn1 casts the binder to a one-argument function without checking its argument type, so a
        // mismatch would only surface when assemble calls it.
        componentContainer = ComponentContainer(scene, rootView, this).apply {
            // 收藏 Tab、评论面板、评论输入框分别挂载到各自的容器
            assemble(fn1(CollectionV2CreatorBinder(this@MyCollectionActivityV2)))
        }
    }

    private fun makeStatusBarTransparent() {
        val window = getWindow()
        // Translucent status must be cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS set for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(Color.TRANSPARENT)
        val decorView = window.getDecorView()
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.let { option ->
            option or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        // Replaces any earlier visibility flags; content lays out behind the status bar, and
        // LAYOUT_STABLE keeps insets fixed as bars show or hide.
        decorView.systemUiVisibility = option
    }

    private fun setNavigationBarColor(navigationBarBgColor: Int) {
        // Expects a resource id; passing an already-resolved color value would fail the resource
        // lookup.
        window.navigationBarColor = resources.getColor(navigationBarBgColor)
    }

    override fun getSpm(): String = "a5053.b132113"

    companion object {
        // ---- The assembly steps the collection2 pieces run, under the names they call ----

        @JvmStatic
        fun assembleComponents(activity: MyCollectionActivityV2, creator: ComponentCreator): Any {
            // Adds the three steps in this order; only the bound builder is given the activity.
            creator.addComponent(fn1(CollectionV2BuilderAction()))
            creator.addComponent(fn1(CollectionV2BoundBuilder(activity)))
            creator.addComponent(fn1(CollectionV2BuilderHandler()))
            // Returns Unit typed as Any, as each add step here does.
            return Unit
        }

        @JvmStatic
        fun addTabComponent(builder: ComponentBuilder): Any {
            // Supplies the instance through a zero-argument function and mounts it in
            // fl_my_collection_container.
            builder.setInstance(fn0(CollectionV2Provider()))
            builder.setParentId(R.id.fl_my_collection_container)
            return Unit
        }

        /**
         * Each call returns a new tab component.
         */
        @JvmStatic
        fun createTabComponent(): MyCollectionTabComponent = MyCollectionTabComponent()

        @JvmStatic
        fun addCommentPanelComponent(activity: MyCollectionActivityV2, builder: ComponentBuilder): Any {
            // This is the same panel instance initComponent assigns, so onBackPressed and
            // onConfigurationChanged act on the component the container mounts.
            builder.setInstance(fn0(CollectionActivityFunction(activity)))
            builder.setParentId(R.id.fl_comment_view)
            return Unit
        }

        /**
         * The !! throws NullPointerException if called before initComponent has assigned the
         * panel.
         */
        @JvmStatic
        fun getUserCommentPanel(activity: MyCollectionActivityV2): UserCommentPanel = activity.userCommentPanel!!

        @JvmStatic
        fun addInputPanelComponent(builder: ComponentBuilder): Any {
            // Mounts the input component in fl_inputpanel_view, separately from the comment panel.
            builder.setInstance(fn0(CollectionV2Supplier()))
            builder.setParentId(R.id.fl_inputpanel_view)
            return Unit
        }

        /**
         * Each call returns a new input component.
         */
        @JvmStatic
        fun createCommentInputComponent(): CommentInputComponent = CommentInputComponent()

        /**
         * The generic types are erased, so these casts never check argument or result types; only
         * the eventual call reveals a mismatch.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
    }
}
