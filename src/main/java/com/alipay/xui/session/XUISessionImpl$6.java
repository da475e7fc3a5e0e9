/*
 * Listens to JSON objects pushed during an audio query and checks three optional keys on each:
 * asrText, ttsText and bizStreamText. The keys are checked independently, so a single object can
 * trigger several actions. An entry is acted on only when its end flag is true. In that case, ASR
 * records timing with the recognized query and passes the text to the status listener, TTS passes
 * the response text, and bizStreamText is only logged and traced. ASR first-token timing is staged
 * for every asrText chunk, whether or not it has ended.
 */
package com.alipay.xui.session;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.sts.DataListener;
import com.alipay.xui.monitor.track.api.TrackBuild;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.request.XUIStatus;
import com.alipay.xui.request.XUIStatusChangeListener;
import com.alipay.xui.request.XUIStatusInfo;
import com.alipay.xui.request.XUIStatusInfoSubCode;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUISessionImpl$6 implements DataListener {
    public static ChangeQuickRedirect $redirectTarget;
    final String chatId;
    final TrackBuild trackBuild;
    final XUISessionImpl xuiSession;
    final XUIStatusChangeListener xuiStatusChangeListener;

    public XUISessionImpl$6(XUISessionImpl xuiSession, TrackBuild trackBuild, XUIStatusChangeListener xuiStatusChangeListener, String chatId) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{xuiSession, trackBuild, xuiStatusChangeListener, chatId});
            if (code != null) {
                this.xuiSession = (XUISessionImpl) code.getFieldValue(0);
                this.chatId = (String) code.getFieldValue(1);
                this.trackBuild = (TrackBuild) code.getFieldValue(2);
                this.xuiStatusChangeListener = (XUIStatusChangeListener) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.xuiSession = xuiSession;
        this.trackBuild = trackBuild;
        this.xuiStatusChangeListener = xuiStatusChangeListener;
        this.chatId = chatId;
    }

    @Override
    public void onData(JSONObject jsonObject) {
        if ($redirectTarget == null || !PatchProxy.proxy(jsonObject, this, $redirectTarget, "1", JSONObject.class, void.class).isSupported) {
            XLog.i("XUI.XUISession", "queryAudio setDataListener onData jsonObject:" + jsonObject);
            JSONObject asrText = jsonObject.getJSONObject("asrText");
            if (asrText != null) {
                // Runs for every asrText chunk, not just the last one, and calls no send(), so
                // nothing is sent here. Whether repeated calls keep the first time is up to
                // TrackBuild.
                this.trackBuild.perTime("DTDASRFirstTokenTime").perCost("DTDTTSpeechEndTime", "DTDASRFirstTokenTime", "DTDASRFirstTokenCost");
                Boolean end = asrText.getBoolean("end");
                // A missing end flag counts as not ended; checking for null first avoids unboxing
                // a null Boolean.
                if (end != null && end.booleanValue()) {
                    String asrTextValue = asrText.getString("text");
                    // The ASR cost is measured from DTDTTSpeechEndTime, and the recognized text is
                    // recorded as query. This send happens whether or not a listener exists.
                    this.trackBuild.perTime("DTDASREndTime").perCost("DTDTTSpeechEndTime", "DTDASREndTime", "DTDASRCost").addPerformanceKV("query", asrTextValue).send();
                    // Without a listener, the status change and its trace are both skipped, but
                    // the timing above has already been sent.
                    if (this.xuiStatusChangeListener != null) {
                        XUIStatusInfo statusInfo = new XUIStatusInfo();
                        // Each status change carries a fresh XUIStatusInfo whose result holds only
                        // the single text under its own key.
                        statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeQueryText;
                        JSONObject result = new JSONObject();
                        result.put("asrText", asrTextValue);
                        statusInfo.result = result;
                        // The session id is read from the session at call time rather than
                        // captured when the listener was created.
                        this.xuiStatusChangeListener.onXUIStatusChange(this.xuiSession.mSessionId, this.chatId, "", XUIStatus.XUIStatusAudio, statusInfo);
                        XLog.i("XUI.XUISession", "XUIStatus setDataListener asrText statusInfo:" + statusInfo + ", XUIStatus:" + XUIStatus.XUIStatusAudio);
                        this.trackBuild.trace(MODULE_NAME.XUI_MULTI_MODAL, "multiModalARSOut", INVOKE_TYPE.INVOKE_OUT).extMsg("asr_text=" + asrTextValue).send();
                    }
                }
            }
            JSONObject ttsText = jsonObject.getJSONObject("ttsText");
            if (ttsText != null) {
                Boolean end2 = ttsText.getBoolean("end");
                if (end2 != null && end2.booleanValue()) {
                    // Unlike ASR, the TTS text records no timing; without a listener, a finished
                    // TTS entry produces no output at all.
                    String ttsTextValue = ttsText.getString("text");
                    if (this.xuiStatusChangeListener != null) {
                        XUIStatusInfo statusInfo2 = new XUIStatusInfo();
                        statusInfo2.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeQesponseText;
                        JSONObject result2 = new JSONObject();
                        result2.put("ttsText", ttsTextValue);
                        statusInfo2.result = result2;
                        this.xuiStatusChangeListener.onXUIStatusChange(this.xuiSession.mSessionId, this.chatId, "", XUIStatus.XUIStatusAudio, statusInfo2);
                        XLog.i("XUI.XUISession", "XUIStatus setDataListener ttsText statusInfo:" + statusInfo2 + ", XUIStatus:" + XUIStatus.XUIStatusAudio);
                        this.trackBuild.trace(MODULE_NAME.XUI_MULTI_MODAL, "multiModalTTSTextOut", INVOKE_TYPE.INVOKE_OUT).extMsg("tts_text=" + ttsTextValue).send();
                    }
                }
            }
            JSONObject bizStreamText = jsonObject.getJSONObject("bizStreamText");
            if (bizStreamText != null) {
                Boolean endBiz = bizStreamText.getBoolean("end");
                // A finished bizStreamText entry is never passed to the status listener; it is
                // only logged and traced.
                if (endBiz != null && endBiz.booleanValue()) {
                    String bizStreamTextValue = bizStreamText.getString("text");
                    XLog.i("XUI.XUISession", "XUIStatus setDataListener bizStreamText text:" + bizStreamTextValue);
                    this.trackBuild.trace(MODULE_NAME.XUI_MULTI_MODAL, "multiModal_bizStreamText_out", INVOKE_TYPE.INVOKE_OUT).extMsg("bizStreamText=" + bizStreamTextValue).send();
                }
            }
        }
    }
}
