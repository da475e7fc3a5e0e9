/*
 * Envelope for a command passed through mmgw: version, command type, the serialized command in
 * pb_data, tracing id, user and product ids, biz tag and a client-side queryId. It is a Wire
 * message whose copy constructor copies all eight fields. Equals and hashCode cover only seven of
 * them and leave queryId out.
 */
package com.pelrilia.leopard.mmkit.rtc.model;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.mmkit.multimodal.pb.MmgwCmdTypePB;
import com.squareup.wire.Message;

import java.io.Serializable;

/**
 * mmgw透传指令格式
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MmgwCmdModel extends Message implements Serializable {

    /**
     * 必须参数,识别mmgw版本
     */
    public String version;

    /**
     * 必须参数,指令类别
     */
    public MmgwCmdTypePB mmgw_cmd_type;

    /**
     * 必须参数,指令mmgwCmd对象序列化
     */
    public String pb_data;

    /**
     * 必须参数,一个指令的唯一id，用于追溯日志
     */
    public String unique_id;

    /**
     * 必须参数,用户id
     */
    public String user_id;

    /**
     * 必须参数,产品码
     */
    public String product_id;

    /**
     * 必须参数,星球业务标
     */
    public String biz;

    /**
     * 端侧生成，唯一标志，用于去重
     */
    public String queryId;

    public MmgwCmdModel() {
    }

    /**
     * Only references are copied, so nested values are shared with the source. A null source
     * yields a command with every field null.
     */
    public MmgwCmdModel(MmgwCmdModel message) {
        super();
        if (message == null){ return; }
        this.version = message.version;
        this.mmgw_cmd_type = message.mmgw_cmd_type;
        this.pb_data = message.pb_data;
        this.unique_id = message.unique_id;
        this.user_id = message.user_id;
        this.product_id = message.product_id;
        this.biz = message.biz;
        this.queryId = message.queryId;
    }

    public boolean equals(Object obj){
        if (obj == this){ return true; }
        if ((obj instanceof MmgwCmdModel)){
            MmgwCmdModel model = (MmgwCmdModel) obj;
            // queryId is not compared, so two commands that differ only in queryId are equal.
            // hashCode also skips it, which keeps equal commands hashing the same.
            return (equals(this.version, model.version)) && (equals(this.mmgw_cmd_type, model.mmgw_cmd_type)) && (equals(this.pb_data, model.pb_data)) && (equals(this.unique_id, model.unique_id)) && (equals(this.user_id, model.user_id)) && (equals(this.product_id, model.product_id)) && (equals(this.biz, model.biz));
        }
        return false;
    }

    public int hashCode() {
        // The seven compared fields fold in declaration order with multiplier 37, using
        // mmgw_cmd_type's own hashCode. The sum is stored in the base hashCode field on the first
        // call, and a stored 0 is recomputed each time.
        int result = hashCode;
        if (result == 0) {
            result = this.version != null ? this.version.hashCode() : 0;
            result = result * 37 + (this.mmgw_cmd_type != null ? this.mmgw_cmd_type.hashCode() : 0);
            result = result * 37 + (this.pb_data != null ? this.pb_data.hashCode() : 0);
            result = result * 37 + (this.unique_id != null ? this.unique_id.hashCode() : 0);
            result = result * 37 + (this.user_id != null ? this.user_id.hashCode() : 0);
            result = result * 37 + (this.product_id != null ? this.product_id.hashCode() : 0);
            result = result * 37 + (this.biz != null ? this.biz.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
