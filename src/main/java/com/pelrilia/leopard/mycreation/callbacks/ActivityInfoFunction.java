/*
 * Zero-argument Kotlin function that captures an activity and a FlashAppInfoVOPB at construction.
 * When invoked, it passes both to the activity's static dispatchEnterPreparedLaunchFullscreen and
 * returns that result. A non-null static quickRedirect can take over the constructor or invoke
 * through PatchProxy.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityInfoFunction
implements Function0 {
    public FlashAppInfoVOPB info;
    public FlashAppMyCreationActivity activity;

    public static ChangeQuickRedirect quickRedirect;

    public ActivityInfoFunction(FlashAppMyCreationActivity activity, FlashAppInfoVOPB info) {
        if (quickRedirect != null) {
            // Both arguments go to the redirect in constructor order, activity first and then
            // info.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{activity, info});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        // Only the reference is stored, so invoke passes the same object that the constructor
        // received.
        this.info = info;
    }

    public final Object invoke() {
        if (quickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, quickRedirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument order here, activity before info, matches the static method's parameters.
        return FlashAppMyCreationActivity.dispatchEnterPreparedLaunchFullscreen(activity, info);
    }
}
