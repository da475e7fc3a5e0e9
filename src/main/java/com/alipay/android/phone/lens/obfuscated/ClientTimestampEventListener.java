/*
 * Stamps tracking log events of type 1 with the current time in epoch milliseconds, stored under
 * the client_timestamp ext param. The variant picks one of four branches. Variant 0 only stamps.
 * Every other value also calls setMultiTimes(true) on each event before the type check. Each
 * branch first reads a static of a different class. OnEvent returns without touching the event
 * when changeQuickRedirect is set and the proxy reports the call as supported.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarFourContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarNewContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarNewContainerV2;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.HashMap;

public final class ClientTimestampEventListener implements OnEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once at construction. 0, 1 and 2 have their own cases, and any other value, negative
     * included, falls to the default branch.
     */
    public final int variant;

    public ClientTimestampEventListener(int variant) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the redirect yields a ConstructorCode, variant comes from its field 0 instead
            // of the argument, and the plain assignment is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(variant)});
            if (code != null) {
                this.variant = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.variant = variant;
    }

    @Override
    public final void OnEvent(LogEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(event, this, redirect, "1", LogEvent.class, void.class).isSupported) {
            return;
        }
        // the static reads below trigger class initialization
        switch (this.variant) {
            case 0:
                HashMap tokenCache = AutoTrackerUtils.tokenCache;
                // In this branch, events of any other type pass through unchanged. The timestamp
                // is the decimal string of System.currentTimeMillis().
                if (event.getType() == 1) {
                    event.addExtParam("client_timestamp", String.valueOf(System.currentTimeMillis()));
                }
                return;
            case 1:
                int[][] starFourStates = FunFactStarFourContainer.cardPositions;
                // The flag is set on every event in this branch, whatever its type, before the
                // type check runs.
                event.setMultiTimes(true);
                if (event.getType() == 1) {
                    event.addExtParam("client_timestamp", String.valueOf(System.currentTimeMillis()));
                    return;
                }
                return;
            case 2:
                int[][] starNewStates = FunFactStarNewContainer.cardPositions;
                event.setMultiTimes(true);
                if (event.getType() == 1) {
                    event.addExtParam("client_timestamp", String.valueOf(System.currentTimeMillis()));
                    return;
                }
                return;
            default:
                int starNewV2None = FunFactStarNewContainerV2.NONE;
                event.setMultiTimes(true);
                if (event.getType() == 1) {
                    event.addExtParam("client_timestamp", String.valueOf(System.currentTimeMillis()));
                    return;
                }
                return;
        }
    }
}
