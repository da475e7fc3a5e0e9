/*
 * Defines a Wire protobuf message with four fields tagged 1 to 4: a proto string, a binary data
 * payload, an end flag and an integer chunk_id. Each method first checks patchRedirect, and when
 * the PatchProxy result is supported it returns that result instead of running its own body.
 * fillTagValue sets fields by tag, equals compares all four fields, and hashCode combines them and
 * caches the result in the inherited hashCode field.
 */
package com.pelrilia.leopard.mmkit.multimodal.pb;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public final class MmgwAudioPB extends Message {
    /**
     * Fields start null, and no code in this class substitutes these DEFAULT_ values, so a null
     * field and its default are distinct states here.
     */
    public static final String DEFAULT_PROTO = "";
    public static final int TAG_CHUNK_ID = 4;
    public static final int TAG_DATA = 2;
    public static final int TAG_END = 3;
    public static final int TAG_PROTO = 1;

    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect patchRedirect;
    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;
    public static final Boolean DEFAULT_END = Boolean.FALSE;
    public static final Integer DEFAULT_CHUNK_ID = 0;
    /**
     * These annotation tags must match the TAG_ constants above; changing one changes which
     * encoded field lands in which Java field.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String proto;
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public ByteString data;
    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public Boolean end;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public Integer chunk_id;

    public MmgwAudioPB() {
        super();
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Shallow copy: the new message refers to the same String, ByteString and boxed values as pb.
     * A null pb, or constructor code returned by the proxy, leaves every field null.
     */
    public MmgwAudioPB(MmgwAudioPB pb) {
        super();
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = {pb};
            ConstructorCode code = PatchProxy.proxy(redirect, "2", args);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        if (pb == null) {
            return;
        }
        this.proto = pb.proto;
        this.data = pb.data;
        this.end = pb.end;
        this.chunk_id = pb.chunk_id;
    }

    @Override
    public boolean equals(Object o) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "3", Object.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The same instance is equal at once; otherwise o must be an MmgwAudioPB whose four fields
        // each match through the inherited two-argument equals helper.
        if (o != this) {
            return (o instanceof MmgwAudioPB) && equals(this.proto, ((MmgwAudioPB) o).proto) && equals(this.data, ((MmgwAudioPB) o).data) && equals(this.end, ((MmgwAudioPB) o).end) && equals(this.chunk_id, ((MmgwAudioPB) o).chunk_id);
        }
        return true;
    }

    /**
     * Sets the field for the given tag and returns this, so calls can be chained; an unknown tag
     * changes nothing, and a value of the wrong type throws ClassCastException.
     */
    public MmgwAudioPB fillTagValue(int tag, Object value) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The proxy array packs the two arguments, then their parameter types, then the return
            // type.
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = int.class;
            args[1] = value;
            args[3] = Object.class;
            args[4] = MmgwAudioPB.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "4");
            if (result.isSupported) {
                return (MmgwAudioPB) result.result;
            }
        }
        switch (tag) {
            case 1:
                this.proto = (String) value;
                return this;
            case 2:
                this.data = (ByteString) value;
                return this;
            case 3:
                this.end = (Boolean) value;
                return this;
            case 4:
                this.chunk_id = (Integer) value;
                return this;
            default:
                return this;
        }
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // A cached 0 means the hash is not yet computed, so a message whose combined hash is 0,
        // such as one with all fields null, recomputes on every call. Example: only end = TRUE
        // gives (0 + 1231) * 37 + 0 = 45547.
        int hash = this.hashCode;
        if (hash == 0) {
            String proto = this.proto;
            int afterProto = ((proto != null ? proto.hashCode() : 0) * 37) + (this.data != null ? this.data.hashCode() : 0);
            int afterData = afterProto * 37;
            Boolean end = this.end;
            int afterEnd = (afterData + (end != null ? end.hashCode() : 0)) * 37;
            Integer chunkId = this.chunk_id;
            hash = afterEnd + (chunkId != null ? chunkId.hashCode() : 0);
            this.hashCode = hash;
        }
        return hash;
    }
}
