package com.alipay.dexaop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of advice for {@link DexAOPEntry} points, named after the proxy method (e.g.
 * {@code "android_content_Context_getCacheDir_proxy"}). Empty until the app registers some; a
 * point without advice runs its plain call.
 */
public final class InterceptorCenter {

    /** Earlier category first; within one, higher priority first (outermost). */
    private static final Comparator<Advice> ORDER = Comparator
            .comparing((Advice a) -> a.category)
            .thenComparing(a -> -a.priority);

    private static final Map<String, List<Advice>> POINTS = new ConcurrentHashMap<>();

    private InterceptorCenter() {
    }

    /** Adds an interceptor around the calls at the given point. */
    public static synchronized void registerPointInterceptor(String point, ChainInterceptor interceptor,
            InterceptorCategory category, short priority) {
        List<Advice> advice = new ArrayList<>(POINTS.getOrDefault(point, Collections.emptyList()));
        advice.add(new Advice(interceptor, category, priority));
        advice.sort(ORDER);
        POINTS.put(point, Collections.unmodifiableList(advice));
    }

    /** Runs the call through the point's interceptors, or directly when it has none. */
    static Object invoke(String point, Object[] params, Class<?>[] paramTypes, Chain.Call call) throws Throwable {
        List<Advice> advice = POINTS.get(point);
        if (advice == null) {
            return call.call();
        }
        return new Chain(advice, 0, params, paramTypes, call).proceed();
    }

    /** A registered interceptor with its place in the order. */
    static final class Advice {
        final ChainInterceptor interceptor;
        final InterceptorCategory category;
        final short priority;

        Advice(ChainInterceptor interceptor, InterceptorCategory category, short priority) {
            this.interceptor = interceptor;
            this.category = category;
            this.priority = priority;
        }
    }
}
