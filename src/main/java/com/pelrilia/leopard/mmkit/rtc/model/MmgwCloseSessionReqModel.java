/*
 * Request body for closing a session, holding the session id and the reason as a Wire message. It
 * has a copy constructor, equality over both fields and a hash cached in the base class's hashCode
 * field.
 */
package com.pelrilia.leopard.mmkit.rtc.model;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;

import java.io.Serializable;

/**
 * closeSession的请求体
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MmgwCloseSessionReqModel extends Message implements Serializable {

    /**
     * 必传 外层转换的sessionId
     */
    public String session_id;

    /**
     * 必传 断开原因
     */
    public String reason;

    public MmgwCloseSessionReqModel() {
    }

    /**
     * A null source leaves both fields null, the same as the no-arg constructor.
     */
    public MmgwCloseSessionReqModel(MmgwCloseSessionReqModel message) {
        super();
        if (message == null){ return; }
        this.session_id = message.session_id;
        this.reason = message.reason;
    }

    public boolean equals(Object obj){
        if (obj == this){ return true; }
        if ((obj instanceof MmgwCloseSessionReqModel)){
            MmgwCloseSessionReqModel model = (MmgwCloseSessionReqModel) obj;
            return (equals(this.session_id, model.session_id))
                    && (equals(this.reason, model.reason));
        }
        return false;
    }

    public int hashCode() {
        // A cached 0 means the hash is not computed yet, so set the fields before the first call,
        // because later changes are not picked up. With hashes 5 for session_id and 2 for reason,
        // the result is 5*37+2=187. A result of 0, as when both fields are null, is recomputed on
        // every call.
        int result = hashCode;
        if (result == 0) {
            result = this.session_id != null ? this.session_id.hashCode() : 0;
            result = result * 37 + (this.reason != null ? this.reason.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
