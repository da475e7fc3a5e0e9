package com.pelrilia.leopard.chat.input

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.api.ILeopardInputService
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.input.animation.base.BaseInputPanelAnimationController
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateActionItem
import com.pelrilia.leopard.chat.input.lensdetail.InputPanelLensDetailControl
import com.pelrilia.leopard.chat.input.listener.InputPanelAnimationListener
import com.pelrilia.leopard.chat.input.mars.nostream.NoStreamVoiceMarsView
import com.pelrilia.leopard.chat.input.recommend.GraffitiPromptPreFetcher
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.chat.list.IMultiImageComponent
import com.pelrilia.leopard.chat.widget.VoiceMarsView
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.speech.LPVoiceRecognizerProtocol
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.speech.asr.UTMonitorASRStartType
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.view.CustomEditText
import java.util.UUID

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class InputPanelComponent : UIComponent(), InputPanelControl, SubComponentAssembler, OnConfigurationChangedExtension, PhotoSelectHelper.PhotoSelectCallback, EventSubscriber, OnWindowFocusChangedListener {
    companion object {
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null
    }
    private var etInputBar: CustomEditText? = null
    private var enterCamera = false

    /**
     * 是否需要唤起键盘
     */
    private var isNeedKeyboardVisible = false

    //语音输入
    private var lPVoiceRecognizer: LPVoiceRecognizerProtocol? = null

    var inputPanelViewControl: InputPanelControlImpl? = null
    private var inputPanelLensDetailControl: InputPanelLensDetailControl? = null
    private var inputPanelStatusViewModel: InputPanelStatusViewModel? = null
    private var inputPanelAnnotationControl: BaseInputPanelAnimationController? = null
    private var isAnimation = false

    // 登录成功后，继续执行登录前被拦截的打开相机操作
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Resumes the camera tap that was held back for login. Passing true skips the login
            // check so the camera opens instead of asking for login again. Broadcasts that arrive
            // while nothing is pending do nothing.
            if (pendingOpenCameraAfterLogin) {
                onCameraIconClick(true)
            }
        }
    }

    private var photoPath: String? = null
    private var photoFromType: String? = null
    lateinit var logger: Logger
    private var message: Message? = null
    private var voiceMarsVoiceAsr: VoiceMarsView? = null
    private var noStreamVoiceMarsView: NoStreamVoiceMarsView? = null
    var pendingOpenCameraAfterLogin = false
    private var isCameraForThumbMode = false
    private var graffitiLoadingAnimShown = false
    private var graffitiPromptPreFetcher: GraffitiPromptPreFetcher? = null


    override fun onAddAnimationListener(listener: InputPanelAnimationListener) {
        // When a patch redirect is installed and the proxy reports the call as supported, the
        // patched body has already run, so this method returns without running the code below.
        // Every override here opens with the same check.
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(listener, this, redirect, "349", InputPanelAnimationListener::class.java, Void.TYPE).isSupported) {
            return
        }
        // Without an animation controller, the listener is dropped.
        val animationController = inputPanelAnnotationControl ?: return
        animationController.register(listener)
    }

    override fun onAddInputPanelTopView(view: View) {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "350", View::class.java, Void.TYPE).isSupported) {
            return
        }
        logger.info("onAddInputPanelTopView")
        val contentView = getView() ?: return
        val topBar = contentView.findViewById<RelativeLayout>(R.id.rl_input_panel_top_view)
        // If the top view container is missing from the layout, the view is not added.
        topBar?.addView(view)
    }
    fun onCameraIconClick(skipLoginCheck: Boolean) {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(skipLoginCheck, this, redirect, "351", java.lang.Boolean.TYPE, Void.TYPE).isSupported) {
            return
        }
        if (!tryAcquireHomeCreatePanelTap()) return
        // checkAndLogin returning true means login is still required. The tap is remembered in
        // pendingOpenCameraAfterLogin, and loginReceiver replays it later.
        if (!skipLoginCheck && AccountManagerService.checkAndLogin("home_camera_icon", null)) {
            logger.info("click camera icon in guest mode, need login")
            pendingOpenCameraAfterLogin = true
            return
        }
        // Cleared on every path that gets past the login check, so a later login broadcast cannot
        // reopen the camera a second time.
        pendingOpenCameraAfterLogin = false
        ASRManager.userCancelRecognizeWithoutStatus()
        val remaining = getUploadPanelRemainingSlots()
        // No free slot left in the upload panel. The toast shows the configured maximum image
        // count, and the camera is not opened.
        if (remaining <= 0) {
            val context = getComponentContext().getContext()
            if (context != null) {
                DexAOPEntry.android_widget_Toast_show_proxy(Toast.makeText(context, context.getString(R.string.home_create_photo_max_selected, ConfigHelper.getSelectImageMaxLength()), Toast.LENGTH_SHORT))
                logger.info("ImageThumbExp: camera_shortcut blocked reason=max_reached")
            }
            return
        }
        isCameraForThumbMode = true
        // Records whether the keyboard was open before hiding it, so the state can be restored
        // after the camera returns.
        isNeedKeyboardVisible = !KeyboardWatcher.getInstance().keyboardClosed
        showKeyboard(false)
        LPSpmUtil.click(PerfMonitorConst.SPM_CODE_CAMERA_ICON_CLICK, buildExpandSpmParams())
        val photoSelectComponent = getComponentContext().findService(IMultiImageComponent::class) as? IMultiImageComponent
        photoSelectComponent?.onTakePhotoWithAction(CameraAction.CAMERA.code, true, "camera_entrance")
    }
    override fun onCameraSelectSuccess(path: String) {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(path, this, redirect, "353", String::class.java, Void.TYPE).isSupported) {
            return
        }
        logger.info("onCameraSelectSuccess photoPath $path")
        photoPath = path
        photoFromType = "photo"
        // photoPath and photoFromType are set before the task is posted. onActivityResultStart
        // then runs on a later UI loop turn and reads them.
        val resultTask = Runnable { onActivityResultStart() }
        DexAOPEntry.java_lang_Runnable_newInstance_Created(resultTask)
        UiHandler.post(resultTask)
    }


    override fun onChangedAccount(uid: String?) {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(uid, this, redirect, "355", String::class.java, Void.TYPE).isSupported) {
            return
        }
        // Only the last five characters of the uid are logged. A null uid is logged as "null".
        logger.info("onChangedAccount ${uid?.takeLast(5)}")
    }

    // 收起镜界/跳转拍照后,相机参数要重置
    override fun onCloseInputPanelCameraAnimation() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "356", Void.TYPE).isSupported) {
            return
        }
        this.enterCamera = false
        this.isAnimation = true
        etInputBar?.setEnabled(true)
        // If the emptiness check throws, the list is treated as not empty and event 1044741 is not
        // sent.
        val messageList = try {
            SectionHelper.isLuiListEmpty(getComponentContext())
        } catch (e: Throwable) {
            logger.error("onCloseInputPanelCameraAnimation: check isLuiListEmpty failed", e)
            false
        }
        if (messageList) {
            (ComponentService.get(
                ILeopardInputService::class.java
            ) as? ILeopardInputService)?.getInputCallback()
                ?.notifyLeopardEvent(1044741, null)
        }

        (getComponentContext().findService(ChatBackgroundControl::class) as? ChatBackgroundControl)?.lensClose()
        this.getView()?.findViewById<ImageView>(R.id.iv_video_tan_tan)?.setClickable(false)
        resetInputMicState("onCloseInputPanelCameraAnimation")
        // isAnimation stays true for 100 ms after the close, then it is cleared on the UI thread.
        val resetAnimationTask = Runnable {
            this.isAnimation = false
        }
        DexAOPEntry.java_lang_Runnable_newInstance_Created(resetAnimationTask)
        UiHandler.postDelayed(resetAnimationTask, 100L)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(configuration, this, redirect, "358", Configuration::class.java, Void.TYPE).isSupported) {
            return
        }
        val isHorizontal = DisplayUtils.checkScreenLandscapeState(getComponentContext().getContext() as? Activity)
        if (isHorizontal) {
            logger.info("横屏")
            moveInputPanelTanMargin(false)
            loadDrawableAsync(R.drawable.frame_asr_listening_long) { drawable ->
                getView()?.findViewById<ImageView>(R.id.iv_asr_listening)?.setImageDrawable(drawable)
            }
        } else {
            logger.info("竖屏屏")
            moveInputPanelTanMargin(true)
            loadDrawableAsync(R.drawable.frame_asr_listening) { drawable ->
                getView()?.findViewById<ImageView>(R.id.iv_asr_listening)?.setImageDrawable(drawable)
            }
        }
        voiceMarsVoiceAsr?.reInitPlayer(isHorizontal)
        // The first argument is true only in light UI mode.
        noStreamVoiceMarsView?.reInitPlayer(AppCompatDelegate.getUiMode() == UiMode.LIGHT, isHorizontal)
    }

    override fun onCreate() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "361", Void.TYPE).isSupported) {
            return
        }
        super.onCreate()
    }

    override fun onCreateView(parent: View): View {
        val redirect = instantRunRedirect
        if (redirect != null) {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(parent, this, redirect, "362", View::class.java, View::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as View
            }
        }

        val view = super.onCreateView(parent)
        return view
    }

    override fun onDestroy() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "363", Void.TYPE).isSupported) {
            return
        }
        super.onDestroy()
        // Releases happen after super.onDestroy(). Each control is nulled after it is destroyed,
        // so a repeated onDestroy skips it.
        stopInputPlusStarLottie()
        releaseVoiceMarsView()
        ASRManager.utASRStartTextMonitor(UTMonitorASRStartType.asr_destroy)
        inputPanelViewControl?.onDestroy()
        inputPanelViewControl = null
        inputPanelLensDetailControl?.onDestroy()
        inputPanelLensDetailControl = null
        inputPanelStatusViewModel = null

        lPVoiceRecognizer?.stopRecognize()
        lPVoiceRecognizer = null

        inputPanelAnnotationControl = null

        // The login receiver is unregistered only when a context is available.
        if (getComponentContext().getContext() != null) {
            DexAOPEntry.android_support_v4_content_LocalBroadcastManager_unregisterReceiver_proxy(
                LocalBroadcastManager.getInstance(getComponentContext().getContext()!!), loginReceiver)
        }
    }

    // 上传面板涂鸦结果回调
    override fun onGraffitiResultFromUploadPanel(editedImagePath: String, originImageUrl: String, layerPath: String) {
        val redirect = instantRunRedirect
        if (redirect != null) {
            // Slots 0 to 2 hold the three arguments, slots 3 to 5 hold their types, and slot 6
            // holds the return type. The order of the assignments does not matter, only the
            // indices do.
            val proxyArgs = arrayOfNulls<Any>(7)
            proxyArgs[0] = editedImagePath
            proxyArgs[3] = String::class.java
            proxyArgs[1] = originImageUrl
            proxyArgs[4] = String::class.java
            proxyArgs[2] = layerPath
            proxyArgs[5] = String::class.java
            proxyArgs[6] = Void.TYPE
            if (PatchProxy.proxy(proxyArgs, this, redirect, "365").isSupported) {
                return
            }
        }
        logger.info("ImageThumbExp: onGraffitiResult editedPath=$editedImagePath originImageUrl=$originImageUrl layerPath=$layerPath")
        val panel = ensureImageUploadPanel() ?: return
        panel.hasGraffitiImage = true
        var qid = panel.queryId
        // The panel's own queryId is reused when set. Otherwise the message's queryId is used, and
        // if there is no message, a new random UUID.
        if (qid.isEmpty()) {
            qid = message?.queryId ?: UUID.randomUUID().toString()
        }
        panel.queryId = qid
        // 清空旧状态，替换为编辑后的图，期间暂停图片数量回调
        val onImageCountChanged = panel.onImageCountChanged
        // The count callback is detached while the images are swapped, so clearImages() and
        // addImages() do not report the brief zero count. It is put back afterwards.
        panel.onImageCountChanged = null
        panel.clearImages()
        panel.addImages(listOf(editedImagePath))
        panel.onImageCountChanged = onImageCountChanged
        // 重置预取器
        graffitiPromptPreFetcher?.reset()
        // Reset so the loading animation can show again for the new graffiti image.
        graffitiLoadingAnimShown = false
        //记录原图地址
        panel.setLastImageGraffitiInfo(originImageUrl, "")
        // 上传 layerPath 涂层图
        uploadGraffitiLayerIfNeeded(panel, originImageUrl, layerPath)
        updateImageUploadPanelVisibility(panel.getImageCount())
        requestGraffitiPromptsAndShowRecommend()
    }
    fun onHomeCreateActionClick(item: HomeCreateActionItem) {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(item, this, redirect, "366", HomeCreateActionItem::class.java, Void.TYPE).isSupported) {
            return
        }
        dismissHomeCreateEntryPanel("action_click")
        // Only the "scheme" action type is handled. Every other type is logged and ignored, after
        // the entry panel has already been dismissed.
        if (!TextUtils.equals(item.actionType, "scheme")) {
            logger.info("home_create_action_skip reason=unsupported actionType=${item.actionType}")
            return
        }
        if (TextUtils.isEmpty(item.action)) {
            logger.info("home_create_action_skip reason=empty_action title=${item.title}")
            return
        }
        val activity = getComponentContext().getContext() as? Activity
        // Navigation needs a live Activity. A finishing or destroyed one is skipped.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            logger.info("home_create_action_skip reason=invalid_activity title=${item.title}")
            return
        }
        val uri = Uri.parse(item.action)
        val target = uri.getQueryParameter("target")
        if (TextUtils.isEmpty(target)) {
            logger.info("home_create_action_skip reason=empty_target title=${item.title} action=${item.action}")
            return
        }
        // This target goes through the scheme util with the whole action string. Every other
        // target is routed by path.
        if (target == "flashAppEditPreview") {
            LeopardBizSchemeUtil.goLpSchemeInner(item.action)
        } else {
            ServiceLoader.findGlobalService(Router::class)
                .from(activity)
                .path(target ?: "")
                .params { bundle ->
                    val paramKeys = uri.queryParameterNames
                    // Every query parameter, including "target" itself, is copied into the bundle
                    // as a string.
                    for (key in paramKeys) {
                        bundle.putString(key, uri.getQueryParameter(key))
                    }
                }.navigation()
        }
        return
    }
    fun onHomeCreateAlbumClick() {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "368", Void.TYPE).isSupported) {
            return
        }
        val mLogger = ServiceLoader.findGlobalService(Logger::class)
        val sceneId = "home_create_album"
        val isGuestMode = AccountManagerService.isGuestMode
        mLogger?.info("[LoginCheck] Scene: $sceneId, isGuestMode: $isGuestMode")

        val extraData = mutableMapOf<String, String>().apply { put("appClearTop", "false") }
        // appClearTop is passed as "false" to the login flow.
        val needLogin = AccountManagerService.checkAndLogin(sceneId, extraData)
        if (needLogin) {
            mLogger?.info("[LoginCheck] Scene: $sceneId, need login, action skipped")
            // When login is required, music playback is paused and the album is not opened.
            MusicOnlineManager.getInstance().pauseMP3()
            return
        }
        mLogger?.info("[LoginCheck] Scene: $sceneId, execute action")
        isWaitingHomeCreateAlbumResult = true
        dismissHomeCreateEntryPanel("album_click")
        isWaitingHomeCreateAlbumResult = true
        isNeedKeyboardVisible = !KeyboardWatcher.getInstance().keyboardClosed
        showKeyboard(false)
        val photoSelectComponent = getComponentContext().findService(IMultiImageComponent::class) as? IMultiImageComponent
        photoSelectComponent?.onSelectPictureWithCallback(
            callback = object : SelectImageCallback {
                // Only the first selected uri is handled. A null list or a null first entry does
                // nothing.
                override fun onSelectSuccess(uris: ArrayList<Uri?>?) {
                    val context = getComponentContext().getContext() ?: return
                    val uri = uris?.firstOrNull() ?: return
                    PhotoSelectHelper.handleSelectFromUri(context, uri)
                }

                override fun onDismiss() {
                    // Both dismiss and cancel clear the waiting flag, so either way out of the
                    // picker ends the wait.
                    isWaitingHomeCreateAlbumResult = false
                }
            },
            onCancel = fun() {
                isWaitingHomeCreateAlbumResult = false
            })
        return
    }
}
