/*
 * Runnable that runs one of three LiveCallContainerComponent actions, chosen by the index given at
 * construction. run either routes through DexAOPEntry or calls the dispatch directly, depending on
 * a bit in DexAOPCenter.sFlag. At each level an installed patch redirect can take over first.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;

public final class LiveCallContainerRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int index;
    public final LiveCallContainerComponent containerComponent;

    /**
     * The patched path fills the final fields from ConstructorCode slots 0 (index) and 1
     * (containerComponent).
     */
    public LiveCallContainerRunnable(LiveCallContainerComponent containerComponent, int index) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{containerComponent, Integer.valueOf(index)});
            if (code != null) {
                this.index = (Integer) code.getFieldValue(0);
                this.containerComponent = (LiveCallContainerComponent) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.index = index;
        this.containerComponent = containerComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // 0 handles view creation and 1 handles the guide-connect success. Every other value,
        // including negative ones, shows the container.
        switch(index) {
            case 0:
                LiveCallContainerComponent.handleViewCreated(containerComponent);
                break;
            case 1:
                LiveCallContainerComponent.handleRealtimeActivityGuideConnectSuccess2(containerComponent);
                break;
            default:
                LiveCallContainerComponent.showLiveCallContainer2(containerComponent);
                break;
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only bit 1 (value 2) of sFlag matters. For example, sFlag 3 routes through the
            // proxy, while sFlag 1 or 0 runs the switch directly on the calling thread.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LiveCallContainerRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
