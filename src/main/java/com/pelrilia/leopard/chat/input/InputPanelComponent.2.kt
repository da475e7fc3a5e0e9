package com.pelrilia.leopard.chat.input

import android.animation.Animator
import android.content.BroadcastReceiver
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.OnWindowFocusChangedListener
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.input.animation.base.BaseInputPanelAnimationController
import com.pelrilia.leopard.chat.input.animation.base.ModeDispatchAnimationController
import com.pelrilia.leopard.chat.input.animation.bezier.NSphereAnimationController
import com.pelrilia.leopard.chat.input.animation.host.KnowledgeBubbleHostLayout
import com.pelrilia.leopard.chat.input.color.InputPanelColorControl
import com.pelrilia.leopard.chat.input.enum_.InputPanelModel
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateEntryPanelDialog
import com.pelrilia.leopard.chat.input.lensdetail.InputPanelLensDetailControl
import com.pelrilia.leopard.chat.input.listener.IivVideoClickListener
import com.pelrilia.leopard.chat.input.listener.SendMessageListener
import com.pelrilia.leopard.chat.input.mars.nostream.NoStreamVoiceMarsView
import com.pelrilia.leopard.chat.input.nostream.NoStreamSpeechControl
import com.pelrilia.leopard.chat.input.recommend.GraffitiPromptPreFetcher
import com.pelrilia.leopard.chat.input.recommend.InputRecommendOptionsManager
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView
import com.pelrilia.leopard.chat.model.KeyboardItem
import com.pelrilia.leopard.chat.popwindow.UnsafePopview
import com.pelrilia.leopard.chat.widget.LensLoadingMarsView
import com.pelrilia.leopard.chat.widget.MicLoadingMarsView
import com.pelrilia.leopard.chat.widget.VoiceMarsView
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.VisualLogger
import com.pelrilia.leopard.speech.LPVoiceRecognizerProtocol
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.view.CustomEditText

/**
 * Both constructor views default to null, so the component can be built without them. Every view
 * field below is nullable and stays null until assigned, so each read needs a null check.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class InputPanelComponent(
    private var noStreamVoiceMarsView: NoStreamVoiceMarsView? = null,
    private var voiceMarsAllView: FrameLayout? = null
) : UIComponent(), InputPanelControl, SubComponentAssembler, OnConfigurationChangedExtension, PhotoSelectHelper.PhotoSelectCallback, EventSubscriber, OnWindowFocusChangedListener {

    /**
     * lateinit: reading this before its first assignment throws
     * UninitializedPropertyAccessException. The same holds for every lateinit property in this
     * class.
     */
    private lateinit var longClickAsrResult: String

    private var isSupportLongClickVoice = true

    private var voiceMarsVoiceAsr: VoiceMarsView? = null

    private var noStreamSpeechControl: NoStreamSpeechControl? = null

    private var viewLongpressVoice: View? = null

    /**
     * 选择加号
     */
    private var flSelectPlus: View? = null

    private var flAllVideoView: FrameLayout? = null

    private var tvVideoMic: TextView? = null
    private var ivVideo: ImageView? = null
    private var ivVideoMic: ImageView? = null

    private var ivVideoPadding: ImageView? = null

    private var ivVideoTan: ImageView? = null

    private var iivVideoClickListener: IivVideoClickListener? = null

    /**
     * 选择加号按钮
     */
    private var btnSelectPlus: Button? = null

    var llInputPanelAllView: LinearLayout? = null

    private var llInputPanelAllViewWithoutWarnings: LinearLayout? = null

    var flInputPanelAnimationAllView: FrameLayout? = null

    private var flInputPanelDisableView: FrameLayout? = null

    private var vAskTagLine: View? = null


    var rlInputPanelView: RelativeLayout? = null

    private var rlInputArea: RelativeLayout? = null

    private var ivAiDesBg: View? = null
    private var ivAiDescription: ImageView? = null

    private var inputView: View? = null

    private var inputViewArea: RelativeLayout? = null

    private var etInputBar: CustomEditText? = null

    private var flPictureView: FrameLayout? = null
    private var ivPictureView: ImageView? = null
    private var pbPictureLoading: ProgressBar? = null

    private var tvInputLengthWarning: TextView? = null

    private var hasShowWaring = false

    private var ivVoiceContainer: RelativeLayout? = null

    private var marsVoiceLoadingPlayer: LensLoadingMarsView? = null

    private var btLensFreezeFrame: Button? = null

    private var btnVoiceListening: ImageView? = null

    private var ivFrameVoiceListening: ImageView? = null
    private var ivFrameVoiceStart: ImageView? = null

    private var marsMicPlayer: MicLoadingMarsView? = null

    private var btnVoiceDelete: Button? = null


    private var btnVoiceDefault: ImageView? = null

    private var btnInputNotSubmit: ImageView? = null
    private var btnInputSubmit: ImageView? = null
    private var btnInputLoading: ImageView? = null

    private var etGradient: View? = null
    private var gradientBar: View? = null

    private var ivExpandInput: ImageView? = null

    internal var expandButtonExposed = false

    private var rlPencil: RelativeLayout? = null

    private var ivPictureUnsafe: ImageView? = null

    private var unsafePopview: UnsafePopview? = null

    private var ivCameraIcon: ImageView? = null

    private var tvTakePic: TextView? = null

    private var clickTakePicTime: Long = 0

    private var inputPanelColorControl: InputPanelColorControl? = null

    private var inputPanelStatusViewModel: InputPanelStatusViewModel? = null

    /**
     * 入口控制器
     */
    private var inputPanelViewControl: InputPanelControlImpl? = null

    private var inputPanelAnnotationControl: BaseInputPanelAnimationController? = null

    /**
     * 入口模式切换动画控制器
     */
    private var modeDispatchAnimationController: ModeDispatchAnimationController? = null

    private var realtimeAniHostLayout: KnowledgeBubbleHostLayout? = null

    private var inputPanelBlinkControl: InputPanelBlinkControl? = null

    /* 镜头Tips控制器 */
    private var inputPanelLensDetailControl: InputPanelLensDetailControl? = null

    private var hasStop = false
    private var keyboardVisibility = false
    private var editTextFocused = false
    internal var perfMonitorId = ""

    /**
     * lateinit: must be assigned before the hint is first read, or the read throws.
     */
    private lateinit var finalHint: String

    private lateinit var defaultHint: String

    internal var skipNextInputPanelBg = true

    /**
     * lateinit enum with no default value: it must be set before the first mode check, or that
     * read throws.
     */
    private lateinit var inputPanelModel: InputPanelModel
    private var isNeedKeyboardVisible = false
    private var isAnimation = false
    private var inputPanelTanInitialized = false
    private lateinit var openEyeText : String
    private var tvCloseEyes: TextView? = null
    private var enterCamera = false
    private var isCameraForThumbMode = false
    private var isFirstChat = false
    private var lPVoiceRecognizer: LPVoiceRecognizerProtocol?=null
    private var photoFromType: String? = null
    private var photoPath: String? = null
    private var photoUri: Uri? = null
    private var aigcCreateHint: String? = null

    private var imageUploadPanel: ImageUploadPanelView? = null

    /** 首页创建入口面板 Dialog */
    internal var homeCreateEntryPanelDialog: HomeCreateEntryPanelDialog? = null

    /** 标记是否正在等待相册结果 */
    internal var isWaitingHomeCreateAlbumResult: Boolean = false

    /** 记录最近一次首页创建面板点击时间 */
    private var lastHomeCreatePanelTapAt: Long = 0

    /** 暂存发送消息监听器 */
    private var pendingSendMessageListener: SendMessageListener? = null

    internal var startMicMarsDelayTime: Long = 0

    private var flCameraIcon: View? = null
    private var ivTakePic: ImageView? = null
    private var voiceMarsLifecycleFixEnabled: Boolean = true

    /**
     * lateinit: the receiver object must be created before anything registers or unregisters it,
     * or access throws.
     */
    private lateinit var loginReceiver: BroadcastReceiver

    private var pendingOpenCameraAfterLogin = false

    /**
     * lateinit: there is no fallback mode. It must be assigned before the first read.
     */
    private lateinit var activeLensOpenSphereMode: NSphereAnimationController.Mode

    /**
     * lateinit: any log call made before this is assigned throws instead of logging.
     */
    private lateinit var logger: Logger

    private lateinit var visualLogger: VisualLogger

    /** Drawable 缓存：Int(resId) -> Drawable */
    private lateinit var drawableCache: MutableMap<Int, Drawable>

    private var inputPlusStarLottieBuilder: BeeLottiePlayerBuilder? = null

    private var inputPlusStarLottieGeneration = 0

    /**
     * lateinit: the listener must exist before it is attached to a player, or access throws.
     */
    private lateinit var inputPlusStarLottieAnimatorListener: Animator.AnimatorListener

    private var inputPlusStarLottieLastMotionSignature: String? = null

    private var inputPlusStarLottieScheduled = false

    internal var inputPlusStarLottiePlaying = false

    private var inputPlusStarWindowFocused = false

    private var inputPlusStarLottieStableStartTime = 0L

    /**
     * lateinit: this must be assigned before it is posted or removed from a handler, or access
     * throws.
     */
    private lateinit var handlerStartMicLoadingMarsRunnable : Runnable

    /**
     * internal and lateinit: other classes in the module can read it, and they hit the same
     * exception if they read it before assignment.
     */
    internal lateinit var initMarsAsrRunnable : Runnable

    /**
     * 主 Chat tab 是否 active 的取值器
     */
    private var mainChatTabActiveProvider: (() -> Boolean)? = null

    /**
     * Null until set. The image count is passed as the Int argument.
     */
    private var onUploadPanelImageCountChangedListener: ((Int) -> Unit)? = null

    private var onAllUploadsCompleteListener: (() -> Unit)? = null

    private var onImageUploadSettingsClickListener: (() -> Unit)? = null

    private var recommendOptionsManager: InputRecommendOptionsManager? = null

    /** 当前展示的推荐选项快照 */
    private var lastRecommendItems: List<KeyboardItem> = emptyList()

    /** 上次推荐时的图片数 */
    private var lastRecommendImageCount: Int = 0

    /** 涂鸦提示词预取器 */
    private var graffitiPromptPreFetcher: GraffitiPromptPreFetcher? = null

    private var graffitiLoadingAnimShown = false

    private var message: Message? = null


    private var isVideoViewVisible = true

    private var firstInitInput = false

    private var disableMainchatVoiceBtn = true
    /**
     * Starts at 1, not 0, before any line count is stored.
     */
    private var currentLineCount = 1

}
