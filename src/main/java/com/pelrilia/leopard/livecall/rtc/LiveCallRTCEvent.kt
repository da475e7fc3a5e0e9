package com.pelrilia.leopard.livecall.rtc

import com.alibaba.fastjson.JSONObject
import com.alipay.android.phone.fusionrt.bean.StatsInfo
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 连接事件
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public sealed class LiveCallRTCEvent {

    /**
     * RTC 连接状态
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public data class ConnectStateEvent(
        val state: RTCConnectState, val extraInfo: JSONObject? = null
    ) : LiveCallRTCEvent()

    /**
     * RTC 数据统计
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public data class StatsInfoEvent(val statInfo: StatsInfo) : LiveCallRTCEvent()

    /**
     * RTC 数据通知
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public data class PushRTCDataEvent(val rtcData: LiveCallRTCData) : LiveCallRTCEvent()

    /**
     * 开场白音频播放开始
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public data class AudioPlayStartEvent(val chatQueryId: String?): LiveCallRTCEvent()

    /**
     * 开场白音频播放结束
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public data class AudioPlayEndEvent(val chatQueryId: String?): LiveCallRTCEvent()

    /**
     * 开场白音频播放进度
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public data class AudioPlayProgressEvent(
        val chatQueryId: String?,
        val startIdx: Int,
        val endIdx: Int,
        val duration: Int,
        val itemId: String = ""
    ) : LiveCallRTCEvent()

    /**
     * 更新QueryId
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public data class UpdateQueryIdEvent(val queryId: String) : LiveCallRTCEvent()

    /**
     * 静音事件
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public data class VolumeSilenceEvent(val chatQueryId: String?) : LiveCallRTCEvent()

    /**
     * ASR 识别失败
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public data class ASRErrorEvent(val chatQueryId: String?) : LiveCallRTCEvent()

    /**
     * AMA 状态事件
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public data class AMAStateEvent(val amaState: AMAState): LiveCallRTCEvent()

    /**
     * 显示加载状态
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public data class ShowLoadingEvent(val chatQueryId: String?, val isSpeechBegin: Boolean = false): LiveCallRTCEvent()

    /**
     * 开启video会话 成功
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public data class OpenSessionSuccessEvent(val role: String?): LiveCallRTCEvent()

    /**
     * 开启video会话 失败
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public data class OpenSessionFailureEvent(val code: String?, val msg: String?): LiveCallRTCEvent()

    /**
     * 开始录像 返回状态
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public data class VideoRecordStartResultEvent(val success: Boolean, val code: String?, val msg: String?): LiveCallRTCEvent()

    /**
     * 更换音色 返回状态
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public data class ChangeChatRoleEvent(val success: Boolean, val roleOptions: String?): LiveCallRTCEvent()

    /**
     * RTC 异常
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public data class Failure(
        val error: String
    ) : LiveCallRTCEvent()
}
