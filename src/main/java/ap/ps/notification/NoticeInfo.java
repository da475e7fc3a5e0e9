package ap.ps.notification;

import com.alipay.mobile.rome.voicebroadcast.model.VoiceBizSoundInfo;
import com.alipay.mobile.rome.voicebroadcast.model.VoiceNoticeExtInfo;
import com.alipay.mobile.rome.voicebroadcast.model.VoiceNoticeInfo;

/**
 * One push message as it is shown: its ids, texts and payload, the parsed notice ext (state), how
 * it takes back an earlier message (revertMode 1 or 2 with revertMessageKey), its channel, times
 * and custom style.
 */
public final class NoticeInfo {
    public String appId;
    public String msgKey;
    public String tMsgId;
    public String templateCode;
    public String title;
    public String text;
    public String sound;
    public String badge;
    public String msgData;
    public int revertMode;
    public String revertMessageKey;
    public String pushChannel;
    public String needVoiceBroadcast;
    public int idType;
    public String msgChannel;
    public String exposureStrategy;
    public String exposureDeadline;
    public String receiveTime;
    public String networkReceiveTime;
    public int cusStyle;
    public int cusStyleLeft;
    public int cusStyleHeightLimit;
    public int cusStyleGroupLimit;
    public String cusStyleBtnText;
    public String cusStyleBtnBgColor;
    /** Whether the notice joins a notification group. */
    public boolean showWithGroup;
    /** Set once the notice has been posted, so it is reported once. */
    public boolean shown;
    public PushMessageState state;

    /** The notice as the voice broadcast reads it, on the given push channel. */
    public VoiceNoticeInfo toVoiceNoticeInfo(String channel) {
        PushMessageState ext = state;
        return VoiceNoticeInfo.from(text, msgKey, msgData, VoiceNoticeExtInfo.from(ext.status, ext.messageId,
                ext.timestamp, ext.title, ext.content, VoiceBizSoundInfo.from((String) ext.config.value)), channel);
    }

    public VoiceNoticeInfo toVoiceInfo() {
        return toVoiceNoticeInfo(null);
    }

    /** The push server's receive time in ms, 0 when missing or not a number. */
    public long getVoiceSoundType() {
        return toLong(receiveTime);
    }

    /** The client's network receive time in ms, 0 when missing or not a number. */
    public long getVoiceSoundExtra() {
        return toLong(networkReceiveTime);
    }

    private static long toLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
