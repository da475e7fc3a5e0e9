/*
 * Holds a View, a HomeGuidePopComponent and a ViewGroup and, when run, hands them to
 * HomeGuidePopComponent.runGuidePop in that order. Control in run first passes a PatchProxy check
 * under key "3". It then goes either to DexAOPEntry.java_lang_Runnable_run_proxy, when the bit of
 * value 2 in DexAOPCenter.sFlag is set, or to __run_stub_private. __run_stub is another entry into
 * that body, checked under key "1".
 */
package com.pelrilia.leopard.callbacks7;

import android.view.View;
import android.view.ViewGroup;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.HomeGuidePopComponent;

public final class HomeGuidePopRunnable3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public View view;
    public HomeGuidePopComponent guidePopComponent;
    /**
     * Both views stay reachable for as long as this Runnable is referenced.
     */
    public ViewGroup container;

    public HomeGuidePopRunnable3(View view, HomeGuidePopComponent homeGuidePopComponent, ViewGroup viewGroup) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{view, homeGuidePopComponent, viewGroup});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.guidePopComponent = homeGuidePopComponent;
        // Skipped if the hook returned a ConstructorCode, in which case runGuidePop later receives
        // nulls.
        this.container = viewGroup;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // Called on the thread that runs this Runnable; nothing here posts to another thread.
            HomeGuidePopComponent.runGuidePop(this.view, this.guidePopComponent, this.container);
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(HomeGuidePopRunnable3.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable undeclared$) {
            // The rethrown object is the one caught, so its type and stack trace survive.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
