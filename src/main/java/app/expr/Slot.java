/*
 * Value object holding three ints (start, end and limit), a payload and a type code. No setters
 * exist, so all of them are fixed at construction. The getters return the stored fields unless the
 * redirect hook answers first.
 */
package app.expr;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class Slot {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int start;
    private int end;
    private int limit;
    private Object payload;
    private int type;

    /**
     * The parameter order is start, payload, end, limit, type, which differs from the field order,
     * so callers must pass the payload second.
     */
    public Slot(int start, Object payload, int end, int limit, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The boxed arguments go to the hook in parameter order.
            ConstructorCode code = PatchProxy.proxy(redirect, "1",
                    new Object[]{Integer.valueOf(start), payload, Integer.valueOf(end), Integer.valueOf(limit),
                            Integer.valueOf(type)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // All five assignments are skipped when the constructor hook returns code.
        this.start = start;
        this.payload = payload;
        // No check ties start, end and limit together, so values in any order are stored as given.
        this.end = end;
        this.limit = limit;
        this.type = type;
    }

    public final int getStart() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "2", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.start;
    }

    public final int getEnd() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "3", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.end;
    }

    public final int getLimit() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "4", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.limit;
    }

    public final Object getPayload() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "5", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return this.payload;
    }
}
