/*
 * Shows a full-screen preview of one or more chat images. onCreate reads every option from intent
 * extras, including a JSON image list and a JSON map of graffiti switches. initComponent then
 * hands those values to UI components that a ComponentContainer places into container views of the
 * layout. Shared-element transitions are set up only when a transitionName extra is present. The
 * enter callback re-targets the shared element to whichever image the multi-image component has
 * selected. The fields must be filled before initComponent runs, because the companion factory
 * functions read them when the container builds each component.
 */
package com.pelrilia.leopard.chat.ui

import android.annotation.SuppressLint
import android.app.Instrumentation
import android.app.SharedElementCallback
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.transition.AutoTransition
import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.GraffitiSource
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.chat.ui.component.GraffitiBottomComponent
import com.pelrilia.leopard.chat.ui.component.PreviewBottomComponent
import com.pelrilia.leopard.chat.ui.component.PreviewGraffitiActionComponent
import com.pelrilia.leopard.chat.ui.component.PreviewHelperComponent
import com.pelrilia.leopard.chat.ui.component.PreviewImageComponent
import com.pelrilia.leopard.chat.ui.component.PreviewMultiImageComponent
import com.pelrilia.leopard.chat.ui.component.PreviewToolBarComponent
import com.pelrilia.leopard.component.api.ComponentContainer
import com.pelrilia.leopard.component.framwork.Component
import com.pelrilia.leopard.component.api.ComponentBuilder
import com.pelrilia.leopard.component.api.ComponentCreator
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.TransparentNaviBarHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ImagePreViewActivity : AppCompatActivity() {

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ImagePreViewActivity")
    /**
     * Stays null until initComponent creates it, so the shared-element callback and
     * finishAfterTransition do nothing to it before then.
     */
    private var preivewMultiImageComponent: PreviewMultiImageComponent? = null

    /**
     * This and the five fields below describe the image at previewPosition. They keep their empty
     * defaults when the imageList extra cannot be parsed or the position is out of range.
     */
    private var imageUrl: String = ""
    private var imagePath: String = ""
    private var imageFileId: String = ""
    private var creativeId: String = ""
    private var queryId: String = ""
    private var imageUri: Uri = Uri.EMPTY
    private var refChatContent: String? = ""
    private var transitionName: String? = ""
    private var transitionNamePrefix: String? = ""
    /**
     * Keeps this empty list when parsing fails. Otherwise it holds the parsed list that every
     * component param receives.
     */
    private var imageList: ArrayList<ImageInfo> = ArrayList()
    /**
     * Index into imageList. If it is out of range, for example 3 for a two-item list, the lookup
     * inside the try throws. The exception is caught, so imageList is set but imageUrl and the
     * other per-image fields stay empty.
     */
    private var previewPosition: Int = 0
    private var styleValue: Int = 0
    private var needWatermarkValue: Boolean = false
    private var flashAppCoverParams: String = ""
    private var inputPanelScene: String? = null
    /**
     * Null when the extra is absent or not valid JSON. Every graffiti accessor below then falls
     * back to its default.
     */
    private var graffitiParams: Map<String, String>? = null
    private var flashAppInstanceId: String = ""

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewEvent.onInputPanelPauseEvent()
        transitionName = intent.getStringExtra("transitionName")
        transitionNamePrefix = intent.getStringExtra("transitionNamePrefix")
        refChatContent = intent.getStringExtra("refChatContent")
        previewPosition = intent.getIntExtra("previewPosition", 0)
        styleValue = intent.getIntExtra("style", 0);
        needWatermarkValue = intent.getBooleanExtra("needWatermark", false);
        flashAppCoverParams = intent.getStringExtra("flashAppCoverParams") ?: ""
        inputPanelScene = intent.getStringExtra("inputPanelScene")
        val graffitiParamsStr = intent.getStringExtra("graffitiParams") ?: ""
        // The extra is parsed only when it is non-empty. A parse error is logged and leaves
        // graffitiParams null instead of failing the activity.
        if (!TextUtils.isEmpty(graffitiParamsStr)) {
            try {
                graffitiParams = JsonUtil.toMap(graffitiParamsStr)
            } catch (throwable: Throwable) {
                logger.error("graffitiParamsStr, error", throwable)
            }
        }
        flashAppInstanceId = intent.getStringExtra("flashAppInstanceId") ?: ""
        // requestFeature must run before setContentView, which comes later in this method, or
        // Android rejects the feature request.
        if (needTransition()) {
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // Entering animates both the view bounds and the image matrix over 150 ms. Returning
            // uses the same transitions but takes 200 ms.
            window.sharedElementEnterTransition = TransitionSet().apply {
                addTransition(ChangeBounds())
                addTransition(ChangeImageTransform())
                duration = 150
                interpolator = LinearInterpolator()
            }
            window.sharedElementReturnTransition = TransitionSet().apply {
                addTransition(ChangeBounds())
                addTransition(ChangeImageTransform())
                duration = 200
                interpolator = LinearInterpolator()
            }
            window.sharedElementExitTransition = AutoTransition()
        }
        // Registered whether or not transitions are enabled. It only changes the mapping once the
        // multi-image component exists.
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: MutableList<String>?,
                sharedElements: MutableMap<String, View>?
            ) {
                logger.debug("setEnterSharedElementCallback, onMapSharedElements, start, names=$names, sharedElements=$sharedElements")
                val multiImageComponent = preivewMultiImageComponent ?: return
                val pair = multiImageComponent.getSelectedImageLayout()?.getParam()?.transitionName
                // Replaces the framework's mapping with the currently selected image view, keyed
                // by that layout's own transition name. If the user swiped to another image, that
                // image is the one animated. The mapping is left untouched when the name is empty
                // or the view is missing.
                if (!pair.isNullOrEmpty() && multiImageComponent.getSelectedImageLayout()?.getIvImage() != null) {
                    sharedElements?.clear()
                    sharedElements?.set(
                        pair.toString(),
                        multiImageComponent.getSelectedImageLayout()?.getIvImage()!!
                    )
                }
                logger.debug("setEnterSharedElementCallback, onMapSharedElements, end, names=$names, sharedElements=$sharedElements")
            }
        })
        setContentView(R.layout.activity_image_preview)
        // Runs after setContentView, so the decor view whose flags it changes is already set up.
        makeStatusBarTransparent()
        TransparentNaviBarHelper.transparentMainPageNavigationBar(window)
        TransparentNaviBarHelper.setNavigationBarBtnColor(window, true)
        if (needTransition()) {
            // 取消activity的原有进入动画
            overridePendingTransition(0, 0)
        }
        try {
            // The !! turns a missing extra or a null parse result into an exception. The catch
            // below handles it, so imageList keeps its empty default.
            imageList = JSON.parseObject(
                intent.getStringExtra("imageList"),
                object : TypeReference<ArrayList<ImageInfo>>() {
                })!!
            imageUrl = imageList[previewPosition].imageUrl
            creativeId = imageList[previewPosition].creativeId
            queryId = imageList[previewPosition].queryId
            imageUri = Uri.parse(imageList[previewPosition].imageUriString)
            imagePath = imageList[previewPosition].imagePathString
            imageFileId = imageList[previewPosition].imageCloudId
        } catch (e: Throwable) {
            e.printStackTrace()
            logger.error("imageList is null", e)
        }
        if (needTransition()) {
            // Holds the shared-element enter animation until it is explicitly started again, so it
            // does not run before the components and images are in place.
            supportPostponeEnterTransition()
        }
        // 初始化组件
        initComponent()
    }

    /**
     * 初始化组件
     */
    private fun initComponent() {
        // Built from the fields already filled in onCreate. This component is made eagerly, unlike
        // the others, because the activity keeps a reference to it.
        val multiImageComponentParam = PreviewMultiImageComponent.Param()
        multiImageComponentParam.transitionName = transitionName
        multiImageComponentParam.transitionNamePrefix = transitionNamePrefix
        multiImageComponentParam.previewPosition = previewPosition
        multiImageComponentParam.imageList = imageList
        multiImageComponentParam.style = styleValue
        multiImageComponentParam.inputPanelScene = inputPanelScene
        // Must exist before container.assemble, because assembleComponents adds it only when this
        // field is non-null.
        preivewMultiImageComponent = PreviewMultiImageComponent(this, multiImageComponentParam)
        // 底层 view
        val rootView = findViewById<View>(R.id.fl_image_root)
        //创建 component 容器
        val container = ComponentContainer(
            ComponentScene.SCENE_IMAGE_PREVIEW.scene,
            rootView!!,
            this
        )
        // 组装 Component
        container.assemble { assembleComponents(this@ImagePreViewActivity, this) }

        // Chooses between the old bottom bar and the newer graffiti action bar.
        val isOldUI = PhotoHelper.useOldUI(styleValue)
        findViewById<View?>(R.id.fl_bottom_container)?.apply {
            // The bottom container shows only in the old UI. Its bottom margin equals the
            // navigation bar height, so it sits above the transparent navigation bar; the cast
            // assumes a margin-capable parent layout.
            visibility = if (isOldUI) View.VISIBLE else View.GONE
            (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                TransparentNaviBarHelper.getNavigationBarHeight(this@ImagePreViewActivity)
        }
        findViewById<View?>(R.id.fl_preview_graffiti_action_container)?.apply {
            // Visible only when graffiti is enabled, the style is not the old UI, and auto-enter
            // is off. With enabled and autoEnterGraffiti both true, the action bar stays hidden.
            visibility = if (needGraffiti() && !shouldAutoEnterGraffiti()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Clears translucent-status mode and lets the window draw a transparent status bar. The layout
     * flags let content extend under the status bar while insets stay stable.
     */
    private fun makeStatusBarTransparent() {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
    }

    /**
     * Hides the graffiti canvas and the AIGC badge on the selected image before the return
     * animation starts, so only the image itself animates back.
     */
    override fun finishAfterTransition() {
        // 隐藏涂鸦画布
        this.preivewMultiImageComponent?.getSelectedImageLayout()?.apply {
            graffitiCanvas?.visibility = View.GONE
        }
        this.preivewMultiImageComponent?.getSelectedImageLayout()?.hideAigcAiBadge()
        super.finishAfterTransition()
    }

    fun getGraffitiImagePosition(): Int {
        // Reads the "imagePosition" value and passes 0 to the parser as the default.
        return GraffitiPreviewParams.parseInt(graffitiParams?.get("imagePosition"), 0)
    }

    fun getGraffitiItemId(): String {
        // Empty string when the key or the whole map is absent.
        return graffitiParams?.get("itemId") ?: ""
    }

    fun getGraffitiParamsMap(): Map<String, String>? {
        return graffitiParams
    }

    /**
     * The JvmName lets Java callers use graffitiSource() next to getGraffitiSource() without a JVM
     * signature clash. needWatermark and style below follow the same pattern.
     */
    val graffitiSource: Int @JvmName("graffitiSource") get() = getGraffitiSource()
    fun getGraffitiSource(): Int {
        // Passes GraffitiSource.CHAT_ENTRY.value as the default when "source" cannot be read.
        return GraffitiPreviewParams.parseInt(
            graffitiParams?.get("source"),
            GraffitiSource.CHAT_ENTRY.value
        )
    }

    val needWatermark: Boolean @JvmName("needWatermark") get() = getNeedWatermark()
    fun getNeedWatermark(): Boolean {
        return needWatermarkValue
    }

    val style: Int @JvmName("style") get() = getStyle()
    fun getStyle(): Int {
        return styleValue
    }

    fun needGraffiti(): Boolean {
        // Needs both the "enabled" switch and a non-old-UI style. Both initComponent and other
        // callers rely on this combined check.
        return GraffitiPreviewParams.parseBoolean(graffitiParams?.get("enabled")) && !PhotoHelper.useOldUI(styleValue)
    }

    /**
     * This method and the five below each read one key of graffitiParams through
     * GraffitiPreviewParams.parseBoolean.
     */
    fun hideToolbarDownloadFromParams(): Boolean {
        return GraffitiPreviewParams.parseBoolean(graffitiParams?.get("hideToolbarDownload"))
    }

    fun needGraffitiResult(): Boolean {
        return GraffitiPreviewParams.parseBoolean(graffitiParams?.get("needResult"))
    }

    fun shouldAutoEnterGraffiti(): Boolean {
        return GraffitiPreviewParams.parseBoolean(graffitiParams?.get("autoEnterGraffiti"))
    }

    fun shouldHideAnimate(): Boolean {
        return GraffitiPreviewParams.parseBoolean(graffitiParams?.get("hideAnimate"))
    }

    fun shouldHideBrush(): Boolean {
        return GraffitiPreviewParams.parseBoolean(graffitiParams?.get("hideBrush"))
    }

    fun shouldShowAigcAiBadgeFromParams(): Boolean {
        return GraffitiPreviewParams.parseBoolean(graffitiParams?.get("showAigcAiBadge"))
    }

    /**
     * True only for a non-null, non-empty transitionName. onCreate checks it three times, and
     * performBackPress uses it to choose how to finish.
     */
    fun needTransition(): Boolean {
        return !TextUtils.isEmpty(transitionName)
    }

    fun performBackPress() {
        // The result is set before finishing, so the caller receives RESULT_BACK_PRESSED (100)
        // whichever path closes the activity.
        setResult(RESULT_BACK_PRESSED)
        if (needTransition()) {
            // Runs the overridden finishAfterTransition, which hides the overlays and then plays
            // the return shared-element transition.
            finishAfterTransition()
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        // Routes every back press through performBackPress, so the result code is always set.
        performBackPress()
    }

    override fun setTheme(resid: Int) {
        // Ignores the requested resid and always applies TransparentTheme. The log records both
        // ids.
        super.setTheme(R.style.TransparentTheme)
        logger.info("setTheme: $resid , TransparentTheme ${R.style.TransparentTheme}")
    }

    override fun onStop() {
        // On Android 10 and above, and only while not finishing, this triggers the activity's
        // onSaveInstanceState through Instrumentation with a new local Bundle before stopping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isFinishing) {
            val instrumentation = Instrumentation()
            val outState = Bundle()
            instrumentation.callActivityOnSaveInstanceState(this, outState)
        }
        super.onStop()
    }

    companion object {
        /**
         * Result code set by performBackPress.
         */
        const val RESULT_BACK_PRESSED = 100

        // Component assembly of the page (also the entry points of chat/ui/providers' pieces).
        @JvmStatic fun createHelperComponent(activity: ImagePreViewActivity): Component<*> = with(activity) {
            // Copies the current image's fields plus inputPanelScene. queryId is not set here.
            val yoloSurfingParam = PreviewImageComponent.Param()
            yoloSurfingParam.imageUrl = imageUrl
            yoloSurfingParam.imagePath = imagePath
            yoloSurfingParam.imageFileId = imageFileId
            yoloSurfingParam.imageUri = imageUri
            yoloSurfingParam.creativeId = creativeId
            yoloSurfingParam.transitionName = transitionName
            yoloSurfingParam.transitionNamePrefix = transitionNamePrefix
            yoloSurfingParam.style = styleValue
            yoloSurfingParam.previewPosition = previewPosition
            yoloSurfingParam.imageList = imageList
            yoloSurfingParam.inputPanelScene = inputPanelScene
            PreviewHelperComponent(activity, yoloSurfingParam)
        }

        /**
         * Registers a lazy factory and the parent view where the container mounts the component.
         * The other configure functions follow the same pattern.
         */
        @JvmStatic fun configureHelperComponent(activity: ImagePreViewActivity, builder: ComponentBuilder): Any = with(builder) {
            setInstance { createHelperComponent(activity) }
            setParentId(R.id.fl_image_preview_helper)
        }

        /**
         * Returns the given component unchanged.
         */
        @JvmStatic fun getMultiImageComponent(component: PreviewMultiImageComponent): Any = component

        @JvmStatic fun configureMultiImageComponent(component: PreviewMultiImageComponent, builder: ComponentBuilder): Any = with(builder) {
            // Reuses the instance created in initComponent, so the activity field and the mounted
            // component are the same object.
            setInstance { component }
            setParentId(R.id.fl_image_preview_container)
        }

        @JvmStatic fun createToolBarComponent(activity: ImagePreViewActivity): Component<*> = with(activity) {
            // The toolbar receives the watermark flag and, from graffitiParams, whether to hide
            // its download action.
            val needWatermark = needWatermarkValue
            val yoloSurfingParam = PreviewImageComponent.Param()
            yoloSurfingParam.imageUrl = imageUrl
            yoloSurfingParam.imagePath = imagePath
            yoloSurfingParam.imageFileId = imageFileId
            yoloSurfingParam.imageUri = imageUri
            yoloSurfingParam.creativeId = creativeId
            yoloSurfingParam.transitionName = transitionName
            yoloSurfingParam.transitionNamePrefix = transitionNamePrefix
            yoloSurfingParam.style = styleValue
            yoloSurfingParam.previewPosition = previewPosition
            yoloSurfingParam.imageList = imageList
            val hideDownload = hideToolbarDownloadFromParams()
            PreviewToolBarComponent(activity, needWatermark, yoloSurfingParam, hideDownload)
        }

        @JvmStatic fun configureToolBarComponent(activity: ImagePreViewActivity, builder: ComponentBuilder): Any = with(builder) {
            setInstance { createToolBarComponent(activity) }
            setParentId(R.id.fl_image_preview_toolbar)
        }

        @JvmStatic fun createGraffitiBottomComponent(activity: ImagePreViewActivity): Component<*> = with(activity) {
            // Receives only the activity. It gets no image param.
            GraffitiBottomComponent(activity)
        }

        @JvmStatic fun configureGraffitiBottomComponent(activity: ImagePreViewActivity, builder: ComponentBuilder): Any = with(builder) {
            setInstance { createGraffitiBottomComponent(activity) }
            setParentId(R.id.fl_graffiti_bottom_container)
        }

        @JvmStatic fun createGraffitiActionComponent(activity: ImagePreViewActivity): Component<*> = with(activity) {
            // Receives only the watermark flag, creativeId and imageFileId, not the full image
            // param.
            PreviewGraffitiActionComponent(
                activity,
                needWatermarkValue,
                creativeId,
                imageFileId
            )
        }

        @JvmStatic fun configureGraffitiActionComponent(activity: ImagePreViewActivity, builder: ComponentBuilder): Any = with(builder) {
            setInstance { createGraffitiActionComponent(activity) }
            setParentId(R.id.fl_preview_graffiti_action_container)
        }

        /**
         * Of these factories, this is the only one that passes refChatContent, queryId and
         * flashAppCoverParams. It does not set inputPanelScene.
         */
        @JvmStatic fun createBottomComponent(activity: ImagePreViewActivity): Component<*> = with(activity) {
            val refChatContent = refChatContent
            val needWatermark = needWatermarkValue
            val yoloSurfingParam = PreviewImageComponent.Param()
            yoloSurfingParam.imageUrl = imageUrl
            yoloSurfingParam.imagePath = imagePath
            yoloSurfingParam.imageFileId = imageFileId
            yoloSurfingParam.imageUri = imageUri
            yoloSurfingParam.creativeId = creativeId
            yoloSurfingParam.queryId = queryId
            yoloSurfingParam.transitionName = transitionName
            yoloSurfingParam.transitionNamePrefix = transitionNamePrefix
            yoloSurfingParam.style = styleValue
            yoloSurfingParam.previewPosition = previewPosition
            yoloSurfingParam.imageList = imageList
            yoloSurfingParam.flashAppCoverParams = flashAppCoverParams
            PreviewBottomComponent(
                activity, refChatContent, needWatermark, yoloSurfingParam
            )
        }

        @JvmStatic fun configureBottomComponent(activity: ImagePreViewActivity, builder: ComponentBuilder): Any = with(builder) {
            setInstance { createBottomComponent(activity) }
            setParentId(R.id.fl_bottom_container)
        }

        /**
         * Adds the components in this order: helper, multi-image (only when already created),
         * toolbar, graffiti bottom, graffiti action, bottom. The graffiti action and bottom
         * components are always added, even when initComponent then hides their containers.
         */
        @JvmStatic fun assembleComponents(activity: ImagePreViewActivity, creator: ComponentCreator): Any = with(creator) {
            addComponent { configureHelperComponent(activity, this) }
            activity.preivewMultiImageComponent?.let { component ->
                addComponent { configureMultiImageComponent(component, this) }
            }
            addComponent { configureToolBarComponent(activity, this) }
            addComponent { configureGraffitiBottomComponent(activity, this) }
            addComponent { configureGraffitiActionComponent(activity, this) }
            addComponent { configureBottomComponent(activity, this) }
        }
    }
}
