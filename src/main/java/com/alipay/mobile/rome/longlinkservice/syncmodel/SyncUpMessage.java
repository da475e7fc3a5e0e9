package com.alipay.mobile.rome.longlinkservice.syncmodel;

/** An upstream sync message: biz data sent over the long link, with its send and expiry times. */
public class SyncUpMessage {
    public String biz;
    public String msgData;
    public long sendTime;
    public long expireTime;
    public boolean needResponse;

    @Override
    public String toString() {
        return "SyncUpMessage[biz=" + biz + ", sendTime=" + sendTime + ", expireTime=" + expireTime + ", needResponse=" + needResponse + "]";
    }
}
