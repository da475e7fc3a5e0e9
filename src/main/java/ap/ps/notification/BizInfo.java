package ap.ps.notification;

/** The business a push message belongs to, and the texts its merged notice shows. */
public final class BizInfo {
    public String bizId;
    public String subBizId;
    public String itemType;
    public String itemId;
    public String mergeTicker;
    public String mergeTitle;
}
