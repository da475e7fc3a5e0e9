/*
 * Defers one call to LiveCallFragment.updateBottomNav. The constructor captures the fragment, the
 * bottom nav view, the container component, an int and a boolean, and running the task passes them
 * back in that same order. run hands the task to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is
 * set, and otherwise calls the private body itself. __run_stub is a second entry into the same
 * body, and an installed patch redirect that reports isSupported can take over at each entry.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;
import com.pelrilia.leopard.ui.LiveCallFragment;

public final class LiveCallFragmentRunnable2 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirect;
    public LiveCallFragment container;
    /**
     * Despite its name, this field holds the bottom nav view, and navView holds the container
     * component; updateBottomNav receives them in that order.
     */
    public LeopardBottomNavView backButton;
    public LiveCallContainerComponent navView;
    public int containerView;
    public boolean lifecycle;

    public LiveCallFragmentRunnable2(LiveCallFragment liveCallFragment, LeopardBottomNavView leopardBottomNavView, LiveCallContainerComponent liveCallContainerComponent, int i, boolean z) {
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{liveCallFragment, leopardBottomNavView, liveCallContainerComponent, Integer.valueOf(i), Boolean.valueOf(z)});
            // On this path none of the five fields are assigned, so they keep their defaults
            // (null, 0, false).
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.container = liveCallFragment;
        this.backButton = leopardBottomNavView;
        this.navView = liveCallContainerComponent;
        this.containerView = i;
        this.lifecycle = z;
    }

    private final void __run_stub_private() {
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        LiveCallFragment.updateBottomNav(this.container, this.backButton, this.navView, this.containerView, this.lifecycle);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // With bit 2 set, the run is delegated with this class and this instance, and the body
            // is not called here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LiveCallFragmentRunnable2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows the caught Throwable as it is: the unchecked cast to T lets checked exceptions pass
     * without being wrapped, and the RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
