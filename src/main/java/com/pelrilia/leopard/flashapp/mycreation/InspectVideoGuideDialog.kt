/*
 * Shows a full-screen dialog with no dimming that plays a muted guide video once inside a rounded,
 * bordered container. A fallback image covers the player until playback is ready. initView styles
 * the container, wires the close button, reads the video and fallback URLs from
 * InspectVideoGuideConfig, loads the fallback image and then builds the player. The player wrapper
 * is kept in videoPlayer so the dismiss listener from resetDialog can destroy it before it runs
 * onDismissCallback. A player error, or an exception during setup, hides the player container and
 * reloads the fallback image.
 */
package com.pelrilia.leopard.flashApp.mycreation

import android.app.Dialog
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.alipay.mobile.beehive.video.base.BeeVideoPlayerBuilder
import com.alipay.mobile.beehive.video.h5.BeeVideoPlayerViewWrapper
import com.alipay.mobile.beehive.video.listeners.DefaultBeeVideoPlayerListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.widget.AbstractDialog
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.navigation.NavigationBarHelper2
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.mycreation.callbacks.InspectDialogClickListener

class InspectVideoGuideDialog : AbstractDialog() {
    override val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("InspectVideoGuideDialog")

    override val layoutId: Int = R.layout.biz_dialog_inspect_video_guide

    override val dialogThemeResId: Int = R.style.FullScreenDialog

    /**
     * Assigned only after the wrapper is fully configured and cleared by releasePlayer, so it
     * stays null if setup threw before the assignment.
     */
    private var videoPlayer: BeeVideoPlayerViewWrapper? = null
    
    /**
     * 弹窗关闭回调
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun initView(view: View) {
        val videoContainer = view.findViewById<FrameLayout>(R.id.fl_inspect_video_container)
        val btnClose = view.findViewById<ImageView>(R.id.iv_inspect_video_close)
        
        // 设置视频容器圆角
        setupRoundCorners(videoContainer)
        
        btnClose.setOnClickListener(InspectDialogClickListener(this))

        // 获取配置
        val config = InspectVideoGuideConfig.getConfig()

        // 设置兜底图片
        val firstFrameImage = view.findViewById<ImageView>(R.id.iv_inspect_video_fallback)
        // The fallback image is loaded before the player exists so something is visible while the
        // video prepares; playerPrepared hides it later.
        ImageUtils.loadImage(config.fallbackUrl, null, firstFrameImage)

        // 初始化视频播放器（使用 BeeVideoPlayer 统一播放）
        val playerContainer = view.findViewById<FrameLayout>(R.id.fl_inspect_video_player)
        // The fallback URL is passed on so both the error callback and the exception path can
        // reload the same image.
        initVideoPlayer(config.videoUrl, config.fallbackUrl, playerContainer, firstFrameImage)
    }

    /**
     * 初始化视频播放器（使用 BeeVideoPlayer 统一播放）
     */
    private fun initVideoPlayer(
        videoUrl: String,
        fallbackUrl: String,
        playerContainer: FrameLayout,
        fallbackImage: ImageView
    ) {
        try {
            // One builder carries the four playback options set here and also produces both the UI
            // config and the video config below.
            val builder = BeeVideoPlayerBuilder()
            builder.setLoopCount(0) // 播放一次，不循环
            builder.setMuteWhenStartPlaying(true) // 播放时静音
            builder.setHandleTouchEvent(false) // 不处理触摸事件
            builder.setNeedSliceProgressBar(false) // 不显示进度条

            // 构建 UIConfig
            val uiConfig = builder
                .setNeedCloseBtn(false, 0, false) // 不显示关闭按钮
                .setNeedBufferingView(false) // 不显示缓冲视图
                .setNeedBottomToolBar(false, false) // 不显示底部工具栏
                .setToolbarStyle(false, false, false) // 工具栏都隐藏
                .showFirstFrameAsPoster(false)
                .buildUIConfig()

            // 构建 VideoConfig
            val videoConfig = builder
                .setVideoId(videoUrl)
                .setBusinessId("leopard") // 业务ID
                .setKeepScreenOn(false) // 不保持屏幕常亮
                .setNeedContentSecurity(false) // 不需要内容安全
                .setMobileNetHintLevel(0)
                .buildVideoConfig()

            // 创建播放器包装器
            val playerWrapper = BeeVideoPlayerViewWrapper(activity, videoUrl)
            
            // 添加到容器
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Index 0 puts the player beneath any views already in playerContainer.
            playerContainer.addView(playerWrapper, 0, layoutParams)
            // 设置播放监听，播放成功后隐藏 fallbackImageView，出错时显示兜底图片
            playerWrapper.setUserPlayerListener(object : DefaultBeeVideoPlayerListener() {
                // Hiding the fallback image once the player is prepared reveals the video behind
                // it.
                override fun playerPrepared(extra: Bundle?) {
                    logger.info("playerPrepared")
                    // 播放成功后隐藏 fallbackImageView
                    fallbackImage.visibility = View.GONE
                }

                // Errors raised after setup take the same fallback path as exceptions thrown
                // during setup.
                override fun playerError(what: Int, extra: String?, addInfo: Bundle?) {
                    logger.error("playerError, code=$what, desc=$extra")
                    showFallbackImage(fallbackUrl, playerContainer, fallbackImage)
                }

                override fun playerPlayCompletion() {
                    logger.info("playerPlayCompletion")
                }
            })

            // 设置配置并开始播放
            playerWrapper.setPlayerConfig(videoConfig, uiConfig, true)
            // Reached only when every earlier step succeeded, so the catch path never stores a
            // wrapper.
            videoPlayer = playerWrapper

        } catch (e: Exception) {
            logger.error("initVideoPlayer error", e)
            showFallbackImage(fallbackUrl, playerContainer, fallbackImage)
        }
    }

    /**
     * Outside taps do not close the dialog. Every dismissal releases the player first and then
     * notifies onDismissCallback, so the callback always runs after the video is destroyed.
     */
    override fun resetDialog(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener {
            releasePlayer()
            onDismissCallback?.invoke()
        }
    }

    /**
     * Stretches the window over the whole screen with no dim and lets the content draw behind
     * transparent system bars.
     */
    override fun resetWindowAttribute(window: Window) {
        val attr = window.attributes
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr.height = ViewGroup.LayoutParams.MATCH_PARENT
        attr.gravity = Gravity.CENTER
        // A zero y offset keeps the window exactly centred under CENTER gravity.
        attr.y = 0
        window.setDimAmount(0f)
        window.attributes = attr

        // 移除状态栏和导航栏颜色
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Guarded to API 29 and later, where the platform added navigation bar contrast
        // enforcement; turning it off stops a scrim from appearing behind the transparent bar.
        if (Build.VERSION.SDK_INT >= 29) {
            NavigationBarHelper2.setContrastEnforced(window, false)
        }
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // OR-ing keeps the flags already set. The added flags let the layout extend under the
        // status and navigation bars while the insets stay stable.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    /**
     * 设置圆角（16dp）
     */
    private fun setupRoundCorners(container: FrameLayout) {
        // One radius drives both the clip outline and the background shape, so the clip and the
        // drawn border match.
        val cornerRadiusPx = dp2px(16).toFloat()
        
        // 设置视频容器圆角
        val videoContainerCornerRadius = cornerRadiusPx
        // The outline is computed from the view's current width and height, so the rounded clip
        // follows size changes.
        container.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, videoContainerCornerRadius)
            }
        }
        // Without this the outline only affects shadows; with it the container's drawing and its
        // children are clipped to the rounded rectangle.
        container.clipToOutline = true
        val shape = GradientDrawable()
        shape.setColor(Color.BLACK)
        shape.cornerRadius = cornerRadiusPx
        // Draws a 1 dp grey border around the black rounded background.
        shape.setStroke(dp2px(1), Color.parseColor("#4A4A4A"))
        container.background = shape
    }

    /**
     * 释放播放器（销毁视频资源）
     */
    fun releasePlayer() {
        // The try lets a dismissal finish even if destroying the player throws. Nulling the field
        // afterwards makes repeated calls a no-op.
        try {
            videoPlayer?.destroyPlay()
        } catch (e: Exception) {
            logger.error("releasePlayer error", e)
        }
        videoPlayer = null
    }

    /**
     * 显示兜底图片
     */
    private fun showFallbackImage(
        fallbackUrl: String,
        playerContainer: FrameLayout,
        fallbackImage: ImageView
    ) {
        // Hiding the whole player container removes the video surface so only the fallback image
        // shows.
        playerContainer.visibility = View.GONE
        fallbackImage.visibility = View.VISIBLE
        ImageUtils.loadImage(fallbackUrl, null, fallbackImage)
    }

    companion object {
        /**
         * Dismissing here triggers the dismiss listener set in resetDialog, which releases the
         * player.
         */
        @JvmStatic fun handleCloseClick(dialog: InspectVideoGuideDialog, view: View?) = dialog.dismiss()
    }
}
