package com.alipay.dexaop;

import java.util.List;

/** One call at an advised point, as the interceptors see it. */
public final class Chain {

    /** The plain call at the end of a chain. */
    interface Call {
        Object call() throws Throwable;
    }

    private final List<InterceptorCenter.Advice> advice;
    private final int index;
    private final Object[] params;
    private final Class<?>[] paramTypes;
    private final Call call;

    Chain(List<InterceptorCenter.Advice> advice, int index, Object[] params, Class<?>[] paramTypes, Call call) {
        this.advice = advice;
        this.index = index;
        this.params = params;
        this.paramTypes = paramTypes;
        this.call = call;
    }

    /** The arguments of the call (the receiver not included). */
    public Object[] getParams() {
        return params;
    }

    /** The parameter types of the called method. */
    public Class<?>[] getParamTypes() {
        return paramTypes;
    }

    /** Runs the next interceptor, or the plain call after the last one, and returns its result. */
    public Object proceed() throws Throwable {
        if (index == advice.size()) {
            return call.call();
        }
        return advice.get(index).interceptor.intercept(new Chain(advice, index + 1, params, paramTypes, call));
    }
}
