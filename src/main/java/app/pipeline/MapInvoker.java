/*
 * Function3 adapter that binds a Map and a DragTouchListener at construction. On invoke it casts
 * its three untyped arguments to Integer, String and NavigationItem and passes all five values to
 * CardPostRunnable.first.
 */
package app.pipeline;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.Map;

import kotlin.jvm.functions.Function3;

import app.navigation.NavigationItem;

public final class MapInvoker implements Function3 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both fields are public and mutable, so callers can swap the map or the listener between
     * invocations.
     */
    public Map map;
    public DragTouchListener listener;

    public MapInvoker(Map map, DragTouchListener dragTouchListener) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{map, dragTouchListener});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.map = map;
        this.listener = dragTouchListener;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Packs the three arguments, their three types and the return type for the hook.
            Object[] args = new Object[7];
            args[0] = obj;
            args[3] = Object.class;
            args[1] = obj2;
            args[4] = Object.class;
            args[2] = obj3;
            args[5] = Object.class;
            args[6] = Object.class;
            PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Arguments of any other type fail with ClassCastException, while nulls pass the casts
        // unchanged.
        return CardPostRunnable.first(this.map, this.listener, (Integer) obj, (String) obj2, (NavigationItem) obj3);
    }
}
