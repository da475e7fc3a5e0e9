/*
 * Reply to an instance info query: the info itself, whether it is supported, a result string and a
 * numeric result code.
 */
package com.alipay.cognicore.biz.service.rpc.creative.result;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class FlashAppInfoQueryResultPB extends Message {
    @ProtoField(tag = 1)
    public FlashAppInfoVOPB flashAppInfo;

    /**
     * Boxed Boolean, so it can be null; unboxing a null value here throws NullPointerException.
     */
    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean isSupported;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String result;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public Integer resultCode;
}
