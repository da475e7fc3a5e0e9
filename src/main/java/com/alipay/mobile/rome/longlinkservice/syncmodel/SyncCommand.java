package com.alipay.mobile.rome.longlinkservice.syncmodel;

/** A downstream sync command handed to the biz callback. */
public class SyncCommand extends BaseSyncMessage {
    public SyncCommand() {
    }

    public SyncCommand(String userId, String biz, String id) {
        this.userId = userId;
        this.biz = biz;
        this.id = id;
    }

    /** A copy of the given command, so the receiver can't change the dispatcher's one. */
    public SyncCommand clone(SyncCommand src) {
        SyncCommand c = new SyncCommand(src.userId, src.biz, src.id);
        c.appName = src.appName;
        return c;
    }

    @Override
    public String toString() {
        return "SyncCommand[userId=" + userId + ", biz=" + biz + ", id=" + id + ", appName=" + appName + "]";
    }
}
