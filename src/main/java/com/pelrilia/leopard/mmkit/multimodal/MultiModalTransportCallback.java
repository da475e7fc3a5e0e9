/*
 * Listener for a real-time multimodal session: audio playback, RTC setup, connection and room
 * lifecycle, data-channel commands, frame subject matching, errors and stats. Many methods take an
 * isFinish flag first and a callTaskType string last. Methods without bodies must be implemented.
 * Default methods do nothing, so an implementor overrides only the events it needs.
 */
package com.pelrilia.leopard.mmkit.multimodal;

import com.alipay.android.phone.fusionrt.bean.PreviewInfo;
import com.alipay.android.phone.fusionrt.bean.StatsInfo;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.mmkit.multimodal.cmd.MultiModalOutputCMD;

import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
public interface MultiModalTransportCallback {
    void onAmaAudioPlayEnd(boolean isFinish, String taskId, boolean isSuccess, boolean isEnd, boolean isStart, String callTaskType);

    /**
     * progress, duration and percent are plain ints; this interface fixes no unit or range for
     * them.
     */
    void onAmaAudioPlayProgress(boolean isFinish, String taskId, int progress, int duration, int percent, String callType, String callTaskType);

    void onAmaAudioPlayStart(boolean isFinish, String taskId, String callTaskType);

    void onAmaOpenSession(boolean isFinish, boolean noticeStatus, String sessionId, String roomId, String callTaskType);

    void onAudioVolumeChanged(boolean isFinish, int volume);

    default void onChangeChatRole(boolean result, String role) {
    }

    void onConnectRtcSuccess(boolean isFinish, long costTime, String callTaskType);

    void onDataConnectionStateChanged(boolean isFinish, boolean isConnectedSignalChannel, boolean isReConnecting, String callTaskType);

    void onDownlinkPreviewInfo(PreviewInfo previewInfo);

    void onEndRtcCallback(boolean isFinish, boolean isEnd, String taskId, String callTaskType);

    /**
     * memberUserId is a raw List, so its element type is not checked here.
     */
    void onEnterRoom(boolean isFinish, String taskId, String roomId, String callTaskType, List memberUserId);

    /**
     * The region comes as x, y, width and height. Because this OCR variant defaults to a no-op,
     * OCR matches are ignored unless it is overridden.
     */
    default void onFrameMatchOcrSubject(boolean result, int x, int y, int width, int height, List matchedSubjects, List ocrSubjects, List allExtraMultiModalIntent, String type) {
    }

    /**
     * Unlike the OCR variant, this must be implemented; it takes the same rectangle plus the
     * subjects, intents and extra objects lists.
     */
    void onFrameMatchSubject(boolean result, int x, int y, int width, int height, List subjects, List multiModalIntents, List extraObjects, String callTaskType);

    void onInitRtcCallback(boolean isFinish, boolean isSuccess, String taskId, String sessionId, String callTaskType);

    void onLeaveRoom(boolean isFinish);

    void onMediaConnectionStateChanged(boolean isFinish, boolean isConnectedAudio, boolean isConnectedAiMsg, boolean isReConnect, boolean isClose, String callTaskType);

    void onNotifyEvent(String event);

    void onReceivedRTCDataChannel(boolean isFinish, MultiModalOutputCMD cmd, String messageId, String taskId, String callTaskType);

    void onRtcError(boolean isFinish, String type, String errorMsg, String callTaskType);

    default void onStatsUpdate(StatsInfo statsInfo) {
    }

    default void onUpdateQueryId(String queryId) {
    }

    /**
     * Abstract, so every implementor must handle it.
     */
    void unSafeMsg(boolean isFinish, String type, String callTaskType, String callType);

    default void onAudioVolumeStatus(boolean isFinish, String status) {
    }

    default void onPlaybackVolumeChanged(boolean isFinish, int volume) {
    }

    /**
     * EmeraldEyesAudioCaptureData comes from this same package, so it needs no import.
     */
    default void onRTCAudioCaptureCallback(boolean isFinish, EmeraldEyesAudioCaptureData data) {
    }

    /**
     * Unless overridden, an event passed here is dropped.
     */
    default void sendEvent(String event) {
    }

    default void updateMuteStatus(boolean newMuteStatus) {
    }

    /**
     * success, code and msg report the environment check; the default discards them.
     */
    default void onCheckRTCEnv(boolean isFinish, boolean success, String code, String msg) {
    }
}
