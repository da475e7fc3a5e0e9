/*
 * Declares the stream chat service, which, unlike the other services here, does not extend
 * Component. A caller first obtains a stream context, then opens a client from that context and a
 * response observer for wire Message objects. It builds a LingWorld request from connection info,
 * and reads content and a result code back out of each response. A separate share info query
 * returns a protobuf result for a scene id.
 */
package com.pelrilia.leopard.api;

import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;
import com.alipay.mobile.stream.api.AIStreamClient;
import com.alipay.mobile.stream.api.AIStreamContext;
import com.alipay.mobile.stream.api.AIStreamResponseObserver;
import com.pelrilia.leopard.api.model.LingWorldConnectionInfo;
import com.squareup.wire.Message;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_leopard_api", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_leopard_api")
@Impl(
    value = "com.pelrilia.leopard.component.service.impl.LeopardStreamChatRpcServiceImpl",
    valueNoOp = "com.pelrilia.leopard.api.noimpl.LeopardStreamChatRpcServiceNoImpl",
    instanceType = InstanceType.SINGLE_INSTANCE
)
public interface ILeopardStreamChatRpcService {
    AIStreamContext obtainStreamChatContext();

    AIStreamClient<Message> obtainStreamChatClient(AIStreamContext context, AIStreamResponseObserver<Message> observer);

    Message assembleLingWorldRequest(LingWorldConnectionInfo info);

    String retrieveLingWorldContent(Message response);

    String retrieveLingWorldResultCode(Message response);

    /**
     * Declares InterruptedException, so the query may block the calling thread until it completes
     * or is interrupted.
     */
    ShareInfoQueryResultPB queryShareInfoForPreview(String sceneId) throws InterruptedException;
}
