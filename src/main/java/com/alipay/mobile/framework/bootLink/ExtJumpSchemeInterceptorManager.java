/*
 * Keeps one shared list of scheme interceptors and asks them in the order they were registered
 * until one claims the scheme.
 */
package com.alipay.mobile.framework.bootLink;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The registered external-jump interceptors (one of each kind; registering again is a no-op). */
public class ExtJumpSchemeInterceptorManager {
    private static final ExtJumpSchemeInterceptorManager INSTANCE = new ExtJumpSchemeInterceptorManager();
    /**
     * Copy-on-write, so intercept can iterate without a lock while registrations happen under the
     * method lock.
     */
    private final List<ExtJumpSchemeInterceptor> interceptors = new CopyOnWriteArrayList<>();

    public static ExtJumpSchemeInterceptorManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addExtJumpSchemeInterceptor(ExtJumpSchemeInterceptor interceptor) {
        for (ExtJumpSchemeInterceptor i : interceptors) {
            // Compares exact classes: a second instance of the same class is dropped and the first
            // one stays, but a subclass counts as a different kind.
            if (i.getClass() == interceptor.getClass()) {
                return;
            }
        }
        interceptors.add(interceptor);
    }

    /** Whether a registered interceptor claims the scheme. */
    public boolean intercept(String scheme) {
        // Stops at the first interceptor that returns true; with none registered the result is
        // false.
        for (ExtJumpSchemeInterceptor i : interceptors) {
            if (i.intercept(scheme)) {
                return true;
            }
        }
        return false;
    }
}
