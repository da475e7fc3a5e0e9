package com.pelrilia.leopard.monitor;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Holds lastTimestamp; recordSpeed and onOutputBytes do nothing on their own and only act when a
 * patch claims the call.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class StreamingOutputSpeedChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long lastTimestamp;

    public StreamingOutputSpeedChecker() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Starts at -1 rather than the default 0. A patched constructor that returns early skips
        // this line and leaves it at 0.
        lastTimestamp = -1L;
    }

    public void recordSpeed(int size, int elapsed) {
        // Only the hot-patch hook; there is no unpatched behaviour.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{size, elapsed, int.class, int.class, void.class}, this, redirect, "2").isSupported) {
            return;
        }
    }

    /** Text received up to this index (StreamAnimManager); like the other hooks, it acts only when patched. */
    public void onTextReceived(int index) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(index), this, redirect, "4", int.class, void.class).isSupported) {
            return;
        }
    }

    /** Text shown up to this index out of count; like the other hooks, it acts only when patched. */
    public void onTextOutput(int index, int count) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{index, count, int.class, int.class, void.class}, this, redirect, "5").isSupported) {
            return;
        }
    }

    public void onOutputBytes(int size) {
        // Only the hot-patch hook; there is no unpatched behaviour.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(size), this, redirect, "3", int.class, void.class).isSupported) {
            return;
        }
    }
}
