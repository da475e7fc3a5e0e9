package app.push.json;

/** One shown notice of a merge template (mergeId): one row of push_mergemsg. */
public final class MergeMsgRecord {
    public String noticeId;
    public long time;
    public String msgId;
    public String title;
    public String content;
    public String mergeId;
    public String mergeContent;
    public String mergeUri;
}
