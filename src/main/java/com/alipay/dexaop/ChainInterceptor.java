package com.alipay.dexaop;

/** Advice around a {@link DexAOPEntry} point, registered with {@link InterceptorCenter}. */
public interface ChainInterceptor {

    /** Handles the call; {@link Chain#proceed} runs the rest of the chain and the plain call. */
    Object intercept(Chain chain) throws Throwable;
}
