/*
 * Sets up a translucent creative-editing screen. onCreate reads queryId, traceId, creativeMode and
 * a JSON image list from the intent extras, and decides from them whether the quality feature is
 * on. It then assembles UI components into container views through a ComponentContainer. The
 * companion object holds static entry points that take the activity explicitly; each one places a
 * component under a parent id or builds it from the activity's isQualityEnable and
 * imageContentList, so those fields must be set before assembly. When the quality feature is on, a
 * global layout listener records the keyboard height, and the back key goes through the bottom
 * option component first.
 */
package com.pelrilia.leopard.creative

import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.creative.component.BottomOptionComponent
import com.pelrilia.leopard.creative.component.GeneratePromptService
import com.pelrilia.leopard.creative.component.ImagePreviewComponent
import com.pelrilia.leopard.creative.component.MultiImagePreviewComponent
import com.pelrilia.leopard.creative.component.MultiModalType
import com.pelrilia.leopard.creative.component.PromptEditorComponent
import com.pelrilia.leopard.creative.component.TitleBarComponent
import com.pelrilia.leopard.creative.config.CreativeConfigHelper
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.creativebridge.BackgroundViewSupplier
import com.pelrilia.leopard.creativebridge.CreativeBottomOptionBuilderMapper
import com.pelrilia.leopard.creativebridge.CreativeBottomOptionSupplier
import com.pelrilia.leopard.creativebridge.CreativeCleanupTask
import com.pelrilia.leopard.creativebridge.CreativeCreatorMapper
import com.pelrilia.leopard.creativebridge.CreativeImagePreviewBuilderMapper
import com.pelrilia.leopard.creativebridge.CreativeInputBuilderMapper
import com.pelrilia.leopard.creativebridge.CreativeInsetsListener
import com.pelrilia.leopard.creativebridge.CreativeLayoutListener
import com.pelrilia.leopard.creativebridge.CreativeMultiImagePreviewBuilderMapper
import com.pelrilia.leopard.creativebridge.CreativePromptEditorSupplier
import com.pelrilia.leopard.creativebridge.ImagePreviewSupplier
import com.pelrilia.leopard.creativebridge.MultiImagePreviewSupplier
import com.pelrilia.leopard.creativebridge.RootContainerSupplier
import com.pelrilia.leopard.creativebridge.StaticBuilderMapper
import com.pelrilia.leopard.creativebridge.TitleBarSupplier

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CreativeActivity : AppCompatActivity() {
    // 屏幕高度
    private var screenHeight = 0

    // 键盘高度
    private var keyboardHeight = 0

    /**
     * Created in initComponent before the container assembles and null until then; onBackPressed
     * checks for that null, while getBottomOptionComponent does not.
     */
    private var bottomOptionComponent: BottomOptionComponent? = null
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("CreativeActivity")

    /**
     * Resolved on first access, which is the ComponentContainer construction in initComponent,
     * after setContentView has inflated the layout.
     */
    @Suppress("UNCHECKED_CAST")
    private val rootView: View by lazy(RootContainerSupplier(this) as () -> View)

    /**
     * First read in initWindow, so the lazy lookup runs after setContentView.
     */
    @Suppress("UNCHECKED_CAST")
    val flBackground: View by lazy(BackgroundViewSupplier(this) as () -> View)

    // 质量功能是否可用
    private var isQualityEnable = false

    // Log参数传递
    private var queryId = ""
    private var traceId = ""

    /**
     * Handed to the prompt editor and multi preview components; its size picks single or multi
     * preview in assembleComponents.
     */
    private var imageContentList: ArrayList<ImageContent> = ArrayList()

    /**
     * Read once when the activity is constructed, defaulting to true; when it is false, initWindow
     * takes over inset handling on API 30 and above.
     */
    private var keyboardOffsetConfig = ServiceLoader.findGlobalService(ConfigService::class)
        .getConfigBoolean("LP_CREATIVE_KEYBOARD_HEIGHT_OFFSET", true)

    override fun onCreate(savedInstanceState: Bundle?) {
        queryId = intent.extras?.getString("queryId") ?: ""
        traceId = intent.extras?.getString("traceId") ?: ""
        // The log parameters come from the intent and are set before super.onCreate and before any
        // logging later in this method.
        updateLogParams(
            hashMapOf(
                "queryId" to queryId,
                "serverTraceId" to traceId
            )
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_creative)
        // Runs after setContentView because it reads flBackground from the inflated layout.
        initWindow()
        ThemeUtils.changeActivityStatusBarColor(window, application)

        val model: String = intent.extras?.getString("creativeMode") ?: ""
        logger.info("creativeMode, model: ${model}")
        // A mode equal to the IMAGE value checks the image switch; any other value, including an
        // empty or missing mode, checks the video switch.
        isQualityEnable = if (TextUtils.equals(MultiModalType.IMAGE.value, model)) {
            !CreativeConfigHelper.isImageConfigDisabled()
        } else {
            !CreativeConfigHelper.isVideoConfigDisabled()
        }
        logger.info("creativeMode, isQualityEnable: ${isQualityEnable}")
        val imgListStr: String = intent.extras?.getString("imgList") ?: ""
        imageContentList = if (TextUtils.isEmpty(imgListStr)) {
            ArrayList()
        } else {
            try {
                // Malformed JSON throws, and a null result fails the !! check; both land in the
                // catch and give an empty list, the same as a missing extra.
                JSON.parseObject(imgListStr, object : TypeReference<ArrayList<ImageContent>>() {})!!
            } catch (e: Exception) {
                ArrayList()
            }
        }
        logger.debug("onCreate, imageContentList=$imageContentList")
        // Must follow the mode and image parsing, because the companion factories build components
        // from isQualityEnable and imageContentList.
        initComponent()

        // Keyboard tracking is wired only when the quality feature is on; otherwise screenHeight
        // stays 0.
        if (isQualityEnable) {
            val metrics = DisplayMetrics()
            // Real metrics include the system bar areas, so screenHeight is the full display
            // height used for the 15% keyboard threshold.
            windowManager.defaultDisplay.getRealMetrics(metrics)
            screenHeight = metrics.heightPixels
            val contentView = findViewById<View>(android.R.id.content)
            contentView.viewTreeObserver.addOnGlobalLayoutListener(CreativeLayoutListener(this, contentView))
        }
    }

    private fun initComponent() {
        val contentView = findViewById<View>(android.R.id.content)
        // Built here, before assemble, and kept in a field that onBackPressed and
        // getBottomOptionComponent read.
        bottomOptionComponent = BottomOptionComponent(contentView, window, isQualityEnable)
        val creator = ComponentContainer("creative", rootView, this)
        creator.assemble { CreativeCreatorMapper(this@CreativeActivity).invoke(this) }
    }

    private fun initWindow() {
        // The window and decor are made transparent and the system UI flags are cleared, so the
        // overlay color set below is what shows behind the content.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        window.decorView.systemUiVisibility = 0

        val color = resources.getColor(R.color.color_overlay_blur)
        window.statusBarColor = color
        window.navigationBarColor = color // 适配导航栏
        flBackground.setBackgroundColor(color)

        // 未开启键盘高度偏移配置时,自行处理窗口 insets
        if (!keyboardOffsetConfig && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // With the decor not fitting system windows, content draws under the bars and the IME,
            // and the listener on the content view must supply the bottom padding instead.
            window.setDecorFitsSystemWindows(false)
            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById<View>(android.R.id.content),
                CreativeInsetsListener(this)
            )
        }
    }


    /**
     * Measures the keyboard on layout changes and keeps the first height found. Example: with
     * screenHeight 2400 the threshold is 360; a root view 2400 high with a visible frame bottom at
     * 1500 gives 900, which is stored and logged. Once a height is stored, later calls return at
     * once.
     */
    fun calculateKeyboardHeight(contentView: View) {
        if (keyboardHeight != 0) {
            return
        }

        // 计算键盘高度
        val r = Rect()
        contentView.getWindowVisibleDisplayFrame(r)
        // Everything of the root view below the visible frame counts, so bottom system bars are
        // included in this value.
        val keyboardHeight = contentView.rootView.height - r.bottom

        // Heights at or below 15% of the screen, such as a bar alone with no keyboard, fall to the
        // else branch and count as closed.
        if (keyboardHeight > screenHeight * 0.15) {
            this.keyboardHeight = keyboardHeight
            logger.info("Keyboard, Keyboard height is：$keyboardHeight")

            // A failing config lookup is only logged and leaves the stored height in place.
            try {
                val configService =
                    ServiceLoader.findGlobalService(ConfigService::class)
                val configBoolean = configService.getConfigBoolean(
                    ConfigConst.LP_CREATIVE_KEYBOARD_HEIGHT_BACK,
                    true
                )
                logger.info("Keyboard, LP_CREATIVE_KEYBOARD_HEIGHT_BACK: $configBoolean")

                // Defaults to true; when on, the cleanup task is posted to run on a later turn of
                // the UI thread's message loop, outside the current layout pass.
                if (configBoolean) {
                    contentView.post(CreativeCleanupTask())
                }
            }catch (e: Exception) {
                logger.error("Keyboard, getConfigBoolean error", e)
            }
        } else {
            this.keyboardHeight = 0
            logger.info("Keyboard, Keyboard closed")
        }
    }


    /**
     * Without the quality feature, back behaves normally. With it, a null component swallows the
     * back press entirely, and hitOutSide returning true consumes it; only false lets super finish
     * the activity.
     */
    override fun onBackPressed() {
        logger.info("Keyboard, onBackPressed")
        if (!isQualityEnable) {
            super.onBackPressed()
            return
        }
        if (bottomOptionComponent == null) {
            logger.info("Keyboard, bottomOptionComponent is null")
            return
        }
        if (bottomOptionComponent!!.hitOutSide()) {
            return
        }
        super.onBackPressed()
    }

    override fun getSpm(): String {
        return "a5053.b136850"
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun getRootContainerView(activity: CreativeActivity): View = activity.findViewById<View>(R.id.ll_container)

        @JvmStatic
        fun getFlBackgroundView(activity: CreativeActivity): View = activity.findViewById<View>(R.id.fl_background)

        @JvmStatic
        fun onGlobalLayoutChanged(activity: CreativeActivity, contentView: View) {
            activity.calculateKeyboardHeight(contentView)
        }

        @JvmStatic
        fun assembleComponents(activity: CreativeActivity, creator: ComponentCreator): Any {
            // Components are added in this order: input, static, one image preview, then bottom
            // option.
            creator.addComponent { CreativeInputBuilderMapper(activity).invoke(this) }
            creator.addComponent { StaticBuilderMapper().invoke(this) }
            // More than one image uses the multi preview; zero or one image uses the single
            // preview.
            if (activity.imageContentList.size > 1) {
                creator.addComponent { CreativeMultiImagePreviewBuilderMapper(activity).invoke(this) }
            } else {
                creator.addComponent { CreativeImagePreviewBuilderMapper(activity).invoke(this) }
            }
            creator.addComponent { CreativeBottomOptionBuilderMapper(activity).invoke(this) }
            return Unit
        }

        @JvmStatic
        fun addInputComponent(activity: CreativeActivity, builder: ComponentBuilder): Any {
            // Each add function gives the builder a component supplier cast to a function type
            // plus a parent container id, and returns Unit to match the Any return type.
            builder.setInstance(CreativePromptEditorSupplier(activity) as () -> Component<*>)
            builder.setParentId(R.id.fl_input_container)
            return Unit
        }

        @JvmStatic
        fun addTitleBarComponent(builder: ComponentBuilder): Any {
            builder.setInstance(TitleBarSupplier() as () -> Component<*>)
            builder.setParentId(R.id.fl_title_container)
            return Unit
        }

        @JvmStatic
        fun addMultiImagePreviewComponent(activity: CreativeActivity, builder: ComponentBuilder): Any {
            builder.setInstance(MultiImagePreviewSupplier(activity) as () -> Component<*>)
            builder.setParentId(R.id.fl_image_preview_container)
            return Unit
        }

        @JvmStatic
        fun addImagePreviewComponent(activity: CreativeActivity, builder: ComponentBuilder): Any {
            builder.setInstance(ImagePreviewSupplier(activity) as () -> Component<*>)
            builder.setParentId(R.id.fl_image_preview_container)
            return Unit
        }

        // bottomOptionComponent is built before assemble, so the !! holds here.
        @JvmStatic
        fun addBottomOptionComponent(activity: CreativeActivity, builder: ComponentBuilder): Any {
            builder.setInstance(CreativeBottomOptionSupplier(activity) as () -> Component<*>)
            builder.setParentId(R.id.fl_operation_container)
            return Unit
        }

        @JvmStatic
        fun createPromptEditorComponent(activity: CreativeActivity): PromptEditorComponent =
            PromptEditorComponent(activity.isQualityEnable, activity.imageContentList)

        @JvmStatic
        fun createTitleBarComponent(): TitleBarComponent = TitleBarComponent()

        @JvmStatic
        fun getMultiImagePreviewComponent(activity: CreativeActivity): MultiImagePreviewComponent =
            MultiImagePreviewComponent(activity.isQualityEnable, activity.imageContentList)

        /**
         * The single preview gets only the quality flag, while the prompt editor and the multi
         * preview also receive the image list.
         */
        @JvmStatic
        fun createImagePreviewComponent(activity: CreativeActivity): ImagePreviewComponent =
            ImagePreviewComponent(activity.isQualityEnable)

        /**
         * Throws if called before initComponent has built the component.
         */
        @JvmStatic
        fun getBottomOptionComponent(activity: CreativeActivity): BottomOptionComponent = activity.bottomOptionComponent!!

        @JvmStatic
        fun applyWindowInsets(activity: CreativeActivity, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            try {
                activity.logger.debug("initWindow, insets: $insets")
                val imeInsets =
                    insets.getInsets(WindowInsetsCompat.Type.ime())
                val systemBarsInsets =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only bottom padding is set: the IME bottom while the keyboard is up, for example
                // 840 px, and 0 when it is down; top and sides stay 0.
                view.setPadding(
                    0,
                    0,
                    0,
                    if (imeInsets.bottom > 0) imeInsets.bottom else 0
                )
            } catch (e: Exception) {
                activity.logger.error("initWindow, error: $e")
            }
            // Returning CONSUMED stops these insets from reaching child views, including when the
            // try block fails.
            return WindowInsetsCompat.CONSUMED
        }

        @JvmStatic
        fun notifyKeyboardShow() {
            // The service is looked up under the key "creative" on every call; when none is found,
            // the safe call does nothing.
            val service = ServiceLoader.findService(
                GeneratePromptService::class,
                "creative"
            )
            service?.onKeyBoardShow()
        }
    }
}
