/*
 * Adapts the scan service's MPaasLogger.BqcLogger onto MMLogger, so scan-engine logs appear under
 * MMCameraManager.TAG, an underscore and the caller's tag. Debug, info and error calls, in both
 * StringBuilder and String forms, map to MMLogger.d, i and e. Verbose, warning and updateAll do
 * nothing unless a patch handles them. Without a patch, the query methods return fixed answers:
 * every builder is valid, each request gets a fresh StringBuilder, and the app-inside and
 * debuggable flags are false. Each method defers first to a patch that reports it supports the
 * call.
 */
package com.alipay.multiplatform.phone.mmcamera;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.bqcscanservice.MPaasLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.utils.MMLogger;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraManager$4 implements MPaasLogger.BqcLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MMCameraManager cameraManager;

    public MMCameraManager$4(MMCameraManager manager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may supply the field value instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager});
            if (code != null) {
                this.cameraManager = (MMCameraManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.cameraManager = manager;
    }

    @Override
    public boolean checkStringBuilderValid(StringBuilder logs) {
        if (changeQuickRedirect != null) {
            // A supporting patch's Boolean result replaces the default answer.
            PatchProxyResult proxy = PatchProxy.proxy(logs, this, changeQuickRedirect, "1", StringBuilder.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Without a patch every builder is accepted, null included, because the argument is never
        // inspected.
        return true;
    }

    @Override
    public void d(String tag, StringBuilder logs) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{tag, logs, String.class, StringBuilder.class, void.class}, this, changeQuickRedirect, "2").isSupported) {
            // The guard avoids calling toString() on a null builder, so a null is dropped without
            // logging.
            if (logs != null) {
                // For a caller tag "Scan" the tag becomes TAG + "_Scan". The builder's current
                // text is logged, and the builder itself is left unchanged.
                MMLogger.d(MMCameraManager.TAG + "_" + tag, logs.toString());
            }
        }
    }

    @Override
    public void debug(String tag, String content) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{tag, content, String.class, String.class, void.class}, this, changeQuickRedirect, "3").isSupported) {
            // The String form has no null check, so content goes to MMLogger as given.
            MMLogger.d(MMCameraManager.TAG + "_" + tag, content);
        }
    }

    @Override
    public void e(String tag, StringBuilder logs) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{tag, logs, String.class, StringBuilder.class, void.class}, this, changeQuickRedirect, "4").isSupported) {
            if (logs != null) {
                MMLogger.e(MMCameraManager.TAG + "_" + tag, logs.toString());
            }
        }
    }

    @Override
    public void e(String tag, StringBuilder logs, Throwable tr) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{tag, logs, tr, String.class, StringBuilder.class, Throwable.class, void.class}, this, changeQuickRedirect, "5").isSupported) {
            // Logs only when both builder and throwable are non-null. If either is null, nothing
            // is written, not even the builder text.
            if (!(logs == null || tr == null)) {
                // The message is appended with no separator and no stack trace. Builder "open
                // failed" with message "busy" logs "open failedbusy", and a null message appends
                // the text null.
                MMLogger.e(MMCameraManager.TAG + "_" + tag, logs.toString() + tr.getMessage());
            }
        }
    }

    @Override
    public void error(String tag, String content) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{tag, content, String.class, String.class, void.class}, this, changeQuickRedirect, "6").isSupported) {
            MMLogger.e(MMCameraManager.TAG + "_" + tag, content);
        }
    }

    @Override
    public StringBuilder getLocalStringBuilder() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "7", StringBuilder.class);
            if (proxy.isSupported) {
                return (StringBuilder) proxy.result;
            }
        }
        // A new builder on each call, so callers never share one through this method.
        return new StringBuilder();
    }

    @Override
    public void i(String tag, StringBuilder logs) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{tag, logs, String.class, StringBuilder.class, void.class}, this, changeQuickRedirect, "8").isSupported) {
            if (logs != null) {
                MMLogger.i(MMCameraManager.TAG + "_" + tag, logs.toString());
            }
        }
    }

    @Override
    public void info(String tag, String content) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{tag, content, String.class, String.class, void.class}, this, changeQuickRedirect, "9").isSupported) {
            MMLogger.i(MMCameraManager.TAG + "_" + tag, content);
        }
    }

    @Override
    public boolean isAppInside() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "10", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Without a patch the app-inside flag is always false.
        return false;
    }

    @Override
    public boolean isDebuggable() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "11", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Without a patch the debuggable flag is always false.
        return false;
    }

    @Override
    public void updateAll() {
        // Does nothing without a patch. A patch's result is ignored either way.
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(this, changeQuickRedirect, "12", void.class);
        }
    }

    @Override
    public void v(String tag, StringBuilder logs) {
        // Verbose logs are discarded unless a patch handles them; none reach MMLogger.
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(new Object[]{tag, logs, String.class, StringBuilder.class, void.class}, this, changeQuickRedirect, "13");
        }
    }

    @Override
    public void w(String tag, StringBuilder logs) {
        // Warnings are likewise discarded unless a patch handles them.
        if (changeQuickRedirect != null) {
            PatchProxy.proxy(new Object[]{tag, logs, String.class, StringBuilder.class, void.class}, this, changeQuickRedirect, "14");
        }
    }
}
