/*
 * Wire protobuf message carrying a text string, an end flag and an Integer chunk_id, tagged 1, 2
 * and 3 by @ProtoField. Values are set directly or via fillTagValue, copied field by field by the
 * copy constructor, and compared by equals and a cached hashCode. When the static patchRedirect is
 * set, every constructor and method hands the call to PatchProxy first and returns the patch's
 * result if it is supported.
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
public final class MmgwTextPB extends Message
{
    /**
     * Defaults are exposed as constants only; no constructor here assigns them, so a new message
     * starts with every field null.
     */
    public static final Integer DEFAULT_CHUNK_ID = 0;
    public static final Boolean DEFAULT_END = Boolean.FALSE;
    public static final String DEFAULT_TEXT = "";
    public static final int TAG_CHUNK_ID = 3;
    public static final int TAG_END = 2;
    public static final int TAG_TEXT = 1;
    public static ChangeQuickRedirect patchRedirect;

    @ProtoField(tag=3, type=Message.Datatype.INT32)
    public Integer chunk_id;

    @ProtoField(tag=2, type=Message.Datatype.BOOL)
    public Boolean end;

    @ProtoField(tag=1, type=Message.Datatype.STRING)
    public String text;

    public MmgwTextPB()
    {
        this(patchRedirect != null ? PatchProxy.proxy(patchRedirect, "1") : null);
    }

    // The patch hook is queried before the super constructor runs.
    private MmgwTextPB(ConstructorCode code)
    {
        super();
        if (code != null)
            code.afterSuper(this);
    }

    public MmgwTextPB(MmgwTextPB pb)
    {
        this(pb, new Object[] { pb });
    }

    private MmgwTextPB(MmgwTextPB pb, Object[] args)
    {
        this(pb, args, patchRedirect != null ? PatchProxy.proxy(patchRedirect, "2", args) : null);
    }

    // A patch may replace the argument handed to the super constructor.
    private MmgwTextPB(MmgwTextPB pb, Object[] args, ConstructorCode code)
    {
        super();
        if (code != null)
        {
            // Patch-supplied constructor code replaces the copy below, which then never runs.
            code.afterSuper(this);
            return;
        }
        // A null source gives an empty message.
        if (pb == null)
            return;
        this.text = pb.text;
        this.end = pb.end;
        this.chunk_id = pb.chunk_id;
    }

    @Override
    public boolean equals(Object o)
    {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null)
        {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "3", Object.class, boolean.class);
            if (result.isSupported)
                return (Boolean) result.result;
        }
        if (o == this)
            return true;
        if (!(o instanceof MmgwTextPB))
            return false;
        MmgwTextPB other = (MmgwTextPB) o;
        // Null-safe per field; end and chunk_id compare by boxed value, so Boolean.FALSE equals
        // another FALSE and null matches only null.
        return equals(this.text, other.text) && equals(this.end, other.end) && equals(this.chunk_id, other.chunk_id);
    }

    /**
     * Tag 1 sets text, 2 sets end, 3 sets chunk_id; other tags do nothing, mismatched types throw
     * ClassCastException, and this is returned for chaining.
     */
    public MmgwTextPB fillTagValue(int tag, Object value)
    {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null)
        {
            // Layout: tag, value, parameter types int and Object, then return type MmgwTextPB.
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = int.class;
            args[1] = value;
            args[3] = Object.class;
            args[4] = MmgwTextPB.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "4");
            if (result.isSupported)
                return (MmgwTextPB) result.result;
        }
        switch (tag)
        {
        case 1:
            this.text = (String) value;
            break;
        case 2:
            this.end = (Boolean) value;
            break;
        case 3:
            this.chunk_id = (Integer) value;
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
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", int.class);
            if (result.isSupported)
                return (Integer) result.result;
        }
        int result = this.hashCode;
        // Zero doubles as not yet computed, so the cache also keeps an old value after fields
        // change.
        if (result == 0)
        {
            result = this.text != null ? this.text.hashCode() : 0;
            result = result * 37 + (this.end != null ? this.end.hashCode() : 0);
            // Example: text null, end FALSE, chunk_id 3 gives 0, then 0*37+1237 = 1237, then
            // 1237*37+3 = 45772.
            result = result * 37 + (this.chunk_id != null ? this.chunk_id.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
