package com.pelrilia.leopard.chat.input

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.callback2.InputPanelMapFunction
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.input.recommend.GraffitiPromptPreFetcher
import com.pelrilia.leopard.chat.input.recommend.InputRecommendOptionsManager
import com.pelrilia.leopard.chat.input.utils.InputPanelKeyboardUtils
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.view.CustomEditText

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务", ExportJarName = "api")
class InputPanelComponent : UIComponent(), InputPanelControl, SubComponentAssembler,
    OnConfigurationChangedExtension,
    PhotoSelectHelper.PhotoSelectCallback, EventSubscriber, OnWindowFocusChangedListener {
    internal var inputPanelViewControl: InputPanelControlImpl? = null

    private var imageUploadPanel: ImageUploadPanelView? = null
    private var recommendOptionsManager: InputRecommendOptionsManager? = null
    private var graffitiPromptPreFetcher: GraffitiPromptPreFetcher? = null


    private var rlInputArea: RelativeLayout? = null

    private var inputPanelModel: InputPanelModel = InputPanelModel.MAIN_CHAT

    /**
     * 输入状态ViewModel
     */
    private var inputPanelStatusViewModel: InputPanelStatusViewModel? = null


    override fun removeKeyboardWatcherListener() {
        // A local copy lets the null check and the call use the same reference.
        val inputPanelViewControl = inputPanelViewControl
        inputPanelViewControl?.removeKeyboardWatcherListener()
    }

    fun removeRelativeRules(
        layoutParams: RelativeLayout.LayoutParams,
        vararg verbs: Int
    ) {
        // Passing no verbs leaves the layout params unchanged.
        for (i in verbs) {
            layoutParams.removeRule(i)
        }
    }

    private var btnSelectPlus: Button? = null
    private var flSelectPlus: View? = null


    private var inputPlusStarLottieBuilder: BeeLottiePlayerBuilder? = null

    internal var inputPlusStarLottiePlaying: Boolean = false

    private var etInputBar: CustomEditText? = null


    internal lateinit var handlerStartMicLoadingMarsRunnable: Runnable
    internal lateinit var logger: Logger


    fun removeStartMicLoadingMarsHandler() {
        logger.info("removeStartMicMarsHandler")
        // Throws if the runnable was never assigned, because it is lateinit.
        UiHandler.remove(handlerStartMicLoadingMarsRunnable)
    }


    /**
     * 触发图生文提示词智能推荐
     * 缓存未命中时显示 loading 面板，
     * 等待上传完成后调用 API 获取针对这张图片的智能提示词
     */
    fun requestGraffitiPromptsAndShowRecommend() {
        // 优先使用预请求缓存，缓存命中直接展示
        val cached = graffitiPromptPreFetcher?.cachedPrompts ?: emptyList()
        // A cache hit clears the loading flag before setting the prompts, so no loading panel is
        // left showing. It also returns before the upload panel is read or a completion callback
        // is set.
        if (cached.isNotEmpty()) {
            logger.info("ImageThumbExp: graffiti_prompt_use_cache count=${cached.size}")
            recommendOptionsManager?.setGraffitiAdvancedPromptsLoading(false)
            recommendOptionsManager?.setGraffitiAdvancedPrompts(cached)
            updateRecommendOptionsVisibility()
            return
        }

        // 缓存未命中 → 显示 loading
        showGraffitiAdvancedLoading()

        // 从上传面板获取 fileId 和 fileUrl
        val uploadedImages = imageUploadPanel?.getUploadedImages() ?: emptyList()
        val firstImage = uploadedImages.firstOrNull()

        // An image counts as uploaded only when both cloudId and publicUrl are non-empty. Any
        // other state waits for the upload callback.
        if (firstImage != null && firstImage.cloudId.isNotEmpty() && firstImage.publicUrl.isNotEmpty()) {
            // 图片已上传完成 → 立即调用 API
            fetchGraffitiPromptsForImage(firstImage.cloudId, firstImage.publicUrl)
        } else {
            // 图片还在上传中 → 设置上传完成回调，等上传完成后再调用 API
            logger.info("ImageThumbExp: graffiti_prompt_wait_upload")
            // The callback reads the uploads again when it fires. If the first image still lacks a
            // cloudId or publicUrl, nothing is fetched, and this method does not clear the loading
            // shown above.
            imageUploadPanel?.setOnAllUploadsComplete {
                val uploadedImage = imageUploadPanel?.getUploadedImages()?.firstOrNull()
                if (uploadedImage != null && uploadedImage.cloudId.isNotEmpty() && uploadedImage.publicUrl.isNotEmpty()) {
                    fetchGraffitiPromptsForImage(uploadedImage.cloudId, uploadedImage.publicUrl)
                }
            }
        }
    }




    /**
     * 请求输入框焦点
     */
    fun requestInputPanelFocus() {
        logger.info("ChatFragment#  requestInputPanelFocus")
        InputPanelKeyboardUtils.requestFocus(this.etInputBar)
    }

    /**
     * 按当前模式重置图片上传面板和问句面板的可见性
     */
    fun resetImageUploadPanelVisibilityForState() {
        val isImageMode = isImageThumbEnabled() && !isAigcCreateMode()
        if (isImageMode) {
            showImageUploadPanelIfNeeded()
        } else {
            if (isAigcCreateMode() && isImageThumbEnabled()) {
                // AIGC Create 场景：上传栏始终显示
                getImageUploadPanelContainer(true)?.visibility = View.VISIBLE
                val contentView = view
                val askPanel = contentView?.findViewById<FrameLayout?>(R.id.fl_biz_layout_input_panel_ask)
                askPanel?.visibility = View.VISIBLE
            } else {
                // 非 AIGC Create 场景：隐藏上传栏
                getImageUploadPanelContainer(false)?.visibility = View.GONE
                val contentView = view
                val askPanel = contentView?.findViewById<FrameLayout?>(R.id.fl_biz_layout_input_panel_ask)
                askPanel?.visibility = View.GONE
            }
        }
    }

    /**
     * 将输入面板恢复为默认状态。
     *
     * @param isLoading 是否处于加载态
     */
    fun resetInputPanelToDefaultState(isLoading: Boolean) {
        // This checks the model from before this reset, because setInputPanelModel below has not
        // run yet.
        if (inputPanelModel != InputPanelModel.AIGC_CREATE) {
            changeInputPanelSelectPictureView(true)
        }
        if (isLoading) {
            inputPanelViewControl?.setInputBtnVisibleAndEnable(false, false, true, false, false, false)
        } else {
            // The model comes from the scene name, not from the previous model: AIGC_CREATE in the
            // AIGC creative scene, MAIN_CHAT everywhere else.
            setInputPanelModel(
                if (componentContext.scene.name == ComponentScene.SCENE_AIGC_CREATIVE.scene)
                    InputPanelModel.AIGC_CREATE
                else
                    InputPanelModel.MAIN_CHAT
            )
            inputPanelViewControl?.setInputBtnVisibleAndEnable(false, false, false, true, false, true)
        }
        setInputDefaultHint()
        view?.findViewById<TextView?>(R.id.tv_ask_tag_right)?.visibility = View.GONE
        view?.findViewById<TextView?>(R.id.tv_ask_tag_left)?.visibility = View.GONE
        getAskPanel(false)?.visibility = View.GONE
        getPictureAskPanel(false)?.visibility = View.GONE
        getChangePanel(false)?.visibility = View.GONE

        // This runs after the model update and after the panels above are hidden, so for the views
        // it touches, its visibility decision is the final one.
        resetImageUploadPanelVisibilityForState()

        // 加载态下通知主会话输入区切回 MAIN_CHAT
        if (isLoading && inputPanelModel != InputPanelModel.MAIN_CHAT
            && ConfigHelper.enableInputPanelLoadingSyncMainChatChange()
        ) {
            componentContext.postEvent(
                InputPanelMainChatChange(InputPanelModel.MAIN_CHAT, rlInputArea)
            )
        }
    }

    /**
     * 闪应用我的创作场景下取 editorSource；其他场景为空。
     */
    fun resolveEditorSource(): String {
        // Returns an empty string outside the flash-app creation scene, or when no service or
        // editor source is found.
        return if (componentContext.scene.name == ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene) {
            ServiceLoader.findService(
                FlashAppMyCreationService::class,
                ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene
            )?.getEditorSource() ?: ""
        } else {
            ""
        }
    }

    /** 加号星标动效结束后恢复常规加号按钮。 */
    fun restoreInputPlusAfterStarLottie() {
        // The playing flag is cleared before the plus area is made clickable again.
        inputPlusStarLottiePlaying = false
        inputPlusStarLottieBuilder?.lottiePlayer?.visibility = View.INVISIBLE
        btnSelectPlus?.visibility = View.VISIBLE
        setInputPlusStarClickable(true)
    }

    /**
     * 生成结束回到输入态时，恢复加号区域状态。
     */
    fun restoreSelectPlusAfterGenerating() {
        restoreSelectPlusForInputState()
    }

    /**
     * 输入框可恢复为普通输入态时统一恢复加号区域。
     */
    fun restoreSelectPlusForInputState() {
        // If the cached reference is null, the view is looked up again from the layout.
        val realFlSelectPlus = flSelectPlus ?: view?.findViewById<View>(R.id.fl_select_plus)
        realFlSelectPlus?.visibility = View.VISIBLE
        if (inputPanelModel == InputPanelModel.CREATE_FLASH || inputPanelModel == InputPanelModel.MAIN_CHAT
            || inputPanelModel == InputPanelModel.AIGC_CREATE
        ) {
            // 缩略图实验下的 AIGC 创作场景隐藏加号按钮
            val shouldHidePlusForEditor = isImageThumbEnabled()
                && (isAigcCreateMode() || componentContext.scene.name == ComponentScene.SCENE_AIGC_CREATIVE.scene)
            // The plus button's visibility is changed only for these three models. For any other
            // model it keeps whatever state it had.
            btnSelectPlus?.visibility = if (shouldHidePlusForEditor) View.GONE else View.VISIBLE
        }
        updateCameraIconVisibility()
        // Visibility is restored before the star animation is considered, so the animation starts
        // from the normal button state.
        playInputPlusStarLottieIfNeeded()
    }







    /**
     * 从后台返回时恢复上传推荐，延迟 300ms 触发
     */
    fun restoreUploadRecommendOnResume() {
        if (!canRestoreUploadRecommend()) {
            return
        }

        // The guard is checked when the update is posted, not again when it runs 300 ms later.
        UiHandler.postDelayed(Runnable { updateRecommendOptionsVisibility() }, 300L)
    }

    // 携带上传图片信息跳转到创意页
    fun routeToCreative(
        creativeMode: String,
        images: List<ImageUploadPanelView.UploadedImage>
    ) {
        logger.info(
            "ImageThumbExp: routeToCreative mode=$creativeMode " +
                    "imageCount=${images.size} " +
                    "cloudIds=${images.map { it.cloudId }} " +
                    "urls=${images.map { it.publicUrl }}"
        )
        // 取第一张图片的字段
        val firstImage = images.firstOrNull()
        // With an empty list these fields are empty strings, and the image list JSON serializes to
        // "[]". Navigation still proceeds.
        val imageCloudId = firstImage?.cloudId ?: ""
        val imagePublicUrl = firstImage?.publicUrl ?: ""
        val imageSourcePath = firstImage?.localPath ?: ""
        val mediaPath = getAvailableLocalImagePath(imageSourcePath)
        val queryId = imageUploadPanel?.getQueryId() ?: ""
        val sessionId = componentContext.findService(Messenger::class)?.sessionId ?: ""
        // Without a context this returns before navigation, so neither the route nor the blur
        // happens.
        val context = componentContext.context ?: return
        // 传递所有图片数据（JSON）
        val imgListJson = JSON.toJSONString(images.map {
            ImageContent().apply {
                this.imageCloudId = it.cloudId
                this.imagePublicUrl = it.publicUrl
                // Every image path goes through the same availability check as the first image's
                // mediaPath.
                this.imageSourcePath = getAvailableLocalImagePath(it.localPath)
                this.imageSource = it.imageSource
            }
        })
        logger.info(
            "ImageThumbExp: routeToCreative sessionId=$sessionId queryId=$queryId " +
                    "cloudId=$imageCloudId imgListJson=${imgListJson.take(200)}"
        )
        val routerParams = InputPanelMapFunction(
            queryId,
            sessionId,
            "",
            imageCloudId,
            imagePublicUrl,
            mediaPath,
            imgListJson,
            creativeMode
        )
        ServiceLoader.findGlobalService(Router::class)
            .from(context)
            .path("creative")
            .params(
                routerParams
            )
            .navigation()
        // 跳转时给根视图加模糊效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val d = RenderEffect.createBlurEffect(
                50f,
                50f,
                Shader.TileMode.MIRROR
            )
            view?.rootView?.setRenderEffect(d)
        }
    }

    /**
     * 选图取消回调。
     */
    fun selectImageCancel() {
        // Does nothing when the view model has not been set.
        inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserQuitSelectPicture)
    }

}
