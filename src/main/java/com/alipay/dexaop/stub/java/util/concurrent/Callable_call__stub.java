package com.alipay.dexaop.stub.java.util.concurrent;

/**
 * Woven {@code Callable.call}: {@link #__call_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls. It may throw the checked exceptions of that body.
 */
public interface Callable_call__stub {

    Object __call_stub() throws Exception;
}
