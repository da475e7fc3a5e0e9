/*
 * Two-field nested message carried in AsrResultPB.vadEvent, holding an event name string and an
 * int64 timestamp under protobuf tags 1 and 2. Fields are set directly or by tag through
 * fillTagValue, the copy constructor duplicates both fields, and equals and hashCode cover both.
 * Each constructor and method lets an installed patch behind changeQuickRedirect handle the call
 * first.
 */
package com.pelrilia.leopard.speech.grpc.pb;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(ExportJarName="api", Level="product", Product="默认业务", BundleName="com-pelrilia-android-phone-lifeassistant-leopard")
public final class VadEventVOPB extends Message {
    public static final int TAG_EVENTNAME = 1;
    public static final int TAG_TIMESTAMP = 2;
    // Set by the hotfix framework when a patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults for the two fields; a new instance still starts with both null.
     */
    public static final String DEFAULT_EVENTNAME = "";
    public static final Long DEFAULT_TIMESTAMP = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String eventName;
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public Long timestamp;

    public VadEventVOPB() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * A null source leaves both fields null; otherwise both references are taken from the source.
     */
    public VadEventVOPB(VadEventVOPB builder) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = {builder};
            ConstructorCode code = PatchProxy.proxy(redirect, "2", os);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        if (builder != null) {
            this.eventName = builder.eventName;
            this.timestamp = builder.timestamp;
        }
    }

    public VadEventVOPB fillTagValue(int tag, Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = {tag, value, int.class, Object.class, VadEventVOPB.class};
            PatchProxyResult patchResult = PatchProxy.proxy(os, this, redirect, "4");
            if (patchResult.isSupported) {
                return (VadEventVOPB) patchResult.result;
            }
        }
        // Tag 1 sets eventName and tag 2 sets timestamp, each returning this; any other tag is
        // ignored, and fillTagValue(2, 1000) throws ClassCastException because the boxed Integer
        // is not a Long.
        switch (tag) {
            case 1:
                this.eventName = (String) value;
                return this;
            case 2:
                this.timestamp = (Long) value;
                return this;
            default:
                return this;
        }
    }

    @Override
    public boolean equals(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(obj, this, redirect, "3", Object.class, boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VadEventVOPB)) {
            return false;
        }
        VadEventVOPB o = (VadEventVOPB) obj;
        // Equal when both fields match under Message's null-safe comparison, so an instance with
        // both fields null equals any other such instance.
        return equals(this.eventName, o.eventName) && equals(this.timestamp, o.timestamp);
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "5", int.class);
            if (patchResult.isSupported) {
                return (Integer) patchResult.result;
            }
        }
        // A cached 0 forces recomputation, so a hash that is truly 0 is rebuilt on each call.
        int result = this.hashCode;
        if (result == 0) {
            String eventName = this.eventName;
            // eventName's hash times 37 plus timestamp's hash, null counting as 0; for eventName
            // null and timestamp 5 the result is 0 * 37 + 5 = 5, since Long.hashCode of a small
            // non-negative value is the value itself.
            int hash1 = (eventName != null ? eventName.hashCode() : 0) * 37;
            Long timestamp = this.timestamp;
            result = hash1 + (timestamp != null ? timestamp.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
