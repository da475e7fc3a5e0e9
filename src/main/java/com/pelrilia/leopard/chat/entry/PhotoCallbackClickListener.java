/*
 * Adapts a view click into HomeCreatePhotoAdapter.VH.onCallbackClick, passing a stored Kotlin
 * Function0 and the clicked view. onClick passes the click to DexAOPEntry. __onClick_stub and
 * __onClick_stub_private lead to the holder method, and each of the three methods is guarded by
 * its own PatchProxy id.
 */
package com.pelrilia.leopard.chat.entry;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreatePhotoAdapter;

import kotlin.jvm.functions.Function0;

public final class PhotoCallbackClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    // Hot-patch redirect; when a patch supports a call, the original body is skipped.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This raw Function0 is handed unchanged to onCallbackClick; this class never invokes it
     * itself.
     */
    public Function0 callback;

    public PhotoCallbackClickListener(Function0 function0) {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{function0});
            // If the patch builds the object, callback is not assigned here and stays null.
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.callback = function0;
    }

    /**
     * This ends the chain: under patch id "2", the callback and the clicked view go to the static
     * holder method.
     */
    private final void __onClick_stub_private(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, Void.TYPE).isSupported) {
            HomeCreatePhotoAdapter.VH.onCallbackClick(this.callback, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PhotoCallbackClickListener.class, this, view);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The rethrow keeps the exception's original type, with no wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
