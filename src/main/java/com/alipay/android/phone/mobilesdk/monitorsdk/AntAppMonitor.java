/*
 * Static front end for recording monitoring data: averages, counts, successes, failures, a gray
 * tag, and timings through the nested Cost class. Every method first offers the call to
 * changeRedirect through PatchProxy and returns early when the patch handles it. Otherwise the
 * shorter overloads fill in defaults and pass the call on to a fuller overload. Those defaults are
 * a null Dimension, a count of 1, an int code turned into text, or the current time. The fullest
 * overloads hand the call to MonitorSdkManager.getInstance(), which holds the shared state. No
 * state is kept here beyond the two redirect fields.
 */
package com.alipay.android.phone.mobilesdk.monitorsdk;

import com.alipay.android.phone.mobilesdk.monitorsdk.dim.Dimension;
import com.alipay.android.phone.mobilesdk.monitorsdk.impl.MonitorSdkManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-common-changeprotection", Level = "product", Product = "")
public class AntAppMonitor {
    // Hot-patch hook: when set and the patch supports a method, the patched code replaces its body.
    public static ChangeQuickRedirect changeRedirect;

    /**
     * When the patch supplies constructor code, afterSuper runs the patched body on this instance
     * and the constructor returns; otherwise the constructor does nothing.
     */
    public AntAppMonitor() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * 平均值监控
     */
    public static void avg(String measure, double value) {
        ChangeQuickRedirect redirect = changeRedirect;
        // The array holds the arguments, then their parameter types, then the void return type;
        // the string "1" names this method's slot, so each overload uses its own distinct number.
        if (redirect != null && PatchProxy.proxy(new Object[]{measure, value, String.class, double.class, void.class}, null, redirect, "1").isSupported) {
            return;
        }
        // A missing dimension becomes null, and the call goes through the three-argument avg,
        // which has its own patch check before reaching the manager.
        avg(measure, value, (Dimension) null);
    }

    /**
     * 次数监控
     */
    public static void count(String measure) {
        ChangeQuickRedirect redirect = changeRedirect;
        // Single-argument form of the proxy call: the argument, null for the static target, the
        // redirect, the slot, the parameter type and the return type.
        if (redirect != null && PatchProxy.proxy(measure, null, redirect, "3", String.class, void.class).isSupported) {
            return;
        }
        count(measure, (Dimension) null);
    }

    /**
     * 失败监控
     */
    public static void failure(String measure, int code, String message) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{measure, code, message, String.class, int.class, String.class, void.class}, null, redirect, "6").isSupported) {
            return;
        }
        // The numeric code is turned into text, so 404 becomes "404", and the call continues
        // through the String-code overload with a null dimension.
        failure(measure, String.valueOf(code), message, (Dimension) null);
    }

    /**
     * 获取灰度标识
     */
    public static String getGrayTag() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            // When the patch handles the call, its result is cast to String and returned instead
            // of the manager's value.
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "10", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Without a patch, the gray tag comes straight from the manager singleton.
        return MonitorSdkManager.getInstance().getGrayTag();
    }

    /**
     * 成功次数 count
     */
    public static void success(String measure) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(measure, null, redirect, "11", String.class, void.class).isSupported) {
            return;
        }
        success(measure, (Dimension) null);
    }

    /**
     * 平均值监控
     */
    public static void avg(String measure, double value, Dimension dimension) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{measure, value, dimension, String.class, double.class, Dimension.class, void.class}, null, redirect, "2").isSupported) {
            return;
        }
        // Every avg overload ends here; this is the only place where avg data reaches the manager.
        MonitorSdkManager.getInstance().avg(measure, value, dimension);
    }

    /**
     * 次数监控
     */
    public static void count(String measure, Dimension dimension) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{measure, dimension, String.class, Dimension.class, void.class}, null, redirect, "5").isSupported) {
            return;
        }
        // Counting without an amount records a single occurrence. For example, count("x") becomes
        // count("x", null), then count("x", 1, null).
        count(measure, 1, dimension);
    }

    /**
     * 失败监控
     */
    public static void failure(String measure, String code, String message) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{measure, code, message, String.class, String.class, String.class, void.class}, null, redirect, "8").isSupported) {
            return;
        }
        failure(measure, code, message, (Dimension) null);
    }

    /**
     * 失败监控
     */
    public static void failure(String measure, String code, String message, Dimension dimension) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{measure, code, message, dimension, String.class, String.class, String.class, Dimension.class, void.class}, null, redirect, "9").isSupported) {
            return;
        }
        // All four failure overloads end here, each with a String code; the int forms arrive after
        // String.valueOf.
        MonitorSdkManager.getInstance().failure(measure, code, message, dimension);
    }

    /**
     * 成功次数 count
     */
    public static void success(String measure, Dimension dimension) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{measure, dimension, String.class, Dimension.class, void.class}, null, redirect, "12").isSupported) {
            return;
        }
        // Both success overloads reach the manager only through this call.
        MonitorSdkManager.getInstance().success(measure, dimension);
    }

    /**
     * 次数监控
     */
    public static void count(String measure, int value, Dimension dimension) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{measure, value, dimension, String.class, int.class, Dimension.class, void.class}, null, redirect, "4").isSupported) {
            return;
        }
        // This is the only count overload that calls the manager, and the value is passed through
        // unchanged.
        MonitorSdkManager.getInstance().count(measure, value, dimension);
    }

    /**
     * 失败监控
     */
    public static void failure(String measure, int code, String message, Dimension dimension) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{measure, code, message, dimension, String.class, int.class, String.class, Dimension.class, void.class}, null, redirect, "7").isSupported) {
            return;
        }
        // This is the int-code form with a dimension: the code becomes text, and the call then
        // goes to the String-code overload, which reports to the manager.
        failure(measure, String.valueOf(code), message, dimension);
    }

    /**
     * Timing calls: overloads that take no time stamp System.currentTimeMillis() at the moment of
     * the call. The timed forms pass measure, time, dimension or step to the manager's start, end,
     * stepStart and stepEnd. The start methods return the manager's String result, or the patch's
     * result.
     */
    @MpaasClassInfo(BundleName = "android-phone-common-changeprotection", ExportJarName = "api", Level = "product", Product = "")
    public static class Cost {
        /**
         * This redirect is separate from the outer class's field, and its slot numbers are counted
         * apart from the outer ones.
         */
        public static ChangeQuickRedirect changeRedirect;

        public Cost() {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }

        public static void end(String measure, long time, Dimension dimension) {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{measure, time, dimension, String.class, long.class, Dimension.class, void.class}, null, redirect, "1").isSupported) {
                return;
            }
            // The time given by the caller is passed through as is; no check is made against an
            // earlier start.
            MonitorSdkManager.getInstance().end(measure, time, dimension);
        }

        public static String start(String measure, long time, Dimension dimension) {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null) {
                // Because start returns a value, the patch's result is used when it is supported,
                // rather than only ending the call early.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{measure, time, dimension, String.class, long.class, Dimension.class, String.class}, null, redirect, "3");
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
            return MonitorSdkManager.getInstance().start(measure, time, dimension);
        }

        public static void stepEnd(String measure, long time, String step) {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{measure, time, step, String.class, long.class, String.class, void.class}, null, redirect, "7").isSupported) {
                return;
            }
            MonitorSdkManager.getInstance().stepEnd(measure, time, step);
        }

        public static void stepStart(String measure, long time, String step) {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{measure, time, step, String.class, long.class, String.class, void.class}, null, redirect, "9").isSupported) {
                return;
            }
            MonitorSdkManager.getInstance().stepStart(measure, time, step);
        }

        public static void end(String measure, Dimension dimension) {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{measure, dimension, String.class, Dimension.class, void.class}, null, redirect, "2").isSupported) {
                return;
            }
            // The time is taken when this overload runs and is then sent through the timed end,
            // which checks its own slot "1".
            end(measure, System.currentTimeMillis(), dimension);
        }

        public static String start(String measure, Dimension dimension) {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{measure, dimension, String.class, Dimension.class, String.class}, null, redirect, "4");
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
            // The current time is stamped here, and the call continues through the timed start,
            // which has its own patch check at slot "3".
            return start(measure, System.currentTimeMillis(), dimension);
        }

        public static void stepEnd(String measure, String step) {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{measure, step, String.class, String.class, void.class}, null, redirect, "8").isSupported) {
                return;
            }
            // This calls the manager directly rather than the timed stepEnd, so a patch on slot
            // "7" is not consulted on this path.
            MonitorSdkManager.getInstance().stepEnd(measure, System.currentTimeMillis(), step);
        }

        public static void stepStart(String measure, String step) {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{measure, step, String.class, String.class, void.class}, null, redirect, "10").isSupported) {
                return;
            }
            // Unlike the untimed stepEnd, this goes through the timed stepStart, so slot "9" is
            // checked as well.
            stepStart(measure, System.currentTimeMillis(), step);
        }

        public static String start(String measure, String subMeasure, Dimension dimension) {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{measure, subMeasure, dimension, String.class, String.class, Dimension.class, String.class}, null, redirect, "6");
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
            // The current time is added, and the call continues through the (measure, subMeasure,
            // time, dimension) overload.
            return start(measure, subMeasure, System.currentTimeMillis(), dimension);
        }

        /** As start(measure, subMeasure, time, dimension), with the time before the sub measure. */
        public static String start(String measure, long time, String subMeasure, Dimension dimension) {
            // This has no patch slot of its own; only the overload it calls checks the redirect.
            return start(measure, subMeasure, time, dimension);
        }

        public static String start(String measure, String subMeasure, long time, Dimension dimension) {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{measure, subMeasure, time, dimension, String.class, String.class, long.class, Dimension.class, String.class}, null, redirect, "5");
                if (result.isSupported) {
                    return (String) result.result;
                }
            }
            // This is the only start that passes a sub measure to the manager.
            return MonitorSdkManager.getInstance().start(measure, subMeasure, time, dimension);
        }
    }
}
