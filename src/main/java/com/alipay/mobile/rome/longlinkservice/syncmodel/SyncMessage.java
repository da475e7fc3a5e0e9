package com.alipay.mobile.rome.longlinkservice.syncmodel;

/** A downstream sync message handed to the biz callback. */
public class SyncMessage extends BaseSyncMessage {
    public String msgData;
    public int sOpcode;

    public String getData() {
        return msgData;
    }

    /** A copy of the given message, so the receiver can't change the dispatcher's one. */
    public SyncMessage clone(SyncMessage src) {
        SyncMessage m = new SyncMessage();
        m.userId = src.userId;
        m.biz = src.biz;
        m.id = src.id;
        m.appName = src.appName;
        m.msgData = src.msgData;
        m.sOpcode = src.sOpcode;
        return m;
    }

    @Override
    public String toString() {
        return "SyncMessage[userId=" + userId + ", biz=" + biz + ", id=" + id + ", appName=" + appName + ", sOpcode=" + sOpcode + "]";
    }
}
