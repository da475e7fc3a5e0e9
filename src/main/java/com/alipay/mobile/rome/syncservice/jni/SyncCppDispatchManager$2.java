/*
 * Deferred task that captures an app name and a business name when constructed and, when its
 * execute method runs, passes both to SyncCppDispatchManagerInner.dispatchMessage. Nothing is sent
 * until execute is called.
 */
package com.alipay.mobile.rome.syncservice.jni;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.util.NativeRunnable;

@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
public final class SyncCppDispatchManager$2 extends NativeRunnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The first constructor argument becomes val$appName and the second becomes val$business. On
     * the redirect path, slots 0 and 1 are read in the same order.
     */
    public final String val$appName;
    public final String val$business;

    public SyncCppDispatchManager$2(String str, String str2) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{str, str2});
            if (code != null) {
                this.val$appName = (String) code.getFieldValue(0);
                this.val$business = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.val$appName = str;
        this.val$business = str2;
    }

    @Override
    public void execute() {
        // Dispatches only when no redirect is installed, or when the installed one does not
        // support index "1".
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
            SyncCppDispatchManagerInner.dispatchMessage(this.val$appName, this.val$business);
        }
    }
}
