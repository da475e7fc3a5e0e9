/*
 * Declares the single streaming lens-generation call, bound to a gateway operation by its
 * StreamRpc annotation.
 */
package com.alipay.smartcode.common.service.integration.stream;

import com.alipay.mobile.stream.annotation.StreamRpc;
import com.alipay.mobile.stream.api.AIStreamClient;
import com.alipay.mobile.stream.api.AIStreamContext;
import com.alipay.mobile.stream.api.AIStreamResponseObserver;
import com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes.GenStreamRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.GenStreamResultPB;

/**
 * Lens generation stream: requests go out through the returned client, results arrive through the observer.
 */
public interface StreamRpcService {
    /**
     * The annotation value names the server operation and must match it exactly;
     * GenStreamRequestPB and GenStreamResultPB fix the message type each direction uses.
     */
    @StreamRpc("alipay.smartcode.emeraldeyes.generation.stream")
    AIStreamClient<GenStreamRequestPB> streamGeneration(AIStreamContext streamContext, AIStreamResponseObserver<GenStreamResultPB> responseObserver);
}
