package com.alipay.dexaop.stub.java.lang;

/**
 * Woven {@code Runnable.run}: {@link #__run_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls. It may throw the checked exceptions of that body.
 */
public interface Runnable_run__stub {

    void __run_stub() throws Exception;
}
