/*
 * Carries one received sync message from the sync callback onto a worker thread and hands it to
 * the outer handler's static dispatch method. The constructor stores the outer handler and the
 * message. run either goes through the AOP run proxy or calls runStubPrivate directly, and
 * __run_stub offers the same body through the stub interface. Every entry point first lets an
 * installed patch redirect replace its body.
 */
package com.alipay.xui.runtime;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;
import com.alipay.xui.monitor.track.api.XLog;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIUserMessageSyncImpl$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {


    public static ChangeQuickRedirect instantRunRedirect;
    final XUIUserMessageSyncImpl outer;
    final SyncMessage syncMessage;

    /**
     * When a patch redirect is installed and returns constructor code, both fields are taken from
     * that code's values at index 0 and 1. The arguments and the normal assignments are then
     * skipped.
     */
    public XUIUserMessageSyncImpl$1(XUIUserMessageSyncImpl impl,
                                    SyncMessage message) {

        if (instantRunRedirect != null) {
            ConstructorCode ctor = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{impl, message});
            if (ctor != null) {

                outer = (XUIUserMessageSyncImpl) ctor.getFieldValue(0);
                syncMessage = (SyncMessage) ctor.getFieldValue(1);
                ctor.afterSuper(this);
                return;
            }
        }
        this.outer = impl;
        this.syncMessage = message;
    }

    private void runStubPrivate() {
        // Patch key 2 lets an installed redirect take over the body. When it reports supported,
        // the message is not dispatched at all.
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "2", void.class).isSupported) {
            return;
        }
        try {
            // Parsing or routing failures end here and are logged at info level with the
            // exception. They never reach the executor.
            XUIUserMessageSyncImpl.dispatchUserMessage(this.outer, this.syncMessage);
        } catch (Exception e) {
            XLog.i("XUIUserMessageSync", "onReceiveMessage failed, msg=" + this.syncMessage + ", error=" + e);
        }
    }

    @Override
    public void __run_stub() {

        // Patch key 1 can replace this entry. Otherwise it runs exactly the body that run uses.
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "1", void.class).isSupported) {
            return;
        }
        runStubPrivate();

    }

    @Override
    public void run() {
        if (instantRunRedirect != null && PatchProxy.proxy(this, instantRunRedirect, "3", void.class).isSupported) {
            return;
        }
        // Execution goes through the AOP run proxy only when bit 2 of the AOP flag is set and this
        // object is exactly this class, not a subclass. In every other case the body runs
        // directly.
        if (((DexAOPCenter.sFlag & 2)!=0) && (getClass() == XUIUserMessageSyncImpl$1.class)) {
            DexAOPEntry.java_lang_Runnable_run_proxy(XUIUserMessageSyncImpl$1.class, this);
        } else {
            runStubPrivate();
        }
    }
}
