/*
 * Result of a chat API call: an output string, a MapStringString extInfo of extra key-value pairs,
 * and the same resultCode, resultMsg and success fields the other chat results use.
 */
package com.alipay.cognicore.biz.service.rpc.chat.result;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ChatApiInvokeResultPB extends Message {
    @ProtoField(tag = 1)
    public MapStringString extInfo;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String output;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public Integer resultCode;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String resultMsg;

    @ProtoField(tag = 5, type = Message.Datatype.BOOL)
    public Boolean success;
}
