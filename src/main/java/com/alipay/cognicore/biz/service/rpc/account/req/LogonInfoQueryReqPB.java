package com.alipay.cognicore.biz.service.rpc.account.req;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class LogonInfoQueryReqPB extends Message {

}
