/*
 * Hosts the comment panel and the comment input component for the play-ground scene inside a
 * component container rooted at the layout's root view. onCreate sets up the window first
 * (transitions, soft input, navigation and status bars), then builds the container, attaches the
 * current visit id to log parameters and optionally binds Torch page tracking. The companion
 * helpers pass handler objects, cast to function types, into the component creator and builders;
 * they also give each component its instance supplier and parent view id. commentPanel is created
 * in initComponents and then read by back handling, configuration changes and getCommentPanel.
 */
package com.pelrilia.leopard.flashApp

import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.components.CenterActivityBuilderHandler
import com.pelrilia.leopard.components.CenterActivityCreatorHandler
import com.pelrilia.leopard.components.CenterActivityLookup
import com.pelrilia.leopard.components.CenterActivitySupplier
import com.pelrilia.leopard.components.CenterBuilderHandler
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alipay.android.phone.torchlog.alipay.Torch
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentInputComponent
import com.pelrilia.leopard.flashApp.fragment.square.comment.UserCommentPanel
import com.pelrilia.leopard.flashApp.launcher.PlayGroundLauncher
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.thridshare.ShareManager
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ThemeUtils

/**
 * 闪念应用中心页面，承载评论面板与评论输入组件。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppCenterActivity : AppCompatActivity() {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag(TAG)
    private var componentContainer: ComponentContainer? = null
    /**
     * Stays null until initComponents runs during onCreate.
     */
    private var commentPanel: UserCommentPanel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.info("onCreate")
        // Window features must be requested before setContentView, so this comes ahead of any
        // content being set.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        // Runs before super.onCreate so the soft input mode is already in place when the window is
        // set up.
        adjustSoftInputMode()
        AppCompatDelegate.initialize(application)
        super.onCreate(savedInstanceState)
        // Cancels any speech recognition still running when the page opens.
        ASRManager.userCancelRecognizeWithoutStatus()
        setContentView(R.layout.biz_activity_flash_app_center)
        setNavigationBarColorRes(R.color.color_bg_tertiary)
        setTransparentStatusBar()
        ThemeUtils.changeActivityStatusBarColor(window, application)
        initComponents()
        val params = mutableMapOf<String, String>()
        params["visit_id"] = SquareDataManager.currentVisitId()
        updateLogParams(params)
        initTorch()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logger.info("onNewIntent")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Teardown order: the scene service is unregistered and the container released first, then
        // category scenes are cleared after super.onDestroy. The data preload is wrapped so that a
        // failure is only logged and does not break destruction.
        ServiceLoader.unregisterService(ComponentScene.SCENE_PLAY_GROUND.scene)
        componentContainer = null
        super.onDestroy()
        PlayGroundLauncher.clearCategoryScenes()
        try {
            SquareDataManager.preLoadData(false)
        } catch (e: Exception) {
            logger.error("onDestroy preLoadData error", e)
        }
    }

    override fun onBackPressed() {
        // An open comment drawer takes the first back press and only closes. A later press stops
        // speech recognition and TTS before the default back handling.
        if (commentPanel != null && commentPanel!!.isDrawerShown()) {
            // 若评论面板开启则关闭
            commentPanel?.hideCommentPanel()
            return
        }
        ASRManager.userCancelRecognizeWithoutStatus()
        ViewEvent.setTTSStateStop()
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DisplayUtils.resetDisplayMetrics(this)
        // Any open comment panel is hidden after a configuration change.
        if (commentPanel != null) {
            commentPanel?.hideCommentPanel()
        }
        // The 600dp threshold is only logged here; for example, smallestScreenWidthDp 720 gives
        // true and 411 gives false.
        val isExpanded = newConfig.smallestScreenWidthDp >= 600
        logger.info("onConfigurationChanged: isExpanded = $isExpanded")
    }


    /**
     * 当键盘弹出时，强制调整 adjustResize
     */
    private fun adjustSoftInputMode() {
        // Applies adjustResize only below API 30 (R); newer versions keep the manifest or default
        // mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    private fun initComponents() {
        // Clears any service left under this scene key before a new container is assembled for the
        // same scene, mirroring the unregister in onDestroy.
        ServiceLoader.unregisterService(ComponentScene.SCENE_PLAY_GROUND.scene)
        commentPanel = UserCommentPanel()
        val root = findViewById<View>(R.id.root_container)
        val container = ComponentContainer(ComponentScene.SCENE_PLAY_GROUND.scene, root, this)
        // The creator handler is cast to a receiver lambda through fnRecv; the cast does not check
        // type arguments, so a mismatch only fails when the lambda is invoked.
        container.assemble(fnRecv(CenterActivityCreatorHandler(this)))
        componentContainer = container
    }

    private fun initTorch() {
        try {
            // The feature flag defaults to false, so Torch stays unbound unless the config enables
            // it; any exception from lookup or binding is logged and swallowed.
            val torchEnable = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("LP_SPM_FLASH_CENTER_TORCH_ENABLE", false)
            logger.info("Torch.forPage enable: $torchEnable")
            if (torchEnable) {
                Torch.forPage(this).bind()
            } else {
                logger.info("Torch.forPage disable")
            }
        } catch (e: Exception) {
            logger.error("Torch.forPage error", e)
        }
    }

    private fun setTransparentStatusBar() {
        val window = getWindow()
        // 清除半透明状态栏标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 添加绘制系统栏背景标志
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 设置状态栏颜色为全透明
        window.statusBarColor = Color.TRANSPARENT

        val decorView: View = window.getDecorView()
        // Layout-stable plus layout-fullscreen lets content draw behind the now transparent status
        // bar.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    /**
     * Resources.getColor(int) is deprecated, hence the suppression; it resolves a color resource
     * id to its color value.
     */
    @Suppress("DEPRECATION")
    fun setNavigationBarColorRes(colorRes: Int) {
        // 参数为颜色资源 id，需先解析为颜色值
        window.navigationBarColor = resources.getColor(colorRes)
    }

    companion object {
        private const val TAG = "FlashAppCenterActivity"

        /**
         * Unchecked casts turn arbitrary handler objects into function types; a wrong type
         * surfaces as a ClassCastException at the call site or on invocation.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun fnComp(f: Any) = f as () -> Component<*>

        @JvmStatic
        fun assembleComponents(activity: FlashAppCenterActivity, creator: ComponentCreator): Any {
            creator.addComponent(fnRecv(CenterActivityBuilderHandler(activity)))
            creator.addComponent(fnRecv(CenterBuilderHandler()))
            return Unit
        }

        @JvmStatic
        fun addCommentView(activity: FlashAppCenterActivity, builder: ComponentBuilder): Any {
            // The comment view component is placed inside fl_comment_view, with its instance
            // looked up through the activity.
            builder.setInstance(fnComp(CenterActivityLookup(activity)))
            builder.setParentId(R.id.fl_comment_view)
            return Unit
        }

        @JvmStatic
        fun addInputPanel(builder: ComponentBuilder): Any {
            // The input panel component is placed inside fl_inputpanel_view.
            builder.setInstance(fnComp(CenterActivitySupplier()))
            builder.setParentId(R.id.fl_inputpanel_view)
            return Unit
        }

        @JvmStatic
        fun getCommentPanel(activity: FlashAppCenterActivity): UserCommentPanel {
            // Throws NullPointerException if called before initComponents has created the panel.
            return activity.commentPanel!!
        }

        @JvmStatic
        fun getCommentInputComponent(): CommentInputComponent {
            // Returns a new component on every call; no instance is shared.
            return CommentInputComponent()
        }
    }
}
