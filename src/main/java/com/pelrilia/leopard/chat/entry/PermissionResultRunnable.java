/*
 * Bundles a HomeCreatePhotoRepository.PermissionState and a raw List with the dialog, so that
 * HomeCreateEntryPanelDialog.onPhotosLoaded receives all three in one run call. run takes the AOP
 * route when bit 2 of DexAOPCenter.sFlag is set. Otherwise it runs __run_stub_private directly.
 */
package com.pelrilia.leopard.chat.entry;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateEntryPanelDialog;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreatePhotoRepository;

import java.util.List;

public final class PermissionResultRunnable implements Runnable_run__stub, Runnable {

    // Hot-patch redirect; when a patch supports a call, the original body is skipped.
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeCreateEntryPanelDialog dialog;
    public HomeCreatePhotoRepository.PermissionState permissionState;
    /**
     * The raw List is passed on as given. This class neither reads nor copies it, so any later
     * changes by the list's owner are seen when run executes.
     */
    public List photos;

    public PermissionResultRunnable(HomeCreateEntryPanelDialog dialog, HomeCreatePhotoRepository.PermissionState permissionState, List list) {
        if (changeQuickRedirect != null) {
            // All three constructor arguments go to the patch in declaration order.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{dialog, permissionState, list});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
        this.permissionState = permissionState;
        this.photos = list;
    }

    private final void __run_stub_private() {
        // Patch id "2" guards the single call that delivers dialog, permissionState and photos. A
        // null in any field is passed through unchecked.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            HomeCreateEntryPanelDialog.onPhotosLoaded(this.dialog, this.permissionState, this.photos);
        }
    }

    @Override
    public final void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
                // Route through the AOP entry when runnable interception is enabled.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(PermissionResultRunnable.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // The error is rethrown unwrapped, so a failure inside onPhotosLoaded surfaces from
            // run with its own type.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
