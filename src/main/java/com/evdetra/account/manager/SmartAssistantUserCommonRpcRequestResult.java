package com.evdetra.account.manager;

/** A built gateway call: the facade operation to run and its request. */
public class SmartAssistantUserCommonRpcRequestResult {
    private final String methodName;
    private final Object rpcRequest;

    public SmartAssistantUserCommonRpcRequestResult(String methodName, Object rpcRequest) {
        this.methodName = methodName;
        this.rpcRequest = rpcRequest;
    }

    public String getMethodName() {
        return methodName;
    }

    public Object getRpcRequest() {
        return rpcRequest;
    }
}
