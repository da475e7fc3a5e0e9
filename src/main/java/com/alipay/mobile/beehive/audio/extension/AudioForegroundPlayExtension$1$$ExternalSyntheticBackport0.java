/*
 * Compares two ints and returns 0 when they are equal, -1 when the first is smaller and 1
 * otherwise, which is the same contract as Integer.compare; a patch hook may supply the result
 * instead.
 */
package com.alipay.mobile.beehive.audio.extension;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class AudioForegroundPlayExtension$1$$ExternalSyntheticBackport0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int m(int x, int y) {
        ChangeQuickRedirect changeQuickRedirect = AudioForegroundPlayExtension$1$$ExternalSyntheticBackport0.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{x, y, int.class, int.class, int.class}, null, changeQuickRedirect, "0");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Worked case: m(3, 7) fails x == y, passes x < y and returns -1, while m(7, 3) falls
        // through to 1.
        if (x == y) {
            return 0;
        }
        if (x < y) {
            return -1;
        }
        return 1;
    }
}
