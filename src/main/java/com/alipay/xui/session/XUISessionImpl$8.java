/*
 * Turns speech-pipeline events into status callbacks for one chat. Each event is traced, then
 * routed by the chatId in the result's xUI params to the listener the session keeps for that chat.
 * The event is mapped to an audio sub-code and reported, and timing marks are recorded on the
 * shared TrackBuild and sent. The no-speech count and the last no-speech time live in one-element
 * arrays passed in by the creator, so they persist across events and the creator can see them.
 * Reaching the configured no-speech limit ends the chat: an error is reported, the listener is
 * removed and the query is stopped.
 */
package com.alipay.xui.session;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.sts.EventListener;
import com.alipay.multimodal.sts.EventOutput;
import com.alipay.multimodal.sts.SpeechConfig;
import com.alipay.xui.monitor.track.api.TrackBuild;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.request.XUIAudioConfig;
import com.alipay.xui.request.XUIStatus;
import com.alipay.xui.request.XUIStatusChangeListener;
import com.alipay.xui.request.XUIStatusInfo;
import com.alipay.xui.request.XUIStatusInfoSubCode;
import com.alipay.xui.utils.XUIUtils;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUISessionImpl$8 implements EventListener {
    /**
     * When set, the constructor and onEvent first offer the call to PatchProxy, which may take
     * over their normal work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final XUISessionImpl session;
    /**
     * Only element 0 is used: the running count of no-speech events seen by this listener.
     */
    final int[] noSpeechCount;
    /**
     * Element 0 holds the time of the previous no-speech event and is used only for the logged
     * interval.
     */
    final long[] timestamp;
    final TrackBuild trackBuild;
    final XUIAudioConfig xuiAudioConfig;

    public XUISessionImpl$8(XUISessionImpl session, TrackBuild trackBuild, int[] noSpeechCount, XUIAudioConfig xuiAudioConfig, long[] timestamp) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // hot-patch hook: a patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session, trackBuild, noSpeechCount, xuiAudioConfig, timestamp});
            // A non-null result supplies all five fields, so the plain assignments below are
            // skipped.
            if (code != null) {
                this.session = (XUISessionImpl) code.getFieldValue(0);
                this.noSpeechCount = (int[]) code.getFieldValue(1);
                this.timestamp = (long[]) code.getFieldValue(2);
                this.trackBuild = (TrackBuild) code.getFieldValue(3);
                this.xuiAudioConfig = (XUIAudioConfig) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.session = session;
        this.trackBuild = trackBuild;
        this.noSpeechCount = noSpeechCount;
        this.xuiAudioConfig = xuiAudioConfig;
        this.timestamp = timestamp;
    }

    @Override // com.alipay.multimodal.sts.EventListener
    public void onEvent(EventOutput eventOutput, JSONObject result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // hot-patch hook
        if (redirect != null && PatchProxy.proxy(new Object[]{eventOutput, result, EventOutput.class, JSONObject.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        // Events with no xUI params, or no chatId in them, are still traced on the next line but
        // otherwise ignored.
        JSONObject xuiParams = result.getJSONObject(SpeechConfig.Companion.getEXT_KEY_XUI_PARAMS());
        // Traced for every event, before any filtering.
        this.trackBuild.trace(MODULE_NAME.XUI_MULTI_MODAL, "multimodalEventOut", INVOKE_TYPE.INVOKE_OUT).extMsg("event:" + eventOutput).send();
        if (xuiParams != null) {
            XLog.i("XUI.XUISession", "onXUIStatusChange multiModal onEvent eventOutput:" + eventOutput.toString() + " XUIConfig:" + xuiParams.toString());
            String chatId = xuiParams.getString("chatId");
            if (!TextUtils.isEmpty(chatId)) {
                // If no listener is registered for this chat, nothing is reported for the event.
                XUIStatusChangeListener listener = this.session.mListeners.get(chatId);
                if (listener != null) {
                    // A null sub-code means the event has no status mapping, and control falls
                    // through to the error trace below.
                    XUIStatusInfoSubCode audioStatus = XUIUtils.getAudioStatus(eventOutput);
                    if (audioStatus != null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        XUIStatusInfo statusInfo = new XUIStatusInfo();
                        statusInfo.actionType = "multiModal";
                        statusInfo.subCode = audioStatus;
                        statusInfo.message = result.toString();
                        statusInfo.result = result;
                        // Worked case with noSpeechTimeoutLimit 3: the first no-speech event
                        // reports XUIStatusAudio, the second reports nothing, and the third
                        // reports XUIStatusError with sub-code ErrorTimeout and stops the query.
                        // With a limit of 1 the limit check is tested first, so the first event is
                        // already an error.
                        if (audioStatus == XUIStatusInfoSubCode.XUIStatusInfoSubCodeNoSpeech) {
                            int[] counter = this.noSpeechCount;
                            int i = counter[0] + 1;
                            counter[0] = i;
                            // The limit is compared with ==, so this branch fires only at the
                            // count that equals it.
                            if (this.xuiAudioConfig.noSpeechTimeoutLimit == i) {
                                statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorTimeout;
                                listener.onXUIStatusChange(this.session.mSessionId, chatId, "", XUIStatus.XUIStatusError, statusInfo);
                                XLog.i("XUI.XUISession", "XUIStatus onXUIStatusChange noSpeech onEvent subCode statusInfo:" + statusInfo + ", XUIStatus:" + XUIStatus.XUIStatusError + ", noSpeechCount: " + this.noSpeechCount[0] + ", interval: " + (currentTimeMillis - this.timestamp[0]));
                                this.trackBuild.trace(MODULE_NAME.XUI_MULTI_MODAL, "multimodal_event_onError", INVOKE_TYPE.INVOKE_OUT).addPerformanceKV("queryEndReason", "multiModalFailed").addPerformanceKV("queryEndDetailReason", "未检查到说话").error(XUIStatusInfoSubCode.XUIStatusInfoSubCodeNoSpeech.ordinal(), "未检查到说话").send();
                                // After this removal, later events for this chatId stop at the
                                // listener lookup above unless a listener is put back.
                                this.session.mListeners.remove(chatId);
                                this.session.stopQuery(chatId);
                            } else if (i == 1) {
                                listener.onXUIStatusChange(this.session.mSessionId, chatId, "", XUIStatus.XUIStatusAudio, statusInfo);
                                XLog.i("XUI.XUISession", "XUIStatus onXUIStatusChange noSpeech onEvent subCode statusInfo:" + statusInfo + ", XUIStatus:" + XUIStatus.XUIStatusAudio + ", noSpeechCount: " + this.noSpeechCount[0] + ", interval: " + (currentTimeMillis - this.timestamp[0]));
                            }
                            // Updated on every no-speech event, including the ones that report
                            // nothing, so the logged interval runs from the previous no-speech
                            // event.
                            this.timestamp[0] = currentTimeMillis;
                        } else {
                            // Every other mapped sub-code is reported as XUIStatusAudio each time
                            // it arrives.
                            listener.onXUIStatusChange(this.session.mSessionId, chatId, "", XUIStatus.XUIStatusAudio, statusInfo);
                            XLog.i("XUI.XUISession", "XUIStatus onXUIStatusChange multiModal onEvent subCode statusInfo:" + statusInfo + ", XUIStatus:" + XUIStatus.XUIStatusAudio);
                        }
                        // Record and playback sub-codes add time marks and pair them through
                        // perCost. The pairs rely on marks set by earlier events, such as
                        // DTDRecordStartTime from RecordStart. DTDReceiveToolsTime is never set in
                        // this listener.
                        if (audioStatus == XUIStatusInfoSubCode.XUIStatusInfoSubCodeRecordStart) {
                            this.trackBuild.perTime("DTDRecordStartTime");
                        } else if (audioStatus == XUIStatusInfoSubCode.XUIStatusInfoSubCodeRecordEnd) {
                            this.trackBuild.perTime("DTDRecordEndTime").perCost("DTDRecordStartTime", "DTDRecordEndTime", "DTDRecordCost");
                        } else if (audioStatus == XUIStatusInfoSubCode.XUIStatusInfoSubCodeSpeechEnd) {
                            this.trackBuild.perTime("DTDTTSpeechEndTime");
                        } else if (audioStatus == XUIStatusInfoSubCode.XUIStatusInfoSubCodeTTSPREPARED) {
                            this.trackBuild.perTime("DTDTTSPreparedTime");
                            this.trackBuild.perCost("DTDTTSpeechEndTime", "DTDTTSPreparedTime", "DTDWaitTTSPreparedCost");
                            this.trackBuild.perCost("DTDReceiveToolsTime", "DTDTTSPreparedTime", "DTDTTSPreparedToolsCost");
                        } else if (audioStatus == XUIStatusInfoSubCode.XUIStatusInfoSubCodePlayStart) {
                            this.trackBuild.perTimeOverride("DTDTTSPlayStartTime").perCost("DTDTTSPreparedTime", "DTDTTSPlayStartTime", "DTDWaitTTSPlayStartCost").perCost("DTDTTSpeechEndTime", "DTDTTSPlayStartTime", "DTDTTSFirstTokenCost");
                        } else if (audioStatus == XUIStatusInfoSubCode.XUIStatusInfoSubCodePlayEnd) {
                            this.trackBuild.perTimeOverride("DTDTTSPlayEndTime").perCost("DTDTTSPlayStartTime", "DTDTTSPlayEndTime", "DTDTTSPlayCost");
                        }
                        // Sends the marks added above, once for each mapped event.
                        this.trackBuild.send();
                        return;
                    }
                    // Reached only when a listener exists but the event has no mapped sub-code; it
                    // is reported with code -1.
                    this.trackBuild.trace(MODULE_NAME.XUI_MULTI_MODAL, "multiModal_onEvent_callBack", INVOKE_TYPE.INVOKE_OUT).error(-1, "onXUIStatusChange multiModal unSupport subCode").send();
                    XLog.i("XUI.XUISession", "onXUIStatusChange multiModal unSupposrt :" + eventOutput.toString());
                }
            }
        }
    }
}
