/*
 * Carries the seven parameters of a request that opens a session and gives them value semantics:
 * five identifier or config strings, a boxed mute flag and a biz_param string. A copy constructor
 * duplicates another request, equals compares all seven fields in order, and hashCode folds them
 * into one int that is cached on the instance. When the static changeQuickRedirect hook is set and
 * PatchProxy supplies a result, each constructor and method returns that result instead of running
 * its own body.
 */
package com.alipay.android.phone.lens.rtc.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;

import java.io.Serializable;

/**
 * 创建RTC会话请求
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public final class MmgwOpenSessionReqModel extends Message implements Serializable {
    /**
     * Class-level hook. While it is null, no member is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String session_id;
    public String product_id;
    public String biz;
    public String uid;
    public String server_config;
    /**
     * mute is a boxed Boolean, so it can be null. In equals, null never matches false. In
     * hashCode, null adds 0 while false adds 1237.
     */
    public Boolean mute;
    public String biz_param;

    public MmgwOpenSessionReqModel() {
        super();
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Copies field by field, by reference. All values are Strings or a Boolean, so the two
     * requests share only immutable objects. A null argument yields a request with every field
     * null.
     */
    public MmgwOpenSessionReqModel(MmgwOpenSessionReqModel mmgwOpenSessionReqModel) {
        super();
        if (changeQuickRedirect != null) {
            Object[] os = {mmgwOpenSessionReqModel};
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1", os);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        if (mmgwOpenSessionReqModel == null) {
            return;
        }
        this.session_id = mmgwOpenSessionReqModel.session_id;
        this.product_id = mmgwOpenSessionReqModel.product_id;
        this.biz = mmgwOpenSessionReqModel.biz;
        this.uid = mmgwOpenSessionReqModel.uid;
        this.server_config = mmgwOpenSessionReqModel.server_config;
        this.mute = mmgwOpenSessionReqModel.mute;
        this.biz_param = mmgwOpenSessionReqModel.biz_param;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(o, this, changeQuickRedirect, "2", Object.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof MmgwOpenSessionReqModel)) {
            return false;
        }
        MmgwOpenSessionReqModel mmgwOpenSessionReqModel = (MmgwOpenSessionReqModel) o;
        // The && chain stops at the first field that differs. Field order changes only the cost,
        // not the result. Nulls match nulls through the inherited helper.
        return equals(this.session_id, mmgwOpenSessionReqModel.session_id) && equals(this.product_id, mmgwOpenSessionReqModel.product_id) && equals(this.biz, mmgwOpenSessionReqModel.biz) && equals(this.uid, mmgwOpenSessionReqModel.uid) && equals(this.server_config, mmgwOpenSessionReqModel.server_config) && equals(this.mute, mmgwOpenSessionReqModel.mute) && equals(this.biz_param, mmgwOpenSessionReqModel.biz_param);
    }

    @Override // java.lang.Object
    public int hashCode() {
        int bizParamHash;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Zero also means "not cached". A request whose fields hash to 0, such as one with every
        // field null, is hashed again on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        String sessionId = this.session_id;
        // Each step adds the next field's hash (0 for null) and multiplies by 37, with six
        // multiplications before biz_param is added. If only mute is set to true (hash 1231), the
        // result is 1231*37 = 45547.
        int withSessionId = (sessionId != null ? sessionId.hashCode() : 0) * 37;
        String productId = this.product_id;
        int withProductId = (withSessionId + (productId != null ? productId.hashCode() : 0)) * 37;
        String biz = this.biz;
        int withBiz = (withProductId + (biz != null ? biz.hashCode() : 0)) * 37;
        String uid = this.uid;
        int withUid = (withBiz + (uid != null ? uid.hashCode() : 0)) * 37;
        String serverConfig = this.server_config;
        int withServerConfig = (withUid + (serverConfig != null ? serverConfig.hashCode() : 0)) * 37;
        Boolean mute = this.mute;
        int withMute = (withServerConfig + (mute != null ? mute.hashCode() : 0)) * 37;
        String bizParam = this.biz_param;
        if (bizParam != null) {
            bizParamHash = bizParam.hashCode();
        } else {
            bizParamHash = 0;
        }
        int result = withMute + bizParamHash;
        // Stores the sum so that later calls skip the field walk entirely.
        this.hashCode = result;
        return result;
    }
}
