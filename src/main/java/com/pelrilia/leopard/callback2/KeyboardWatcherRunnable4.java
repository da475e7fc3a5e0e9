/*
 * Defers one call that hands the captured KeyboardWatcher to KeyboardWatcher.runClearShowingFlag.
 * The watcher is stored once by the constructor and read only by the private body. run chooses
 * between DexAOPEntry and that body using DexAOPCenter.sFlag, and __run_stub reaches the same body
 * through the stub interface. Each step checks the changeQuickRedirect hook first under its own
 * key and returns early if PatchProxy reports it supported.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.KeyboardWatcher;

public final class KeyboardWatcherRunnable4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, java.lang.Runnable {

    public KeyboardWatcher watcher;

    public static ChangeQuickRedirect changeQuickRedirect;

    
    public KeyboardWatcherRunnable4(KeyboardWatcher watcher) {
        super();
        if (changeQuickRedirect != null) {
            // Key "0" is the constructor. A non-null ConstructorCode ends construction after
            // afterSuper(this), without storing the watcher.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{watcher});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.watcher = watcher;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // The watcher is passed as stored. Nothing here checks it for null.
        com.pelrilia.leopard.chat.input.KeyboardWatcher.runClearShowingFlag(this.watcher);
    }

    @Override
    public void __run_stub() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    public void run() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        // The choice is made on every run rather than once. For example, a flag value of 6 gives 6
        // & 2 = 2 (proxy path), while 4 gives 4 & 2 = 0 (direct call).
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(KeyboardWatcherRunnable4.class, this);
        } else {
            __run_stub_private();
        }
    }
}
