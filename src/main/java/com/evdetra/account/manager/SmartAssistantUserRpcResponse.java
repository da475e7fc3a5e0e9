package com.evdetra.account.manager;

/** The answer of a call run through UserLoginRpcFacade.rpcExecutor. */
public class SmartAssistantUserRpcResponse {
    private final Object result;

    public SmartAssistantUserRpcResponse(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }
}
