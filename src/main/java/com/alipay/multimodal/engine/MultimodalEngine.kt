/*
 * Wraps a native multimodal engine that is loaded from the multimodalJNI library and referenced by
 * a Long handle. `init` parses the JSON parameters and, in real-time mode, first sets up an audio
 * algorithm component and adds its native instance to the JSON. It then passes that JSON to
 * `nativeInit` and keeps the returned handle. The control and send methods (mute, interrupt,
 * start, stop, release, data and video frames) lock on the instance and reach native code only
 * while the handle is non-null, so `init` has to run first and `release` ends use. The
 * `...Callback` methods turn integer codes or raw payloads into typed events and pass them to the
 * listeners stored by the setters. Every method first checks `changeQuickRedirect` and may be
 * handled entirely by `PatchProxy` instead of its own body.
 */
package com.alipay.multimodal.engine

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.android.phone.mobilecommon.ismis.obfuscated.CardPostRunnable
import com.alipay.antaudio.IMFAudioAlgorithmComponent
import com.alipay.antaudio.IMFAudioAlgorithmStaticComponent
import com.alipay.antaudio.base.AudioAlgorithmParam
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.alipay.multimedia.ismis.utils.ConfigUtils
import com.alipay.multimodal.videomodule.Camera2Controller
import com.alipay.speechservice.utils.log.Logger
import java.nio.ByteBuffer

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "多模态交互")
class MultimodalEngine {
    // native引擎句柄
    private var handler: Long? = null

    // 音频算法组件
    private var mfAudioAlgorithm: IMFAudioAlgorithmComponent? = null

    // logger, 每个实例独自打印
    private lateinit var logger: Logger

    // 连接事件callback
    private var connectEventListener: ((ConnectEvent) -> Unit)? = null

    // 媒体事件callback
    private var mediaEventListener: ((MediaEvent) -> Unit)? = null

    // 数据callback
    private var dataListener: ((ByteArray) -> Unit)? = null

    // qos回调
    private var qosListener: ((Int, String) -> Unit)? = null

    /**
     * Asks `PatchProxy` for a `ConstructorCode` under id "1" only when a redirect is installed.
     * When none is returned, the per-instance logger is created here, and every method afterwards
     * logs through it.
     */
    init {
        val changeQuickRedirect = changeQuickRedirect
        val constructorCode: ConstructorCode? = if (changeQuickRedirect != null) PatchProxy.proxy(changeQuickRedirect, "1") else null
        if (constructorCode != null) {
            // 补丁接管构造时跳过默认初始化
            constructorCode.afterSuper(this)
        } else {
            logger = Logger.getLogger("MultimodalEngine")
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Level = "base-component", Product = "多模态交互")
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Runs when the class is first initialized, before any instance exists. The library must
         * be loaded before any `external` function below can be called.
         */
        init {
            System.loadLibrary("multimodalJNI")
        }
    }

    /**
     * 设置connect事件监听
     *
     * @param connectEventListener 接收connect事件callback
     */
    fun setConnectEventListener(connectEventListener: (ConnectEvent) -> Unit) {
        val changeQuickRedirect = changeQuickRedirect
        // When changeQuickRedirect is non-null and the proxy reports isSupported, the body is skipped and the
        // listener is not stored; the same guard opens every method in this class.
        if (changeQuickRedirect == null || !PatchProxy.proxy(connectEventListener, this, changeQuickRedirect, "22", kotlin.jvm.functions.Function1::class.java, Void.TYPE).isSupported) {
            this.connectEventListener = connectEventListener
        }
    }

    /**
     * 设置音视频流媒体事件监听
     *
     * @param listener 接收音视频流媒体事件回调
     */
    fun setMediaEventListener(listener: (MediaEvent) -> Unit) {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect == null || !PatchProxy.proxy(listener, this, changeQuickRedirect, "24", kotlin.jvm.functions.Function1::class.java, Void.TYPE).isSupported) {
            mediaEventListener = listener
        }
    }

    /**
     * 设置数据监听
     *
     * @param dataListener 接收回传数据
     */
    fun setDataListener(dataListener: (ByteArray) -> Unit) {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect == null || !PatchProxy.proxy(dataListener, this, changeQuickRedirect, "23", kotlin.jvm.functions.Function1::class.java, Void.TYPE).isSupported) {
            this.dataListener = dataListener
        }
    }

    /**
     * 设置qos回调
     */
    fun setQosListener(qosListener: (Int, String) -> Unit) {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect == null || !PatchProxy.proxy(qosListener, this, changeQuickRedirect, "25", kotlin.jvm.functions.Function2::class.java, Void.TYPE).isSupported) {
            this.qosListener = qosListener
        }
    }

    /**
     * 初始化
     *
     * @param params: JSON格式的初始化参数
     * key=realtime_mode type=string 必须 为real_time时初始化AntAudio算法, 并通过key=antaudio_handle.long传入其句柄
     */
    fun init(params: String) {
        val changeQuickRedirect = changeQuickRedirect
        // The proxy id "4" and the parameter types passed here identify this method to
        // `PatchProxy`; each method in the class uses its own id.
        if (changeQuickRedirect == null || !PatchProxy.proxy(params, this, changeQuickRedirect, "4", String::class.java, Void.TYPE).isSupported) {
            logger.info("call init, params=$params")
            /*
            首先判断传参中"realtime_mode" == "real_time", 是则接入AntAudio算法
     */
            val        jsonObject: JSONObject = JSON.parseObject(params)
            // This is Kotlin's null-tolerant `String?.equals`. When `realtime_mode` is missing,
            // `getString` yields null and the comparison is simply false, so the audio algorithm
            // is skipped rather than an exception being thrown.
            if (jsonObject.getString("realtime_mode").equals("real_time")) {
                // Stores whatever `initAntAudio` returns, which is null when the algorithm
                // component could not be obtained.
                jsonObject["antaudio_handle.long"] = initAntAudio()
            }
            val        antaudioParams: String = jsonObject.toString()
            // The native side gets the possibly augmented JSON. Its returned handle becomes the
            // gate for every later native call in this class.
            this.handler = nativeInit(antaudioParams)
        }
    }

    /*
    初始化,获取antaudio实例
 */
    fun initAntAudio(): Long? {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            // When the proxy handles this method, its result is returned cast to `Long?` and no
            // component lookup takes place.
            val proxyResult: PatchProxyResult = PatchProxy.proxy(this, changeQuickRedirect, "5", Long::class.javaObjectType)
            if (proxyResult.isSupported) {
                return proxyResult.result as Long?
            }
        }
        // Stays null unless the component lookup below succeeds. In that case the `?:` branch logs
        // "initAntAudio failed" and null is returned.
        var result: Long? = null
// 预初始化AntAudio
        ComponentService.get(IMFAudioAlgorithmStaticComponent::class.java)?.preInit(ConfigUtils.getLong("multimodal_key_load_antaudio_time", 5000L))
// get AntAudio SDK
        mfAudioAlgorithm = ComponentService.get(IMFAudioAlgorithmComponent::class.java)
// 传参设置
        mfAudioAlgorithm?.let {
            val        algoParam: AudioAlgorithmParam = AudioAlgorithmParam()
            // Fixed configuration: 48000 Hz, one channel, channel layout 1, format 2, with the ANS
            // and AEC flags both set to 1.
            algoParam.audioSampleRate = 48000
// 音频通道数
            algoParam.audioChannelCount = 1
// 声道布局
            algoParam.audioChannelLayout = 1
// 音频编码格式 PCM
            algoParam.audioFormat = 2
            // Both flags are plain Int switches on `AudioAlgorithmParam`, where 1 turns the
            // feature on.
            algoParam.enableAns = 1
            algoParam.enableAec = 1
            mfAudioAlgorithm?.initAlgorithm(algoParam)
            // `nativeInstance` is read only after `initAlgorithm`. It is this value that `init`
            // places under `antaudio_handle.long`.
            val        handler: Long? = mfAudioAlgorithm?.nativeInstance
            logger.info("initAntAudio handler=$handler")
            result = handler
        } ?: logger.info("initAntAudio failed")
        return result
    }

    /*
    AntAudio关闭
 */
    fun releaseAntAudio() {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "19", Void.TYPE).isSupported) {
            // Does nothing if `initAntAudio` never stored a component. `release()` does not call
            // this, so the audio algorithm must be released separately.
            mfAudioAlgorithm?.unInitAlgorithm()
        }
    }

    /**
     * 麦克输出控制
     *
     * @param isMute true表示不上传麦克数据，false表示上传麦克数据
     */
    fun muteAudio(isMute: Boolean) {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect == null || !PatchProxy.proxy(isMute, this, changeQuickRedirect, "8", java.lang.Boolean.TYPE, Void.TYPE).isSupported) {
            // Takes the instance monitor, the same lock used by interrupt, start, stop, release
            // and both send methods. A mute therefore cannot interleave with a `release` that is
            // clearing the handle.
            synchronized(this, {
                logger.info("muteAudio " + isMute)
                val handler = this.handler
                if ((handler != null)) {
                    nativeMute(handler, isMute)
                }
            })
        }
    }

    /**
     * 打断播放
     */
    fun interruptPlay(queryid: String) {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect == null || !PatchProxy.proxy(queryid, this, changeQuickRedirect, "6", String::class.java, Void.TYPE).isSupported) {
            // Reading `handler` inside the lock means a call made after `release` sees null and
            // skips native code instead of using a freed handle.
            synchronized(this, {
                logger.info("interruptPlay")
                val handler = this.handler
                if ((handler != null)) {
                    nativeInterruptPlay(handler, queryid)
                }
            })
        }
    }

    /**
     * 发送状态控制
     *
     * @param params :  所有请求相关的参数数据
     */
    fun start(params: String) {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect == null || !PatchProxy.proxy(params, this, changeQuickRedirect, "26", String::class.java, Void.TYPE).isSupported) {
            // Logs the start parameters before the lock is taken. The native start itself runs
            // under the lock like the other control calls.
            CardPostRunnable.first("call start, params=", params, logger)
            synchronized(this, {
                val handler = this.handler
                if ((handler != null)) {
                    nativeStart(handler, params)
                }
            })
        }
    }

    /**
     * 结束发送
     */
    fun stop() {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "27", Void.TYPE).isSupported) {
            synchronized(this, {
                logger.info("call stop")
                val handler = this.handler
                if ((handler != null)) {
                    // `nativeStop` runs only with a live handle, but both "call stop" log lines
                    // are written either way.
                    nativeStop(handler)
                }
                logger.info("call stop end")
                Unit
            })
        }
    }

    /**
     * 释放资源,并且使当前引擎不可用
     */
    fun release() {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "18", Void.TYPE).isSupported) {
            synchronized(this, {
                logger.info("call release")
                val handler = this.handler
                if ((handler != null)) {
                    // Native resources are released under the lock before the reference is
                    // dropped.
                    nativeRelease(handler)
                }
                // Clearing the handle makes every later guarded method a no-op until `init`
                // assigns a new handle.
                this.handler = null
                logger.info("call release end")
                Unit
            })
        }
    }

    /**
     * 通用的发送接口
     *
     * @param data:   发送的数据
     * @param length: 数据长度
     * @param end:    1:表示数据已经发送完毕,0:表明还要继续发送数据
     */
    fun sendData(data: ByteArray, length: Int, end: Int) {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect == null || !PatchProxy.proxy(arrayOf<Any?>(data, java.lang.Integer.valueOf(length), java.lang.Integer.valueOf(end), ByteArray::class.java, java.lang.Integer.TYPE, java.lang.Integer.TYPE, Void.TYPE), this, changeQuickRedirect, "20").isSupported) {
// 当前用于发送数据,不过对参数有非空要求
            synchronized(this, {
                logger.info("call sendData, len=$length")
                val handler = this.handler
                if ((handler != null)) {
                    // Trims the array only when `length` is a valid shorter size. For example, a
                    // 640-byte array with length 320 sends a fresh 320-byte copy, and length 0
                    // sends an empty copy. Length 640, length 1000 or -1 falls outside 0 until
                    // 640, so the original array is sent uncopied.
                    nativeSendData(handler, if (length in 0 until data.size) data.copyOf(length) else data, end)
                }
            })
        }
    }

    /**
     * 切换前后摄像头, 当前为空实现
     */
    fun switchCamera() {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect != null) {
            // Without changeQuickRedirect this method does nothing, and the proxy result is discarded.
            PatchProxy.proxy(this, changeQuickRedirect, "28", Void.TYPE).isSupported
        }
    }

    /**
     * 发送视频帧数据
     *
     * @param videoData: 视频帧数据
     */
    fun sendVideoFrame(videoData: Camera2Controller.VideoData) {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect == null || !PatchProxy.proxy(videoData, this, changeQuickRedirect, "21", Camera2Controller.VideoData::class.java, Void.TYPE).isSupported) {
            synchronized(this, {
                logger.info("call sendVideoFrame, len=" + videoData.length)
                val handler = this.handler
                if ((handler != null)) {
                    // The frame's `ByteBuffer`, length, key-frame flag, timestamp and pts are
                    // forwarded exactly as the `VideoData` holds them; no copy is made here.
                    nativeSendVideoFrame(handler, videoData.data, videoData.length,
                            videoData.isKeyFrame, videoData.timestamp, videoData.pts)

                }
            })
        }
    }

    /**
     * 连接事件回调
     *
     * @param event: 详见 ConnectEvent 定义
     */
    fun connectEventCallback(event: Int) {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect == null || !PatchProxy.proxy(event, this, changeQuickRedirect, "2", java.lang.Integer.TYPE, Void.TYPE).isSupported) {
            logger.info("connectEventCallback event=$event")
            // Maps the integer code by comparing it against each enum's `value`. A code matching
            // none of `PUBLISH_START`, `PUBLISH_STOP` or `ERROR` is logged but not forwarded.
            if ((event == ConnectEvent.PUBLISH_START.value)) {
                connectEventListener?.invoke(ConnectEvent.PUBLISH_START)
            } else if ((event == ConnectEvent.PUBLISH_STOP.value)) {
                connectEventListener?.invoke(ConnectEvent.PUBLISH_STOP)
            } else if ((event == ConnectEvent.ERROR.value)) {
                connectEventListener?.invoke(ConnectEvent.ERROR)
            }
        }
    }

    /**
     * 推流事件回调
     *
     * @param event: 详见 MediaEvent 定义
     */
    fun mediaEventCallback(event: Int) {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect == null || !PatchProxy.proxy(event, this, changeQuickRedirect, "7", java.lang.Integer.TYPE, Void.TYPE).isSupported) {
            logger.info("mediaEventCallback event=$event")
            // Stays null for any code other than the six listed `MediaEvent` values, and then the
            // listener is not called.
            var mediaEvent: MediaEvent? = null
            if ((event == MediaEvent.RECORD_START.value)) {
                mediaEvent = MediaEvent.RECORD_START
            } else if ((event == MediaEvent.RECORD_STOP.value)) {
                mediaEvent = MediaEvent.RECORD_STOP
            } else if ((event == MediaEvent.PLAY_START.value)) {
                mediaEvent = MediaEvent.PLAY_START
            } else if ((event == MediaEvent.PLAY_STOP.value)) {
                mediaEvent = MediaEvent.PLAY_STOP
            } else if ((event == MediaEvent.RECORD_ERROR.value)) {
                mediaEvent = MediaEvent.RECORD_ERROR
            } else if ((event == MediaEvent.PLAY_ERROR.value)) {
                mediaEvent = MediaEvent.PLAY_ERROR
            }
            // The listener is reached only for a recognized event and only if
            // `setMediaEventListener` has stored one.
            mediaEvent?.let {
                mediaEventListener?.invoke(it)
            }
        }
    }

    /**
     * 收数据回调
     *
     * @param buffer: 数据
     */
    fun dataCallback(buffer: ByteArray?) {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect == null || !PatchProxy.proxy(buffer, this, changeQuickRedirect, "3", kotlin.ByteArray::class.java, Void.TYPE).isSupported) {
            // A null buffer logs "length=null" and is not passed on, so the data listener only
            // ever receives non-null arrays.
            logger.info("dataCallback length=" + buffer?.size)
            buffer?.let { dataListener?.invoke(it) }
        }
    }

    /**
     * 内部参数回调
     */
    fun qosCallback(type: Int, msg: String) {
        val changeQuickRedirect = changeQuickRedirect
        if (changeQuickRedirect == null || !PatchProxy.proxy(arrayOf<Any?>(java.lang.Integer.valueOf(type), msg, java.lang.Integer.TYPE, String::class.java, Void.TYPE), this, changeQuickRedirect, "17").isSupported) {
            logger.info("qosCallback type=$type, msg=$msg")
            // `type` and `msg` are forwarded unchanged. Without a stored listener the call only
            // logs.
            qosListener?.invoke(type, msg)
        }
    }

    /**
     * Implemented in the multimodalJNI library loaded by the companion object. Every other native
     * function takes the handle returned here as its first argument.
     */
    external fun nativeInit(params: String): Long
    external fun nativeStart(handler: Long, params: String)
    external fun nativeStop(handler: Long)
    external fun nativeRelease(handler: Long)
    external fun nativeSendData(handler: Long, data: ByteArray, end: Int)
    external fun nativeSendVideoFrame(handler: Long, directBuffer: ByteBuffer, length: Int, isKeyFrame: Int, timestamp: Long, pts: Long)
    external fun nativeInterruptPlay(handler: Long, queryid: String)
    external fun nativeMute(handler: Long, isMute: Boolean)
}
