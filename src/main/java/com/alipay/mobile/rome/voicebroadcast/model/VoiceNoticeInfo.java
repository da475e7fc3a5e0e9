/*
 * A plain holder filled by the static factories; the shorter factory passes a null channel to the
 * longer one, and extra key-value pairs go into params through addParam.
 */
package com.alipay.mobile.rome.voicebroadcast.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A push notice to be read out: its text, message key, link, sound settings, push channel and trace parameters.
 */
public class VoiceNoticeInfo {
    public String content;
    public String msgId;
    public String uri;
    public VoiceNoticeExtInfo extInfo;
    public String channel;
    /**
     * Created empty with each instance and final, so it is never null; addParam with an existing
     * key overwrites the earlier value.
     */
    public final Map<String, String> params = new HashMap<>();

    public static VoiceNoticeInfo from(String content, String msgId, String uri, VoiceNoticeExtInfo extInfo) {
        return from(content, msgId, uri, extInfo, null);
    }

    public static VoiceNoticeInfo from(String content, String msgId, String uri, VoiceNoticeExtInfo extInfo,
            String channel) {
        VoiceNoticeInfo info = new VoiceNoticeInfo();
        info.content = content;
        info.msgId = msgId;
        info.uri = uri;
        info.extInfo = extInfo;
        info.channel = channel;
        return info;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public String getMsgId() {
        return msgId;
    }
}
