package com.pelrilia.leopard.chat.input

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.Toast
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateEntryPanelDialog
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView
import com.pelrilia.leopard.chat.list.IMultiImageComponent
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.PhotoSelectHelper

/**
 * 图片上传 tile 区域的插值器：
 * 进入: DecelerateInterpolator(2.0f)
 * 退出: AccelerateInterpolator(2.0f)
 */
private val IMAGE_PANEL_TILE_INTERPOLATOR = DecelerateInterpolator(2.0f)
/**
 * Both interpolators are file-level singletons shared by every instance of this component.
 */
private val IMAGE_PANEL_TILE_CLOSE_INTERPOLATOR = AccelerateInterpolator(2.0f)

/**
 * InputPanel 组件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class InputPanelComponent : UIComponent(), InputPanelControl, SubComponentAssembler, OnConfigurationChangedExtension, PhotoSelectHelper.PhotoSelectCallback, EventSubscriber, OnWindowFocusChangedListener {

    private lateinit var logger: Logger

    // ThinkingAndSkills 相关视图
    private var btnSelectPlus: Button? = null

    // 首页创作引导面板相关
    private var homeCreateEntryPanelDialog: HomeCreateEntryPanelDialog? = null
    private var isWaitingHomeCreateAlbumResult = false
    
    // 面板关闭后是否需要恢复键盘
    private var isNeedKeyboardVisible = false
    
    // 生图模型兼容
    private var graphicModelId: Int = 0

    // 图片上传面板
    private var imageUploadPanel: ImageUploadPanelView? = null
    // 设置按钮点击回调
    private var onImageUploadSettingsClickListener: (() -> Unit)? = null
    // 最近一次选图数量
    private var lastSelectedPictureCount = 0

    // 拍照标识
    private var isForArkInput = false

    /**
     * 收集当前输入面板状态
     */
    fun collectPanelState(): Map<String, Any?> {
        // A new map is returned on every call, holding only the configured image maximum.
        val state = mutableMapOf<String, Any?>()
        state["selectImageMaxLength"] = ConfigHelper.selectImageMaxLength
        return state
    }

    override fun onCreate(context: ComponentContext) {
        super.onCreate(context)
        // The lateinit logger is assigned only when the Logger service and createLogger both
        // return non-null. Otherwise, any later logger access throws
        // UninitializedPropertyAccessException.
        context.findService(Logger::class)?.createLogger("InputPanelComponent")?.let { logger = it }

        // 注册面板状态收集
        context.findService(SubSequenceContainerService::class)?.registerProvider(
            object : com.pelrilia.leopard.component.api.extension.SubComponentSequenceProvider {
                override val providerId = "InputPanelComponent.collectInputPanelState"
                override val order = 1000
                override fun collect(context: ComponentContext, result: MutableMap<String, Any?>) {
                    // A fresh map is built on every collect and stored under "inputPanelState".
                    result["inputPanelState"] = collectPanelState()
                }
            }
        )

        // 注册 InputPanelControl 服务，供外部组件访问
        context.registerService(InputPanelControl::class, this)
        
        // 注册 PhotoSelectHelper.PhotoSelectCallback 服务，供 MultiImageComponent 访问
        context.registerService(PhotoSelectHelper.PhotoSelectCallback::class, this)
        // 友情提醒：PhotoSelectCallback 是相册照片选择相关的服务，不要随意改动


    }

    override fun onAttached(context: ComponentContext) {
        super.onAttached(context)
        logger?.info("InputPanelComponent onAttached")
        // 注册键盘监听器
        KeyboardWatcher.getInstance().addContentView(context)
        
        context.findService(PhotoSelectHelper::class)?.addSelectCallback(this)
        context.registerEventSubscriber(this)
        context.window?.addOnWindowFocusChangedListener(this)
        // Only the graphicModelId known at attach time is pushed. Later changes through
        // onGraphicModelChange are only stored.
        context.findService(OversizeBottomSheetHost::class)?.setGraphicModelId(graphicModelId)
        // 订阅 stage 变化
        subscribeStageChanged(context)
    }

    override fun onCreateView(context: ComponentContext, contentView: View) {
        logger?.info("InputPanelComponent onCreateView")
        // 首次构建视图时依据 stage 决定可见性
        refreshThinkingAndSkillsVisibility()
    }

    override fun onEvent(event: EventObject) {
        // 更新输入框状态 - 从组件树中获取前端事件中继服务
        when (event) {
            is LifecycleEvent -> {
                when (event.lifecycleState) {
                    LifecycleState.CREATED -> {

                        notifySendBtnStateChanged()
                        // The change listener is registered first, then the current relay is
                        // pulled immediately. This way a relay set before registration still
                        // reaches the panel. If the panel is null at CREATED, that initial relay
                        // is not applied.
                        val relayService = componentContext.findService(FrontEndEventRelayService::class) as? FrontEndEventRelayService
                        relayService?.let {
                            it.setImageUploadRelayChangeListener(object : FrontEndEventRelayService.ImageUploadRelayChangeListener {
                                override fun onRelayChanged(
                                    viewId: String,
                                    cards: List<UploadPreDataModel>,
                                    onDelete: Function1<UploadPreDataModel?, Unit?>,
                                    onUpdate: Function1<UploadPreDataModel?, Unit?>,
                                    onDismiss: Function0<Unit?>,
                                    onComplete: Function1<List<UploadPreDataModel?>, Unit?>,
                                    onHeightChanged: Function2<Int?, Map<String?, Any?>, Unit?>
                                ) {
                                    imageUploadPanel?.setRelay(viewId, cards, onDelete, onUpdate, onDismiss, onComplete, onHeightChanged)
                                }
                            })
                            // 立即获取当前的 relay
                            imageUploadPanel?.setRelay(
                                it.getImageUploadRelayViewId(),
                                it.getImageUploadRelayCards(),
                                it.getImageUploadRelayOnDelete(),
                                it.getImageUploadRelayOnUpdate(),
                                it.getImageUploadRelayOnDismiss(),
                                it.getImageUploadRelayOnComplete(),
                                it.getImageUploadRelayOnHeightChanged()
                            )
                        }
                    }
                    LifecycleState.DESTROYED -> {
                    }
                    LifecycleState.CHAT_SESSION_ID_CHANGED -> {
                        // The send button state depends on the session, so a session id change
                        // refreshes it.
                        notifySendBtnStateChanged()
                    }
                    else -> {}
                }
            }

            is SendDataChangeEvent -> {
            }
        }
    }

    // Detach undoes what onAttached registered: the select callback, event subscriber, window
    // focus listener and keyboard content view.
    override fun onDetached(context: ComponentContext) {
        logger?.info("InputPanelComponent onDetached")
        // 清理 InputPanel 相关的状态
        context.findService(PhotoSelectHelper::class)?.removeSelectCallback(this)
        unsubscribeStageChanged()
        context.unregisterEventSubscriber(this)
        context.window?.removeOnWindowFocusChangedListener(this)

        // 注销键盘监听器
        KeyboardWatcher.getInstance().removeContentView(context)
        
        // 消费消息
        FloatingCardQueueManager.getInstance().consumeMessage()
        
        // 清理首页创作引导面板
        homeCreateEntryPanelDialog?.dismiss()
        // The reference is cleared after dismiss so a later detach or cancel does not act on a
        // stale dialog.
        homeCreateEntryPanelDialog = null
        // 清理 Activity 级 overlay
        context.findService(OversizeBottomSheetHost::class)?.dismissHomeCreateEntryPanel()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        logger?.info("InputPanelComponent onConfigurationChanged")

    }

    // ==================== ThinkingAndSkills 相关方法 ====================

    override fun onViewReady() {
        // 关闭首页创作面板并释放图片上传面板
        homeCreateEntryPanelDialog?.dismiss("parent_panel_teardown")
        // The pending panel animation is canceled before the reference is dropped.
        imageUploadPanel?.animate()?.cancel()
        imageUploadPanel = null
        // 清理 Activity 级 overlay
        componentContext.findService(OversizeBottomSheetHost::class)?.let {
            it.dismissTradeDetailBottomSheet()
            it.dismissLiveSessionOverSizeSheet()
        }
    }

    override fun onGraphicModelChange(modelId: Int) {
        // The value is stored but not forwarded to OversizeBottomSheetHost until the next
        // onAttached.
        graphicModelId = modelId
    }

    override fun onSelectPicture(resultCode: Int, data: Intent?) {
        logger?.info("onSelectPicture,resultCode: $resultCode")
        // A null Intent returns before the pending flag is cleared, so isImageUploadGalleryPending
        // keeps its previous value.
        if (data == null) return
        // A missing extra is read as 0 selected pictures.
        val count = data.getIntExtra(IntentExtra.SELECT_PICTURE, 0)
        val selectPictureType = data.getStringExtra(IntentExtra.SELECT_PICTURE_TYPE)
        logger?.info("onSelectPicture,type: $selectPictureType, count: $count")
        // 工具调用卡片打开期间不处理选图结果
        if (isToolCallCardOpening) {
            logger?.info("onSelectPicture: tool call card is opening, skip $selectPictureType")
            return
        }
        // 上传卡片尚未销毁完成时丢弃本次回调
        if (currentImageUploadCard != null && imageUploadPanel == null) {
            logger?.info("onSelectPicture: ImageUploadPanelCard still tearing down, drop selection $selectPictureType")
            isImageUploadGalleryPending = false
            clearImageUploadGallerySnapshot("card_tearing_down")
            return
        }
        val isInputUploadMode = isPictureFromInputPanelUploadMode(data)
        val effectiveSelectPictureType = effectiveSelectPictureType(selectPictureType, isInputUploadMode)
        // 清除相册等待状态；标准 agent type 且为 tile 入口时走上传面板
        isImageUploadGalleryPending = false
        // The count is stored before branching because showTileInSelectPhase reads it from this
        // field, not from the local.
        lastSelectedPictureCount = count
        // Branch order matters. Tile entry with the normalized agent type goes to the upload
        // panel. Tile entry outside upload mode falls back to the legacy thumbnail flow.
        // Everything else also consumes the pending source and restores the send button.
        if (isImageUploadTileEntryMode && effectiveSelectPictureType == IntentExtra.SELECT_PICTURE_TYPE_AGENT) {
            handleGalleryPictureSelected()
        } else if (!isInputUploadMode && isImageUploadTileEntryMode) {
            logger?.info("onSelectPicture: not inputPanel upload mode, fallback to legacy thumbnail flow (isImageUploadTileEntryMode=$isImageUploadTileEntryMode, type=$selectPictureType)")
            consumePendingGallerySourceIfAny()
            clearImageUploadGallerySnapshot()
            restoreSendButton()
        } else {
            consumePendingGallerySourceIfAny()
            clearImageUploadGallerySnapshot()
            // 按选中数量展示 tile 的选图阶段
            if (isInputUploadMode && effectiveSelectPictureType == IntentExtra.SELECT_PICTURE_TYPE_AGENT) {
                // The field is copied to a local so the null check still holds when the method is
                // called.
                val panel = imageUploadPanel
                if (panel != null) {
                    panel.showTileInSelectPhase(lastSelectedPictureCount)
                }
            }
            restoreSendButton()
        }
    }

    /** 将各类选图 type 归一为标准 Agent type */
    private fun effectiveSelectPictureType(selectPictureType: String?, isInputUploadMode: Boolean): String {
        // The three agent variants always collapse to the agent type. The groovy type does so only
        // in upload mode. Any other value, including null, is returned unchanged.
        return when (selectPictureType) {
            IntentExtra.SELECT_PICTURE_TYPE_AGENT,
            IntentExtra.SELECT_PICTURE_TYPE_THUMBNAIL_AGENT,
            IntentExtra.SELECT_PICTURE_TYPE_THUMBNAIL_AGENT_CUT -> IntentExtra.SELECT_PICTURE_TYPE_AGENT
            IntentExtra.SELECT_PICTURE_TYPE_GROOVY -> {
                if (isInputUploadMode) IntentExtra.SELECT_PICTURE_TYPE_AGENT else selectPictureType
            }
            else -> selectPictureType
        }
    }

    private fun isPictureFromInputPanelUploadMode(data: Intent): Boolean {
        val detectExtras = data.getSerializableExtra(IntentExtra.SELECT_PICTURE_DETECT_EXTRAS) as? Map<*, *>
        // This is true only when the detect-extras map holds "input_panel_upload_mode" whose
        // string form equals "true" ignoring case. A missing map, a missing key or any other value
        // gives false.
        return detectExtras?.get("input_panel_upload_mode")?.toString()?.toBoolean() ?: false
    }

    /**
     * 在主线程把图片加入上传面板。
     */
    override fun addImagesToUploadPanel(paths: List<String>) {
        // The work is posted to the main looper so callers on other threads can use this method.
        // The panel is read when the post runs, so if it has been nulled by then, the paths are
        // dropped.
        Handler(Looper.getMainLooper()).post {
            imageUploadPanel?.addImagesToUploadPanel(paths)
        }
    }

    override fun onCameraPicture(resultCode: Int, data: Uri?) {
        logger?.info("onCameraPicture")
    }

    override fun onOnlineToggleGraphicPicture(isChecked: Boolean) {
    }

    override fun onCameraCancel() {
    }

    override fun onSelectPictureCancel() {
        logger?.info("onSelectPictureCancel")
        // 取消选图时清除相册等待状态；非等待中时按来源恢复界面
        val shouldResubscribeSessionChatPanel = isImageUploadGalleryPending
        isImageUploadGalleryPending = false
        clearImageUploadGallerySnapshot()
        if (!shouldResubscribeSessionChatPanel) {
            // A home-create source is reset once and unsubscribes the session chat panel. Any
            // other source gets its send button back.
            if (isImageUploadFromHomeCreate) {
                isImageUploadFromHomeCreate = false
                unsubscribeSessionChatPanel()
            } else {
                restoreSendButton()
            }
        }
    }

    // ==================== 首页创作引导面板相关方法 ====================

    /**
     * 输入框拍照入口点击 - 关闭首页创作引导面板
     */
    private fun closeHomeCreateEntryPanelForCameraInput() {
        dismissHomeCreateEntryPanel("input_camera_click")
        // 关闭后恢复键盘
        isNeedKeyboardVisible = true
    }

    /**
     * 缩略图模式下"从相册选择"点击 - 按剩余额度打开相册
     */
    fun onHomeCreateAlbumClickForThumb() {
        val imageUploadPanel = this.imageUploadPanel
        // A panel holding a graffiti image blocks any further upload, before quota or login checks
        // run.
        if (imageUploadPanel != null && imageUploadPanel.hasGraffitiImage) {
            Toast.makeText(componentContext.context,
                "\u5f53\u524d\u56fe\u7247\u542b\u7b14\u8ff9\uff0c\u4e0d\u652f\u6301\u7ee7\u7eed\u4e0a\u4f20\u56fe\u7247",
                Toast.LENGTH_SHORT).show()
            logger.info("ImageThumbExp: album_blocked reason=hasGraffiti")
            return
        }
        val loginLogger = ServiceLoader.findGlobalService(Logger::class)
        val service = AccountManagerService
        val guestMode = service.isGuestMode()
        loginLogger?.info("[LoginCheck] Scene: home_create_album, isGuestMode: $guestMode")
        // A true result means a login is required. The action is skipped and music playback is
        // paused.
        if (service.checkAndLogin("home_create_album", mutableMapOf("appClearTop" to "false"))) {
            loginLogger?.info("[LoginCheck] Scene: home_create_album, need login, action skipped")
            MusicOnlineManager.getInstance().pauseMP3()
            return
        }
        loginLogger?.info("[LoginCheck] Scene: home_create_album, execute action")
        // This is set before the album opens. Here it is reset only by
        // onHomeCreateEntryPanelCanceled. In onHomeCreateAllPhotosClick the select and cancel
        // callbacks also reset it.
        isWaitingHomeCreateAlbumResult = true
        dismissHomeCreateEntryPanel("album_click_thumb")
        // Keyboard visibility is read before showKeyboard(false) hides it. Reversing the order
        // would always record a closed keyboard, and the keyboard would never be restored.
        isNeedKeyboardVisible = !KeyboardWatcher.getInstance().keyboardClosed
        showKeyboard(false)
        val remainingSlots = uploadPanelRemainingSlots
        val imageCount = this.imageUploadPanel?.imageCount ?: -1
        val selectImageMaxLength = ConfigHelper.selectImageMaxLength
        logger.info("ImageThumbExp: album_open remainingSlots=$remainingSlots imageCount=$imageCount maxConfig=$selectImageMaxLength")
        // This is the same key that isPictureFromInputPanelUploadMode reads back when the
        // selection result arrives.
        val params = hashMapOf(
            "input_panel_upload_mode" to "true",
            "image_source" to ImageSource.ALBUM_INSIDE.value
        )
        componentContext.findService(IMultiImageComponent::class)?.onSelectPictureWithParam(remainingSlots, params)
    }

    /**
     * "全部照片"点击 - 打开相册选择图片
     */
    fun onHomeCreateAllPhotosClick() {
        val loginLogger = ServiceLoader.findGlobalService(Logger::class)
        val service = AccountManagerService
        val guestMode = service.isGuestMode()
        loginLogger?.info("[LoginCheck] Scene: home_create_all_photos, isGuestMode: $guestMode")
        if (service.checkAndLogin("home_create_all_photos", mutableMapOf("appClearTop" to "false"))) {
            loginLogger?.info("[LoginCheck] Scene: home_create_all_photos, need login, action skipped")
            MusicOnlineManager.getInstance().pauseMP3()
            return
        }
        loginLogger?.info("[LoginCheck] Scene: home_create_all_photos, execute action")
        isWaitingHomeCreateAlbumResult = true
        isNeedKeyboardVisible = !KeyboardWatcher.getInstance().keyboardClosed
        showKeyboard(false)
        componentContext.findService(IMultiImageComponent::class)?.let { component ->
            component.onSelectPictureWithCallback(
                onSelected = { isWaitingHomeCreateAlbumResult = false },
                onCancel = { isWaitingHomeCreateAlbumResult = false }
            )
        }
    }

    /**
     * 缩略图模式下"全部照片"点击 - 额度已满时提示，否则按剩余额度打开相册
     */
    fun onHomeCreateAllPhotosClickForThumb() {
        val imageUploadPanel = this.imageUploadPanel
        if (imageUploadPanel != null && imageUploadPanel.hasGraffitiImage) {
            Toast.makeText(componentContext.context,
                "\u5f53\u524d\u56fe\u7247\u542b\u7b14\u8ff9\uff0c\u4e0d\u652f\u6301\u7ee7\u7eed\u4e0a\u4f20\u56fe\u7247",
                Toast.LENGTH_SHORT).show()
            logger.info("ImageThumbExp: allphotos_blocked reason=hasGraffiti")
            return
        }
        // The quota is checked before login, so a full panel shows the limit toast and does not
        // prompt a login.
        if (uploadPanelRemainingSlots <= 0) {
            // If there is no context, the method returns silently with no toast.
            val context: Context = componentContext.context ?: return
            Toast.makeText(context,
                context.getString(R.string.home_create_photo_max_selected, ConfigHelper.selectImageMaxLength),
                Toast.LENGTH_SHORT).show()
            logger.info("ImageThumbExp: allphotos_blocked reason=max_reached")
            return
        }
        val loginLogger = ServiceLoader.findGlobalService(Logger::class)
        val service = AccountManagerService
        val guestMode = service.isGuestMode()
        loginLogger?.info("[LoginCheck] Scene: home_create_all_photos, isGuestMode: $guestMode")
        if (service.checkAndLogin("home_create_all_photos", mutableMapOf("appClearTop" to "false"))) {
            loginLogger?.info("[LoginCheck] Scene: home_create_all_photos, need login, action skipped")
            MusicOnlineManager.getInstance().pauseMP3()
            return
        }
        loginLogger?.info("[LoginCheck] Scene: home_create_all_photos, execute action")
        isWaitingHomeCreateAlbumResult = true
        dismissHomeCreateEntryPanel("allphotos_click_thumb")
        isNeedKeyboardVisible = !KeyboardWatcher.getInstance().keyboardClosed
        showKeyboard(false)
        val remainingSlots = uploadPanelRemainingSlots
        val imageCount = this.imageUploadPanel?.imageCount ?: -1
        val selectImageMaxLength = ConfigHelper.selectImageMaxLength
        logger.info("ImageThumbExp: allphotos_open remainingSlots=$remainingSlots imageCount=$imageCount maxConfig=$selectImageMaxLength")
        val params = hashMapOf(
            "input_panel_upload_mode" to "true",
            "image_source" to ImageSource.ALBUM_INSIDE.value
        )
        componentContext.findService(IMultiImageComponent::class)?.onSelectPictureWithParam(remainingSlots, params)
    }

    /**
     * "拍照"点击 - 关闭面板并打开相机
     */
    fun onHomeCreateCameraClick() {
        val loginLogger = ServiceLoader.findGlobalService(Logger::class)
        val service = AccountManagerService
        val guestMode = service.isGuestMode()
        loginLogger?.info("[LoginCheck] Scene: home_create_camera, isGuestMode: $guestMode")
        if (service.checkAndLogin("home_create_camera", mutableMapOf("appClearTop" to "false"))) {
            loginLogger?.info("[LoginCheck] Scene: home_create_camera, need login, action skipped")
            MusicOnlineManager.getInstance().pauseMP3()
            return
        }
        loginLogger?.info("[LoginCheck] Scene: home_create_camera, execute action")
        dismissHomeCreateEntryPanel("camera_click")
        isNeedKeyboardVisible = !KeyboardWatcher.getInstance().keyboardClosed
        showKeyboard(false)
        openCameraFromHomeCreate()
    }

    /**
     * 缩略图模式下"拍照"点击 - 额度已满时提示，否则打开相机
     */
    fun onHomeCreateCameraClickForThumb() {
        val imageUploadPanel = this.imageUploadPanel
        if (imageUploadPanel != null && imageUploadPanel.hasGraffitiImage) {
            Toast.makeText(componentContext.context,
                "\u5f53\u524d\u56fe\u7247\u542b\u7b14\u8ff9\uff0c\u4e0d\u652f\u6301\u7ee7\u7eed\u4e0a\u4f20\u56fe\u7247",
                Toast.LENGTH_SHORT).show()
            logger.info("ImageThumbExp: camera_blocked reason=hasGraffiti")
            return
        }
        if (uploadPanelRemainingSlots <= 0) {
            val context: Context = componentContext.context ?: return
            Toast.makeText(context,
                context.getString(R.string.home_create_photo_max_selected, ConfigHelper.selectImageMaxLength),
                Toast.LENGTH_SHORT).show()
            logger.info("ImageThumbExp: camera_blocked reason=max_reached")
            return
        }
        val loginLogger = ServiceLoader.findGlobalService(Logger::class)
        val service = AccountManagerService
        val guestMode = service.isGuestMode()
        loginLogger?.info("[LoginCheck] Scene: home_create_camera, isGuestMode: $guestMode")
        if (service.checkAndLogin("home_create_camera", mutableMapOf("appClearTop" to "false"))) {
            loginLogger?.info("[LoginCheck] Scene: home_create_camera, need login, action skipped")
            MusicOnlineManager.getInstance().pauseMP3()
            return
        }
        loginLogger?.info("[LoginCheck] Scene: home_create_camera, execute action")
        dismissHomeCreateEntryPanel("camera_click_thumb")
        isNeedKeyboardVisible = !KeyboardWatcher.getInstance().keyboardClosed
        showKeyboard(false)
        // The flag is set before the camera opens so the camera result can be handled as thumbnail
        // mode.
        isCameraForThumbMode = true
        openCameraFromHomeCreate()
    }

    /**
     * 首页创作引导面板取消时的清理
     */
    fun onHomeCreateEntryPanelCanceled() {
        logger.info("home_create_panel_cleanup reason=cancel")
        isWaitingHomeCreateAlbumResult = false
        btnSelectPlus?.isSelected = false
        // Only the reference is dropped here, because the dialog has already been canceled.
        // onDetached dismisses it before nulling.
        homeCreateEntryPanelDialog = null
    }

    /**
     * "发送"点击 - 直接发送所选图片
     */
    fun onHomeCreateSendPhotos(paths: ArrayList<String>) {
        val loginLogger = ServiceLoader.findGlobalService(Logger::class)
        val service = AccountManagerService
        val guestMode = service.isGuestMode()
        loginLogger?.info("[LoginCheck] Scene: home_create_send, isGuestMode: $guestMode")
        if (service.checkAndLogin("home_create_send", mutableMapOf("appClearTop" to "false"))) {
            loginLogger?.info("[LoginCheck] Scene: home_create_send, need login, action skipped")
            MusicOnlineManager.getInstance().pauseMP3()
            return
        }
        loginLogger?.info("[LoginCheck] Scene: home_create_send, execute action")
        dismissHomeCreateEntryPanel("send_click")
        showKeyboard(false)
        componentContext.findService(IMultiImageComponent::class)?.sendLocalPictures(paths)
    }

    /**
     * 缩略图模式下"发送"点击 - 按剩余额度把图片加入上传面板
     */
    fun onHomeCreateSendPhotosForThumb(paths: ArrayList<String>) {
        var list: ArrayList<String> = paths
        val imageUploadPanel = this.imageUploadPanel
        if (imageUploadPanel != null && imageUploadPanel.hasGraffitiImage) {
            Toast.makeText(componentContext.context,
                "\u5f53\u524d\u56fe\u7247\u542b\u7b14\u8ff9\uff0c\u4e0d\u652f\u6301\u7ee7\u7eed\u4e0a\u4f20\u56fe\u7247",
                Toast.LENGTH_SHORT).show()
            logger.info("ImageThumbExp: send_blocked reason=hasGraffiti")
            return
        }
        val loginLogger = ServiceLoader.findGlobalService(Logger::class)
        val service = AccountManagerService
        val guestMode = service.isGuestMode()
        loginLogger?.info("[LoginCheck] Scene: home_create_send, isGuestMode: $guestMode")
        if (service.checkAndLogin("home_create_send", mutableMapOf("appClearTop" to "false"))) {
            loginLogger?.info("[LoginCheck] Scene: home_create_send, need login, action skipped")
            MusicOnlineManager.getInstance().pauseMP3()
            return
        }
        loginLogger?.info("[LoginCheck] Scene: home_create_send, execute action")
        dismissHomeCreateEntryPanel("send_click_thumb")
        showKeyboard(false)
        // With no panel, the image count is taken as 0, so the full configured maximum is
        // available. The thumbnail open paths log -1 here only to mark a missing panel.
        val imageCount = this.imageUploadPanel?.imageCount ?: 0
        // Remaining quota is the configured maximum minus images already in the panel, floored at
        // 0. For example, a maximum of 9 with 7 images gives 2 slots, so only the first 2 of 5
        // paths are added. With 10 images it gives 0, nothing is added, and the panel is still
        // shown below.
        val slotsLeft = (ConfigHelper.selectImageMaxLength - imageCount).coerceAtLeast(0)
        // 超出剩余额度的图片不加入
        if (paths.size > slotsLeft) {
            list = ArrayList(paths.take(slotsLeft))
        }
        logger.info("ImageThumbExp: send_to_panel total=${paths.size} slotsLeft=$slotsLeft adding=${list.size}")
        if (list.isNotEmpty()) {
            addImagesToUploadPanel(list, null, ImageSource.ALBUM_INSIDE.value)
        }
        showImageUploadPanelIfNeeded()
    }

    /**
     * 图片上传面板设置按钮点击
     */
    fun onImageUploadSettingsClick() {
        onImageUploadSettingsClickListener?.invoke()
    }
}
