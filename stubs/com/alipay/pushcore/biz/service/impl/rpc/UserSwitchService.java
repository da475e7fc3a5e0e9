// Stand-in: the push core server's RPC facade for the user's notification switches (the server can't be had; calls go through the RPC gateway stand-in).
package com.alipay.pushcore.biz.service.impl.rpc;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.service.annotation.OperationType;

import java.util.List;

/**
 * Business notification switches by key (A, C, M, CHAT). A query answers {"succ": true, "data":
 * [{"key": ..., "value": true|false}]}. Operation types are named here: none is given in the tree.
 */
public interface UserSwitchService {
    /** The chat switch, kept by the push core. */
    @OperationType("alipay.pushcore.userswitch.query")
    JSONObject queryPushCoreSwitch(List<String> keys);

    /** The message-box switches (A, C, M), kept by the courier core. */
    @OperationType("alipay.courier.userswitch.query")
    JSONObject queryCourierSwitch(List<String> keys);

    @OperationType("alipay.pushcore.userswitch.open")
    JSONObject openSwitch(List<String> keys, String source);
}
