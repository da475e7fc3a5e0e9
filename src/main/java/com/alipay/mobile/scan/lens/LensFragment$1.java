/*
 * Handles a click on a dialog for a LensFragment whose reference it keeps from construction. Each
 * entry point first offers the call to the static quickRedirect patch hook under its own id, and
 * returns at once when PatchProxy reports the call as supported. Otherwise onClick hands
 * exact-class instances to DexAOPEntry and lets subclasses call onClickPrivate directly.
 * __onClick_stub, the method of the stub interface, also ends in onClickPrivate, whose body holds
 * only its own patch check.
 */
package com.alipay.mobile.scan.lens;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class LensFragment$1 implements DialogInterface.OnClickListener, DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub {
    /**
     * Patch hook shared by all instances; while it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    final LensFragment fragment;

    /**
     * When the hook yields a ConstructorCode, the final field takes the value supplied at index 0
     * instead of the argument, so the field is assigned on exactly one path.
     */
    public LensFragment$1(LensFragment lensFragment) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{lensFragment});
            if (proxy != null) {
                this.fragment = (LensFragment) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.fragment = lensFragment;
    }

    private void onClickPrivate(DialogInterface dialogInterface, int i) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            // The arguments are passed with the int boxed, followed by their parameter types and
            // the void return type, so the hook can match the signature.
            if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i), DialogInterface.class, int.class, void.class}, this, changeQuickRedirect, "2").isSupported) {
                return;
            }
        }
    }

    @Override
    public void __onClick_stub(DialogInterface dialogInterface, int i) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i), DialogInterface.class, int.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        onClickPrivate(dialogInterface, i);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null) {
                if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i), DialogInterface.class, int.class, void.class}, this, changeQuickRedirect, "3").isSupported) {
                    return;
                }
            }
            // Subclasses run the click directly; this class goes through the AOP proxy
            if (getClass() != LensFragment$1.class) {
                onClickPrivate(dialogInterface, i);
                return;
            }
            DexAOPEntry.android_content_DialogInterface_OnClickListener_onClick_proxy(LensFragment$1.class, this, dialogInterface, i);
        } catch (Throwable th) {
            // sneakyThrow never returns; writing throw lets the method end without a return value,
            // and checked throwables leave onClick without being wrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
