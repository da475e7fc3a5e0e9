/*
 * Adds tracking details to log events for one filter entry. When the log framework delivers an
 * event, the listener marks it as repeatable and merges the filter list's shared tracking
 * parameters with this entry's filter and tab names. For type 1 events it also adds the client
 * time. The list view, filter name and tab name are set at construction and only read afterwards.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterListView2;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class FilterEventTrackListener implements OnEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EmeraldEyesFilterListView2 filterListView;
    public String filterName;
    public String tabName;

    /**
     * If a patch redirect is installed and returns constructor code, that code finishes
     * construction and the three assignments below are skipped.
     */
    public FilterEventTrackListener(EmeraldEyesFilterListView2 emeraldEyesFilterListView2, String filterName, String tabName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{emeraldEyesFilterListView2, filterName, tabName});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.filterListView = emeraldEyesFilterListView2;
        this.filterName = filterName;
        this.tabName = tabName;
    }

    @Override // com.alipay.android.phone.torchlog.core.treecontext.OnEventListener
    public final void OnEvent(LogEvent logEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a redirect is installed and reports the call as supported, the method returns
        // before any of its own steps run.
        if (redirect != null && PatchProxy.proxy(logEvent, this, redirect, "1", LogEvent.class, void.class).isSupported) {
            return;
        }
        int initFlag = EmeraldEyesFilterListView2.defaultTabType;
        logEvent.setMultiTimes(true);
        // With no listener on the list view, a fresh empty map is used. Otherwise the listener's
        // map is filled in, and the two puts below overwrite any filter or tab_name keys it
        // already holds.
        Map trackParams = this.filterListView.listener == null ? new HashMap<>() : this.filterListView.listener.getTrackParams();
        trackParams.put("filter", this.filterName);
        trackParams.put("tab_name", this.tabName);
        logEvent.addExtParam(trackParams);
        // Only events of type 1 get client_timestamp, the current epoch time in milliseconds
        // written as a decimal string.
        if (logEvent.getType() == 1) {
            logEvent.addExtParam("client_timestamp", String.valueOf(System.currentTimeMillis()));
        }
    }
}
