package app.push.json;

/** The system notification that shows a push message: one row of push_msgidmap. */
public final class MsgIdMapping {
    public String notificationId;
    public String msgId;
    public String tMsgId;
    public String imageUrl;
    /** The message type ("S", "M", ...), "mock" when the message had none. */
    public String url;
}
