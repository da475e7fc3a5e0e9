/*
 * Shows one created music track with its cover, title, maker line and lyrics, plays it on open and
 * lets the user toggle playback or save it. onCreate reads the intent extras into string fields,
 * binds the views and starts playback through MusicOnlineManager under a playId built from the
 * file URL. Player state callbacks and the download result are posted to a main-looper handler
 * before they touch the playing flag or icons. A download shows a dialog, arms a 3-second timeout
 * that switches to an inline spinner, and ends with a toast. The companion functions are static
 * entry points that forward to the private members.
 */
package com.pelrilia.leopard.creative.my

import com.pelrilia.leopard.callbacks5.MusicDetailSecondRunnable
import com.pelrilia.leopard.callbacks5.*

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.pelrilia.leopard.audio.PlayerState
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.widget.Loading
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.music.MusicPlayStateListener
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.ThemeUtils
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.utils.VideoUtil

class MusicDetailActivity : AppCompatActivity() {
    private var backView: ImageView? = null
    private var downloadView: ImageView? = null
    private var loadingView: ImageView? = null
    private var playLayout: FrameLayout? = null
    private var coverView: ImageView? = null
    private var playView: ImageView? = null
    private var titleView: TextView? = null
    private var makerView: TextView? = null
    private var lyricScroll: ScrollView? = null
    private var lyricView: TextView? = null

    private var loading: Loading? = null

    private var rotateAnimation: RotateAnimation? = null
    private var timeoutTask: Runnable? = null
    /**
     * Tracks what the play button shows. playMusic and pauseMusic set it at once, and
     * applyPlayerState later resets it from the player's reported state.
     */
    private var playing = false
    /**
     * downloading blocks a second download while one is running. downloadFinished stops a late
     * timeout from changing the UI. downloadTimedOut tells onDownloadResult which loading
     * indicator to tear down.
     */
    private var downloading = false
    private var downloadFinished = false
    private var downloadTimedOut = false

    private val coverResIds =
        listOf(
            R.drawable.icon_music_cover_large_first,
            R.drawable.icon_music_cover_large_second,
            R.drawable.icon_music_cover_large_third,
            R.drawable.icon_music_cover_large_fourth
        )

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MusicDetailActivity")
    private val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)

    private var playId = ""
    private var fileId = ""
    private var fileUrl = ""
    private var creativeId = ""
    private var lyric = ""
    private var thumbUrl = ""
    private var title = ""

    private var videoId = ""
    /**
     * Main-looper handler that runs the download timeout, the download result and player state
     * updates. onDestroy clears everything still pending on it.
     */
    private var handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature has to be requested before the content view is set, so this runs ahead
        // of super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.biz_activity_music_detail)
        setupStatusBar()
        ThemeUtils.changeActivityStatusBarColor(window, application)

        // 设置根视图的 padding 来处理状态栏
        findViewById<View>(R.id.root_container)
            .setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0)

        // The order matters: the intent fields must be filled before binding, and bindMusicInfo
        // sets playId before playMusic uses it.
        parseIntentData()
        initViews()
        setClickListeners()
        bindMusicInfo()
        playMusic()
    }

    private fun setupStatusBar() {
        window.apply {
            // 设置状态栏透明
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Lets the window draw the status bar background so the transparent color takes
            // effect. The root padding set in onCreate keeps content clear of the bar.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT

            // 内容延伸到状态栏下方
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    /**
     * Each missing extra becomes an empty string, so later code only checks for emptiness, never
     * for null.
     */
    private fun parseIntentData() {
        fileId = intent.getStringExtra("fileId") ?: ""
        fileUrl = intent.getStringExtra("fileUrl") ?: ""
        lyric = intent.getStringExtra("subtitles") ?: ""
        thumbUrl = intent.getStringExtra("thumbImageUrl") ?: ""
        title = intent.getStringExtra("title") ?: ""
        creativeId = intent.getStringExtra("creativeId") ?: ""
        videoId = intent.getStringExtra("videoFileId") ?: ""

        logger.info(
            "parseIntentData: fileId: $fileId, fileUrl: $fileUrl, lyric: $lyric, thumbImageUrl: $thumbUrl, title: $title, creativeId: $creativeId, videoId: $videoId"
        )
    }

    private fun initViews() {
        backView = findViewById(R.id.iv_back)
        downloadView = findViewById(R.id.iv_download)
        loadingView = findViewById(R.id.iv_loading)
        playLayout = findViewById(R.id.fl_play)
        coverView = findViewById(R.id.iv_cover)
        playView = findViewById(R.id.iv_play)
        titleView = findViewById(R.id.tv_music_name)
        makerView = findViewById(R.id.tv_maker)
        lyricScroll = findViewById(R.id.scroll_lyric)
        lyricView = findViewById(R.id.tv_lyric)

        loading =
            Loading(this, getString(R.string.music_video_saving))

        // 随机一个封面作为兜底
        coverView?.setImageResource(coverResIds.random())
    }

    private fun setClickListeners() {
        backView?.setOnClickListenerWithDebounce(MusicDetailFirstClickListener(this))
        // Play toggles get a 300 ms debounce, so fast repeated taps do not flip between play and
        // pause.
        playLayout?.setOnClickListenerWithDebounce(300L, MusicDetailSecondClickListener(this))
        downloadView?.setOnClickListenerWithDebounce(MusicDetailThirdClickListener(this))
    }

    private fun bindMusicInfo() {
        titleView?.text = title

        // The id depends only on the URL. For example, fileUrl "a.mp3" gives "musicDetail_a.mp3",
        // and the same id is used to play, pause, stop and detach the listener.
        playId = "musicDetail_$fileUrl"

        // 使用正则表达式匹配 灵光+6位大小写字母数字 的昵称
        val pattern = Regex("^灵光[a-zA-Z0-9]{6}$")
        val makerName = AccountManagerService.getUserProfile().nickname
        // Nickname "Alice" gives "Alice/灵光". A nickname that matches the pattern, such as
        // "灵光Ab12Cd", or an empty nickname, gives just "灵光".
        val maker =
            if (!TextUtils.isEmpty(makerName)) {
                if (!pattern.matches(makerName!!)) {
                    "$makerName/灵光"
                } else {
                    "灵光"
                }
            } else {
                "灵光"
            }
        makerView?.text = getString(R.string.music_maker_format, maker)

        // 使用随机封面图兜底
        loadCoverImage(thumbUrl)

        // Lyrics are pinned to the top-left. The no-lyrics placeholder is vertically centered
        // instead.
        if (lyric.isNotEmpty()) {
            lyricView?.text = lyric
            lyricView?.gravity = Gravity.TOP or Gravity.START
        } else {
            lyricView?.text = getString(R.string.music_no_lyrics)
            lyricView?.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        // 没有音乐的情况则隐藏下载按钮
        if (fileUrl.isEmpty()) {
            // With no file URL there is nothing to play or save, and the play and pause methods
            // also return early in that case.
            downloadView?.visibility = View.GONE
        }
    }

    private fun loadCoverImage(url: String?) {
        // A random built-in cover is used directly when there is no URL, and otherwise serves as
        // the placeholder while the remote image loads.
        if (url.isNullOrEmpty()) {
            coverView?.setImageResource(coverResIds.random())
        } else {
            ImageUtils.loadImage(url, getDrawable(coverResIds.random()), coverView)
        }
    }

    private fun onPlayToggle() {
        // Decides from the local flag, not from a player query, so the button follows the icon the
        // user currently sees.
        if (playing) {
            pauseMusic()
        } else {
            playMusic()
        }
    }

    private fun pauseMusic() {
        // With no URL, playing stays false and the icon is unchanged.
        if (fileUrl.isEmpty()) {
            return
        }
        logger.info("pauseMusic playId: $playId")
        playing = false
        playView?.setImageResource(R.drawable.icon_my_creation_music_play)
        MusicOnlineManager.getInstance().pauseMP3(playId)
    }

    private fun playMusic() {
        if (fileUrl.isEmpty()) {
            return
        }
        logger.info("playMusic playId: $playId, url: $fileUrl")
        // Set before the player reports back, so a quick second tap pauses. A later state callback
        // can still reset it.
        playing = true
        playView?.setImageResource(R.drawable.icon_my_creation_music_pause)
        MusicOnlineManager.getInstance().playMP3(playId, fileUrl, null, createPlayStateListener())
    }

    private fun onBackClick() {
        finish()
    }

    private fun onDownloadClick() {
        // Ignores taps while a download is in progress. The flag is cleared only in
        // onDownloadResult.
        if (downloading) {
            return
        }
        startDownload()
    }

    private fun startDownload() {
        // The save call receives creativeId and videoId. Without creativeId the method returns
        // before any flag or loading state is set.
        if (creativeId.isEmpty()) {
            logger.info("videoId is empty, cannot download")
            return
        }

        downloading = true
        downloadFinished = false
        downloadTimedOut = false
        // 显示圆点loading
        loading?.showLoadingAtOnce()

        // If no result arrives within 3000 ms, the timeout runnable swaps the dialog for the
        // inline spinner. onDownloadResult cancels it when the result comes first.
        timeoutTask = MusicDetailFirstRunnable(this)
        handler.postDelayed(timeoutTask!!, 3000)

        taskExecutor.with(TaskType.IO).execute(MusicDetailSecondRunnable(this))
    }

    private fun onDownloadTimeout() {
        // Guards against the timeout running after a result has already been handled.
        if (downloadFinished) {
            return
        }

        downloadTimedOut = true
        // 隐藏loading动画，显示loading_bg的loading动画
        loading?.hideLoading()
        downloadView?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE
        startLoadingAnimation()
    }

    private fun onDownloadResult(success: Boolean) {
        // Result at 1 s: the timeout is removed and the dialog is hidden. Result at 5 s: the
        // spinner from the 3 s timeout is stopped and the download icon is restored.
        downloadFinished = true
        downloading = false
        timeoutTask?.let { handler.removeCallbacks(it) }
        if (downloadTimedOut) {
            stopLoadingAnimation()
            loadingView?.visibility = View.GONE
            downloadView?.visibility = View.VISIBLE
        } else { // 隐藏loading动画
            loading?.hideLoading()
        }
        logger.info("download result: $success")
        // The toast text and its icon are both chosen by the same success flag.
        val toastText =
            if (success) getString(R.string.music_video_saved)
            else getString(R.string.chat_image_preview_download_fail)
        ToastUtils.showCustomToast(
            this,
            toastText,
            if (success) R.drawable.icon_green_select else R.drawable.icon_red_fail,
            0
        )
    }

    private fun createPlayStateListener(): MusicPlayStateListener {
        return object : MusicPlayStateListener {
            override fun onPlayId(playId: String) {
                logger.info("onPlayId: $playId")
            }

            override fun onPlayStateChanged(playId: String, state: PlayerState) {
                logger.info("onPlayStateChanged playId: $playId, state: $state")
                // The manager may report for other ids, so only this screen's playId reaches the
                // UI.
                if (playId != this@MusicDetailActivity.playId) {
                    return
                }
                // Posted to the main looper because the callback thread is not guaranteed here,
                // and the update touches views.
                handler.post(PlayStateRunnable(this@MusicDetailActivity, state))
            }
        }
    }

    private fun startLoadingAnimation() {
        // One full turn about the view's center every 1200 ms, linear and repeating until
        // stopLoadingAnimation runs.
        rotateAnimation =
            RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
                .apply {
                    duration = 1200
                    interpolator = LinearInterpolator()
                    repeatCount = Animation.INFINITE
                }
        loadingView?.startAnimation(rotateAnimation)
    }

    private fun stopLoadingAnimation() {
        loadingView?.clearAnimation()
        // Clearing the view and cancelling the animation object together stops the spinner even if
        // it is restarted on a later timeout.
        rotateAnimation?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()

        stopLoadingAnimation()
        // Also drops every other pending post, such as a queued state update or download result,
        // so none runs on a destroyed screen.
        timeoutTask?.let { handler.removeCallbacks(it) }
        handler.removeCallbacksAndMessages(null)
        MusicOnlineManager.getInstance().setPlayStateListener(playId, null)

        // 禁用Activity销毁动画
        overridePendingTransition(0, 0)
    }

    override fun onPause() {
        super.onPause()
        // Skips player calls when this screen never started playback.
        if (fileUrl.isEmpty() || playId.isEmpty()) {
            return
        }

        logger.info("onPause playId: $playId, isFinishing: $isFinishing")
        // Detaches the listener only when leaving for good. Otherwise the same listener stays
        // registered for when the screen comes back.
        if (isFinishing) {
            MusicOnlineManager.getInstance().setPlayStateListener(playId, null)
        }
        // Playback stops every time the screen is paused. It starts again only through the play
        // button or a new onCreate.
        MusicOnlineManager.getInstance().stopMP3(playId)
    }

    companion object {
        // ---- The bodies the callbacks5 pieces run (Java), under the names they call ----

        @JvmStatic
        fun handleBackClick(activity: MusicDetailActivity, view: View) = activity.onBackClick()

        @JvmStatic
        fun handlePlayClick(activity: MusicDetailActivity, view: View) = activity.onPlayToggle()

        @JvmStatic
        fun handleDownloadClick(activity: MusicDetailActivity, view: View) = activity.onDownloadClick()

        @JvmStatic
        fun runFirstPostedTask(activity: MusicDetailActivity) = activity.onDownloadTimeout()

        @JvmStatic
        fun runSecondPostedTask(activity: MusicDetailActivity) {
            // The save call receives the activity, creativeId, videoId and a Boolean callback.
            // This method is the body run on the IO executor in startDownload.
            @Suppress("UNCHECKED_CAST")
            VideoUtil.addAiWatermarkAndDownloadMusicVideo(activity, activity.creativeId, activity.videoId, MusicDetailBooleanFunction(activity) as (Boolean) -> Unit)
        }

        /** The result is handled on the main looper, so the UI changes and flag updates run on the main thread. */
        @JvmStatic
        fun onBooleanResult(activity: MusicDetailActivity, success: Boolean): Any {
            // Returns Unit as Any so the callback has a value to return, while the real work is
            // deferred to the handler.
            activity.handler.post(MusicDetailFlagRunnable(activity, success))
            return Unit
        }

        @JvmStatic
        fun runWithFlag(activity: MusicDetailActivity, success: Boolean) = activity.onDownloadResult(success)

        @JvmStatic
        fun applyPlayerState(activity: MusicDetailActivity, state: PlayerState): Unit = with(activity) {
            // Drops late player updates once the activity is finishing.
            if (isFinishing) {
                return
            }
            // Only PLAYING shows the pause icon. PAUSED and every other state set playing to false
            // and show the play icon.
            when (state) {
                PlayerState.PLAYING -> {
                    playing = true
                    playView?.setImageResource(R.drawable.icon_my_creation_music_pause)
                }
                PlayerState.PAUSED -> {
                    playing = false
                    playView?.setImageResource(R.drawable.icon_my_creation_music_play)
                }
                else -> {
                    playing = false
                    playView?.setImageResource(R.drawable.icon_my_creation_music_play)
                }
            }
        }
    }
}
