/*
 * Builds components by reflection from their @Impl names, caches shared ones per interface, and
 * reports each request to an optional observer: onStart first, then onFinish with the stage, LOCAL
 * for a cached or newly built implementation, NO_OP for the fallback class, and FAILED when
 * nothing was built.
 */
package com.alipay.mobile.framework.component;

import android.util.Log;

import com.alipay.mobile.framework.component.core.ComponentObserver;
import com.alipay.mobile.framework.component.core.Stage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out components by interface: the class its @Impl names (one shared object for
 * SINGLE_INSTANCE, a new one per call for MULTI_INSTANCE), else the @Impl no-op class.
 */
public final class ComponentService {
    private static final String TAG = "ComponentService";
    private static final Map<Class<?>, Object> sInstances = new ConcurrentHashMap<>();

    private ComponentService() {
    }

    public static <T> T get(Class<T> type) {
        return get(type, null);
    }

    public static <T> T get(Class<T> type, ComponentObserver observer) {
        String name = type.getName();
        if (observer != null) {
            observer.onStart(0, 0L, name);
        }
        Impl impl = type.getAnnotation(Impl.class);
        T result = null;
        Stage stage = Stage.FAILED;
        if (impl != null) {
            boolean single = impl.instanceType() == InstanceType.SINGLE_INSTANCE;
            // A cache hit skips creation, so onCreate runs once per shared object, while
            // MULTI_INSTANCE builds a new object on every call.
            result = single ? type.cast(sInstances.get(type)) : null;
            if (result == null) {
                result = create(type, impl.value());
                stage = Stage.LOCAL;
                // The fallback is tried only when valueNoOp is non-empty, and its default is
                // empty.
                if (result == null && impl.valueNoOp().length() > 0) {
                    result = create(type, impl.valueNoOp());
                    stage = Stage.NO_OP;
                }
                if (result != null && single) {
                    // Two threads may both build an object; only the first one stored is kept, and
                    // both callers get that one.
                    Object previous = sInstances.putIfAbsent(type, result);
                    if (previous != null) {
                        result = type.cast(previous);
                    }
                }
            } else {
                stage = Stage.LOCAL;
            }
        }
        if (result == null) {
            stage = Stage.FAILED;
            Log.w(TAG, "no component for " + name);
        }
        if (observer != null) {
            // success is true only for LOCAL; a NO_OP answer reports false with error code 0, and
            // a null result reports -1.
            observer.onFinish(stage == Stage.LOCAL, false, stage, result == null ? -1 : 0,
                    result == null ? "component not found" : "", name);
        }
        return result;
    }

    private static <T> T create(Class<T> type, String className) {
        try {
            T object = type.cast(Class.forName(className).newInstance());
            if (object instanceof Component) {
                ((Component) object).onCreate();
            }
            return object;
        } catch (Throwable e) {
            Log.w(TAG, "component class " + className + " not created: " + e);
            return null;
        }
    }
}
