package com.alipay.mobile.framework.service.ext;

import java.util.Map;

/** RPC facade that takes the operation type and its JSON request at call time. */
public interface SimpleRpcService {
    String executeRPC(String operationType, String requestData, Map<String, String> headers);
}
