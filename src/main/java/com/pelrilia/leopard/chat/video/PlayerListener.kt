/*
 * Keeps a video preview screen's controls in step with the player's callbacks. When the player
 * reports it is prepared, this marks the activity loaded, stores the duration, attaches the player
 * view and posts the container sizing until the preview has been measured. For clips whose
 * `streamsInfo` is not 1, it also measures the progress bar into the `barWidth` and
 * `movementLength` holders. Those values are in `Ref.IntRef` holders, so whoever passed them in
 * sees them too. Later progress callbacks use them to size the filled track and place the thumb,
 * unless `activity.touchProgress` marks a drag.
 */
package com.pelrilia.leopard.chat.video

import com.pelrilia.leopard.chat.video.action.InitVideoPlayerRunnable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.beehive.video.h5.BeeVideoPlayerViewWrapper
import com.alipay.mobile.beehive.video.listeners.DefaultBeeVideoPlayerListener
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.utils.VideoUtil
import kotlin.jvm.internal.Ref

@MpaasClassInfo(ExportJarName ="api", Level="product", Product="默认业务", BundleName="com-pelrilia-android-phone-lifeassistant-leopard")
class PlayerListener(
    private val activity: VideoPreViewActivity,
    private val player: BeeVideoPlayerViewWrapper,
    private val videoContainer: FrameLayout,
    private val tvTotalTime: TextView,
    private val barWidth: Ref.IntRef,
    private val progressBg: View,
    private val movementLength: Ref.IntRef,
    private val flProgressBar: View,
    private val tvCurrentTime: TextView,
    private val progress: View,
    private val bar: View
) : DefaultBeeVideoPlayerListener() {
    /**
     * Maps time proportionally onto both tracks: with `barWidth` 600, `movementLength` 500, time
     * 30000 and duration 120000, the fill is 150 px and the thumb sits at x 125. Returning early
     * while a drag is in progress keeps these updates from moving the thumb away from the finger.
     */
    override fun onProgressUpdate(time: Long, playTime: Long, duration: Long) {
        activity.logger.info("onProgressUpdate, time=$time, playTime=$playTime, duration=$duration touch=" + activity.touchProgress)
        if (activity.touchProgress) {
            return
        }
        tvCurrentTime.text = VideoUtil.formatMilliseconds(time)
        // Multiplying before dividing keeps precision in Long arithmetic. While `barWidth` is
        // still 0, the fill stays at zero width.
        progress.layoutParams.width = (barWidth.element * time / duration).toInt()
        activity.logger.info("onProgressUpdate progress.width=" + progress.layoutParams.width + " barWidth=" + barWidth.element)
        progress.requestLayout()
        bar.x = (time * movementLength.element / duration).toFloat()
    }

    override fun playerError(code: Int, desc: String, other: Bundle?) {
        activity.logger.error("playerError, code=$code, desc=$desc")
    }

    override fun playerPlayCompletion() {
        activity.logger.info("playerPlayCompletion")
        // Playback ended, so the status icon goes back to the start image.
        activity.ivVideoStatus.setImageResource(R.drawable.icon_video_start)
    }

    override fun playerPlaying() {
    }

    /**
     * Width, height and duration come from the bundle keys shown. A `videoWidth` of 0 sets only
     * `isLoaded` and `totalTime`, leaving the view unattached and the labels and bar unchanged.
     */
    override fun playerPrepared(bundle: Bundle) {
        activity.isLoaded = true
        val videoWidth = bundle.getInt("videoWidth")
        val videoHeight = bundle.getInt("videoHeight")
        activity.totalTime = bundle.getLong("duration")
        activity.logger.info("playerPrepared videoWidth=$videoWidth, videoHeight=$videoHeight")
        if (videoWidth != 0) {
            // The parent check stops the player being added twice if prepare fires again. Index 0
            // keeps it beneath the container's other children.
            if (player.parent == null) {
                videoContainer.addView(player, 0, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            tvTotalTime.text = VideoUtil.formatMilliseconds(activity.totalTime)
            val videoPreviewContainer = activity.findViewById<View>(R.id.rl_video_preview)
            // Posting defers sizing until after the current layout pass, when the preview
            // container's width and height are real.
            videoPreviewContainer.post(InitVideoPlayerRunnable(videoWidth, videoHeight, videoPreviewContainer, activity))
            activity.ivVideoStatus.visibility = View.VISIBLE
            activity.logger.info("player streams info=" + player.streamsInfo)
            // Only here are the bar metrics taken from the measured widths. If `dp2px(27)` returns
            // 81, a 400 px `progressBg` gives a `barWidth` of 319.
            if (player.streamsInfo != 1) {
                activity.muteIconView.visibility = View.VISIBLE
                barWidth.element = progressBg.width - dp2px(27)
                movementLength.element = flProgressBar.width - dp2px(12) - dp2px(27)
            }
        }
    }

    override fun playerStateChanged(newState: Int, oldState: Int) {
        activity.logger.info("playerStateChanged, newState=$newState, oldState=$oldState")
        // State 2 shows the pause icon; every other state shows the start icon.
        if (newState == 2) {
            activity.ivVideoStatus.setImageResource(R.drawable.icon_video_pause)
        } else {
            activity.ivVideoStatus.setImageResource(R.drawable.icon_video_start)
        }
    }

    override fun playerStopped() {
        activity.logger.info("playerStopped")
    }
    
    companion object {
        @JvmStatic
        fun layoutVideoForRatio(videoWidth: Int, videoHeight: Int, videoPreviewContainer: View, activity: VideoPreViewActivity) {
            val videoRatio = videoWidth.toFloat() / videoHeight
            val parentRatio = videoPreviewContainer.width.toFloat() / videoPreviewContainer.height
            activity.logger.debug("playerPrepared, videoRatio=$videoRatio, parentRatio=$parentRatio")
            if (activity.isImagination()) {
                if (videoRatio > parentRatio) {
                    val width = (videoPreviewContainer.height * videoRatio).toInt()
                    val height = videoPreviewContainer.height
                    activity.flVideoContainer.layoutParams.width = width
                    activity.flVideoContainer.layoutParams.height = height
                    activity.logger.debug("playerPrepared, flVideoContainer.width=$width, flVideoContainer.height=$height")
                } else {
                    val width = videoPreviewContainer.width
                    val height = (videoPreviewContainer.width / videoRatio).toInt()
                    activity.flVideoContainer.layoutParams.width = width
                    activity.flVideoContainer.layoutParams.height = height
                    activity.logger.debug("playerPrepared, flVideoContainer.width=$width, flVideoContainer.height=$height")
                }
            } else {
                if (videoRatio > parentRatio) {
                    activity.flVideoContainer.layoutParams.width = videoPreviewContainer.width
                    activity.flVideoContainer.layoutParams.height = (videoPreviewContainer.width / videoRatio).toInt()
                } else {
                    activity.flVideoContainer.layoutParams.width = (videoPreviewContainer.height * videoRatio).toInt()
                    activity.flVideoContainer.layoutParams.height = videoPreviewContainer.height
                }
            }
            // The layout params were changed in place, so a relayout must be requested for the new
            // size to apply.
            activity.flVideoContainer.requestLayout()
        }
    }
}
