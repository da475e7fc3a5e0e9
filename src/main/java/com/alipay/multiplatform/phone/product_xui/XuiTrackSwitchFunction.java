/*
 * One-argument function whose opType, fixed at construction, selects one of four tracking calls.
 * Types 0, 1 and 2 take the argument as a String, for handling a track message, logging an
 * end-track error and logging a start-track error respectively. Any other opType treats it as a
 * TrackModule to add through XUITrackManager.
 */
package com.alipay.multiplatform.phone.product_xui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.xui.monitor.track.XUITrackManager;
import com.alipay.xui.monitor.track.api.model.TrackModule;
import com.alipay.xui.monitor.track.impl.BaseXUITrack;
import com.alipay.xui.monitor.track.impl.XUIInnerTrackImpl;

import kotlin.jvm.functions.Function1;

public final class XuiTrackSwitchFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int opType;

    public XuiTrackSwitchFunction(int opType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // opType is boxed with Integer.valueOf for the hook's Object[].
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(opType)});
            if (code != null) {
                // opType is final, so the hook path must assign it from the ConstructorCode; a
                // null slot would throw NullPointerException on unboxing.
                this.opType = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.opType = opType;
    }

    @Override
    public final Object invoke(Object argument) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(argument, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // opType selects which call this instance forwards to
        switch (this.opType) {
            case 0:
                // Cases 0–2 cast the argument to String: a null passes through, while a non-String
                // throws ClassCastException.
                return BaseXUITrack.handleTrackMessage((String)argument);
            case 1:
                return XUIInnerTrackImpl.logEndTrackError((String)argument);
            case 2:
                return XUIInnerTrackImpl.logStartTrackError((String)argument);
            // Covers opType 3 and every value outside 0–2, for example 7 or -1; the argument must
            // then be a TrackModule or null.
            default:
                return XUITrackManager.runAddTrackModule((TrackModule)argument);
        }
    }
}
