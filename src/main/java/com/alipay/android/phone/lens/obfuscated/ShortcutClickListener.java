/*
 * Click handler for the shortcut layout of an EmeraldEyesFilterListView2, paired with an
 * AddShortCutFatigue record. Every click, in either mode, first reports a CLICK behavior for the
 * fatigue's objectId through FatigueManager.showFeedback. Mode 0 then asks the list view to add a
 * desktop shortcut; any other mode removes pending message 11 from the list view's mainHandler and
 * hides its shortcut layout. onClick goes through the DexAOPEntry proxy and __onClick_stub calls
 * the handler directly, each yielding first to PatchProxy when changeRedirect is set.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.lens.emerald.fatigue.AddShortCutFatigue;
import com.alipay.android.phone.lens.emerald.fatigue.FatigueManager;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterListView2;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ShortcutClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeRedirect;
    public final EmeraldEyesFilterListView2 filterListView;
    public final AddShortCutFatigue fatigue;
    /**
     * 0 adds the desktop shortcut; any non-zero value dismisses the shortcut layout.
     */
    public final int mode;

    public ShortcutClickListener(EmeraldEyesFilterListView2 filterListView, AddShortCutFatigue fatigue, int mode) {
        if (changeRedirect != null) {
            // The proxy slots are read in the order mode, filterListView, fatigue.
            ConstructorCode constructorCode = PatchProxy.proxy(changeRedirect, "0", new Object[]{filterListView, fatigue, Integer.valueOf(mode)});
            if (constructorCode != null) {
                this.mode = (Integer) constructorCode.getFieldValue(0);
                this.filterListView = (EmeraldEyesFilterListView2) constructorCode.getFieldValue(1);
                this.fatigue = (AddShortCutFatigue) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.filterListView = filterListView;
        this.fatigue = fatigue;
    }

    private final void __onClick_stub_private(View view) {
        if (changeRedirect == null || !PatchProxy.proxy(view, this, changeRedirect, "2", View.class, void.class).isSupported) {
            if (this.mode != 0) {
                int tabType = EmeraldEyesFilterListView2.defaultTabType;
                FatigueManager.getInstance();
                // Both branches read fatigue.objectId, so fatigue must be non-null whatever the
                // mode.
                FatigueManager.showFeedback(this.fatigue.objectId, AdvertisementService.Behavior.CLICK);
                // Removing message 11 before hiding means a queued message 11 on this handler is
                // no longer delivered after the layout is hidden.
                this.filterListView.mainHandler.removeMessages(11);
                this.filterListView.hideShortcutLayout(this.filterListView.shortcutLayout);
            } else {
                int tabType = EmeraldEyesFilterListView2.defaultTabType;
                FatigueManager.getInstance();
                FatigueManager.showFeedback(this.fatigue.objectId, AdvertisementService.Behavior.CLICK);
                this.filterListView.addDesktopShortcut();
            }
        }
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public final void __onClick_stub(View view) {
        if (changeRedirect == null || !PatchProxy.proxy(view, this, changeRedirect, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (changeRedirect == null || !PatchProxy.proxy(view, this, changeRedirect, "3", View.class, void.class).isSupported) {
            // Routes through the DexAOPEntry proxy instead of calling the private handler
            // directly.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ShortcutClickListener.class, this, view);
        }
    }
}
