/*
 * Declares a streaming RPC contract bound to the named operation by @StreamRpc. Calling streamChat
 * with a stream context and an observer returns a client typed to ChatReqPB requests, while
 * ChatResultPB results are delivered to the observer.
 */
package com.pelrilia.leopard.chat.conversation.rpc.pb;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.stream.annotation.StreamRpc;
import com.alipay.mobile.stream.api.AIStreamClient;
import com.alipay.mobile.stream.api.AIStreamContext;
import com.alipay.mobile.stream.api.AIStreamResponseObserver;
import com.pelrilia.leopard.chat.conversation.rpc.pb.req.ChatReqPB;
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.ChatResultPB;

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
public interface StreamChatRpcFacade {
    /**
     * 流式PB接口
     */
    @StreamRpc("alipay.cognicore.llm.stream.chat")
    AIStreamClient<ChatReqPB> streamChat(AIStreamContext streamContext, AIStreamResponseObserver<ChatResultPB> responseObserver);
}
