/*
 * Click listener that passes a tap to NotificationSettingActivity.onPromptEnableClicked, along
 * with the activity given at construction. onClick hands the event to DexAOPEntry, and
 * __onClick_stub delegates to a private method that makes the actual call. Each step first asks
 * PatchProxy with its own id ("0" for the constructor, "1" to "3" for the methods) and skips its
 * own body when a patch reports the call supported.
 */
package com.pelrilia.leopard.listener;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.message.NotificationSettingActivity;

public final class NotificationSettingClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Null unless a patch is installed; while it is null, every member runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public NotificationSettingActivity activity;

    public NotificationSettingClickListener2(NotificationSettingActivity activity) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                // Returning here leaves activity null unless the patch code sets it.
                return;
            }
        }
        this.activity = activity;
    }

    private final void __onClick_stub_private(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
            NotificationSettingActivity.onPromptEnableClicked(this.activity, view);
        }
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public final void __onClick_stub(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, void.class).isSupported) {
                // The handler is not run here; the class and instance go to DexAOPEntry, and the
                // real work sits behind __onClick_stub from the stub interface.
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(NotificationSettingClickListener2.class, this, view);
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so this throw only satisfies the compiler; checked
            // exceptions leave onClick unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
