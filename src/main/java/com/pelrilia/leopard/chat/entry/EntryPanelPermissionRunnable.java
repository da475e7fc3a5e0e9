/*
 * Runnable that captures a dialog, a Context and a HomeCreatePhotoRepository.PermissionState and,
 * when run, passes all three to HomeCreateEntryPanelDialog.loadPhotosInBackground. run checks for
 * a patch and then picks a route from DexAOPCenter.sFlag: either it hands this object to
 * DexAOPEntry, or it calls __run_stub_private directly. __run_stub is the stub-interface entry
 * into the same private method. Each of the three methods passes its own id string to PatchProxy.
 */
package com.pelrilia.leopard.chat.entry;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateEntryPanelDialog;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreatePhotoRepository;

public final class EntryPanelPermissionRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Non-null when a hot patch redirects methods of this class.
    public static ChangeQuickRedirect $redirectTarget;
    public HomeCreateEntryPanelDialog dialog;
    public Context context;
    public HomeCreatePhotoRepository.PermissionState permissionState;

    public EntryPanelPermissionRunnable(HomeCreateEntryPanelDialog dialog, Context context, HomeCreatePhotoRepository.PermissionState permissionState) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, context, permissionState});
            if (code != null) {
                // With a patch ConstructorCode, afterSuper runs and the return skips all three
                // assignments, so the fields are set only if the patch sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
        this.context = context;
        this.permissionState = permissionState;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The three values captured at construction are passed unchanged, so the Context and
        // permission state used are those from when the runnable was created, not from when it
        // runs.
        HomeCreateEntryPanelDialog.loadPhotosInBackground(dialog, context, permissionState);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Delegates to the private method, whose separate patch id lets that layer be patched on
        // its own.
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only the bit with value 2 is tested: sFlag 3 gives 3 & 2 = 2 and takes the
            // DexAOPEntry path, while sFlag 1 gives 0 and calls __run_stub_private directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(EntryPanelPermissionRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Throwables from either path are rethrown unchanged through rethrow$, without
            // wrapping.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the caught throwable is thrown as is; the method
        // never returns, and the caller's throw only satisfies the compiler.
        throw (T) thrown;
    }
}
