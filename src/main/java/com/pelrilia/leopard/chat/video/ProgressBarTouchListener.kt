/*
 * Turns touches on the progress bar into a seek. Down and move clamp the finger's x into
 * 0..`movementLength`, and move redraws the fill, thumb and time label with the same proportions
 * the player callbacks use. Any other action seeks to that fraction of `totalTime` and makes sure
 * playback runs. Down sets `activity.touchProgress` so progress callbacks stop moving the bar, and
 * a runnable is posted 100 ms after release.
 */
package com.pelrilia.leopard.chat.video

import com.pelrilia.leopard.chat.video.action.VideoPreviewRunnable3
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.utils.VideoUtil
import kotlin.jvm.internal.Ref

@MpaasClassInfo(ExportJarName ="api", Level="product", Product="默认业务", BundleName="com-pelrilia-android-phone-lifeassistant-leopard")
class ProgressBarTouchListener(
    private val activity: VideoPreViewActivity,
    private val movementLength: Ref.IntRef,
    private val progress: View,
    private val barWidth: Ref.IntRef,
    private val bar: View,
    private val tvCurrentTime: TextView
) : View.OnTouchListener {
    
    /**
     * Last clamped finger position, kept between events so that release seeks to where down or
     * move left it.
     */
    var x = 0
    
    companion object {
        @JvmStatic
        fun resetTouchProgress(activity:VideoPreViewActivity){
            activity.touchProgress = false
        }
    }
    
    
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Until the video is prepared with a nonzero duration, touches are consumed but ignored.
        if (!(activity.isLoaded && activity.totalTime != 0L)) {
            activity.logger.info("setOnTouchListener isLoaded=false")
            return true
        }
        activity.logger.info("setOnTouchListener event.action=" + event.action)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                activity.touchProgress = true
                x = (event.x.toInt()).coerceAtLeast(0).coerceAtMost(movementLength.element)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                x = (event.x.toInt()).coerceAtLeast(0).coerceAtMost(movementLength.element)
                activity.logger.info("setOnTouchListener x=$x total =" + movementLength.element)
                // With x 150, `movementLength` 300 and `barWidth` 600, the fill becomes 300 px.
                // With a `totalTime` of 120000, the label shows 60000 ms.
                progress.layoutParams.width = x * barWidth.element / movementLength.element
                progress.requestLayout()
                bar.x = x.toFloat()
                tvCurrentTime.text = VideoUtil.formatMilliseconds(x * activity.totalTime / movementLength.element)
                return true
            }
            else -> {
                // Covers up, cancel and any other action alike. The seek is followed by a resume
                // when paused, so release always ends with playback going and the pause icon
                // shown.
                val to = (x * activity.totalTime / movementLength.element)
                activity.logger.info("setOnTouchListener seek to=$to")
                activity.videoPlayer?.apply {
                    if (isPlaying()) {
                        seekTo(to)
                    } else {
                        seekTo(to)
                        resumePlay()
                    }
                }
                activity.ivVideoStatus.setImageResource(R.drawable.icon_video_pause)
                progress.postDelayed(VideoPreviewRunnable3(activity), 100)
            }
        }
        return true
    }
}
