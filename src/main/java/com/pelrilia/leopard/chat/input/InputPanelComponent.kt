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
import com.pelrilia.leopard.callback2.InputPanelSecondaryRunnable
import com.pelrilia.leopard.callback2.InputPanelIndexRunnable
import com.pelrilia.leopard.callback2.PanelIndexRunnable
import com.pelrilia.leopard.callback2.ComponentBuilderFunction
import com.pelrilia.leopard.callback2.DrawableCallback
import com.pelrilia.leopard.callback2.DrawableCallbackRunnable
import com.pelrilia.leopard.callback2.DrawableFunction
import com.pelrilia.leopard.callback2.DrawableMapper
import com.pelrilia.leopard.callback2.InputPanelBuilderFunction1
import com.pelrilia.leopard.callback2.InputPanelDrawableFunction
import com.pelrilia.leopard.callback2.InputPanelDrawableFunction2
import com.pelrilia.leopard.callback2.InputPanelLensDetailFunction
import com.pelrilia.leopard.callback2.InputPanelSupplier2
import com.pelrilia.leopard.callback2.LensDetailFunction
import com.pelrilia.leopard.callback2.NoArgSupplier
import com.pelrilia.leopard.component.api.ComponentBuilder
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
import com.pelrilia.leopard.component.framwork.ComponentContext
import com.pelrilia.leopard.chat.input.registerService
import com.pelrilia.leopard.component.api.extension.EventSubscriber
import com.pelrilia.leopard.component.api.extension.OnConfigurationChangedExtension
import com.pelrilia.leopard.component.api.extension.SubComponentAssembler
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.VisualLogger
import com.pelrilia.leopard.speech.LPVoiceRecognizerProtocol
import com.pelrilia.leopard.utils.PhotoSelectHelper
import com.pelrilia.leopard.view.CustomEditText
import android.view.KeyEvent
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.pelrilia.leopard.chat.input.guide.GuideLevel2Component
import com.pelrilia.leopard.component.api.ComponentCreator
import android.view.MotionEvent
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.scene.ComponentScene
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.text.InputFilter
import android.view.inputmethod.EditorInfo
import com.alipay.mobile.framework.component.ComponentService
import com.pelrilia.leopard.api.ILeopardInputService
import com.pelrilia.leopard.callback2.InputPanelClickListener5
import com.pelrilia.leopard.callback2.InputPanelEditorActionListener
import com.pelrilia.leopard.callback2.InputPanelFocusChangeListener
import com.pelrilia.leopard.callback2.InputPanelFocusChangeListener2
import com.pelrilia.leopard.callback2.InputPanelTouchListener
import com.pelrilia.leopard.callback2.PanelClickListener
import com.pelrilia.leopard.callbacks9.CursorDrawableApplier
import com.pelrilia.leopard.chat.element.TitleController
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.input.utils.InputPanelKeyboardUtils
import com.pelrilia.leopard.chat.oscillator.AudioContext2Manager
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import java.util.HashMap
import android.graphics.Color
import com.pelrilia.leopard.chat.input.spm.SpmUtils
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.speech.asr.ASRManager
import com.pelrilia.leopard.speech.asr.UTMonitorASRStartType
import com.pelrilia.leopard.utils.SpUserUtil
import android.graphics.Rect
import android.view.TouchDelegate
import com.pelrilia.leopard.chat.extension.getDrawable
import com.pelrilia.leopard.chat.input.expand.ExpandedInputDialog
import com.pelrilia.leopard.chat.light.ChatBackgroundControl
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import android.view.ViewGroup
import com.pelrilia.leopard.chat.input.guide.GuideLevel2Controller
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateActionItem
import com.pelrilia.leopard.constant.SceneCode
import kotlin.jvm.internal.Ref
import android.graphics.drawable.AnimationDrawable
import com.pelrilia.leopard.chat.conversation.ui.mars.VolumeMarsHelper
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.pelrilia.leopard.callback2.ComponentCreatorFunction
import com.pelrilia.leopard.callback2.InputPanelTouchListener2
import com.pelrilia.leopard.chat.conversation.rpc.pb.base.model.AttachmentVOPB
import com.pelrilia.leopard.component.api.ComponentAssembler
import android.text.TextUtils
import com.pelrilia.leopard.callback2.ComponentClickListener
import com.pelrilia.leopard.callback2.InputPanelClickForwarder1
import com.pelrilia.leopard.callback2.InputPanelClickListener
import com.pelrilia.leopard.callback2.InputPanelViewClickListener
import com.pelrilia.leopard.flashApp.mycreation.editor.FlashAppEditorService
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.view.RoundImageView
import android.view.View.GONE
import android.view.View.VISIBLE
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer
import com.pelrilia.leopard.chat.input.expand.ExpandInputScene
import com.pelrilia.leopard.chat.input.expand.ExpandInputCallback
import com.pelrilia.leopard.view.ShapeRelativeLayout
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.creative.aigc.component.AigcSettingsProvider
import com.pelrilia.leopard.creative.aigc.model.AigcCreativeMode
import kotlin.reflect.KClass
import android.content.res.ColorStateList
import android.support.v4.content.ContextCompat
import com.pelrilia.leopard.callback2.InputPanelListFunction
import com.pelrilia.leopard.chat.input.animation.realtime.RealtimeTranslateAniController
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.utils.InternalStorageHelper
import android.Manifest
import android.view.Gravity
import android.view.ViewStub
import com.alipay.mobile.common.transport.utils.NetworkUtils
import com.pelrilia.leopard.api.model.CancelType
import com.pelrilia.leopard.callback2.ComponentSecondClickListener
import com.pelrilia.leopard.callback2.InputPanelClickForwarder3
import com.pelrilia.leopard.chat.extension.ViewEvent
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.compat.lifecycle.ProcessLifeCycleOwner
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.callback2.InputPanelClickListener2
import com.pelrilia.leopard.callback2.InputPanelLayoutClickListener
import com.pelrilia.leopard.callback2.InputPanelActionClickListener
import com.pelrilia.leopard.callback2.InputPanelClickListener3
import com.pelrilia.leopard.callback2.InputPanelSecondaryClickListener
import com.pelrilia.leopard.callback2.InputPanelTertiaryClickListener2
import com.pelrilia.leopard.callback2.PanelViewClickListener
import com.pelrilia.leopard.callback2.PanelClickHandler
import com.pelrilia.leopard.callback2.PanelTapListener
import com.pelrilia.leopard.callback2.InputPanelRunnable5
import com.pelrilia.leopard.callback2.InputPanelClickListener4
import com.pelrilia.leopard.callback2.InputPanelSecondClickListener
import com.pelrilia.leopard.callback2.ViewPairRunnable
import com.pelrilia.leopard.view.BottomRoundCornerFrameLayout
import android.graphics.Point
import com.pelrilia.leopard.callback2.InputPanelTaskRunnable2
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.SpUtil
import java.io.File
import android.content.Intent
import android.content.res.Configuration
import android.support.v4.content.LocalBroadcastManager
import android.widget.Toast
import com.alipay.dexaop.DexAOPEntry
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.input.listener.InputPanelAnimationListener
import com.pelrilia.leopard.chat.list.IMultiImageComponent
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.router.api.Router
import java.util.UUID
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.pelrilia.leopard.chat.element.TitleBarClick
import com.pelrilia.leopard.chat.list.ListComponentImageNumChange
import com.pelrilia.leopard.component.framwork.ComponentEvent
import java.util.ArrayList
import android.content.IntentFilter
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeControl
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeOverlayHelper
import com.pelrilia.leopard.chat.service.LoginReceiver
import com.pelrilia.leopard.callback2.InputPanelChatEventRunnable
import com.pelrilia.leopard.callback2.InputPanelRunnable6
import com.pelrilia.leopard.callback2.InputPanelTaskRunnable
import com.pelrilia.leopard.callback2.InputPanelViewRunnable
import com.pelrilia.leopard.callback2.InputPanelRunnable2
import com.pelrilia.leopard.callback2.KeyboardItemFunction
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateConfigHelper
import com.pelrilia.leopard.chat.ui.ImageInfo
import com.pelrilia.leopard.chat.ui.PhotoHelper
import com.pelrilia.leopard.chat.ui.PreviewStyle
import com.pelrilia.leopard.creative.aigc.rpc.AigcPromptPreFetchManager
import com.pelrilia.leopard.utils.LottieHelper
import android.graphics.RenderEffect
import android.graphics.Shader
import com.alibaba.fastjson.JSON
import com.pelrilia.leopard.callback2.TextFieldAction
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationService
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.ContentType
import com.pelrilia.leopard.chat.conversation.message.ImageSendType
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.input.utils.InputPanelViewUtils
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.callback2.ComponentFlagRunnable
import com.pelrilia.leopard.callback2.InputPanelLayoutRunnable
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performUIFeedback
import com.pelrilia.leopard.utils.AnimatorHelper
import com.pelrilia.leopard.callback2.InputPanelRunnable3
import com.pelrilia.leopard.callback2.PanelTextRunnable
import com.pelrilia.leopard.chat.list.CreateAppMessenger
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import com.pelrilia.leopard.callback2.ComponentSupplier
import com.pelrilia.leopard.callback2.HomeCreateActionFunction
import com.pelrilia.leopard.callback2.InputPanelActionItemFunction
import com.pelrilia.leopard.callback2.InputPanelArrayListFunction
import com.pelrilia.leopard.callback2.InputPanelProvider
import com.pelrilia.leopard.callback2.InputPanelSecondSupplier
import com.pelrilia.leopard.callback2.InputPanelSecondaryFunction
import com.pelrilia.leopard.callback2.InputPanelStringFunction
import com.pelrilia.leopard.callback2.InputPanelSupplier0
import com.pelrilia.leopard.callback2.InputPanelValueSupplier
import com.pelrilia.leopard.callback2.PanelListFunction
import com.pelrilia.leopard.callback2.PanelValueFunction
import com.pelrilia.leopard.callback2.ComponentRunnable
import com.pelrilia.leopard.callback2.InputPanelDeferredRunnable
import com.pelrilia.leopard.callback2.InputPanelFlagRunnable
import com.pelrilia.leopard.callback2.InputPanelFunction
import com.pelrilia.leopard.callback2.InputPanelResetRunnable
import com.pelrilia.leopard.callback2.PanelFlagRunnable
import com.pelrilia.leopard.callback2.PanelStateFunction
import android.animation.AnimatorListenerAdapter
import com.pelrilia.leopard.utils.PermissionUtils
import com.pelrilia.leopard.chat.list.luiList
import com.pelrilia.leopard.chat.list.sessionId

private const val INPUT_PLUS_STAR_LOTTIE_PATH = "lottie/input_plus_star.json"

private const val INPUT_PLUS_STAR_LOTTIE_DARK_PATH = "lottie/input_plus_star_dark.json"

private const val INPUT_PLUS_STAR_LOTTIE_MOTION_CHECK_INTERVAL_MS = 100L
private const val INPUT_PLUS_STAR_LOTTIE_STABLE_DELAY_MS = 2000L

private const val INPUT_PLUS_STAR_LOTTIE_NORMAL_SCALE = 1.0f * 0.85f

/**
 * 800 / 1250 = 0.64, smaller than the 0.85 normal scale.
 */
private const val INPUT_PLUS_STAR_LOTTIE_IMAGE_THUMB_SCALE = 800f / 1250f

/**
 * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
 */
private const val INPUT_PLUS_STAR_LOTTIE_SHOW_INTERVAL_MS = 7L * 24 * 60 * 60 * 1000

private const val INPUT_PLUS_STAR_LOTTIE_LAST_SHOW_TIME_KEY = "input_plus_star_lottie_last_show_time"

/** Once per app process: cold start only (not reset on [InputPanelComponent] re-create after Activity recreate). */
private var inputPlusStarLottiePlayedForColdStart = false

private const val DEFERRED_ASR_MARS_INIT_DELAY_MS = 2000L

/** Dedupe window for home create-panel taps. */
private const val HOME_CREATE_PANEL_TAP_DEDUPE_MS = 800L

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

    internal var isSupportLongClickVoice = true

    private var voiceMarsVoiceAsr: VoiceMarsView? = null

    @JvmField var noStreamSpeechControl: NoStreamSpeechControl? = null

    private var viewLongpressVoice: View? = null

    /**
     * 选择加号
     */
    private var flSelectPlus: View? = null

    var flAllVideoView: FrameLayout? = null

    private var tvVideoMic: TextView? = null
    private var ivVideo: ImageView? = null
    private var ivVideoMic: ImageView? = null
    val ivVideoMicView: ImageView? get() = ivVideoMic
    val tvVideoMicView: TextView? get() = tvVideoMic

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

    @JvmField var inputView: View? = null

    private var inputViewArea: RelativeLayout? = null

    internal var etInputBar: CustomEditText? = null

    private var flPictureView: FrameLayout? = null
    private var ivPictureView: ImageView? = null
    private var pbPictureLoading: ProgressBar? = null

    private var tvInputLengthWarning: TextView? = null

    private var hasShowWaring = false

    private var ivVoiceContainer: RelativeLayout? = null

    private var marsVoiceLoadingPlayer: LensLoadingMarsView? = null

    internal var btLensFreezeFrame: Button? = null

    private var btnVoiceListening: ImageView? = null

    private var ivFrameVoiceListening: ImageView? = null
    private var ivFrameVoiceStart: ImageView? = null

    private var marsMicPlayer: MicLoadingMarsView? = null

    private var btnVoiceDelete: Button? = null


    internal var btnVoiceDefault: ImageView? = null

    private var btnInputNotSubmit: ImageView? = null
    internal var btnInputSubmit: ImageView? = null
    private var btnInputLoading: ImageView? = null

    @JvmField var etGradient: View? = null

    /** In the freeze-frame scene: the input bar's line count, kept for the freeze-frame button's height. */
    @set:JvmName("assignBtLensFreezeFrameHeight")
    var btLensFreezeFrameHeight: Int = 0
    private var gradientBar: View? = null

    private var ivExpandInput: ImageView? = null

    internal var expandButtonExposed = false

    private var rlPencil: RelativeLayout? = null

    private var ivPictureUnsafe: ImageView? = null

    private var unsafePopview: UnsafePopview? = null

    private var ivCameraIcon: ImageView? = null

    private var tvTakePic: TextView? = null

    private var clickTakePicTime: Long = 0

    internal var inputPanelColorControl: InputPanelColorControl? = null

    internal var inputPanelStatusViewModel: InputPanelStatusViewModel? = null

    /**
     * 入口控制器
     */
    var inputPanelViewControl: InputPanelControlImpl? = null

    private var inputPanelAnnotationControl: BaseInputPanelAnimationController? = null

    /**
     * 入口模式切换动画控制器
     */
    private var modeDispatchAnimationController: ModeDispatchAnimationController? = null

    private var realtimeAniHostLayout: KnowledgeBubbleHostLayout? = null

    private var inputPanelBlinkControl: InputPanelBlinkControl? = null

    /* 镜头Tips控制器 */
    private var inputPanelLensDetailControl: InputPanelLensDetailControl? = null

    internal var hasStop = false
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
     * The panel starts in the main chat mode.
     */
    private var inputPanelModel: InputPanelModel = InputPanelModel.MAIN_CHAT
    private var isNeedKeyboardVisible = false
    internal var isAnimation = false
    private var inputPanelTanInitialized = false
    @set:JvmName("assignOpenEyeText")
    var openEyeText : String = ""
    private var tvCloseEyes: TextView? = null
    internal var enterCamera = false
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
     * Reacts to the login-success and logout broadcasts (InputPanelLoginReceiver).
     */
    private val loginReceiver: BroadcastReceiver = InputPanelLoginReceiver(this)

    var pendingOpenCameraAfterLogin = false

    /**
     * lateinit: there is no fallback mode. It must be assigned before the first read.
     */
    private lateinit var activeLensOpenSphereMode: NSphereAnimationController.Mode

    /**
     * The global logger, tagged; a Logger service of the component's scene replaces it in onCreate(context).
     */
    var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("InputPanelComponent")

    internal var visualLogger: VisualLogger = ServiceLoader.findGlobalService(VisualLogger::class).tag("InputPanelComponent")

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

    /** Starts the mic loading animation; posted with a delay when the mic starts, removed when it stops. */
    internal var handlerStartMicLoadingMarsRunnable : Runnable = Runnable { Companion.handlerStartMicLoadingMarsRunnable(this) }

    /**
     * The deferred Mars ASR set-up; other classes in the module post and remove it.
     */
    internal var initMarsAsrRunnable : Runnable = InputPanelSecondaryRunnable(this)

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

    var message: Message? = null
        private set


    private var isVideoViewVisible = true

    internal var firstInitInput = false

    private var disableMainchatVoiceBtn = true
    /**
     * Starts at 1, not 0, before any line count is stored.
     */
    internal var currentLineCount = 1


    // Static entry points for lambdas and field accessors. Each one first lets an installed
    // hot patch handle the call and only runs the original body when the patch does not.
    companion object {
        private fun `assembleSubComponent$lambda$144`(component: InputPanelComponent, creator: ComponentCreator) =
            component.assembleSubComponent(creator)

        // Entry points of the home create panel's Java callback pieces (callback2).
        @JvmStatic fun invokeHomeCreateAlbumClick(component: InputPanelComponent) = component.onHomeCreateAlbumClick()
        @JvmStatic fun showHomeCreateEntryPanel2(component: InputPanelComponent) = component.onHomeCreateEntryPanelCanceled()
        @JvmStatic fun showHomeCreateEntryPanel3(component: InputPanelComponent) = component.onHomeCreateAllPhotosClick()
        @JvmStatic fun onHomeCreateActionItemSelected(component: InputPanelComponent, item: HomeCreateActionItem) = component.onHomeCreateActionClick(item)
        @JvmStatic fun showHomeCreateEntryPanelForThumb2(component: InputPanelComponent) = component.onHomeCreateCameraClickForThumb()
        @JvmStatic fun showHomeCreateThumbEntryPanel(component: InputPanelComponent) = component.onHomeCreateAllPhotosClickForThumb()
        @JvmStatic fun showHomeCreateEntryPanelForThumb4(component: InputPanelComponent, item: HomeCreateActionItem) = component.onHomeCreateActionClick(item)
        @JvmStatic fun showHomeCreateThumbEntryOnLayout(component: InputPanelComponent) = component.onHomeCreateEntryPanelCanceled()
        // Entry point of the select-plus touch listener piece (callback2/InputPanelTouchListener2).
        @JvmStatic fun handleSelectPlusTouch(component: InputPanelComponent, view: View, event: MotionEvent) = component.handleSelectPlusTouch(event)

        // The bodies of the panel's posted and callback lambdas (their Java pieces call the entry points above).
        private fun `onResume$lambda$3`(component: InputPanelComponent) = component.playInputPlusStarLottieIfNeeded()

        private fun `onWindowFocusChanged$lambda$4`(component: InputPanelComponent) = component.playInputPlusStarLottieIfNeeded()

        private fun `initCameraIcon$lambda$81`(component: InputPanelComponent, view: View) = component.onCameraIconClick()

        private fun `initInputPanelTanView$lambda$110`(component: InputPanelComponent, view: View) = component.onCameraIconClick()

        private fun `onHomeCreateActionClick$lambda$108`(uri: Uri, map: Map<*, *>) {
            @Suppress("UNCHECKED_CAST")
            val params = map as MutableMap<String, String>
            for (key in uri.queryParameterNames) {
                params[key] = uri.getQueryParameter(key) ?: ""
            }
        }

        /** The camera opening animation has begun: the input is locked until it is closed again. */
        private fun `startCameraAnimation$lambda$46`(component: InputPanelComponent) {
            component.isAnimation = true
            component.enterCamera = true
            component.etInputBar?.isEnabled = false
            component.flAllVideoView?.isClickable = false
        }

        private fun `startCameraAnimation$lambda$50`(component: InputPanelComponent) {
            component.ensureInputPanelTanView()
        }

        private fun `onCameraSelectSuccess$lambda$135`(component: InputPanelComponent) = component.onActivityResultStart()

        private fun `onCloseInputPanelCameraAnimation$lambda$134`(component: InputPanelComponent) {
            component.isAnimation = false
        }

        /** Widens the plus button's touch area over its parent. */
        private fun `installSelectPlusTouchDelegate$lambda$78`(view: View, targetView: View) {
            val rect = android.graphics.Rect()
            view.getHitRect(rect)
            val extra = DisplayUtils.dpToPx(8f)
            rect.inset(-extra, -extra)
            targetView.touchDelegate = android.view.TouchDelegate(rect, view)
        }

        private fun `setInputText$lambda$123`(component: InputPanelComponent, text: String) = applyInputText(component, text)

        private fun `setEtInputBarEnable$lambda$116`(component: InputPanelComponent, enabled: Boolean) {
            component.etInputBar?.isEnabled = enabled
        }

        private fun `startAsrMicLoadingMarsView$lambda$35`(component: InputPanelComponent) {
            component.marsMicPlayer?.visibility = View.VISIBLE
            component.marsMicPlayer?.play()
        }

        private fun `stopAsrMicLoadingMarsView$lambda$36`(component: InputPanelComponent) {
            component.marsMicPlayer?.stop()
            component.marsMicPlayer?.visibility = View.GONE
        }

        private fun `prepareInputPlusStarLottie$lambda$69`(component: InputPanelComponent) = component.playInputPlusStarLottieIfNeeded()

        /** Closing the quote/ask chip goes back to the plain main chat input. */
        private fun `changeInputTypeInspectAsk$lambda$62`(component: InputPanelComponent, view: View?) =
            component.changeInputTypeMainChat(
                showAllVideoViewVisible = KeyboardWatcher.getInstance().keyboardClosed,
                changeMode = true,
                clearUpload = true
            )

        private fun `changeInputTypeEditorFlashAPP$lambda$61`(component: InputPanelComponent, view: View?) =
            `changeInputTypeInspectAsk$lambda$62`(component, view)

        private fun `clearUploadPanel$lambda$145`(element: StackTraceElement): CharSequence =
            "${element.className}.${element.methodName}:${element.lineNumber}"

        private fun `updateImageUploadPanelVisibility$lambda$163`(element: StackTraceElement): CharSequence =
            "${element.className}.${element.methodName}"

        /** The keyboard's send key sends like the submit button. */
        private fun `initInputPanelView$lambda$17`(component: InputPanelComponent, textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId != android.view.inputmethod.EditorInfo.IME_ACTION_SEND) return false
            component.btnInputSubmit?.let { component.onInputSubmitClick(it) }
            return true
        }

        private fun `fetchGraffitiPromptsForImage$lambda$187`(component: InputPanelComponent, list: List<*>) {
            component.recommendOptionsManager?.graffitiAdvancedPrompts = list.filterIsInstance<String>()
            component.recommendOptionsManager?.graffitiAdvancedPromptsLoading = false
            component.updateRecommendOptionsVisibility()
        }

        private fun `showHomeCreateEntryPanel$lambda$95`(component: InputPanelComponent) = component.onHomeCreateCameraClick()

        private fun `showHomeCreateEntryPanel$lambda$98`(component: InputPanelComponent, list: ArrayList<*>) =
            component.onHomeCreateSendPhotos(ArrayList(list.filterIsInstance<String>()))

        private fun `showHomeCreateEntryPanelForThumb$lambda$84`(component: InputPanelComponent) = component.onHomeCreateAlbumClickForThumb()

        private fun `showHomeCreateEntryPanelForThumb$lambda$86`(component: InputPanelComponent, list: ArrayList<*>) =
            component.onHomeCreateSendPhotosForThumb(ArrayList(list.filterIsInstance<String>()))


        private fun `assembleSubComponent$lambda$144$lambda$138$lambda$137`(): GuideLevel2Component? = GuideLevel2Component()

        private fun `assembleSubComponent$lambda$144$lambda$143$lambda$142$lambda$141`(control: InputPanelLensDetailControl) = control

        // ---- Entry points the callback2 pieces call (Java), under their names; each runs the body written for it above ----

        @JvmStatic
        fun onVoiceDrawableReady(component: InputPanelComponent, drawable: Drawable): Any {
            component.ivFrameVoiceStart?.setImageDrawable(drawable)
            return Unit
        }

        @JvmStatic
        fun onVoiceDrawableLoaded(component: InputPanelComponent, drawable: Drawable): Any {
            component.ivFrameVoiceListening?.setImageDrawable(drawable)
            return Unit
        }

        @JvmStatic
        fun onVoiceDrawableReady2(component: InputPanelComponent, drawable: Drawable): Any {
            component.btnVoiceListening?.setImageDrawable(drawable)
            return Unit
        }

        @JvmStatic
        fun onConfigurationDrawableChanged(component: InputPanelComponent, drawable: Drawable): Any {
            onConfigurationChangedBody(component, drawable)
            return Unit
        }

        @JvmStatic
        fun onDrawableConfigurationChanged(component: InputPanelComponent, drawable: Drawable): Any {
            onConfigurationChangedBody(component, drawable)
            return Unit
        }

        /** The level-2 guide, main chat only. */
        @JvmStatic
        fun buildSubComponent(builder: ComponentBuilder): Any {
            builder.instance = fn0(NoArgSupplier())
            builder.parentId = R.id.fl_input_area_guide_level_2
            return Unit
        }

        @JvmStatic
        fun buildListArrowComponent(builder: ComponentBuilder): Any {
            builder.instance = fn0(InputPanelSupplier2())
            builder.parentId = R.id.fl_list_arrow
            return Unit
        }

        @JvmStatic
        fun createScrollIndicator(): Any = ScrollIndicatorComponent()

        @JvmStatic
        fun buildLensDetailComponent(control: InputPanelLensDetailControl, builder: ComponentBuilder): Any {
            builder.instance = fn0(LensDetailFunction(control))
            return Unit
        }

        @JvmStatic
        fun onVideoViewClick(component: InputPanelComponent) = component.videoViewClick()

        @JvmStatic
        fun restoreUploadRecommendOnResume2(component: InputPanelComponent) = component.restoreUploadRecommendOnResume()

        @JvmStatic
        fun changeInputPanelModel2(component: InputPanelComponent) = `changeInputPanelModel$lambda$128`(component)

        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
        @Suppress("UNCHECKED_CAST") private fun <R> fn0(f: Any) = f as () -> R

        /** Window focus moved: the input bar shows its cursor only while it holds the focus. */
        @JvmStatic
        fun bindFocusChangeListener(component: InputPanelComponent, oldFocus: View?, newFocus: View?) {
            val input = component.etInputBar ?: return
            if (oldFocus === input || newFocus === input) input.isCursorVisible = newFocus === input
        }

        @JvmStatic
        fun bindInputPanelView(component: InputPanelComponent, view: View, hasFocus: Boolean) = onInputPanelFocusChange(component, view, hasFocus)

        @JvmStatic
        fun dispatchSwitchInputState(component: InputPanelComponent, event: MainChatEvent) = handleSwitchInputState(component, event)

        @JvmStatic
        fun handleViewClick(component: InputPanelComponent, view: View) = onSelectPictureClickAlt(component, view)

        @JvmStatic
        fun handleViewCreated(component: InputPanelComponent, view: View) = initViewsOnCreate(component, view)

        @JvmStatic
        fun initCameraIcon2(component: InputPanelComponent, view: View) = `initCameraIcon$lambda$81`(component, view)

        @JvmStatic
        fun initLensFreezeFrameView2(component: InputPanelComponent, view: View) = onLensFreezeFrameClick(component, view)

        @JvmStatic
        fun loadDrawableAsync2(component: InputPanelComponent, resId: Int, callback: ((Drawable) -> Unit)?, executor: TaskExecutor) =
            loadDrawableInBackground(component, resId, callback, executor)

        @JvmStatic
        fun onAskTextClicked(component: InputPanelComponent, view: View) = `changeInputTypeInspectAsk$lambda$62`(component, view)

        @JvmStatic
        fun onChangeTextClicked(component: InputPanelComponent, view: View) = `changeInputTypeInspectAsk$lambda$62`(component, view)

        @JvmStatic
        fun onFrameBtnVoiceListeningChanged(component: InputPanelComponent, visible: Boolean) = startFrameBtnVoiceListening(component, visible)

        @JvmStatic
        fun setFrameAsrListening(component: InputPanelComponent, start: Boolean) = startFrameASRListening(component, start)

        @JvmStatic
        fun onInputPanelTouch(component: InputPanelComponent, view: View?, event: MotionEvent): Boolean = onEditTextTouch(component, view, event)

        @JvmStatic
        fun onInputPanelViewClicked(component: InputPanelComponent, view: View) = onUnsafeToastClick(component, view)

        @JvmStatic
        fun onInputSubmitClick2(component: InputPanelComponent, view: View) = onInputInterruptClick(component, view)

        @JvmStatic
        fun onSelectPictureSecondaryClick(component: InputPanelComponent, view: View) = onSelectPictureClickExtra(component, view)

        @JvmStatic
        fun onTanViewClick(component: InputPanelComponent, view: View) = `initInputPanelTanView$lambda$110`(component, view)

        @JvmStatic
        fun onTanViewLayoutClick(component: InputPanelComponent, layout: RelativeLayout, view: View) = onMicPromptClick(component, layout, view)

        @JvmStatic
        fun onTranslateLensOpenComplete(component: InputPanelComponent) = onLensOpenAnimationComplete(component)

        @JvmStatic
        fun onVoiceButtonTapped(component: InputPanelComponent, view: View) = onVoiceDeleteClick(component, view)

        @JvmStatic
        fun onVoiceViewClicked(component: InputPanelComponent, view: View) = onVoiceClick(component, view)

        @JvmStatic
        fun startSelectPicture(component: InputPanelComponent) = onSelectPictureStarLottie(component)

        /**
         * The delayed plus-star play (callback2/PanelIndexRunnable). The post runs after the current
         * layout pass. If layoutRenderGeneration has moved on since this was scheduled, the queued
         * play is dropped so an old request cannot start the star animation on a newer layout.
         */
        @JvmStatic
        fun delayInputPlusStarLottieUntilLaidOut2(component: InputPanelComponent, generation: Int) {
            if (generation != component.layoutRenderGeneration) {
                return
            }
            component.performPlayInputPlusStarLottie(generation, component.layoutRenderGeneration)
        }

        /** The plus-star layout stability check (callback2/InputPanelIndexRunnable). */
        @JvmStatic
        fun waitForPlusStarLottieStable(generation: Int, component: InputPanelComponent) {
            component.onInputPlusStarLottieStable(generation)
        }

        /** The realtime translate host takes the taps while it is shown, so they don't reach the panel below. */
        private fun `getOrInflateRealtimeAniHostLayout$lambda$39$lambda$38`(component: InputPanelComponent, view: View) = Unit

        /** The upload tile's upload tap; with [uploadingGuard] (thumb + AIGC) it is ignored while an upload runs. */
        private fun `ensureImageUploadPanel$lambda$159`(component: InputPanelComponent, uploadingGuard: Boolean) {
            if (uploadingGuard && component.inputPanelStatusViewModel?.currentState == InputPanelState.UPLOADING) return
            component.componentContext.findService(InputPanelResourceControl::class)?.triggerImagePickerLauncher()
        }

        /** The upload tile's image count changed: the state machine hears it; thumb-only mode hides the content layer. */
        private fun `ensureImageUploadPanel$lambda$160`(component: InputPanelComponent, count: Int) {
            component.inputPanelStatusViewModel?.handleEvent(InputPanelEvent.ImageCountChanged(count))
            if (!component.isImageThumbEnabled() || component.isAigcCreateMode()) return
            if (component.componentContext.findService(PreVideoMaskController::class)?.isOnlySystemCallSession() == true) return
            if (count > 0) component.view?.findViewById<View>(R.id.ll_input_panel_content_layer)?.setAllViewInVisible()
            else component.view?.findViewById<TextView>(R.id.tv_wd_total_cita)?.text = ""
        }

        /** PICTURE_ASK / TEXT_CHANGE drop the input focus shortly after the switch. */
        private fun `changeInputPanelModel$lambda$127`(component: InputPanelComponent) = component.etInputBar?.clearFocus()

        private fun `changeInputPanelModel$lambda$128`(component: InputPanelComponent) = component.etInputBar?.clearFocus()

        /** The three select-picture taps share one handler. */
        private fun `initSelectPicture$lambda$66`(component: InputPanelComponent, view: View) = component.handleSelectPlusClick()

        /** Closing the picture-ask chip goes back to the main chat input, like the other ask chips. */
        private fun changeInputTypeAskPictureBody(component: InputPanelComponent, view: View) =
            `changeInputTypeInspectAsk$lambda$62`(component, view)

        private fun startInputPanelAnimationBody(component: InputPanelComponent) = startInputPanelAnimation(component)

        private fun onConfigurationChangedBody(component: InputPanelComponent, drawable: Drawable) {
            component.view?.findViewById<ImageView>(R.id.iv_asr_listening)?.setImageDrawable(drawable)
        }

        /**
         * JvmField exposes this as a plain static field that can be assigned from outside. While
         * it is null, every entry point below skips PatchProxy and runs its original body.
         */
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun createSubComponents(component: InputPanelComponent, creator: ComponentCreator): Unit {
            // The field is read once into a local, so the null check and the proxy call see the
            // same redirect even if the field is replaced in between.
            val redirect = instantRunRedirect
            if (redirect != null) {
                // The array holds the arguments first, then their declared classes in the same
                // order, then the return class. Two arguments give five slots: component, creator,
                // InputPanelComponent class, ComponentCreator class, Unit class.
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                // The slots are filled out of order. Only the index matters, so the class in slot
                // 2 may be written before the value in slot 1.
                os[2] = InputPanelComponent::class.java
                os[1] = creator
                os[3] = ComponentCreator::class.java
                os[4] = Unit::class.java
                // The null second argument stands for the receiver, which is absent because these
                // entry points are static. The id string is the only thing in the call that tells
                // the redirect which entry point is asking. Ids 27 to 72 are each used once in
                // this class, so keep every id unique and unchanged.
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "27")
                if (result.isSupported) {
                    // A supported patch must hand back the Unit instance. Any other value, null
                    // included, fails this cast.
                    return result.result as Unit
                }
            }
            // Reached when no redirect is installed or the redirect declines the call. The
            // original lambda body then runs with the same arguments.
            return `assembleSubComponent$lambda$144`(component, creator)
        }

        @JvmStatic
        fun initCameraIcon3(component: InputPanelComponent, view: View): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = view
                os[3] = View::class.java
                // Void.TYPE marks a method declared as returning nothing. The patch result is then
                // ignored, and only isSupported decides whether the original body is skipped.
                // Entry points that pass Unit::class.java instead return the patch result and cast
                // it.
                os[4] = Void.TYPE
                if (PatchProxy.proxy(os, null, redirect, "28").isSupported) {
                    return
                }
            }
            `initCameraIcon$lambda$81`(component, view)
        }

        @JvmStatic
        fun onHomeCreateActionClick2(uri: Uri, map: Map<*, *>): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = uri
                os[2] = Uri::class.java
                os[1] = map
                os[3] = Map::class.java
                os[4] = Unit::class.java
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "29")
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            return `onHomeCreateActionClick$lambda$108`(uri, map)
        }

        @JvmStatic
        fun startCameraAnimation2(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null
                    && PatchProxy.proxy(component, null, redirect, "30", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            `startCameraAnimation$lambda$46`(component)
        }

        @JvmStatic
        fun installSelectPlusTouchDelegate2(view: View, targetView: View): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = view
                os[2] = View::class.java
                os[1] = targetView
                os[3] = View::class.java
                os[4] = Void.TYPE
                if (PatchProxy.proxy(os, null, redirect, "31").isSupported) {
                    return
                }
            }
            `installSelectPlusTouchDelegate$lambda$78`(view, targetView)
        }

        @JvmStatic
        fun handleResume(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null
                    && PatchProxy.proxy(component, null, redirect, "32", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            `onResume$lambda$3`(component)
        }

        @JvmStatic
        fun onCameraSelectSuccess2(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null
                    && PatchProxy.proxy(component, null, redirect, "33", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            `onCameraSelectSuccess$lambda$135`(component)
        }

        @JvmStatic
        fun getOrInflateRealtimeAniHostLayout2(component: InputPanelComponent, view: View): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = view
                os[3] = View::class.java
                os[4] = Void.TYPE
                if (PatchProxy.proxy(os, null, redirect, "34").isSupported) {
                    return
                }
            }
            `getOrInflateRealtimeAniHostLayout$lambda$39$lambda$38`(component, view)
        }

        @JvmStatic
        fun ensureImageUploadPanel2(component: InputPanelComponent, enabled: Boolean): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = enabled
                // The Boolean value is boxed to fit the Any array. Its class slot still names the
                // primitive boolean type, so it matches the declared parameter rather than the
                // wrapper class.
                os[3] = Boolean::class.javaPrimitiveType
                os[4] = Unit::class.java
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "35")
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            return `ensureImageUploadPanel$lambda$159`(component, enabled)
        }

        @JvmStatic
        fun showHomeCreateEntryPanelForThumb3(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "36",
                        InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            return `showHomeCreateEntryPanelForThumb$lambda$84`(component)
        }

        @JvmStatic
        fun setInputText2(component: InputPanelComponent, text: String): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = text
                os[3] = String::class.java
                os[4] = Void.TYPE
                if (PatchProxy.proxy(os, null, redirect, "37").isSupported) {
                    return
                }
            }
            `setInputText$lambda$123`(component, text)
        }

        @JvmStatic
        fun changeInputPanelModel4(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null
                    && PatchProxy.proxy(component, null, redirect, "38", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            `changeInputPanelModel$lambda$127`(component)
        }

        @JvmStatic
        fun initSelectPicture2(component: InputPanelComponent, view: View): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = view
                os[3] = View::class.java
                os[4] = Void.TYPE
                if (PatchProxy.proxy(os, null, redirect, "39").isSupported) {
                    return
                }
            }
            `initSelectPicture$lambda$66`(component, view)
        }

        @JvmStatic
        fun showHomeCreateEntryPanel4(component: InputPanelComponent, list: ArrayList<*>): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = list
                os[3] = ArrayList::class.java
                os[4] = Unit::class.java
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "40")
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            return `showHomeCreateEntryPanel$lambda$98`(component, list)
        }

        @JvmStatic
        fun applyImageUploadPanelMode(component: InputPanelComponent, mode: Int): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = mode
                // As with the Boolean above, the boxed Int is described by the primitive int
                // class.
                os[3] = Int::class.javaPrimitiveType
                os[4] = Unit::class.java
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "41")
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            return `ensureImageUploadPanel$lambda$160`(component, mode)
        }

        @JvmStatic
        fun showHomeCreateEntryPanelDefault(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "42",
                        InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            return `showHomeCreateEntryPanel$lambda$95`(component)
        }

        @JvmStatic
        fun resetInputPanelModel(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null
                    && PatchProxy.proxy(component, null, redirect, "43", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            `changeInputPanelModel$lambda$128`(component)
        }

        @JvmStatic
        fun setEtInputBarEnable2(component: InputPanelComponent, enabled: Boolean): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = enabled
                os[3] = Boolean::class.javaPrimitiveType
                os[4] = Void.TYPE
                if (PatchProxy.proxy(os, null, redirect, "44").isSupported) {
                    return
                }
            }
            `setEtInputBarEnable$lambda$116`(component, enabled)
        }

        @JvmStatic
        fun fetchGraffitiPromptsForImage2(component: InputPanelComponent, list: List<*>): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = list
                os[3] = List::class.java
                os[4] = Unit::class.java
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "45")
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            return `fetchGraffitiPromptsForImage$lambda$187`(component, list)
        }

        @JvmStatic
        fun showHomeCreateEntryPanelThumbs(component: InputPanelComponent, list: ArrayList<*>): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = list
                os[3] = ArrayList::class.java
                os[4] = Unit::class.java
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "46")
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            return `showHomeCreateEntryPanelForThumb$lambda$86`(component, list)
        }

        @JvmStatic
        fun handleInputEditorAction(component: InputPanelComponent, textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
            val redirect = instantRunRedirect
            if (redirect != null) {
                // Four arguments need nine slots. Indices 0 to 3 hold the values, 4 to 7 hold
                // their classes, and 8 holds the Boolean return class, so the value in slot i is
                // paired with the class in slot i + 4.
                val os = arrayOfNulls<Any>(9)
                os[0] = component
                os[4] = InputPanelComponent::class.java
                os[1] = textView
                os[5] = TextView::class.java
                os[2] = actionId
                os[6] = Int::class.javaPrimitiveType
                // The event may be null, so its class is stored on its own in slot 7. The type
                // cannot be read from a null value.
                os[3] = event
                os[7] = KeyEvent::class.java
                os[8] = Boolean::class.javaPrimitiveType
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "47")
                if (result.isSupported) {
                    return result.result as Boolean
                }
            }
            return `initInputPanelView$lambda$17`(component, textView, actionId, event)
        }

        @JvmStatic
        fun handleWindowFocusChanged(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null
                    && PatchProxy.proxy(component, null, redirect, "48", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            `onWindowFocusChanged$lambda$4`(component)
        }

        @JvmStatic
        fun changeInputTypeInspectAsk2(component: InputPanelComponent, view: View?): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                // The view may be null, so slot 3 still names View to give the redirect the
                // declared type when there is no value to inspect.
                os[1] = view
                os[3] = View::class.java
                os[4] = Void.TYPE
                if (PatchProxy.proxy(os, null, redirect, "49").isSupported) {
                    return
                }
            }
            `changeInputTypeInspectAsk$lambda$62`(component, view)
        }

        @JvmStatic
        fun describeStackTraceElement(element: StackTraceElement): CharSequence {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(element, null, redirect, "50",
                        StackTraceElement::class.java, CharSequence::class.java)
                if (result.isSupported) {
                    // A supported patch must return a non-null CharSequence, or this cast fails.
                    return result.result as CharSequence
                }
            }
            return `clearUploadPanel$lambda$145`(element)
        }

        @JvmStatic
        fun initInputPanelTanView2(component: InputPanelComponent, view: View): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = view
                os[3] = View::class.java
                os[4] = Void.TYPE
                if (PatchProxy.proxy(os, null, redirect, "51").isSupported) {
                    return
                }
            }
            `initInputPanelTanView$lambda$110`(component, view)
        }

        @JvmStatic
        fun describeImageUploadPanelVisibility(element: StackTraceElement): CharSequence {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(element, null, redirect, "52",
                        StackTraceElement::class.java, CharSequence::class.java)
                if (result.isSupported) {
                    return result.result as CharSequence
                }
            }
            return `updateImageUploadPanelVisibility$lambda$163`(element)
        }

        @JvmStatic
        fun onCloseInputPanelCameraAnimation2(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null
                    && PatchProxy.proxy(component, null, redirect, "53", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            `onCloseInputPanelCameraAnimation$lambda$134`(component)
        }

        @JvmStatic
        fun stopAsrMicLoadingMarsView2(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null
                    && PatchProxy.proxy(component, null, redirect, "54", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            `stopAsrMicLoadingMarsView$lambda$36`(component)
        }

        @JvmStatic
        fun changeInputTypeEditorFlashAPP2(component: InputPanelComponent, view: View?): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = view
                os[3] = View::class.java
                os[4] = Void.TYPE
                if (PatchProxy.proxy(os, null, redirect, "55").isSupported) {
                    return
                }
            }
            `changeInputTypeEditorFlashAPP$lambda$61`(component, view)
        }

        @JvmStatic
        fun getGuideLevel2Component(): GuideLevel2Component? {
            val redirect = instantRunRedirect
            if (redirect != null) {
                // There are no arguments, so this overload takes only the receiver, the redirect,
                // the id and the return class.
                val result: PatchProxyResult = PatchProxy.proxy(null, redirect, "56", GuideLevel2Component::class.java)
                if (result.isSupported) {
                    // The cast is to a nullable type, so a patch may return null here, matching
                    // the original body's nullable result.
                    return result.result as GuideLevel2Component?
                }
            }
            return `assembleSubComponent$lambda$144$lambda$138$lambda$137`()
        }

        @JvmStatic
        fun resolveLensDetailControl(control: InputPanelLensDetailControl): InputPanelLensDetailControl {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(control, null, redirect, "57",
                        InputPanelLensDetailControl::class.java, InputPanelLensDetailControl::class.java)
                if (result.isSupported) {
                    // The cast is to a non-null type, so a patch must return an
                    // InputPanelLensDetailControl instance; null fails the cast.
                    return result.result as InputPanelLensDetailControl
                }
            }
            return `assembleSubComponent$lambda$144$lambda$143$lambda$142$lambda$141`(control)
        }

        /** The deferred Mars ASR set-up that initMarsAsrRunnable runs (InputPanelSecondaryRunnable). */
        @JvmStatic
        fun initMarsAsr(component: InputPanelComponent): Unit {
            component.initMarsAsrListener()
        }

        @JvmStatic
        fun startAsrMicLoadingMarsView2(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null
                    && PatchProxy.proxy(component, null, redirect, "58", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            `startAsrMicLoadingMarsView$lambda$35`(component)
        }

        @JvmStatic
        fun prepareInputPlusStarLottie2(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null
                    && PatchProxy.proxy(component, null, redirect, "59", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            `prepareInputPlusStarLottie$lambda$69`(component)
        }

        @JvmStatic
        fun runCameraAnimationStart(component: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "60",
                        InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            return `startCameraAnimation$lambda$50`(component)
        }

        /**
         * Unlike the JvmStatic entry points above, the access$ functions live only on the
         * companion. Java callers therefore reach them through the Companion instance, not as
         * static methods of the outer class.
         */
        fun `access$dismissHomeCreateEntryPanel`(component: InputPanelComponent, value: String): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(5)
                os[0] = component
                os[2] = InputPanelComponent::class.java
                os[1] = value
                os[3] = String::class.java
                os[4] = Void.TYPE
                if (PatchProxy.proxy(os, null, redirect, "61").isSupported) {
                    return
                }
            }
            // When a patch handles the call, this dismissal never runs, so the patch has to do all
            // of the work itself.
            component.dismissHomeCreateEntryPanel(value)
        }

        fun `access$getBtLensFreezeFrame$p`(component: InputPanelComponent): Button? {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "62",
                        InputPanelComponent::class.java, Button::class.java)
                if (result.isSupported) {
                    return result.result as Button?
                }
            }
            return component.btLensFreezeFrame
        }

        fun `access$getCurrentLineCount$p`(component: InputPanelComponent): Int {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "63",
                        InputPanelComponent::class.java, Int::class.javaPrimitiveType)
                if (result.isSupported) {
                    // The result is boxed on its way through the proxy. The patch must return an
                    // Int, because null cannot be cast to the non-null return type.
                    return result.result as Int
                }
            }
            return component.currentLineCount
        }

        fun `access$getCurrentLiveId`(component: InputPanelComponent): String? {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "64",
                        InputPanelComponent::class.java, String::class.java)
                if (result.isSupported) {
                    return result.result as String?
                }
            }
            return component.getCurrentLiveId()
        }

        fun `access$getFirstInitInput$p`(component: InputPanelComponent): Boolean {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "65",
                        InputPanelComponent::class.java, Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    // As with the Int above, the patch must return a non-null Boolean.
                    return result.result as Boolean
                }
            }
            return component.firstInitInput
        }

        fun `access$getFlAllVideoView$p`(component: InputPanelComponent): FrameLayout? {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "66",
                        InputPanelComponent::class.java, FrameLayout::class.java)
                if (result.isSupported) {
                    return result.result as FrameLayout?
                }
            }
            return component.flAllVideoView
        }

        fun `access$getFlInputPanelAnimationAllView$p`(component: InputPanelComponent): FrameLayout? {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "67",
                        InputPanelComponent::class.java, FrameLayout::class.java)
                if (result.isSupported) {
                    return result.result as FrameLayout?
                }
            }
            return component.flInputPanelAnimationAllView
        }

        /**
         * This field is lateinit. When no patch answers, reading it before it has been assigned
         * throws UninitializedPropertyAccessException instead of returning null.
         */
        fun `access$getHandlerStartMicLoadingMarsRunnable$p`(component: InputPanelComponent): Runnable {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "68",
                        InputPanelComponent::class.java, Runnable::class.java)
                if (result.isSupported) {
                    return result.result as Runnable
                }
            }
            return component.handlerStartMicLoadingMarsRunnable
        }

        fun `access$getHomeCreateEntryPanelDialog$p`(component: InputPanelComponent): HomeCreateEntryPanelDialog? {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "69",
                        InputPanelComponent::class.java, HomeCreateEntryPanelDialog::class.java)
                if (result.isSupported) {
                    return result.result as HomeCreateEntryPanelDialog?
                }
            }
            return component.homeCreateEntryPanelDialog
        }

        fun `access$getImageUploadPanel$p`(component: InputPanelComponent): ImageUploadPanelView? {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "70",
                        InputPanelComponent::class.java, ImageUploadPanelView::class.java)
                if (result.isSupported) {
                    return result.result as ImageUploadPanelView?
                }
            }
            return component.imageUploadPanel
        }

        fun `access$getInitMarsAsrRunnable$p`(component: InputPanelComponent): Runnable {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "71",
                        InputPanelComponent::class.java, Runnable::class.java)
                if (result.isSupported) {
                    return result.result as Runnable
                }
            }
            return component.initMarsAsrRunnable
        }

        /**
         * May return null while the control has not been set up, so callers must check before use.
         */
        fun `access$getInputPanelViewControl$p`(component: InputPanelComponent): InputPanelControlImpl? {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(component, null, redirect, "72",
                        InputPanelComponent::class.java, InputPanelControlImpl::class.java)
                if (result.isSupported) {
                    return result.result as InputPanelControlImpl?
                }
            }
            return component.inputPanelViewControl
        }

        @JvmStatic
        fun changeInputTypeAskPicture2(inputPanelComponent: InputPanelComponent, it: View) {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        it,
                        InputPanelComponent::class.java,
                        View::class.java,
                        Void.TYPE
                    ),
                    null,
                    redirect,
                    "253"
                )
                if (data.isSupported) {
                    return
                }
            }
            changeInputTypeAskPictureBody(inputPanelComponent, it)
        }

        @JvmStatic
        fun startInputPanelAnimation2(`object`: InputPanelComponent): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    `object`,
                    null,
                    redirect,
                    "254",
                    InputPanelComponent::class.java,
                    Unit::class.java
                )
                if (data.isSupported) {
                    // When the redirect handles the call, its result is returned in place of
                    // running startInputPanelAnimationBody.
                    return data.result as Unit
                }
            }
            return startInputPanelAnimationBody(`object`)
        }

        @JvmStatic
        fun handlerStartMicLoadingMarsRunnable(inputPanelComponent: InputPanelComponent) {
            val redirect: ChangeQuickRedirect? = instantRunRedirect
            if (redirect != null && PatchProxy.proxy(
                    inputPanelComponent,
                    null,
                    redirect,
                    "260",
                    InputPanelComponent::class.java,
                    Void.TYPE
                ).isSupported
            ) {
                return
            }

            inputPanelComponent.logger!!.info("handlerStartMicMarsRunnable")
            inputPanelComponent.startAsrMicLoadingMarsView()
        }

        @JvmStatic
        fun onConfigurationChangedDrawable(inputPanelComponent: InputPanelComponent, drawable: Drawable): Unit {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        drawable,
                        InputPanelComponent::class.java,
                        Drawable::class.java,
                        Unit::class.java
                    ),
                    null,
                    redirect,
                    "269"
                )
                if (data.isSupported) {
                    return data.result as Unit
                }
            }
            // The body runs only when no redirect handles the call.
            return onConfigurationChangedBody(inputPanelComponent, drawable)
        }

        @JvmStatic
        fun onCameraIconClicked(inputPanelComponent: InputPanelComponent, view: View) {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        view,
                        InputPanelComponent::class.java,
                        View::class.java,
                        Void.TYPE
                    ),
                    null,
                    redirect,
                    "274"
                )
                if (data.isSupported) {
                    return
                }
            }
            // onCameraIconClicked and onCameraIconAreaClicked both end in onCameraIconClick and
            // differ only in their redirect key.
            inputPanelComponent.onCameraIconClick()
        }

        @JvmStatic
        fun onCameraIconAreaClicked(inputPanelComponent: InputPanelComponent, view: View) {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        view,
                        InputPanelComponent::class.java,
                        View::class.java,
                        Void.TYPE
                    ),
                    null,
                    redirect,
                    "275"
                )
                if (data.isSupported) {
                    return
                }
            }
            inputPanelComponent.onCameraIconClick()
        }

        @JvmStatic
        fun onGlobalFocusChanged(
            inputPanelComponent: InputPanelComponent,
            view: View?,
            view2: View?
        ) {

            // This prefix is used only when building the focus log line throws.
            var str = "OnGlobalFocusChange error: "
            val redirect: ChangeQuickRedirect? = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        view,
                        view2,
                        InputPanelComponent::class.java,
                        View::class.java,
                        View::class.java,
                        Void.TYPE
                    ),
                    null,
                    redirect,
                    "277"
                )
                if (data.isSupported) {
                    return
                }
            }

            // Only logs the focus move; view is the view losing focus and view2 the one gaining
            // it, and either may be null. The catch keeps a throwing toString() on either view
            // from escaping into the observer dispatch.
            try {
                inputPanelComponent.logger!!.info("全局焦点变更 -> 旧: $view, 新: $view2")
            } catch (th: Throwable) {
                inputPanelComponent.logger!!.info(
                    str + th.message
                )
            }
        }

        @JvmStatic
        fun onPencilPhotoClick(inputPanelComponent: InputPanelComponent, view: View) {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        view,
                        InputPanelComponent::class.java,
                        View::class.java,
                        Void.TYPE
                    ),
                    null,
                    redirect,
                    "282"
                )
                if (data.isSupported) {
                    return
                }
            }
            // 点击拍照记录时间
            inputPanelComponent.clickTakePicTime = SystemClock.uptimeMillis()
            val smartActionParam: MutableMap<String, Any> = HashMap()
            val rlPencil = inputPanelComponent.rlPencil
            // The click anchor is added only when rlPencil is set. A receiver must not assume
            // PARAM_VIEW_INPUT_CLICK is present.
            if (rlPencil != null) {
                smartActionParam.put("PARAM_VIEW_INPUT_CLICK", rlPencil)
            }
            // panel_id is wall-clock milliseconds as a string, so two clicks in the same
            // millisecond get the same id.
            val id: String = System.currentTimeMillis().toString()
            smartActionParam.put("panel_id", id)
            val bundle: MutableMap<String, Any?> = HashMap()
            bundle.put("panel_id", id)
            bundle.put("live_id", inputPanelComponent.getCurrentLiveId())
            val inputService = ComponentService.get(
                ILeopardInputService::class.java
            )
            inputService?.getInputCallback()?.notifyLeopardEvent(
                1044739,
                smartActionParam
            )
            inputPanelComponent.logger!!.info("点击画笔 拍照")
        }

        @JvmStatic
        fun onMicPromptClick(inputPanelComponent: InputPanelComponent, relativeLayout: RelativeLayout, view: View) {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        relativeLayout,
                        view,
                        InputPanelComponent::class.java,
                        RelativeLayout::class.java,
                        View::class.java,
                        Void.TYPE
                    ),
                    null,
                    redirect,
                    "283"
                )
                if (data.isSupported) {
                    return
                }
            }
            // Click throttling: a rejected click only logs and sends no event.
            if (!inputPanelComponent.canClick()) {
                inputPanelComponent.logger!!.info("点击提问 return")
                return
            }
            val smartActionParam: MutableMap<String, Any> = HashMap()
            // Unlike onPencilPhotoClick, the anchor here is the caller's RelativeLayout and is
            // always present.
            smartActionParam.put("PARAM_VIEW_INPUT_CLICK", relativeLayout)
            val id: String = System.currentTimeMillis().toString()
            smartActionParam.put("panel_id", id)
            val bundle: MutableMap<String, Any?> = HashMap()
            bundle.put("panel_id", id)
            bundle.put("live_id", inputPanelComponent.getCurrentLiveId())
            val inputService = ComponentService.get(
                ILeopardInputService::class.java
            )
            inputService?.getInputCallback()?.notifyLeopardEvent(
                1044738,
                smartActionParam
            )
            inputPanelComponent.logger!!.info("点击麦克风 提问")
        }

        @JvmStatic
        fun onCloseEyesClick(inputPanelComponent: InputPanelComponent, view: View) {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        view,
                        InputPanelComponent::class.java,
                        View::class.java,
                        Void.TYPE
                    ),
                    null,
                    redirect,
                    "284"
                )
                if (data.isSupported) {
                    return
                }
            }
            // canClick is read before resetInputMicState runs. The mic state is reset even when
            // the click is then ignored.
            val canClick: Boolean = inputPanelComponent.canClick()
            inputPanelComponent.resetInputMicState("onClickVideoTan")
            // 如果点击闭眼的时候，没有展开摄像头，就不去处理
            if (inputPanelComponent.isAnimation || !inputPanelComponent.enterCamera || !canClick) {
                inputPanelComponent.logger!!.info("点击闭眼return")
                return
            }
            val titleController: TitleController? =
                inputPanelComponent.componentContext.findService(TitleController::class)
            // The app wall entry icon is shown again only when a TitleController service is
            // registered.
            if (titleController != null) {
                titleController!!.showAppWallEntryIcon()
            }
            // 关闭摄像头
            inputPanelComponent.onCloseInputPanelCameraAnimation()
            // The open-eyes status is cleared after the close animation is started.
            AudioContext2Manager.setOpenEyesStatus(false)
            // Counts one lens-close click, with no extra dimensions.
            PerfMonitorManager.commonCount(
                PerfMonitorConst.PERF_MONITOR_CODE_LENS_CLOSE_CLICK,
                1,
                HashMap<String?, String?>()
            )
        }

        @JvmStatic
        fun onExpandInputButtonClick(inputPanelComponent: InputPanelComponent, view: View) {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        view,
                        InputPanelComponent::class.java,
                        View::class.java,
                        Void.TYPE
                    ),
                    null,
                    redirect,
                    "286"
                )
                if (data.isSupported) {
                    return
                }
            }
            inputPanelComponent.onExpandInputClick()
        }

        @JvmStatic
        fun onUnsafeToastClick(inputPanelComponent: InputPanelComponent, view: View) {
            val redirect: ChangeQuickRedirect? =
                instantRunRedirect
            if (redirect != null && PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        view,
                        InputPanelComponent::class.java,
                        View::class.java,
                        Void.TYPE
                    ),
                    null,
                    redirect,
                    "287"
                ).isSupported
            ) {
                return
            }
            inputPanelComponent.logger!!.info("toast click 点击输入框完整布局")
            // The popup exists only after initInputPanelView has run. Before that, the click is
            // only logged.
            if (inputPanelComponent.unsafePopview != null) {
                inputPanelComponent.unsafePopview!!.show()
            }
        }

        @JvmStatic
        fun onEditorAction(
            inputPanelComponent: InputPanelComponent,
            textView: TextView?, actionId: Int, keyEvent: KeyEvent?
        ): Boolean {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        textView,
                        actionId,
                        keyEvent,
                        InputPanelComponent::class.java,
                        TextView::class.java,
                        Int::class.javaPrimitiveType,
                        KeyEvent::class.java,
                        Boolean::class.javaPrimitiveType
                    ),
                    null,
                    redirect,
                    "288"
                )
                if (data.isSupported) {
                    return data.result as Boolean
                }
            }

            inputPanelComponent.logger!!.info("etInputBar setOnEditorActionListener actionId: $actionId")
            // Returning true consumes only IME_ACTION_DONE. Any other action returns false, so the
            // TextView falls back to its default editor-action handling.
            return actionId == EditorInfo.IME_ACTION_DONE
        }

        @JvmStatic
        fun onEditTextTouch(inputPanelComponent: InputPanelComponent, view: View?, motionEvent: MotionEvent): Boolean {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val data = PatchProxy.proxy(
                    arrayOf<Any?>(
                        inputPanelComponent,
                        view,
                        motionEvent,
                        InputPanelComponent::class.java,
                        View::class.java,
                        MotionEvent::class.java,
                        Boolean::class.javaPrimitiveType
                    ),
                    null,
                    redirect,
                    "289"
                )
                if (data.isSupported) {
                    return data.result as Boolean
                }
            }
            // 按下时处理输入框点击
            if (motionEvent.getAction() == 0) {
                inputPanelComponent.editTextFocused = true
                if (inputPanelComponent.isSupportLongClickVoice) {
                    inputPanelComponent.handleEtClickFunction()
                } else {
                    inputPanelComponent.handleEtClickFunction()
                }
            }
            // Returning false leaves the touch to the EditText, so cursor placement, focus and the
            // soft keyboard still work.
            return false
        }

        fun onInputPanelFocusChange(component: InputPanelComponent, v: View, hasFocus: Boolean) {
            if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, v, hasFocus, InputPanelComponent::class.java, View::class.java, Boolean::class.javaPrimitiveType, Void.TYPE), null, instantRunRedirect, "290").isSupported) {
                return
            }
            if (hasFocus) {
                // In the two lens scenes, giving focus to the text field interrupts any ASR in
                // progress, so typing and listening never overlap.
                if (component.componentContext.scene.name == ComponentScene.SCENE_LENS.scene || component.componentContext.scene.name == ComponentScene.LENS_FREEZE_FRAME.scene) {
                    component.inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserInterruptASR)
                }

                // 获取焦点时，将光标移到文本末尾
                component.etInputBar?.apply {
                    // Null text counts as length 0, so the selection is always a valid end
                    // position.
                    val textLength = text?.length ?: 0
                    setSelection(textLength)
                }
            }
            // The cursor is shown only while the field has focus. Plus-button visibility is
            // recomputed on every focus change, gained or lost.
            component.etInputBar?.setCursorVisible(hasFocus)
            component.refreshSelectPlusVisibilityForInputState()
            component.logger.info("hasFocus " + hasFocus + ", currentFocus:" + ((component.etInputBar?.context as? Activity)?.currentFocus))
        }

        //点击事件
        fun onInputSubmitClick(component: InputPanelComponent, view: View) {
            if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, view, InputPanelComponent::class.java, View::class.java, Void.TYPE), null, instantRunRedirect, "292").isSupported) {
                return
            }
            component.onInputSubmitClick(view)
        }

        //点击事件
        fun onInputInterruptClick(component: InputPanelComponent, view: View) {
            if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, view, InputPanelComponent::class.java, View::class.java, Void.TYPE), null, instantRunRedirect, "293").isSupported) {
                return
            }
            component.onInputInterruptClick(view)
        }

        //点击事件
        fun onLensFreezeFrameClick(component: InputPanelComponent, view: View) {
            if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, view, InputPanelComponent::class.java, View::class.java, Void.TYPE), null, instantRunRedirect, "297").isSupported) {
                return
            }
            component.onLensFreezeFrameClick(view)
        }

        fun runMarsAsrInit(component: InputPanelComponent) {
            if (instantRunRedirect != null && PatchProxy.proxy(component, null, instantRunRedirect, "301", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            component.runMarsAsrInit()
        }

        //点击事件
        fun onSelectPictureClick(component: InputPanelComponent, view: View) {
            if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, view, InputPanelComponent::class.java, View::class.java, Void.TYPE), null, instantRunRedirect, "303").isSupported) {
                return
            }
            component.onSelectPictureClick(view)
        }

        //点击事件
        fun onSelectPictureClickAlt(component: InputPanelComponent, view: View) {
            if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, view, InputPanelComponent::class.java, View::class.java, Void.TYPE), null, instantRunRedirect, "304").isSupported) {
                return
            }
            component.onSelectPictureClickAlt(view)
        }

        //点击事件
        fun onSelectPictureClickExtra(component: InputPanelComponent, view: View) {
            if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, view, InputPanelComponent::class.java, View::class.java, Void.TYPE), null, instantRunRedirect, "305").isSupported) {
                return
            }
            component.onSelectPictureClickExtra(view)
        }

        fun onSelectPictureStarLottie(component: InputPanelComponent) {
            if (instantRunRedirect != null && PatchProxy.proxy(component, null, instantRunRedirect, "306", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            component.onSelectPictureStarLottie()
        }

        /**
         * These drawable wrappers return Unit. A patched result is cast to Unit, so a patch must
         * return Unit as its result.
         */
        fun onVoiceFrameDrawableChanged(component: InputPanelComponent, drawable: Drawable): Unit {
            if (instantRunRedirect != null) {
                val redirectParams0= arrayOf<Any?>(component, drawable, InputPanelComponent::class.java, Drawable::class.java, Unit::class.java)
                val redirectResult0= PatchProxy.proxy(redirectParams0, null, instantRunRedirect, "309")
                if (redirectResult0.isSupported) {
                    return  redirectResult0.result as Unit
                }
            }
            return  component.onVoiceFrameDrawableChanged(drawable)
        }

        fun onVoiceFrameDrawableChangedAlt(component: InputPanelComponent, drawable: Drawable): Unit {
            if (instantRunRedirect != null) {
                val redirectParams0= arrayOf<Any?>(component, drawable, InputPanelComponent::class.java, Drawable::class.java, Unit::class.java)
                val redirectResult0= PatchProxy.proxy(redirectParams0, null, instantRunRedirect, "310")
                if (redirectResult0.isSupported) {
                    return  redirectResult0.result as Unit
                }
            }
            return  component.onVoiceFrameDrawableChangedAlt(drawable)
        }

        fun onVoiceButtonDrawableChanged(component: InputPanelComponent, drawable: Drawable): Unit {
            if (instantRunRedirect != null) {
                val redirectParams0= arrayOf<Any?>(component, drawable, InputPanelComponent::class.java, Drawable::class.java, Unit::class.java)
                val redirectResult0= PatchProxy.proxy(redirectParams0, null, instantRunRedirect, "311")
                if (redirectResult0.isSupported) {
                    return  redirectResult0.result as Unit
                }
            }
            return  component.onVoiceButtonDrawableChanged(drawable)
        }

        fun onVoiceClick(component: InputPanelComponent, view: View) {
            if (instantRunRedirect != null && PatchProxy.proxy(arrayOf<Any?>(component, view, InputPanelComponent::class.java, View::class.java, Void.TYPE), null, instantRunRedirect, "312").isSupported) {
                return
            }
            return component.onVoiceClick(view)
        }

        fun onVoiceDeleteClick(component: InputPanelComponent, view: View) {

            component.logger.info("asr_点击语音删除按钮 当前状态：" + component.inputPanelViewControl?.currentSpeechState)

            // 点击删除键后更新UI
            component.setBtnVoiceDeleteVisible(false)

            // 恢复音频
            AudioContext2Manager.setAudioDisable(false)

            // 恢复编辑框可点击
            component.setEdittextClickable(true)

            // 取消语音识别
            component.inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserCancelASR)
        }


        /**
         * 将“+”按钮的点击热区上下各扩 12dp，且不改变视觉与控件坐标。
         *
         * 实现方式：给父布局安装 [TouchDelegate]，把 selectPlus 的 hit rect 扩高后路由触点。
         *
         * 注意：[TouchDelegate] 只拦截触摸事件，对视觉无影响。
         */
        private fun applySelectPlusTouchDelegate(selectPlus: View, container: View) {
            // View 未完成布局时宽高为 0，此时跳过安装
            if (selectPlus.width <= 0 || selectPlus.height <= 0) return

            val rect = Rect()
            // getHitRect gives the rect in the parent's coordinates, so container must be
            // selectPlus's direct parent for the delegate to line up.
            selectPlus.getHitRect(rect)
            // 对称扩大上下各 12dp，高度增加 24dp、中心点不变
            val expandPx = DisplayUtils.dpToPx(12f)
            rect.top -= expandPx
            rect.bottom += expandPx
            // A view holds one TouchDelegate, so calling this again replaces the earlier delegate
            // rather than adding another.
            container.touchDelegate = TouchDelegate(rect, selectPlus)
        }

        @JvmStatic
        fun invokeDrawableCallback(callback: (Drawable) -> Unit, drawable: Drawable) {
            callback(drawable)
        }

        fun loadDrawableInBackground(
            component: InputPanelComponent,
            drawable: Int,
            callback: ((Drawable) -> Unit)?,
            dispatcher: TaskExecutor,
        ) {
            component.componentContext.context
            // When the resource cannot be loaded, nothing is cached and the callback is never
            // invoked.
            val result = getDrawable(drawable) ?: return
            // The drawable is cached before any callback is dispatched, so it is cached even when
            // no callback is given.
            component.drawableCache[drawable] = result
            // A null callback means this call only preloads into drawableCache.
            callback ?: return
            // 回到 UI 线程回调
            dispatcher.with(TaskType.UI).execute(DrawableCallbackRunnable(callback, result))
        }

        private fun copyQueryParams(uri: Uri, params: MutableMap<String, String>) {
            for (key in uri.queryParameterNames) {
                // Keys without a value are skipped. For a repeated key only the first value is
                // copied, and any existing entry in params under that key is overwritten.
                val value = uri.getQueryParameter(key) ?: continue
                params[key] = value
            }
        }

        private fun notifyPictureSent(component: InputPanelComponent) {
            val inputPanelStatusViewModel = component.inputPanelStatusViewModel
            inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserSendPicture)
        }

        // 关闭镜头相关的动效
        private fun closeCameraAnimation(component: InputPanelComponent) {
            component.startInputPanelAnimation()
            component.componentContext.findService(
                ChatBackgroundControl::class
            )?.lensAnimation(false)
        }

        private  fun applyListeningDrawable(component: InputPanelComponent, drawable: Drawable) {
            component.ivFrameVoiceListening?.setImageDrawable(drawable)
        }
        private fun applyListeningDrawableAgain(component: InputPanelComponent, drawable: Drawable) {
            component.ivFrameVoiceListening?.setImageDrawable(drawable)
        }



        private fun playStarLottieOnResume(component: InputPanelComponent) {
            component.playInputPlusStarLottieIfNeeded()
        }

        private fun handleSwitchInputState(component:InputPanelComponent,event: MainChatEvent){
            component.inputPanelStatusViewModel?.handleEvent(event)
        }

        private fun onLensOpenAnimationComplete(component: InputPanelComponent) {
            component.componentContext.findService(
                ChatBackgroundControl::class
            )?.lensStart(true)
            // isAnimation is cleared only after the background has been told to start the lens.
            component.isAnimation = false
        }

        private fun initViewsOnCreate(component: InputPanelComponent, view: View) {
            component.initSelectPicture(view)
            component.initCameraIcon(view)
            component.initInputPanelBackground()
            component.initFocusChangeListener(view)
        }

        private fun playStarLottieOnWindowFocus(component: InputPanelComponent) {
            component.playInputPlusStarLottieIfNeeded()
        }

        private fun prepareStarLottie(component: InputPanelComponent) {
            component.onInputPlusStarLottieReady()
        }

        // Hot-patch redirect; when set, a supported patch replaces the body of the calls below
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * This forwards an upload-recommend item click to the component's recommend-item handler.
         */
        @JvmStatic
        fun onUploadRecommendItemClick(
            inputPanelComponent: InputPanelComponent,
            item: KeyboardItem
        ): Unit {
            // This is the hot-patch check used by every method here. Each call site passes its own
            // string id, and when the patch reports it as supported, the patch result replaces the
            // rest of the body.
            val redirect = changeQuickRedirect
            if (redirect != null) {
                // The array holds the argument values first, then their declared types, then the
                // return type. The order and count must match the method signature, or the patch
                // cannot be matched to this call.
                val result = PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, item, InputPanelComponent::class.java, KeyboardItem::class.java, Unit::class.java), null, redirect, "426")
                if (result.isSupported) {
                    // A supported patch result is returned as this method's value, so the normal
                    // handler below is skipped.
                    return result.result as Unit
                }
            }
            // This is reached only when no patch handled the call.
            inputPanelComponent.onRecommendItemClick(item)
            return Unit
        }

        @JvmStatic
        fun retryGraffitiPromptsAndShowRecommend(
            inputPanelComponent: InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "433", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            // This reissues the graffiti prompts request and then shows the recommend bar.
            inputPanelComponent.requestGraffitiPromptsAndShowRecommend()
            return Unit
        }

        // Uses the default isLoading = true when bit 0 of mask is set
        @JvmStatic
        fun resetInputPanelToDefaultStateWithDefaults(
            inputPanelComponent: InputPanelComponent,
            isLoading: Boolean,
            mask: Int,
            marker: Any?
        ) {
            val redirect = changeQuickRedirect
            // For methods with no return value, a supported patch simply ends the call. Its result
            // is not read.
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, isLoading, mask, marker, InputPanelComponent::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java, Void.TYPE), null, redirect, "438").isSupported) {
                return
            }
            // Only bit 0 is tested. For example, mask 1 or 3 always passes true, while mask 0 or 2
            // passes the caller's isLoading.
            inputPanelComponent.resetInputPanelToDefaultState(if ((mask and 1) != 0) true else isLoading)
        }

        @JvmStatic
        fun restoreUploadRecommend(
            inputPanelComponent: InputPanelComponent
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(inputPanelComponent, null, redirect, "444", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            // This returns without refreshing and without touching lastRecommendImageCount when a
            // restore is not allowed.
            if (!inputPanelComponent.canRestoreUploadRecommend()) {
                return
            }
            // A missing upload panel counts as zero images, so the recommend bar is still
            // refreshed with a count of 0.
            val imageCount = inputPanelComponent.imageUploadPanel?.imageCount ?: 0
            inputPanelComponent.logger.info("ImageThumbExp: restore upload recommend, count=$imageCount")
            inputPanelComponent.refreshUploadRecommend(
                inputPanelComponent.componentContext.findService(GuideLevel2Controller::class),
                imageCount,
                false
            )
            // This is recorded only after the refresh, so it always holds the count the recommend
            // bar was last built for.
            inputPanelComponent.lastRecommendImageCount = imageCount
        }

        @JvmStatic
        fun fillCreativeRouteParams(
            queryId: String?,
            sessionId: String?,
            traceId: String?,
            cloudId: String?,
            imgUrl: String?,
            imgPath: String?,
            imgList: String?,
            creativeMode: String?,
            params: MutableMap<String, Any?>
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        queryId, sessionId, traceId, cloudId, imgUrl, imgPath, imgList, creativeMode, params,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Map::class.java, Unit::class.java
                    ), null, redirect, "446"
                )
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            // Every key is written on each call. Existing entries are overwritten, and null
            // arguments are stored as null values rather than left out.
            params["queryId"] = queryId
            params["sessionId"] = sessionId
            params["traceId"] = traceId
            // The scene code does not come from the arguments; it is always the LEOPARD value.
            params["sceneCode"] = SceneCode.LEOPARD.value
            params["cloudId"] = cloudId
            params["imgUrl"] = imgUrl
            params["imgPath"] = imgPath
            params["imgList"] = imgList
            // The value of this entry is its own key name, set on every call.
            params["needAppendImage"] = "needAppendImage"
            params["creativeMode"] = creativeMode
            return Unit
        }

        @JvmStatic
        fun dispatchHomeCreateAlbumClick(
            inputPanelComponent: InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "447", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            // This goes through onEntryPanelAlbumClick instead of calling the component directly,
            // so a patch on that entry point also covers this path.
            return onEntryPanelAlbumClick(inputPanelComponent)
        }

        // Uses the default visibility 8 (GONE) when bit 0 of mask is set
        @JvmStatic
        fun setEtGradientWithDefaults(
            inputPanelComponent: InputPanelComponent,
            visible: Int,
            mask: Int,
            marker: Any?
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, visible, mask, marker, InputPanelComponent::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java, Void.TYPE), null, redirect, "473").isSupported) {
                return
            }
            // For example, mask 1 hides the gradient whatever visible says, and mask 0 passes
            // visible through unchanged.
            inputPanelComponent.setEtGradient(if ((mask and 1) != 0) 8 else visible)
        }

        @JvmStatic
        fun applyEtInputBarEnable(
            inputPanelComponent: InputPanelComponent,
            enable: Boolean
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, enable, InputPanelComponent::class.java, Boolean::class.javaPrimitiveType, Void.TYPE), null, redirect, "476").isSupported) {
                return
            }
            // This does nothing when the input bar has not been set.
            inputPanelComponent.etInputBar?.isEnabled = enable
        }

        @JvmStatic
        fun applyInputBarLeftMargin(
            layout: FrameLayout?,
            marginDp: Float,
            inputPanelComponent: InputPanelComponent
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(layout, marginDp, inputPanelComponent, FrameLayout::class.java, Float::class.javaPrimitiveType, InputPanelComponent::class.java, Void.TYPE), null, redirect, "481").isSupported) {
                return
            }
            // The params are changed in place and then assigned back, because assigning
            // layoutParams is what makes the view request a new layout with the new margin.
            val params = layout?.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = DisplayUtils.dpToPx(marginDp)
            layout?.layoutParams = params
            // This runs after the margin is applied, so the start anchor is computed from the new
            // position of the input bar.
            inputPanelComponent.refreshInputBarStartAnchor()
        }

        @JvmStatic
        fun applyInputHint(
            inputPanelComponent: InputPanelComponent,
            hint: Ref.ObjectRef<*>
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, hint, InputPanelComponent::class.java, Ref.ObjectRef::class.java, Void.TYPE), null, redirect, "484").isSupported) {
                return
            }
            // The hint is unwrapped from the Ref and cast to CharSequence?, so the ref must hold a
            // CharSequence or null.
            inputPanelComponent.etInputBar?.hint = hint.element as CharSequence?
            inputPanelComponent.etInputBar?.requestLayout()
        }

        @JvmStatic
        fun applyInputText(
            inputPanelComponent: InputPanelComponent,
            text: String?
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, text, InputPanelComponent::class.java, String::class.java, Void.TYPE), null, redirect, "492").isSupported) {
                return
            }
            // Any failure while setting the text or the cursor is logged and swallowed, so a bad
            // text value never escapes to the caller.
            try {
                inputPanelComponent.etInputBar?.setText(text)
                val length = inputPanelComponent.etInputBar?.text?.length ?: 0
                // This puts the cursor at the end of the text that was actually set. For "abc" the
                // selection goes to 3; for null or a missing bar the length is 0.
                inputPanelComponent.etInputBar?.setSelection(length)
            } catch (e: Exception) {
                inputPanelComponent.logger.error("setInputText error", e)
            }
        }

        // Uses the default visibility 8 (GONE) when bit 0 of mask is set
        @JvmStatic
        fun setPbLoadingVisibleWithDefaults(
            inputPanelComponent: InputPanelComponent,
            visible: Int,
            mask: Int,
            marker: Any?
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, visible, mask, marker, InputPanelComponent::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java, Void.TYPE), null, redirect, "504").isSupported) {
                return
            }
            inputPanelComponent.setPbLoadingVisible(if ((mask and 1) != 0) 8 else visible)
        }

        // Uses the default visibility 0 (VISIBLE) when bit 0 of mask is set
        @JvmStatic
        fun setPictureImageViewWithDefaults(
            inputPanelComponent: InputPanelComponent,
            visible: Int,
            mask: Int,
            marker: Any?
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, visible, mask, marker, InputPanelComponent::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java, Void.TYPE), null, redirect, "506").isSupported) {
                return
            }
            inputPanelComponent.setPictureImageView(if ((mask and 1) != 0) 0 else visible)
        }

        // Uses the default visibility 0 (VISIBLE) when bit 0 of mask is set
        @JvmStatic
        fun setPictureUnsafeWarningVisibleWithDefaults(
            inputPanelComponent: InputPanelComponent,
            visible: Int,
            mask: Int,
            marker: Any?
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, visible, mask, marker, InputPanelComponent::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java, Void.TYPE), null, redirect, "509").isSupported) {
                return
            }
            inputPanelComponent.setPictureUnsafeWarningVisible(if ((mask and 1) != 0) 0 else visible)
        }

        // Uses the default visibility 0 (VISIBLE) when bit 0 of mask is set
        @JvmStatic
        fun setPictureViewWithDefaults(
            inputPanelComponent: InputPanelComponent,
            visible: Int,
            mask: Int,
            marker: Any?
        ) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, visible, mask, marker, InputPanelComponent::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java, Void.TYPE), null, redirect, "511").isSupported) {
                return
            }
            inputPanelComponent.setPictureView(if ((mask and 1) != 0) 0 else visible)
        }

        /**
         * The canceled callbacks from the entry panel and the thumb panel both end in the same
         * cancel handler.
         */
        @JvmStatic
        fun onEntryPanelCanceled(
            inputPanelComponent: InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "526", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateEntryPanelCanceled()
            return Unit
        }

        @JvmStatic
        fun onEntryPanelCameraClick(
            inputPanelComponent: InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "527", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateCameraClick()
            return Unit
        }

        @JvmStatic
        fun onEntryPanelAlbumClick(
            inputPanelComponent: InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "528", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateAlbumClick()
            return Unit
        }

        @JvmStatic
        fun onEntryPanelAllPhotosClick(
            inputPanelComponent: InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "529", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateAllPhotosClick()
            return Unit
        }

        @JvmStatic
        fun onEntryPanelSendPhotos(
            inputPanelComponent: InputPanelComponent,
            paths: ArrayList<String>
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, paths, InputPanelComponent::class.java, ArrayList::class.java, Unit::class.java), null, redirect, "530")
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateSendPhotos(paths)
            return Unit
        }

        @JvmStatic
        fun onEntryPanelActionClick(
            inputPanelComponent: InputPanelComponent,
            item: HomeCreateActionItem
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, item, InputPanelComponent::class.java, HomeCreateActionItem::class.java, Unit::class.java), null, redirect, "531")
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateActionClick(item)
            return Unit
        }

        /**
         * The thumb panel variants call separate ForThumb handlers for camera, album, all photos
         * and send. Action clicks and cancel share the entry-panel handlers.
         */
        @JvmStatic
        fun onThumbEntryPanelCameraClick(
            inputPanelComponent: InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "533", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateCameraClickForThumb()
            return Unit
        }

        @JvmStatic
        fun onThumbEntryPanelAlbumClick(
            inputPanelComponent: InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "534", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateAlbumClickForThumb()
            return Unit
        }

        @JvmStatic
        fun onThumbEntryPanelAllPhotosClick(
            inputPanelComponent: InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "535", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateAllPhotosClickForThumb()
            return Unit
        }

        @JvmStatic
        fun onThumbEntryPanelSendPhotos(
            inputPanelComponent: InputPanelComponent,
            paths: ArrayList<String>
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, paths, InputPanelComponent::class.java, ArrayList::class.java, Unit::class.java), null, redirect, "536")
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateSendPhotosForThumb(paths)
            return Unit
        }

        /**
         * This uses the same action handler as onEntryPanelActionClick.
         */
        @JvmStatic
        fun onThumbEntryPanelActionClick(
            inputPanelComponent: InputPanelComponent,
            item: HomeCreateActionItem
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(arrayOf<Any?>(inputPanelComponent, item, InputPanelComponent::class.java, HomeCreateActionItem::class.java, Unit::class.java), null, redirect, "537")
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateActionClick(item)
            return Unit
        }

        @JvmStatic
        fun onThumbEntryPanelCanceled(
            inputPanelComponent: InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "538", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            inputPanelComponent.onHomeCreateEntryPanelCanceled()
            return Unit
        }

        @JvmStatic
        fun showAsrMicLoadingMarsView(
            inputPanelComponent:InputPanelComponent
        ){
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(inputPanelComponent, null, redirect, "551", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            // Playback starts before the view is shown. Both steps do nothing when the player is
            // null.
            inputPanelComponent.marsMicPlayer?.play()
            inputPanelComponent.marsMicPlayer?.visibility = View.VISIBLE
        }

        @JvmStatic
        fun openCameraLensColor(
            inputPanelComponent:InputPanelComponent
        ){
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(inputPanelComponent, null, redirect, "554", InputPanelComponent::class.java, Void.TYPE).isSupported) {
                return
            }
            // This opens the lens color state with both flags set to true. It does nothing when
            // the color control is absent.
            inputPanelComponent.inputPanelColorControl?.setLensOpen(true, true)
        }

        @JvmStatic
        fun onCameraAnimationComplete(
            inputPanelComponent:InputPanelComponent
        ): Unit {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val result = PatchProxy.proxy(inputPanelComponent, null, redirect, "555", InputPanelComponent::class.java, Unit::class.java)
                if (result.isSupported) {
                    return result.result as Unit
                }
            }
            // This is the final step after the lens-open translate animation finishes.
            inputPanelComponent.onTranslateLensOpenAnimationComplete()
            return Unit
        }

        private fun startFrameASRListening(component: InputPanelComponent, start: Boolean) {
            // The mic loading view is stopped first so it never plays alongside the listening
            // animation.
            component.stopAsrMicLoadingMarsView(true)

            val isMarsListenerOpen = ConfigHelper.isAsrListenerMarsOpen()
            component.logger.info("startFrameASRListening isMarsListenerOpen $isMarsListenerOpen, start $start")
            // Only one listening visual is used. The Mars view hides the frame image, and the
            // frame path hides the Mars view.
            if (isMarsListenerOpen) {
                component.ivFrameVoiceListening?.visibility = View.GONE
                if (start) {
                    component.voiceMarsVoiceAsr?.startPlay()
                } else {
                    component.voiceMarsVoiceAsr?.stopPlay()
                }
            } else {
                component.ivFrameVoiceListening?.visibility = if (start) View.VISIBLE else View.GONE
                component.voiceMarsVoiceAsr?.visibility = View.GONE

                val frameDrawable = component.ivFrameVoiceListening?.drawable
                // A drawable that is not an AnimationDrawable yields null, so visibility still
                // changes but no frame animation runs.
                val animationDrawable = when (frameDrawable) {
                    is AnimationDrawable -> frameDrawable
                    else -> null
                }

                if (start) {
                    animationDrawable?.start()
                    VolumeMarsHelper.startPlay()
                } else {
                    // Stopping is guarded by isRunning, so stop is only called on a running
                    // animation.
                    if (animationDrawable?.isRunning == true) {
                        animationDrawable.stop()
                    }
                    VolumeMarsHelper.stopPlay()
                }
            }
        }

        private fun startFrameBtnVoiceListening(component: InputPanelComponent, visible: Boolean) {
            val btnVoiceDrawable = component.btnVoiceListening?.drawable
            val animationDrawable = when (btnVoiceDrawable) {
                is AnimationDrawable -> btnVoiceDrawable
                else -> null
            }

            // A drawable that is not an AnimationDrawable is only shown or hidden. Only the
            // visible case starts the animation.
            component.btnVoiceListening?.visibility = if (visible) View.VISIBLE else View.GONE

            if (visible) {
                animationDrawable?.start()
            }

        }

        private fun startInputPanelAnimation(component: InputPanelComponent) {
            component.onTranslateLensCloseAnimationComplete()
        }

        private fun stopMicLoadingPlayer(component: InputPanelComponent) {
            component.marsMicPlayer?.stop()
            component.marsMicPlayer?.visibility = View.GONE
        }

        private fun stackTraceLabel(st: StackTraceElement): CharSequence {
            return st.fileName + ":" + st.lineNumber
        }

        private fun videoViewClickGranted(component: InputPanelComponent) {
            component.logger.info("lens camera granted permission")
            component.onIvVideoClicked()
            component.componentContext.postEvent(LensAnimationFinishEvent(false))
        }

        private fun videoViewClickDenied(component: InputPanelComponent) {
            component.logger.info("lens camera denied onPermissionFailed permissions:Manifest.permission.CAMERA, grantResults: ")
        }

        /**
         * Callbacks carry the generation they were scheduled with. Any mismatch means a newer
         * schedule superseded this one, so it returns without touching state that now belongs to
         * that newer run.
         */
        private fun checkInputPlusStarLottieStable(generation: Int, component: InputPanelComponent) {
            if (generation != component.inputPlusStarLottieGeneration) {
                return
            }
            // When playback is no longer allowed, all scheduling state is cleared so a later
            // schedule starts from a fresh stable window.
            if (!component.canPlayInputPlusStarLottie()) {
                component.inputPlusStarLottieScheduled = false
                component.inputPlusStarLottieStableStartTime = 0L
                component.inputPlusStarLottieLastMotionSignature = null
                return
            }

            val now = SystemClock.uptimeMillis()
            // Any capsule motion restarts the stable window. A zero start time marks "not yet
            // stable", and the next still check records the start time.
            if (component.isInputCapsuleAnimating()) {
                component.inputPlusStarLottieStableStartTime = 0L
            } else if (component.inputPlusStarLottieStableStartTime == 0L) {
                component.inputPlusStarLottieStableStartTime = now
            }

            // 输入胶囊需保持静止 2 秒后才播放
            if (component.inputPlusStarLottieStableStartTime > 0L &&
                now - component.inputPlusStarLottieStableStartTime >= 2000L) {
                component.inputPlusStarLottieScheduled = false
                component.inputPlusStarLottieStableStartTime = 0L
                component.startInputPlusStarLottie(generation)
                return
            }

            // Not yet stable long enough, so the same generation re-arms the wait.
            component.waitForInputPlusStarLottieStable(generation)
        }

    private const val TAG = "InputPanelComponent"


    private const val REQUEST_CODE_RECORD_AUDIO_VOICE = 105

        private const val KEY_INPUT_PLUS_STAR_LOTTIE_LAST_SHOW_TIME = "input_plus_star_lottie_last_show_time"
        /**
         * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
         */
        private const val DEFAULT_FREQUENCY_INTERVAL_MS = 7L * 24 * 60 * 60 * 1000

        /**
         * Key under which guest input text is saved on InitNewChat.
         */
        private const val GUEST_STORAGE_KEY_INPUT_TEXT = "guest_input_text"
    }

    fun assembleSubComponent(creator: ComponentCreator) {
        with(creator) {
            // The level-2 guide is only shown in the main chat scene
            if (ComponentScene.SCENE_MAIN_CHAT.scene == componentContext.scene.name) {
                addComponent(fnRecv(ComponentBuilderFunction()))
            }
            addComponent(fnRecv(InputPanelBuilderFunction1()))
            // The lens detail component is added only if the control is already set when assembly
            // runs; setting it later does not add it here.
            inputPanelLensDetailControl?.let { control ->
                addComponent(fnRecv(InputPanelLensDetailFunction(control)))
            }
        }
    }

    // Swallows touches while the star lottie plays; a release triggers the plus click
    private fun handleSelectPlusTouch(event: MotionEvent): Boolean {
        if (!inputPlusStarLottiePlaying) {
            // Consuming ACTION_DOWN keeps the rest of the gesture, including ACTION_UP, coming to
            // this handler. ACTION_MOVE and other actions return false and are not consumed.
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL -> Unit
                // A click fires only on release, never on down or cancel.
                MotionEvent.ACTION_UP -> handleSelectPlusClick()
                else -> return false
            }
        }
        return true
    }

    private fun postInputPanelModelChange(model: InputPanelModel) {
        // MAIN_CHAT posts no event; only other models are broadcast, along with the input area
        // view, which may be null.
        if (model != InputPanelModel.MAIN_CHAT) {
            componentContext.postEvent(InputPanelMainChatChange(model, rlInputArea))
        }
    }

    private fun switchBackToMainChatInput() {
        // The voice hint needs both long-click voice support and a closed keyboard; if either
        // fails, the plain default hint is used.
        if (isSupportLongClickVoice && KeyboardWatcher.instance.keyboardClosed) {
            setInputHint(getResourceString(R.string.input_hint_default_leopard_with_voice))
        } else {
            setInputHint(getResourceString(R.string.input_hint_default_leopard))
        }
        changeInputTypeMainChat()
    }

    /**
     * Clears editTextFocused before the keyboard is hidden. The cast requires the view's context
     * to be an Activity; any other context throws ClassCastException.
     */
    private fun hideKeyboard(view: View) {
        // When a redirect is installed and reports this call as supported, the method returns at
        // once and none of the body runs. The string key identifies this method to the redirect.
        // Every method below follows the same pattern with its own key.
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(
                view,
                this,
                redirect,
                "264",
                View::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        editTextFocused = false
        if (noStreamSpeechControl != null) {
            // Long-press voice is restarted only when the speech control exists.
            noStreamSpeechControl!!.startLongPressVoice()
        }
        // 隐藏键盘
        InputPanelKeyboardUtils.hideKeyboard(view.context as Activity, view)
    }

    /**
     * 全局焦点变化监听
     * 监听 ViewTreeObserver 的全局焦点变化
     */
    private fun initFocusChangeListener(view: View) {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(
                view,
                this,
                redirect,
                "276",
                View::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Exits without registering anything when the view is not hosted directly by an Activity,
        // e.g. a ContextWrapper.
        val context: Context = view.context
        val activity = if (context is Activity) context else null
        if (activity == null) {
            return
        }
        val window = activity.window ?: return
        // The decor view's observer is used so that focus moves anywhere in the window are
        // reported, not only moves inside this panel.
        val viewTreeObserver = window.decorView.getViewTreeObserver()
        // Adding a listener to an observer that is no longer alive throws IllegalStateException,
        // so registration is skipped instead.
        if (viewTreeObserver == null || !viewTreeObserver.isAlive) {
            return
        }

        // Each call adds another listener to the window's observer.
        viewTreeObserver.addOnGlobalFocusChangeListener(
            InputPanelFocusChangeListener(
                this
            )
        )
    }

    // 初始化View
    @SuppressLint("ClickableViewAccessibility")
    private fun initInputPanelView(view: View) {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(
                view,
                this,
                redirect,
                "285",
                View::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // All views are looked up before they are used below. unsafePopview is anchored to
        // llInputPanelAllView, and updateInputFrameAnchor runs after inputViewArea is found.
        llInputPanelAllView = view.findViewById(R.id.ll_input_panel_all_view)
        flInputPanelAnimationAllView = view.findViewById(R.id.fl_input_panel_animation_view)
        llInputPanelAllViewWithoutWarnings = view.findViewById(R.id.ll_input_area_view)
        ivAiDesBg = view.findViewById(R.id.iv_ai_des_bg)
        ivAiDescription = view.findViewById(R.id.iv_ai_des)
        etGradient = view.findViewById(R.id.et_gradient_bar)
        ivExpandInput = view.findViewById(R.id.iv_expand_input)
        // Tinting and the click listener are skipped when the layout has no expand button.
        ivExpandInput?.setColorFilter(ColorToken.COLOR_ICON_SECONDARY.color)
        ivExpandInput?.let {
            it.setOnClickListenerWithDebounce(
                InputPanelClickListener5(
                    this
                )
            )
        }
        gradientBar = view.findViewById(R.id.gradient_bar)
        vAskTagLine = view.findViewById(R.id.v_ask_tag_line)
        rlInputPanelView = view.findViewById(R.id.rl_input_area_view)
        inputViewArea = view.findViewById(R.id.rl_input_area)
        updateInputFrameAnchor(view)
        ensureVideoViewHidden(view)
        flInputPanelDisableView = view.findViewById(R.id.fl_input_area_view_disable)
        // Throws NullPointerException if the component context has no Context at this point.
        unsafePopview = UnsafePopview(
            this,
            componentContext.context!!,
            llInputPanelAllView
        )
        unsafePopview!!.initPopup(componentContext.scene.name)
        flInputPanelDisableView?.let {
            it.setOnClickListenerWithDebounce(
                PanelClickListener(
                    this
                )
            )
        }

        tvInputLengthWarning = view.findViewById(R.id.tv_input_length_warning)
        rlInputArea = view.findViewById(R.id.input_frame)
        etInputBar = view.findViewById(R.id.et_input_bar)
        // The default hint is set only after etInputBar has been looked up.
        setInputDefaultHint()

        val scene: String = componentContext.scene.name

        // 云控配置提示文字的行数
        val configService = ServiceLoader.findGlobalService(
            ConfigService::class
        ) as ConfigService
        // The hint line ratio defaults to 1 when the config has no value for this key.
        val hintLineRatio = configService.getConfigInt(
            "lp_input_panel_fr_hint_line", 1
        )
        etInputBar?.maxHintLineRatio = hintLineRatio.toFloat()

        // This replaces any filters already on the field, so only the configured length limit
        // applies. Input beyond it is truncated by the filter.
        etInputBar?.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(ConfigHelper.getInputPanelMaxLength())
        )
        etInputBar?.highlightColor = ColorToken.COLOR_TEXT_BRAND.color
        // Line spacing is an extra 3dp in whole pixels, then a 1.2 multiplier. At density 2.0 that
        // adds 6px, and each line is 1.2 × its font height + 6px.
        etInputBar?.setLineSpacing(DisplayUtils.dpToPx(3.0f).toFloat(), 1.2f)
        // android 10（29）适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            etInputBar?.let {
                CursorDrawableApplier.applyCursorDrawable(
                    it,
                    R.drawable.custom_cursor
                )
            }
        }
        InputPanelMiuiLineHeightFixer.applyWhenReady(view, etInputBar)

        // Every listener registration below is skipped when the layout has no et_input_bar.
        etInputBar?.setOnEditorActionListener(InputPanelEditorActionListener(this))
        etInputBar?.setOnTouchListener(InputPanelTouchListener(this))
        etInputBar?.setOnFocusChangeListener(
            InputPanelFocusChangeListener2(
                this
            )
        )

        etInputBar?.addTextChangedListener(
            InitInputPanelViewTextWatcher(this)
        )
    }

    private fun onInputSubmitClick(view :  View) {
        // Guest users never send. Non-empty text is stored under "guest_input_text" so it survives
        // the login prompt, and the method returns before any send, state change or isFirstChat
        // update.
        if (AccountManagerService.isGuestMode) {
            logger.info("click btnInputSubmit in guest mode, need login")
            val inputText = getInputText()
            if (inputText.isNotEmpty()) {
                SpUserUtil.putGuestString("guest_input_text", inputText)
                logger.info("save guest input text, length: ${inputText.length}")
            }
            AccountManagerService.checkAndLogin("input_send", null)
            return
        }
        SpmUtils.spmAppWallClick(R.id.input_submit, componentContext.scene.name)
        logger.info("click btnInputSubmit " + inputPanelStatusViewModel?.currentState)
        // A submit from CREATE_FLASH moves the panel to MAIN_CHAT first, so the rest of this
        // method runs in main-chat mode.
        if (inputPanelModel  == InputPanelModel.CREATE_FLASH) {
            setInputPanelModel(InputPanelModel.MAIN_CHAT)
        }
        // In the main chat scene, each submit puts the default hint back.
        if(componentContext.scene.name == ComponentScene.SCENE_MAIN_CHAT.scene){
            setDefaultHint(com.pelrilia.leopard.chat.extension.getResourceString(R.string.input_hint_default_leopard))
        }
        // While voice text is still being typed, submit stops ASR and sends nothing. In
        // VOICE_TYPED it does nothing. Only the remaining states go on to send.
        if(inputPanelStatusViewModel?.currentState == InputPanelState.VOICE_TEXT_TYPING){
            inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserStopASR)
            setEdittextClickable(false)
            // Passing false here is paired with UserStopASR above.
            this.inputPanelViewControl?.setAutoSendMessageDelayTimeHasStop(false)
            ASRManager.utASREndTextMonitor(
                UTMonitorASRStartType.asr_start,
                "tap"
            )
        }else
            if(inputPanelStatusViewModel?.currentState == InputPanelState.VOICE_TYPED){
                //什么也不做
            }else{
                stopAsrVoiceLoadingMarsView()
                inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserClickSendMessage)
                // In the freeze-frame scene the text goes straight to the send listener. The panel
                // is cleared only after that, so the listener still gets the typed text.
                if(componentContext.scene.name == ComponentScene.LENS_FREEZE_FRAME.scene){
                    logger.info("click btnInputSubmit lens_freeze_frame be idle")
                    this.inputPanelViewControl?.apply {
                        mSendMessageListener?.sendMessage(this@InputPanelComponent.getInputText(),buildUtParams(MainChatEvent.UserClickSendMessage))
                    }
                    inputPanelStatusViewModel?.handleEvent(MainChatEvent.InputPanelClear)
                }
            }
        // This runs on every non-guest path, including the two voice states that send nothing.
        inputPanelViewControl?.setPictureSelectState(false)
        isFirstChat = false
    }
    private fun onInputInterruptClick(view :  View) {
        visualLogger.scene("WEBVIEW").queryId(PerfMonitorParamsHelper.getInstance().utMonitorParams["queryId"] ?: "").info("click btnInputLoading user interrupt")
        componentContext.postEvent(InputEvent(false))
        // If a reply is awaited, only receiving is stopped. In any other state the panel is reset
        // to its default state.
        if(inputPanelStatusViewModel?.currentState == InputPanelState.SENDING_WAIT_RECEIVE) {
            inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserStopReceiveMessage)
        }else {
        resetInputPanelToDefaultState(false)
        }
        noStreamSpeechControl?.onUserInterruptLoading()
        val msg = componentContext.findService(Messenger::class) as Messenger?
        msg?.showTypingPreview(false,true)
        // 附加参数 queryId和serverTraceId
        val param = HashMap<String, String>()
        // A missing queryId or serverTraceId is sent as an empty string, so the click event always
        // carries both keys.
        val queryId = PerfMonitorParamsHelper.getInstance().utMonitorParams["queryId"]
        param["queryId"] = queryId?:""
        val serverTraceId = PerfMonitorParamsHelper.getInstance().utMonitorParams["serverTraceId"]

        param["serverTraceId"] = serverTraceId?:""

        LPSpmUtil.click("a5053.b126268.c418285.d578774", param)

        // Messenger is looked up again here. If no service is registered, both calls are skipped.
        val messenger = componentContext.findService(Messenger::class) as Messenger?
        messenger?.userAboutPerfMonitor()
    }
    private fun onLensFreezeFrameClick(view:View){
        logger.info("click Button etLensFreezeFrame")
        // The text is read before InputPanelClear is handled, so clickEditText gets the text that
        // was present at click time.
        val inputText =  getInputText()
        inputPanelStatusViewModel?.handleEvent(MainChatEvent.InputPanelClear)
        this.inputPanelViewControl?.apply {
            mSendMessageListener?.clickEditText(inputText,buildUtParams(MainChatEvent.UserClickSendMessage))
        }
    }

    private fun initLeopardSquare(view: View) {
        // When a patch redirect is installed and reports the call as supported, the patched code
        // replaces this whole method.
        if (instantRunRedirect != null && PatchProxy.proxy(view, this, instantRunRedirect, "299", View::class.java, Void.TYPE).isSupported) {
            return
        }
        logger.info("initLeopardSquare")
        stopInputPlusStarLottie()
        // Square mode hides the plus button, video container, eye-close label and gradient, and
        // makes both backgrounds transparent so the panel shows what lies behind it.
        btnSelectPlus?.visibility = View.GONE
        flAllVideoView?.visibility = View.GONE
        inputPanelBlinkControl?.ivVideoContainerShow(false)
        gradientBar?.visibility = View.GONE
        rlInputPanelView?.setBackgroundColor(Color.TRANSPARENT)
        ivAiDesBg?.setBackgroundColor(Color.TRANSPARENT)
        setDefaultHint(getResourceString(R.string.flash_app_sqaure_comment))
        this.view?.findViewById<TextView>(R.id.tv_eye_close)?.visibility = View.GONE
    }

    private fun runMarsAsrInit() {
        initMarsAsrListener()
    }

    //点击事件
    private fun onSelectPictureClick(view:View) {
        // The three select-picture entry points all share one handler.
        handleSelectPlusClick()
    }

    private fun onSelectPictureClickAlt(view:View) {
        handleSelectPlusClick()
    }

    private fun onSelectPictureClickExtra(view:View) {
        handleSelectPlusClick()
    }

    private fun onSelectPictureStarLottie() {
        playInputPlusStarLottieIfNeeded()
    }

    private fun onVoiceFrameDrawableChanged(drawable: Drawable) {
        ivFrameVoiceListening?.setImageDrawable(drawable)
    }

    private fun onVoiceFrameDrawableChangedAlt(drawable: Drawable) {
        ivFrameVoiceListening?.setImageDrawable(drawable)
    }

    private fun onVoiceButtonDrawableChanged(drawable: Drawable) {
        btnVoiceListening?.setImageDrawable(drawable)
    }

    private fun onVoiceClick(view : View) {
        // This local logger hides the member logger. It may be null, so every log call here uses
        // the null-safe form.
        val logger = ServiceLoader.findGlobalService(Logger::class)
        // 检查登录状态
        val isGuestMode = AccountManagerService.isGuestMode
        logger?.info("[LoginCheck] Scene: input_voice, isGuestMode: $isGuestMode")
        // A true result means login is required. Music is paused and the voice action is dropped.
        val isBlocked = AccountManagerService.checkAndLogin("input_voice", mutableMapOf("appClearTop" to "false"))
        if (isBlocked) {
            logger?.info("[LoginCheck] Scene: input_voice, need login, action skipped")

            // 未登录，拦截操作，暂停播放并返回
            MusicOnlineManager.getInstance().pauseMP3()
            return
        }
        logger?.info("[LoginCheck] Scene: input_voice, execute action")
        handleBtnVoiceClickFunction()
    }

    private fun invokeOnIvVideoClicked(method: String) {
        inputPanelLensDetailControl?.invokeOnIvVideoClicked(method)
    }

    /** The expanded editor's scene: the AIGC page by its creative mode, flash-app editing, else the main chat. */
    private fun determineExpandScene(): ExpandInputScene = when {
        componentContext.scene.name == ComponentScene.SCENE_AIGC_CREATIVE.scene -> determineAigcExpandScene()
        inputPanelModel == InputPanelModel.FLASH_EDIT -> ExpandInputScene.FLASH_EDIT
        else -> ExpandInputScene.MAIN_CHAT
    }

    /** The expanded editor writes its text back into this panel and sends through the panel's submit button. */
    private fun createExpandCallback(): ExpandInputCallback = InputPanelExpandCallback(this)

    private fun onExpandInputClick() {
        val currentText = getInputText()
        val hintText = etInputBar?.hint?.toString() ?: ""

        // 判断当前场景
        val scene = determineExpandScene()
        logger.info("onExpandInputClick: scene=${scene.getSceneName()}, textLength=${currentText.length}")

        // 结束输入法的组合态
        etInputBar?.clearComposingText()

        // 有文本时将光标移到末尾
        if (currentText.isNotEmpty()) {
            try {
                // Caught so an out-of-range index, if the bar's text no longer matches
                // currentText, does not abort opening the dialog.
                etInputBar?.setSelection(currentText.length)
            } catch (e: Exception) {
                logger.error("setSelection error", e)
            }
        }

        // buildExpandSpmParams is called separately here and for the click log, so the dialog and
        // the log each get their own map.
        ExpandedInputDialog(currentText, hintText, scene, createExpandCallback(), buildExpandSpmParams()).show(componentContext.context as? Activity)
        LPSpmUtil.click(ExpandedInputDialog.getExpandSpmCode(scene), buildExpandSpmParams())
    }

    /**
     * The method name is passed on to the lens detail control with the reset. Nothing happens when
     * that control is absent.
     */
    private fun resetInputMicState(method: String) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(method, this, redirect, "436", String::class.java, Void.TYPE).isSupported) {
            return
        }
        inputPanelLensDetailControl?.resetInputMicState(method)
    }

    // 输入超过两行时显示展开按钮，并在首次显示时曝光
    internal fun updateExpandButtonVisibility() {
        // Three or more lines show the button. Two or fewer hide it.
        val shouldShow = currentLineCount > 2
        val visibility = if (shouldShow) View.VISIBLE else View.GONE
        // Exposure is only reported on an actual change to VISIBLE. The flag limits it to the
        // first such change for this component instance.
        if (ivExpandInput?.visibility != visibility) {
            ivExpandInput?.visibility = visibility
            if (shouldShow && !expandButtonExposed) {
                expandButtonExposed = true
                val scene = determineExpandScene()
                LPSpmUtil.expose(ExpandedInputDialog.getExpandSpmCode(scene), buildExpandSpmParams())
            }
        }
    }

    override fun addImagesToUploadPanel(paths: List<String>) {
        addImagesToUploadPanel(paths, null, null)
    }

    override fun addUploadPanelImagesToMessage(message: Message) {
        // 从ImageUploadPanelView获取已上传的图片信息
        val images = imageUploadPanel?.getUploadedImages() ?: emptyList()
        logger.info("addUploadPanelImagesToMessage: ${images.size} images, current contents size: ${message.contents.size}")
        if (images.isNotEmpty()) {
            // 将图片来源保存到消息中
            val plusImageSources = images.map { it.imageSource }
            ImageSource.putToMessage(message, plusImageSources)
            // 创建AttachmentVOPB列表（包含所有图片）
            val attachmentList = images.map { buildUploadAttachment(it) }

            // 为每个图片创建ImageContent
            images.forEach { img ->
                val imageContent = com.pelrilia.leopard.chat.conversation.message.ImageContent().apply {
                    imageCloudId = img.cloudId
                    imagePublicUrl = img.publicUrl
                    imageSourcePath = img.localPath
                    imageSource = img.imageSource
                    creationType = com.pelrilia.leopard.chat.conversation.message.CreationType.TYPE_NORMAL
                    imageSendType = com.pelrilia.leopard.chat.conversation.message.ImageSendType.UPLOAD_IMAGE_WITH_TEXT
                }
                message.contents.add(imageContent)
            }

            // 确保TextContent存在并包含引用
            val existingTextContent = message.contents.find { 
                it is com.pelrilia.leopard.chat.conversation.message.TextContent 
            } as? com.pelrilia.leopard.chat.conversation.message.TextContent

            // Only the first TextContent found receives the attachments. A quote it already has is
            // kept, but its attachment list is replaced.
            if (existingTextContent != null) {
                // 更新已存在的TextContent的引用
                val quote = existingTextContent.quote ?: com.pelrilia.leopard.chat.conversation.message.Content.Quote().also {
                    existingTextContent.quote = it
                }
                quote.attachmentList = ArrayList(attachmentList)
                quote.creationType = com.pelrilia.leopard.chat.conversation.message.CreationType.TYPE_NORMAL
                logger.info("addUploadPanelImagesToMessage: added attachmentList to existing TextContent")
            } else {
                // 创建新的TextContent并设置引用
                val textContent = com.pelrilia.leopard.chat.conversation.message.TextContent().apply {
                    // This text content exists only to carry the quote, so its text is empty.
                    text = ""
                    quote = com.pelrilia.leopard.chat.conversation.message.Content.Quote().apply {
                        this.attachmentList = ArrayList(attachmentList)
                        creationType = com.pelrilia.leopard.chat.conversation.message.CreationType.TYPE_NORMAL
                    }
                    creationType = com.pelrilia.leopard.chat.conversation.message.CreationType.TYPE_NORMAL
                    from = "mainChat"
                }
                message.contents.add(textContent)
                logger.info("addUploadPanelImagesToMessage: created new TextContent with attachmentList")
            }

            // 设置消息类型并抑制立即发送
            message.contentType = com.pelrilia.leopard.chat.conversation.message.ContentType.TYPE_IMAGE
            // The message is marked as an image message and is not sent immediately.
            message.sendImmediately = false
            logger.info("addUploadPanelImagesToMessage: added ${images.size} images, attachmentList size: ${attachmentList.size}")
        }
    }

    fun applyCameraIconDisabledLayout(
        cameraIcon: View,
        inputBar: View,
        plusLayout: View,
        sendArea: View
    ) {
        cameraIcon.visibility = View.GONE
        setupInputBarForCameraDisabled(inputBar)

        (plusLayout.layoutParams as? RelativeLayout.LayoutParams)?.let { layoutParams ->
            removeRelativeRules(
                layoutParams,
                RelativeLayout.END_OF,
                RelativeLayout.RIGHT_OF,
                RelativeLayout.ALIGN_PARENT_END,
                RelativeLayout.ALIGN_PARENT_RIGHT
            )
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            // Falls back to a zero end margin when the context is not an Activity.
            layoutParams.marginEnd = (componentContext.context as? Activity)?.resources
                ?.getDimensionPixelSize(R.dimen.dp_6) ?: 0
            // Assigning the params back makes the rule changes take effect in the next layout
            // pass.
            plusLayout.layoutParams = layoutParams
            // Raising z-order and elevation keeps the plus drawn above, and receiving touches
            // before, overlapping siblings.
            plusLayout.bringToFront()
            plusLayout.elevation = DisplayUtils.dpToPx(8f).toFloat()
            plusLayout.translationZ = DisplayUtils.dpToPx(8f).toFloat()
            plusLayout.isClickable = true
            plusLayout.isFocusable = true
            installSelectPlusTouchDelegate(plusLayout)
            (sendArea.layoutParams as? RelativeLayout.LayoutParams)?.let { sendAreaParams ->
                removeRelativeRules(sendAreaParams, RelativeLayout.START_OF, RelativeLayout.LEFT_OF)
                sendAreaParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                sendArea.layoutParams = sendAreaParams
            }
        }
    }

    fun applyCameraIconEnabledLayout(
        cameraIcon: View,
        inputBar: View,
        plusLayout: View,
        sendArea: View
    ) {
        setupCameraIcon(cameraIcon)
        setupInputBarForCameraEnabled(inputBar)
        setupPlusForCameraEnabled(plusLayout)
        setupSendAreaForCameraEnabled(sendArea)
    }

    fun applyInputActionIconStyle() {
        if (isImageThumbEnabled()) {
            btnVoiceDefault?.setImageResource(R.drawable.biz_app_input_asr_mic_new)
            btnSelectPlus?.setBackgroundResource(R.drawable.biz_app_input_plus_new)
        } else {
            btnVoiceDefault?.setImageResource(R.drawable.icon_mic_default)
            btnSelectPlus?.setBackgroundResource(R.drawable.icon_plus_select)
        }
        btnVoiceDefault?.scaleType = ImageView.ScaleType.CENTER_INSIDE
        updateSelectPlusIconSize(if (isImageThumbEnabled()) 36f else 19f)
        btnVoiceDefault?.imageTintList = getInputActionIconTintList()
        btnSelectPlus?.backgroundTintList = getInputActionIconTintList()
    }

    fun applyUploadPanelButtonVisibility(panel: ImageUploadPanelView) {
        // Buttons are hidden only in thumbnail mode outside AIGC create mode. That is the same
        // case in which canRestoreUploadRecommend can return true.
        val showButtons = !isImageThumbEnabled() || isAigcCreateMode()
        panel.setSettingsButtonVisible(showButtons)
        panel.setUploadButtonVisible(showButtons)
    }

    override fun assembleSubComponent(assembler: ComponentAssembler) {
        logger.info("assembleSubComponent")
        // Created before assembly. Until then attachInputMicLoadingView does nothing.
        inputPanelLensDetailControl = InputPanelLensDetailControl(this)
        assembler.assemble(ComponentCreatorFunction(this) as ComponentCreator.() -> Unit)
    }

    fun attachInputMicLoadingView() {
        inputPanelLensDetailControl?.attachInputMicLoadingView()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindSelectPlusTouchTarget(target: View?) {
        target?.setOnTouchListener(InputPanelTouchListener2(this))
    }

    override fun buildExpandSpmParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        val editorSource = resolveEditorSource()
        // A blank editor source is left out, so the map may be empty.
        if (editorSource.isNotBlank()) {
            params["editor_source"] = editorSource
        }
        return params
    }

    fun buildGraffitiExtInfo(
        originImageUrl: String?,
        regionImageUrl: String?
    ): MapStringString? {
        val entries = ArrayList<EntryStringString>()
        if (!originImageUrl.isNullOrEmpty()) {
            entries.add(EntryStringString().apply {
                // Tag 1 holds the key and tag 2 the value of each entry. Origin comes before
                // region.
                fillTagValue(1, "originImageUrl")
                fillTagValue(2, originImageUrl)
            })
        }
        if (!regionImageUrl.isNullOrEmpty()) {
            entries.add(EntryStringString().apply {
                fillTagValue(1, "regionImageUrl")
                fillTagValue(2, regionImageUrl)
            })
        }
        // When both URLs are null or empty, null is returned and the attachment keeps its default
        // extInfo.
        if (entries.isEmpty()) {
            return null
        }
        return MapStringString().apply {
            fillTagValue(1, entries)
        }
    }

    fun buildUploadAttachment(image: ImageUploadPanelView.UploadedImage): AttachmentVOPB {
        return AttachmentVOPB().apply {
            type = "image"
            fileId = image.cloudId
            fileUrl = image.publicUrl
            // An empty camera action leaves action at its default instead of overwriting it.
            if (image.cameraAction.isNotEmpty()) {
                action = image.cameraAction
            }
            buildGraffitiExtInfo(
                originImageUrl = image.originImageUrl,
                regionImageUrl = image.regionImageUrl
            )?.let {
                extInfo = it
            }
        }
    }

    // Ignores clicks arriving within 500 ms of the last take-picture click.
    fun canClick(): Boolean {
        // uptimeMillis is unaffected by wall-clock changes, so adjusting the device time cannot
        // reopen or block clicks.
        val uptimeMillis = SystemClock.uptimeMillis()
        return uptimeMillis - clickTakePicTime >= 500L
    }

    fun canPlayInputPlusStarLottie(): Boolean {
        // Checked first and without logging, so repeated calls after the cold-start play stay
        // quiet.
        if (inputPlusStarLottiePlayedForColdStart) {
            return false
        }
        if (!isCameraShortcutEnabled()) {
            logger.info("inputPlusStar play skipped: camera shortcut disabled")
            return false
        }
        if (!inputPlusStarWindowFocused) {
            logger.info("inputPlusStar play skipped: window not focused")
            return false
        }
        // Cached views may still be null, so they are looked up again. A missing view counts as
        // not visible.
        val playButton: View? = flSelectPlus ?: view?.findViewById<View>(R.id.fl_select_plus)
        val tappableButton: Button? = btnSelectPlus ?: view?.findViewById<Button>(R.id.bt_select_plus)
        val plusVisible = playButton?.visibility == View.VISIBLE &&
                tappableButton?.visibility == View.VISIBLE
        if (!plusVisible) {
            logger.info(
                "inputPlusStar play skipped: plus invisible layout=${playButton?.visibility} button=${tappableButton?.visibility}"
            )
            return false
        }
        if (inputPlusStarLottieBuilder?.getLottiePlayer() == null) {
            logger.info("inputPlusStar play skipped: player not ready")
            return false
        }
        return true
    }

    fun canRestoreUploadRecommend(): Boolean {
        if (!isImageThumbEnabled() || isAigcCreateMode()) {
            return false
        }
        return isUploadRecommendRestorable()
    }

    // Records the geometry of the plus layout and each of its ancestors up to the root view.
    fun captureInputCapsuleMotionSignature(): String {
        val rootView = view
        return buildString {
            var chainView: View? = flSelectPlus
            while (chainView != null) {
                // The identity hash lets a replaced view with identical geometry still produce a
                // different signature.
                append(System.identityHashCode(chainView))
                append(':')
                append(chainView.left)
                append(',')
                append(chainView.top)
                append(',')
                append(chainView.right)
                append(',')
                append(chainView.bottom)
                append(',')
                append(chainView.translationX)
                append(',')
                append(chainView.translationY)
                append(',')
                append(chainView.scaleX)
                append(',')
                append(chainView.scaleY)
                append(',')
                append(chainView.alpha)
                append(',')
                append(chainView.rotation)
                append(';')
                // The root view is appended before the loop stops, so the signature always ends
                // with the root's entry. Without this check the walk would continue into the
                // root's parents.
                if (chainView == rootView) {
                    break
                }
                // The walk also ends when a parent is not a View, such as the top of a window's
                // view hierarchy. If flSelectPlus is null, the result is an empty string.
                chainView = chainView.parent as? View
            }
        }
    }

    fun changeFrameASRListening(drawableId: Int) {
        ivFrameVoiceStart?.setImageResource(drawableId)
    }

    /**
     * Switches the panel to another mode. The new mode is set before its branch runs, and
     * afterModelChange runs 50 ms later. The input focus event is posted and speech recognition is
     * interrupted first, whatever the target mode.
     */
    override fun changeInputPanelModel(model: InputPanelModel, mes: Message?, destoryActiviy: Boolean, suppressKeyboard: Boolean) {
        componentContext.postEvent(InputFocus())

        inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserInterruptASR)
        val quote = mes?.realTextContent?.quote?.content
        logger.info("changeInputPanelModel " + model.toString() + "  " + quote)
        // When leaving a non-MAIN_CHAT mode for a different one, the main chat layout is restored
        // first so the previous mode's panels do not stay visible. Re-entering the same mode skips
        // this.
        if (inputPanelModel !=InputPanelModel.MAIN_CHAT && model !== inputPanelModel
        ) {
            changeInputTypeMainChat(false)
        }
        logger.info("---------------, 设置inputPanelModel = $model")
        // In the image thumbnail experiment, entering an ask, change or flash edit mode empties
        // the upload panel. AIGC create mode keeps its uploads.
        if (isImageThumbEnabled() && !isAigcCreateMode() &&
            (model == InputPanelModel.TEXT_ASK || 
             model == InputPanelModel.PICTURE_ASK || 
             model == InputPanelModel.INSPECT_ASK || 
             model == InputPanelModel.FLASH_EDIT || 
             model == InputPanelModel.TEXT_CHANGE)) {
            logger.info("ImageThumbExp: enter_ask_or_change mode=$model, clear upload panel")
            clearUploadPanel()
        }

        // Set before the branch so the helpers below, and afterModelChange, see the new mode. The
        // message may be null.
        setInputPanelModel(model)
        this.message = mes
        when (model) {
            InputPanelModel.MAIN_CHAT -> {
                setInputText("")
                changeInputTypeMainChat(false, false)
            }

            InputPanelModel.TEXT_ASK -> {
                changeInputTypeAskText(true, mes?.realTextContent?.quote?.content ?: "")
                showKeyboard(true)
            }

            InputPanelModel.PICTURE_ASK -> {
                // Focus is cleared 100 ms later rather than immediately.
                UiHandler.postDelayed(Runnable { etInputBar?.clearFocus() }, 100)
                // With a null message, PICTURE_ASK only records the mode and shows no picture
                // panel.
                if (message != null) {
                    changeInputTypeAskPicture(true, message!!)
                }
            }
            InputPanelModel.TEXT_CHANGE -> {
                UiHandler.postDelayed(Runnable { etInputBar?.clearFocus() }, 100)
                setInputText(mes?.realTextContent?.text)
                changeInputTypeChangeText(true, "")
            }
            InputPanelModel.INSPECT_ASK -> changeInputTypeInspectAsk(mes?.realTextContent?.quote?.content ?: "")
            InputPanelModel.FLASH_EDIT -> {
                componentContext.postEvent(InputFocus())
                // The keyboard opens 100 ms later, or 400 ms later when destoryActiviy is true; in
                // that case the input is also emptied.
                var delayTime = 100
                if (destoryActiviy) {
                    setInputText("")
                    delayTime = 400
                }
                // 闪应用编辑器存在且状态未结束时不弹出键盘
                val service: FlashAppEditorService? = componentContext.findService(FlashAppEditorService::class)
                // Counts as running only if the editor service exists and its resetState() reports
                // not finished. Without the service, the keyboard may open.
                val preThoughtIsRunning: Boolean = service != null && service.resetState().isGenerating

                if (suppressKeyboard == false && !preThoughtIsRunning) {
                    UiHandler.postDelayed(Runnable { showKeyboard(true) }, delayTime.toLong())
                }
                changeInputTypeEditorFlashAPP(true, mes?.realTextContent?.quote?.params?.artifactName ?: "")
            }

            InputPanelModel.AIGC_CREATE -> {
                changeInputTypeAigcCreate()
                showKeyboard(true) // 立即拉起小键盘
            }
            InputPanelModel.DEFAULT -> {
                setInputText("")
                // The voice hint is used only when long-press voice is supported and the keyboard
                // is closed.
                if (isSupportLongClickVoice && KeyboardWatcher.instance.keyboardClosed) {
                    setDefaultHint(getResourceString(R.string.input_hint_default_leopard_with_voice))
                } else {
                    setDefaultHint(getResourceString(R.string.input_hint_default_leopard))
                }
                changeInputTypeMainChat()
            }
            else -> {}
        }
        UiHandler.postDelayed(
            Runnable { afterModelChange(model) },
            50)
    }

    /**
     * 改变输入面板选择图片入口的显示
     * @param show true 显示 false 隐藏；图片缩略图实验下 AIGC 创作场景始终隐藏
     */
    fun changeInputPanelSelectPictureView(show : Boolean){
        val sceneName = componentContext.scene.name
        // In the image thumbnail experiment, the entry is hidden in AIGC create mode or in the
        // AIGC creative scene even if show is true. For example, show=true in that scene gives
        // shouldShow=false.
        val shouldShow = if (show && isImageThumbEnabled() && 
                             (isAigcCreateMode() || sceneName == ComponentScene.SCENE_AIGC_CREATIVE.scene)) {
            false
        } else {
            show
        }
        
        logger.info("ImageThumbExp: changeInputPanelSelectPictureView show=$show shouldShow=$shouldShow isAigc=${isAigcCreateMode()} model=$inputPanelModel")
        if (shouldShow) {
            btnSelectPlus?.setVisibility(View.VISIBLE)
            btnSelectPlus?.setAlpha(1.0f)
            inputPanelBlinkControl?.ivVideoContainerShow(true)
            view?.findViewById<TextView>(R.id.tv_divider_line)?.visibility = View.GONE
            setInputBarLeftMargin(0f)
        } else {
            stopInputPlusStarLottie()
            view?.findViewById<TextView>(R.id.tv_divider_line)?.visibility = View.VISIBLE
            btnSelectPlus?.setVisibility(View.GONE)
            inputPanelBlinkControl?.ivVideoContainerShow(false)
            // Hiding the plus button shifts the input bar 6 dp left; showing it resets the margin
            // to 0.
            val marginLeftInDp = -6f
            setInputBarLeftMargin(marginLeftInDp)
        }
        // Runs for both outcomes, after visibility is settled.
        updateCameraIconVisibility()
        refreshInputBarStartAnchor()
        playInputPlusStarLottieIfNeeded()
    }

    fun changeInputTypeAigcCreate() {
        // Sets the mode itself, so callers outside changeInputPanelModel also leave the panel in
        // AIGC_CREATE.
        setInputPanelModel(InputPanelModel.AIGC_CREATE)
        setAllVideoViewVisible(false)
        inputPanelColorControl?.setRlInputAreaBackgroundResource(false)
        getAskPanel(false)?.setVisibility(View.GONE)
        getPictureAskPanel(false)?.setVisibility(View.GONE)
        getChangePanel(false)?.setVisibility(View.GONE)
        if (isImageThumbEnabled()) {
            view?.findViewById<FrameLayout>(R.id.fl_biz_layout_input_panel_ask)?.visibility = View.VISIBLE
            getImageUploadPanelContainer(true)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<FrameLayout>(R.id.fl_biz_layout_input_panel_ask)?.visibility = View.GONE
            getImageUploadPanelContainer(false)?.visibility = View.GONE
        }
        // Drops the held reference before ensureImageUploadPanel, so an upload panel from an
        // earlier mode is not reused.
        imageUploadPanel = null
        ensureImageUploadPanel()
        // With the thumbnail experiment on, this still hides the entry, because the mode is now
        // AIGC_CREATE.
        changeInputPanelSelectPictureView(true)
        // A configured AIGC hint takes precedence over the default upload hint.
        setInputHint(aigcCreateHint ?: getResourceString(R.string.input_hint_image_upload))
    }

    fun changeInputTypeAskPicture(show: Boolean, message: Message) {
        changeInputPanelSelectPictureView(false)
        setAllVideoViewVisible(false)
        inputPanelColorControl?.setRlInputAreaBackgroundResource(false)
        view?.findViewById<FrameLayout>(R.id.fl_biz_layout_input_panel_ask)?.visibility = View.VISIBLE
        getPictureAskPanel(true)?.visibility = View.VISIBLE

        val tvAskPicture = view?.findViewById<RoundImageView>(R.id.tv_ask_picture)
        val localPath = getPicLocalPathFromMessage(message)
        val fileUrl = getPicFileUrlFromMessage(message)
        
        loadImage(
            tvAskPicture,
            localPath,
            if (TextUtils.isEmpty(fileUrl)) getPicResFromMessage(message) else fileUrl
        )
        view?.findViewById<ImageView>(R.id.iv_ask_picture_close)?.let {
            it.setOnClickListenerWithDebounce(ComponentClickListener(this))
        }
    }

    fun changeInputTypeAskText(show: Boolean, text: String?) {
        changeInputPanelSelectPictureView(false)
        setAllVideoViewVisible(false)
        inputPanelColorControl?.setRlInputAreaBackgroundResource(false)
        view?.findViewById<FrameLayout>(R.id.fl_biz_layout_input_panel_ask)?.visibility = View.VISIBLE
        getAskPanel(true)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.iv_inspect_area_icon)?.visibility = View.GONE
        // Resource 0 removes the chip background; flash edit sets the quoted color instead.
        view?.findViewById<LinearLayout>(R.id.ll_inspect_area_chip)?.setBackgroundResource(0)
        view?.findViewById<TextView>(R.id.tv_asr_context)?.setText(text)
        view?.findViewById<ImageView>(R.id.iv_ask_close)?.let {
            it.setOnClickListenerWithDebounce(InputPanelClickForwarder1(this))
        }
    }

    fun changeInputTypeChangeText(show: Boolean, text: String?) {
        changeInputPanelSelectPictureView(false)
        setAllVideoViewVisible(false)
        inputPanelColorControl?.setRlInputAreaBackgroundResource(false)
        view?.findViewById<FrameLayout>(R.id.fl_biz_layout_input_panel_ask)?.visibility = View.VISIBLE
        getChangePanel(true)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.iv_change_close)?.let {
            it.setOnClickListenerWithDebounce(InputPanelViewClickListener(this))
        }
    }

    fun changeInputTypeEditorFlashAPP(show: Boolean, text: String?) {
        changeInputPanelSelectPictureView(false)
        setAllVideoViewVisible(false)
        setInputHint(getResourceString(R.string.input_hint_default_change_flash_app))
        inputPanelColorControl?.setRlInputAreaBackgroundResource(false)
        view?.findViewById<FrameLayout>(R.id.fl_biz_layout_input_panel_ask)?.visibility = View.VISIBLE
        getAskPanel(true)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.iv_inspect_area_icon)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.ll_inspect_area_chip)?.setBackgroundResource(R.color.color_bg_quoted)
        view?.findViewById<TextView>(R.id.tv_asr_context)?.setText(text)
        view?.findViewById<ImageView>(R.id.iv_ask_close)?.let {
            it.setOnClickListenerWithDebounce(InputPanelClickListener(this))
        }
    }

    fun changeInputTypeInspectAsk(quoteContent: String) {
        changeInputPanelSelectPictureView(false)
        setAllVideoViewVisible(false)
        inputPanelColorControl?.setRlInputAreaBackgroundResource(false)
        view?.findViewById<FrameLayout>(R.id.fl_biz_layout_input_panel_ask)?.visibility = VISIBLE
        getAskPanel(inflate = true)?.let {
            it.visibility = VISIBLE
        }
        view?.findViewById<ImageView>(R.id.iv_inspect_area_icon)?.let {
            it.visibility = VISIBLE
        }
        view?.findViewById<LinearLayout>(R.id.ll_inspect_area_chip)?.let {
            it.setBackgroundResource(R.color.color_bg_quoted)
        }
        view?.findViewById<TextView>(R.id.tv_asr_context)?.let {
            it.text = quoteContent
        }
        view?.findViewById<ImageView>(R.id.iv_ask_close)?.let {
            it.setOnClickListenerWithDebounce {
                // Video views come back only if the keyboard is already hidden.
                changeInputTypeMainChat(
                    showAllVideoViewVisible = KeyboardWatcher.getInstance().keyboardClosed,
                    changeMode = true,
                    clearUpload = true
                )
                componentContext.findService(InspectControl::class)?.setInspectPanelVisibility(false)
            }
        }
    }

    /**
     * 切换样式
     */
    fun changeInputTypeMainChat(showAllVideoViewVisible: Boolean = false, changeMode:Boolean = true, clearUpload: Boolean = true) {
        // 用户主动切换模式（退出 ask/拍照/语音/检查等状态）时，打断正在进行的 ASR
        inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserInterruptASR)
        // With changeMode false, the panel model and the uploaded images are kept and only the
        // views are switched.
        if(changeMode){
            setInputPanelModel(InputPanelModel.MAIN_CHAT)
            clearUploadPanelIfThumbEnabled(clearUpload)
        }
        // Video views are restored only when the keyboard is closed, the input is empty and the
        // caller asked for it.
        if(KeyboardWatcher.getInstance().keyboardClosed){
            etInputBar?.text?.let {
                if(it.isEmpty() && showAllVideoViewVisible){
                    // 本轮已经发送（SENDING_WAIT_RECEIVE）时不再 setAllVideoViewVisible
                    if (inputPanelStatusViewModel?.currentState != InputPanelState.SENDING_WAIT_RECEIVE) {
                        setAllVideoViewVisible(true)
                    }
                }
            }
        }
        changeInputPanelSelectPictureView(true)
        inputPanelColorControl?.setPictureViewPlaceHolder()
        view?.findViewById<TextView>(R.id.tv_ask_tag_right)?.visibility = GONE
        view?.findViewById<TextView>(R.id.tv_ask_tag_left)?.visibility = GONE
        // These calls use inflate = false, so hiding a panel never inflates a stub that was never
        // shown.
        getAskPanel(inflate = false)?.visibility = GONE
        getPictureAskPanel(inflate = false)?.visibility = GONE
        getChangePanel(inflate = false)?.visibility = GONE
        // When thumbnails are on, the ask container stays visible because it hosts the upload
        // panel.
        if (isImageThumbEnabled()) {
            showImageUploadPanelIfNeeded()
        } else {
            getImageUploadPanelContainer(inflate = false)?.visibility = GONE
            view?.findViewById<FrameLayout>(R.id.fl_biz_layout_input_panel_ask)?.visibility = GONE
        }
        componentContext.postEvent(InputPanelMainChatChange(InputPanelModel.MAIN_CHAT, rlInputArea))
    }

    override fun clearInputPanelFocus() {
        logger.info("ChatFragment#  clearInputPanelFocus")
        InputPanelKeyboardUtils.clearFocus(etInputBar)
    }

    override fun clearUploadPanel() {
        val stackTrace = Thread.currentThread().stackTrace
        // Skips the first two stack frames and logs at most six of the frames after them.
        logger.info("clearUploadPanel called, stacktrace: ${stackTrace.take(8).drop(2).joinToString(" <- ") { "${it.className}.${it.methodName}:${it.lineNumber}" }}")
        // This inflates the upload panel if it is not already present. If the panel cannot be
        // found, nothing below runs, so the graffiti and recommendation state is left untouched.
        val panel = ensureImageUploadPanel() ?: return
        panel.clearImages()
        panel.resetQueryId()
        panel.hasGraffitiImage = false
        recommendOptionsManager?.resetGraffitiAdvancedPrompts()
        graffitiPromptPreFetcher?.reset()
        graffitiLoadingAnimShown = false
        hideRecommendOptions()
        lastRecommendImageCount = 0
    }

    /**
     * 缩略图开启时按需清空上传面板
     */
    fun clearUploadPanelIfThumbEnabled(clearUpload: Boolean) {
        if (isImageThumbEnabled() && clearUpload) {
            clearUploadPanel()
        }
    }

    fun closeTranslate() {
        val canClick = canClick()
        // The mic state is reset before the guard, so this happens even when the close is refused.
        resetInputMicState("onClickVideoTan")
        // Closing proceeds only when no animation is running, the camera is open and canClick
        // allows it.
        if (!isAnimation && enterCamera && canClick) {
            (componentContext.findService(TitleController::class))?.showAppWallEntryIcon()
            onCloseInputPanelCameraAnimation()
            AudioContext2Manager.setOpenEyesStatus(false)
            PerfMonitorManager.commonCount(PerfMonitorConst.PERF_MONITOR_CODE_LENS_CLOSE_CLICK, 1, HashMap())
        } else {
            logger.info("点击闭眼return")
        }
    }

    override fun defineServices(): Array<KClass<out com.pelrilia.leopard.component.api.ComponentService>> {
        return arrayOf(
            InputPanelControl::class,
        )
    }

    /** The star animation's layout waits belong to the play request (generation) they were made for. */
    private val layoutRenderGeneration: Int get() = inputPlusStarLottieGeneration

    /** A photo came back from the camera: it goes the way of a picked photo. */
    private fun onActivityResultStart() {
        val path = photoPath ?: return
        onPhotoSelectSuccess(arrayListOf(path), HashMap())
    }

    private fun performPlayInputPlusStarLottie(generation: Int, currentGeneration: Int) {
        if (generation == currentGeneration) startInputPlusStarLottie(generation)
    }

    private fun onInputPlusStarLottieStable(generation: Int) = checkInputPlusStarLottieStable(generation, this)

    private fun getOrCreateModeDispatchAnimationController(): ModeDispatchAnimationController =
        modeDispatchAnimationController ?: ModeDispatchAnimationController().also { modeDispatchAnimationController = it }

    /** The realtime-translate bubble host, inflated from its stub on first use. */
    private fun getOrInflateRealtimeAniHostLayout(): KnowledgeBubbleHostLayout? {
        realtimeAniHostLayout?.let { return it }
        val root = view ?: return null
        val host = root.findViewById<KnowledgeBubbleHostLayout>(R.id.kl_knowledge_bubble_host)
            ?: inflateStub(R.id.vs_realtime_translate_host)?.let { it as? KnowledgeBubbleHostLayout ?: it.findViewById(R.id.kl_knowledge_bubble_host) }
        realtimeAniHostLayout = host
        return host
    }

    fun delayInputPlusStarLottieUntilLaidOut(
        player: BeeLottiePlayer,
        plusLayout: View,
        plusButton: View,
        generation: Int,
    ) {
        logger.info(
            "inputPlusStar play delayed: player not laid out parentSize=" +
                "${plusLayout.width}x${plusLayout.height} buttonSize=${plusButton.width}x${plusButton.height} playerSize=${player.width}x${player.height}"
        )
        player.post(PanelIndexRunnable(this, generation))
    }

    fun detachInputMicLoadingView() {
        inputPanelLensDetailControl?.detachInputMicLoadingView()
    }

    fun determineAigcExpandScene(): ExpandInputScene {
        val mode = componentContext.findService(AigcSettingsProvider::class)?.getCreativeMode()
        // A missing settings service, a null mode or any other mode falls back to AIGC_IMAGE.
        return when (mode) {
            AigcCreativeMode.MUSIC -> ExpandInputScene.AIGC_MUSIC
            AigcCreativeMode.VIDEO -> ExpandInputScene.AIGC_VIDEO
            AigcCreativeMode.IMAGE -> ExpandInputScene.AIGC_IMAGE
            else -> ExpandInputScene.AIGC_IMAGE
        }
    }

    fun disableInputPanel(){
        flInputPanelDisableView?.visibility = View.VISIBLE
        // The clickable overlay takes touches so that the controls underneath cannot be used.
        flInputPanelDisableView?.isClickable = true
        logger.info("disableInputPanel")
    }

    fun dismissHomeCreateEntryPanel(reason: String) {
        val panel = homeCreateEntryPanelDialog
        // The album-wait flag is reset even when no dialog is showing.
        isWaitingHomeCreateAlbumResult = false
        if (panel == null) {
            return
        }
        logger.info("home_create_panel_cleanup reason=$reason")
        btnSelectPlus?.isSelected = false
        // The field is cleared before dismissPanel runs. If dismissal calls back into this method,
        // that call sees null and returns early instead of dismissing twice.
        homeCreateEntryPanelDialog = null
        panel.dismissPanel(reason)
    }

    fun enableInputPanel(){
        logger.info("enableInputPanel")
        // INVISIBLE keeps the overlay's layout space, unlike GONE.
        flInputPanelDisableView?.visibility = View.INVISIBLE
        flInputPanelDisableView?.isClickable = false
    }

    /** 是否启用镜头子 Tab（跟随知识气泡开关） */
    fun enableLensSubTab(): Boolean {
        return com.pelrilia.leopard.utils.ConfigHelper.isKnowledgeBubbleEnabled()
    }

    fun ensureFrameAsrMarsView(): VoiceMarsView? {
        voiceMarsVoiceAsr?.let {
            return it
        }
        val rootView = view ?: return null
        val inflated = rootView.findViewById<VoiceMarsView>(R.id.iv_frame_asr_mars)
            ?: inflateStub(R.id.vs_frame_asr_mars) as? VoiceMarsView
        if (inflated == null) {
            return null
        }
        voiceMarsVoiceAsr = inflated
        return inflated
    }

    /**
     * ViewStub 懒加载：首次交互时 inflate panel，后续直接复用
     */
    fun ensureImageUploadPanel(): ImageUploadPanelView? {
        // A cached panel still gets its button visibility reapplied on every call, so the buttons
        // follow the current mode.
        imageUploadPanel?.let {
            applyUploadPanelButtonVisibility(it)
            return it
        }
        val container = getImageUploadPanelContainer(inflate = true)
        val panel = container?.findViewById<ImageUploadPanelView>(R.id.image_ask_upload_panel)
        if (panel == null) {
            logger.info("ensureImageUploadPanel: panel not found")
            return null
        }
        imageUploadPanel = panel
        // 注册所有回调
        val isThumbOnly = isImageThumbEnabled() && !isAigcCreateMode()
        val isThumbAndAigc = isImageThumbEnabled() && isAigcCreateMode()
        if (isThumbOnly) {
            panel.onUploadClick = {
                componentContext.findService(InputPanelResourceControl::class)?.triggerImagePickerLauncher()
            }
        } else {
            if (isThumbAndAigc) {
                panel.onUploadClick = setOnUploadClick@{
                    // In thumb plus AIGC mode, taps on upload are ignored while the state machine
                    // is UPLOADING, so the picker cannot open again during an upload.
                    if (inputPanelStatusViewModel?.currentState == InputPanelState.UPLOADING) {
                        return@setOnUploadClick
                    }
                    componentContext.findService(InputPanelResourceControl::class)?.triggerImagePickerLauncher()
                }
            } else {
                panel.onUploadClick = {
                    componentContext.findService(InputPanelResourceControl::class)?.triggerImagePickerLauncher()
                }
            }
        }
        applyUploadPanelButtonVisibility(panel)
        panel.onSettingsClick = {
            eventBus.post(InputPanelLauncherBottomSheetDialog(inputPanelLensDetailControl))
        }
        panel.onImageCountChanged = { count ->
            inputPanelStatusViewModel?.handleEvent(InputPanelEvent.ImageCountChanged(count))
            if (isThumbOnly) {
                // In a session that is only a system call, image count changes leave the content
                // layer and the count text alone.
                val mixedPreVideoMaskActive = componentContext.findService(PreVideoMaskController::class)?.isOnlySystemCallSession() == true
                if (!mixedPreVideoMaskActive) {
                    // A count above zero hides the content layer. Zero clears the total text
                    // instead.
                    if (count > 0) {
                        view?.findViewById<View>(R.id.ll_input_panel_content_layer)?.setAllViewInVisible()
                    } else {
                        view?.findViewById<TextView>(R.id.tv_wd_total_cita)?.text = ""
                    }
                }
            }
        }

        panel.onAllUploadsComplete = {
            inputPanelStatusViewModel?.handleEvent(InputPanelEvent.ImageUploadComplete)
        }

        // Both clear actions are handled as no-ops here.
        panel.onImageItemClick = { action: Any ->
            when (action) {
                is CImagePickerView.ImageItemClickAction.LongPressClear -> {
                }
                is CImagePickerView.ImageItemClickAction.TapClear -> {
                }
            }
        }

        return panel
    }

    fun ensureInputPanelTanView(): View? {
        val rootView = view ?: return null
        val tanView = rootView.findViewById<View>(R.id.ll_input_panel_all_view_tan)
            ?: inflateStub(R.id.vs_input_panel_tan)
            ?: return null
        // The tan view may already exist from an earlier inflate, but initInputPanelTanView runs
        // only once for this component.
        if (!inputPanelTanInitialized) {
            initInputPanelTanView(rootView)
            inputPanelTanInitialized = true
        }
        return tanView
    }

    public fun getInputPlusStarLottiePath(): String {
        return if (AppCompatDelegate.getUiMode() === UiMode.DARK) {
            "lottie/input_plus_star_dark.json"
        } else{ 
            "lottie/input_plus_star.json"
        }
    }

    public fun fetchGraffitiPromptsForImage(fileId: String, fileUrl: String) :Unit {
        logger.info("ImageThumbExp: graffiti_prompt_request fileId=$fileId")
        // The prefetcher is created once and reused. The prompts listener is set again before
        // every preFetch.
        if (graffitiPromptPreFetcher == null) {
            graffitiPromptPreFetcher = GraffitiPromptPreFetcher()
        }
        graffitiPromptPreFetcher?.onPromptsReady = InputPanelListFunction(this) as (List<String>) -> Unit
        graffitiPromptPreFetcher?.preFetch(fileId, fileUrl)
    }

    public fun forceHideTranslateHostOnNoAnimationExit() :Unit {
        val modeDispatchAnimationController: ModeDispatchAnimationController? = this.modeDispatchAnimationController
        // The as? cast gives null when the TRANSLATE controller is missing or of another type, and
        // then reset is skipped. The host layout is still made unclickable and hidden either way.
        val translateController: RealtimeTranslateAniController? = modeDispatchAnimationController?.getController(NSphereAnimationController.Mode.TRANSLATE) as? RealtimeTranslateAniController
        translateController?.reset()
        realtimeAniHostLayout?.setClickable(false)
        realtimeAniHostLayout?.visibility = View.GONE
    }

    public fun getAskPanel(inflate: Boolean) :View? {
        val root: View = view ?: return null
        // The inflated panel is looked up first. The stub is inflated only when the panel is
        // absent and inflate is true, so inflate=false returns null until something else has
        // inflated it.
        return root.findViewById(R.id.biz_layout_input_panel_ask) ?: (if (inflate) {
            inflateStub(R.id.vs_biz_layout_input_panel_ask)
        } else null
        as View?)
    }

    override fun getUploadPanelImageCount(): Int = imageUploadPanel?.getImageCount() ?: 0

    /** The upload panel's uploaded images (the AIGC page's prompt recommendation and message). */
    fun getUploadedImages(): List<ImageUploadPanelView.UploadedImage> = imageUploadPanel?.getUploadedImages() ?: emptyList()

    fun getUploadPanelRemainingSlots(): Int =
        imageUploadPanel?.getRemainingSlots() ?: (ConfigHelper.getSelectImageMaxLength() - getUploadPanelImageCount())

    val uploadPanelRemainingSlots: Int @JvmName("uploadPanelRemainingSlots") get() = getUploadPanelRemainingSlots()

    override fun getRlInputArea(): ShapeRelativeLayout? = inputViewArea as? ShapeRelativeLayout

    public fun getPictureAskPanel(inflate: Boolean): View? {
        val root: View = view ?: return null
        return root.findViewById(R.id.biz_layout_input_panel_picture_ask) ?: (if (inflate) {
            inflateStub(R.id.vs_biz_layout_input_panel_picture_ask)
        } else null
        as View?)
    }

    /** The asked picture of the message: local file, public url, cloud file id. */
    private fun getPicLocalPathFromMessage(message: Message): String? = message.getRealImageContent()?.imageSourcePath

    private fun getPicFileUrlFromMessage(message: Message): String? = message.getRealImageContent()?.imagePublicUrl

    private fun getPicResFromMessage(message: Message): String? = message.getRealImageContent()?.imageCloudId

    public fun getChangePanel(inflate: Boolean) :View? {
        val root: View = view ?: return null
        return root.findViewById(R.id.biz_layout_input_panel_change) ?: (if (inflate) {
            inflateStub(R.id.vs_biz_layout_input_panel_change)
        } else null
        as View?)
    }

    public fun getAvailableLocalImagePath(localPath: String) :String {
        // An empty result means there is no usable local file, both for empty input and for a path
        // that does not exist.
        if (localPath.isEmpty()) return ""
        if (InternalStorageHelper.isFileExists(localPath)) return localPath
        logger.info("ImageThumbExp: local image path not exists, fallback to publicUrl, localPath=$localPath")
        return ""
    }

    public fun getImageUploadPanelContainer(inflate: Boolean) :View? {
        val root: View = view ?: return null
        return root.findViewById(R.id.biz_layout_input_panel_image_ask) ?: (if (inflate) {
            inflateStub(R.id.vs_biz_layout_input_panel_image_ask)
        } else null
        as View?)
    }

    public fun getBlinkControl() :InputPanelBlinkControl? {
        return inputPanelBlinkControl
    }

    val currentLiveId: String @JvmName("currentLiveId") get() = getCurrentLiveId()
    public fun getCurrentLiveId() :String {
        val service: ILeopardInputService? = ComponentService.get(
            ILeopardInputService::class.java
        )
        return (service?.getVideoParams()?.get("live_id")?.also { logger.info("get liveId:$it") }?:run {
            "default"
        }
            )
    }

    public override fun getEtGradient(): View? {
        return inputPanelColorControl?.etGradient
    }

    public fun getFinalHint(): String {
        // finalHint is lateinit, so this throws if called before the hint is assigned.
        return this.finalHint
    }

    public fun getImageUploadPanelQueryId() :String {
        // An empty string stands for no panel or no query id.
        return this.ensureImageUploadPanel()?.getQueryId() ?: ""
    }

    public fun getInputActionIconTintList(): ColorStateList? {
        val ctx: Context? = componentContext.context
        // With no context there is no tint list. The colour resource depends on
        // isImageThumbEnabled.
        return ctx?.let { 
            ContextCompat.getColorStateList(
                it,
                if (isImageThumbEnabled()) R.color.biz_app_input_action_icon else R.color.color_icon_secondary
            ) } 
    }

    public override fun getInputPanelAllHeight(): Int {
        // Returns 0 while the view is null and also before layout, when height is still 0.
        return this.rlInputPanelView?.height ?: 0
    }

    val inputPanelAllView: View @JvmName("inputPanelAllView") get() = getInputPanelAllView()
    /** 返回 [llInputPanelAllView]。 */
    public fun getInputPanelAllView(): View {
        // Throws if the layout has not been assigned yet.
        return llInputPanelAllView!!
    }

    val inputPanelControl: InputPanelControlImpl? @JvmName("inputPanelControl") get() = getInputPanelControl()
    public fun getInputPanelControl(): InputPanelControlImpl? {
        return inputPanelViewControl ?: null
        
    }

    public override fun getInputPanelEdittextHint(): String? {
        return this.etInputBar?.hint?.toString()  ?: null
    }

    val inputPanelFocused: Boolean @JvmName("inputPanelFocused") get() = getInputPanelFocused()
    public override fun getInputPanelFocused(): Boolean {
        // Counts as focused if either the edit text reports focus or editTextFocused is set.
        return this.etInputBar?.isFocused() == true || editTextFocused
    }

    public fun getInputPanelModel(): InputPanelModel {
        return this.inputPanelModel
    }

    public override fun getInputPanelTopView(): RelativeLayout {
        logger.info("getInputPanelTopView")
        val topView: RelativeLayout? = view?.findViewById<RelativeLayout>(R.id.rl_input_panel_top_view)
        // Throws if there is no root view or it lacks rl_input_panel_top_view.
        return topView!!
    }

    public fun getInputPanelView(): View {
        return rlInputPanelView!!
    }

    public override fun getInputPanelViewModelCurrentState(): InputPanelState? {
        logger.info(" getInputPanelViewModelCurrentState")
        return inputPanelStatusViewModel?.currentState
    }

    public override fun getInputPanelViewTop(): Int {
        val ints: IntArray = IntArray(2)
        rlInputPanelView?.getLocationOnScreen(ints)
        // getLocationOnScreen fills [x, y], so index 1 is the screen y. If rlInputPanelView is
        // null the array stays zeroed and 0 is returned.
        return ints[1]
    }

    public override fun getInputPanelViewWithWarning(): View {
        logger.info("getInputPanelViewWithWarning")
        // Returns llInputPanelAllViewWithoutWarnings and throws if it is unassigned.
        return llInputPanelAllViewWithoutWarnings!!
    }

    var inputText: String @JvmName("inputText") get() = getInputText()
        @JvmName("inputTextSet") set(value) { setInputText(value) }
    public override fun getInputText() :String {
        // If etInputBar is null, the safe call gives null and toString() turns it into the
        // four-letter text "null". The log shows the trimmed text, and the return value reads the
        // field again.
        val inputText: String = this.etInputBar?.getText().toString()
        logger.info("${componentContext.scene.name}_getInputText = ${inputText.trim()}")
        return this.etInputBar?.getText().toString().trim()
    }

  fun handleBtnVoiceClickFunction() {
    logger.info("asr_点击语音按钮 ")
    val activity = componentContext.context as? Activity
    if (activity != null) {
      logger.info("asr_click 麦克风 当前状态：${inputPanelViewControl?.getCurrentSpeechState()}")
      try {
        // If the network check throws, the error is only logged and the click goes on to the
        // permission request as if the network were up.
        if (!NetworkUtils.isNetworkAvailable(app())) {
          logger.info("asr_click 麦克风 当前网络不可用")
          // With no network, a toast is shown and the no-stream long-press voice flow starts
          // instead of streaming recognition. The return keeps the permission request from
          // running.
          ToastUtils.showBottomToast(activity, getResourceString(R.string.asr_toast_init_error), getInputPanelAllView());
          noStreamSpeechControl?.startLongPressVoice()
          return
        }
      } catch (e: Exception) {
        logger.error("asr_click 麦克风 当前网络不可用 $e")
      }
      // 点击语音
      val sceneCode = componentContext.scene.name
      SpmUtils.spmAppWallClick(R.id.input_voice_default, sceneCode)
      val permissionHelper = LeopardPermissionHelper
      // The granted callback first cancels any recognition still running, then sets the cancel
      // type to VOICE before UserStartASR, so a later cancel is attributed to voice.
      permissionHelper.checkSinglePermission(activity, Runnable {
        ASRManager.userCancelRecognizeWithoutStatus()
        // 权限已获取
        val inputPanelStatusViewModel = this@InputPanelComponent.inputPanelStatusViewModel
        if (inputPanelStatusViewModel != null) {
          ViewEvent.setViewType(CancelType.VOICE)
          inputPanelStatusViewModel.handleEvent(MainChatEvent.UserStartASR)
        }
      }, Runnable {
        // 权限被拒绝，显示提示
        toast(getResourceString(R.string.leopard_permission_audio_rationale))
      }, Manifest.permission.RECORD_AUDIO, Companion.REQUEST_CODE_RECORD_AUDIO_VOICE)

    }
  }


  fun handleEtClickFunction() {
    showKeyboard(true)
    refreshSelectPlusVisibilityForInputState()
    val currentState = inputPanelStatusViewModel?.currentState
    logger.info("语音状态 currentState $currentState")
    // Tapping the text field while a voice state is running interrupts recognition and tags the
    // cancel as keyboard-initiated.
    if (currentState != null && inputPanelStatusViewModel?.voiceRunningStates?.contains(currentState) == true) {
      //关闭语音面板
      ViewEvent.setViewType(CancelType.KYEBOARD)
      inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserInterruptASR)
    }
    val messenger = componentContext.findService(Messenger::class)
    messenger?.preSendMessage()
    val control = componentContext.findService(ChatBackgroundControl::class)
    // The background is shown only when the background service exists and reports it is not
    // showing. If no service is found, nothing is shown.
    if (control?.isBgShowing == false) {
      showInputPanelBackground(true)
    }
    componentContext.postEvent(
      InputFocus()
    )
    // The config defaults to true, so the caret moves to the end only when the config explicitly
    // turns this off.
    val disableClickScroll =
      ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
        "lp_input_disable_click_scroll_to_end", true
      )
    if (!disableClickScroll) {
      etInputBar?.setSelection(etInputBar?.text?.length ?: 0)
    }
    etInputBar?.requestFocus()
  }

  fun handleRecommendItemAction(
    item: KeyboardItem,
    uploadedImages: List<ImageUploadPanelView.UploadedImage>
  ) {
    // Unknown action types are ignored.
    when (item.itemActionType) {
      "SEND_QUERY" -> {
        hideRecommendOptions()
        sendRecommendMessage(item, uploadedImages)
      }

      "OPEN_GRAFFITI" -> {
        // Graffiti opens directly only for exactly one image. Zero or several images go to the
        // creative route with type "image".
        if (uploadedImages.size == 1) {
          openGraffitiForUploadedImage(uploadedImages[0])
        } else {
          routeToCreative("image", uploadedImages)
        }
      }

      "ROUTE_CREATIVE" -> {
        routeToCreative(item.configType, uploadedImages)
      }
    }
  }

  fun handleSelectPlusClick() {
    // The guards run in this order: animation block, visibility, tap acquisition, then login. Each
    // one returns silently except the visibility check, which logs.
    if (isInputPlusStarClickBlockedByLottie()) {
      return
    }
    val plusVisible = flSelectPlus?.visibility == View.VISIBLE
      && btnSelectPlus?.visibility == View.VISIBLE
    if (!plusVisible) {
      logger.info("click select plus ignored because plus view is not visible")
      return
    }
    if (!tryAcquireHomeCreatePanelTap()) {
      return
    }
    // A true result means a login was required, so the click stops here.
    if (AccountManagerService.checkAndLogin("home_create_plus", null)) {
      logger.info("click btnSelectPlus in guest mode, need login")
      return
    }
    ASRManager.userCancelRecognizeWithoutStatus()
    var spmUrl = PerfMonitorConst.SPM_CODE_SELECT_IMAGE_UPLOAD_PLUS
    val spmParams = hashMapOf<String, String?>("scene" to getTrackingScene())
    spmParams.putAll(buildExpandSpmParams())
    LPSpmUtil.click(spmUrl, spmParams)
    SpmUtils.spmAppWallClick(
      R.id.bt_select_plus,
      componentContext.scene.name
    )
    if (isImageThumbEnabled()) {
      onPlusClickInThumbMode()
    } else {
      showHomeCreateEntryPanel()
    }
    // Voice typing is stopped after the panel is opened, so switching to the plus panel ends
    // recognition.
    if (inputPanelStatusViewModel?.currentState == InputPanelState.VOICE_TYPING) {
      inputPanelStatusViewModel?.handleEvent(MainChatEvent.UserStopASR)
    }
  }

  fun handleSelectPlusTouchFromOverlay(
    sourceView: View,
    localX: Float,
    localY: Float
  ): Boolean {
    // Returns false when the target is missing, hidden or not under the touch, so the caller can
    // handle the event itself.
    val target = flSelectPlus ?: view?.findViewById<View>(R.id.fl_select_plus) ?: return false
    val plusVisible = target.visibility == View.VISIBLE && btnSelectPlus?.visibility == View.VISIBLE
    if (!plusVisible) {
      return false
    }
    val insideTarget = isOverlayTouchInTarget(sourceView, localX, localY, target, "select plus")
    if (insideTarget) {
      handleSelectPlusClick()
    }
    return insideTarget
  }

  fun hasUnfinishedUpload(): Boolean {
    // False when the upload panel is unavailable.
    return ensureImageUploadPanel()?.hasUnfinishedUpload() ?: false
  }

  fun hasVisibleAskPanel(): Boolean {//判断当前输入区域是否有可见的问询面板
    val table = getAskPanel(false)
    val picture = getPictureAskPanel(false)
    val change = getChangePanel(false)
    return (table?.visibility == View.VISIBLE) || (picture?.visibility == View.VISIBLE) || (change?.visibility == View.VISIBLE)
  }

  fun hideImageUploadPanel() {
    getImageUploadPanelContainer(false)?.visibility = View.GONE
    // The ask container is shared with the ask panels, so it is hidden only when none of them is
    // visible.
    if (!hasVisibleAskPanel()) {
      view?.findViewById<FrameLayout>(R.id.fl_biz_layout_input_panel_ask)?.visibility =
        View.GONE
    }
  }

  fun hideRecommendOptions() {
    componentContext.findService(GuideLevel2Controller::class)?.hideUploadRecommend()
  }

  fun hideSelectPlusForAigcThumb() {
    if (!isImageThumbEnabled()) {
      return
    }
    val currentScene = componentContext.scene
    val isAigcScene = currentScene.name == ComponentScene.SCENE_AIGC_CREATIVE.scene
    // Only the button is hidden here. Its container keeps its current visibility.
    if (isAigcScene) {
      (btnSelectPlus ?: view?.findViewById<Button>(R.id.bt_select_plus))?.visibility =
        View.GONE
    }
  }

  fun hideSelectPlusForGenerating() {
    hideSelectPlusForInputState()
  }

  fun hideSelectPlusForInputState() {
    // The animation is stopped before hiding, so it does not keep running on a gone view. The
    // calls that follow re-lay out the bar in order: camera shortcut, input start anchor, then
    // send area.
    stopInputPlusStarLottie()
    btnSelectPlus?.visibility = View.GONE
    val plus = flSelectPlus ?: view?.findViewById<View>(R.id.fl_select_plus)
    // The plus container stays visible while the voice delete button is showing
    plus?.visibility = if (btnVoiceDelete?.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    updateCameraShortcutOnlyVisibility()
    refreshInputBarStartAnchor()
    syncSendAreaForShortcutLayout()
  }

  /**
   * A ViewStub can be inflated only once, so callers should keep the returned view instead of
   * inflating again.
   */
  fun inflateStub(stubId: Int): View? =
    view?.findViewById<ViewStub>(stubId)?.inflate()//使用组件的视图和视图ID获取视图

  fun initAsrMicLoadingMarsView() {
    logger.info("initAsrMicLoadingMarsView")
    val context = componentContext.context
    if (context != null) {
      marsMicPlayer = MicLoadingMarsView(context)
      marsMicPlayer?.visibility = View.GONE
    }
    // This is a 36dp square centred in the voice container. The view starts GONE until loading is
    // shown.
    val layoutParams = FrameLayout.LayoutParams(
      dp2px(36),
      dp2px(36)
    ).apply {
      gravity = Gravity.CENTER
    }
    ivVoiceContainer?.addView(marsMicPlayer, layoutParams)
  }

  fun initAsrVoiceLoadingMarsView() {
    logger.info("initAsrVoiceLoadingMarsView")
    val context = componentContext.context
    if (context != null) {
      marsVoiceLoadingPlayer = LensLoadingMarsView(context)
    }

    // This is a 37dp square centred in the voice container, added without changing its visibility.
    val layoutParams = FrameLayout.LayoutParams(
      dp2px(37),
      dp2px(37)
    ).apply {
      gravity = Gravity.CENTER
    }
    ivVoiceContainer?.addView(marsVoiceLoadingPlayer, layoutParams)
  }

  fun initCameraIcon(view: View) {
    flCameraIcon = view.findViewById(R.id.fl_camera_icon)
    ivCameraIcon = view.findViewById(R.id.iv_camera_icon)
    updateCameraIconVisibility()
    // The container and the icon use different click listeners, both debounced.
    flCameraIcon?.let { it.setOnClickListenerWithDebounce(InputPanelClickForwarder3(this)) }
    ivCameraIcon?.let { it.setOnClickListenerWithDebounce(ComponentSecondClickListener(this)) }
    // The exposure event is sent only when the camera shortcut is enabled.
    if (isCameraShortcutEnabled()) {
      LPSpmUtil.expose(
        PerfMonitorConst.SPM_CODE_CAMERA_ICON_SHOW,
        buildExpandSpmParams()
      )
    }
  }

  fun initInputPanelBackground() {
    // Every call registers another observer with the process lifecycle owner.
    ProcessLifeCycleOwner.get().addObserver(InputBackgroundLifecycleObserver(this))
  }

    /**
     * Safe to call more than once, because each collaborator is created only while its field is
     * still null. On the first call ASRManager.getActiveRecognizer() must return non-null, or the
     * !! when building the control throws.
     */
    fun initInputPanelControl() {
        if (lPVoiceRecognizer == null) {
            lPVoiceRecognizer = ASRManager.getActiveRecognizer()
        }
        if (inputPanelStatusViewModel == null) {
            inputPanelStatusViewModel = InputPanelStatusViewModel()
        }
        if (inputPanelViewControl == null) {
            inputPanelViewControl = InputPanelControlImpl(
                this,
                inputPanelStatusViewModel!!, lPVoiceRecognizer!!
            )
        }
        // Runs on every call, so a listener stored before the control existed is handed over once
        // the control is built.
        inputPanelViewControl?.also { control ->
            pendingSendMessageListener?.let { control.setSendMessageListener(it) }
        }
        // The animation controller is set up once. Later calls keep the existing instance and its
        // registered sub-controllers.
        if (inputPanelAnnotationControl == null) {
            getOrCreateModeDispatchAnimationController()
            modeDispatchAnimationController?.also { dispatchAnimationController: ModeDispatchAnimationController ->
                if (enableLensSubTab()) {
                    val translateMode: NSphereAnimationController.Mode =
                        NSphereAnimationController.Mode.TRANSLATE
                    if (dispatchAnimationController.getController(translateMode) == null) {
                        getOrInflateRealtimeAniHostLayout()?.also { realtimeHost ->
                            dispatchAnimationController.registerController(
                                translateMode,
                                RealtimeTranslateAniController(view!!, realtimeHost)
                            )
                        }
                    }
                }
                inputPanelAnnotationControl = dispatchAnimationController
            }
        }
        // This runs on every call, not only when the controller is first created, so each call
        // registers a new stop callback.
        inputPanelAnnotationControl?.register(
            InputPanelAnimationStopCallback(this)
        )
    }

    /**
     * Any id missing from the inflated layout leaves that field null, and its listener is then
     * skipped. rlMic is passed to the mic listener instead of being kept as a field.
     */
    fun initInputPanelTanView(inputPlusStarView: View) {
        rlPencil = inputPlusStarView.findViewById(R.id.rl_take_picture)
        val rlMic = inputPlusStarView.findViewById<RelativeLayout>(R.id.rl_mic)
        ivTakePic = inputPlusStarView.findViewById(R.id.iv_take_picture)
        ivTakePic?.let {
            it.setOnClickListenerWithDebounce(InputPanelClickListener2(this))
        }

        tvVideoMic = inputPlusStarView.findViewById(R.id.tv_mic)
        tvTakePic = inputPlusStarView.findViewById(R.id.tv_take_picture)
        tvCloseEyes = inputPlusStarView.findViewById(R.id.tv_video)
        ivVideoMic = inputPlusStarView.findViewById(R.id.iv_mic)
        ivVideoMic?.let {
            it.setOnClickListenerWithDebounce(InputPanelLayoutClickListener(this, rlMic))
        }

        ivVideoTan = inputPlusStarView.findViewById(R.id.iv_video_tan_tan)
        ivVideoTan?.setOnClickListenerWithDebounce(InputPanelClickListener3(this))
    }

    fun initInputSubmitView(inputBarView: View) {
        btnInputNotSubmit = inputBarView.findViewById(R.id.input_not_submit)
        btnInputSubmit = inputBarView.findViewById(R.id.input_submit)
        btnInputSubmit?.setOnClickListenerWithDebounce(InputPanelClickListener4(this))

        btnInputLoading = inputBarView.findViewById(R.id.input_loading)
        btnInputLoading?.setOnClickListenerWithDebounce(InputPanelSecondClickListener(this))
    }

    /**
     * Binds the picture views only on the first successful lookup. After that it returns the
     * existing root whatever the inflate flag is. It can still return null if the component has no
     * view.
     */
    fun initLegacyPictureView(inflate: Boolean): View? {
        if (flPictureView != null && ivPictureView != null) {
            return view?.findViewById<View>(R.id.fv_input_bar_select_picture)
        }
        val rootView = view ?: return null
        val pictureRootView =
            rootView.findViewById<View>(R.id.fv_input_bar_select_picture) ?: (if (inflate) {
                inflateStub(R.id.vs_input_bar_select_picture)
            } else null) ?: return null
        flPictureView = pictureRootView.findViewById(R.id.fl_input_bar_picture)
        ivPictureView = pictureRootView.findViewById(R.id.iv_input_bar_picture)
        pbPictureLoading = pictureRootView.findViewById(R.id.pb_picture_loading)
        ivPictureUnsafe = pictureRootView.findViewById(R.id.iv_picture_unsafe_warning)
        return pictureRootView
    }

    fun initLensDetailView() {
        inputPanelColorControl?.setInputPanelLensBiColorToken()

        stopInputPlusStarLottie()
        btnSelectPlus?.visibility = View.GONE
        flAllVideoView?.visibility = View.GONE
        inputPanelBlinkControl?.ivVideoContainerShow(false)
    }

    /**
     * Freeze-frame mode makes the text field read-only and shows the dedicated freeze-frame button
     * in its place. The text line ratio is set higher than the hint ratio.
     */
    fun initLensFreezeFrameView(inputBarView: View) {
        logger.info("initLensFreezeFrameView")
        inputPanelColorControl?.setInputPanelLensMiddleColorToken()
        etInputBar?.maxTextLineRatio = 2.6F
        etInputBar?.maxHintLineRatio = 2.0F
        etInputBar?.isEnabled = false
        stopInputPlusStarLottie()
        btnSelectPlus?.visibility = View.GONE
        flAllVideoView?.visibility = View.GONE
        inputPanelBlinkControl?.ivVideoContainerShow(false)
        btLensFreezeFrame = inputBarView.findViewById(R.id.et_lens_freeze_frame)
        btLensFreezeFrame?.visibility = View.VISIBLE
        btLensFreezeFrame?.setOnClickListenerWithDebounce(PanelTapListener(this))
    }

    fun initLeopardAppWall(view: View) {
        logger.info("initLeopardAppWall")
        flAllVideoView?.visibility = View.GONE
        inputPanelBlinkControl?.ivVideoContainerShow(false)
    }

    /**
     * Does nothing unless the Mars ASR listener config is on and the Mars view can be obtained.
     */
    fun initMarsAsrListener() {
        if (!ConfigHelper.isAsrListenerMarsOpen()) {
            return
        }
        val voiceMarsView = ensureFrameAsrMarsView() ?: return
        voiceMarsView.visibility = View.VISIBLE
        (voiceMarsView.parent as? BottomRoundCornerFrameLayout)?.setRadius(
            dp2px(26F)
        )
        // The player is initialised before the view is registered for volume updates.
        voiceMarsView.initPlayer()
        VolumeMarsHelper.registerVolumeListener(voiceMarsView)
    }

    /**
     * btnSelectPlus is assigned before the style and AIGC-thumb calls run.
     */
    fun initSelectPicture( tmpView: View) {
        btnSelectPlus = tmpView.findViewById(R.id.bt_select_plus)
        applyInputActionIconStyle()
        hideSelectPlusForAigcThumb()
        val plusTouchTarget = tmpView.findViewById<View>(R.id.fl_select_plus)
        flSelectPlus = plusTouchTarget
        logger.info(
            "inputPlusStar init plusTouchTarget=${plusTouchTarget != null} plusButton=${btnSelectPlus != null} windowFocused=$inputPlusStarWindowFocused"
        )
        prepareInputPlusStarLottie(plusTouchTarget)
        val plusTapTarget = tmpView.findViewById<View>(R.id.rl_select_plus)
        // Both the frame and the relative layout get the same touch binding but different click
        // listeners, so each tap area dispatches on its own.
        bindSelectPlusTouchTarget(plusTouchTarget)
        bindSelectPlusTouchTarget(plusTapTarget)
        plusTouchTarget?.setOnClickListenerWithDebounce(InputPanelTertiaryClickListener2(this))
        plusTapTarget?.setOnClickListenerWithDebounce(PanelViewClickListener(this))
        btnSelectPlus?.setOnClickListenerWithDebounce(PanelClickHandler(this))
        installSelectPlusTouchDelegate(plusTouchTarget)
        // Deferred with post so the runnable runs on a later UI-thread pass rather than during
        // this init.
        plusTouchTarget?.post(InputPanelRunnable5(this))
    }

    fun initVoiceView(inputBarView: View) {
        ivVoiceContainer = inputBarView.findViewById(R.id.send_area)
        ivFrameVoiceStart = inputBarView.findViewById(R.id.iv_frame_asr_start)
        // Drawables load asynchronously, and each callback reads the field at delivery time. A
        // field that is null by then receives nothing.
        loadDrawableAsync(R.drawable.frame_asr_listening_long, fn1(DrawableFunction(this)))

        btnVoiceDefault = inputBarView.findViewById(R.id.input_voice_default)
        btnVoiceListening = inputBarView.findViewById(R.id.input_voice_listening)
        applyInputActionIconStyle()
        ivFrameVoiceListening = inputBarView.findViewById(R.id.iv_frame_asr_listening)
        // The long listening frame is applied only in landscape; portrait keeps whatever the
        // layout defines.
        if (DisplayUtils.checkScreenLandscapeState(componentContext.context as? Activity)) {
            logger.info("横屏")
            loadDrawableAsync(R.drawable.frame_asr_listening_long, fn1(DrawableMapper(this)))
        }

        btnVoiceDelete = inputBarView.findViewById(R.id.bt_voice_delete)
        loadDrawableAsync(R.drawable.frame_btn_voice_listening, fn1(InputPanelDrawableFunction2(this)))

        disableMainchatVoiceBtn = ConfigHelper.disableMainchatVoiceBtn()
        logger.info("init config disableMainchatVoiceBtn: $disableMainchatVoiceBtn")
        val componentScene = componentContext.scene.name
        // Main chat hides the default voice button under its own config flag.
        if (disableMainchatVoiceBtn && componentScene == ComponentScene.SCENE_MAIN_CHAT.scene) {
            btnVoiceDefault?.visibility = View.GONE
        }
        val disableOtherchatVoiceBtn = ConfigHelper.disableOtherchatVoiceBtn()
        logger.info("init config disableMainchatVoiceBtn: $disableMainchatVoiceBtn")
        val disableOtherchatVoiceBtnSceneList =
            setOf(
                ComponentScene.LENS_FREEZE_FRAME.scene,
                ComponentScene.SCENE_LENS.scene
            )
        // Lens and lens freeze-frame scenes are controlled by a separate flag. The two checks are
        // independent, so either one can hide the button.
        if (disableOtherchatVoiceBtn && disableOtherchatVoiceBtnSceneList.contains(componentScene)) {
            btnVoiceDefault?.visibility = View.GONE
        }

        // Clickability and the listener are set even when the button was hidden above.
        btnVoiceDefault?.isClickable = true
        btnVoiceDefault?.setOnClickListenerWithDebounce(InputPanelActionClickListener(this))
        btnVoiceDelete?.setOnClickListenerWithDebounce(InputPanelSecondaryClickListener(this))
    }

    /**
     * Returns false when the view is not bound as well as when it is INVISIBLE or GONE.
     */
    override fun inputPanelViewVisible(): Boolean = flInputPanelAnimationAllView?.visibility == View.VISIBLE

    /**
     * Silently does nothing when the target is null or its parent is not a View.
     */
    fun installSelectPlusTouchDelegate(plusTouchTarget: View?) {
        if (plusTouchTarget == null) {
            return
        }
        val parentView = plusTouchTarget.parent as? View ?: return
        // Posted to the parent so it runs after the current init pass on the UI thread.
        parentView.post(ViewPairRunnable(plusTouchTarget, parentView))
    }

    fun isAigcCreateMode(): Boolean = inputPanelModel == InputPanelModel.AIGC_CREATE

    /**
     * This reads and clears the flag: only the first call after it is set returns true.
     */
    override fun isCameraResultForThumbMode(): Boolean {
        val result = isCameraForThumbMode
        isCameraForThumbMode = false
        return result
    }

    /**
     * 判断相机快捷入口是否可用。需要同时满足：场景策略允许展示（[CameraEntryPolicy]）
     * 且当前输入模式支持相机快捷入口。
     */
    fun isCameraShortcutEnabled(): Boolean {
        // The scene policy and the current input mode must both allow the shortcut.
        return CameraEntryPolicy.shouldShowShortcut(componentContext.scene.name, isImageThumbEnabled())
            && isCameraShortcutSupportedInputMode()
    }

    /**
     * 判断当前输入模式是否展示相机快捷按钮。支持主聊天和各提问模式：
     * MAIN_CHAT / TEXT_ASK / PICTURE_ASK / INSPECT_ASK / TEXT_CHANGE。
     */
    fun isCameraShortcutSupportedInputMode(): Boolean {
        return inputPanelModel == InputPanelModel.MAIN_CHAT
            || inputPanelModel == InputPanelModel.TEXT_ASK
            || inputPanelModel == InputPanelModel.PICTURE_ASK
            || inputPanelModel == InputPanelModel.INSPECT_ASK
            || inputPanelModel == InputPanelModel.TEXT_CHANGE
    }

    fun isImageThumbEnabled(): Boolean {
        return ConfigHelper.isImageThumbEnabledForScene(componentContext.scene.name)
    }

    fun isImageUploadPanelVisible(): Boolean {
        val container = getImageUploadPanelContainer(false)
        // A missing container counts as not visible.
        return container != null && container.visibility == View.VISIBLE
    }

    /**
     * This returns true when any view from flSelectPlus up to the component root has transient
     * state or a running view animation. Otherwise it compares the capsule's motion signature with
     * the one from the previous call. The first call has nothing to compare with and returns
     * false. Every call stores the new signature, so two calls without movement between them
     * return false.
     */
    fun isInputCapsuleAnimating(): Boolean {
        val root = view
        var current: View? = flSelectPlus
        while (current != null) {
            val animation = current.animation
            val hasRunningAnimation = animation != null && animation.hasStarted() && !animation.hasEnded()
            if (current.hasTransientState() || hasRunningAnimation) {
                return true
            }
            // The walk stops at the root, so ancestors outside this component are never checked.
            if (current == root) {
                break
            }
            current = current.parent as? View
        }
        val currentMotionSignature = captureInputCapsuleMotionSignature()
        val previousMotionSignature = inputPlusStarLottieLastMotionSignature
        var motionChanged = false
        if (previousMotionSignature != null && previousMotionSignature != currentMotionSignature) {
            motionChanged = true
        }
        inputPlusStarLottieLastMotionSignature = currentMotionSignature
        return motionChanged
    }

    fun isInputPlusStarClickBlockedByLottie(): Boolean {
        if (inputPlusStarLottiePlaying) {
            logger.info("click select plus ignored because input plus star lottie is playing")
            return true
        }
        return false
    }

    fun isInputPlusStarLottieFrequencyAllowed(): Boolean {
        val lastShowTime = SpUtil.getLong(KEY_INPUT_PLUS_STAR_LOTTIE_LAST_SHOW_TIME)
        val now = System.currentTimeMillis()
        val elapsed = now - lastShowTime
        // A stored time of 0 (nothing recorded yet) always allows the animation. Otherwise it
        // stays locked until a full interval has passed since the last show. A stored time later
        // than now gives a negative elapsed value and also counts as locked.
        val locked = lastShowTime > 0L && elapsed < DEFAULT_FREQUENCY_INTERVAL_MS
        val allowed = !locked
        if (!allowed) {
            logger.info("inputPlusStar skipped by frequency lastShowTime=$lastShowTime now=$now elapsed=$elapsed interval=$DEFAULT_FREQUENCY_INTERVAL_MS")
        }
        return allowed
    }

    fun isInputShortcutTouchFromOverlay(
        sourceView: View,
        localX: Float,
        localY: Float
    ): Boolean {
        // Cached views are preferred; the lookup by id covers the case where they are not set.
        val cameraShortcut = flCameraIcon ?: view?.findViewById<View>(R.id.fl_camera_icon)
        val selectPlus = flSelectPlus ?: view?.findViewById<View>(R.id.fl_select_plus)
        // The camera shortcut is tested first. The select-plus target is only tested when the
        // camera shortcut misses.
        return isVisibleOverlayTargetHit(sourceView, localX, localY, cameraShortcut, "camera shortcut") ||
            isVisibleOverlayTargetHit(sourceView, localX, localY, selectPlus, "select plus")
    }

    fun isOverlayTouchInTarget(
        sourceView: View,
        localX: Float,
        localY: Float,
        target: View,
        name: String
    ): Boolean {
        val sourceOnScreen = IntArray(2)
        val targetOnScreen = IntArray(2)
        sourceView.getLocationOnScreen(sourceOnScreen)
        target.getLocationOnScreen(targetOnScreen)

        // Local touch coordinates are moved to screen space so they can be compared with the
        // target. For example, a source at (100, 200) with a touch at (10, 5) gives (110, 205).
        val rawX = sourceOnScreen[0] + localX
        val rawY = sourceOnScreen[1] + localY
        val slop = overlayTouchSlop(name)
        // The target bounds grow by the slop on each side. For example, a target at (300, 1000)
        // sized 80×80 with 10 px slop on every side gives Rect(290, 990, 390, 1090).
        val rect = Rect(
            targetOnScreen[0] - slop.left,
            targetOnScreen[1] - slop.top,
            targetOnScreen[0] + target.width + slop.right,
            targetOnScreen[1] + target.height + slop.bottom
        )
        val handled = rect.contains(rawX.toInt(), rawY.toInt())
        logger.info("$name overlay hit rawX=$rawX rawY=$rawY rect=$rect handled=$handled")
        return handled
    }

    fun isRightShortcutVisible(plusLayout: View?): Boolean {
        val layoutParams = plusLayout?.layoutParams as? RelativeLayout.LayoutParams
        // The right shortcut is reported only when the camera shortcut is enabled, the plus layout
        // is visible, and either the plus or the voice-delete button is showing.
        if (isCameraShortcutEnabled()) {
            if (plusLayout?.visibility != View.VISIBLE) {
                return false
            }
            val rightVisible = btnSelectPlus?.visibility == View.VISIBLE ||
                btnVoiceDelete?.visibility == View.VISIBLE
            return rightVisible && (layoutParams?.getRule(RelativeLayout.ALIGN_PARENT_END) != 0 ||
                layoutParams?.getRule(RelativeLayout.ALIGN_PARENT_RIGHT) != 0)
        }
        return false
    }

    fun isUploadRecommendRestorable(): Boolean {
        val imageCount = imageUploadPanel?.imageCount ?: 0
        val hasText = !etInputBar?.text.isNullOrEmpty()
        // Every mode except MAIN_CHAT and CREATE_FLASH counts as ask mode here, and ask mode
        // blocks restoring.
        val isInAskMode = inputPanelModel != InputPanelModel.MAIN_CHAT &&
            inputPanelModel != InputPanelModel.CREATE_FLASH
        // Without a provider, the main chat tab is treated as active.
        val isMainChatTabActive = mainChatTabActiveProvider?.invoke() ?: true
        val canRestore = imageCount > 0 && !hasText && !isInAskMode && isMainChatTabActive
        if (!canRestore) {
            logger.info("ImageThumbExp: restore skip imageCount=$imageCount hasText=$hasText isInAskMode=$isInAskMode isMainChatTabActive=$isMainChatTabActive")
        }
        return canRestore
    }

    fun isVisibleOverlayTargetHit(
        sourceView: View,
        localX: Float,
        localY: Float,
        target: View?,
        name: String
    ): Boolean {
        if (target?.visibility == View.VISIBLE) {
            return isOverlayTouchInTarget(sourceView, localX, localY, target, name)
        }
        return false
    }

    override fun layoutResource(): Int {
        return R.layout.biz_block_input_panel_animation_view
    }

    // 有缓存时直接回调，否则交给 IO 线程任务加载
    fun loadDrawableAsync(resId: Int, onLoaded: ((Drawable) -> Unit)? = null) {
        // With this config on, nothing is loaded and onLoaded is never called.
        if (ConfigHelper.isAsrListenerMarsOpen()) {
            return
        }
        // 已有缓存，直接返回
        drawableCache[resId]?.let { cached ->
            onLoaded?.invoke(cached)
            return
        }
        val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)
        // Drawables missing from the cache are loaded on the IO executor.
        taskExecutor.with(TaskType.IO).execute(InputPanelTaskRunnable2(this, resId, onLoaded, taskExecutor))
    }

    fun loadImage(view: RoundImageView?, imagePath: String?, imageFileId: String?) {
        logger.info("loadImage $imagePath $imageFileId")
        if (imagePath.isNullOrEmpty() || !File(imagePath).exists()) {
            // 本地文件不可用时按文件 id 加载
            ImageUtils.loadImage(imageFileId, getDrawable(R.drawable.bg_selet_picture_placeholder), view)
        } else {
            // If the local file exists but no view is given, nothing is loaded and there is no id
            // fallback.
            if (view != null) {
                ImageUtils.loadImage(
                    imagePath,
                    getDrawable(R.drawable.bg_selet_picture_placeholder),
                    view,
                    LoadImageCallback(this, imagePath, imageFileId.orEmpty(), view)
                )
            }
        }
    }

    fun moveInputPanelTanMargin(isLand: Boolean) {
        val context = componentContext.context
        val activity = if (context is Activity) context else null
        val point = Point()
        activity?.windowManager?.defaultDisplay?.getRealSize(point)
        val inputpanelAnimationView =
            view?.findViewById<FrameLayout>(R.id.fl_input_panel_animation_view_without_bg)
        // This only runs after entering the camera. rl_mic and circleSpaceWidth must be present
        // here, or the call throws.
        if (enterCamera && inputpanelAnimationView != null) {
            ensureInputPanelTanView()
            inputPanelAnnotationControl?.calculateWidth(3)
            inputPanelAnnotationControl?.let { control ->
                control.setViewRightMargin(
                    view?.findViewById<RelativeLayout>(R.id.rl_mic)!!,
                    control.circleSpaceWidth!!.toInt()
                )
            }
            inputPanelAnnotationControl?.let { control ->
                control.setTanViewRightMargin(control.inputPanelExternalOffsetWidth!!.toInt() / 2)
            }
            return
        }
        logger.warn("enterCamera is $enterCamera or inputpanelAnimationView is null")
    }


    fun needRefreshUploadRecommend(
        guideController: GuideLevel2Controller?,
        imageCount: Int
    ): Boolean {
        val recommendShowing = guideController?.isUploadRecommendShowing() == true
        val hasGraffitiImage = imageUploadPanel?.hasGraffitiImage ?: false
        // This is true only when the count crosses between at most one and two or more. For
        // example, 1 → 2 is true, while 2 → 3 and 0 → 1 are false.
        val oneImageBoundaryChanged = (lastRecommendImageCount <= 1) != (imageCount <= 1)
        // The recommendation refreshes when it is not showing, when the one-image boundary was
        // crossed, or when a graffiti image is present.
        return !recommendShowing || oneImageBoundaryChanged || hasGraffitiImage
    }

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
        val contentView = this.view ?: return
        val topBar = contentView.findViewById<RelativeLayout>(R.id.rl_input_panel_top_view)
        // If the top view container is missing from the layout, the view is not added.
        topBar?.addView(view)
    }
    fun onCameraIconClick(skipLoginCheck: Boolean = false) {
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
            val context = componentContext.context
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
        val photoSelectComponent = componentContext.findService(IMultiImageComponent::class) as? IMultiImageComponent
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
            SectionHelper.isLuiListEmpty(componentContext)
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

        (componentContext.findService(ChatBackgroundControl::class) as? ChatBackgroundControl)?.lensClose()
        this.view?.findViewById<ImageView>(R.id.iv_video_tan_tan)?.setClickable(false)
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
        val isHorizontal = DisplayUtils.checkScreenLandscapeState(componentContext.context as? Activity)
        if (isHorizontal) {
            logger.info("横屏")
            moveInputPanelTanMargin(false)
            loadDrawableAsync(R.drawable.frame_asr_listening_long, fn1(DrawableCallback(this)))
        } else {
            logger.info("竖屏屏")
            moveInputPanelTanMargin(true)
            loadDrawableAsync(R.drawable.frame_asr_listening, fn1(InputPanelDrawableFunction(this)))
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
        inputPanelColorControl?.onDestroy()
        inputPanelColorControl = null
        inputPanelStatusViewModel = null

        lPVoiceRecognizer?.stopRecognize()
        lPVoiceRecognizer = null

        inputPanelAnnotationControl = null

        // The login receiver is unregistered only when a context is available.
        if (componentContext.context != null) {
            DexAOPEntry.android_support_v4_content_LocalBroadcastManager_unregisterReceiver_proxy(
                LocalBroadcastManager.getInstance(componentContext.context!!), loginReceiver)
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
        val activity = componentContext.context as? Activity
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
                        bundle[key] = uri.getQueryParameter(key) ?: ""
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
        val photoSelectComponent = componentContext.findService(IMultiImageComponent::class) as? IMultiImageComponent
        photoSelectComponent?.onSelectPictureWithCallback(
            callback = object : SelectImageCallback {
                // Only the first selected uri is handled. A null list or a null first entry does
                // nothing.
                override fun onSelectSuccess(uris: ArrayList<Uri?>?) {
                    val context = componentContext.context ?: return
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

    
    // 生图模型兼容
    private var graphicModelId: Int = 0
    // 最近一次选图数量
    private var lastSelectedPictureCount = 0

    // 拍照标识
    private var isForArkInput = false

    // Image-upload tile / gallery state the picture callbacks below read
    private var isToolCallCardOpening = false
    private var currentImageUploadCard: ImageUploadPanelView? = null
    private var isImageUploadGalleryPending = false
    private var isImageUploadTileEntryMode = false
    private var isImageUploadFromHomeCreate = false
    private var pendingGallerySource: String? = null
    private var stageContext: ComponentContext? = null

    /** The settings tap of the upload tile posts through the component context's event bus. */
    private val eventBus: ComponentContext get() = componentContext

    private fun clearImageUploadGallerySnapshot(reason: String = "") {
        if (reason.isNotEmpty()) logger.info("clearImageUploadGallerySnapshot: $reason")
        pendingGallerySource = null
    }

    private fun consumePendingGallerySourceIfAny() {
        val source = pendingGallerySource ?: return
        pendingGallerySource = null
        logger.info("consumePendingGallerySource: $source")
    }

    private fun handleGalleryPictureSelected() {
        consumePendingGallerySourceIfAny()
        ensureImageUploadPanel()?.showTileInSelectPhase(lastSelectedPictureCount)
        restoreSendButton()
    }

    private fun restoreSendButton() {
        btnInputSubmit?.visibility = View.VISIBLE
        notifySendBtnStateChanged()
    }

    private fun notifySendBtnStateChanged() {
        btnInputSubmit?.isEnabled = inputPanelStatusViewModel?.currentState != InputPanelState.DISABLE
    }

    private fun unsubscribeSessionChatPanel() = dismissHomeCreateEntryPanel("unsubscribe_session_chat_panel")

    private fun subscribeStageChanged(context: ComponentContext) {
        stageContext = context
        refreshThinkingAndSkillsVisibility()
    }

    private fun unsubscribeStageChanged() {
        stageContext = null
    }

    private fun refreshThinkingAndSkillsVisibility() = hideSelectPlusForAigcThumb()

    /** 50 ms after a mode switch the input area has its new height: listeners hear the mode again with it. */
    private fun afterModelChange(model: InputPanelModel) {
        if (model == inputPanelModel) postInputPanelModelChange(model)
    }

    /**
     * 收集当前输入面板状态
     */
    fun collectPanelState(): Map<String, Any?> {
        // A new map is returned on every call, holding only the configured image maximum.
        val state = mutableMapOf<String, Any?>()
        state["selectImageMaxLength"] = ConfigHelper.getSelectImageMaxLength()
        return state
    }

    fun onCreate(context: ComponentContext) {
        super.onCreate()
        // A Logger service of the component's scene replaces the global logger.
        context.findService(Logger::class)?.tag("InputPanelComponent")?.let { logger = it }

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

    fun onAttached(context: ComponentContext) {
        super.attachContext(context)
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

    fun onCreateView(context: ComponentContext, contentView: View) {
        logger?.info("InputPanelComponent onCreateView")
        // 首次构建视图时依据 stage 决定可见性
        refreshThinkingAndSkillsVisibility()
    }

    fun onEvent(event: EventObject) {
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
    fun onDetached(context: ComponentContext) {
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

    // ==================== ThinkingAndSkills 相关方法 ====================

    fun onViewReady() {
        // 关闭首页创作面板并释放图片上传面板
        homeCreateEntryPanelDialog?.dismissPanel("parent_panel_teardown")
        // The pending panel animation is canceled before the reference is dropped.
        imageUploadPanel?.animate()?.cancel()
        imageUploadPanel = null
        // 清理 Activity 级 overlay
        componentContext.findService(OversizeBottomSheetHost::class)?.let {
            it.dismissTradeDetailBottomSheet()
            it.dismissLiveSessionOverSizeSheet()
        }
    }

    fun onGraphicModelChange(modelId: Int) {
        // The value is stored but not forwarded to OversizeBottomSheetHost until the next
        // onAttached.
        graphicModelId = modelId
    }

    fun onSelectPicture(resultCode: Int, data: Intent?) {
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
    private fun effectiveSelectPictureType(selectPictureType: String?, isInputUploadMode: Boolean): String? {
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

    fun onCameraPicture(resultCode: Int, data: Uri?) {
        logger?.info("onCameraPicture")
    }

    fun onOnlineToggleGraphicPicture(isChecked: Boolean) {
    }

    fun onCameraCancel() {
    }

    fun onSelectPictureCancel() {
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
        val selectImageMaxLength = ConfigHelper.getSelectImageMaxLength()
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
                onSend = { isWaitingHomeCreateAlbumResult = false },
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
                context.getString(R.string.home_create_photo_max_selected, ConfigHelper.getSelectImageMaxLength()),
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
        val selectImageMaxLength = ConfigHelper.getSelectImageMaxLength()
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
                context.getString(R.string.home_create_photo_max_selected, ConfigHelper.getSelectImageMaxLength()),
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
        val slotsLeft = (ConfigHelper.getSelectImageMaxLength() - imageCount).coerceAtLeast(0)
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

    // Enters camera mode: long-press voice is stopped, the current text is saved, and the video
    // button and input bar are disabled until the panel is shown again.
    fun onIvVideoClicked() {
        logger.info("onIvVideoClicked enterCamera: true")
        // Cleared again when the panel is shown without animation.
        enterCamera = true
        // 互斥：点击相机进入拍照时，停止长按语音并置为不在进行状态
        noStreamSpeechControl?.stopLongPressVoice()

        // Saved here and written back to the input bar when the panel returns without animation.
        openEyeText = inputText
        isAnimation = true
        flAllVideoView?.isClickable = false
        etInputBar?.isEnabled = false
        invokeOnIvVideoClicked("onIvVideoClicked")
    }
    fun onInputPlusStarLottieReady() {
        logger.info("inputPlusStar lottie ready")
        inputPlusStarLottieBuilder?.lottiePlayer?.apply {
            // Removing before adding keeps exactly one registration of this listener if the lottie
            // becomes ready more than once.
            removeAnimatorListener(inputPlusStarLottieAnimatorListener)
            addAnimatorListener(inputPlusStarLottieAnimatorListener)
        }
        playInputPlusStarLottieIfNeeded()
    }
    override fun onPause() {
        super.onPause()
        if (AccountManagerService.isGuestMode) {
            val guestInputText = inputText
            // An empty text is not written, so a previously saved guest text stays in place.
            if (guestInputText.isNotEmpty()) {
                SpUserUtil.putGuestString("guest_input_text", guestInputText)
            }
        }
        // While the album opened from the home create panel is on screen, this component is paused
        // too; dismissing here would close the panel the album result returns to.
        if (isWaitingHomeCreateAlbumResult && homeCreateEntryPanelDialog?.isShowingPanel() == true) {
            logger.info("home_create_panel_keep reason=album_on_pause")
        } else {
            dismissHomeCreateEntryPanel("onPause")
        }
        inputPanelViewControl?.resetKeyboardWatcher()
    }
    override fun onPhotoSelectSuccess(paths: ArrayList<String>, map: HashMap<String, String>) {
        logger.info("onPhotoSelectSuccess: ${paths.size} images")
        
        // 添加预览图片到上传面板
        if (isImageUploadPanelVisible()) {
            addImagesToUploadPanel(paths)
        }
    }

    fun onPlusClickInThumbMode() {
        val currentCount = imageUploadPanel?.imageCount ?: 0
        logger.info("ImageThumbExp: plus_click currentCount=$currentCount")
        showHomeCreateEntryPanelForThumb()
    }

    override fun onPostEvent(event: ComponentEvent) {
        if (event is ListComponentImageNumChange) {
            val max = ConfigHelper.getSelectImageMaxLength()
            logger.info("onPostEvent numberchange ${event.number}" +" "+ max)
            // The plus button is shown disabled once the count reaches the limit, so with a
            // maximum of 9, nine images disable it.
            if (event.number >= max) {
                btnSelectPlus?.let {
                    // The non-null assertion throws if the component context has no context.
                    it.backgroundTintList = ContextCompat.getColorStateList(componentContext.context!!, R.color.color_icon_disable)
                }

            } else {
                btnSelectPlus?.backgroundTintList = getInputActionIconTintList()
            }
        } else if (event is TitleBarClick) {
            // A title bar click stops long-press voice, unless recognition is already waiting for
            // its final result.
            val control = noStreamSpeechControl ?: return
            if (control.isWaitingForFinalResult) return
            noStreamSpeechControl?.interruptLongPressFromExternal()
        }
    }

    fun onRecommendItemClick(item: KeyboardItem) {
        logger.info("ImageThumbExp: recommend_click query=${item.query} type=${item.itemActionType} creationType=${item.creationType}")
        // indexOf gives -1 for an item not in the last list; it is clamped so the code ends in
        // "_0" instead of "_-1". The third item in the list gives "_2".
        val index = lastRecommendItems.indexOf(item).coerceAtLeast(0)
        val code = PerfMonitorConst.SPM_CODE_UPLOAD_RECOMMEND_OPTION + "_" + index
        LPSpmUtil.click(code, hashMapOf(
            "option_name" to item.displayQuery,
            "rcmd_group_id" to (recommendOptionsManager?.rcmdGroupId ?: "")
        ))
        val total = imageUploadPanel?.imageCount ?: 0
        val uploadedImages = imageUploadPanel?.uploadedImages ?: emptyList()
        // The action runs only when every image in the panel has uploaded: 3 images with 2
        // uploaded is skipped, and an empty panel is always skipped.
        if (uploadedImages.size == total && uploadedImages.isNotEmpty()) {
            handleRecommendItemAction(item, uploadedImages)
        } else {
            logger.info("ImageThumbExp: recommend_click_skip reason=images_not_ready total=$total success=${uploadedImages.size}")
        }
    }

    override fun onRemoveInputPanelTopView() {
        view?.findViewById<RelativeLayout>(R.id.rl_input_panel_top_view)?.removeAllViews()
    }

    override fun onResume() {
        super.onResume()
        // The keyboard-dismiss state is restored once per stop; clearing the flag keeps later
        // resumes from repeating it.
        if (hasStop) {
            inputPanelViewControl?.InputPanelChangeStateWhenKeyboardDismiss()
            syncInputInactiveState()
            hasStop = false
        }

        restoreUploadRecommendOnResume()

        // 检查当前窗口是否有焦点，以尝试重新触发动画
        if (view?.hasWindowFocus() == true) {
            inputPlusStarWindowFocused = true
            // Posted so the check runs from the view's message queue after the current resume
            // work, not inside it.
            flSelectPlus?.post(Runnable {
                playInputPlusStarLottieIfNeeded()
            })
        }
    }
    override fun onSelectCancel(map: HashMap<String, String>) {
        // A failure while cancelling is logged and not rethrown.
        try {
            selectImageCancel()
        } catch (e: Exception) {
            logger.error("onSelectCancel error $e")
        }
    }
    // Restores every input panel view to full visibility, alpha and scale after leaving camera
    // mode, and puts the lens state back to closed.
    override fun onShowInputPanelWithoutAnimation() {
        forceHideTranslateHostOnNoAnimationExit()
        if (isSupportLongClickVoice) {
            // 仅当支持长按语音时，拍照退出后重启长按语音
            noStreamSpeechControl?.startLongPressVoice()
        }
        enterCamera = false
        etInputBar?.isEnabled = true
        showInputPanelAlphaAnimation(true)
        inputPanelColorControl?.setLensOpen(false, false)
        inputPanelColorControl?.setInputPanelFrColorToken()
        // One-shot flag: it suppresses the background for a single show and is then reset.
        if (skipNextInputPanelBg) {
            skipNextInputPanelBg = false
            showInputPanelBackground(false)
        } else {
            showInputPanelBackground(true)
        }
        flInputPanelAnimationAllView?.visibility = View.VISIBLE
        flInputPanelAnimationAllView?.alpha = 1f
        llInputPanelAllView?.visibility = View.VISIBLE
        llInputPanelAllView?.alpha = 1f
        etInputBar?.setSingleLine(false)
        inputText = openEyeText
        rlInputArea?.visibility = View.VISIBLE
        rlInputArea?.alpha = 1f
        inputViewArea?.visibility = View.VISIBLE
        inputViewArea?.alpha = 1f
        inputViewArea?.scaleX = 1f
        inputViewArea?.scaleY = 1f
        view?.findViewById<View>(R.id.fl_input_frame)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.fl_input_frame)?.alpha = 1f
        ivVideoPadding?.visibility = View.VISIBLE
        ivVideoPadding?.alpha = 1f
        ivVideoTan?.isClickable = false

        ensureInputPanelTanView()
        val rlMic = view?.findViewById<RelativeLayout>(R.id.rl_mic)
        val rlTakePicture = view?.findViewById<RelativeLayout>(R.id.rl_take_picture)
        if (rlTakePicture != null) {
            inputPanelAnnotationControl?.setBackgroundColor(rlTakePicture, ColorToken.COLOR_WHITE5.getColor())
        }
        if (rlMic != null) {
            inputPanelAnnotationControl?.setBackgroundColor(rlMic, ColorToken.COLOR_WHITE5.getColor())
        }
        val tanView = view?.findViewById<LinearLayout>(R.id.ll_input_panel_all_view_tan)
        tanView?.visibility = View.INVISIBLE
        inputPanelAnnotationControl?.setTanViewRightMargin(DisplayUtils.dpToPx(0f))
        // Throws if inputView has not been set.
        inputPanelAnnotationControl?.setViewRightMargin(inputView!!, DisplayUtils.dpToPx(0f))
        val scrollIndicator = componentContext.findService(ScrollIndicator::class) as ScrollIndicator?
        scrollIndicator?.lensOpen(false)

        val titleController = componentContext.findService(TitleController::class) as TitleController?
        titleController?.showAppWallEntryIcon()

        AudioContext2Manager.setOpenEyesStatus(false)
        activeLensOpenSphereMode = NSphereAnimationController.Mode.OPEN_EYES

    }

    override fun onStart() {
        super.onStart()
        // Created at most once, and only after the voice view exists; the landscape state is read
        // at creation and not updated here.
        if (noStreamSpeechControl == null && voiceMarsAllView != null) {
            val isHorizontalScreen: Boolean = DisplayUtils.checkScreenLandscapeState(componentContext.context as? Activity)
            noStreamSpeechControl = NoStreamSpeechControl(
                noStreamVoiceMarsView,
                voiceMarsAllView!!,
                this,
                isHorizontalScreen
            )
            noStreamSpeechControl!!.inputPanelModel = InputPanelModel.MAIN_CHAT
        }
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
            val voiceRunningStates = if (inputPanelStatusViewModel != null) inputPanelStatusViewModel!!.voiceRunningStates else null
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
                inputPanelViewControl?.removeUiHandler()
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
            if (creativeModeControl == null || !creativeModeControl.isOverlaySessionActive()) {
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
        // logout broadcasts.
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

    fun openInputThumbPreview(position: Int) {
        val activity = componentContext.context as? Activity ?: return
        val panel = imageUploadPanel ?: return
        val uploadedImages = panel.uploadedImages ?: return
        if (uploadedImages.isEmpty()) {
            return
        }
        val imageInfos = ArrayList<ImageInfo>()
        for (image in uploadedImages) {
            val imageInfo = ImageInfo()
            imageInfo.imagePathString = image.localPath
            imageInfo.imageUrl = image.publicUrl
            imageInfo.imageCloudId = image.cloudId
            imageInfos.add(imageInfo)
        }
        // The empty check above keeps the clamp range valid; coerceIn throws when the max is below
        // the min. With 3 images, position 5 becomes 2 and -1 becomes 0.
        PhotoHelper.previewPhoto(
            imageInfos,
            position.coerceIn(0, imageInfos.size - 1),
            activity,
            null,
            null,
            0,
            0,
            "",
            false,
            PreviewStyle.STYLE_INPUT_THUMB_SAVE_DELETE.value,
            componentContext.scene.name
        )
    }

    fun openPhotoAlbumForUpload() {
        val remainingSlots = getUploadPanelRemainingSlots()
        // Zero or negative remaining slots means the album is not opened.
        if (remainingSlots <= 0) {
            ToastUtils.showCenterCustomToast("已达到最大图片数量限制")
            return
        }
        val extraEventParams = hashMapOf<String, String>()
        extraEventParams["input_panel_upload_mode"] = "true"
        extraEventParams["image_source"] = ImageSource.ALBUM_INSIDE.value
        val multiImageComponent =
            componentContext.findService(IMultiImageComponent::class) as? IMultiImageComponent
        // If no multi-image service is found, nothing happens and no message is shown.
        multiImageComponent?.onSelectPictureWithParam(remainingSlots, extraEventParams)
    }

    fun overlayTouchSlop(name: String): OverlayTouchSlop {
        // 16dp converted to pixels is used as the default slop on every side.
        val fallback = DisplayUtils.dpToPx(16F)
        if ("select plus" == name) {
            // For "select plus" the first and third slop values are zero.
            return OverlayTouchSlop(0, fallback, 0, fallback)
        }
        return OverlayTouchSlop(fallback, fallback, fallback, fallback)
    }

    /**
     * Keys are case-sensitive: only "normal" is lowercase. Unknown strings map to TYPE_NORMAL.
     */
    fun parseCreationType(typeStr: String): CreationType {
        return when (typeStr) {
            "normal" -> CreationType.TYPE_NORMAL
            "INTERPRET" -> CreationType.TYPE_EXPLAIN_IMAGE
            "DRAW" -> CreationType.TYPE_DRAW
            "SING" -> CreationType.TYPE_IMAGE_TO_MUSIC
            "ERASE" -> CreationType.TYPE_ERASE
            "REALIZE" -> CreationType.TYPE_REALIZE
            else -> CreationType.TYPE_NORMAL
        }
    }

    fun playInputPlusStarLottieIfNeeded() {
        if (inputPlusStarLottiePlayedForColdStart) {
            logger.info("inputPlusStar play skipped: already played")
            return
        }
        // A refused frequency check marks the animation as played, so later calls stop at the
        // first check.
        if (!isInputPlusStarLottieFrequencyAllowed()) {
            inputPlusStarLottiePlayedForColdStart = true
            return
        }
        // Blocks a second schedule while a stability wait is already pending.
        if (inputPlusStarLottieScheduled) {
            return
        }
        if (!canPlayInputPlusStarLottie()) {
            return
        }
        // Stability tracking is reset before each wait so values from an earlier attempt do not
        // count.
        inputPlusStarLottieScheduled = true
        inputPlusStarLottieStableStartTime = 0L
        inputPlusStarLottieLastMotionSignature = null
        // Each schedule gets a new generation number, which is passed to the wait.
        val generation = ++inputPlusStarLottieGeneration
        waitForInputPlusStarLottieStable(generation)
    }

    fun postKeyboardHideEvent() {
        val configBoolean =
            (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService)
                .getConfigBoolean("lp_keyboard_close_clear_focus", true)
        val keyboardClosed = KeyboardWatcher.getInstance().keyboardClosed
        // Focus is cleared only when the config allows it (default true), the keyboard is closed
        // and the control still reports it as up.
        if (configBoolean && keyboardClosed && inputPanelViewControl?.hasKeyboardUp == true) {
            this.etInputBar?.clearFocus()
            this.editTextFocused = false
            if (this.isSupportLongClickVoice) {
                this.viewLongpressVoice?.visibility = View.VISIBLE
            }
        }
        // Inactive state syncs whenever the keyboard is closed, whatever the config says.
        if (keyboardClosed) {
            syncInputInactiveState()
        }
        // The hide event depends only on hasKeyboardUp, not on keyboardClosed.
        if (inputPanelViewControl?.hasKeyboardUp == true) {
            componentContext.postEvent(KeyboardHide())
        }
    }

    // Prefetches AIGC prompts when a home-create scheme action targets "aigcCreative".
    fun preFetchAigcPromptsForHomeCreateActions() {
        // Any failure while loading items or parsing URIs is logged and not rethrown.
        try {
            val homeCreateActionItems = HomeCreateConfigHelper.loadActionItems()
            var hasAigcCreativeAction = false
            if (!homeCreateActionItems.isNullOrEmpty()) {
                for (item in homeCreateActionItems!!) {
                    if (TextUtils.equals(item!!.actionType, "scheme") && !TextUtils.isEmpty(item.action)) {
                        val uri = Uri.parse(item.action)
                        if ("aigcCreative" == uri.getQueryParameter("target")) {
                            hasAigcCreativeAction = true
                            // One matching action is enough; prefetch runs at most once per call.
                            break
                        }
                    }
                }
            }
            if (hasAigcCreativeAction) {
                AigcPromptPreFetchManager.preFetch()
            }
        } catch (th: Throwable) {
            this.logger.error("home_create_panel_prefetch_error", th)
        }
    }

    fun preFetchGraffitiPrompts() {
        val panel = imageUploadPanel ?: return
        val uploadedImages = panel.uploadedImages ?: return
        val firstImage = uploadedImages.firstOrNull()
        // Only the first uploaded image is used, and it needs both a cloud id and a public URL.
        if (firstImage == null || firstImage.cloudId.isEmpty() || firstImage.publicUrl.isEmpty()) {
            return
        }
        if (graffitiPromptPreFetcher == null) {
            graffitiPromptPreFetcher = GraffitiPromptPreFetcher()
        }
        // The ready callback is cleared, so results are not delivered through it from here.
        graffitiPromptPreFetcher!!.onPromptsReady = null
        graffitiPromptPreFetcher!!.preFetch(firstImage.cloudId, firstImage.publicUrl)
    }

    fun prepareInputPlusStarLottie(plusTouchTarget: View?) {
        // The target must be a ViewGroup to host the animation; anything else skips preparation.
        val lottieContainer = plusTouchTarget as? ViewGroup ?: run {
            logger.info("inputPlusStar prepare skipped: plus container is null")
            return
        }
        if (!isInputPlusStarLottieFrequencyAllowed()) {
            inputPlusStarLottiePlayedForColdStart = true
            return
        }
        // The builder is created at most once per instance and never after the cold-start play.
        if (inputPlusStarLottieBuilder != null || inputPlusStarLottiePlayedForColdStart) {
            logger.info("inputPlusStar prepare skipped: builder=${inputPlusStarLottieBuilder != null} played=$inputPlusStarLottiePlayedForColdStart")
            return
        }
        logger.info(
            "inputPlusStar prepare start width=${lottieContainer.width} height=${lottieContainer.height} " +
                "shown=${lottieContainer.isShown} visibility=${lottieContainer.visibility}"
        )
        inputPlusStarLottieBuilder = LottieHelper.loadInputPlusStarLottie(
            lottieContainer,
            getInputPlusStarLottiePath(),
            InputPanelRunnable2(this)
        )
    }

    /**
     * Uses the same keys as parseCreationType, but an unknown string maps to "ImageRecommend"
     * rather than the "normal" value. Keep both tables in step.
     */
    fun querySourceForCreationType(typeStr: String): String {
        return when (typeStr) {
            "normal" -> "AdvancedPrompt"
            "INTERPRET" -> "ImageInterpret"
            "DRAW" -> "ImageDrawOut"
            "SING" -> "ImageToMusic"
            "ERASE" -> "ImageErase"
            "REALIZE" -> "ImageToWorld"
            else -> "ImageRecommend"
        }
    }

    fun refreshInputBarStartAnchor() {
        // Anchors the input bar after the camera icon, the select-plus area, or the parent start.
        val inputBarView = this.view?.findViewById<View>(R.id.fl_input_bar) ?: return
        val layoutParams = inputBarView.layoutParams as? RelativeLayout.LayoutParams ?: return
        val isCameraVisible = flCameraIcon?.visibility == View.VISIBLE
        val isSelectPlusVisible =
            flSelectPlus?.visibility == View.VISIBLE && btnSelectPlus?.visibility == View.VISIBLE
        val isVoiceDeleteVisible = btnVoiceDelete?.visibility == View.VISIBLE

        // Both relative and absolute forms are removed so a rule from an earlier call cannot
        // conflict with the new anchor.
        removeRelativeRules(
            layoutParams,
            RelativeLayout.END_OF,
            RelativeLayout.RIGHT_OF
        )
        removeRelativeRules(
            layoutParams,
            RelativeLayout.ALIGN_PARENT_START,
            RelativeLayout.ALIGN_PARENT_LEFT
        )
        // The camera icon takes priority over the select-plus area when both are visible.
        when {
            isCameraVisible -> {
                layoutParams.addRule(RelativeLayout.END_OF, R.id.fl_camera_icon)
                layoutParams.leftMargin = 0
            }

            // This branch leaves leftMargin unchanged, unlike the other two.
            isSelectPlusVisible || isVoiceDeleteVisible -> {
                layoutParams.addRule(RelativeLayout.END_OF, R.id.fl_select_plus)
            }

            else -> {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                layoutParams.leftMargin = 0
            }
        }
        // Reassigning the params makes the view request a new layout with the changed rules.
        inputBarView.layoutParams = layoutParams
    }

    fun refreshSelectPlusVisibilityForInputState() {
        if (shouldHideSelectPlusForInputState()) {
            hideSelectPlusForInputState()
        } else {
            restoreSelectPlusForInputState()
        }
    }

    fun refreshUploadRecommend(
        guideController: GuideLevel2Controller?,
        imageCount: Int,
        animate: Boolean
    ) {
        if (recommendOptionsManager == null) {
            recommendOptionsManager = InputRecommendOptionsManager()
        }
        val hasGraffitiImageInUploadPanel = imageUploadPanel?.hasGraffitiImage ?: false
        val options = recommendOptionsManager!!.buildKeyboardItemsForImageCount(
            imageCount,
            hasGraffitiImageInUploadPanel
        )
        // The latest options are kept even when no guide controller is there to show them.
        lastRecommendItems = options
        guideController?.showUploadRecommend(
            options,
            animate,
            KeyboardItemFunction(this) as (KeyboardItem) -> Unit
        )
        // One exposure per option, with the SPM code suffixed by its index; the third option gets
        // "_2".
        for (serialNumber in options.indices) {
            val itemSpm =
                PerfMonitorConst.SPM_CODE_UPLOAD_RECOMMEND_OPTION + "_" + serialNumber
            // A missing group id is reported as an empty string.
            val rcmdGroupId = recommendOptionsManager?.rcmdGroupId ?: ""
            LPSpmUtil.expose(
                itemSpm,
                hashMapOf(
                    "option_name" to options[serialNumber].displayQuery,
                    "rcmd_group_id" to rcmdGroupId
                )
            )
        }
    }

    fun releaseVoiceMarsView() {
        // Cancel the pending Mars init before releasing the view.
        if (voiceMarsLifecycleFixEnabled) {
            UiHandler.remove(initMarsAsrRunnable)
        }

        val marsView = voiceMarsVoiceAsr
        // Only views with the lifecycle fix are unregistered and destroyed, but the reference is
        // cleared in every case.
        if (marsView != null && marsView.isLifecycleFixEnabled) {
            VolumeMarsHelper.unregisterVolumeListener(marsView)
            marsView.destroy()
        }

        voiceMarsVoiceAsr = null
    }

    override fun removeImageFromUploadPanelAt(position: Int) {
        logger.info("ImageThumbExp: removeImageFromUploadPanelAt position=$position")
        // Does nothing when the upload panel is absent.
        imageUploadPanel?.removeImageAt(position)
    }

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


    fun removeStartMicLoadingMarsHandler() {
        logger.info("removeStartMicMarsHandler")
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
            recommendOptionsManager?.graffitiAdvancedPromptsLoading = false
            recommendOptionsManager?.graffitiAdvancedPrompts = cached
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
            imageUploadPanel?.onAllUploadsComplete = {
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
        val routerParams = TextFieldAction(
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
                fn1(routerParams)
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
            this.attachmentList = ArrayList(images.map { img ->
                AttachmentVOPB().apply {
                    type = "image"
                    fileId = img.cloudId
                    fileUrl = img.publicUrl
                    action = creationType.type
                    buildGraffitiExtInfo(img.originImageUrl, img.regionImageUrl)?.let { extInfo = it }
                }
            })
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
        if (componentContext.scene.name == ComponentScene.SCENE_LENS.scene) {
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
        if (visible && inputPanelStatusViewModel?.currentState == InputPanelState.SENDING_WAIT_RECEIVE) {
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
        val scene = componentContext.scene.name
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
        val scene = componentContext.scene.name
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

    fun setBtnVoiceDefault(btnVoiceDefault: ImageView?) {
        this.btnVoiceDefault = btnVoiceDefault
    }

    fun setBtnVoiceDefaultVisible(visible: Boolean) {
        logger.info("setBtnVoiceDefaultVisible $visible")
        disableMainchatVoiceBtn = ConfigHelper.disableMainchatVoiceBtn()
        val disableOtherchatVoiceBtn = ConfigHelper.disableOtherchatVoiceBtn()
        logger.info("init config disableMainchatVoiceBtn: $disableMainchatVoiceBtn getInputPanelFocused: $inputPanelFocused")
        val sceneName = componentContext.scene.name
        // Both lens scenes count as "other chat" for the disable config.
        val otherChatScenes = setOf(ComponentScene.LENS_FREEZE_FRAME.scene, ComponentScene.SCENE_LENS.scene)
        // A disabled scene returns before long-press voice or visibility is touched, so the button
        // keeps whatever state it already had.
        if ((disableMainchatVoiceBtn && sceneName == ComponentScene.SCENE_MAIN_CHAT.scene)
            || (disableOtherchatVoiceBtn && otherChatScenes.contains(sceneName))
        ) {
            return
        }
        // Long-press voice runs only when the button is shown, the keyboard is closed and the
        // panel is not focused. If any of these fails, it is stopped.
        if (visible && KeyboardWatcher.instance.keyboardClosed && !inputPanelFocused) {
            noStreamSpeechControl?.startLongPressVoice()
        } else {
            noStreamSpeechControl?.stopLongPressVoice()
        }
        InputPanelViewUtils.setViewVisibleWithAnimation(btnVoiceDefault, visible, visible)
        syncSendAreaForShortcutLayout()
    }

    fun setBtnVoiceDeleteBackground(clickable: Boolean) {
        logger.info("setBtnVoiceDeleteBackground $clickable")
        btnVoiceDelete?.setBackgroundResource(
            if (clickable) R.drawable.icon_asr_delete_enable else R.drawable.icon_asr_delete_disable
        )
    }

    fun setBtnVoiceDeleteVisible(visible: Boolean) {
        logger.info("setVoiceDeleteVisible $visible")
        // Only the lens freeze-frame scene moves its button: 50dp from the left while the delete
        // button shows, 10dp otherwise.
        if (componentContext.scene.name == ComponentScene.LENS_FREEZE_FRAME.scene) {
            val params: ViewGroup.MarginLayoutParams
            if (visible) {
                params = btLensFreezeFrame?.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = DisplayUtils.dpToPx(50f)
                btLensFreezeFrame?.layoutParams = params
            } else {
                params = btLensFreezeFrame?.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = DisplayUtils.dpToPx(10f)
                btLensFreezeFrame?.layoutParams = params
            }
        }

        // AIGC_CREATE always uses a 0 margin. MAIN_CHAT and CREATE_FLASH keep their margin. Other
        // models use 0 while the delete button shows and -6 while it is hidden.
        when (inputPanelModel) {
            InputPanelModel.AIGC_CREATE -> {
                setInputBarLeftMargin(0f)
            }

            InputPanelModel.MAIN_CHAT, InputPanelModel.CREATE_FLASH -> {}
            else -> {
                if (visible) {
                    setInputBarLeftMargin(0f)
                } else {
                    setInputBarLeftMargin(-6f)
                }
            }
        }
        // While the delete button shows, the plus frame replaces the plus button and its star
        // animation is stopped.
        if (visible) {
            stopInputPlusStarLottie()
            flSelectPlus?.visibility = View.VISIBLE
            btnSelectPlus?.visibility = View.GONE
        } else {
            // Only these three models restore the plus button on hide. Other models leave it as it
            // was.
            when (inputPanelModel) {
                InputPanelModel.CREATE_FLASH, InputPanelModel.MAIN_CHAT, InputPanelModel.AIGC_CREATE -> {
                    if (shouldHideSelectPlusForInputState()) {
                        stopInputPlusStarLottie()
                        btnSelectPlus?.visibility = View.GONE
                    } else if (isImageThumbEnabled() && (isAigcCreateMode() || componentContext.scene.name == ComponentScene.SCENE_AIGC_CREATIVE.scene)) {
                        stopInputPlusStarLottie()
                        btnSelectPlus?.visibility = View.GONE
                    } else {
                        btnSelectPlus?.visibility = View.VISIBLE
                    }
                }

                else -> {}
            }
        }
        btnVoiceDelete?.isClickable = visible
        btnVoiceDelete?.visibility = if (visible) View.VISIBLE else View.GONE
        // These run after the visibility changes above, so they see the updated state.
        playInputPlusStarLottieIfNeeded()
        refreshInputBarStartAnchor()
        syncSendAreaForShortcutLayout()
        if (visible) {
            btnVoiceDelete?.let { AnimatorHelper.showIconAlphaAnimation(it) }
        } else {
            // A hidden delete button stays at alpha 0, and showing it again goes through the alpha
            // animation.
            btnVoiceDelete?.alpha = 0f
        }
    }

    fun setBtnVoiceListeningVisible(visible: Boolean) {
        logger.info("setBtnVoiceListeningVisible $visible")
        if (visible) {
            // Feedback is given only when the button appears.
            btnVoiceListening?.performUIFeedback(UIFeedback.LIVE_CALL)
        }
        InputPanelViewUtils.setViewVisibleWithAnimation(btnVoiceListening, visible, visible)
    }

    fun setDefaultHint(hint: String) {
        logger.info("setDefaultHint word $hint")
        defaultHint = hint
        setInputHint(hint)
    }

    fun setDisableMainchatVoiceBtn(disableMainchatVoiceBtn: Boolean) {
        this.disableMainchatVoiceBtn = disableMainchatVoiceBtn
    }

    fun setEdittextClickable(clickable: Boolean) {
        logger.info("setEdittextClickable $clickable")
        setEtInputBarEnable(clickable)
        btnVoiceDelete?.isClickable = clickable
        setBtnVoiceDeleteBackground(clickable)
        // Text color follows clickability only in the main chat scene.
        if (componentContext.scene.name == ComponentScene.SCENE_MAIN_CHAT.scene) {
            etInputBar?.setTextColor(
                if (clickable) ColorToken.COLOR_TEXT_PRIMARY.color else ColorToken.COLOR_TEXT_BODY.color
            )
        }
    }

    fun setEnterCamera(enterCamera: Boolean) {
        this.enterCamera = enterCamera
    }

    fun setEtGradient(visible: Int) {
        etGradient?.visibility = visible
    }

    fun setEtInputBar(etInputBar: CustomEditText?) {
        this.etInputBar = etInputBar
    }

    fun setEtInputBarEnable(clickable: Boolean) {
        logger.info("setEtInputBarEnable $clickable")
        // The enable change is posted to the view's queue, so it runs on the UI thread. Nothing is
        // posted when there is no input bar.
        etInputBar?.post(ComponentFlagRunnable(this, clickable))
    }

    fun setFinalHint(finalHint: String) {
        this.finalHint = finalHint
    }

    fun setGradientBar(gradientBar: View?) {
        this.gradientBar = gradientBar
    }

    fun setHasStop(hasStop: Boolean) {
        this.hasStop = hasStop
    }

    fun setInputBarLeftMargin(leftMargin: Float) {
        val flInputBar = view?.findViewById<FrameLayout>(R.id.fl_input_bar);
        // Nothing is posted when the view or fl_input_bar is absent.
        flInputBar?.post(InputPanelLayoutRunnable(flInputBar, leftMargin, this))
    }

    fun setInputDefaultHint() {
        logger.info("setInputDefaultHint")
        // Without an input bar the hint is not computed at all.
        if (etInputBar == null) return
        val creativeModeControl = componentContext.findService(NewSessionCreativeModeControl::class) as? NewSessionCreativeModeControl
        // While a creative overlay session is active, the stored defaultHint is shown as is and
        // the voice-dependent hint below is not recomputed.
        if (creativeModeControl?.isOverlaySessionActive() == true) {
            logger.info("setInputDefaultHint skipped: creative overlay active, keep defaultHint=$defaultHint")
            setInputHint(defaultHint)
            return
        }
        var isFlashAppEdit = false
        // Any failure while reading the message list counts as "not flash app edit", so the hint
        // is still set.
        try {
            val messenger = componentContext.findService(Messenger::class) as? Messenger
            val luiList = messenger?.luiList
            if (luiList != null) {
                isFlashAppEdit = SectionHelper.isLastSectionFlashAppEdit(luiList)
            }
        } catch (e: Exception) {
            isFlashAppEdit = false
        }

        // The voice variant of the hint is used only while the keyboard is closed, the same
        // condition under which long-press voice can start. This overwrites any hint given through
        // setDefaultHint.
        if (isSupportLongClickVoice) {
            if (KeyboardWatcher.instance.keyboardClosed) {
                defaultHint = getResourceString(R.string.input_hint_default_leopard_with_voice)
            } else {
                defaultHint = getResourceString(R.string.input_hint_default_leopard)
            }
        }

        // This local shadows the finalHint property, so the property is left unchanged here.
        val finalHint = defaultHint
        logger.info("setInputDefaultHint isFlashAppEdit $isFlashAppEdit inputPanelModel ${inputPanelModel.name}")
        // CREATE_FLASH always shows its own hint, even though defaultHint may have been updated
        // above.
        if (inputPanelModel == InputPanelModel.CREATE_FLASH) {
            setInputHint(getResourceString(R.string.input_hint_default_create_flash_app))
        } else {
            setInputHint(finalHint)
        }
    }

    /**
     * 设置输入框占位提示
     */
    var inputHint: String
        get() = getFinalHint()
        @JvmName("assignInputHint") set(value) = setInputHint(value)

    fun setInputHint(inputHint: String) {
        // Every rewrite below goes into this holder, and the same holder is what InputPanelRunnable3
        // receives at the end.
        val hintTemp = Ref.ObjectRef<String>()
        hintTemp.element = inputHint
        // Logs the caller from a fixed stack depth. A shallow stack falls back to the last frame,
        // and an empty one gives null, so every field is read with ?.
        val stackTraceElement = Thread.currentThread().let { thread ->
            thread.stackTrace.let { stackTrace ->
                if (stackTrace.size > 4) {
                    stackTrace[4]
                } else {
                    stackTrace.lastOrNull()
                }
            }
        }
        logger.info("setInputHint hint=${hintTemp.element}, caller=${stackTraceElement?.className}.${stackTraceElement?.methodName}(${stackTraceElement?.fileName}:${stackTraceElement?.lineNumber})")

        // Without an input bar nothing is rewritten and finalHint is left as it was.
        if (etInputBar == null) {
            return
        }

        // 兜底拦截：若已自定义了 defaultHint，而传入的是默认占位文案时，替换为 defaultHint。
        val stockHintText = getResourceString(R.string.input_hint_default_leopard)
        val stockHintVoiceText = getResourceString(R.string.input_hint_default_leopard_with_voice)
        // The default counts as customized only if it differs from both stock texts. For example,
        // with defaultHint "Ask about this photo", an incoming stock text becomes "Ask about this
        // photo".
        val isDefaultHintCustomized = !TextUtils.equals(defaultHint, stockHintText) && !TextUtils.equals(defaultHint, stockHintVoiceText)
        val isInputStockHint = TextUtils.equals(hintTemp.element, stockHintText) || TextUtils.equals(hintTemp.element, stockHintVoiceText)
        if (isDefaultHintCustomized && isInputStockHint) {
            logger.info("setInputHint intercepted: defaultHint is custom($defaultHint), skip stock hint(${hintTemp.element})")
            hintTemp.element = defaultHint
        }

        val hintVoiceText = getResourceString(R.string.input_hint_voice)
        val isListeningText = TextUtils.equals(hintTemp.element, hintVoiceText)
        // In AIGC create mode a non-empty aigcCreateHint replaces any hint except the listening
        // text, so the voice prompt survives.
        if (inputPanelModel == InputPanelModel.AIGC_CREATE && !aigcCreateHint.isNullOrEmpty() && !isListeningText) {
            hintTemp.element = aigcCreateHint!!
        }
        if (!KeyboardWatcher.getInstance().keyboardClosed) {
            TextUtils.equals(hintTemp.element, stockHintVoiceText)
        }
        // Checked after the two rewrites above, so a hint already swapped for defaultHint or
        // aigcCreateHint is not matched again by the model switch below.
        val isStockHint = TextUtils.equals(hintTemp.element, stockHintText) || TextUtils.equals(hintTemp.element, stockHintVoiceText)
        val dialogToolBarViewModel: InputPanelStatusViewModel? = inputPanelStatusViewModel
        // A missing status view model counts as IDLE.
        val curentInputPanelState = dialogToolBarViewModel?.currentState ?: InputPanelState.IDLE

        // 如果是完成状态
        val isIdleOrCompleteOrStopping =
            curentInputPanelState == InputPanelState.RECEIVE_STOPPING ||
                curentInputPanelState == InputPanelState.IDLE ||
                curentInputPanelState == InputPanelState.RECEIVE_COMPLETE ||
                curentInputPanelState == InputPanelState.VOICE_INTERRUPTED


        // Without a no-stream speech control the view counts as opened, which blocks the
        // voice-to-plain fallback below.
        val isOpenedNoStreamVoiceView = noStreamSpeechControl?.longPressViewOpened ?: true

        val inputPanelFocused = this.inputPanelFocused
        val createAppMessenger = componentContext.findService(CreateAppMessenger::class)
        if (createAppMessenger != null) {
            createAppMessenger.isShowingCreateAppGuide()
        }
        // 默认占位文案按输入模型替换
        if (isStockHint) {
            hintTemp.element = when (inputPanelModel) {
                InputPanelModel.FLASH_APP_EDIT_BY_REMARK,
                InputPanelModel.FLASH_APP_EDIT_BY_SELECTED -> getResourceString(R.string.input_hint_default_change_flash_app)

                InputPanelModel.FLASH_APP_CREATE -> getResourceString(R.string.input_hint_default_create_flash_app)

                // Only a null aigcCreateHint falls back to the image-upload text; an empty one is
                // kept as is.
                InputPanelModel.AIGC_CREATE -> aigcCreateHint ?: getResourceString(R.string.input_hint_image_upload)

                else -> if (!isIdleOrCompleteOrStopping && TextUtils.equals(hintTemp.element, stockHintVoiceText) && !isOpenedNoStreamVoiceView && !inputPanelFocused) {
                    // The voice stock hint drops to the plain stock text only while a reply is in
                    // progress, the long-press voice view is closed and the panel is not focused.
                    stockHintText
                } else {
                    hintTemp.element
                }
            }
        }
        logger.info("isIdleOrCompleteOrStopping is $isIdleOrCompleteOrStopping final default hint is currentHint ${hintTemp.element} isOpenedNoStreamVoiceView $isOpenedNoStreamVoiceView")
        // The My Creation scene overrides whatever hint was computed above, stock or not.
        if (componentContext.scene.name == ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene) {
            // 对于 My Creation 场景，从 FlashAppEditorState 获取实际状态来决定文案
            val flashAppEditorService = componentContext.findService(FlashAppEditorService::class)
            val editorState = flashAppEditorService?.resetState()

            // 如果是 INSPECT_ASK 模式，使用新的 hint 文本
            if (inputPanelModel == InputPanelModel.INSPECT_ASK) {
                hintTemp.element = getResourceString(R.string.input_hint_inspect_area)
            } else {
                // 无 editorState、有 currentFlashAppInfo 或 isGeneratedOnce == true 时显示编辑文案
                // 否则显示创建小程序文案
                val createHintText = getResourceString(R.string.input_hint_default_create_flash_app)
                val changeHintText = getResourceString(R.string.input_hint_default_change_flash_app)
                // A null editor state counts as generated, so the change text is shown.
                val hasGeneratedApp = editorState == null || editorState.currentFlashAppInfo != null || editorState.isGeneratedOnce
                hintTemp.element = if (hasGeneratedApp) {
                    changeHintText
                } else {
                    createHintText
                }
            }
        }
        logger.info("final hint is ${hintTemp.element}")
        // Records the hint after all rewrites, even when it is applied later on the main thread.
        finalHint = hintTemp.element
        // 已在主线程时直接应用，否则切到主线程
        @Suppress("UNCHECKED_CAST")
        val hintRunnable = InputPanelRunnable3(this, hintTemp as Ref.ObjectRef<Any?>)
        // On the main thread the hint applies at once; from any other thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            hintRunnable.run()
        } else {
            UiHandler.post(hintRunnable)
        }
    }
    fun setInputPanelColorControl(inputPanelColorControl: InputPanelColorControl?) {
        this.inputPanelColorControl = inputPanelColorControl
    }
    fun setInputPanelModel(curInputPanelModel: InputPanelModel) {
        inputPanelModel = curInputPanelModel
        logger.info("setInputPanelModel $curInputPanelModel")
        // The speech control gets the new model before the event is posted.
        noStreamSpeechControl?.inputPanelModel = curInputPanelModel
        // The event carries the new model together with the current input area.
        componentContext.postEvent(InputPanelMainChatChange(curInputPanelModel, rlInputArea))
    }
    /**
     * 设定新的默认提示
     */
    override fun setInputPanelEdittextHint(hint: String) {
        logger.info("setInputPanelEdittextHint $hint")
        // Set before setInputHint, so the customized check compares against the new value. Passing
        // a stock text here turns interception off.
        defaultHint = hint
        hint == getResourceString(R.string.input_hint_default_change_flash_app)
        setInputHint(hint)
    }
    /** 输入面板编辑文本内容 **/
    override fun setInputPanelEdittextText(text: String) {//设置输入框内容
        logger.info("setInputPanelEdittextText $text")
        setInputText(text)
    }

    /**
     * 注入Main Chat Tab是否处于Active的提供者
     */
    fun setMainChatTabActiveProvider(provider: (() -> Boolean)?) {
        this.mainChatTabActiveProvider = provider
    }
    fun setInputPanelStatusViewModel(inputPanelStatusViewModel: InputPanelStatusViewModel?) {
        this.inputPanelStatusViewModel = inputPanelStatusViewModel
    }
    /**
     * 设置加号入口是否可点击
     */
    fun setInputPlusStarClickable(isClickable: Boolean) {
        flSelectPlus?.isClickable = isClickable
        btnSelectPlus?.isClickable = isClickable
        // All three plus-entry views get the same flag; any that is absent is skipped.
        view?.findViewById<View>(R.id.rl_select_plus)?.isClickable = isClickable
    }
    /**
     * 设置输入框文案
     */
    fun setInputText(text: String?) {
        logger.info("${componentContext.scene.name}_setInputText $text")
        // Always posted, even from the main thread, so the text lands after the current message.
        UiHandler.post(PanelTextRunnable(this, text))
    }
    fun setInputView(view: View?) {
        inputView = view
    }
    fun setOnImageUploadSettingsClickListener(listener: (() -> Unit)?) {
        onImageUploadSettingsClickListener = listener
    }
    /**
     * 设置透传给Control的参数，inputPanel屏蔽了内部的control对象
     */
    override fun setIvVideoClickListener(listener: IivVideoClickListener) {
        iivVideoClickListener = listener
        // The listener is stored here and also forwarded; if the lens control is null it is only
        // stored.
        inputPanelLensDetailControl?.setIvVideoClickListener(listener)
    }

    fun setLongClickAsrResult(longClickAsrResult: String) {
        this.longClickAsrResult = longClickAsrResult
    }
    /**设置无流式语音控制组件 */
    fun setNoStreamSpeechControl(noStreamSpeechControl: NoStreamSpeechControl?) {
        this.noStreamSpeechControl = noStreamSpeechControl
    }

    /**
     * 图片上传完成回调
     */
    fun setOnAllUploadsCompleteListener(listener: (() -> Unit)?) {
        onAllUploadsCompleteListener = listener
    }
    /**
     * 设置小程序上传图片数量变化的回调
     * @param listener 当小程序上传图片数量变化时调用的回调，参数是中图片数量
     */
    fun setOnUploadPanelImageCountChangedListener(listener: ((Int) -> Unit)?) {
        onUploadPanelImageCountChangedListener = listener
    }
    fun setOpenEyeText(openEyeText: String) {
        this.openEyeText = openEyeText
    }
    /**
     * 图片loading控制相关
     */
    fun setPbLoadingVisible(visibility: Int) {
        if (visibility == View.VISIBLE) {
            // Showing the spinner first makes its picture container visible. Hiding leaves the
            // container untouched.
            initLegacyPictureView(true)?.visibility = View.VISIBLE
        }
        InputPanelViewUtils.setViewVisibility(pbPictureLoading, visibility)
    }
    /**
     * 左边上传图片入口控制
     */
    fun setPictureImageView(visibility: Int) {
        logger.info("setPictureView $visibility")
        if (visibility == View.VISIBLE) {
            // Showing passes true and hiding passes false; the returned container, if any, takes
            // the same visibility as the image.
            initLegacyPictureView(true)?.visibility = visibility
        } else {
            initLegacyPictureView(false)?.visibility = visibility
        }
        ivPictureView?.visibility = visibility
    }

    /**
     * 图片预览
     */
    fun setPictureImageViewAlpha(alpha: Float) {
        logger.info("setPictureImageViewAlpha $alpha")
        // Setting any alpha also forces the picture container visible.
        initLegacyPictureView(true)?.visibility = View.VISIBLE
        ivPictureView?.alpha = alpha
    }
    /**
     *  警告/错误图控制
     */
    fun setPictureUnsafeWarningVisible(visibility: Int) {
        if (visibility == View.VISIBLE) {
            // As with the spinner, only showing the warning touches the container.
            initLegacyPictureView(true)?.visibility = View.VISIBLE
        }
        InputPanelViewUtils.setViewVisibility(ivPictureUnsafe, visibility)
    }

    fun setPictureView(visibility: Int) {
        logger.info("setPictureView $visibility")
        if (visibility == View.VISIBLE) {
            initLegacyPictureView(true)?.visibility = visibility
        } else {
            initLegacyPictureView(false)?.visibility = visibility
        }
        flPictureView?.visibility = visibility
    }

    fun setRealtimeAniHostLayout(realtimeAniHostLayout: KnowledgeBubbleHostLayout?) {
        this.realtimeAniHostLayout = realtimeAniHostLayout
    }
    /**
     * 设置输入超长提示文案
     */
    fun setInputWarning(warning: String?) {
        tvInputLengthWarning?.text = warning
    }

    /**
     * 是否展示输入框背景
     */
    override fun showInputPanelBackground(show: Boolean) {
        logger.info("showBackground $show")
        if (show) {
            rlInputPanelView?.setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.color)
            ivAiDesBg?.setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.color)
            gradientBar?.visibility = View.VISIBLE
        } else {
            gradientBar?.visibility = View.INVISIBLE
            // A color of 0 is fully transparent. The gradient bar uses INVISIBLE so it keeps its
            // layout space.
            rlInputPanelView?.setBackgroundColor(0)
            ivAiDesBg?.setBackgroundColor(0)
        }
    }

    /**
     * 显示或隐藏输入框光标
     */
    fun showInputPanelCursor(show: Boolean) {
        logger.info("showInputPanelCursor $show")
        etInputBar?.isCursorVisible = show
    }

    /**
     * 添加消息发送监听器
     */
    fun setSendMessageListener(listener: SendMessageListener) {
        // The listener is kept here as well as forwarded. While inputPanelViewControl is null,
        // this field is the only place that holds it.
        pendingSendMessageListener = listener
        inputPanelViewControl?.setSendMessageListener(listener)
    }

    /**
     * 设置是否支持长按语音
     */
    fun setSupportLongClickVoice(isSupportLongClickVoice: Boolean) {
        this.isSupportLongClickVoice = isSupportLongClickVoice
    }

    /**
     * 设置入口文案的文字颜色
     */
    fun setTanTvLensDetailColor(color: Int) {
        tvVideoMic?.setTextColor(color)
        tvTakePic?.setTextColor(color)
        tvCloseEyes?.setTextColor(color)
    }

    /**
     * 公共工具方法：设置相机图标样式
     */
    fun setupCameraIcon(cameraIcon: View) {
        cameraIcon.visibility = View.VISIBLE
        
        // 设置高z-index，确保相机图标在最上层
        cameraIcon.bringToFront()
        // The 8dp Z values lift the icon above siblings drawn at lower elevation, and bringToFront
        // moves it last in child order.
        cameraIcon.elevation = DisplayUtils.dpToPx(8f).toFloat()
        cameraIcon.translationZ = DisplayUtils.dpToPx(8f).toFloat()
        
        // 确保相机图标可以接收点击事件
        cameraIcon.isClickable = true
        cameraIcon.isFocusable = true
    }

    /**
     * 公共工具方法：相机功能关闭时的输入框约束调整
     */
    fun setupInputBarForCameraDisabled(inputBar: View) {
        // Nothing is changed unless the view sits in a RelativeLayout.
        val layoutParams = inputBar.layoutParams as? RelativeLayout.LayoutParams ?: return
        
        // 输入框左侧紧接普通+号
        removeRelativeRules(layoutParams, RelativeLayout.END_OF, RelativeLayout.RIGHT_OF)
        layoutParams.addRule(RelativeLayout.END_OF, R.id.fl_select_plus)
        
        // 输入框右侧连接发送区域（移除可能存在的START_OF/LEFT_OF规则）
        removeRelativeRules(layoutParams, RelativeLayout.START_OF, RelativeLayout.LEFT_OF)
        layoutParams.addRule(RelativeLayout.START_OF, R.id.send_area)
        
        // Assigning the params back makes the new rules take effect on the next layout.
        inputBar.layoutParams = layoutParams
    }

    /**
     * 公共工具方法：相机功能开启时的输入框约束调整
     */
    fun setupInputBarForCameraEnabled(inputBar: View) {
        val layoutParams = inputBar.layoutParams as? RelativeLayout.LayoutParams ?: return
        
        // 输入框左侧紧接相机图标
        removeRelativeRules(layoutParams, RelativeLayout.END_OF, RelativeLayout.RIGHT_OF)
        layoutParams.addRule(RelativeLayout.END_OF, R.id.fl_camera_icon)
        
        // 输入框右侧连接发送区域（移除可能存在的START_OF/LEFT_OF规则）
        removeRelativeRules(layoutParams, RelativeLayout.START_OF, RelativeLayout.LEFT_OF)
        layoutParams.addRule(RelativeLayout.START_OF, R.id.send_area)
        
        inputBar.layoutParams = layoutParams
    }

    /**
     * 公共工具方法：设置相机模式下+号按钮位置
     */
    fun setupPlusForCameraEnabled(plusLayout: View) {
        val layoutParams = plusLayout.layoutParams as? RelativeLayout.LayoutParams ?: return
        
        // +号按钮锁定在最右侧
        // 清除原有的对齐规则
        removeRelativeRules(layoutParams, RelativeLayout.ALIGN_PARENT_START, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.END_OF, RelativeLayout.RIGHT_OF)
        // 只设置对齐到父布局末端
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        layoutParams.marginEnd = 0
        
        plusLayout.layoutParams = layoutParams
        
        // 确保+号按钮可点击且层级在上
        plusLayout.bringToFront()
        plusLayout.elevation = DisplayUtils.dpToPx(8f).toFloat()
        plusLayout.translationZ = DisplayUtils.dpToPx(8f).toFloat()
        plusLayout.isClickable = true
        plusLayout.isFocusable = true
        
        // 设置触摸代理
        installSelectPlusTouchDelegate(plusLayout)
    }

    /**
     * 公共工具方法：相机模式下整体位置调整，为+号按钮留出空间
     */
    fun setupSendAreaForCameraEnabled(sendArea: View) {
        val layoutParams = sendArea.layoutParams as? RelativeLayout.LayoutParams ?: return
        // The send area's parent-end alignment is removed so START_OF the plus button can place
        // it. With both rules it would be pinned at both ends.
        removeRelativeRules(layoutParams, RelativeLayout.ALIGN_PARENT_END, RelativeLayout.ALIGN_PARENT_RIGHT)
        layoutParams.addRule(RelativeLayout.START_OF, R.id.fl_select_plus)
        sendArea.layoutParams = layoutParams
    }

    /**
     * 首页创建入口在 AIGC 创作模式或 AIGC 创作/我的创作场景下隐藏
     */
    fun shouldHideHomeCreateActions(): Boolean {
        // Actions are hidden in AIGC_CREATE mode or in either the AIGC creative scene or the
        // my-creation scene. Either condition alone is enough.
        val sceneName = componentContext.scene.name
        val isAigcModel = inputPanelModel == InputPanelModel.AIGC_CREATE
        val isAigcScene = sceneName == ComponentScene.SCENE_AIGC_CREATIVE.scene
                || sceneName == ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene
        return isAigcModel || isAigcScene
    }

    fun shouldHideSelectPlusForInputState(): Boolean {
        val currentInputState = inputPanelStatusViewModel?.currentState
        // The plus button is hidden while a send awaits a reply, during chat preload, in any voice
        // state, or whenever the input bar holds text.
        if (currentInputState == InputPanelState.SENDING_WAIT_RECEIVE || currentInputState == InputPanelState.CHAT_PRE_LOADING) {
            return true
        }
        if (currentInputState == InputPanelState.VOICE_PREPARE
            || currentInputState == InputPanelState.VOICE_TYPING
            || currentInputState == InputPanelState.VOICE_TEXT_TYPING
            || etInputBar?.text?.isNotEmpty() == true) {
            return true
        }
        return false
    }

    fun shouldShowUploadRecommend(imageCount: Int): Boolean {
        val keyboardClosed = KeyboardWatcher.getInstance().keyboardClosed
        // The recommendation shows only with at least one image, an empty input bar, MAIN_CHAT or
        // CREATE_FLASH mode, and a closed keyboard. A null input bar counts as empty.
        return imageCount > 0
            && etInputBar?.text.isNullOrEmpty()
            && (inputPanelModel == InputPanelModel.MAIN_CHAT
                || inputPanelModel == InputPanelModel.CREATE_FLASH)
            && keyboardClosed
    }

    /**
     * 展示涂鸦高阶分析动态推荐气泡（动画只播一次）
     */

    fun showGraffitiAdvancedLoading() {
        // playAnim is true only on the first call for this component. The flag is set before the
        // update, so every later call refreshes the visibility without animating.
        recommendOptionsManager?.startGraffitiAdvancedLoading()
        val playAnim = !graffitiLoadingAnimShown
        graffitiLoadingAnimShown = true
        updateRecommendOptionsVisibility(playAnim)
    }

    /**
     * 显示空输入框首页创建入口面板
     */

    fun showHomeCreateEntryPanel() {
        val activity = componentContext.context as? Activity
        // The panel is shown only on a live Activity. A finishing or destroyed one, or a
        // non-Activity context, skips the call and just logs.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            logger.info("home_create_panel_show_skip reason=invalid_activity")
            return
        }
        val currentPanel = homeCreateEntryPanelDialog
        // This prevents a second panel from stacking on one that is still showing. The reference
        // is replaced only after a new panel is shown.
        if (currentPanel?.isShowingPanel() == true) {
            logger.info("home_create_panel_show_skip reason=already_showing")
            return
        }

        btnSelectPlus?.isSelected = true
        val hideActions = shouldHideHomeCreateActions()
        logger.info("home_create_panel_show trigger=plus scene=${componentContext.scene.name} hideActions=$hideActions")
        // 入口可见时预取 AIGC 指令，hideActions 模式无需预取
        if (!hideActions) {
            preFetchAigcPromptsForHomeCreateActions()
        }
        val dialog = HomeCreateEntryPanelDialog(
            HomeCreateEntryPanelDialog.Config(
                onCameraClick = InputPanelProvider(this) as () -> Unit,
                onAlbumClick = InputPanelSecondSupplier(this) as () -> Unit,
                onAllPhotosClick = PanelValueFunction(this) as () -> Unit,
                onSendPhotos = PanelListFunction(this) as (ArrayList<String>) -> Unit,
                onActionClick = HomeCreateActionFunction(this) as (HomeCreateActionItem) -> Unit,
                onCanceled = InputPanelValueSupplier(this) as () -> Unit,
                hideActions = hideActions,
                editorSource = resolveEditorSource(),
                trackingScene = getTrackingScene()
            )
        )
        // The keyboard is hidden before the panel is shown.
        showKeyboard(false)
        dialog.showPanel(activity)
        homeCreateEntryPanelDialog = dialog
    }

    /**
     * 显示空输入框首页创建入口面板（缩略图实验）
     */

    fun showHomeCreateEntryPanelForThumb() {
        val activity = componentContext.context as? Activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            logger.info("ImageThumbExp: panel_show_skip reason=invalid_activity")
            return
        }
        val currentPanel = homeCreateEntryPanelDialog
        if (currentPanel?.isShowingPanel() == true) {
            logger.info("ImageThumbExp: panel_show_skip reason=already_showing")
            return
        }

        btnSelectPlus?.isSelected = true
        val hideActions = shouldHideHomeCreateActions()
        val remaining = getUploadPanelRemainingSlots()
        // Negative remaining slots are clamped to 0. For example, remaining -2 gives maxSelect 0,
        // and remaining 3 gives 3.
        val maxSelect = if (remaining <= 0) 0 else remaining
        logger.info("ImageThumbExp: panel_show maxSelect=$maxSelect remainingSlots=$remaining hideActions=$hideActions")
        // Config is built from positional arguments here, so their order must match the Config
        // constructor. This variant does no AIGC prefetch.
        val dialog = HomeCreateEntryPanelDialog(
            HomeCreateEntryPanelDialog.Config(
                InputPanelSupplier0(this) as () -> Unit,
                ComponentSupplier(this) as () -> Unit,
                InputPanelStringFunction(this) as () -> Unit,
                InputPanelArrayListFunction(this) as (ArrayList<String>) -> Unit,
                InputPanelActionItemFunction(this) as (HomeCreateActionItem) -> Unit,
                InputPanelSecondaryFunction(this) as () -> Unit,
                hideActions,
                maxSelect,
                emptyList(),
                resolveEditorSource(),
                getTrackingScene()
            )
        )

        showKeyboard(false)
        dialog.showPanel(activity)
        homeCreateEntryPanelDialog = dialog
    }

    /**
     * 按需展示图片上传面板
     */
    override fun showImageUploadPanelIfNeeded() {
        // The panel is not shown when the thumbnail feature is off, in AIGC create mode, or when
        // no panel can be obtained.
        if (!isImageThumbEnabled()) return
        if (isAigcCreateMode()) return
        val panel = ensureImageUploadPanel() ?: return
        val count = panel.getImageCount()
        logger.info("ImageThumbExp: showImageUploadPanelIfNeeded count=$count")
        updateImageUploadPanelVisibility(count)
    }

    /**
     * Repeated show requests are dropped while the warning is already visible, so its entry
     * animation does not replay. Hide requests always go through, and the text is replaced even
     * when hiding.
     */
    fun showInputImageWarning(show: Boolean, text: String) {
        logger.info("showInputImageWarning $show $text")
        if (show && hasShowWaring) {
            logger.info("Warning already shown, skipping.")
            return
        }
        setInputWarning(text)
        tvInputLengthWarning?.visibility = if (show) View.VISIBLE else View.GONE
        AnimatorHelper.showInputLengthWarningAnimation(show, tvInputLengthWarning)
        hasShowWaring = show
    }

    /**
     * The view is made VISIBLE before the fade so a fade-in from alpha 0 can be seen. The final
     * visibility is set only when the animation ends.
     */
    fun showInputPanelAlphaAnimation(show: Boolean) {
        flInputPanelAnimationAllView?.visibility = View.VISIBLE
        var startAlpha = 1.0f
        var endAlpha = 0.0f
        if (show) {
            startAlpha = 0.0f
            endAlpha = 1.0f
        }
        val animator = ObjectAnimator.ofFloat(flInputPanelAnimationAllView, "alpha", startAlpha, endAlpha)
        animator.duration = 100
        animator.interpolator = LinearInterpolator()
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // After a fade to 0 the view becomes GONE, so it no longer takes layout space. A
            // cancelled animation leaves visibility as it was.
            override fun onAnimationEnd(animation: Animator) {
                if (endAlpha == 0.0f) {
                    flInputPanelAnimationAllView?.visibility = View.GONE
                } else {
                    flInputPanelAnimationAllView?.visibility = View.VISIBLE
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    fun showInputPlusStarLottie(
        lottiePlayer: BeeLottiePlayer,
        flSelectPlus: View,
        btnSelectPlus: View
    ) {
        inputPlusStarLottiePlayedForColdStart = true
        SpUtil.putLong("input_plus_star_lottie_last_show_time", System.currentTimeMillis())
        logger.info(
            "inputPlusStar play start " +
                    "parentSize=${flSelectPlus.width}x${flSelectPlus.height} " +
                    "buttonSize=${btnSelectPlus.width}x${btnSelectPlus.height} " +
                    "playerSize=${lottiePlayer.width}x${lottiePlayer.height}"
        )
        // Stopping and rewinding to 0 makes every showing start from the first frame, even if a
        // previous run was cut off.
        lottiePlayer.stop()
        lottiePlayer.progress = 0f
        inputPlusStarLottiePlaying = true
        // The plus button is hidden and unclickable only while the lottie plays;
        // stopInputPlusStarLottie undoes both.
        setInputPlusStarClickable(false)
        this.btnSelectPlus?.visibility = View.INVISIBLE
        lottiePlayer.visibility = View.VISIBLE
        lottiePlayer.bringToFront()
        lottiePlayer.play()
    }

    fun showKeyboard(keyBoardShow: Boolean) {
        // Read before keyboardVisibility is updated; a closed keyboard clears focus even when
        // showing is requested.
        val keyboardHiding: Boolean = KeyboardWatcher.getInstance().keyboardClosed
        keyboardVisibility = keyBoardShow

        if (keyboardHiding) {
            clearInputPanelFocus()
        }
        if (keyboardVisibility) {
            // InputFocus is posted whether the keyboard is shown or hidden.
            componentContext.postEvent(InputFocus())
            val byID : ChatBackgroundControl? = componentContext.findService(
                ChatBackgroundControl::class
            ) as ChatBackgroundControl?
            val showing: Boolean? = byID?.isBgShowing
            // Only an explicit false shows the background; if the ChatBackgroundControl service is
            // absent, the result is null and nothing changes.
            if (showing == false) {
                showInputPanelBackground(true)
            }
            this.etInputBar?.let {
                showKeyboard(it)
            }
        } else {
            componentContext.postEvent(InputFocus())
            // 输入框去焦点
            clearInputPanelFocus()
            this.etInputBar?.let {
                hideKeyboard(it)
            }
        }
    }

    /**
     * 直接显示/隐藏镜头工具栏，不执行相机动画。
     * @param show true=显示镜头工具栏，false=恢复输入栏
     */
    override fun showLensToolbarDirect(show: Boolean) {
        logger.info("showLensToolbarDirect show=$show")
        if (show) {
            enterCamera = true
            isAnimation = false
            etInputBar?.isEnabled = true
            inputPanelColorControl?.setLensOpen(true, false)
            showInputPanelBackground(false)
            view?.findViewById<FrameLayout>(R.id.fl_input_frame)?.visibility = View.INVISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_input_panel_all_view_tan)?.visibility = View.INVISIBLE

            // The realtime host layout is inflated and shown only with the lens sub-tab enabled.
            if (enableLensSubTab()) {
                getOrInflateRealtimeAniHostLayout()
                realtimeAniHostLayout?.visibility = View.VISIBLE
                realtimeAniHostLayout?.alpha = 1f
                realtimeAniHostLayout?.isClickable = true
                logger.info("showLensToolbarDirect: show realtimeAniHostLayout")
            }

            // No animation runs, so the finish event is posted right away with true.
            componentContext.postEvent(LensAnimationFinishEvent(true))
        } else {
            enterCamera = false
            // On both paths ll_input_panel_all_view_tan stays INVISIBLE; only fl_input_frame comes
            // back.
            view?.findViewById<FrameLayout>(R.id.fl_input_frame)?.visibility = View.VISIBLE
            // Safe when the host layout was never inflated, because the calls are null-safe.
            realtimeAniHostLayout?.visibility = View.GONE
            realtimeAniHostLayout?.alpha = 0f
            view?.findViewById<LinearLayout>(R.id.ll_input_panel_all_view_tan)?.visibility = View.INVISIBLE
            showInputPanelBackground(true)
            inputPanelColorControl?.setLensOpen(false, false)
        }
    }

    /**
     * 启动ASR语音识别并启用键盘
     * @param enable 是否启用输入框
     */
    fun startASREnableKeyboard(enable: Boolean) {
        setEtInputBarEnable(enable)
    }

    /**
     * 启动ASR文字听写加载动画
     */
    public fun startAsrMicLoadingMarsView() {
        // An existing player is handled on a later UI pass; only the first call creates and plays
        // it here.
        if(marsMicPlayer != null) {
            UiHandler.post(InputPanelDeferredRunnable(this))
        } else {
            initAsrMicLoadingMarsView()
            marsMicPlayer?.visibility = View.VISIBLE
            marsMicPlayer?.play()
        }
    }

    /**
     * 停止ASR文字听写加载动画
     */
    public fun stopAsrMicLoadingMarsView(showMic: Boolean) {
        removeStartMicLoadingMarsHandler()
        if(marsMicPlayer?.visibility == View.VISIBLE) {
            UiHandler.post(ComponentRunnable(this))
        }
    }

    /**
     * 启动ASR声控状态播放器
     */
    public fun startAsrVoiceLoadingMarsView() {
        // Only a player already set to GONE is reused; a null, VISIBLE or INVISIBLE player goes
        // through initialisation again.
        if(marsVoiceLoadingPlayer?.visibility == View.GONE) {
            marsVoiceLoadingPlayer?.visibility = View.VISIBLE
            marsVoiceLoadingPlayer?.play()
        } else {
            initAsrVoiceLoadingMarsView()
            // 显示ASR声控状态播放器
            marsVoiceLoadingPlayer?.visibility = View.VISIBLE
            marsVoiceLoadingPlayer?.play()

        }
    }

    /**
     * 停止ASR声控状态播放器
     */
    public fun stopAsrVoiceLoadingMarsView() {
        // Stopping sets GONE, which sends the next start down the reuse branch.
        if(marsVoiceLoadingPlayer?.visibility == View.VISIBLE) {
            marsVoiceLoadingPlayer?.stop()
            marsVoiceLoadingPlayer?.visibility = View.GONE
        }
    }

    /**
     * 启动相机动画
     * @param enable 相机是否启动成功
     */
    override fun startCameraAnimation(enable: Boolean) {
        // On camera failure the input bar and video view are unlocked and nothing else changes:
        // background and animations stay as they were.
        if(enable == false) {
            isAnimation = false
            enterCamera = false
            //放开输入栏
            etInputBar?.isEnabled = true
            flAllVideoView?.isClickable = true
            componentContext.postEvent(
                InputPanelAnimationEvent(
                    false, true))
            return
        }
        showInputPanelBackground(false)

        // Runs 50 ms after the background is hidden.
        UiHandler.postDelayed(InputPanelResetRunnable(this), 50L)

        val isLensSubTab = enableLensSubTab()
        if (isLensSubTab) {
            val pendingController = inputPanelAnnotationControl as? ModeDispatchAnimationController
            // The TRANSLATE controller is registered once, and only when the dispatcher does not
            // already hold one; the host layout is inflated on demand.
            if (pendingController != null && pendingController.getController(
                    NSphereAnimationController.Mode.TRANSLATE
                ) == null) {
                getOrInflateRealtimeAniHostLayout()?.let { hostLayout ->
                    pendingController.registerController(
                        NSphereAnimationController.Mode.TRANSLATE,
                        RealtimeTranslateAniController(view!!, hostLayout)
                    )
                }
            }
            val targetMode = NSphereAnimationController.Mode.TRANSLATE
            // Remembered so that startInputPanelAnimation closes with the same mode that was
            // opened.
            activeLensOpenSphereMode = targetMode
            inputPanelAnnotationControl?.startOpen(targetMode, InputPanelFunction(this) as () -> Unit)
        } else {
            ensureInputPanelTanView()

            val targetMode = NSphereAnimationController.Mode.OPEN_EYES
            activeLensOpenSphereMode = targetMode
            inputPanelAnnotationControl?.startOpen(targetMode, null)
        }
    }

    /**
     * 运行帧ASR监听
     * @param openFrameASR 是否开启帧ASR
     */
    fun startFrameASRListening(openFrameASR: Boolean) {
        logger.info("startFrameASRListening $openFrameASR")

        UiHandler.post(PanelFlagRunnable(this, openFrameASR))
    }

    /**
     * 运行按钮语音监听
     * @param openFrameBtnVoice 是否开启帧按钮语音
     */
    fun startFrameBtnVoiceListening(openFrameBtnVoice: Boolean) {
        UiHandler.post(InputPanelFlagRunnable(
            this, openFrameBtnVoice))
    }

    /**
     * 运行输入框动画
     */
    fun startInputPanelAnimation() {
        // activeLensOpenSphereMode is lateinit and only assigned in startCameraAnimation(true);
        // closing before that throws UninitializedPropertyAccessException.
        when (activeLensOpenSphereMode) {
            NSphereAnimationController.Mode.TRANSLATE -> {
                inputPanelAnnotationControl?.startClose(
                    NSphereAnimationController.Mode.TRANSLATE,
                    true,
                    PanelStateFunction(this) as () -> Unit
                )
            }

            else -> {
                inputPanelAnnotationControl?.startClose(
                    NSphereAnimationController.Mode.OPEN_EYES,
                    true,
                    null
                )
            }
        }
        // The input text is cleared each time the panel closes.
        setInputText("")
        // 发送InputPanelAnimationEvent
        componentContext.postEvent(
            InputPanelAnimationEvent(true, false))
    }

    /**
     * 播放加号星标lottie，尺寸未就绪时等待布局完成
     * @param generation 发起播放时的序号，序号已变化则不播放
     */
    fun startInputPlusStarLottie(generation: Int) {
        // Stopping increments the generation, so a start posted before the stop is dropped here
        // instead of replaying a stopped animation.
        if (generation != inputPlusStarLottieGeneration || !canPlayInputPlusStarLottie()) {
            return
        }
        if (!isInputPlusStarLottieFrequencyAllowed()) {
            // Marked as played even when frequency blocks it, so the cold-start attempt is spent
            // rather than retried.
            inputPlusStarLottiePlayedForColdStart = true
            return
        }
        val flSelectPlus = this.flSelectPlus ?: return
        val btnSelectPlus = this.btnSelectPlus ?: return
        val lottiePlayer = inputPlusStarLottieBuilder?.lottiePlayer ?: return
        syncInputPlusStarLottieSize(lottiePlayer, flSelectPlus, btnSelectPlus)
        // A zero width or height means layout has not finished; the wait carries the generation so
        // a stop in between still cancels it.
        if (lottiePlayer.width > 0 && lottiePlayer.height > 0) {
            showInputPlusStarLottie(lottiePlayer, flSelectPlus, btnSelectPlus)
            return
        }
        delayInputPlusStarLottieUntilLaidOut(lottiePlayer, flSelectPlus, btnSelectPlus, generation)
    }

    /**
     * 停止加号星标lottie，并恢复被隐藏的加号按钮
     */
    fun stopInputPlusStarLottie() {
        // Read before the playing flag is cleared: the button is restored only when this lottie
        // hid it, not when something else made it invisible.
        val restoreSelectPlus = inputPlusStarLottiePlaying && btnSelectPlus?.visibility == View.INVISIBLE
        // Incrementing the generation invalidates every pending start or layout wait that captured
        // the old value.
        inputPlusStarLottieGeneration++
        inputPlusStarLottieScheduled = false
        inputPlusStarLottieStableStartTime = 0L
        inputPlusStarLottieLastMotionSignature = null
        inputPlusStarLottiePlaying = false
        setInputPlusStarClickable(true)
        inputPlusStarLottieBuilder?.lottiePlayer?.let { lottiePlayer ->
            lottiePlayer.stop()
            lottiePlayer.visibility = View.INVISIBLE
        }
        if (restoreSelectPlus) {
            btnSelectPlus?.visibility = View.VISIBLE
        }
    }

    /**
     * 停止无流式语音视图
     *
     */
    override fun stopNoStreamVoiceView() {
        // Only logs; no view changes.
        logger.info("#stopNoStreamVoiceView")

    }

    /**
     * 同步输入框非激活状态
     *
     */
    public fun syncInputInactiveState() {
        clearInputPanelFocus()
        // Focus is cleared before the flag is reset, so the plus-button visibility is computed
        // from the inactive state.
        editTextFocused = false
        refreshSelectPlusVisibilityForInputState()
    }

    fun syncInputPlusStarLottieSize(starView: View, starLayout: View, plusButton: View) {
        // When changeQuickRedirect is set and PatchProxy reports the call as supported, the body
        // below is skipped. Every method here opens with the same guard, and methods that return a
        // value return the proxy's result instead.
        val thiz = changeQuickRedirect
        if (thiz != null ) {
            val arrayOfObject = arrayOfNulls<Any>(7)
            arrayOfObject[0] = starView
            arrayOfObject[1] = starLayout
            arrayOfObject[2] = plusButton
            arrayOfObject[3] = View::class.java
            arrayOfObject[4] = View::class.java
            arrayOfObject[5] = View::class.java
            arrayOfObject[6] = java.lang.Void.TYPE
            if (PatchProxy.proxy(arrayOfObject, this, thiz, "569").isSupported) {
                return
            }
        }
        val layoutParams = plusButton.layoutParams
        // Size source, in priority order: the measured width, then a positive layout width
        // (MATCH_PARENT and WRAP_CONTENT are negative and fall through), then a default of 36dp or
        // 19dp depending on isImageThumbEnabled().
        val plusSize = when {
            plusButton.width > 0 -> plusButton.width
            layoutParams?.width ?: -1 > 0 -> layoutParams!!.width
            else -> DisplayUtils.dpToPx(if (isImageThumbEnabled()) 36f else 19f)
        }
        // Example: a 108px plus button with thumbnails enabled gives 108 * 0.64 = 69.12, so 69px.
        // coerceAtLeast(1) keeps a tiny button from giving a zero-sized star.
        val starSize = (plusSize * if (isImageThumbEnabled()) 0.64f else 0.85f).toInt().coerceAtLeast(1)
        val starLp = starView.layoutParams as? FrameLayout.LayoutParams
        // If the params already match, return without replacing them, so repeated calls do not
        // keep requesting layout.
        if (starLp != null && starLp.width == starSize && starLp.height == starSize && starLp.gravity == Gravity.CENTER) {
            return
        }
        starView.layoutParams = FrameLayout.LayoutParams(starSize, starSize, Gravity.CENTER)
        starView.requestLayout()
        starLayout.requestLayout()
    }

    fun syncSendAreaForShortcutLayout() {
        val thiz = changeQuickRedirect
        if (thiz != null && PatchProxy.proxy(this, thiz,
                "570", java.lang.Void.TYPE).isSupported) {
            return
        }
        val selectPlus = flSelectPlus ?: view?.findViewById<View>(
            R.id.fl_select_plus)
        val showRightShortcut = isRightShortcutVisible(selectPlus)
            val sendArea = view?.findViewById<View>(R.id.send_area)
            val sendAreaLp = sendArea?.layoutParams as? RelativeLayout.LayoutParams
            if (sendAreaLp != null) {
                // These are RelativeLayout.START_OF, LEFT_OF, ALIGN_PARENT_END and
                // ALIGN_PARENT_RIGHT. Both the relative and the absolute variants are cleared
                // first so rules from an earlier call cannot remain alongside the new one.
                removeRelativeRules(sendAreaLp, 16, 0, 21, 11)
                if (showRightShortcut) {
                    sendAreaLp.addRule(16, R.id.fl_select_plus)
                    // The 6dp gap applies only while the voice-delete button is shown next to the
                    // plus area.
                    sendAreaLp.marginEnd = if (btnVoiceDelete?.visibility == View.VISIBLE) { DisplayUtils.dpToPx(6f) } else { 0 }
                } else {
                    sendAreaLp.addRule(21)
                    sendAreaLp.marginEnd = 0
                }
                // The params are assigned back so the changed rules and margin take effect on the
                // next layout.
                sendArea?.layoutParams = sendAreaLp
            }

    }


    fun tryAcquireHomeCreatePanelTap(): Boolean {
        val thiz = changeQuickRedirect
        if (thiz != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, thiz, "572", java.lang.Boolean.TYPE)
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // elapsedRealtime is monotonic, so wall-clock changes cannot open or close the window.
        val now = SystemClock.elapsedRealtime()
        val diff = now - lastHomeCreatePanelTapAt
        // Rejected taps do not move the timestamp, so the 800ms window is measured from the last
        // accepted tap. Example: taps at 0, 500 and 900ms are accepted, skipped and accepted.
        if (diff < 800L) {
            logger.info("home_create_panel_show_skip reason=fast_repeat diff=$diff")
            return false
        }
        lastHomeCreatePanelTapAt = now
        return true
    }


    fun updateCameraIconVisibility() {
        val thiz = changeQuickRedirect
        if (thiz != null && PatchProxy.proxy(this, thiz,
                "574", java.lang.Void.TYPE).isSupported) {
            return
        }
        val cameraEnabled = isCameraShortcutEnabled()
        val cameraIcon = flCameraIcon ?: view?.findViewById(R.id.fl_camera_icon)
        val selectPlus = view?.findViewById<View>(R.id.fl_select_plus)
        val inputBar = view?.findViewById<View>(R.id.fl_input_bar)
        val sendArea = view?.findViewById<View>(R.id.send_area)
        // Returns without changes until all four views can be found.
        if (cameraIcon == null || selectPlus == null || inputBar == null || sendArea == null) {
            return
        }
        if (shouldHideSelectPlusForInputState()) {
            updateCameraShortcutOnlyVisibility()
            stopInputPlusStarLottie()
            btnSelectPlus?.visibility = View.GONE
            // In this state the plus container stays visible only to host the voice-delete button.
            selectPlus.visibility = if (btnVoiceDelete?.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            refreshInputBarStartAnchor()
            // This runs last because it reads the plus container's visibility, which was just set.
            syncSendAreaForShortcutLayout()
            return
        }
        selectPlus.visibility = View.VISIBLE
        if (cameraEnabled) {
            applyCameraIconEnabledLayout(cameraIcon, inputBar, selectPlus, sendArea)
        } else {
            applyCameraIconDisabledLayout(cameraIcon, inputBar, selectPlus, sendArea)
        }
        refreshInputBarStartAnchor()

        // This runs after the camera layout is applied, for the same reason as in the branch
        // above.
        syncSendAreaForShortcutLayout()
    }

    fun updateCameraShortcutOnlyVisibility() {
        val thiz = changeQuickRedirect
        if (thiz != null && PatchProxy.proxy(this, thiz,
                "575", java.lang.Void.TYPE).isSupported) {
            return
        }
        val cameraIcon = flCameraIcon ?: view?.findViewById(R.id.fl_camera_icon)
        cameraIcon?.visibility = if (isCameraShortcutEnabled()) View.VISIBLE else View.GONE
    }




    fun updateImageUploadPanelVisibility(imageCount: Int) {
        val thiz = changeQuickRedirect
        if (thiz != null && PatchProxy.proxy(imageCount, this, thiz,
                "577", java.lang.Integer.TYPE, java.lang.Void.TYPE).isSupported) {
            return
        }
        logger.info(
            "updateImageUploadPanelVisibility imageCount=$imageCount, stacktrace: ${
                Thread.currentThread().stackTrace.take(6).drop(2).joinToString(" <- ") { "${it.className}.${it.methodName}" }
            }"
        )
        val askPanelContainer =
            view?.findViewById<FrameLayout>(R.id.fl_biz_layout_input_panel_ask)
        val uploadPanelContainer = getImageUploadPanelContainer(imageCount > 0)
        val dividerLine = view?.findViewById<TextView>(R.id.tv_divider_line)

        if (imageCount > 0) {

            askPanelContainer?.visibility = View.VISIBLE
            uploadPanelContainer?.visibility = View.VISIBLE
            dividerLine?.visibility = View.VISIBLE

        } else {

            uploadPanelContainer?.visibility = View.GONE
            dividerLine?.visibility = View.GONE
            // The ask container is shared with other ask panels, so it is hidden only when none of
            // them is visible.
            if (!hasVisibleAskPanel()) {
                askPanelContainer?.visibility = View.GONE
            }
        }
    }


    fun updateRecommendOptionsVisibility(animate: Boolean = false) {
        val thiz = changeQuickRedirect
        if (thiz != null && PatchProxy.proxy(animate, this, thiz,
                "580", java.lang.Boolean.TYPE, java.lang.Void.TYPE).isSupported) {
            return
        }
        // Recommendations are managed only in thumbnail mode and outside AIGC create mode.
        // Otherwise the state is left untouched.
        if (!isImageThumbEnabled() || isAigcCreateMode()) {
            return
        }
        val imageCount = imageUploadPanel?.imageCount ?: 0
        val shouldShow = shouldShowUploadRecommend(imageCount)
        val recommendService = componentContext.findService(GuideLevel2Controller::class)

        if (!shouldShow) {
            // 图片数量不满足推荐条件，隐藏推荐
            lastRecommendImageCount = 0
            hideRecommendOptions()

            return
        }

        val needRefresh = needRefreshUploadRecommend(recommendService, imageCount)

        if (needRefresh) {
            refreshUploadRecommend(recommendService, imageCount, animate)
        }

        // Recorded whether or not a refresh happened, so the next call compares against the
        // current count.
        lastRecommendImageCount = imageCount
    }

    /**
     * 更新 selectPlus 按钮的宽度
     *
     * @param widthDp 目标宽度（dp 单位）
     */
    fun updateSelectPlusIconSize(widthDp: Float) {
        val thiz = changeQuickRedirect
        if (thiz != null && PatchProxy.proxy(widthDp, this, thiz,
                "582", java.lang.Float.TYPE, java.lang.Void.TYPE).isSupported) {
            return
        }


        btnSelectPlus?.let { button ->
            val layoutParams = button.layoutParams
            // Nothing changes if the button has no layout params yet.
            layoutParams?.let {
                it.width = DisplayUtils.dpToPx(widthDp)
                // The height is fixed at 36dp. Only the width follows the argument.
                it.height = DisplayUtils.dpToPx(36f)
                button.layoutParams = it

                // Button's default minimum size and padding would otherwise override a small
                // width.
                button.minWidth = 0
                button.minHeight = 0

                button.setPadding(0, 0, 0, 0)
            }
        }
    }


    /**
     * 涂鸦层路径非空时上传涂鸦层。
     */
    fun uploadGraffitiLayerIfNeeded(
        panel: ImageUploadPanelView,
        originImageUrl: String,
        layerPath: String
    ) {
        val thiz = changeQuickRedirect
        if (thiz != null) {
            val arrayOfObject = arrayOfNulls<Any>(7)
            arrayOfObject[0] = panel
            arrayOfObject[1] = originImageUrl
            arrayOfObject[2] = layerPath
            arrayOfObject[3] = ImageUploadPanelView::class.java
            arrayOfObject[4] = String::class.java
            arrayOfObject[5] = String::class.java
            arrayOfObject[6] = java.lang.Void.TYPE
            if (PatchProxy.proxy(arrayOfObject, this, thiz, "583").isSupported) {
                return
            }
        }
        // An empty path means there is no graffiti layer, so nothing is uploaded.
        if (layerPath.isEmpty()) {
            logger.info("uploadGraffitiLayerIfNeeded: layerPath empty, skip")
            return
        }
        // Without a context the upload is skipped without logging.
        val context = componentContext.context ?: return
        // On success the layer's URL is recorded as the last image's region image URL.
        ImageUtils.uploadImage(context, layerPath, UploadGraffitiLayerCallback(this, panel, originImageUrl))
    }



    fun videoViewClick() {
        val thiz = changeQuickRedirect
        if (thiz != null && PatchProxy.proxy(this, thiz,
                "585", java.lang.Void.TYPE).isSupported) {
            return
        }


        // When checkAndLogin returns true the click ends here, without opening the camera or
        // counting the click.
        if (AccountManagerService.checkAndLogin("input_video", null)) {
            return
        }
        logger.info("点击视频 $enterCamera")
        PerfMonitorManager.commonCount(PerfMonitorConst.PERF_MONITOR_CODE_LENS_OPEN_CLICK, 1,
            HashMap())
        val activity = componentContext.context as Activity
        val hasCameraPermission = PermissionUtils.checkCameraPermission(activity)
        val requestCameraPermissionInAdvance = (ServiceLoader.findGlobalService(ConfigService::class) as ConfigService).getConfigBoolean(
            "LP_Lens_Request_Camera_Permission_In_Advance", false)
        logger.info("videoViewClick, hasCameraPermission=$hasCameraPermission, requestCameraPermissionInAdvance=$requestCameraPermissionInAdvance")
        // The camera permission is requested before opening only when it is missing and the config
        // flag is on. Otherwise the camera path below runs directly.
        if (!hasCameraPermission && requestCameraPermissionInAdvance) {
            val onGranted = Runnable {
                onIvVideoClicked()
                // The granted path matches the direct path below, so both branches leave the same
                // state.
                componentContext.postEvent(LensAnimationFinishEvent(false))
            }
            DexAOPEntry.java_lang_Runnable_newInstance_Created(onGranted)
            val onDenied = Runnable {
                // A denial is only logged. The camera is not opened.
                logger.info("videoViewClick, camera permission denied")
            }
            DexAOPEntry.java_lang_Runnable_newInstance_Created(onDenied)
            LeopardPermissionHelper.checkSinglePermission(componentContext.context as Activity, onGranted, onDenied, Manifest.permission.CAMERA)
            return
        }
        onIvVideoClicked()
        componentContext.postEvent(LensAnimationFinishEvent(false))

    }

    fun waitForInputPlusStarLottieStable(generation: Int) {
        val thiz = changeQuickRedirect
        if (thiz != null && PatchProxy.proxy(generation, this, thiz,
                "589", java.lang.Integer.TYPE, java.lang.Void.TYPE).isSupported) {
            return
        }
        // If the plus host is not set, no check is scheduled.
        val host = flSelectPlus ?: return
        // 等待加号星标动画布局稳定后再处理
        val stableCheck = InputPanelIndexRunnable(generation, this)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(stableCheck)
        // postDelayed on the view runs the check on the UI thread after 100ms. The generation
        // value is passed through unchanged to onInputPlusStarLottieStable.
        host.postDelayed(stableCheck, 100L)
    }

    
    /**
     * 添加图片到上传面板，不带图片来源标识
     */
    override fun addImagesToUploadPanel(paths: List<String>, cameraAction: String?) {
        // No image source is passed along.
        addImagesToUploadPanel(paths, cameraAction, null)
    }
    
    /**
     * 添加图片到上传面板，并设置图片来源标识
     * @param paths 图片路径列表
     * @param cameraAction 相机操作（可选）
     * @param imageSource 图片来源标识
     */
    override fun addImagesToUploadPanel(paths: List<String>, cameraAction: String?, imageSource: String?) {
        logger.info("addImagesToUploadPanel: ${paths.size} images, cameraAction=$cameraAction, imageSource=$imageSource")

        // If no upload panel is available, the images are dropped without any error.
        val imageUploadPanel = ensureImageUploadPanel() ?: return

        // 从Message中获取queryId，如果没有则生成新的
        val queryId = message?.queryId ?: UUID.randomUUID().toString()
        imageUploadPanel.setQueryId(queryId)
        
        // 添加图片到面板，传递图片来源标识
        imageUploadPanel.addImages(paths, cameraAction, imageSource)
    }

    // 空实现
    fun ensureVideoViewHidden(contentView: View) {
    }

    // 空实现
    fun initImageUploadPanel() {
    }

    // 空实现
    fun initVideoView(contentView: View) {
    }

    /**
     * 切换输入模式（空实现）
     */
    override fun onSwitchInputModel(type: String?) {
    }

    /**
     * 显示或隐藏输入面板背景
     */
    override fun showInputPanelBackground(
        show: Boolean,
        backgroundColor: Int,
    ) {
        logger.info("showBackground2 $show")
        if (show) {
            // 显示背景
            rlInputPanelView?.setBackgroundColor(backgroundColor)
            ivAiDesBg?.setBackgroundColor(backgroundColor)
            // 渐变条不显示
            gradientBar?.visibility = View.INVISIBLE
        } else {
            // 隐藏背景
            gradientBar?.visibility = View.INVISIBLE
            rlInputPanelView?.setBackgroundColor(Color.TRANSPARENT)
            ivAiDesBg?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    // 空实现
    fun updateInputFrameAnchor(contentView: View) {
    }

    private fun showKeyboard(view: View) {
        // The focus flag and the control callback come first, and any long-press voice input is
        // stopped before the hint is chosen.
        editTextFocused = true
        inputPanelViewControl?.onKeyboardShowRequested()
        // Stop voice input when keyboard is shown
        noStreamSpeechControl?.stopLongPressVoice()

        // Set hint based on scene and input model
        // Get scene from component context
        val scene = componentContext.scene.name

        val current = this.inputPanelModel
        // Either the AIGC_CREATE model or the AIGC creative scene selects the creation hint. When
        // aigcCreateHint is null, the image-upload hint string is used instead.
        if (current == InputPanelModel.AIGC_CREATE ||
            scene == ComponentScene.SCENE_AIGC_CREATIVE.scene
        ) {
            val hintText = aigcCreateHint ?: getResourceString(R.string.input_hint_image_upload)
            setInputHint(hintText)
        } else if (current == InputPanelModel.FLASH_EDIT || current == InputPanelModel.CREATE_FLASH) {
            // Flash modes: hint is not changed here
        } else {
            val mainChatHint = getResourceString(R.string.input_hint_default_leopard)
            val voiceModeHint = getResourceString(R.string.input_hint_default_leopard_with_voice)
            // Every stock main-chat hint, including the voice-mode variant and copies differing
            // only in surrounding whitespace, is shown as the plain main-chat hint while typing.
            // Any other defaultHint is kept through setInputHint.
            val isMainChatStockHint = TextUtils.equals(defaultHint, mainChatHint)
                || TextUtils.equals(defaultHint, voiceModeHint)
                || TextUtils.equals(defaultHint.trim(), mainChatHint.trim())
            logger.info("showKeyboard hint sync inputPanelModel=${current.name} isMainChatStockHint=$isMainChatStockHint")
            if (isMainChatStockHint) {
                etInputBar?.hint = mainChatHint
            } else {
                setInputHint(defaultHint)
            }
        }

        // The keyboard is requested last, so the hint is already set when it appears.
        InputPanelKeyboardUtils.showKeyboard(view)
    }

    /**
     * Represents a touch slop area given by its four edges.
     */
    data class OverlayTouchSlop(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int
    )
}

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
