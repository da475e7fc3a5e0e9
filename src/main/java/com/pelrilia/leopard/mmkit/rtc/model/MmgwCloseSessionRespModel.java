/*
 * Response body for closing a session, carrying the session id, result code and message as a Wire
 * message. It is copied field by field, compared on all three fields and hashed lazily into the
 * base class's cached hashCode field.
 */
package com.pelrilia.leopard.mmkit.rtc.model;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;

import java.io.Serializable;

/**
 * closeSession的响应体
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MmgwCloseSessionRespModel extends Message implements Serializable {

    /**
     * 可选，外层转换的sessionId
     */
    public String session_id;

    /**
     * 必传 结果
     */
    public String code;

    /**
     * 可选 信息
     */
    public String msg;

    public MmgwCloseSessionRespModel() {
    }

    public MmgwCloseSessionRespModel(MmgwCloseSessionRespModel message) {
        super();
        // A null source gives a response with every field null.
        if (message == null){ return; }
        this.session_id = message.session_id;
        this.code = message.code;
        this.msg = message.msg;
    }

    public boolean equals(Object obj){
        if (obj == this){ return true; }
        if ((obj instanceof MmgwCloseSessionRespModel)){
            MmgwCloseSessionRespModel model = (MmgwCloseSessionRespModel) obj;
            // The base equals helper matches null only to null, so two responses with all fields
            // null are equal.
            return (equals(this.session_id, model.session_id))
                    && (equals(this.code, model.code))
                    && (equals(this.msg, model.msg));
        }
        return false;
    }

    public int hashCode() {
        // Fields fold in the order session_id, code, msg with multiplier 37, so hashes 1, 2 and 3
        // give (1*37+2)*37+3=1446. Int arithmetic wraps on overflow. The stored result is reused,
        // so changing a field after hashing leaves it stale.
        int result = hashCode;
        if (result == 0) {
            result = this.session_id != null ? this.session_id.hashCode() : 0;
            result = result * 37 + (this.code != null ? this.code.hashCode() : 0);
            result = result * 37 + (this.msg != null ? this.msg.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

}
