/*
 * Handles push data that only asks for a voice broadcast. doProcess checks that the data is a
 * VoiceOnlyData whose notifierInfo has needVoiceBroadCast set to the string true. It converts that
 * data with toVoiceNoticeInfo, attaches the receive time and template code as parameters, and asks
 * the voice broadcast service to play it when that service is available. Apart from a patch hook
 * result, doProcess returns null on every path and only logs problems.
 */
package ap.ps.voice;

import ap.ps.notification.NoticeExtParser;
import ap.ps.notification.PushMessageState;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;
import com.alipay.mobile.rome.voicebroadcast.api.VoiceBroadcastComponetService;
import com.alipay.mobile.rome.voicebroadcast.model.VoiceBizSoundInfo;
import com.alipay.mobile.rome.voicebroadcast.model.VoiceNoticeExtInfo;
import com.alipay.mobile.rome.voicebroadcast.model.VoiceNoticeInfo;
import com.alipay.mobile.rome.voicebroadcast.util.VoiceBroadcastComponentUtil;
import com.alipay.pushsdk.direct.data.IPushProcessData;
import com.alipay.pushsdk.direct.data.VoiceOnlyData;
import com.alipay.pushsdk.direct.processor.IPushProcessor;
import com.alipay.pushsdk.util.log.LogUtil;

public final class VoiceBroadcastProcessor implements IPushProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the notice from two sources. Content, message key and uri come straight from
     * notifierInfo. Status, message id, timestamp, title, content and the sound info come from the
     * PushMessageState that NoticeExtParser.parse produces from the notice extension. config.value
     * is cast to String for VoiceBizSoundInfo. A null msgInfo or config, or a non-String value,
     * throws here; when this is called from doProcess, that is caught and logged.
     */
    public static VoiceNoticeInfo toVoiceNoticeInfo(VoiceOnlyData voiceOnlyData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(voiceOnlyData, null, redirect, "0", VoiceOnlyData.class, VoiceNoticeInfo.class);
            if (proxy.isSupported) {
                return (VoiceNoticeInfo) proxy.result;
            }
        }
        Object parserRedirect = NoticeExtParser.changeQuickRedirect;
        PushMessageState pushMessageState = NoticeExtParser.parse(voiceOnlyData.notifierInfo.getNoticeExt());
        return VoiceNoticeInfo.from(voiceOnlyData.notifierInfo.getContent(), voiceOnlyData.notifierInfo.getMsgInfo().getMsgKey(), voiceOnlyData.notifierInfo.getUri(), VoiceNoticeExtInfo.from(pushMessageState.status, pushMessageState.messageId, pushMessageState.timestamp, pushMessageState.title, pushMessageState.content, VoiceBizSoundInfo.from((String) pushMessageState.config.value)));
    }

    @Override // com.alipay.pushsdk.direct.processor.IPushProcessor
    public final IPushProcessData doProcess(IPushProcessData iPushProcessData, IPushProcessor iPushProcessor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iPushProcessData, iPushProcessor, IPushProcessData.class, IPushProcessor.class, IPushProcessData.class}, this, redirect, "1");
            if (proxy.isSupported) {
                return (IPushProcessData) proxy.result;
            }
        }
        TraceLogger traceLogger = LoggerFactory.getTraceLogger();
        try {
            // A null input is logged as an error and falls through to the final return null.
            if (iPushProcessData == null) {
                traceLogger.error("PushDirect.VoiceBroadcastProcessor", "doProcess, empty data");
            } else if (iPushProcessData instanceof VoiceOnlyData) {
                VoiceOnlyData voiceOnlyData = (VoiceOnlyData) iPushProcessData;
                if (voiceOnlyData.notifierInfo != null) {
                    // The comparison is null-safe and case-sensitive. Only exactly "true" plays,
                    // while null, "TRUE" or "1" take the no-voice path.
                    if ("true".equals(voiceOnlyData.notifierInfo.getNeedVoiceBroadCast())) {
                        VoiceNoticeInfo voiceNoticeInfo = toVoiceNoticeInfo(voiceOnlyData);
                        // toVoiceNoticeInfo returns VoiceNoticeInfo.from's result as is, or a
                        // patch result, so null is checked before params are added. That case
                        // returns without playing.
                        if (voiceNoticeInfo != null) {
                            // The receive time is stored as text, for example 12345 becomes
                            // "12345".
                            voiceNoticeInfo.addParam("pushReceiveTime", String.valueOf(voiceOnlyData.notifierInfo.getReceiveTime()));
                            voiceNoticeInfo.addParam("template", voiceOnlyData.notifierInfo.getTemplateCode());
                            LogUtil.d("lgkwl_push_receivetime, voicebroadcastProcessor=" + voiceOnlyData.notifierInfo.getReceiveTime() + ",template=" + voiceOnlyData.notifierInfo.getTemplateCode());
                        } else {
                            traceLogger.error("PushDirect.VoiceBroadcastProcessor", "doProcess, voice notice info is null");
                            return null;
                        }
                        VoiceBroadcastComponetService voiceBroadcastComponetService = VoiceBroadcastComponentUtil.getInstance().getVoiceBroadcastComponetService();
                        // When the service lookup gives null, playback is skipped silently, but
                        // the start message below is still logged.
                        if (voiceBroadcastComponetService != null) {
                            voiceBroadcastComponetService.playSoundIfPossible(voiceNoticeInfo);
                        }
                        traceLogger.info("PushDirect.VoiceBroadcastProcessor", "doProcess, start to play voice broadcast, data: " + voiceNoticeInfo.getMsgId());
                        return null;
                    }
                    traceLogger.info("PushDirect.VoiceBroadcastProcessor", "doProcess, dont't need play voice");
                    return null;
                }
                traceLogger.info("PushDirect.VoiceBroadcastProcessor", "doProcess, voiceData is null");
                return null;
            } else {
                // Any other IPushProcessData subtype is rejected with its class logged, and null
                // is returned.
                traceLogger.error("PushDirect.VoiceBroadcastProcessor", "doProcess, invalid data type, data: " + iPushProcessData.getClass());
            }
        } catch (Throwable th) {
            traceLogger.error("PushDirect.VoiceBroadcastProcessor", "doProcess, unhandled error.", th);
        }
        return null;
    }
}
