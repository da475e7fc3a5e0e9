/*
 * Runnable that registers the shared screenshot observer's listener and then logs that
 * registration started. The app extension posts it to a thread handler rather than running it
 * inline.
 */
package com.alipay.edge.contentsecurity.extension;

import com.alipay.apmobilesecuritysdk.tool.mlog.MLog;
import com.alipay.edge.observer.behavior.ScreenshotObserver;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-thirdparty-mobilesecuritysdk", ExportJarName = "unknown", Level = "framework", Product = "安全")
public class TinyAppEdgeAppExtension$2 implements Runnable {
    /**
     * When set, each method first offers the call to PatchProxy, and a supported patch result
     * replaces the original body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TinyAppEdgeAppExtension outer;

    public TinyAppEdgeAppExtension$2(TinyAppEdgeAppExtension tinyAppEdgeAppExtension) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A patch that returns ConstructorCode supplies the outer reference from its field 0
            // and finishes construction itself, so the plain assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{tinyAppEdgeAppExtension});
            if (code != null) {
                this.outer = (TinyAppEdgeAppExtension) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = tinyAppEdgeAppExtension;
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // The registration runs every time the task runs. This class keeps no record of an earlier
        // registration.
        ScreenshotObserver.getInstance().registerListener();
        MLog.info("plugin:app", "register screenshot listener in tinyapp start");
    }
}
