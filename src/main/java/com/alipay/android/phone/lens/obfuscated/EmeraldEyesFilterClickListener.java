/*
 * Click handler for the filter list's tabs and edit buttons; the action code fixed at construction
 * picks what a click does on the owning EmeraldEyesFilterListView2. Actions 0, 2 and 3 select the
 * knowledge, wow and AIGC tabs through the view's own methods. Action 1 selects the TEXT tab
 * inline and tells the listener which tab and first filter were chosen. Action 4 reverts an edit,
 * and any other value finishes one. onClick passes the listener and the view to the DexAOPEntry
 * proxy rather than running the body; __onClick_stub runs the body directly.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterItem;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterListView2;
import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesTabItem;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.ArrayList;

public final class EmeraldEyesFilterClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect instantRunRedirect;

    /**
     * 0 knowledge, 1 text, 2 wow, 3 AIGC, 4 revert edit, any other value finish edit.
     */
    public final int action;
    public final EmeraldEyesFilterListView2 filterListView;

    public EmeraldEyesFilterClickListener(EmeraldEyesFilterListView2 filterListView, int action) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{filterListView, Integer.valueOf(action)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.filterListView = (EmeraldEyesFilterListView2) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.filterListView = filterListView;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        // A patch redirect that reports the click as supported replaces the body.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        int i;
        EmeraldEyesFilterListView2 filterListView = this.filterListView;
        int action = this.action;
        if (action == 0) {
            i = EmeraldEyesFilterListView2.defaultTabType;
            filterListView.selectKnowledgeTab();
            return;
        }
        if (action == 1) {
            i = EmeraldEyesFilterListView2.defaultTabType;
            // The selection flags are set first, so only the text tab is marked selected even when
            // no TEXT tab exists in the list.
            filterListView.setTextTabSelected(true);
            filterListView.setKnowledgeTabSelected(false);
            filterListView.setWowTabSelected(false);
            filterListView.setAigcTabSelected(false);
            ArrayList tabItems = filterListView.tabItems;
            int size = tabItems.size();
            EmeraldEyesTabItem textTab = null;
            int index = 0;
            // Linear search for the first tab whose type is TEXT. With types [KNOWLEDGE, TEXT,
            // WOW] it stops at index 1; with no TEXT tab, textTab stays null and the click ends
            // after the flag changes.
            while (true) {
                if (index >= size) {
                    break;
                }
                EmeraldEyesTabItem candidate = (EmeraldEyesTabItem) tabItems.get(index);
                if (TextUtils.equals(candidate.getType(), "TEXT")) {
                    textTab = candidate;
                    break;
                }
                index++;
            }
            if (textTab != null) {
                ArrayList filterList = textTab.getFilterList(true);
                LogCatLog.d("EmeraldEyesFilterListView2", "onClick, tabType=TEXT, list.size=" + filterList.size());
                if (filterListView.listener != null) {
                    // The listener gets the tab's first filter, or null when the list is empty;
                    // with no listener, the flags still change but no one is told.
                    filterListView.listener.onTabFilterSelected(textTab, !filterList.isEmpty() ? (EmeraldEyesFilterItem) filterList.get(0) : null);
                    return;
                }
                return;
            }
            return;
        }
        if (action == 2) {
            EmeraldEyesFilterListView2.selectWowTab(filterListView);
            return;
        }
        if (action == 3) {
            i = EmeraldEyesFilterListView2.defaultTabType;
            filterListView.selectAigcTab();
        } else if (action == 4) {
            // With no listener set, both revert and finish clicks do nothing.
            if (filterListView.listener != null) {
                filterListView.listener.onEditReverted();
            }
        } else if (filterListView.listener != null) {
            filterListView.listener.onEditFinished();
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The body is not called here; the proxy receives this class, this listener and the
            // view.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(EmeraldEyesFilterClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included; the erased cast and
     * RuntimeException return type exist only so callers can write throw rethrow$(e).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
