/*
 * Builds its three state layouts in code and stacks them, and setLoadingStatus shows one at a
 * time. Play state is only recorded here: playMusic, pauseMusic and stopMusic set playingState and
 * swap the button icon, and onPlayClick reads that state to choose between the listener's onPlay
 * and onPause. The two MarsNativePlayer fields are not created here and stay null until set from
 * outside; every use of them is null-safe.
 */
package com.pelrilia.leopard.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.leopard.async.MusicPlayClickListener
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.rpc.model.CreativeMusicContent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils

/**
 * The music card's player view: a loading state (with the generating animation), the ready state with the
 * title and the play/pause button, and an error state. Play/pause taps go to the card's [OnMusicPlayListener];
 * the card then calls [playMusic] / [pauseMusic] / [stopMusic] as the player's state changes.
 */
class MusicPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * LOADING_TO_SUCCESS shows the ready layout, the same as SUCCESS.
     */
    enum class MusicLoadingStatus { LOADING, LOADING_TO_SUCCESS, SUCCESS, ERROR }

    enum class PlayStatus { PLAYING, PAUSE, STOP }

    interface OnMusicPlayListener {
        fun onPlay()
        fun onPause()
    }

    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("MusicPlayView")

    var musicCreativeLayoutLoading: View? = null
    var musicCreativeLayoutSuccess: View? = null
    var musicCreativeLayoutError: View? = null
    var musicCreativeFlLoading: FrameLayout? = null
    var musicCreativeImageViewProcess: MarsNativePlayer? = null
    var marsPlayer: MarsNativePlayer? = null

    /**
     * This is set only through setLoadingStatus, starting from the init call.
     */
    var loadingStatus: MusicLoadingStatus = MusicLoadingStatus.LOADING
        private set
    var playingState: PlayStatus = PlayStatus.STOP
        private set
    val playingStatus: Boolean get() = playingState == PlayStatus.PLAYING

    private val playButton = ImageView(context).apply { setImageResource(R.drawable.icon_music_play) }
    private val titleView = TextView(context).apply { maxLines = 1 }

    init {
        val loadingLayout = FrameLayout(context)
        // This is an empty full-size frame inside the loading layout; nothing is added to it here.
        musicCreativeFlLoading = FrameLayout(context).also { loadingLayout.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        musicCreativeLayoutLoading = loadingLayout
        musicCreativeLayoutSuccess = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            val size = DisplayUtils.dpToPx(32f)
            addView(playButton, LinearLayout.LayoutParams(size, size))
            addView(titleView, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        musicCreativeLayoutError = ImageView(context).apply { setImageResource(R.drawable.music_creative_image_fail) }
        // All three layouts fill the view, so visibility, not stacking order, decides which one is
        // seen.
        listOf(musicCreativeLayoutLoading, musicCreativeLayoutSuccess, musicCreativeLayoutError).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        // The view starts in LOADING, so only the loading layout is visible.
        setLoadingStatus(MusicLoadingStatus.LOADING)
    }

    fun setDisplayConfig(content: CreativeMusicContent, listener: OnMusicPlayListener, isStreaming: Boolean, isStreamingUnfinished: Boolean) {
        logger.info("setDisplayConfig playId=${content.playId} streaming=$isStreaming unfinished=$isStreamingUnfinished")
        titleView.text = content.title
        // A later call replaces the earlier click listener, so the button reaches only the most
        // recent card listener.
        playButton.setOnClickListener(MusicPlayClickListener(this, listener))
    }

    /** [startTime] and [totalTime] (ms) tell how far the generation already is when loading is shown. */
    fun setLoadingStatus(status: MusicLoadingStatus, startTime: Int = 0, totalTime: Int = 0) {
        // startTime and totalTime are only logged in this method.
        logger.info("setLoadingStatus $status start=$startTime total=$totalTime")
        loadingStatus = status
        val loading = status == MusicLoadingStatus.LOADING
        val ready = status == MusicLoadingStatus.SUCCESS || status == MusicLoadingStatus.LOADING_TO_SUCCESS
        musicCreativeLayoutLoading?.visibility = if (loading) View.VISIBLE else View.GONE
        musicCreativeLayoutSuccess?.visibility = if (ready) View.VISIBLE else View.GONE
        musicCreativeLayoutError?.visibility = if (status == MusicLoadingStatus.ERROR) View.VISIBLE else View.GONE
        // Leaving LOADING pauses the player, when one is set.
        if (!loading) marsPlayer?.pause()
    }

    fun showBuffering(show: Boolean) {
        musicCreativeImageViewProcess?.visibility = if (show) View.VISIBLE else View.GONE
        // Hiding the buffering player also stops it; showing it does not start it.
        if (!show) musicCreativeImageViewProcess?.stop()
    }

    fun playMusic() = updatePlayState(PlayStatus.PLAYING)

    fun pauseMusic() = updatePlayState(PlayStatus.PAUSE)

    fun stopMusic() = updatePlayState(PlayStatus.STOP)

    /**
     * Only the icon and the recorded state change; no player is touched.
     */
    private fun updatePlayState(state: PlayStatus) {
        playingState = state
        playButton.setImageResource(if (state == PlayStatus.PLAYING) R.drawable.icon_music_pause else R.drawable.icon_music_play)
    }

    companion object {
        /** The play button: pauses while playing, else asks to play. */
        @JvmStatic
        fun onPlayClick(view: MusicPlayView, listener: OnMusicPlayListener?, clicked: View?) {
            // Both PAUSE and STOP lead to onPlay. The icon is not changed here; it waits for the
            // card to call playMusic or pauseMusic.
            if (view.playingStatus) listener?.onPause() else listener?.onPlay()
        }
    }
}
