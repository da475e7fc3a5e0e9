/*
 * Declares one streaming call, bound by @StreamRpc to the named service: the caller passes a
 * context and an observer, gets back a client typed for AsrReqPB requests, and AsrResultPB replies
 * go to the observer.
 */
package com.pelrilia.leopard.speech.grpc;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.stream.annotation.StreamRpc;
import com.alipay.mobile.stream.api.AIStreamClient;
import com.alipay.mobile.stream.api.AIStreamContext;
import com.alipay.mobile.stream.api.AIStreamResponseObserver;
import com.pelrilia.leopard.speech.grpc.pb.AsrReqPB;
import com.pelrilia.leopard.speech.grpc.pb.AsrResultPB;

@MpaasClassInfo(ExportJarName="api", Level="product", Product="默认业务", BundleName="com-pelrilia-android-phone-lifeassistant-leopard")
public interface StreamASRRpcFacade {
    @StreamRpc("alipay.cognicore.llm.stream.asr")
    AIStreamClient<AsrReqPB> streamAsr(AIStreamContext context, AIStreamResponseObserver<AsrResultPB> observer);
}
