/*
 * Integer counter built on an AtomicInteger seeded by the constructor, so increment and decrement
 * are atomic across threads and return the new value, while getCount only reads it. Example: new
 * Counter(2), then increment returns 3, decrement returns 2 and getCount returns 2. Each method
 * first lets a non-null changeQuickRedirect answer through PatchProxy, unboxing its Integer
 * result.
 */
package app.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.concurrent.atomic.AtomicInteger;

public final class Counter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created only on the constructor's normal path, after the redirect check.
     */
    private AtomicInteger counter;

    public Counter(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(i)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.counter = new AtomicInteger(i);
    }

    public final int increment() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // incrementAndGet wraps on overflow: from Integer.MAX_VALUE the next value is
        // Integer.MIN_VALUE.
        return this.counter.incrementAndGet();
    }

    public final int decrement() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Nothing bounds the value, so it can go below zero; from Integer.MIN_VALUE it wraps to
        // Integer.MAX_VALUE.
        return this.counter.decrementAndGet();
    }

    public final int getCount() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // A plain read; another thread may change the value right after it returns.
        return this.counter.get();
    }
}
