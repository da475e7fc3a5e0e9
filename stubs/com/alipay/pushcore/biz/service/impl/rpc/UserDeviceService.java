// Stand-in: the push core server's RPC facade/model (not reachable from the build; calls go through the RPC gateway stand-in).
package com.alipay.pushcore.biz.service.impl.rpc;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.pushcore.biz.service.impl.rpc.model.DesktopCardMsgRequest;
import com.alipay.pushcore.biz.service.impl.rpc.model.PushRpcResp;

/** RPC facade of the push core's device service (operation type named here: none is given in the tree). */
public interface UserDeviceService {
    @OperationType("alipay.pushcore.userdevice.desktopCardMsgSend")
    PushRpcResp desktopCardMsgSend(DesktopCardMsgRequest request);
}
