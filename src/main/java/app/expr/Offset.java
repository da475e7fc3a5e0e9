/*
 * Mutable holder for one int location. Other code resolves it to an index by passing this object
 * to an AnchorStrategy or a Source. Integer.MIN_VALUE is the unset marker tested by isSet, so that
 * value cannot serve as a real location. Each method first tries the static redirect hook.
 */
package app.expr;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class Offset {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int location;

    public Offset(int loc) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{Integer.valueOf(loc)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // This assignment comes after the hook check, so it is skipped when the constructor hook
        // returns code.
        this.location = loc;
    }

    public final int getLocation() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "2", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.location;
    }

    public final boolean isSet() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "3", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Example: new Offset(5).isSet() is true, while new Offset(Integer.MIN_VALUE).isSet() is
        // false.
        return this.location != Integer.MIN_VALUE;
    }

    public final void setLocation(int loc) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(loc), this, redirect, "4", Integer.TYPE, Void.TYPE).isSupported) {
            return;
        }
        this.location = loc;
    }

    public final int accept(AnchorStrategy anchorStrategy) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(anchorStrategy, this, redirect, "5", AnchorStrategy.class,
                    Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // The strategy does the whole lookup and this method only passes itself, so a null
        // strategy throws NullPointerException.
        return anchorStrategy.indexOf(this);
    }

    public final int accept(Source sliceTable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(sliceTable, this, redirect, "6", Source.class, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Same delegation as the overload above, with the Source deciding the index.
        return sliceTable.indexOf(this);
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "7", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Object's toString supplies the class name and hash code as the prefix, giving text that
        // ends in "{ location = 5 }".
        return super.toString() + "{ location = " + this.location + " }";
    }
}
