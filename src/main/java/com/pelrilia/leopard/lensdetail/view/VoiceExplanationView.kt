/*
 * Builds a horizontal "语音讲解" control: a play icon, an animated playing view and a label, where a
 * tap toggles speaking LensDetailManager's description text followed by its sync text. At
 * construction it picks on-device speech through LpTTS when any activity answers the TTS
 * data-check intent, and otherwise uses TTSManager's cloud synthesis in 60-character chunks. Both
 * paths append sync text that grew during playback and keep speaking until none is left. playState
 * is shared by the click handler, both engine callbacks and updatePlayState, which swaps icon and
 * animation on the UI thread. initSpeech must run first to create the children.
 */
package com.pelrilia.leopard.lensdetail.view

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R
import com.pelrilia.leopard.chat.widget.MarsPlayView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.constant.PlayStateConstants
import com.pelrilia.leopard.lensdetail.util.LensDetailManager
import com.pelrilia.leopard.lensdetail.util.MarsViewManager
import com.pelrilia.leopard.lensdetail.util.dp
import com.pelrilia.leopard.lensdetail.util.singleClick
import com.pelrilia.leopard.speech.LpTTS
import com.pelrilia.leopard.speech.tts.TTSManager
import com.pelrilia.leopard.speech.tts.bean.TTSPlayParams
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import java.util.UUID

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class VoiceExplanationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * A random id made once per view and passed to every LpTTS.playTTS call.
     */
    private var uuid: String = UUID.randomUUID().toString()
    /**
     * Passed unchanged to LpTTS.playTTS, as is speechRate below.
     */
    private var queueMode: Int = 1
    private var speechRate: Float = 2.0f
    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag(
        "VoiceExplanationView"
    )
    private var mVoiceIcon: ImageView? = null
    private var mMarsPlayView: MarsPlayView? = null
    private var playState = PlayStateConstants.STATE_IDLE
    /**
     * Maximum characters sent to the cloud engine per request; playCloudTts walks the text in
     * steps of this size.
     */
    private var TTS_TEXT_LENGTH_LIMIT = 60
    @Volatile
    private var lpTTS: LpTTS? = LpTTS()

    private var enableText2Speech = false

    /**
     * Engine choice is made once here; engines installed or removed later are not seen until a new
     * view is built.
     */
    init {
        TTSManager.init()
        enableText2Speech = getAvailableTTSEngines(context).isNotEmpty()
        logger.error("init enableText2Speech=$enableText2Speech")
    }

    /**
     * Stops both engines and resets the icons, so speech does not keep running after the view
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        logger.error("onDetachedFromWindow")
        super.onDetachedFromWindow()
        stopPlayAudio()
    }

    /**
     * Stops only the on-device engine and marks STATE_STOP, without stopping TTSManager or
     * refreshing the icons as stopPlayAudio does.
     */
    fun destroyPlayAudio() {
        logger.error("stopPlayAudio")
        lpTTS?.stopTTS()
        playState = PlayStateConstants.STATE_STOP
    }

    /**
     * 获取设备中可用的TTS引擎列表
     * @param context 上下文对象
     * @return 包含所有TTS引擎包名的列表，如果没有TTS引擎则返回空列表
     */
    fun getAvailableTTSEngines(context: Context): List<String> {
        // A package with several matching activities is added once per activity; the caller only
        // checks whether the list is empty.
        val engines = mutableListOf<String>() // 存储TTS引擎包名的列表

        // 创建一个Intent，用于检查TTS数据
        val intent = Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA)

        // 查询设备上所有能处理该Intent的Activity（即TTS引擎）
        val resolveInfos = context.packageManager.queryIntentActivities(
            intent, PackageManager.MATCH_ALL // 查找所有匹配的Activity
        )

        // 遍历所有找到的TTS引擎
        for (resolveInfo in resolveInfos) {
            // 获取Activity的信息（但我们需要的是包名，而不是Activity类名）
            val activityInfo = resolveInfo.activityInfo
            if (activityInfo != null) { // 确保activityInfo不为空
                // 将TTS引擎的包名添加到列表中
                // 注意：这里不是获取Activity的类名，而是应用的包名
                engines.add(activityInfo.packageName)
            }
        }
        // 返回包含所有TTS引擎包名的列表
        return engines
    }

    /**
     * 初始化语音组件
     */
    fun initSpeech() {
        // 设置视图的方向为水平
        this.orientation = HORIZONTAL
        // 设置组内子视图的对齐方式为垂直居中
        gravity = Gravity.CENTER_VERTICAL

        // Clears earlier children, so a repeated call does not add a second icon, animation and
        // label.
        removeAllViews()
        // 创建一个 ImageView 并添加到当前容器中
        mVoiceIcon = ImageView(context).apply {
            layoutParams = LayoutParams(
                dp(24), dp(24)
            ).apply {
                leftMargin = dp(5)
            }
            setImageResource(R.mipmap.icon_play_voice)
        }
        this.addView(mVoiceIcon)

        // The animation view starts GONE; updatePlayState shows it and starts its player only
        // while playState is STATE_PLAYING.
        mMarsPlayView = MarsViewManager.createVoicePlayingMarsView(context, object : MarsNativePlayer.PlayCallback() {
            override fun onPlayFinish() {
            }
        }).apply {
            layoutParams = LayoutParams(
                dp(24), dp(24)
            ).apply {
                leftMargin = dp(5)
            }
            visibility = GONE
        }
        this.addView(mMarsPlayView)

        val speechTextView = TextView(context).apply {
            text = "语音讲解"
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor())
            layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dp(4)
            }
        }
        addView(speechTextView)

        //播放语音
        singleClick {
            logger.info("click is voice icon mSpeechText ${mSpeechText}")
            // Any state other than STATE_PLAYING (idle, stopped, completed or error) starts over
            // from the beginning, because playAudio rebuilds the text each time.
            if (playState != PlayStateConstants.STATE_PLAYING) {
                playAudio()
                playState = PlayStateConstants.STATE_PLAYING
            } else {
                stopPlayAudio()
                playState = PlayStateConstants.STATE_STOP
            }
        }
    }

    /**
     * TTS播放的内容
     */
    private var mSpeechText: StringBuilder = StringBuilder()
    private var syncIndex = 0

    /**
     * 播放音频
     */
    fun playAudio() {
        // 拼接描述内容和同步内容
        mSpeechText.clear()//添加之前先clear
        // syncIndex records how much of syncContent is already in mSpeechText. Example: desc "ab"
        // and sync of 10 characters gives text length 12 and syncIndex 10. With only a
        // description, syncIndex is 0, so sync text that arrives later is still picked up on
        // completion.
        if (!TextUtils.isEmpty(LensDetailManager.descContent) && !TextUtils.isEmpty(LensDetailManager.syncContent)) {
            mSpeechText.append(LensDetailManager.descContent)
            mSpeechText.append(LensDetailManager.syncContent)
            syncIndex = LensDetailManager.syncContent.length
        } else if (!TextUtils.isEmpty(LensDetailManager.descContent)) {
            mSpeechText.append(LensDetailManager.descContent)
            syncIndex = 0
        } else if (!TextUtils.isEmpty(LensDetailManager.syncContent)) {
            mSpeechText.append(LensDetailManager.syncContent)
            syncIndex = LensDetailManager.syncContent.length
        }

        // With both sources empty, nothing is played and the icons are not refreshed.
        if (TextUtils.isEmpty(mSpeechText)) {
            logger.error("playAudio fail, voiceUrl is empty")
            return
        }
        // The cloud path always starts at character 0; later chunks are requested from its
        // completion callback.
        if (enableText2Speech) {
            reallyPlayTTs(mSpeechText)
        } else {
            playCloudTts(mSpeechText, 0)
        }
        updatePlayState()
    }

    //云端tts合成
    private fun playCloudTts(speechText: StringBuilder, startIndex: Int) {
        if (TextUtils.isEmpty(speechText)) {
            logger.error("playCloudTts speechText is empty return")
            return
        }
        val ttsPlayParams = TTSPlayParams()
        // Example: a 150-character text is sent as 0..60, 60..120 and 120..150. At endIndex 150
        // the onComplete check fails and playback is marked completed.
        val endIndex = (TTS_TEXT_LENGTH_LIMIT + startIndex).coerceAtMost(speechText.length)
        val s = speechText.substring(startIndex, endIndex)
        val list = listOf(s.toString())
        ttsPlayParams.text = list
        logger.error("playCloudTts speechText=$s")
        // The segment id is derived from the chunk text, so identical chunks get the same id.
        ttsPlayParams.segmentId = s.hashCode().toString()
        TTSManager.play(ttsPlayParams, object : TTSManager.TTSCallback {
            override fun onComplete(segmentId: String) {
                // Sync text appended while this chunk played is added to the pending text and
                // spoken after it.
                if (syncIndex < LensDetailManager.syncContent.length) {
                    // Appends to the shared mSpeechText, which is the same builder later chunks
                    // are cut from. Example: syncIndex 10 and sync now 25 characters adds the 15
                    // new ones.
                    val syncText = LensDetailManager.syncContent.substring(syncIndex)
                    mSpeechText.append(syncText)
                    syncIndex = LensDetailManager.syncContent.length
                }
                // Uses the endIndex captured for this chunk, so the next request starts right
                // after what was just spoken.
                if (endIndex < mSpeechText.length) {
                    logger.info("onComplete play endIndex=$endIndex speechText=$s")
                    playCloudTts(mSpeechText, endIndex)
                } else {
                    playState = PlayStateConstants.STATE_COMPLETED
                    updatePlayState()
                }
            }

            // Any error ends the chunk chain; remaining text is not requested.
            override fun onError(errCode: Int, errMsg: String?) {
                logger.error("play onError: errCode=$errCode errMsg=$errMsg")
                playState = PlayStateConstants.STATE_ERROR
                updatePlayState()
            }

            override fun onPause() {
                logger.info("play onPause:")
            }

            override fun onSentenceComplete(
                segmentId: String?,
                sentenceId: String?,
                value: Int
            ) {
                logger.info("play onSentenceComplete: segmentId=$segmentId sentenceId=$sentenceId value=$value")

            }

            override fun onStart(segmentId: String) {
                logger.info("play onStart: $segmentId")
            }

            override fun onStop(segmentId: String) {
                logger.info("play onStop: $segmentId")
            }

            override fun onPause(segmentId: String) {
                logger.info("play onPause: $segmentId")
            }

        })
    }

    //可播放设备上的tts
    private fun reallyPlayTTs(speechText: StringBuilder) {
        lpTTS?.playTTS(
            context, speechText.toString(), queueMode, speechRate, uuid, object :
                LpTTS.TextToSpeechListener {
                override fun onTTSCompleted() {
                    if (syncIndex < LensDetailManager.syncContent.length) {
                        val syncText = LensDetailManager.syncContent.substring(syncIndex)
                        // Unlike the cloud path, the builder is replaced by only the new sync
                        // text, so the next call speaks just that part and not the whole text
                        // again.
                        mSpeechText = StringBuilder(syncText)
                        syncIndex = LensDetailManager.syncContent.length
                        logger.error("onTTSCompleted reallyPlayTTs mSpeechText=${mSpeechText.toString()}")
                        reallyPlayTTs(mSpeechText)
                    } else {
                        logger.error("onTTSCompleted")
                        playState = PlayStateConstants.STATE_COMPLETED
                        updatePlayState()
                    }
                }

                override fun onTTSStartError() {
                    logger.error("onTTSStartError")
                    playState = PlayStateConstants.STATE_ERROR
                    updatePlayState()
                }
            })
    }

    /**
     * Stops both engines whichever one is active, then shows the play icon again.
     */
    fun stopPlayAudio() {
        logger.error("stopPlayAudio")
        lpTTS?.stopTTS()
        TTSManager.stop()
        playState = PlayStateConstants.STATE_STOP
        updatePlayState()
    }

    /**
     * 更新播放状态
     */
    fun updatePlayState() {
        // Posting runs the block on the UI thread, so engine callbacks can call this. Because
        // playState is read when the block runs, the STATE_PLAYING set by the click handler right
        // after playAudio is the value shown. If initSpeech has not run, mVoiceIcon is null and
        // nothing happens.
        mVoiceIcon?.post {
            if (playState == PlayStateConstants.STATE_PLAYING) {
                logger.error("show MarsPlayView")
                // Any state other than playing, including completed and error, falls to the else
                // branch and shows the static icon.
                mMarsPlayView?.player?.play()
                mMarsPlayView?.visibility = VISIBLE
                mVoiceIcon?.visibility = GONE
            } else {
                logger.error("show VoiceIcon")
                mMarsPlayView?.stop()
                mMarsPlayView?.visibility = GONE
                mVoiceIcon?.visibility = VISIBLE
            }
        }
    }
}
