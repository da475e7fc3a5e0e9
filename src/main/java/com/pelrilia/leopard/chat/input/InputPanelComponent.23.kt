package com.pelrilia.leopard.chat.input

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.ContentType
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.conversation.message.ImageSendType
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.rpc.pb.base.model.AttachmentVOPB
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.input.utils.InputPanelViewUtils
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.model.KeyboardItem
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.view.CustomEditText

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InputPanelComponent : UIComponent(),
    InputPanelControl,
    SubComponentAssembler, OnConfigurationChangedExtension,
    PhotoSelectHelper.PhotoSelectCallback, EventSubscriber, OnWindowFocusChangedListener {

    private var isVideoViewVisible: Boolean = false
    internal lateinit var logger: Logger

    private var flAllVideoView: FrameLayout? = null
    private var flSelectPlus: View? = null
    private var btnSelectPlus: Button? = null
    private var etInputBar: CustomEditText? = null
    private var btnInputSubmit: ImageView? = null
    private var btnInputNotSubmit: ImageView? = null
    private var btnInputLoading: ImageView? = null

    private var btLensFreezeFrame: Button? = null

    private var aigcCreateHint: String? = null

    private lateinit var inputPanelModel: InputPanelModel
    private var isAnimation: Boolean = false

    private var inputPanelStatusViewModel: InputPanelStatusViewModel? = null

    private var message: Message? = null

    private var imageUploadPanel: ImageUploadPanelView? = null

    fun sendRecommendMessage(  item: KeyboardItem, images: List<ImageUploadPanelView.UploadedImage>) {
        val queryText = item.query
        val creationTypeStr = item.creationType
        logger.info("ImageThumbExp: sendRecommendMessage text=$queryText creationType=$creationTypeStr imageCount=${images.size}")

        // 无创作类型：文字上屏后走普通发送
        if (creationTypeStr.isEmpty()) {
            etInputBar?.setText(queryText)
            if (queryText.isNotEmpty()) etInputBar?.setSelection(queryText.length)
            inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserClickSendMessage)
            return
        }

        // 有创作类型：直接组装带引用和图片的消息
        val creationType = parseCreationType(creationTypeStr)
        // The upload panel's query id is used for both the message and its quote; it becomes empty
        // when no upload panel exists.
        val quoteQueryId = imageUploadPanel?.getQueryId().orEmpty()
        val sessionId = componentContext.findService(Messenger::class)
            ?.getSessionId().orEmpty()
        val msg = MessageFactory.createMessage()
        msg.queryId = quoteQueryId
        msg.sessionId = sessionId
        msg.createTime = ServerTimeUtils.getCurrentServerTime()

        // quote 携带图片附件
        val quote = Content.Quote().apply {
            this.queryId = quoteQueryId
            this.sessionId = sessionId
            this.source = "query"
            // REALIZE sends TYPE_NORMAL in the quote only; the text and image contents and the
            // attachment action still carry the parsed creation type.
            this.creationType = if (creationTypeStr == "REALIZE") CreationType.TYPE_NORMAL else creationType
            this.attachmentList = images.map { img ->
                AttachmentVOPB().apply {
                    type = "image"
                    fileId = img.cloudId
                    fileUrl = img.publicUrl
                    action = creationType.type
                    buildGraffitiExtInfo(img.originImageUrl, img.regionImageUrl)?.let { extInfo = it }
                }
            }
        }

        val textContent = TextContent()
        textContent.text = queryText
        textContent.creationType = creationType
        textContent.quote = quote
        textContent.from = "mainChat"
        msg.contents.add(textContent)
        for (img in images) {
            val imageContent = ImageContent()
            imageContent.imageCloudId = img.cloudId
            imageContent.imagePublicUrl = img.publicUrl
            imageContent.imageSourcePath = img.localPath
            imageContent.imageSource = img.imageSource
            imageContent.creationType = creationType
            imageContent.imageSendType = ImageSendType.UPLOAD_IMAGE_WITH_TEXT
            msg.contents.add(imageContent)
        }
        msg.contentType = ContentType.TYPE_IMAGE
        ImageSource.putToMessage(msg, images.map { it.imageSource })

        // 埋点参数（系统推荐语路径）
        PerfMonitorParamsHelper.getInstance().getUtMonitorParams()["inputType"] = "sysRecommend"
        PerfMonitorParamsHelper.getInstance().getUtMonitorParams()["querySource"] = querySourceForCreationType(creationTypeStr)
        if (creationTypeStr == "REALIZE") {
            PerfMonitorParamsHelper.getInstance().getUtMonitorParams()["contentType"] = "creative_world"
        } else if (creationTypeStr == "SING") {
            PerfMonitorParamsHelper.getInstance().getUtMonitorParams()["contentType"] = "creative_music"
        }

        // If Messenger is missing, this falls back to the input-bar send path, and the built
        // message, quote and images are dropped.
        val messenger = componentContext.findService(Messenger::class)
        if (messenger != null) {
            // The background animation is stopped before the message is sent.
            componentContext.findService(ChatBackgroundControl::class)?.updateUserClick(true)
            componentContext.findService(ChatBackgroundControl::class)?.innerStopAnimation()
            messenger.sendMessage(msg)
            // The upload panel is cleared only after sendMessage, because the message already
            // holds the image ids and URLs it needs.
            clearUploadPanel()
            componentContext.findService(InputPanelControl::class)?.onSwitchInputState(MainChatEvent.UserSendMessage)
        } else {
            logger.info("ImageThumbExp: sendRecommendMessage messenger is null, fallback to input bar")
            etInputBar?.setText(queryText)
            if (queryText.isNotEmpty()) etInputBar?.setSelection(queryText.length)
            inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserClickSendMessage)
        }
    }

    fun setAiDescription(visible: Boolean) {
        logger.info("setAiDescription $visible")
        val root = view
        val aiDescriptionView = root?.findViewById<TextView>(R.id.tv_eye_close)
        if (visible) {
            aiDescriptionView?.visibility = View.VISIBLE
        } else {
            // INVISIBLE, not GONE, so the view keeps its layout space.
            aiDescriptionView?.visibility = View.INVISIBLE
        }
    }

    fun setAigcCreateHint(hint: String) {
        this.aigcCreateHint = hint
        // The hint is always stored but shown only in AIGC_CREATE mode; inputPanelModel must be
        // initialised before this call.
        if (inputPanelModel == InputPanelModel.AIGC_CREATE) {
            setInputHint(hint)
        }
    }

    fun setAllVideoViewVisible(visible: Boolean) {
        // ASR listening stops before any guard, so it also stops in the lens scene and when a show
        // request is rejected.
        startFrameASRListening(false)
        if (componentContext.getScene().name == ComponentScene.SCENE_LENS.scene) {
            return
        }

        // Showing is allowed only in MAIN_CHAT or CREATE_FLASH, with an empty input and no reply
        // pending; hiding is never blocked by these checks.
        if (visible && inputPanelModel != InputPanelModel.MAIN_CHAT && inputPanelModel != InputPanelModel.CREATE_FLASH) {
            return
        }
        if (visible && etInputBar?.text != null && etInputBar!!.text.isNotEmpty()) {
            return
        }
        if (visible && inputPanelStatusViewModel?.getCurrentState() == InputPanelState.SENDING_WAIT_RECEIVE) {
            return
        }
        // The flag is updated before the view check, so it can change even when flAllVideoView is
        // null.
        isVideoViewVisible = visible
        val view = flAllVideoView
        if (view == null) {
            logger.error("setAllVideoViewVisible, flAllVideoView is null")
            return
        }
        val padding = view.paddingLeft + view.paddingRight
        val width = padding + view.width
        val layoutParams = view.layoutParams
        if (layoutParams !is ViewGroup.MarginLayoutParams) {
            logger.error("setAllVideoViewVisible, flAllVideoView layoutParams is null")
            return
        }
        if (!visible) {
            // Hiding moves the view off the right edge by its width plus horizontal padding plus
            // 5dp. For example, width 96px, 12px padding each side and 3x density give rightMargin
            // -135 and leftMargin 15.
            layoutParams.rightMargin = -width - DisplayUtils.dpToPx(5f)
            layoutParams.leftMargin = DisplayUtils.dpToPx(5f)
        } else {
            layoutParams.rightMargin = DisplayUtils.dpToPx(12f)
            layoutParams.leftMargin = DisplayUtils.dpToPx(0f)
        }
        view.layoutParams = layoutParams
    }

    fun setAnimation(isAnimation: Boolean) {
        this.isAnimation = isAnimation
    }

    fun setBtLensFreezeFrameHeight(type: Int) {
        val height = DisplayUtils.dpToPx(50f)
        val margin = DisplayUtils.dpToPx(16f)
        var targetHeight: Int = 0
        // The height is 50dp for types 0 and 1, 66dp for type 2, and 74dp otherwise. At 3x density
        // that is 150, 198 and 222px; toInt truncates any fraction.
        targetHeight = when (type) {
            0, 1 -> {
                height
            }

            2 -> {
                height + margin
            }

            else -> {
                (height + margin * 1.5).toInt()
            }
        }
        var lp: ViewGroup.LayoutParams? = null
        val button = btLensFreezeFrame
        if (button != null) {
            lp = button.layoutParams
        }
        // Nothing changes when the button or its layout params are absent.
        if (lp != null) {
            lp.height = targetHeight
        }
    }

    fun setBtnInputLoading(btnInputLoading: ImageView?) {
        this.btnInputLoading = btnInputLoading
    }

    fun setBtnInputLoadingVisible(visible: Boolean) {
        logger.info("setBtnInputLoadingVisible $visible")
        if (visible) {
            // Showing the loading icon hides the plus button first, so the two never appear
            // together.
            hideSelectPlusForInputState()
        }
        InputPanelViewUtils.setViewVisibleWithAnimation(btnInputLoading, visible, visible)
        syncSendAreaForShortcutLayout()
    }

    fun setBtnInputNotSubmit(btnInputNotSubmit: ImageView?) {
        this.btnInputNotSubmit = btnInputNotSubmit
    }

    fun setBtnInputNotSubmitVisible(visible: Boolean) {
        logger.info("setBtnInputNotSubmitVisible $visible")
        InputPanelViewUtils.setViewVisibleWithAnimation(btnInputNotSubmit, visible, visible)
        syncSendAreaForShortcutLayout()
    }

    fun setBtnInputSubmit(btnInputSubmit: ImageView?) {
        this.btnInputSubmit = btnInputSubmit
    }

    fun setBtnInputSubmitVisible(visible: Boolean) {
        logger.info("setBtnInputSubmitVisible $visible")
        // These checks skip an animation when the state already matches, but they still resync the
        // send area. INVISIBLE matches neither check, so it always animates.
        if (btnInputSubmit?.visibility == View.VISIBLE && visible) {
            logger.info("setBtnInputSubmitVisible: State already visiable, skipping update.")
            syncSendAreaForShortcutLayout()
            return
        }
        if (btnInputSubmit?.visibility == View.GONE && !visible) {
            logger.info("setBtnInputSubmitVisible: State already gone, skipping update.")
            syncSendAreaForShortcutLayout()
            return
        }
        InputPanelViewUtils.setViewVisibleWithAnimation(btnInputSubmit, visible, visible)
        syncSendAreaForShortcutLayout()
    }

    fun setBtnPicturePlusVisible(visible: Boolean) {
        val scene = componentContext.getScene().name
        // In these scenes the plus button is never changed, whether shown or hidden.
        if (setOf(
                ComponentScene.LENS_FREEZE_FRAME.scene, ComponentScene.SCENE_LENS.scene,
                ComponentScene.SCENE_SQUARE_COMMENT.scene, ComponentScene.SCENE_PLAY_GROUND.scene
            ).contains(scene)
        ) {
            return
        }
        // 缩略图实验开启时，AIGC 创作模式或创作场景下不显示加号
        if (inputPanelModel != InputPanelModel.MAIN_CHAT && inputPanelModel != InputPanelModel.AIGC_CREATE || visible && isImageThumbEnabled() && (isAigcCreateMode() || scene == ComponentScene.SCENE_AIGC_CREATIVE.scene)) {
            return
        }
        // A show request blocked by the input state actively hides the plus button rather than
        // leaving it unchanged.
        if (visible && shouldHideSelectPlusForInputState()) {
            logger.info("setBtnPicturePlusVisible suppressed for input state")
            hideSelectPlusForInputState()
            return
        }
        logger.info("setBtnPicturePlusVisible $visible")
        // The container is always made visible; the button's own visibility decides what the user
        // sees.
        flSelectPlus?.visibility = View.VISIBLE
        InputPanelViewUtils.setViewVisibleWithAnimation(btnSelectPlus, visible, visible)
        if (visible) {
            playInputPlusStarLottieIfNeeded()
        } else {
            stopInputPlusStarLottie()
        }
        refreshInputBarStartAnchor()
        syncSendAreaForShortcutLayout()
    }

    /**
     * Same rules as setBtnPicturePlusVisible but without animation; the two guard chains must stay
     * in step.
     */
    fun setBtnPicturePlusVisibleImmediate(visible: Boolean) {
        val scene = componentContext.getScene().name
        if (setOf(
                ComponentScene.LENS_FREEZE_FRAME.scene, ComponentScene.SCENE_LENS.scene,
                ComponentScene.SCENE_SQUARE_COMMENT.scene, ComponentScene.SCENE_PLAY_GROUND.scene
            ).contains(scene)
        ) {
            return
        }
        // 缩略图实验开启时，AIGC 创作模式或创作场景下不显示加号
        if (inputPanelModel != InputPanelModel.MAIN_CHAT && inputPanelModel != InputPanelModel.AIGC_CREATE || visible && isImageThumbEnabled() && (isAigcCreateMode() || scene == ComponentScene.SCENE_AIGC_CREATIVE.scene)) {
            return
        }
        if (visible && shouldHideSelectPlusForInputState()) {
            logger.info("setBtnPicturePlusVisible immediate suppressed for input state")
            hideSelectPlusForInputState()
            return
        }
        logger.info("setBtnPicturePlusVisible immediate $visible")
        flSelectPlus?.visibility = View.VISIBLE
        InputPanelViewUtils.setViewVisible(btnSelectPlus, visible, visible)
        if (visible) {
            playInputPlusStarLottieIfNeeded()
        } else {
            stopInputPlusStarLottie()
        }
        refreshInputBarStartAnchor()
        syncSendAreaForShortcutLayout()
    }

}
