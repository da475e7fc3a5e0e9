/*
 * Adds extra parameters to the tracking log events of one container. Type 0 treats the container
 * as an EmeraldEyesFilterListView2 and copies its delegate's track params. Any other type treats
 * it as a FunFactTextContainer: it copies its item listener's params, adds filter=text and, for
 * log events whose getType is 1, a client timestamp. Both branches call setMultiTimes(true) on the
 * event first.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.ViewGroup;

import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterListView2;
import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseFunFactContainer;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactTextContainer;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.HashMap;

/**
 * 埋点事件监听，补充扩展参数
 *
 */
public final class TrackEventListener implements OnEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int type;
    /**
     * Must be the class that type expects, or the cast in OnEvent throws ClassCastException.
     */
    public final ViewGroup container;


    public TrackEventListener(ViewGroup container, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, Integer.valueOf(type)});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.container = (ViewGroup) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.container = container;
    }

    @Override
    public final void OnEvent(LogEvent logEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(logEvent, this, redirect, "1", LogEvent.class, void.class).isSupported) {
            return;
        }
        switch (this.type) {
            case 0: {
                EmeraldEyesFilterListView2 filterListView = (EmeraldEyesFilterListView2) this.container;
                logEvent.setMultiTimes(true);
                EmeraldEyesFilterListView2.Delegate listener = filterListView.listener;
                // Without a delegate the event only gets the multi-times flag, and no params are
                // added.
                if (listener != null) {
                    logEvent.addExtParam(listener.getTrackParams());
                }
                break;
            }

            default: {
                BaseFunFactContainer container = (FunFactTextContainer) this.container;
                logEvent.setMultiTimes(true);
                BaseFunFactContainer.FunFactItemListener itemListener = container.itemListener;
                // A missing item listener still adds an empty map, so filter and the timestamp are
                // attached either way.
                logEvent.addExtParam(itemListener != null ? itemListener.getTrackParams() : new HashMap());
                logEvent.addExtParam("filter", "text");
                if (logEvent.getType() == 1) {
                    // The device clock in milliseconds as a decimal string, added only when
                    // getType returns 1.
                    logEvent.addExtParam("client_timestamp", String.valueOf(System.currentTimeMillis()));
                }
                break;
            }
        }
    }
}
