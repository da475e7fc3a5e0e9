/*
 * Ends a tracking exposure when a dialog closes. onDismiss routes the call through the DexAOP
 * proxy entry with this class, and the work runs in __onDismiss_stub_private via __onDismiss_stub.
 * The exposure event and an exposure type are fixed at construction. The type selects a switch
 * branch, but every branch, including the default, calls exposureEnd on the same event, so the
 * type does not change the outcome.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.DialogInterface;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainer;
import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainerV2;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class TorchExposureDismissListener implements DialogInterface.OnDismissListener,
        DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int exposureType;
    public final TorchExposureEvent exposureEvent;

    /**
     * When a patch redirect returns constructor code, it supplies both final fields itself: index
     * 0 for the type and index 1 for the event. The constructor arguments are then ignored.
     */
    public TorchExposureDismissListener(TorchExposureEvent torchExposureEvent, int exposureType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{torchExposureEvent, Integer.valueOf(exposureType)});
            if (code != null) {
                this.exposureType = (Integer) code.getFieldValue(0);
                this.exposureEvent = (TorchExposureEvent) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.exposureType = exposureType;
        this.exposureEvent = torchExposureEvent;
    }

    private final void __onDismiss_stub_private(DialogInterface dialogInterface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a redirect is installed and reports the call as supported, exposureEnd is not called
        // here.
        if (redirect != null && PatchProxy.proxy(dialogInterface, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
            return;
        }
        TorchExposureEvent torchExposureEvent = this.exposureEvent;
        // No branch checks for null, so a listener built with a null event throws a
        // NullPointerException on dismissal. Types 0, 1 and 2, and any other value such as 7, all
        // end in the same exposureEnd call.
        switch (this.exposureType) {
            case 0: {
                int zeroValue = EmeraldEyesEditorContainer.ZERO_VALUE;
                torchExposureEvent.exposureEnd();
                return;
            }
            case 1: {
                int zeroValue = EmeraldEyesEditorContainer.ZERO_VALUE;
                torchExposureEvent.exposureEnd();
                return;
            }
            case 2: {
                int defaultState = EmeraldEyesEditorContainerV2.DEFAULT_STATE;
                torchExposureEvent.exposureEnd();
                return;
            }
            default: {
                int defaultState = EmeraldEyesEditorContainerV2.DEFAULT_STATE;
                torchExposureEvent.exposureEnd();
                return;
            }
        }
    }

    @Override
    public final void __onDismiss_stub(DialogInterface dialogInterface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Same early return as the other entry points: a supported redirect skips the private
        // method.
        if (redirect != null && PatchProxy.proxy(dialogInterface, this, redirect, "1", DialogInterface.class, void.class).isSupported) {
            return;
        }
        __onDismiss_stub_private(dialogInterface);
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // The redirect check sits inside the try, so anything the proxy throws is also
            // rethrown through sneakyThrow.
            if (redirect != null && PatchProxy.proxy(dialogInterface, this, redirect, "3", DialogInterface.class, void.class).isSupported) {
                return;
            }
            // The proxy entry gets this class and instance, and the stub interface's
            // __onDismiss_stub is the path into the exposure-ending logic.
            DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(TorchExposureDismissListener.class, this, dialogInterface);
        } catch (Throwable throwable) {
            // Checked and unchecked throwables alike leave the method unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Erasure removes the cast to T, so the throwable escapes unchanged without a throws clause.
     * The return type exists only so the call site can use throw, and nothing is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
