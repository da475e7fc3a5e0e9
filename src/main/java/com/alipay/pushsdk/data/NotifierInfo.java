/*
 * Holds one push message's display data and metadata so it can be passed between processes as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the parcel constructor reads
 * them back in exactly that order. The nested MsgInfo is written as its own Parcelable. The
 * getters and setters simply read and write the fields.
 */
package com.alipay.pushsdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One push message as it is shown: texts, target uri, notice extension JSON, template, channel, exposure
 * rule and receive times. Handed between processes as a Parcelable (ap.sps.push.PushInfoCreator id 1).
 */
public class NotifierInfo implements Parcelable {
    private String title;
    private String content;
    private String uri;
    private String sound;
    private String style;
    private String badge;
    private String tMsgId;
    private String noticeExt;
    private String needVoiceBroadCast;
    private String appId;
    private String templateCode;
    /**
     * Stored and parcelled as an int, not a string, so its read and write calls must stay readInt
     * and writeInt.
     */
    private int idType;
    private String pushChannel;
    private String exposureStrategy;
    private String exposureDeadline;
    /**
     * Parcelled as an int, in the same position on both sides.
     */
    private int revertMode;
    private String revertMessageK;
    /**
     * Parcelled as a long. The no-arg constructor leaves it 0 until set.
     */
    private long receiveTime;
    private long netWorkRecTime;
    /**
     * May be null: writeParcelable writes a null marker and readParcelable returns null for it.
     */
    private MsgInfo msgInfo;

    /**
     * Leaves every string and msgInfo null and every number 0. Nulls survive parcelling unchanged.
     */
    public NotifierInfo() {
    }

    /**
     * Reads the fields in the exact order of writeToParcel with matching types. Adding, removing
     * or reordering a field on only one side shifts every later read, so a message would come back
     * with fields swapped or garbled.
     */
    public NotifierInfo(Parcel in) {
        title = in.readString();
        content = in.readString();
        uri = in.readString();
        sound = in.readString();
        style = in.readString();
        badge = in.readString();
        tMsgId = in.readString();
        noticeExt = in.readString();
        needVoiceBroadCast = in.readString();
        appId = in.readString();
        templateCode = in.readString();
        // The first int in the sequence. A readString here would desynchronize every following
        // field.
        idType = in.readInt();
        pushChannel = in.readString();
        exposureStrategy = in.readString();
        exposureDeadline = in.readString();
        revertMode = in.readInt();
        revertMessageK = in.readString();
        // Two longs in a row: receiveTime first, then netWorkRecTime, mirroring the writes.
        receiveTime = in.readLong();
        netWorkRecTime = in.readLong();
        // Passes MsgInfo's class loader so the receiving process can resolve the nested class when
        // it unparcels.
        msgInfo = in.readParcelable(MsgInfo.class.getClassLoader());
    }

    /**
     * Writes the same sequence the parcel constructor reads. Any new field goes at the same
     * position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(uri);
        dest.writeString(sound);
        dest.writeString(style);
        dest.writeString(badge);
        dest.writeString(tMsgId);
        dest.writeString(noticeExt);
        dest.writeString(needVoiceBroadCast);
        dest.writeString(appId);
        dest.writeString(templateCode);
        dest.writeInt(idType);
        dest.writeString(pushChannel);
        dest.writeString(exposureStrategy);
        dest.writeString(exposureDeadline);
        dest.writeInt(revertMode);
        dest.writeString(revertMessageK);
        dest.writeLong(receiveTime);
        dest.writeLong(netWorkRecTime);
        // The incoming flags are passed on so the nested object is written under the same parcel
        // flags.
        dest.writeParcelable(msgInfo, flags);
    }

    /**
     * No file descriptors are carried, so this is 0.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Parcel uses this static field to rebuild a NotifierInfo from its bytes and to size arrays of
     * it.
     */
    public static final Creator<NotifierInfo> CREATOR = new Creator<NotifierInfo>() {
        @Override
        public NotifierInfo createFromParcel(Parcel in) { return new NotifierInfo(in); }

        @Override
        public NotifierInfo[] newArray(int size) { return new NotifierInfo[size]; }
    };

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public String getSound() { return sound; }
    public void setSound(String sound) { this.sound = sound; }
    public String getStyle() { return style; }
    public void setStyle(String style) { this.style = style; }
    public String getBadge() { return badge; }
    public void setBadge(String badge) { this.badge = badge; }
    public String getTMsgId() { return tMsgId; }
    public void setTMsgId(String tMsgId) { this.tMsgId = tMsgId; }
    public String getNoticeExt() { return noticeExt; }
    public void setNoticeExt(String noticeExt) { this.noticeExt = noticeExt; }
    public String getNeedVoiceBroadCast() { return needVoiceBroadCast; }
    public void setNeedVoiceBroadCast(String needVoiceBroadCast) { this.needVoiceBroadCast = needVoiceBroadCast; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getTemplateCode() { return templateCode; }
    public void setTemplateCode(String templateCode) { this.templateCode = templateCode; }
    public int getIdType() { return idType; }
    public void setIdType(int idType) { this.idType = idType; }
    public String getPushChannel() { return pushChannel; }
    public void setPushChannel(String pushChannel) { this.pushChannel = pushChannel; }
    public String getExposureStrategy() { return exposureStrategy; }
    public void setExposureStrategy(String exposureStrategy) { this.exposureStrategy = exposureStrategy; }
    public String getExposureDeadline() { return exposureDeadline; }
    public void setExposureDeadline(String exposureDeadline) { this.exposureDeadline = exposureDeadline; }
    public int getRevertMode() { return revertMode; }
    public void setRevertMode(int revertMode) { this.revertMode = revertMode; }
    public String getRevertMessageK() { return revertMessageK; }
    public void setRevertMessageK(String revertMessageK) { this.revertMessageK = revertMessageK; }
    public long getReceiveTime() { return receiveTime; }
    public void setReceiveTime(long receiveTime) { this.receiveTime = receiveTime; }
    public long getNetWorkRecTime() { return netWorkRecTime; }
    public void setNetWorkRecTime(long netWorkRecTime) { this.netWorkRecTime = netWorkRecTime; }
    public MsgInfo getMsgInfo() { return msgInfo; }
    public void setMsgInfo(MsgInfo msgInfo) { this.msgInfo = msgInfo; }
}
