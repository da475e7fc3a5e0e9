/*
 * Wire protobuf message with seven optional fields, six strings and a Boolean mute flag, each
 * bound to a tag number by @ProtoField and mirrored by a TAG_ constant. Fields are set directly or
 * through fillTagValue, copied by the copy constructor, and compared across all seven by equals
 * and hashCode. Every constructor and method first checks the shared static patchRedirect, and
 * when a patch claims the call its result is used instead of the body. hashCode caches its value
 * in the inherited hashCode field, so fields should be settled before the first hash.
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
public final class MmgwOpenSessionReqPB extends Message
{
    public static final String DEFAULT_BIZ = "";
    public static final String DEFAULT_BIZ_PARAM = "";
    public static final Boolean DEFAULT_MUTE = Boolean.FALSE;
    public static final String DEFAULT_PRODUCT_ID = "";
    public static final String DEFAULT_SERVER_CONFIG = "";
    public static final String DEFAULT_SESSION_ID = "";
    public static final String DEFAULT_UID = "";
    public static final int TAG_BIZ = 3;
    public static final int TAG_BIZ_PARAM = 7;
    public static final int TAG_MUTE = 6;
    public static final int TAG_PRODUCT_ID = 2;
    public static final int TAG_SERVER_CONFIG = 5;
    public static final int TAG_SESSION_ID = 1;
    public static final int TAG_UID = 4;
    /**
     * Shared by all instances; while null, every method runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    @ProtoField(tag=3, type=Message.Datatype.STRING)
    public String biz;
    @ProtoField(tag=7, type=Message.Datatype.STRING)
    public String biz_param;
    @ProtoField(tag=6, type=Message.Datatype.BOOL)
    public Boolean mute;
    @ProtoField(tag=2, type=Message.Datatype.STRING)
    public String product_id;
    @ProtoField(tag=5, type=Message.Datatype.STRING)
    public String server_config;
    @ProtoField(tag=1, type=Message.Datatype.STRING)
    public String session_id;
    @ProtoField(tag=4, type=Message.Datatype.STRING)
    public String uid;

    public MmgwOpenSessionReqPB()
    {
        // With no patch, the private constructor just calls super and leaves every field null; no
        // constructor here assigns the DEFAULT_ values.
        this(patchRedirect != null ? PatchProxy.proxy(patchRedirect, "1") : null);
    }

    // The patch hook is queried before the super constructor runs.
    private MmgwOpenSessionReqPB(ConstructorCode code)
    {
        super();
        if (code != null)
            code.afterSuper(this);
    }

    public MmgwOpenSessionReqPB(MmgwOpenSessionReqPB pb)
    {
        this(pb, new Object[] { pb });
    }

    private MmgwOpenSessionReqPB(MmgwOpenSessionReqPB pb, Object[] args)
    {
        this(pb, args, patchRedirect != null ? PatchProxy.proxy(patchRedirect, "2", args) : null);
    }

    // A patch may replace the argument handed to the super constructor.
    private MmgwOpenSessionReqPB(MmgwOpenSessionReqPB pb, Object[] args, ConstructorCode code)
    {
        super();
        // When a patch supplies constructor code, it runs after super and the field copy is
        // skipped.
        if (code != null)
        {
            code.afterSuper(this);
            return;
        }
        // A null source gives an empty message instead of a NullPointerException.
        if (pb == null)
            return;
        // Copies references to immutable String and Boolean values; the cached hash is not copied,
        // so the copy hashes afresh.
        this.session_id = pb.session_id;
        this.product_id = pb.product_id;
        this.biz = pb.biz;
        this.uid = pb.uid;
        this.server_config = pb.server_config;
        this.mute = pb.mute;
        this.biz_param = pb.biz_param;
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
        if (!(o instanceof MmgwOpenSessionReqPB))
            return false;
        MmgwOpenSessionReqPB other = (MmgwOpenSessionReqPB) o;
        // Message's equals helper treats two nulls as equal; evaluation stops at the first
        // differing field.
        return equals(this.session_id, other.session_id) && equals(this.product_id, other.product_id) && equals(this.biz, other.biz) && equals(this.uid, other.uid) && equals(this.server_config, other.server_config) && equals(this.mute, other.mute) && equals(this.biz_param, other.biz_param);
    }

    /**
     * Tags match the TAG_ constants; an unknown tag changes nothing, null clears the field, a
     * value of the wrong type throws ClassCastException, and this is returned for chaining.
     */
    public MmgwOpenSessionReqPB fillTagValue(int tag, Object value)
    {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null)
        {
            // The array holds tag and value, then the parameter types int and Object, then the
            // return type.
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = int.class;
            args[1] = value;
            args[3] = Object.class;
            args[4] = MmgwOpenSessionReqPB.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "4");
            if (result.isSupported)
                return (MmgwOpenSessionReqPB) result.result;
        }
        switch (tag)
        {
        case 1:
            this.session_id = (String) value;
            break;
        case 2:
            this.product_id = (String) value;
            break;
        case 3:
            this.biz = (String) value;
            break;
        case 4:
            this.uid = (String) value;
            break;
        case 5:
            this.server_config = (String) value;
            break;
        case 6:
            this.mute = (Boolean) value;
            break;
        case 7:
            this.biz_param = (String) value;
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
        // Zero means not yet computed, so a message hashing to zero is recomputed each call;
        // fields set after the first call keep the old cached value.
        int result = this.hashCode;
        if (result == 0)
        {
            result = this.session_id != null ? this.session_id.hashCode() : 0;
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0:
            // with only mute set to TRUE, mute gives 1231 and biz_param makes it 1231*37 = 45547.
            result = result * 37 + (this.product_id != null ? this.product_id.hashCode() : 0);
            result = result * 37 + (this.biz != null ? this.biz.hashCode() : 0);
            result = result * 37 + (this.uid != null ? this.uid.hashCode() : 0);
            result = result * 37 + (this.server_config != null ? this.server_config.hashCode() : 0);
            result = result * 37 + (this.mute != null ? this.mute.hashCode() : 0);
            result = result * 37 + (this.biz_param != null ? this.biz_param.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
