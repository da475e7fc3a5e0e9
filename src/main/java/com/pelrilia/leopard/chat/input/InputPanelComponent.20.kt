package com.pelrilia.leopard.chat.input

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.input.animation.bezier.NSphereAnimationController
import com.pelrilia.leopard.chat.input.color.InputPanelColorControl
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.input.nostream.NoStreamSpeechControl
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView
import com.pelrilia.leopard.chat.list.IMultiImageComponent
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeControl
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeOverlayHelper
import com.pelrilia.leopard.chat.service.LoginReceiver
import com.pelrilia.leopard.callback2.InputPanelChatEventRunnable
import com.pelrilia.leopard.callback2.InputPanelRunnable6
import com.pelrilia.leopard.callback2.InputPanelTaskRunnable
import com.pelrilia.leopard.callback2.InputPanelViewRunnable
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.utils.SpUserUtil
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.view.CustomEditText
import java.util.HashMap

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class InputPanelComponent : UIComponent(), InputPanelControl, SubComponentAssembler, OnConfigurationChangedExtension,
    PhotoSelectHelper.PhotoSelectCallback, EventSubscriber, OnWindowFocusChangedListener {

    //region 变量
    private var isAnimation: Boolean = false

    private var flSelectPlus: View? = null
    private var btnSelectPlus: Button? = null

    private var etInputBar: CustomEditText? = null

    private lateinit var loginReceiver: BroadcastReceiver

    private var enterCamera = false

    private var noStreamSpeechControl: NoStreamSpeechControl? = null

    var inputPanelViewControl: InputPanelControlImpl? = null
    private var inputPanelStatusViewModel: InputPanelStatusViewModel? = null

    private lateinit var activeLensOpenSphereMode: NSphereAnimationController.Mode
    private lateinit var openEyeText: String

    private var inputPanelColorControl: InputPanelColorControl? = null
    private var isFirstChat: Boolean = false
    private var inputPanelBlinkControl: InputPanelBlinkControl? = null

    private var isSupportLongClickVoice = false

    private lateinit var inputPanelModel: InputPanelModel

    private var inputView: View? = null

    // 多图相关控件
    private var imageUploadPanel: ImageUploadPanelView? = null
    // 底部蒙层容器
    var flInputPanelAnimationAllView: FrameLayout? = null
    // 长按语音层
    var flAllVideoView: FrameLayout? = null

    // 窗口是否获得焦点，用于控制输入框星星动画
    private var inputPlusStarWindowFocused = false

    /** 首页创作入口面板：正在等相册返回时为 true */
    @JvmField
    var isWaitingHomeCreateAlbumResult: Boolean = false
    //endregion

    lateinit var logger: Logger

    companion object {
        /**
         * Key under which guest input text is saved on InitNewChat.
         */
        private const val GUEST_STORAGE_KEY_INPUT_TEXT = "guest_input_text"
    }

    public override fun onStartBlinkAnim(start: Boolean) {
        if (inputPanelBlinkControl != null) {
            inputPanelBlinkControl!!.startBlinkAnim(start)
        }
        if (inputPanelBlinkControl != null) {
            inputPanelBlinkControl!!.ivVideoContainerShow(start)
        }
    }

    public override fun onStop() {
        super.onStop()
    }

    //region 输入框面板显隐及键盘开关
    public override fun onSwitchInputPanelVisible(show: Boolean, haveBg: Boolean) {
        if (show) {
            showInputPanelAlphaAnimation(show)
            showInputPanelBackground(haveBg)
        }
        // Hiding runs only while the animation container is visible, so a hide request on an
        // already hidden panel does not replay the fade; showing always runs.
        if (!show && flInputPanelAnimationAllView != null && flInputPanelAnimationAllView!!
                .getVisibility() == View.VISIBLE
        ) {
            showInputPanelAlphaAnimation(show)
            showInputPanelBackground(haveBg)
        }
    }

    public override fun onSwitchInputState(event: MainChatEvent) {
        if (event != MainChatEvent.UserInterruptASR) {
            logger.info("外部调用结束状态 $event")
        }
        // A picture sent while the home create entry is waiting for the album result closes that
        // panel first.
        if (event == MainChatEvent.UserSendPicture && isWaitingHomeCreateAlbumResult) {
            dismissHomeCreateEntryPanel("album_send")
        }
        //查看当前输入框状态
        val currentState = if (inputPanelStatusViewModel != null) inputPanelStatusViewModel!!.currentState else null
        //外部停止语音
        //仅在语音状态下才可以取消
        if (event == MainChatEvent.UserInterruptASR) {
            // Only the three voice states let an external ASR interrupt continue; the empty
            // branches fall through on purpose, and any other state returns here, so no chat-event
            // runnable is posted.
            if (currentState === InputPanelState.VOICE_PREPARE) {
            } else if (currentState === InputPanelState.VOICE_TYPING) {
            } else if (currentState === InputPanelState.VOICE_TEXT_TYPING) {
            } else {
                logger.info("外部调用结束状态 非语音状态 $event currentState $currentState")
                return
            }
        }
        //圈选-是固定的
        if (componentContext.scene.name == ComponentScene.LENS_FREEZE_FRAME.scene) {
            //不做控制
        } else if (componentContext.scene.name == ComponentScene.SCENE_LENS.scene) {
            //相机-是固定的
        } else {
            //不是相机
            val voiceRunningStates = if (inputPanelStatusViewModel != null) inputPanelStatusViewModel!!.getVoiceRunningStates() else null
            if (currentState != null && voiceRunningStates != null) {
                // Outside the lens scenes, a running voice state in a non-MAIN_CHAT model is only
                // logged here.
                if (inputPanelModel != InputPanelModel.MAIN_CHAT) {
                    if (voiceRunningStates.contains(currentState)) {
                        logger.info("外部调用语音结束状态 主会话回到默认状态")
                    }
                }
            }
        }
        if (event == MainChatEvent.InitNewChat) {
            // 主会话场景下清理图片后的待发送提示词
            if (componentContext.scene.name == ComponentScene.SCENE_MAIN_CHAT.scene) {
                NewSessionCreativeOverlayHelper.clearPendingPromptAfterImage()
            }
            // 游客模式：InitNewChat时保存输入文本到SP
            if (AccountManagerService.isGuestMode()) {
                val currentText = getInputText()
                // An empty input never overwrites the guest text stored earlier.
                if (currentText.isNotEmpty()) {
                    logger.info("InitNewChat save guest input text: $currentText")
                    SpUserUtil.putGuestString(GUEST_STORAGE_KEY_INPUT_TEXT, currentText)
                }
            }

            // Pending UI-handler work is removed before the input is reset, so queued updates
            // cannot refill the cleared state.
            if(inputPanelViewControl!= null){
                inputPanelViewControl!!.removeUiHandler()
            }
            // 消息列表为空时保留输入框内容和图片，否则清空
            val messenger = componentContext.findService(Messenger::class)
            val list = messenger?.getLuiList()?.getSection()
            // Input is kept only when the section list is known to be empty; a missing messenger
            // or a null list gives false from the elvis, so the input is cleared.
            val shouldClearInput = !(list?.isEmpty() ?: false)
            if (shouldClearInput) {
                setInputText("")
            }
            if (isImageThumbEnabled()) {
                if (shouldClearInput) {
                    clearUploadPanel()
                } else {
                    logger.info("InitNewChat keep input text and images on empty list (background state)")
                }
            }

            // 创作覆盖层未激活时才重置提示词
            val creativeModeControl = componentContext.findService(NewSessionCreativeModeControl::class)
            // The default hint is reset when the creative control is absent or its overlay is
            // inactive; an active overlay keeps its own hint.
            if (creativeModeControl == null || !creativeModeControl.isOverlaySessionActive) {
                setDefaultHint(getResourceString(R.string.input_hint_default_leopard))
            }

            // 5. 重置UI状态
            changeInputTypeMainChat(false, false, shouldClearInput)

            // 6. 重置配置
            isFirstChat = true

            // 8. 重置按钮颜色
            btnSelectPlus?.backgroundTintList = getInputActionIconTintList()

        } else if (event == MainChatEvent.UserSendMessage) {
            //发送时，主会话逻辑
            if (componentContext.scene.name == ComponentScene.SCENE_MAIN_CHAT.scene) {
                // 关闭创作覆盖层并恢复默认提示词
                val creativeOverlayControl = componentContext.findService(NewSessionCreativeModeControl::class)
                creativeOverlayControl?.dismissForMainSessionStateChange()
                setDefaultHint(getResourceString(R.string.input_hint_default_leopard))
            }
            //主会话设置
            if (inputPanelModel != InputPanelModel.MAIN_CHAT) {
                ConfigHelper.clickQueryBackMainChatMode()
            }
        } else if (event == MainChatEvent.InputPanelEnable) {
            enableInputPanel()
        } else if (event == MainChatEvent.UserLongClickSendMessage || event == MainChatEvent.UserClickSendMessage) {
            // Sending from the CREATE_FLASH model falls back to MAIN_CHAT before the hint is
            // restored.
            if (inputPanelModel == InputPanelModel.CREATE_FLASH) {
                setInputPanelModel(InputPanelModel.MAIN_CHAT)
            }
            //恢复提示信息
            if (isSupportLongClickVoice) {
                // The hint matches the long-press voice setting read in onViewCreated.
                setDefaultHint(getResourceString(R.string.input_hint_default_leopard_with_voice))
            } else {
                setDefaultHint(getResourceString(R.string.input_hint_default_leopard))
            }
            // 点击发送后隐藏推荐选项
            hideRecommendOptions()
        }
        // Every event that was not returned from above ends up here; the runnable runs later on
        // the UI handler, after all the synchronous resets in this method.
        val runnable3 = InputPanelChatEventRunnable(this, event)
        UiHandler.post(runnable3)
    }

    public override fun onSwitchKeyBoardState(show: Boolean) {
        KeyboardWatcher.getInstance().keyboardClosed
        showKeyboard(show)
    }
    //endregion

    //region 摄像头动画回调
    //镜头关闭动画结束回调
    fun onTranslateLensCloseAnimationComplete() {
        if (noStreamSpeechControl != null) {
            noStreamSpeechControl!!.startLongPressVoice()
        }
        //取消控制键状态
        isAnimation = false
        enterCamera = false
        if (etInputBar != null) {
            etInputBar!!.isEnabled = true
        }
        if (flAllVideoView != null) {
            flAllVideoView!!.isClickable = true
        }

        //恢复输入框文本
        setInputText(openEyeText)
        openEyeText = ""

        componentContext.postEvent(InputPanelAnimationEvent(false, true))

        val scrollIndicator = componentContext.findService(ScrollIndicator::class)
        scrollIndicator?.lensOpen(false)

        // The next lens open uses the OPEN_EYES sphere mode again.
        activeLensOpenSphereMode = NSphereAnimationController.Mode.OPEN_EYES
    }

    fun onTranslateLensOpenAnimationComplete() {
        enterCamera = true
        if (etInputBar != null) {
            etInputBar!!.isEnabled = true
        }
        val rootView = view
        if (rootView != null) {
            val iv_header_tan_tan = rootView.findViewById<ImageView>(R.id.iv_video_tan_tan)
            if (iv_header_tan_tan != null) {
                iv_header_tan_tan.setClickable(true)
            }
        }
        componentContext.postEvent(LensAnimationFinishEvent(true))
        // One parameter map, holding the current live id, is shared by all three exposure events.
        val param: MutableMap<String, String> = HashMap<String, String>()
        param["live_id"] = getCurrentLiveId()
        LPSpmUtil.expose(PerfMonitorConst.SPM_CODE_LENS_QUERY_ICON_CLICK, param)
        LPSpmUtil.expose(PerfMonitorConst.SPM_CODE_LENS_PHOTO_ICON_CLICK, param)
        LPSpmUtil.expose(PerfMonitorConst.SPM_CODE_LENS_CLOSE_ICON_CLICK, param)
        val runnable_adsorb = InputPanelTaskRunnable(this)
        // The follow-up task is queued 100 ms after the open animation completes rather than run
        // inline.
        UiHandler.postDelayed(runnable_adsorb, 100)
    }

    //endregion

    public override fun onUserInterruptLoading() {
        if (noStreamSpeechControl != null) {
            noStreamSpeechControl!!.onUserInterruptLoading()
        }
    }

    public override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        inputView = view
        val configService =
            ServiceLoader.findGlobalService(ConfigService::class) as ConfigService?
        isSupportLongClickVoice = configService!!.getConfigBoolean("lp_support_longpress_voice", true)
        inputPanelColorControl = InputPanelColorControl(this, view)
        inputPanelBlinkControl = InputPanelBlinkControl(this, view)
        //输入框
        initInputPanelView(view)
        // AIGC：隐藏+号按钮
        hideSelectPlusForAigcThumb()
        //初始化语音输入按钮
        initVoiceView(view)
        //初始化文字输入按钮
        initInputSubmitView(view)
        //初始化场景拓展UI
        logger.info("getScene " + componentContext.scene.name)
        // The scene checks are independent ifs. Each scene name matches at most one of them, so at
        // most one scene-specific view is built.
        if (componentContext.scene.name == ComponentScene.SCENE_LENS.scene) {
            initLensDetailView()
        }
        if (componentContext.scene.name == ComponentScene.LENS_FREEZE_FRAME.scene) {
            //初始化圈选输入框
            initLensFreezeFrameView(view)
        }
        if (componentContext.scene.name == ComponentScene.SCENE_APP_WALL.scene) {
            initLeopardAppWall(view)
        }
        if (componentContext.scene.name == ComponentScene.SCENE_SQUARE_COMMENT.scene || componentContext.scene.name == ComponentScene.SCENE_PLAY_GROUND.scene ||
            componentContext.scene.name == ComponentScene.SCENE_APP_FLASH_DETAIL.scene
        ) {
            initLeopardSquare(view)
        }
        // Runs after all the scene-specific views above have been initialised.
        initInputPanelControl()
        view.post(InputPanelViewRunnable(this, view))
        // The same receiver is registered once per action, so it receives both login-success and
        // logout broadcasts. loginReceiver is lateinit and must be assigned by this point, or
        // registration throws.
        LocalBroadcastManager.getInstance(view.context)
            .registerReceiver(loginReceiver, IntentFilter(LoginReceiver.LEOPARD_ALIPAY_LOGIN_SUCCESS))
        LocalBroadcastManager.getInstance(view.context)
            .registerReceiver(loginReceiver, IntentFilter(LoginReceiver.LEOPARD_ALIPAY_LOGIN_OUT))
        // 为 inputView 添加 OnPreDrawListener
        inputView?.getViewTreeObserver()?.addOnPreDrawListener(InputPanelPreDrawListener(this))
    }

    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        // The focus flag is stored before anything else, so the posted runnable sees the current
        // value. When flSelectPlus is null, nothing is posted on regaining focus.
        inputPlusStarWindowFocused = hasFocus
        if (!hasFocus) {
            //失去焦点时暂停输入框星星动画
            stopInputPlusStarLottie()
        } else {
            flSelectPlus?.post(InputPanelRunnable6(this))
        }
    }

    fun openCameraFromHomeCreate() {
        val multiImageComponent = componentContext.findService(IMultiImageComponent::class)
        val scene = componentContext.scene.name
        // Guided capture with the camera action code is used only when the policy allows it for
        // this scene and thumbnail setting; otherwise the plain take-photo path runs. Both are
        // skipped when no multi-image service exists.
        if (CameraEntryPolicy.shouldUseGuidedCamera(scene, isImageThumbEnabled())) {
            multiImageComponent?.onTakePhotoWithAction(CameraAction.CAMERA.code, true, "plus")
        } else {
            multiImageComponent?.onTakePhoto()
        }
    }

    fun openGraffitiForUploadedImage(image: ImageUploadPanelView.UploadedImage) {
        logger.info("ImageThumbExp: openGraffiti localPath=${image.localPath} cloudId=${image.cloudId}")
        componentContext.postEvent(
            OpenGraffitiFromUploadPanelEvent(
                image.localPath,
                image.publicUrl,
                image.cloudId,
                imageUploadPanel?.getQueryId() ?: ""
            )
        )
    }

}
