/*
 * Holds a private default delay that dynamicInfoWrapper.pack computes once at class load.
 */
package app.util2;

import com.alipay.instantrun.ChangeQuickRedirect;

import app.units.dynamicInfoWrapper;

public abstract class DefaultDelays {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long defaultDelay = dynamicInfoWrapper.pack(14);
}
