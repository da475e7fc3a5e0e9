/*
 * Carries the outcome of a message-switch update as a Wire protobuf message with three optional
 * fields: a success flag, an integer result code and a text message, bound to proto tags 1 to 3.
 * Objects are filled either through the copy constructor or tag by tag through fillTagValue.
 * equals and hashCode compare and hash the same three fields. Every method first checks the static
 * patchRedirect; when it is set and PatchProxy reports support, the proxy's result replaces the
 * method's own logic.
 */
package com.alipay.cognicore.biz.service.rpc.message.result;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 更新消息开关返回结果
 */
@MpaasClassInfo(BundleName = "mobileapi-cognicore", ExportJarName = "unknown", Level = "product", Product = ":mobileapi-cognicore")
public final class UserMsgSwitchModifyResultPB extends Message {

    /**
     * The DEFAULT_ values are not assigned anywhere in this class, so a field that is never set
     * stays null rather than taking its default.
     */
    public final static Boolean DEFAULT_SUCCESS = false;
    public final static Integer DEFAULT_RESULTCODE = 0;
    public final static String DEFAULT_RESULTMSG = "";
    public static final int TAG_SUCCESS = 1;
    public static final int TAG_RESULTCODE = 2;
    public static final int TAG_RESULTMSG = 3;
    /**
     * Static, so one value applies to every instance; while it is null, each method runs only its
     * own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public Boolean success;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public Integer resultCode;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String resultMsg;

    public UserMsgSwitchModifyResultPB() {
        super();
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Copies the three field references from the source instance.
     */
    public UserMsgSwitchModifyResultPB(UserMsgSwitchModifyResultPB userMsgSwitchModifyResultPB) {
        super();
        if (patchRedirect != null) {
            Object[] os = {userMsgSwitchModifyResultPB};
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "2", os);
            if (code != null) {
                code.afterSuper(this);
                // Returning here skips the field copy below, so the redirected constructor decides
                // the whole state of the new object.
                return;
            }
        }
        // A null source leaves all three fields null.
        if (userMsgSwitchModifyResultPB == null) {
            return;
        }
        this.success = userMsgSwitchModifyResultPB.success;
        this.resultCode = userMsgSwitchModifyResultPB.resultCode;
        this.resultMsg = userMsgSwitchModifyResultPB.resultMsg;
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
        if (!(obj instanceof UserMsgSwitchModifyResultPB)) {
            return false;
        }
        UserMsgSwitchModifyResultPB userMsgSwitchModifyResultPB = (UserMsgSwitchModifyResultPB) obj;
        if (equals(this.success, userMsgSwitchModifyResultPB.success) && equals(this.resultCode, userMsgSwitchModifyResultPB.resultCode) && equals(this.resultMsg, userMsgSwitchModifyResultPB.resultMsg)) {
            return true;
        }
        return false;
    }

    /**
     * Sets the field whose proto tag is i2 and returns this for chaining. Tags other than 1, 2 and
     * 3 are ignored, and an obj of the wrong type throws ClassCastException at the cast.
     */
    public UserMsgSwitchModifyResultPB fillTagValue(int i2, Object obj) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i2), obj, int.class, Object.class, UserMsgSwitchModifyResultPB.class}, this, patchRedirect, "4");
            if (proxy.isSupported) {
                return (UserMsgSwitchModifyResultPB) proxy.result;
            }
        }
        if (i2 == 1) {
            this.success = (Boolean) obj;
        } else if (i2 != 2) {
            if (i2 == 3) {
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
        // Message keeps a cached hash in hashCode, and zero means not yet computed. An object
        // whose hash really is 0, such as one with all three fields null, is therefore recomputed
        // on every call.
        int i2 = this.hashCode;
        if (i2 != 0) {
            return i2;
        }
        int i3 = 0;
        // Each field hash is folded in with a multiplier of 37, and null fields count as 0. For
        // success false with the other fields null this gives 1237 × 37 × 37 = 1693453. The cached
        // value is not cleared if a field changes later, so fields must be set before the first
        // hash.
        int hashCode2 = ((((this.success != null ? this.success.hashCode() : 0) * 37) + (this.resultCode != null ? this.resultCode.hashCode() : 0)) * 37) + (this.resultMsg != null ? this.resultMsg.hashCode() : i3);
        this.hashCode = hashCode2;
        return hashCode2;
    }
}
