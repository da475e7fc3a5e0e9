/*
 * Wire protobuf message of the upgrade check answer, with eighteen fields bound to tags 1 to 18.
 * Six numeric fields are boxed INT32 and the other twelve are strings. An absent numeric field is
 * null rather than 0, so it must be checked before unboxing.
 */
package com.alipay.mobileappcommon.biz.rpc.upgrade.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Upgrade check answer (fields as AboutLeopardActivity and UpdateUtils read them). */
public final class ClientUpgradeResPbPB extends Message {
    /**
     * Boxed Integer, so a missing status stays null rather than reading as 0.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer resultStatus;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String memo;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String newestVersion;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String upgradeVersion;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String pkgType;
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public Integer silentType;
    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public Integer isWifi;
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public Integer upgradeValidTime;
    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public Integer clientCacheValidTime;
    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public String productId;
    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public String downloadURL;
    @ProtoField(tag = 12, type = Message.Datatype.STRING)
    public String fullMd5;
    @ProtoField(tag = 13, type = Message.Datatype.STRING)
    public String diffMd5;
    @ProtoField(tag = 14, type = Message.Datatype.STRING)
    public String diffUrl;
    /**
     * Integer here but a primitive int in ClientUpgradeRes, so a null must be handled before it is
     * copied there.
     */
    @ProtoField(tag = 15, type = Message.Datatype.INT32)
    public Integer supportedDiff;
    @ProtoField(tag = 16, type = Message.Datatype.STRING)
    public String wrongPackagePrompt;
    @ProtoField(tag = 17, type = Message.Datatype.STRING)
    public String jumpToAppStore;
    /**
     * Tag 18 has no matching field in ClientUpgradeRes.
     */
    @ProtoField(tag = 18, type = Message.Datatype.STRING)
    public String h5DownloadURL;
}
