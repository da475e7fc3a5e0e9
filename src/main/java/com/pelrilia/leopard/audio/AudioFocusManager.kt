/*
 * Wraps Android audio focus for one caller-supplied focus type and turns system focus codes into
 * AudioFocusChangedType callbacks. request() takes the AudioFocusRequest path on API 26+ and the
 * listener-based path on older versions. On a grant it marks the manager as holding focus and
 * calls the listener with AUDIOFOCUS_GAIN itself. abandon() acts only after a granted request and
 * releases through the matching path, reusing the stored focusRequest on API 26+.
 */
package com.pelrilia.leopard.audio

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.support.annotation.RequiresApi
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.audiofocus.AudioFocusChangeForwarder
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
/**
 * 音频焦点管理
 *
 * - 焦点类型通过初始化方法参数 [audioFocusRequestType] 传入
 */
public class AudioFocusManager(
    public val audioFocusRequestType: AudioFocusRequestType,
    onFocusChangeAction: (focusChange: AudioFocusChangedType) -> Unit,
) {
    private var audioManager: AudioManager? = null

    /**
     * Set only by request() on API 26+, so abandon() can release the exact object that was
     * registered.
     */
    private var focusRequest: AudioFocusRequest? = null

    private var mFocusListener: AudioManager.OnAudioFocusChangeListener

    /**
     * True only between a granted request() and the next abandon(); abandon() does nothing while
     * it is false.
     */
    public var usingFocus: Boolean = false

    private var logger: Logger

    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("AudioFocusManager")
        // The cast allows null; with no audio manager every call leaves the result null and is
        // treated as a failed request.
        audioManager = app().getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        mFocusListener = AudioFocusChangeForwarder(this, onFocusChangeAction)
    }

    public fun log(msg: String) {
        // The hex hash code tells apart log lines from several managers alive at once.
        logger.info("hashCode@" + Integer.toHexString(hashCode()) + ", " + msg)
    }

    public fun request() {
        log("request audioFocus")
        var result: Int? = null
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            // A new request is built on each call and replaces the stored one, so abandon()
            // releases only the most recent request.
            focusRequest = buildRequest()
            focusRequest?.also { focusRequest ->
                result = audioManager?.let { audioManager ->
                    audioManager.requestAudioFocus(focusRequest)
                }
            }
            log("request result=" + audioFocusToString(result))
        } else {
            result = audioManager?.requestAudioFocus(mFocusListener,
                AudioManager.STREAM_MUSIC, audioFocusRequestType.toAudioFocusValue())
            log("request result=" + audioFocusToString(result))
        }

        // A null result, from a missing audio manager or request, is not equal to GRANTED and
        // takes the failure branch.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // 本 api 文档描述如下
            // Returns:
            // AUDIOFOCUS_REQUEST_GRANTED or AUDIOFOCUS_REQUEST_FAILED if the request is rejected.

            // 关于 AUDIOFOCUS_REQUEST_GRANTED 返回的具体描述如下
            // Signals a "grant" of a request for audio focus publicly via an API return value.

            // 请求成功，这里手动触发 FOCUS_GAIN 回调

            log("请求焦点成功，手动触发 FOCUS_GAIN 回调")

            usingFocus = true

            // Sends the grant through the same listener as later system changes, so the callback
            // receives FOCUS_GAIN for it.
            mFocusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        } else {
            // 请求失败，直接不处理统一焦点
            log("请求焦点失败，result=" + result)
            usingFocus = false
        }
    }

    /**
     * Requests transient focus with no listener and returns 0, the failed code, when there is no
     * audio manager; usingFocus and focusRequest stay unchanged, so abandon() does not release
     * this focus.
     */
    public fun requestAudioFocus(): Int =
        audioManager?.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) ?: 0

    /**
     * The caller's request is not stored, so abandon() cannot release it.
     */
    @RequiresApi(26)
    fun requestAudioFocus(request: AudioFocusRequest): Int =
        audioManager?.let { audioManager ->
            audioManager.requestAudioFocus(request)
        } ?: 0

    public fun abandon() {
        log("abandon audioFocus")

        if (usingFocus.not()) {
            log("not using")
            return
        }

        var result: Int? = null
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            // With no stored request, the result stays null and is logged as
            // AUDIO_FOCUS_UNKNOWN(null).
            focusRequest?.also { focusRequest ->
                result = audioManager?.let { audioManager ->
                    audioManager.abandonAudioFocusRequest(focusRequest)
                }
            }
            log("abandon result=" + audioFocusToString(result))
        } else {
            result = audioManager?.abandonAudioFocus(mFocusListener)
            log("abandon result=" + audioFocusToString(result))
        }

        // Cleared whatever the abandon result was, so a second abandon() only logs "not using".
        usingFocus = false
    }

    /**
     * The builder needs API 26, so callers must keep the SDK check that request() applies.
     */
    @SuppressLint("NewApi")
    public fun buildRequest(): AudioFocusRequest {
        return AudioFocusRequest.Builder(audioFocusRequestType.toAudioFocusValue())
            .setOnAudioFocusChangeListener(mFocusListener)
            .build()
    }

    /**
     * Request results share values with focus codes: GRANTED (1) logs as AUDIOFOCUS_GAIN and
     * FAILED (0) as AUDIOFOCUS_NONE. Null and unlisted values fall to the else branch.
     */
    public fun audioFocusToString(
            focus: Int?,
    ): String =
        when (focus) {
            AudioManager.AUDIOFOCUS_NONE -> "AUDIOFOCUS_NONE"
            AudioManager.AUDIOFOCUS_GAIN -> "AUDIOFOCUS_GAIN"
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> "AUDIOFOCUS_GAIN_TRANSIENT"
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK"
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE -> "AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE"
            AudioManager.AUDIOFOCUS_LOSS -> "AUDIOFOCUS_LOSS"
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> "AUDIOFOCUS_LOSS_TRANSIENT"
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK"
            else -> "AUDIO_FOCUS_UNKNOWN(" + focus + ")"
        }

    companion object {
        /** The focus listener's body (AudioFocusChangeForwarder). */
        @JvmStatic
        fun dispatchFocusChange(manager: AudioFocusManager, onFocusChangeAction: (focusChange: AudioFocusChangedType) -> Unit, focusChange: Int) {
            manager.log("onAudioFocusChange 回调触发, focusChange=" + focusChange + " (" + manager.audioFocusToString(focusChange) + ")")
            // Codes other than the four mapped ones, such as AUDIOFOCUS_GAIN_TRANSIENT, are logged
            // but do not reach the callback.
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN,
                -> {
                    onFocusChangeAction(AudioFocusChangedType.FOCUS_GAIN)
                }

                AudioManager.AUDIOFOCUS_LOSS,
                -> {
                    onFocusChangeAction(AudioFocusChangedType.FOCUS_LOSS)
                }

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                -> {
                    onFocusChangeAction(AudioFocusChangedType.FOCUS_LOSS_TRANSIENT)
                }

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
                -> {
                    onFocusChangeAction(AudioFocusChangedType.FOCUS_LOSS_TRANSIENT_CAN_DUCK)
                }

                else -> {
                    // do nothing
                }
            }
        }
    }
}
