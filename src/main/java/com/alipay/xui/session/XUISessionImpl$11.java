/*
 * Bridges an audio-chat plugin to the session's stream client and to the caller's status listener.
 * Plugin events become XUIStatusInfo objects reported as XUIStatusAudio. Raw audio chunks are
 * wrapped in LUIRequestInfo and sent through the client held in mClients, and plugin Error
 * statuses are reported as XUIStatusError. The listener is looked up in mListeners by the chat id
 * captured at construction, while the client is looked up by the chat id the plugin passes in.
 * Each audio chunk advances the session's shared chunkId.
 */
package com.alipay.xui.session;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.lui.api.LUIRequestInfo;
import com.alipay.mobile.lui.api.LUIStreamHubClient;
import com.alipay.xui.model.XUIAudioInfo;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.request.XUIStatus;
import com.alipay.xui.request.XUIStatusChangeListener;
import com.alipay.xui.request.XUIStatusInfo;
import com.alipay.xui.request.XUIStatusInfoSubCode;
import com.alipay.xui.runtime.event.XUIEvent;
import com.alipay.xui.runtime.plugin.XUIAudioChatPluginCallback;
import com.alipay.xui.runtime.plugin.XUIPluginCallback;
import com.alipay.xui.utils.XUIUtils;

import java.util.ArrayList;
import java.util.HashMap;

@MpaasClassInfo(ExportJarName = "api", BundleName = "multiplatform-phone-product_xui", Level = "container", Product = "智能交互xUI")
public class XUISessionImpl$11 implements XUIAudioChatPluginCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final XUISessionImpl this$0;
    /**
     * Chat id fixed at creation. It is used for listener lookups and as the outgoing request's
     * chatId, while the callbacks' own chatId argument drives the client lookup and the id
     * reported by onEventCallback.
     */
    final String val$chatId;

    public XUISessionImpl$11(XUISessionImpl session, String chatId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session, chatId});
            if (code != null) {
                this.this$0 = (XUISessionImpl) code.getFieldValue(0);
                this.val$chatId = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = session;
        this.val$chatId = chatId;
    }

    @Override
    public void onEventCallback(String chatId, XUIEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{chatId, event, String.class, XUIEvent.class, void.class}, this, redirect, "1").isSupported) {
            // The lookup comes before the log line, so with no listener registered the event is
            // logged and then dropped.
            XUIStatusChangeListener listener = this.this$0.mListeners.get(this.val$chatId);
            XLog.i("XUI.XUISession", "onEventCallback chatId:" + chatId + " event:" + event.eventName + " params:" + String.valueOf(event.params));
            if (listener != null) {
                XUIStatusInfo statusInfo = new XUIStatusInfo();
                // Only these two event names are handled. Any other name, even with a listener
                // present, produces no status callback.
                if (TextUtils.equals(event.eventName, "audioChat_onStatusChanged")) {
                    if (event.params != null) {
                        // The nested "event" string is mapped to a sub-code by
                        // XUIUtils.getAudioChatEventStatus, and the nested "params" object becomes
                        // the result as is.
                        statusInfo.subCode = XUIUtils.getAudioChatEventStatus(event.params.getString("event"));
                        statusInfo.result = event.params.getJSONObject("params");
                        listener.onXUIStatusChange(this.this$0.mSessionId, chatId, "", XUIStatus.XUIStatusAudio, statusInfo);
                    } else {
                        // A status event without params is dropped without notifying the listener.
                        // A result event without params still notifies the listener, as handled
                        // below.
                        return;
                    }
                } else if (TextUtils.equals(event.eventName, "audioChat_onReceiveResult")) {
                    if (event.params != null) {
                        JSONObject asrText = event.params.getJSONObject("asrText");
                        if (asrText != null) {
                            Boolean asrEnd = asrText.getBoolean("end");
                            // Only a final ASR segment is reported. A missing or false "end" flag
                            // leaves subCode and result unset here.
                            if (asrEnd != null && asrEnd.booleanValue()) {
                                String text = asrText.getString("text");
                                statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeQueryText;
                                JSONObject asrResult = new JSONObject();
                                asrResult.put("asrText", text);
                                statusInfo.result = asrResult;
                            }
                        }
                        // This is checked after asrText. So when asrText and ttsText are both
                        // final in one event, the TTS sub-code and result overwrite the ASR ones,
                        // and only the TTS text reaches the listener.
                        JSONObject ttsText = event.params.getJSONObject("ttsText");
                        if (ttsText != null) {
                            Boolean ttsEnd = ttsText.getBoolean("end");
                            if (ttsEnd != null && ttsEnd.booleanValue()) {
                                String text = ttsText.getString("text");
                                statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeQesponseText;
                                JSONObject ttsResult = new JSONObject();
                                ttsResult.put("ttsText", text);
                                statusInfo.result = ttsResult;
                            }
                        }
                        // A final bizStreamText is only logged and never changes the status info.
                        JSONObject bizStreamText = event.params.getJSONObject("bizStreamText");
                        if (bizStreamText != null) {
                            Boolean bizEnd = bizStreamText.getBoolean("end");
                            if (bizEnd != null && bizEnd.booleanValue()) {
                                XLog.i("XUI.XUISession", "XUIStatus setDataListener bizStreamText text:" + bizStreamText.getString("text"));
                            }
                        }
                    }
                    // This runs for every result event that has a listener, even when params is
                    // null or no segment was final. In those cases subCode and result were not set
                    // by this method.
                    listener.onXUIStatusChange(this.this$0.mSessionId, chatId, "", XUIStatus.XUIStatusAudio, statusInfo);
                }
            }
        }
    }

    @Override
    public void onMessageCallback(String chatId, byte[] data) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{chatId, data, String.class, byte[].class, void.class}, this, redirect, "2").isSupported) {
            // The client is found by the plugin's chatId argument, whereas the request built below
            // carries the captured chat id.
            LUIStreamHubClient client = this.this$0.mClients.get(chatId);
            LUIRequestInfo requestInfo = new LUIRequestInfo();
            // advance the session's turn counter
            this.this$0.chunkId++;
            requestInfo.chatId = this.val$chatId;
            // The turn and chunkId fields both take the incremented value. For example, if chunkId
            // was 0 the request goes out as turn 1, chunk 1. The counter lives on the session, so
            // every callback that shares it continues the same count.
            requestInfo.turn = this.this$0.chunkId;
            requestInfo.protocolVersion = "2.0";
            requestInfo.chunkId = this.this$0.chunkId;
            // Each request carries exactly one content entry, built from the raw bytes by
            // XUIUtils.buildAudioMessageContentPB, plus an empty extParams map.
            requestInfo.contents = new ArrayList();
            XUIAudioInfo audioInfo = new XUIAudioInfo();
            audioInfo.data = data;
            requestInfo.contents.add(XUIUtils.buildAudioMessageContentPB(audioInfo));
            requestInfo.extParams = new HashMap();
            XLog.i("XUI.XUISession", "onMessageCallback sendMesssage query chatId:" + this.val$chatId);
            client.input(requestInfo);
        }
    }

    @Override
    public void onStatusCallback(String chatId, XUIPluginCallback.XUIClientPluginStatus status, JSONObject result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{chatId, status, result, String.class, XUIPluginCallback.XUIClientPluginStatus.class, JSONObject.class, void.class}, this, redirect, "3").isSupported) {
            // Every status is logged. Only Error with a registered listener is forwarded below;
            // any other status ends after this log line.
            XLog.i("XUI.XUISession", "onStatusCallback chatId:" + chatId + " status:" + status.name() + " params:" + result.toString());
            XUIStatusChangeListener listener = this.this$0.mListeners.get(this.val$chatId);
            if (listener != null && status == XUIPluginCallback.XUIClientPluginStatus.Error) {
                XUIStatusInfo statusInfo = new XUIStatusInfo();
                statusInfo.subCode = XUIStatusInfoSubCode.XUIStatusInfoSubCodeErrorAudioFailed;
                statusInfo.result = result;
                // The same JSON is sent twice: once as the result object and once serialized as
                // the message string.
                statusInfo.message = result.toJSONString();
                XUIStatus errorStatus = XUIStatus.XUIStatusError;
                listener.onXUIStatusChange(this.this$0.mSessionId, this.val$chatId, "", errorStatus, statusInfo);
                XLog.i("XUI.XUISession", "XUIStatus audioChat onError statusInfo:" + statusInfo + ", XUIStatus:" + errorStatus);
            }
        }
    }
}
