/*
 * Runnable posted by NetworkChangeListener that applies a network state change. It calls
 * HomeV2View.handleNetworkChange with the listener's homeView and the flag captured when the event
 * arrived. run() and __run_stub both end in __run_stub_private unless the patch proxy claims the
 * call. run() may route through the DexAOP runnable proxy first. The view is reached through the
 * listener at run time, not stored in this task.
 */
package com.alipay.android.phone.home.homecontainer;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class NetworkChangeTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Captured once at construction; a later network change posts a new task instead of updating
     * this one.
     */
    public final boolean noNet;
    public final NetworkChangeListener listener;

    public NetworkChangeTask(NetworkChangeListener networkChangeListener, boolean noNet) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{networkChangeListener, Boolean.valueOf(noNet)});
            if (code != null) {
                // On the proxy path, index 0 supplies noNet and index 1 the listener; a null at
                // index 0 would throw NullPointerException when unboxed to boolean.
                this.noNet = (Boolean) code.getFieldValue(0);
                this.listener = (NetworkChangeListener) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.listener = networkChangeListener;
        this.noNet = noNet;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // This is a static call on HomeV2View, and the task holds no view reference other than
            // the one inside the listener.
            HomeV2View.handleNetworkChange(this.listener.homeView, this.noNet);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With runnable AOP enabled, the call goes through the DexAOP proxy.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == NetworkChangeTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(NetworkChangeTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Checked exceptions pass through unwrapped because of rethrow's generic throws
            // clause.
            throw rethrow(throwable);
        }
    }

    // Rethrows the throwable as it is, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
