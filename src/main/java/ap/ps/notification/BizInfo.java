package ap.ps.notification;

/** The business a push message belongs to, and the texts its merged notice shows. */
public final class BizInfo {
    public String bizId;
    public String subBizId;
    public String itemType;
    public String itemId;
    public String mergeTicker;
    public String mergeTitle;
    /** Notices of one bizId merge into one; else, with mergeBySubBiz, those of one subBizId do. */
    public boolean mergeByBiz;
    public boolean mergeBySubBiz;
    /** The merged notice keeps the message's own title instead of the sender's or mergeTitle. */
    public boolean useNoticeTitle;
    public String mergeContent;
    public String mergeUri;
    /** Put before a group's text; "$0" stands for the group's message count. */
    public String subBizText;
}
