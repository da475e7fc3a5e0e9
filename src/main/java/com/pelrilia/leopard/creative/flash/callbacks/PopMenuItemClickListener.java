/*
 * Listener for a pop menu entry that forwards six captured values and the clicked view to
 * MyCreativeFlashAppMorePopMenu.handleAvatarClick. The values are a checked flag, the pop menu, an
 * app id, an app name, a FlashAppInfoVOPB and an enabled flag. onClick passes the event to
 * DexAOPEntry, and __onClick_stub leads to __onClick_stub_private, which calls the handler. Before
 * its own work, each of the four entry points asks PatchProxy through the static
 * changeQuickRedirect and returns when the call is supported.
 */
package com.pelrilia.leopard.creative.flash.callbacks;

import android.view.View;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.flash.MyCreativeFlashAppMorePopMenu;

/**
 * PopMenu 点击事件
 */
public final class PopMenuItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // 热修复重定向，非空时由补丁接管
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The field order matches the constructor parameters and the handler arguments, so all three
     * have to change together.
     */
    public boolean checked;
    public MyCreativeFlashAppMorePopMenu popMenu;
    public String appId;
    public String appName;
    public FlashAppInfoVOPB appInfo;
    /**
     * The booleans keep their values from construction. The strings and appInfo are held by
     * reference.
     */
    public boolean enabled;

    public PopMenuItemClickListener(boolean checked, MyCreativeFlashAppMorePopMenu popMenu, String appId, String appName, FlashAppInfoVOPB appInfo, boolean enabled) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The two booleans are boxed with Boolean.valueOf so all six arguments fit the Object
            // array in parameter order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Boolean.valueOf(checked), popMenu, appId, appName, appInfo, Boolean.valueOf(enabled)});
            if (code != null) {
                // After afterSuper the constructor returns, leaving the booleans false and the
                // references null.
                code.afterSuper(this);
                return;
            }
        }
        this.checked = checked;
        this.popMenu = popMenu;
        this.appId = appId;
        this.appName = appName;
        this.appInfo = appInfo;
        this.enabled = enabled;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The arguments go in the same order as the constructor took them, with the clicked view
        // appended last.
        MyCreativeFlashAppMorePopMenu.handleAvatarClick(checked, popMenu, appId, appName, appInfo, enabled, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Key "1" covers the stub entry, key "2" the private body and key "3" onClick, so each can
        // be replaced on its own.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // onClick does not call the handler directly. It hands this class, instance and view
            // to DexAOPEntry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PopMenuItemClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the given Throwable unchanged through an unchecked generic cast. It is declared to
     * return RuntimeException only so the call site can read "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
