package com.pelrilia.leopard.infra.compat.theme;

import android.content.res.Resources;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Drops the drawable cache of a Resources after its configuration changed (below API 26 the
 * framework keeps drawables of the old ui mode cached).
 */
public final class ResourcesFlusher {
    private ResourcesFlusher() {
    }

    public static void flush(Resources resources) {
        if (Build.VERSION.SDK_INT >= 26 || resources == null) {
            return;
        }
        try {
            Object owner = resources;
            if (Build.VERSION.SDK_INT >= 24) {
                Field impl = Resources.class.getDeclaredField("mResourcesImpl");
                impl.setAccessible(true);
                owner = impl.get(resources);
            }
            Field field = owner.getClass().getDeclaredField("mDrawableCache");
            field.setAccessible(true);
            Object cache = field.get(owner);
            if (cache instanceof Map) {
                ((Map<?, ?>) cache).clear();
            } else if (cache != null) {
                Method change = cache.getClass().getMethod("onConfigurationChange", int.class);
                change.invoke(cache, -1);
            }
        } catch (Throwable ignored) {
            // no cache to drop on this platform version
        }
    }
}
