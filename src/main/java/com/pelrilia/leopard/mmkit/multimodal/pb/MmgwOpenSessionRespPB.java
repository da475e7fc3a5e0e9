/*
 * Wire protobuf message with three optional string fields, session_id, code and msg, tagged 1 to 3
 * by @ProtoField with matching TAG_ constants. Instances are filled directly or via fillTagValue,
 * duplicated by the copy constructor, and compared by equals and hashCode over all three fields.
 * When the static patchRedirect is set, each constructor and method first offers the call to
 * PatchProxy and uses the patch's result if it reports support.
 */
package com.pelrilia.leopard.mmkit.multimodal.pb;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public final class MmgwOpenSessionRespPB extends Message
{
    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_MSG = "";
    public static final String DEFAULT_SESSION_ID = "";
    public static final int TAG_CODE = 2;
    public static final int TAG_MSG = 3;
    public static final int TAG_SESSION_ID = 1;
    /**
     * Static and shared; null means no patch, so every body below runs as written.
     */
    public static ChangeQuickRedirect patchRedirect;

    @ProtoField(tag=2, type=Message.Datatype.STRING)
    public String code;

    @ProtoField(tag=3, type=Message.Datatype.STRING)
    public String msg;

    @ProtoField(tag=1, type=Message.Datatype.STRING)
    public String session_id;

    public MmgwOpenSessionRespPB()
    {
        // Without a patch, fields stay null; the DEFAULT_ strings are not assigned here.
        this(patchRedirect != null ? PatchProxy.proxy(patchRedirect, "0") : null);
    }

    // The patch hook is queried before the super constructor runs.
    private MmgwOpenSessionRespPB(ConstructorCode constructorCode)
    {
        super();
        if (constructorCode != null)
            constructorCode.afterSuper(this);
    }

    public MmgwOpenSessionRespPB(MmgwOpenSessionRespPB pb)
    {
        this(pb, new Object[] { pb });
    }

    private MmgwOpenSessionRespPB(MmgwOpenSessionRespPB pb, Object[] args)
    {
        this(pb, args, patchRedirect != null ? PatchProxy.proxy(patchRedirect, "1", args) : null);
    }

    // A patch may replace the argument handed to the super constructor.
    private MmgwOpenSessionRespPB(MmgwOpenSessionRespPB pb, Object[] args, ConstructorCode constructorCode)
    {
        super();
        // Patch-supplied constructor code takes over after super, and no fields are copied.
        if (constructorCode != null)
        {
            constructorCode.afterSuper(this);
            return;
        }
        // Copying from null leaves an empty message.
        if (pb == null)
            return;
        // Strings are immutable, so sharing references leaves the copy independent of the source.
        this.session_id = pb.session_id;
        this.code = pb.code;
        this.msg = pb.msg;
    }

    @Override
    public boolean equals(Object o)
    {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null)
        {
            // A patched result is unboxed and returned; the field checks below run only when no
            // patch claims the call.
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "2", Object.class, boolean.class);
            if (result.isSupported)
                return (Boolean) result.result;
        }
        if (o == this)
            return true;
        if (!(o instanceof MmgwOpenSessionRespPB))
            return false;
        MmgwOpenSessionRespPB other = (MmgwOpenSessionRespPB) o;
        // Null-safe per field via Message's helper; stops at the first mismatch.
        return equals(this.session_id, other.session_id) && equals(this.code, other.code) && equals(this.msg, other.msg);
    }

    /**
     * Sets the field for tag 1, 2 or 3 and returns this; other tags are ignored, and a non-String
     * value throws ClassCastException.
     */
    public MmgwOpenSessionRespPB fillTagValue(int tag, Object value)
    {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null)
        {
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = int.class;
            args[1] = value;
            args[3] = Object.class;
            args[4] = MmgwOpenSessionRespPB.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "3");
            if (result.isSupported)
                return (MmgwOpenSessionRespPB) result.result;
        }
        switch (tag)
        {
        case 1:
            this.session_id = (String) value;
            break;
        case 2:
            this.code = (String) value;
            break;
        case 3:
            this.msg = (String) value;
            break;
        default:
            break;
        }
        return this;
    }

    @Override
    public int hashCode()
    {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null)
        {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", int.class);
            if (result.isSupported)
                return (Integer) result.result;
        }
        // The cached value lives in the inherited hashCode field, with zero meaning not computed;
        // setting fields after the first call keeps the earlier value.
        int result = this.hashCode;
        if (result == 0)
        {
            // Fields combine as ((session_id*37)+code)*37+msg with null as 0; an all-null message
            // hashes to 0, which is never cached, so it is recomputed on every call.
            result = this.session_id != null ? this.session_id.hashCode() : 0;
            result = result * 37 + (this.code != null ? this.code.hashCode() : 0);
            result = result * 37 + (this.msg != null ? this.msg.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
