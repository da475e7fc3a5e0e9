package app.push.json;

import java.util.ArrayList;

/**
 * One shown notice of a business group (bizId, subBizId) of a user: one row of push_bizmsg. msgIds
 * lists every message the notice stands for and msgCount how many it counts.
 */
public final class BizMsgRecord {
    public String noticeId;
    public long time;
    public String msgId;
    public String bizId;
    public String subBizId;
    public int msgCount;
    public String msgType;
    public String content;
    public ArrayList<String> msgIds = new ArrayList<>();
}
