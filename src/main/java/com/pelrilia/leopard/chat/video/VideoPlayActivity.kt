/*
 * Shows a full-screen video screen whose video URL, author, title and source come from the
 * launching Intent's extras. onCreate and the other lifecycle overrides hand off to DexAOPEntry
 * proxies, and the real work sits in the matching __..._stub methods. __onCreate_stub sets the
 * layout and window colours, then initView reads the extras, binds the views and builds a
 * BeeVideoPlayerViewWrapper through initVideoPlayer. The player's listener and togglePlayback both
 * keep the ivPlay overlay in step with playback, and the pause, resume and destroy stubs forward
 * the Activity lifecycle to the player.
 */
package com.pelrilia.leopard.chat.video

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.app.Activity_onCreate_androidosBundle_stub
import com.alipay.dexaop.stub.android.app.Activity_onDestroy__stub
import com.alipay.dexaop.stub.android.app.Activity_onPause__stub
import com.alipay.dexaop.stub.android.app.Activity_onResume__stub
import com.alipay.mobile.beehive.video.base.BeeVideoPlayerBuilder
import com.alipay.mobile.beehive.video.h5.BeeVideoPlayerViewWrapper
import com.alipay.mobile.beehive.video.listeners.DefaultBeeVideoPlayerListener
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class VideoPlayActivity : AppCompatActivity(), Activity_onCreate_androidosBundle_stub, Activity_onDestroy__stub,
    Activity_onPause__stub, Activity_onResume__stub {
    private lateinit var tvAuthor: TextView
    private lateinit var tvTitle: TextView
    private lateinit var ivPlay: ImageView
    /**
     * Nullable because initView can finish the Activity before a player is built; every later use
     * goes through ?. and then does nothing.
     */
    private var videoPlayer: BeeVideoPlayerViewWrapper? = null
    private lateinit var flVideoContainer: FrameLayout
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("VideoPlayActivity")

    /**
     * Only forwards to the DexAOPEntry proxy; the screen setup is in __onCreate_stub.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        DexAOPEntry.android_app_Activity_onCreate_proxy(VideoPlayActivity::class.java, this, savedInstanceState)
    }

    override fun __onCreate_stub(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, whose findViewById calls need this layout.
        setContentView(R.layout.activity_video_play)

        // 设置状态栏透明
        makeStatusBarTransparent()

        // 设置导航栏颜色
        setNavigationBarColor(Color.parseColor("#191A1C"))

        initView()
    }

    private fun initView() {
        // Missing extras or an empty URL both show the same toast and finish early, so the
        // lateinit views and the container click listener are never set up.
        val args = intent?.extras
        if (args == null) {
            DexAOPEntry.android_widget_Toast_show_proxy(Toast.makeText(this, "播放异常", Toast.LENGTH_SHORT))
            finish()
            return
        }

        // The "" default turns an absent "url" key into the empty case below.
        val url = args.getString("url", "")
        if (url.isEmpty()) {
            DexAOPEntry.android_widget_Toast_show_proxy(Toast.makeText(this, "播放异常", Toast.LENGTH_SHORT))
            finish()
            return
        }

        tvAuthor = findViewById(R.id.tv_author)
        tvTitle = findViewById(R.id.tv_title)
        ivPlay = findViewById(R.id.iv_play)
        flVideoContainer = findViewById(R.id.fl_video_container)
        // A missing author still shows a bare "@", since the default is "".
        tvAuthor.text = "@" + args.getString("author", "")
        tvTitle.text = args.getString("title", "")

        findViewById<View>(R.id.iv_back).setOnClickListenerWithDebounce { finishActivityTap(this, it) }
        // The window draws behind a transparent status bar, so this spacer is sized to the status
        // bar height to keep the content below it. The cast throws if the spacer's params are not
        // MarginLayoutParams.
        val layoutParams = findViewById<View>(R.id.space).layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.height = DisplayUtils.getStatusBarHeight(this)
        findViewById<View>(R.id.iv_back).setOnClickListenerWithDebounce { finishActivityClick(this, it) }
        // The source badge shows only when "source" equals "alipay" exactly; any other value, or
        // none, hides it.
        findViewById<View>(R.id.iv_source).visibility =
            if (args.getString("source", "") == "alipay") View.VISIBLE else View.GONE

        videoPlayer = initVideoPlayer(url, flVideoContainer)
        // Taps on the container drive playback, and the player itself is built with
        // setHandleTouchEvent(false).
        flVideoContainer.setOnClickListenerWithDebounce { togglePlayback(this, it) }
    }

    /**
     * 设置状态栏为透明
     */
    private fun makeStatusBarTransparent() {
        // Clearing the translucent flag and drawing the bar background are both needed for the
        // transparent statusBarColor to show; the LAYOUT_FULLSCREEN and LAYOUT_STABLE flags then
        // lay the content out under the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
    }

    /**
     * 设置导航栏颜色
     *
     * @param color 要设置的颜色
     */
    private fun setNavigationBarColor(color: Int) {
        window.navigationBarColor = color
    }

    /**
     * One builder yields two configs: buildUIConfig runs before the video fields are set and
     * buildVideoConfig after, and both go to setPlayerConfig together at the end. The wrapper is
     * added at index 0, so it is drawn beneath any children already in the container.
     */
    fun initVideoPlayer(url: String, videoContainer: FrameLayout): BeeVideoPlayerViewWrapper {
        //初始化建造者
        val videoPlayerBuilder = BeeVideoPlayerBuilder()
        //设置播放循环次数
        videoPlayerBuilder.setLoopCount(1)
        //设置播放器初始化时静音
        videoPlayerBuilder.setMuteWhenStartPlaying(true)
        //设置播放器是否总是显示底部条
        videoPlayerBuilder.setAlwaysShowBottomBar(true)
        //设置播放器是否处理事件
        videoPlayerBuilder.setHandleTouchEvent(false)
        //设置播放进度条分段
        videoPlayerBuilder.setNeedSliceProgressBar(true)
        //设置进度条前景颜色
        videoPlayerBuilder.setSeekbarForeColor("#BFBFBF")
        //设置是否显示关闭按钮
        videoPlayerBuilder.setNeedCloseBtn(false, 0, true)
        //设置是否显示缓冲视图
        videoPlayerBuilder.setNeedBufferingView(true)
        //设置播放器工具栏样式
        videoPlayerBuilder.setToolbarStyle(true, true, false)
        //设置视频是否显示首帧封面图
        videoPlayerBuilder.showFirstFrameAsPoster(false)
        //设置底部工具栏显示
        videoPlayerBuilder.setNeedBottomToolBar(true, true)
        //设置非WIFI网络的判断级别
        videoPlayerBuilder.setMobileNetHintLevel(2)
        //构建播放器UI配置对象
        val videoPlayerParams = videoPlayerBuilder.buildUIConfig()

        //设置视频播放的URL
        videoPlayerBuilder.setVideoId(url)
        //设置播放的业务线ID
        videoPlayerBuilder.setBusinessId("leopard")
        //设置播放时是否屏幕常亮
        videoPlayerBuilder.setKeepScreenOn(false)
        //设置是否开启视频文件的内容安全检查
        videoPlayerBuilder.setNeedContentSecurity(false)
        //强制使用本地存储
        videoPlayerBuilder.forceUseLocalStorage()

        //构建Video播放参数
        val videoPlayConfig = videoPlayerBuilder.buildVideoConfig()

        //创建播放器视图模型
        val videoPlayerViewWrapper = BeeVideoPlayerViewWrapper(this@VideoPlayActivity, "123")

        //将播放器视图加入到View视图树
        videoContainer.addView(
            videoPlayerViewWrapper, 0, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        //设置播放状态监听器
        videoPlayerViewWrapper.setUserPlayerListener(object : DefaultBeeVideoPlayerListener() {
            // Errors are only logged; the ivPlay overlay keeps whatever state it had.
            override fun playerError(code: Int, desc: String, other: Bundle?) {
                logger.error("playerError, code=$code, desc=$desc")
            }

            override fun onProgressUpdate(time: Long, playTime: Long, duration: Long) {
            }

            // Together with playerPaused and playerPlayCompletion, this hides ivPlay while playing
            // and shows it otherwise; playerStopped leaves it unchanged.
            override fun playerPlaying() {
                ivPlay.visibility = View.GONE
            }

            override fun playerPaused() {
                ivPlay.visibility = View.VISIBLE
            }

            override fun playerPlayCompletion() {
                logger.info("playerPlayCompletion")
                ivPlay.visibility = View.VISIBLE
            }

            override fun playerStopped() {
                logger.info("playerStopped")
            }
        })
        videoPlayerViewWrapper.setPlayerConfig(videoPlayConfig, videoPlayerParams, true)
        return videoPlayerViewWrapper
    }

    /**
     * Only forwards to the DexAOPEntry proxy; teardown is in __onDestroy_stub.
     */
    override fun onDestroy() {
        DexAOPEntry.android_app_Activity_onDestroy_proxy(VideoPlayActivity::class.java, this)
    }

    override fun __onDestroy_stub() {
        super.onDestroy()
        // Releases the player after the Activity's own teardown; this does nothing if initView
        // finished early.
        videoPlayer?.destroyPlay()
    }

    override fun onPause() {
        DexAOPEntry.android_app_Activity_onPause_proxy(VideoPlayActivity::class.java, this)
    }

    override fun __onPause_stub() {
        super.onPause()
        // Pausing with the Activity stops playback while the screen is not in front.
        videoPlayer?.pausePlay()
    }

    override fun onResume() {
        DexAOPEntry.android_app_Activity_onResume_proxy(VideoPlayActivity::class.java, this)
    }

    override fun __onResume_stub() {
        super.onResume()
        // Playback resumes on every return to the foreground, including one where the user had
        // paused it before leaving.
        videoPlayer?.resumePlay()
    }

    /**
     * These static bodies are what the click listeners in initView call, with the Activity passed
     * in explicitly.
     */
    companion object {
        // Click bodies (also the chat/video/action pieces' entry points).
        @JvmStatic fun finishActivityTap(activity: VideoPlayActivity, view: View?) = activity.finish()

        /**
         * Does the same as finishActivityTap; both just finish the Activity.
         */
        @JvmStatic fun finishActivityClick(activity: VideoPlayActivity, view: View?) = activity.finish()

        /**
         * Uses the player's isPlaying to choose pause or resume, and sets ivPlay at once rather
         * than waiting for the listener callbacks. With no player it does nothing.
         */
        @JvmStatic fun togglePlayback(activity: VideoPlayActivity, view: View?) {
            activity.videoPlayer?.let { player ->
                if (player.isPlaying) {
                    player.pausePlay()
                    activity.ivPlay.visibility = View.VISIBLE
                } else {
                    player.resumePlay()
                    activity.ivPlay.visibility = View.GONE
                }
            }
        }
    }
}
