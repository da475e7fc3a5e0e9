/*
 * Sends message code 2005 to the handler that the enclosing MapMainActivity exposes through
 * getHandler. onClick passes the click to DexAOPEntry along with this listener. __onClick_stub,
 * declared by the stub interface, runs the body through __onClick_stub_private. Each method first
 * checks the static changeQuickRedirect and returns early when PatchProxy reports the call as
 * supported.
 */
package com.alipay.android.mapassist.ui;

import android.os.Message;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-map", ExportJarName = "unknown", Level = "base-component", Product = "\u5730\u56fe")
public final class MapMainActivity$6 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    final /* synthetic */ MapMainActivity this$0;


    /**
     * When a patch supplies constructor code, the outer activity is read from its field 0 and
     * afterSuper finishes setup; otherwise the given activity is stored unchanged.
     */
    public MapMainActivity$6(MapMainActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                this.this$0 = (MapMainActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = activity;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }

        // Message.obtain takes a pooled message whose target is the first handler returned, so the
        // send below only reaches it if getHandler returns the same handler both times.
        Message message = Message.obtain(MapMainActivity.getHandler(this.this$0), 2005);
        MapMainActivity.getHandler(this.this$0).sendMessage(message);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        this.__onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MapMainActivity$6.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any throwable, checked or not, passes through
        // unwrapped, and the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
