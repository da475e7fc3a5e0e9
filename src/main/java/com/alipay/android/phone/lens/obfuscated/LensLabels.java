/*
 * Static helpers for small 1-based integer codes. values lists the codes 1 to 5, actionLabel and
 * modeLabel turn a code into a fixed upper-case name, decrement subtracts one, and copyValues
 * returns a leading slice of values. Each method returns the PatchProxy result instead when
 * changeRedirect is set and the proxy supports the call.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public abstract class LensLabels {
    public static ChangeQuickRedirect changeRedirect;
    public static final int[] values = {1, 2, 3, 4, 5};

    public static int decrement(int i) {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(i), null, changeRedirect, "1", int.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // An input of 0 throws NullPointerException through throw null; otherwise, for example, 3
        // gives 2. Negative inputs are not checked, so -1 gives -2.
        if (i == 0) {
            throw null;
        }
        return i - 1;
    }

    public static String actionLabel(int i) {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(i), null, changeRedirect, "2", int.class, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Only codes 1 to 3 have names; any other code, including 4 and 5, returns the four-letter
        // text "null", not a null reference.
        switch (i) {
            case 1:
                return "VOICE";
            case 2:
                return "SEND";
            case 3:
                return "STOP";
            default:
                return "null";
        }
    }

    public static String modeLabel(int i) {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(i), null, changeRedirect, "3", int.class, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        switch (i) {
            case 1:
                return "SWITCHER";
            case 2:
                return "CUSTOM";
            case 3:
                return "INPUT";
            case 4:
                return "LOADING";
            case 5:
                return "PREVIEW";
            default:
                return "null";
        }
    }

    public static int[] copyValues(int i) {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(i), null, changeRedirect, "4", int.class, int[].class);
            if (proxy.isSupported) {
                return (int[]) proxy.result;
            }
        }
        // For example, copyValues(3) gives {1, 2, 3} and copyValues(0) gives an empty array. Above
        // 5, arraycopy throws IndexOutOfBoundsException, and a negative size throws
        // NegativeArraySizeException at the allocation.
        int[] copy = new int[i];
        System.arraycopy(values, 0, copy, 0, i);
        return copy;
    }
}
