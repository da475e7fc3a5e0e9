/*
 * Adds tracking parameters from an AigcEditorTabLayout to each log event this listener receives.
 * When an event fires, the listener marks it as multi-time and copies the layout callback's track
 * parameters into it. For events of type 1 it also adds a client timestamp. Both switch branches
 * run the same steps, so eventType does not change the result.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.aigc.AigcEditorTabLayout;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class TabLayoutEventListener implements OnEventListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * 0 takes the first branch and any other value takes the default branch; both currently do the
     * same work.
     */
    public final int eventType;
    public final AigcEditorTabLayout tabLayout;

    public TabLayoutEventListener(AigcEditorTabLayout aigcEditorTabLayout, int i) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{aigcEditorTabLayout, Integer.valueOf(i)});
            if (constructorCode != null) {
                this.eventType = (Integer) constructorCode.getFieldValue(0);
                this.tabLayout = (AigcEditorTabLayout) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.eventType = i;
        this.tabLayout = aigcEditorTabLayout;
    }

    @Override // com.alipay.android.phone.torchlog.core.treecontext.OnEventListener
    public final void OnEvent(LogEvent logEvent) {
        // Does nothing further when the static redirect hook is set and reports the call as
        // handled.
        if (quickRedirect == null || !PatchProxy.proxy(logEvent, this, quickRedirect, "1", LogEvent.class, void.class).isSupported) {
            switch (this.eventType) {
                case 0:
                    AigcEditorTabLayout aigcEditorTabLayout = this.tabLayout;
                    int i = AigcEditorTabLayout.defaultIndex;
                    logEvent.setMultiTimes(true);
                    // Parameters are read from the callback when the event fires, so changes made
                    // after construction are included.
                    logEvent.addExtParam(aigcEditorTabLayout.callback.getTrackParams());
                    // Only events whose getType() is 1 get client_timestamp, set to the wall-clock
                    // milliseconds at the moment the event fires.
                    if (logEvent.getType() == 1) {
                        logEvent.addExtParam("client_timestamp", String.valueOf(System.currentTimeMillis()));
                    }
                    return;
                default:
                    AigcEditorTabLayout aigcEditorTabLayout2 = this.tabLayout;
                    int i2 = AigcEditorTabLayout.defaultIndex;
                    logEvent.setMultiTimes(true);
                    // tabLayout and its callback must be non-null here, or this call throws
                    // NullPointerException.
                    logEvent.addExtParam(aigcEditorTabLayout2.callback.getTrackParams());
                    if (logEvent.getType() == 1) {
                        logEvent.addExtParam("client_timestamp", String.valueOf(System.currentTimeMillis()));
                    }
                    return;
            }
        }
    }
}
