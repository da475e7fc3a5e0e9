/*
 * Shows one video full screen in a transparent window, with shared-element enter and return
 * transitions, a back button, a progress bar, and mute, play/pause and download controls. onCreate
 * reads the query, trace and bizType extras and sets up the window and views. initView then
 * resolves the video URL, builds the player and wires the listeners, and setVideoViewMute applies
 * the configured default mute last. Click and delayed callbacks are static companion functions
 * that take the activity and work on its fields, so isMute, videoPlayer and the icon views are the
 * state they share. The imagination bizType adds a title and masks and uses different bottom
 * spacing.
 */
package com.pelrilia.leopard.chat.video

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.TransitionSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alipay.mobile.beehive.lottie.util.CommonUtils
import com.alipay.mobile.beehive.video.base.BeeVideoPlayerBuilder
import com.alipay.mobile.beehive.video.base.UIConfig
import com.alipay.mobile.beehive.video.base.VideoConfig
import com.alipay.mobile.beehive.video.h5.BeeVideoPlayerViewWrapper
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.video.action.VideoPreviewAltRunnable
import com.pelrilia.leopard.chat.video.action.VideoPreviewRunnable
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.TransparentNaviBarHelper
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.utils.VideoUtil
import com.pelrilia.leopard.view.ShapeLinearLayout

import kotlin.jvm.internal.Ref

/**
 * 全屏视频预览页面
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Activity with a transparent window and theme; every control callback lives in the companion and
 * receives this instance.
 */
class VideoPreViewActivity : AppCompatActivity() {
    /**
     * Kept as a field so initVideoPlayer can build both the UI config and the video config from
     * the same builder.
     */
    private var builder: BeeVideoPlayerBuilder? = null
    /**
     * Null until initView succeeds, and stays null when initView finishes early for missing extras
     * or URL, which is why every use goes through a safe call.
     */
    var videoPlayer: BeeVideoPlayerViewWrapper? = null
    /**
     * Initialized at construction, so it is already usable inside the overridden setTheme.
     */
    var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("VideoPreViewActivity")
    /**
     * Starts true but is overwritten by setVideoViewMute at the end of onCreate; every later
     * change also sets the matching mute icon.
     */
    private var isMute = true
    /**
     * Gates onVideoStatusClick: while it is false, taps on the play/pause icon only log.
     */
    var isLoaded = false
    private lateinit var ivBackView: ImageView
    lateinit var ivVideoStatus: ImageView
    private lateinit var llVideoDownload: ShapeLinearLayout
    private lateinit var rlVideoBar: RelativeLayout
    lateinit var flVideoContainer: FrameLayout
    lateinit var muteIconView: ImageView
    private lateinit var tvVideoTitle: TextView
    private lateinit var vTopMask: View
    private lateinit var vBottomMask: View

    var totalTime : Long = 0L
    /**
     * Extras default to empty strings; an empty creativeId hides the AI badge and selects a plain
     * download instead of the watermarked one.
     */
    private var creativeId: String = ""
    private var queryId: String = ""
    private var traceId: String = ""
    private var bizType: String = ""
    var touchProgress = false

    private var startX = 0f
    private var startY = 0f
    private var minSwipeDistance = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        // queryId and traceId are read before super.onCreate so the log parameters are set before
        // the base class runs.
        queryId = intent.extras?.getString("queryId") ?: ""
        traceId = intent.extras?.getString("traceId") ?: ""
        updateLogParams(hashMapOf("queryId" to queryId, "serverTraceId" to traceId))
        super.onCreate(savedInstanceState)
        bizType = intent.extras?.getString("bizType") ?: ""
        logger.debug("onCreate, queryId=$queryId, traceId=$traceId, bizType=$bizType")

        // 启用内容过渡动画
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        
        // 设置窗口背景为透明
        window.setBackgroundDrawableResource(android.R.color.transparent)
        
        // 设置共享元素进入的过渡动画
        val enterTransition = TransitionSet()
        // Both the enter and the return sets combine bounds and image-matrix changes with a linear
        // interpolator; enter runs 150 ms and return runs 200 ms.
        enterTransition.addTransition(ChangeBounds())
        enterTransition.addTransition(ChangeImageTransform())
        enterTransition.duration = 150
        enterTransition.interpolator = LinearInterpolator()
        window.sharedElementEnterTransition = enterTransition

        // 设置共享元素返回的过渡动画
        val returnTransition = TransitionSet()
        returnTransition.addTransition(ChangeBounds())
        returnTransition.addTransition(ChangeImageTransform())
        returnTransition.duration = 200
        returnTransition.interpolator = LinearInterpolator()
        window.sharedElementReturnTransition = returnTransition

        // 设置共享元素退出时的过渡动画
        window.sharedElementExitTransition = AutoTransition()
        // The content-transition feature is requested above this call because window features
        // cannot be requested once content has been set.
        setContentView(R.layout.activity_video_preview)

        // 设置沉浸式状态栏
        makeStatusBarTransparent()
        // The navigation bar is also made transparent, so initView later pads the root (normal
        // videos) or raises the download bar (imagination) by the navigation-bar height.
        TransparentNaviBarHelper.transparentMainPageNavigationBar(window)

        // 禁用默认的进入/退出动画
        overridePendingTransition(0, 0)
        flVideoContainer = findViewById(R.id.fl_preview_video)
        this@VideoPreViewActivity.muteIconView = findViewById(R.id.mute_icon_view)
        // The back button's top margin becomes status-bar height plus dp2px(10); e.g. a 72 px
        // status bar and a dp2px(10) result of 30 give 102 px.
        ivBackView = findViewById(R.id.iv_back)

        (ivBackView.layoutParams as RelativeLayout.LayoutParams).topMargin = DisplayUtils.getStatusBarHeight(this) + dp2px(10)

        llVideoDownload = findViewById(R.id.ll_video_download)
        rlVideoBar = findViewById(R.id.rl_video_bar)
        tvVideoTitle = findViewById(R.id.tv_video_title)
        vTopMask = findViewById(R.id.v_top_mask)
        vBottomMask = findViewById(R.id.v_bottom_mask)
        ivBackView.setOnClickListenerWithDebounce { onBackClick(this, it) }
        // initView must run before setVideoViewMute so videoPlayer exists when the default mute is
        // applied; muteIconView is bound above, so the icon update still works when initView exits
        // early.
        initView()
        setVideoViewMute()
    }

    /**
     * Ignores resid and always applies TransparentTheme; the requested id is only logged.
     */
    override fun setTheme(resid: Int) {
        super.setTheme(R.style.TransparentTheme)
        logger.info("setTheme: $resid , TransparentTheme ${R.style.TransparentTheme}")
    }

    /**
     * 使系统状态栏透明
     */
    private fun makeStatusBarTransparent() {
        // 清除半透明状态栏flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 添加绘制状态栏flag
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 设置状态栏为透明
        window.statusBarColor = 0x00000000
        // 正确设置未带标题沉浸式全屏
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    /**
     * 设置虚拟键颜色
     */
    private fun setNavigationBarColor(parseColor: Int) {
        window.navigationBarColor = parseColor
    }

    /**
     * 调整控制栏位置适配全屏模式
     */
    fun adjustControlBarForFullScreen() {
        // 获取状态栏高度
        val statusBarHeight = DisplayUtils.getStatusBarHeight(this)
        // Sets each top margin to exactly the status-bar height, dropping the extra dp2px(10)
        // given to the back button in onCreate (102 px becomes 72 px in the example there); a
        // block is skipped when the view's params are not margin params.
        logger.info("adjustControlBarForFullScreen statusBarHeight=$statusBarHeight")
        // 调整控制栏位置，避免被状态栏遮盖
        (ivBackView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = statusBarHeight // 避免被状态栏遮盖
            ivBackView.layoutParams = this
        }
            
        // 同样调整AI标识的位置
        (findViewById<View>(R.id.iv_video_ai).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = statusBarHeight
            findViewById<View>(R.id.iv_video_ai).layoutParams = this
        }

        // 同样调整屏蔽音的位置
        (muteIconView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = statusBarHeight
            muteIconView.layoutParams = this
        }
    
    }

    /**
     * Configures the builder, builds the UI and video configs, wires the progress bar and player
     * listeners to shared width holders, and returns a configured player wrapper for initView to
     * store.
     */
    private fun initVideoPlayer(url:String,flVideoContainer: FrameLayout): BeeVideoPlayerViewWrapper {
        builder = BeeVideoPlayerBuilder()
        builder?.setLoopCount(0)
        builder?.setHandleTouchEvent(false)
        builder?.setNeedSliceProgressBar(false)
        // All UI options are set on the builder before buildUIConfig is called, so the fullscreen
        // flag below must also come before that call.
        val uiBuilder = builder!!.setNeedCloseBtn(false, 0, true)
            .setNeedBufferingView(false).setToolbarStyle(
                false, false, false
            ).showFirstFrameAsPoster(false)
            .setMobileNetHintLevel(0)
        // Only the imagination bizType asks the player UI for full-screen mode.
        if (isImagination()) {
            uiBuilder.setNeedFullScreen(true)
        }

        val uiConfig: UIConfig = uiBuilder.buildUIConfig()
        // The video is identified by the resolved URL.
        val videoConfig: VideoConfig = builder!!.setVideoId(url)
            .setBusinessId("leopard")
            .setKeepScreenOn(false)
            .setNeedContentSecurity(false).forceUseLocalStorage().buildVideoConfig()
        val llVideoBarProgress = findViewById<View>(R.id.ll_video_bar_progress)
        val rlVideoBarProgressBg = findViewById<View>(R.id.rl_video_bar_progress_bg)

        // Ref.IntRef is a mutable holder shared by reference, so the posted runnable, the touch
        // listener and the player listener all see the same width once it is written; until then
        // it holds 0.
        val progressLayoutWidth = Ref.IntRef()

        // Posted rather than read now because the view has not been laid out yet during onCreate.
        rlVideoBarProgressBg.post(VideoPreviewRunnable(progressLayoutWidth, rlVideoBarProgressBg))

        val tvVideoCurrentTime = findViewById<TextView>(R.id.tv_video_current_time)
        val tvVideoTotalTime = findViewById<TextView>(R.id.tv_video_total_time)
        val flVideoBarProgressBg = findViewById<View>(R.id.fl_video_bar_progress_bg)

        val progressBarWidth = Ref.IntRef()

        flVideoBarProgressBg.post(VideoPreviewAltRunnable(progressBarWidth, flVideoBarProgressBg))

        val llVideoBarProgressBar = findViewById<View>(R.id.ll_video_bar_progress_bar)

        // Touches on the progress background go to ProgressBarTouchListener, which gets both width
        // holders and the views it needs.
        flVideoBarProgressBg.setOnTouchListener(ProgressBarTouchListener(
            this,
            progressBarWidth,
            llVideoBarProgress,
            progressLayoutWidth,
            llVideoBarProgressBar,
            tvVideoCurrentTime
        ))

        // The user listener receives every progress view and both width holders, and it is
        // registered before setPlayerConfig is called.
        val videoView = BeeVideoPlayerViewWrapper(this, url)
        videoView.setUserPlayerListener(PlayerListener(
            this,
            videoView,
            flVideoContainer,
            tvVideoTotalTime,
            progressLayoutWidth,
            rlVideoBarProgressBg,
            progressBarWidth,
            flVideoBarProgressBg,
            tvVideoCurrentTime,
            llVideoBarProgress,
            llVideoBarProgressBar
        ))
        videoView.setPlayerConfig(videoConfig, uiConfig, true)
        return videoView
    }

    /**
     * 隐藏或显示控制栏
     */
    fun toggleControlBarVisibility() {
        // The back button's visibility is the single source of truth: all controls flip together
        // based on it.
        if (ivBackView.visibility == View.VISIBLE) {
            // INVISIBLE rather than GONE keeps the controls' layout space, so nothing shifts when
            // they reappear.
            ivBackView.visibility = View.INVISIBLE
            llVideoDownload.visibility = View.INVISIBLE
            rlVideoBar.visibility = View.INVISIBLE
            // The title and masks exist only for imagination videos, so they are toggled only in
            // that mode.
            if (isImagination()) {
                tvVideoTitle.visibility = View.INVISIBLE
                vTopMask.visibility = View.INVISIBLE
                vBottomMask.visibility = View.INVISIBLE
            }
        } else {
            ivBackView.visibility = View.VISIBLE
            llVideoDownload.visibility = View.VISIBLE
            rlVideoBar.visibility = View.VISIBLE
            if (isImagination()) {
                tvVideoTitle.visibility = View.VISIBLE
                vTopMask.visibility = View.VISIBLE
                vBottomMask.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 下滑关闭动画
     */
    fun finishWithSlideDownAnimation() {
        // 找到根布局
        val rootLayout = findViewById<View>(R.id.fl_preview_video_root)
        
        // 创建向下滑动的动画
        val screenHeight = resources.displayMetrics.heightPixels
        // Moves the root down by one screen height over 300 ms (e.g. 2400 px on a 2400 px screen),
        // then onSlideDownEnd finishes the page.
        rootLayout.animate()
            .translationY(screenHeight.toFloat())
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction { onSlideDownEnd(this) }
            .start()
    }

    /**
     * Exact, case-sensitive match; an empty or missing bizType gives false.
     */
    fun isImagination(): Boolean {
        return bizType == BIZ_TYPE_IMAGINATION
    }

    private fun initView() {
        // Without extras there is no URL to play, so the page shows an error toast and closes
        // before any player is built.
        if (intent.extras == null) {
            android.widget.Toast.makeText(this, "播放异常", android.widget.Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // fileUrl is tried first and url is the fallback; if both are empty the page closes the
        // same way.
        var url = intent.extras!!.getString("fileUrl", "")
        logger.info("initView fileUrl=$url")
        if (url.isEmpty()) {
            url = intent.extras!!.getString("url", "")
            if (url.isEmpty()) {
                android.widget.Toast.makeText(this, "播放异常", android.widget.Toast.LENGTH_SHORT).show()
                finish()
                return
            }
        }
        creativeId = intent.extras!!.getString("creativeId", "")
        logger.info("initView creativeId=$creativeId queryId=$queryId traceId=$traceId")
        // 根据是否有creativeId来决定是否显示AI标识
        findViewById<View>(R.id.iv_video_ai).visibility =
            if (creativeId.isEmpty()) View.INVISIBLE else View.VISIBLE

        // Imagination videos lift the progress bar by 14 dp and the download button by the
        // navigation-bar height, and round the button with a 22 dp corner.
        if (isImagination()) {
            (rlVideoBar.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                bottomMargin = CommonUtils.dp2px(this@VideoPreViewActivity, 14f)
                rlVideoBar.layoutParams = this
            }

            (llVideoDownload.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                bottomMargin = TransparentNaviBarHelper.getNavigationBarHeight(this@VideoPreViewActivity)
                llVideoDownload.layoutParams = this
            }
            // 设置圆角
            llVideoDownload.setRoundCorner(CommonUtils.dp2px(this@VideoPreViewActivity,22f))
        } else {
            // 普通视频背景底部设置虚拟键的高度
            findViewById<View>(R.id.fl_preview_video_root).setPadding(0, 0, 0,
                TransparentNaviBarHelper.getNavigationBarHeight(this@VideoPreViewActivity)
            )
        }

        // A tap anywhere on the root toggles the control bar through onGestureClick.
        setupGestureListener()
        videoPlayer = initVideoPlayer(url, flVideoContainer)
        // Bound here, before setupVideoStatusClickListener; that listener reads the lateinit
        // field, which throws if it is used before it is assigned.
        ivVideoStatus = findViewById<ImageView>(R.id.iv_video_status)

        setupVideoStatusClickListener()
        setupDownloadClickListener(url)
        setupMuteClickListener()
        // Imagination pages start with the title and masks visible; toggleControlBarVisibility
        // hides them together with the other controls.
        if (isImagination()) {
            tvVideoTitle.visibility = View.VISIBLE
            vTopMask.visibility = View.VISIBLE
            vBottomMask.visibility = View.VISIBLE
        }
        // The download-button exposure is logged once per successful initView, with the same query
        // and trace ids as the click event.
        videoDownloadSpmExpose()
    }

    /**
     * 设置屏蔽声音
     */
    fun setVideoViewMute() {
        // 读取是否屏蔽声音的配置
        val configService: ConfigService =
            ServiceLoader.findGlobalService(ConfigService::class)
        // Falls back to false (sound on) when the config has no value.
        val isMuted = configService.getConfigBoolean(ConfigConst.LP_VIDEO_VIEW_DEFAULT_MUTE, false)

        if (isMuted) {
            videoPlayer?.setMute(true)
            isMute = true
            muteIconView.setImageResource(R.drawable.icon_video_mute)
        } else {
            videoPlayer?.setMute(false)
            isMute = false
            muteIconView.setImageResource(R.drawable.icon_video_normal)
        }
    }

    /**
     * Download clicks are debounced; the URL is captured here for onDownloadClick.
     */
    fun setupDownloadClickListener(url: String) {
        val downloadView = findViewById<View>(R.id.ll_video_download)
        downloadView.setOnClickListenerWithDebounce { onDownloadClick(this, url, it) }
    }

    fun setupGestureListener() {
        val rootLayout = findViewById<View>(R.id.fl_preview_video_root)
        rootLayout.setOnClickListenerWithDebounce { onGestureClick(this, it) }
    }

    fun setupMuteClickListener() {
        muteIconView.setOnClickListenerWithDebounce { onMuteClick(this, it) }
    }

    /**
     * The player is released after the base onDestroy; the safe call covers pages that never built
     * one.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoPlayer?.destroyPlay()
    }

    /**
     * Playback pauses whenever the page leaves the foreground and resumes on return.
     */
    override fun onPause() {
        super.onPause()
        videoPlayer?.pausePlay()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer?.resumePlay()
    }

    /**
     * The volume change is not reflected in the stream volume at key-down time, so the mute state
     * is re-read 500 ms later.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 处理全局按键事件 -- 添加音量变化观察
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // 支持音量调整时，更新静音图标
            UiHandler.postDelayed({ onVolumeKeyDelayed(this) }, 500)
        }
        // The key is always passed on, so the system still changes the volume.
        return super.onKeyDown(keyCode, event)
    }

    fun setupVideoStatusClickListener() {
        ivVideoStatus.setOnClickListenerWithDebounce { onVideoStatusClick(this, it) }
    }

    /**
     * Page SPM code; the download click and exposure codes below extend it.
     */
    override fun getSpm(): String {
        return "a5053.b136521"
    }

    /**
     * Sent only after a download has started, never for guests.
     */
    fun videoDownloadSpmClick() {
        val params: MutableMap<String, String> = HashMap()
        params["queryId"] = queryId
        params["serverTraceId"] = traceId
        LPSpmUtil.click("a5053.b136521.c444819.d642053", params)
    }

    fun videoDownloadSpmExpose() {
        val params: MutableMap<String, String> = HashMap()
        params["queryId"] = queryId
        params["serverTraceId"] = traceId
        LPSpmUtil.expose("a5053.b136521.c444819.d642053", params)
    }

    /**
     * Static entry points keep the listener and runnable bodies in one place; each takes the
     * activity and acts on its fields through with.
     */
    companion object {
        private const val BIZ_TYPE_IMAGINATION = "imagination"

        // Bodies of the page's click and posted callbacks (also the chat/video/action pieces' entry points).
        @JvmStatic fun onBackClick(activity: VideoPreViewActivity, view: View?) {
            with(activity) {
                onBackPressed()
            }
        }

        /**
         * Finishes with slide-in and slide-out animations instead of the shared-element return
         * used by the back button.
         */
        @JvmStatic fun onSlideDownEnd(activity: VideoPreViewActivity) {
            with(activity) {
                finish()
                overridePendingTransition(
                    android.R.anim.slide_in_left, 
                    android.R.anim.slide_out_right
                )
            }
        }

        @JvmStatic fun onDownloadClick(activity: VideoPreViewActivity, url: String, view: View?) {
            with(activity) {
                // Guests get a login prompt and the method returns, so neither a download nor the
                // click event happens.
                val isGuestMode = AccountManagerService.isGuestMode()
                if (isGuestMode) {
                    logger.info("downloadVideo, isGuestMode: $isGuestMode")
                    AccountManagerService.checkAndLogin(
                        "scene_grpc",
                        null
                    )
                    return
                }
                logger.info("downloadVideo, isGuestMode: $isGuestMode, creativeId: $creativeId")
                // With a creativeId the save goes through the watermark path, which is given only
                // the creativeId and not the URL.
                if (creativeId.isEmpty()) {
                    VideoUtil.downloadVideo(this, url)
                } else {
                    // 有creativeId，带AI水印保存
                    VideoUtil.addAiWatermarkAndDownload(this, creativeId)
                }
                videoDownloadSpmClick()
            }
        }

        @JvmStatic fun onGestureClick(activity: VideoPreViewActivity, view: View?) {
            with(activity) {
                // 切换控制栏展示状态
                toggleControlBarVisibility()
            }
        }

        /**
         * Flips isMute, the player's mute and the icon together, so the three stay in step.
         */
        @JvmStatic fun onMuteClick(activity: VideoPreViewActivity, view: View?) {
            with(activity) {
                // 切换静音状态
                if (isMute) {
                    // 取消静音
                    videoPlayer?.setMute(false)
                    isMute = false
                    muteIconView.setImageResource(R.drawable.icon_video_normal)
                } else {
                    // 设置静音
                    videoPlayer?.setMute(true)
                    isMute = true
                    muteIconView.setImageResource(R.drawable.icon_video_mute)
                }
            }
        }

        @JvmStatic fun onVolumeKeyDelayed(activity: VideoPreViewActivity) {
            with(activity) {
                val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                logger.info("KeyVolume 按键调整音量: $currentVolume")
                // Any positive music-stream volume unmutes the player, even if the user muted it
                // with the icon; only 0 mutes it.
                if (currentVolume <= 0) {
                    // 设置静音
                    videoPlayer?.setMute(true)
                    isMute = true
                    muteIconView.setImageResource(R.drawable.icon_video_mute)
                } else {
                    // 取消静音
                    videoPlayer?.setMute(false)
                    isMute = false
                    muteIconView.setImageResource(R.drawable.icon_video_normal)
                }
            }
        }

        @JvmStatic fun onVideoStatusClick(activity: VideoPreViewActivity, view: View?) {
            with(activity) {
                logger.info("setOnClickListener isLoaded=$isLoaded")
                // The icon shows the action the next tap will perform: start after pausing, pause
                // after resuming.
                if (isLoaded) {
                    if (videoPlayer?.isPlaying == true) {
                        ivVideoStatus.setImageResource(R.drawable.icon_video_start)
                        videoPlayer?.pausePlay()
                    } else {
                        ivVideoStatus.setImageResource(R.drawable.icon_video_pause)
                        videoPlayer?.resumePlay()
                    }
                }
            }
        }

        /**
         * Stores the view's full measured width in the shared holder.
         */
        @JvmStatic fun onProgressLayoutReady(width: Ref.IntRef, view: View) { width.element = view.width }

        /**
         * Stores the width minus dp2px(12); e.g. 900 px minus 36 px gives 864 px when dp2px(12)
         * returns 36.
         */
        @JvmStatic fun onProgressBarLayoutReady(width: Ref.IntRef, view: View) { width.element = view.width - dp2px(12) }
    }
}
