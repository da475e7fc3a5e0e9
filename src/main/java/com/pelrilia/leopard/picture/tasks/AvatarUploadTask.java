/*
 * Runs EditAvatarHelper.changeAvatar with a bitmap, loading dialog and edit-avatar activity that
 * were captured at construction. Each method first checks the static redirectTarget. If it is set
 * and PatchProxy reports the call as supported, the method returns before its own body. Otherwise
 * run hands itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, or calls the private
 * body directly; __run_stub reaches the same body.
 */
package com.pelrilia.leopard.picture.tasks;

import android.graphics.Bitmap;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.picture.EditAvatarActivity;
import com.pelrilia.leopard.picture.EditAvatarHelper;
import com.evdetra.account.component.LoadingDialog;

import java.io.IOException;

public final class AvatarUploadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static, so one value governs the redirect check of every instance; null means each method
     * runs its own body.
     */
    public static ChangeQuickRedirect redirectTarget;
    public Bitmap bitmap;
    public LoadingDialog loadingDialog;
    public EditAvatarActivity activity;

    public AvatarUploadTask(Bitmap bitmap, LoadingDialog loadingDialog, EditAvatarActivity editAvatarActivity) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bitmap, loadingDialog, editAvatarActivity});
            if (code != null) {
                code.afterSuper(this);
                // Returning here skips the three field assignments below.
                return;
            }
        }
        this.bitmap = bitmap;
        this.loadingDialog = loadingDialog;
        this.activity = editAvatarActivity;
    }

    private final void __run_stub_private() throws IOException {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fields are public and read only at this point, so values reassigned after
        // construction are the ones passed on.
        EditAvatarHelper.changeAvatar(bitmap, loadingDialog, activity);
    }

    @Override
    public final void __run_stub() throws IOException {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With sFlag 3, 3 & 2 is 2, so the task goes to DexAOPEntry; with sFlag 1 the body
            // runs in place.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AvatarUploadTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any Throwable from either path, the checked IOException included, leaves run as the
            // same object; rethrow$ never returns, so this throw only makes the block terminate
            // for the compiler.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions from run() without wrapping them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
