package ap.ps.notification;

/**
 * One push message as it is shown: its ids, texts and payload, the parsed notice ext (state), and
 * how it takes back an earlier message (revertMode 1 or 2 with revertMsgKey).
 */
public final class NoticeInfo {
    public String appId;
    public String messageId;
    public String tMsgId;
    public String templateId;
    public String title;
    public String content;
    public String msgData;
    public int revertMode;
    public String revertMsgKey;
    /** Whether the notice joins a notification group. */
    public boolean useGroup;
    public PushMessageState state;
}
