/*
 * One-argument function that captures a business name, an int priority and a message, then on
 * invoke applies them to the TrackModule passed in through XUITrackManager.applyTrackOut and
 * returns the result.
 */
package com.alipay.multiplatform.phone.product_xui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.xui.monitor.track.XUITrackManager;
import com.alipay.xui.monitor.track.api.model.TrackModule;

import kotlin.jvm.functions.Function1;

public final class TrackManagerModuleFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bizName;
    public int priority;
    public String message;

    public TrackManagerModuleFunction(String bizName, int priority, String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // priority is boxed with Integer.valueOf for the Object[]. On the hook path none of
            // the three fields is assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bizName, Integer.valueOf(priority), message});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.bizName = bizName;
        this.priority = priority;
        this.message = message;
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
        // The argument must be a TrackModule or null; any other type throws ClassCastException.
        return XUITrackManager.applyTrackOut(this.bizName, this.priority, this.message, (TrackModule)argument);
    }
}
