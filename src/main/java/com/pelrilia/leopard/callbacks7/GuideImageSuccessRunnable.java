/*
 * Holds a HomeGuidePopComponent and an ImageView and, when run, passes both to
 * HomeGuidePopComponent$loadImage$3$onSucc$1$1.onImageSuccess. run first lets a PatchProxy hook
 * under key "3" replace everything. Next it hands off to DexAOPEntry.java_lang_Runnable_run_proxy
 * when the bit of value 2 in DexAOPCenter.sFlag is set. Otherwise it calls __run_stub_private
 * directly. __run_stub reaches that same body behind key "1".
 */
package com.pelrilia.leopard.callbacks7;

import android.widget.ImageView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.HomeGuidePopComponent;
import com.pelrilia.leopard.chat.element.HomeGuidePopComponent$loadImage$3$onSucc$1$1;

public final class GuideImageSuccessRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public HomeGuidePopComponent guidePopComponent;
    /**
     * Kept as a strong reference for as long as this Runnable is held, so the view stays reachable
     * at least that long.
     */
    public ImageView imageView;

    public GuideImageSuccessRunnable(HomeGuidePopComponent homeGuidePopComponent, ImageView imageView) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // If the hook returns a ConstructorCode, both fields stay null.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{homeGuidePopComponent, imageView});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.guidePopComponent = homeGuidePopComponent;
        this.imageView = imageView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // Runs on whichever thread calls run or __run_stub; nothing here switches threads
            // before the ImageView is used.
            HomeGuidePopComponent$loadImage$3$onSucc$1$1.onImageSuccess(this.guidePopComponent, this.imageView);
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
                    DexAOPEntry.java_lang_Runnable_run_proxy(GuideImageSuccessRunnable.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable undeclared$) {
            // Anything thrown in the hook check, the proxy or the body leaves run as the same
            // object, without wrapping.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
