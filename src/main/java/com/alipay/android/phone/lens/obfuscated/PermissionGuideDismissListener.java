/*
 * Handles dismissal of the camera permission guide dialog. It records in shared preferences that
 * the guide has been shown, and it runs the supplied callback when the user closed the dialog.
 * onDismiss passes the event to DexAOPEntry's dismiss proxy along with this class;
 * __onDismiss_stub, from the stub interface, forwards to the private body. fromSenlin decides
 * which flag is written: a key per account user id when true, one shared key otherwise.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.alipay.android.phone.lens.emerald.EmeraldEyesCameraPermissionGuideDialog;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

public final class PermissionGuideDismissListener implements DialogInterface.OnDismissListener, DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
    public Runnable callback;

    /**
     * Its dismissal flags are read at dismiss time to decide whether the callback runs.
     */
    public EmeraldEyesCameraPermissionGuideDialog dialog;

    /**
     * Chooses the per-user preference key over the single shared key.
     */
    public boolean fromSenlin;

    public static ChangeQuickRedirect changeQuickRedirect;

    public PermissionGuideDismissListener(EmeraldEyesCameraPermissionGuideDialog dialog, boolean fromSenlin, Runnable callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, Boolean.valueOf(fromSenlin), callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
        this.fromSenlin = fromSenlin;
        this.callback = callback;
    }

    private final void __onDismiss_stub_private(DialogInterface dialogInterface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean supported = PatchProxy.proxy(dialogInterface, this, redirect, "2", DialogInterface.class, Void.TYPE).isSupported;
            if (supported) {
                return;
            }
        }
        boolean containerFlag = EmeraldEyesVideoContainer4.debuggable;
        EmeraldEyesCameraPermissionGuideDialog dialog = this.dialog;
        // Both dismissal flags are read from the dialog when it is dismissed, not when this
        // listener is built.
        boolean dismissedByBroadcast = dialog.dismissedByBroadcast;
        boolean dismissedByUser = dialog.dismissedByUser;
        boolean fromSenlin = this.fromSenlin;
        LogCatLog.d("EmeraldEyesVideoContainer4", "onDismiss, EmeraldEyesCameraPermissionGuideDialog, isFromSenlin=" + fromSenlin + ", isDismissedByBroadcast=" + dismissedByBroadcast + ", isDismissedByUser=" + dismissedByUser);
        SP sp = SP.INSTANCE;
        if (fromSenlin) {
            // The id is appended to the key prefix; a null id would give a key ending in the text
            // null.
            String alipayUserId = AccountManagerService.INSTANCE.getAlipayUserId();
            LogCatLog.d("emerald_eyes_sp", "setHasShowCameraPermissionGuideDialogSenlin, userId=" + alipayUserId + ", has=true");
            // When SP has no prefs, nothing is saved and no error is raised.
            if (sp.prefs != null) {
                String key = "key_has_show_camera_permission_guide_dialog_senlin_" + alipayUserId;
                // apply() changes the in-memory value at once and writes to disk in the
                // background.
                sp.prefs.edit().putBoolean(key, true).apply();
            }
        } else {
            LogCatLog.d("emerald_eyes_sp", "setHasShowCameraPermissionGuideDialog, has=true");
            SharedPreferences prefs = sp.prefs;
            if (prefs != null) {
                prefs.edit().putBoolean("key_has_show_camera_permission_guide_dialog", true).apply();
            }
        }
        // Only a dismissal by the user runs the callback; a broadcast dismissal is logged and
        // recorded but ends here. callback must be non-null in the user case.
        if (dismissedByUser) {
            callback.run();
        }
    }

    @Override
    public final void __onDismiss_stub(DialogInterface dialogInterface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean supported = PatchProxy.proxy(dialogInterface, this, redirect, "1", DialogInterface.class, Void.TYPE).isSupported;
            if (supported) {
                return;
            }
        }
        // The patch check above runs again inside the private body under its own id, so either
        // layer can be redirected.
        this.__onDismiss_stub_private(dialogInterface);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                boolean supported = PatchProxy.proxy(dialogInterface, this, redirect, "3", DialogInterface.class, Void.TYPE).isSupported;
                if (supported) {
                    return;
                }
            }
            // Passes the dismissal to DexAOPEntry's proxy together with this class. The preference
            // write and the callback live in __onDismiss_stub_private.
            DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(PermissionGuideDismissListener.class, this, dialogInterface);
        } catch (Throwable thrown) {
            // Any Throwable is rethrown unchanged, without wrapping.
            throw rethrow$(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
