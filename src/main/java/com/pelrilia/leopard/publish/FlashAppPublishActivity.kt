/*
 * Hosts the publish screen. onCreate reads the scene, visit and artifact extras into log
 * parameters, makes the window draw edge to edge, inflates the layout, builds a
 * PublishFunctionControl from the intent and assembles a component container for the publish
 * scene. Callback objects receive the activity and reach the companion's static helpers, which
 * register the title bar, image preview and bottom components against their parent container ids
 * and build them from the shared control and intent. applyBottomNavPadding pads the bottom
 * container for the navigation bar and then calls setupMaxHeight, which adds a global layout
 * listener that caps the content container at the real screen height. onDestroy removes that
 * listener.
 */
package com.pelrilia.leopard.publish

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.flashApp.fragment.square.config.FlashFeedsConfig
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.publish.component.PublishBottomComponent
import com.pelrilia.leopard.publish.component.PublishEditService
import com.pelrilia.leopard.publish.component.PublishImagerPreviewComponent
import com.pelrilia.leopard.publish.component.PublishTitleBarComponent
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper
import com.pelrilia.leopard.utils.UiHandler
import java.util.HashMap
import com.pelrilia.leopard.callbacks14.ActivityBuilderFinishFunction
import com.pelrilia.leopard.callbacks14.ActivityBuilderFunction
import com.pelrilia.leopard.callbacks14.ActivityBuilderInitFunction
import com.pelrilia.leopard.callbacks14.ActivityClickListener
import com.pelrilia.leopard.callbacks14.ActivityCreatorFunction
import com.pelrilia.leopard.callbacks14.ActivityLayoutListener
import com.pelrilia.leopard.callbacks14.BottomComponentSupplier
import com.pelrilia.leopard.callbacks14.BottomNavPaddingRunnable
import com.pelrilia.leopard.callbacks14.ImagePreviewComponentSupplier
import com.pelrilia.leopard.callbacks14.ResetAdjustingHeightRunnable
import com.pelrilia.leopard.callbacks14.TitleBarComponentSupplier

/**
 * 发布页面 Activity
 * 作为 Activity 组件，负责窗口配置、状态栏处理，并通过组件容器承载发布相关的组件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppPublishActivity : AppCompatActivity() {

    // 当前 Intent，用于传递给各个子组件
    private var currentIntent: Intent? = null
    
    /**
     * The logger is looked up through the global service loader when the instance is constructed,
     * and every line it writes carries this activity's tag prefix.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppPublishActivity#")
    
    /**
     * It is built in onCreate before the component container is assembled, so the title bar and
     * bottom factories receive a non-null control.
     */
    private var publishFunctionControl: PublishFunctionControl? = null
    
    // 作品 ID，从 Intent 中读取
    private var artifactId: String = ""
    
    // 用于防止重复调整高度的标志位
    private var isAdjustingHeight = false
    
    // 布局监听器引用，用于在 onDestroy 时移除，避免内存泄漏
    private var layoutListener: android.view.ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 从 Intent 中获取 scene 和业务参数，更新日志参数
        val scene = intent.getStringExtra("scene") ?: ""
        val visitId = intent.getStringExtra("visit_id") ?: ""
        this.artifactId = intent.getStringExtra("artifact_id") ?: ""
        // Missing string extras become empty strings and a missing artifact_version becomes 1, so
        // bizArgs always gets four entries; an intent with only scene=feed yields visit_id "",
        // artifact_id "" and artifact_version "1".
        val artifactVersion = intent.getIntExtra("artifact_version", 1)
        val bizArgs: MutableMap<String, String> = HashMap()
        logger.info("FlashAppPublishActivity, onCreate, scene=$scene, visitId=$visitId, artifactId=$artifactId, artifactVersion=$artifactVersion")
        // 将业务参数统一存储到 bizArgs 中
        bizArgs["visit_id"] = visitId
        bizArgs["artifact_id"] = artifactId
        bizArgs["artifact_version"] = artifactVersion.toString()
        bizArgs["scene"] = scene
        updateLogParams(bizArgs)
        
        // 主动取消 ASR 识别（不更新识别状态）
        ASRManager.userCancelRecognizeWithoutStatus()
        
        // 保存 Intent
        this.currentIntent = intent
        
        // 键盘弹出时不调整窗口布局
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        
        // setContentView must come before initComponent, because initComponent looks up
        // publish_fl_container with !! and throws if the view is not there.
        setContentView(R.layout.activity_publish)
        
        // 初始化 Window 和 View
        initWindow()
        
        // 设置状态栏颜色
        ThemeUtils.changeActivityStatusBarColor(window, application)
        // 透明导航条
        TransparentNaviBarHelper.transparentMainPageNavigationBar(window)
        
        // 解析 Intent 中的 extras
        publishFunctionControl = PublishFunctionControl(this, getIntent()!!)
        // loadIntentExtras runs right after construction, so the extras are loaded before any
        // component is assembled.
        publishFunctionControl!!.loadIntentExtras()
        
        // 初始化组件容器并注册组件
        initComponent()
        
        // 设置底部导航栏 padding，再设置最大高度
        UiHandler.post(BottomNavPaddingRunnable(this))
        
        // 配置点击根布局收起键盘
        if (FlashFeedsConfig.isPublishClickHideKeyboardEnabled) {
            // The ?. call skips the click wiring when the container is absent, and the debounced
            // listener stops rapid repeated taps from each firing.
            findViewById<View>(R.id.publish_fl_container)?.setOnClickListenerWithDebounce(ActivityClickListener(this))
        } else {
            logger.info("FlashFeedsConfig.isPublishClickHideKeyboardEnable() is false")
        }
    }
    
    /**
     * This override only adds a log line; back handling itself stays with the superclass.
     */
    override fun onBackPressed() {
        logger.info("Keyboard, onBackPressed")
        super.onBackPressed()
    }

    /**
     * The listener reference is cleared even when the container cannot be found, so a later call
     * finds nothing to remove.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 移除布局监听器，避免内存泄漏
        layoutListener?.let { listener ->
            findViewById<View>(R.id.publish_fl_container)?.let { contentContainer ->
                contentContainer.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
            }
        }
        layoutListener = null
    }

    /**
     * 获取状态栏高度（像素）。
     */
    private val statusBarHeight: Int
        get() {
            var height = 0
            // The platform dimen is resolved by name. If the id lookup returns 0, the height stays
            // 0 rather than throwing.
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (id > 0) {
                height = resources.getDimensionPixelSize(id)
            }
            return height
        }

    /**
     * 初始化并注册所有组件
     * 组件容器负责管理所有子组件的生命周期
     * 创建发布场景的组件容器
     */
    private fun initComponent() {
        // 创建组件容器
        val container: ComponentContainer = ComponentContainer(ComponentScene.SCENE_PUBLISH.scene, findViewById<View>(R.id.publish_fl_container)!!, this)
        // 注册所有组件到容器中，并开始组装所有已注册的组件
        container.assemble(fnRecv(ActivityCreatorFunction(this@FlashAppPublishActivity)))
    }
    
    /**
     * 初始化 Window 和 View
     * 设置窗口背景和系统栏颜色
     */
    private fun initWindow() {
        // 设置窗口背景：透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent)
        
        // 清除 DecorView 的默认背景
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT)
        
        // 重置系统 UI 可见性标志
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE)
        
        // 设置状态栏颜色为遮罩色
        val overlayColor = getResources().getColor(R.color.color_overlay_blur)
        // Later in this method, makeStatusBarTransparent replaces both the status bar colour and
        // the system UI flags, so the overlay colour survives here only on the navigation bar.
        getWindow().setStatusBarColor(overlayColor)
        // 设置导航栏颜色为遮罩色
        getWindow().setNavigationBarColor(overlayColor)
        // 使状态栏透明
        makeStatusBarTransparent()
    }
    
    /**
     * 使状态栏透明
     */
    private fun makeStatusBarTransparent() {
        // setStatusBarColor takes effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is cleared, which is why the flags are changed first.
        val window = getWindow()
        
        // 清除 FLAG_TRANSLUCENT_STATUS 标志（如果存在）
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        
        // 添加系统栏背景绘制标志
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        
        // 设置状态栏透明
        window.setStatusBarColor(Color.TRANSPARENT)
        
        // 布局延伸到状态栏下方
        val decorView = window.getDecorView()
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps the
        // insets steady. The call replaces every earlier flag, including the VISIBLE flag set in
        // initWindow.
        val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.setSystemUiVisibility(flags)
    }


    /**
     * 页面埋点 SPM
     */
    override fun getSpm(): String {
        // This is the fixed page tracking identifier handed to the base class.
        return "a5053.b162266"
    }

    /**
     * 设置最大高度，限制布局高度为屏幕高度，避免键盘弹起时布局被顶上去
     */
    fun setupMaxHeight() {
        val contentContainer = findViewById<View>(R.id.publish_fl_container)
        
        val displayMetrics = DisplayMetrics()
        // getRealMetrics measures the whole display, including the system bar areas, so on a
        // 1080x2400 panel screenHeight is 2400.
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        
        logger.info("setupMaxHeight: screenHeight=$screenHeight")

        // Each call builds a new listener and stores it in layoutListener, which is the field
        // onDestroy uses to unregister it.
        layoutListener = ActivityLayoutListener(this, contentContainer, screenHeight)
        
        contentContainer.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun limitHeight(contentContainer: View, screenHeight: Int) {
            // This runs on each global layout pass. Reassigning layoutParams schedules another
            // layout, which fires the listener again, and the flag makes those passes skip until
            // it is cleared. Only a height strictly above the limit is capped: 2600 against 2400
            // becomes 2400, while 2400 is left as it is.
            if (!isAdjustingHeight) {
                val currentHeight = contentContainer.height
                if (currentHeight > screenHeight) {
                    // 使用标志位防止重复调整
                    isAdjustingHeight = true
                    val params: ViewGroup.LayoutParams = contentContainer.layoutParams
                    params.height = screenHeight
                    // Reassigning the params object is what requests the relayout; changing its
                    // height field alone would not.
                    contentContainer.layoutParams = params
                    
                    // 重置标志位，延迟重置以防止频繁的布局变化触发问题
                    contentContainer.post(ResetAdjustingHeightRunnable(this))
                    
                    logger.info("setupMaxHeight: 限制布局高度为屏幕高度，currentHeight=$currentHeight, screenHeight=$screenHeight")
                }
            }
    }

    companion object {
        /**
         * These helpers cast callback objects to Kotlin function types. At runtime only the
         * Function0 or Function1 interface is checked, not the type arguments, so an object of
         * another shape fails here with ClassCastException.
         */
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        /** Pads the bottom container by the navigation bar (0 keeps it), then caps the height. */
        @JvmStatic
        fun applyBottomNavPadding(activity: FlashAppPublishActivity) {
            // setPadding also sets the left, top and right padding to 0, replacing any padding
            // from the layout; a 126 px navigation bar gives a bottom padding of 126.
            // setupMaxHeight runs whatever the bar height is.
            val navigationBarHeight = TransparentNaviBarHelper.getNavigationBarHeight(activity)
            if (navigationBarHeight > 0) {
                activity.findViewById<View>(R.id.fl_publish_bottom_container)?.setPadding(0, 0, 0, navigationBarHeight)
            }
            activity.setupMaxHeight()
        }

        @JvmStatic
        fun hideKeyboardOnClick(activity: FlashAppPublishActivity, view: View) {
            activity.logger.info("clickRootView, onClick")
            // This looks up the edit service registered under the publish scene key. If no service
            // is registered it returns null, and the tap only logs.
            val publishEditService = ServiceLoader.findGlobalService(
                PublishEditService::class, ComponentScene.SCENE_PUBLISH.scene
            )
            publishEditService?.hideKeyboard()
        }

        @JvmStatic
        fun configureComponents(activity: FlashAppPublishActivity, creator: ComponentCreator): Any {
            // The three builder callbacks are registered on the creator in this order. Unit is
            // returned typed as Any so the method fits a callback that expects a value.
            creator.addComponent(fnRecv(ActivityBuilderFunction(activity)))
            creator.addComponent(fnRecv(ActivityBuilderInitFunction(activity)))
            creator.addComponent(fnRecv(ActivityBuilderFinishFunction(activity)))
            return Unit
        }

        @JvmStatic
        fun configureTitleBarBuilder(activity: FlashAppPublishActivity, builder: ComponentBuilder): Any {
            // Each configure builder method pairs a component supplier with the container id in
            // activity_publish that becomes the component's parent view.
            builder.setInstance(fn0(TitleBarComponentSupplier(activity)))
            builder.setParentId(R.id.fl_publish_title_container)
            return Unit
        }

        @JvmStatic
        fun configureImagePreviewBuilder(activity: FlashAppPublishActivity, builder: ComponentBuilder): Any {
            builder.setInstance(fn0(ImagePreviewComponentSupplier(activity)))
            builder.setParentId(R.id.fl_publish_image_preview_container)
            return Unit
        }

        @JvmStatic
        fun configureBottomBuilder(activity: FlashAppPublishActivity, builder: ComponentBuilder): Any {
            builder.setInstance(fn0(BottomComponentSupplier(activity)))
            builder.setParentId(R.id.fl_publish_bottom_container)
            return Unit
        }

        /**
         * The title bar and bottom components share the same control and intent, while the image
         * preview gets only the intent. Both fields are set in onCreate before initComponent runs.
         */
        @JvmStatic
        fun createTitleBarComponent(activity: FlashAppPublishActivity): PublishTitleBarComponent =
            PublishTitleBarComponent(activity.publishFunctionControl, activity.currentIntent)

        @JvmStatic
        fun createImagePreviewComponent(activity: FlashAppPublishActivity): PublishImagerPreviewComponent =
            PublishImagerPreviewComponent(activity.currentIntent)

        @JvmStatic
        fun createBottomComponent(activity: FlashAppPublishActivity): PublishBottomComponent =
            PublishBottomComponent(activity.publishFunctionControl, activity.currentIntent)

        /**
         * This public static entry lets callback objects outside the class reach the private
         * limitHeight.
         */
        @JvmStatic
        fun adjustViewMaxHeight(activity: FlashAppPublishActivity, contentContainer: View, screenHeight: Int) =
            activity.limitHeight(contentContainer, screenHeight)

        /** Reset one frame later so the layout settles before the next adjustment. */
        @JvmStatic
        fun resetAdjustingHeight(activity: FlashAppPublishActivity) {
            // Clearing the guard lets the next layout pass cap the height again.
            activity.isAdjustingHeight = false
        }
    }
}
