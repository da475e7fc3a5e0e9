package com.alipay.cognicore.biz.service.rpc.message.req;

import java.util.List;
import com.alipay.cognicore.biz.service.rpc.message.model.UserMsgSwitchVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class UserMsgSwitchModifyReqPB extends Message {

    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public List<UserMsgSwitchVOPB> msgSwitchList;
}
