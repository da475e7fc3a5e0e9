/*
 * Holds one V2 menu entry's state (the closable and shareable flags, app id, app name,
 * FlashAppInfoVOPB and source string). On click it hands all of that, with the menu and the
 * clicked view, to FlashAppDetailMorePopMenuV2.handleItemClick. onClick passes the event to
 * DexAOPEntry. __onClick_stub, from the stub interface, leads to __onClick_stub_private, which
 * makes the call. Each step checks the static redirectTarget and skips its body when PatchProxy
 * reports its key as supported.
 */
package com.pelrilia.leopard.listeners;

import android.view.View;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.view.FlashAppDetailMorePopMenuV2;

public final class PopMenuV2ItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * The fields are public and mutable, and handleItemClick receives their values at click time
     * rather than the constructor arguments.
     */
    public String appId;
    public FlashAppInfoVOPB appInfo;
    public String appName;
    public boolean closable;
    public FlashAppDetailMorePopMenuV2 popMenu;
    public boolean shareable;
    public String source;

    public PopMenuV2ItemClickListener(boolean closable, FlashAppDetailMorePopMenuV2 flashAppDetailMorePopMenuV2, boolean shareable, String appId, String appName, FlashAppInfoVOPB flashAppInfoVOPB, String source) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            // The two boolean flags are boxed with Boolean.valueOf because the proxy takes an
            // Object[]; slot order follows the constructor parameters.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0",
                    new Object[]{Boolean.valueOf(closable), flashAppDetailMorePopMenuV2, Boolean.valueOf(shareable), appId, appName, flashAppInfoVOPB, source});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Each field is assigned only on the unpatched path, after the ConstructorCode check above
        // has returned null or been skipped.
        this.closable = closable;
        this.popMenu = flashAppDetailMorePopMenuV2;
        this.shareable = shareable;
        this.appId = appId;
        this.appName = appName;
        this.appInfo = flashAppInfoVOPB;
        this.source = source;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, Void.TYPE).isSupported) {
            // Arguments follow the constructor's order (closable, menu, shareable, id, name, info,
            // source) rather than field declaration order, with the clicked view appended last.
            FlashAppDetailMorePopMenuV2.handleItemClick(this.closable, this.popMenu, this.shareable, this.appId, this.appName, this.appInfo, this.source, view);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect changeQuickRedirect = redirectTarget;
            // The click reaches DexAOPEntry only when redirectTarget is null or key "3" is not
            // supported by the proxy.
            if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, Void.TYPE).isSupported) {
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PopMenuV2ItemClickListener.class, this, view);
            }
        } catch (Throwable throwable) {
            // Throwables escape unchanged; sneakyThrow always throws, so control never continues
            // past this line.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        // Key "1" guards this stub entry independently of key "2" on the private body.
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
