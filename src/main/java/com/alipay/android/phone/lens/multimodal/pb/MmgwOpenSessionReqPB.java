/*
 * Holds seven Wire protobuf fields numbered 1 to 7: five identifier and configuration strings, a
 * Boolean mute flag and a pass-through business string. Callers fill it either through the public
 * fields or tag by tag with fillTagValue. Copying, equality, hashing and fillTagValue each cover
 * the same seven fields, so a field added here must be added to all four. Each public method first
 * lets the static changeQuickRedirect hook take the call.
 */
package com.alipay.android.phone.lens.multimodal.pb;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.STRING;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 会话开启请求参数
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MmgwOpenSessionReqPB extends Message {

    /**
     * The shown code never applies these defaults, so unset fields stay null, including mute,
     * which is a boxed Boolean rather than false.
     */
    public static final String DEFAULT_BIZ = "";
    public static final String DEFAULT_BIZ_PARAM = "";
    public static final String DEFAULT_PRODUCT_ID = "";
    public static final String DEFAULT_SERVER_CONFIG = "";
    public static final String DEFAULT_SESSION_ID = "";
    public static final String DEFAULT_UID = "";
    public static final Boolean DEFAULT_MUTE = false;
    /**
     * The tag constants are listed alphabetically, not by number. Each must match the ProtoField
     * tag of its field, because fillTagValue dispatches on them.
     */
    public static final int TAG_BIZ = 3;
    public static final int TAG_BIZ_PARAM = 7;
    public static final int TAG_MUTE = 6;
    public static final int TAG_PRODUCT_ID = 2;
    public static final int TAG_SERVER_CONFIG = 5;
    public static final int TAG_SESSION_ID = 1;
    public static final int TAG_UID = 4;
    /**
     * 热修复补丁入口，非空时方法调用先交给补丁处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 会话id
     */
    @ProtoField(tag = 1, type = STRING)
    public String session_id;
    /**
     * 应用id
     */
    @ProtoField(tag = 2, type = STRING)
    public String product_id;
    /**
     * 业务标识
     */
    @ProtoField(tag = 3, type = STRING)
    public String biz;
    /**
     * 用户id
     */
    @ProtoField(tag = 4, type = STRING)
    public String uid;
    /**
     * 服务端配置
     */
    @ProtoField(tag = 5, type = STRING)
    public String server_config;
    /**
     * 是否静音
     */
    @ProtoField(tag = 6, type = BOOL)
    public Boolean mute;
    /**
     * 业务方透传参数
     */
    @ProtoField(tag = 7, type = STRING)
    public String biz_param;

    public MmgwOpenSessionReqPB() {

    }

    /**
     * Copies the references of all seven fields, and a null src yields a message whose fields are
     * all null.
     */
    public MmgwOpenSessionReqPB(MmgwOpenSessionReqPB src) {
        super();
        if (src == null) {
            return;
        }
        this.session_id = src.session_id;
        this.product_id = src.product_id;
        this.biz = src.biz;
        this.uid = src.uid;
        this.server_config = src.server_config;
        this.mute = src.mute;
        this.biz_param = src.biz_param;
    }

    @Override
    public boolean equals(Object obj) {
        // When a patch is installed and reports the call as supported, its result replaces the
        // comparison below; "3" only identifies this method to the hook.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "3", Object.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MmgwOpenSessionReqPB)) {
            return false;
        }
        MmgwOpenSessionReqPB other = (MmgwOpenSessionReqPB) obj;
        // Fields are compared in declaration order with the two-argument equals helper inherited
        // from Message, and the chain stops at the first mismatch.
        return equals(this.session_id, other.session_id) && equals(this.product_id, other.product_id) && equals(this.biz, other.biz) && equals(this.uid, other.uid) && equals(this.server_config, other.server_config) && equals(this.mute, other.mute) && equals(this.biz_param, other.biz_param);
    }

    public MmgwOpenSessionReqPB fillTagValue(int tag, Object value) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag, value, int.class, Object.class, MmgwOpenSessionReqPB.class}, this, changeQuickRedirect, "4");
            if (proxy.isSupported) {
                return (MmgwOpenSessionReqPB) proxy.result;
            }
        }
        // An unknown tag is silently ignored. A value whose type does not match the field, such as
        // a String for TAG_MUTE, throws ClassCastException.
        switch (tag) {
            case TAG_SESSION_ID:
                this.session_id = (String) value;
                break;
            case TAG_PRODUCT_ID:
                this.product_id = (String) value;
                break;
            case TAG_BIZ:
                this.biz = (String) value;
                break;
            case TAG_UID:
                this.uid = (String) value;
                break;
            case TAG_SERVER_CONFIG:
                this.server_config = (String) value;
                break;
            case TAG_MUTE:
                this.mute = (Boolean) value;
                break;
            case TAG_BIZ_PARAM:
                this.biz_param = (String) value;
                break;
            default:
                break;
        }
        return this;
    }

    @Override
    public int hashCode() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "5", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Folds the seven field hashes in declaration order, multiplying by 37 before each
        // addition, with null counted as 0 and int overflow wrapping. Example: with only mute set
        // to true, 1231 * 37 + 0 = 45547. A zero result is not cached, and a cached value is kept
        // even if a field changes later.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            int result = (this.session_id != null ? this.session_id.hashCode() : 0) * 37;
            int result2 = (((((((((result + (this.product_id != null ? this.product_id.hashCode() : 0)) * 37) + (this.biz != null ? this.biz.hashCode() : 0)) * 37) + (this.uid != null ? this.uid.hashCode() : 0)) * 37) + (this.server_config != null ? this.server_config.hashCode() : 0)) * 37) + (this.mute != null ? this.mute.hashCode() : 0)) * 37;
            hashCode = result2 + (this.biz_param != null ? this.biz_param.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }
}
