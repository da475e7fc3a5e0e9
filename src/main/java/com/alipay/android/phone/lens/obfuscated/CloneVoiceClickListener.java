/*
 * Click listener for the clone-voice dialog that sends a click to one of two static dialog
 * handlers chosen by $id. onClick hands the click to DexAOPEntry instead of calling a handler
 * itself. The handler is reachable only through __onClick_stub, which calls the private method
 * holding the switch. Each step first lets PatchProxy take the call when patchRedirect is set.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.ui.LiveCallCloneVoiceDialog;

public final class CloneVoiceClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 0 routes to onPrimaryViewClick; any other value routes to onSecondaryViewClick.
     */
    public final int $id;
    public final LiveCallCloneVoiceDialog this$0;

    public CloneVoiceClickListener(LiveCallCloneVoiceDialog liveCallCloneVoiceDialog, int id) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{liveCallCloneVoiceDialog, Integer.valueOf(id)});
            if (code != null) {
                this.$id = (Integer) code.getFieldValue(0);
                this.this$0 = (LiveCallCloneVoiceDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.$id = id;
        this.this$0 = liveCallCloneVoiceDialog;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        switch (this.$id) {
            case 0:
                LiveCallCloneVoiceDialog.onPrimaryViewClick(this.this$0, v);
                return;
            default:
                LiveCallCloneVoiceDialog.onSecondaryViewClick(this.this$0, v);
                return;
        }
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CloneVoiceClickListener.class, this, view);
        } catch (Throwable undeclared) {
            // Throwables from the proxy path leave onClick unchanged and unwrapped, checked ones
            // included, even though onClick declares none.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so this throws the original object. The
        // RuntimeException return type only lets callers write throw rethrow(...) so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
