/*
 * Carries the result of a message-switch query as a Wire protobuf message: a success flag, result
 * code and text message on tags 1 to 3, a repeated list of UserMsgSwitchVOPB entries on tag 4, and
 * a MapStringString of extra data on tag 5. It follows the same pattern as the update result: a
 * copy constructor, fillTagValue for tag-by-tag filling, and equals and hashCode over all five
 * fields. Each method first defers to the static patchRedirect when that is set and PatchProxy
 * reports support.
 */
package com.alipay.cognicore.biz.service.rpc.message.result;

import com.alipay.cognicore.biz.service.rpc.message.model.UserMsgSwitchVOPB;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 查询消息开关列表返回结果
 */
@MpaasClassInfo(BundleName = "mobileapi-cognicore", ExportJarName = "unknown", Level = "product", Product = ":mobileapi-cognicore")
public final class UserMsgSwitchQueryResultPB extends Message {

    public final static Boolean DEFAULT_SUCCESS = false;
    public final static Integer DEFAULT_RESULTCODE = 0;
    public final static String DEFAULT_RESULTMSG = "";
    /**
     * An empty list is the declared default, but nothing here assigns it, so msgSwitchList stays
     * null until it is set.
     */
    public static final List<UserMsgSwitchVOPB> DEFAULT_MSGSWITCHLIST = Collections.emptyList();
    public static final int TAG_SUCCESS = 1;
    public static final int TAG_RESULTCODE = 2;
    public static final int TAG_RESULTMSG = 3;
    public static final int TAG_MSGSWITCHLIST = 4;
    public static final int TAG_EXTINFO = 5;
    public static ChangeQuickRedirect patchRedirect;
    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public Boolean success;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public Integer resultCode;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String resultMsg;
    @ProtoField(label = Message.Label.REPEATED, tag = 4)
    public List<UserMsgSwitchVOPB> msgSwitchList;
    @ProtoField(tag = 5)
    public MapStringString extInfo;

    public UserMsgSwitchQueryResultPB() {
        super();
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Copies the five fields from the source. The list goes through copyOf, while extInfo is
     * assigned by reference, so both instances share one extInfo object afterwards.
     */
    public UserMsgSwitchQueryResultPB(UserMsgSwitchQueryResultPB userMsgSwitchQueryResultPB) {
        super();
        if (patchRedirect != null) {
            Object[] os = {userMsgSwitchQueryResultPB};
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "2", os);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // A null source leaves every field null.
        if (userMsgSwitchQueryResultPB == null) {
            return;
        }
        this.success = userMsgSwitchQueryResultPB.success;
        this.resultCode = userMsgSwitchQueryResultPB.resultCode;
        this.resultMsg = userMsgSwitchQueryResultPB.resultMsg;
        this.msgSwitchList = copyOf(userMsgSwitchQueryResultPB.msgSwitchList);
        this.extInfo = userMsgSwitchQueryResultPB.extInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, patchRedirect, "3", Object.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserMsgSwitchQueryResultPB)) {
            return false;
        }
        UserMsgSwitchQueryResultPB userMsgSwitchQueryResultPB = (UserMsgSwitchQueryResultPB) obj;
        if (equals(this.success, userMsgSwitchQueryResultPB.success) && equals(this.resultCode, userMsgSwitchQueryResultPB.resultCode) && equals(this.resultMsg, userMsgSwitchQueryResultPB.resultMsg) && equals(this.msgSwitchList, userMsgSwitchQueryResultPB.msgSwitchList) && equals(this.extInfo, userMsgSwitchQueryResultPB.extInfo)) {
            return true;
        }
        return false;
    }

    /**
     * Writes the field whose proto tag is i2 and returns this. Unknown tags are ignored, and a
     * value of the wrong type fails at its cast with ClassCastException.
     */
    public UserMsgSwitchQueryResultPB fillTagValue(int i2, Object obj) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i2), obj, int.class, Object.class, UserMsgSwitchQueryResultPB.class}, this, patchRedirect, "4");
            if (proxy.isSupported) {
                return (UserMsgSwitchQueryResultPB) proxy.result;
            }
        }
        if (i2 == 1) {
            this.success = (Boolean) obj;
        } else if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 == 5) {
                        this.extInfo = (MapStringString) obj;
                    }
                } else {
                    // Unlike the scalar fields, the list is passed through Message.immutableCopyOf
                    // instead of being stored as given.
                    this.msgSwitchList = immutableCopyOf((List) obj);
                }
            } else {
                this.resultMsg = (String) obj;
            }
        } else {
            this.resultCode = (Integer) obj;
        }
        return this;
    }

    @Override
    public int hashCode() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "5", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // A zero in the inherited hashCode cache means the hash is not computed yet. The result
        // below is stored there and is not reset when fields change.
        int i2 = this.hashCode;
        if (i2 != 0) {
            return i2;
        }
        int i3 = 0;
        // Fields are folded in tag order with multiplier 37. A null list counts 1 while other
        // nulls count 0, so an instance with all fields null hashes to (((0×37+0)×37+0)×37+1)×37+0
        // = 37. Because that is nonzero, it stays cached.
        int hashCode2 = ((((((((this.success != null ? this.success.hashCode() : 0) * 37) + (this.resultCode != null ? this.resultCode.hashCode() : 0)) * 37) + (this.resultMsg != null ? this.resultMsg.hashCode() : 0)) * 37) + (this.msgSwitchList != null ? this.msgSwitchList.hashCode() : 1)) * 37) + (this.extInfo != null ? this.extInfo.hashCode() : i3);
        this.hashCode = hashCode2;
        return hashCode2;
    }
}
