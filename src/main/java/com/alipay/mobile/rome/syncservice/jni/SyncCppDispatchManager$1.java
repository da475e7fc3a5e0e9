/*
 * Deferred task that holds one SyncMsgDbModel from construction and, when its execute method runs,
 * passes it to SyncCppDispatchManagerInner.dispatchMessageDirect. Building the object does no
 * dispatch work; the message is delivered only when execute is invoked.
 */
package com.alipay.mobile.rome.syncservice.jni;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.util.NativeRunnable;
import com.alipay.mobile.rome.syncservice.sync.model.SyncMsgDbModel;

@MpaasClassInfo(BundleName = "android-phone-wallet-syncservice", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncservice")
public final class SyncCppDispatchManager$1 extends NativeRunnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Final and set exactly once. On the redirect path it takes slot 0 of the ConstructorCode, and
     * otherwise it takes the constructor argument.
     */
    public final SyncMsgDbModel val$syncPacket;

    public SyncCppDispatchManager$1(SyncMsgDbModel syncMsgDbModel) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{syncMsgDbModel});
            if (code != null) {
                this.val$syncPacket = (SyncMsgDbModel) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.val$syncPacket = syncMsgDbModel;
    }

    @Override
    public void execute() {
        // Dispatches only when no redirect is installed, or when the installed one does not
        // support index "1".
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
            SyncCppDispatchManagerInner.dispatchMessageDirect(this.val$syncPacket);
        }
    }
}
