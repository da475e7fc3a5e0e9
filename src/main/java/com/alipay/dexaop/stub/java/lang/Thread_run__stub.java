package com.alipay.dexaop.stub.java.lang;

/**
 * Woven {@code Thread.run}: {@link #__run_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Thread_run__stub {

    void __run_stub();
}
