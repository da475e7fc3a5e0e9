/*
 * A Kotlin one-argument function that receives a UserMsgSwitchQueryResultPB and passes it, with
 * the NotificationSettingActivity captured at construction, to
 * NotificationSettingActivity.applyQueryResult, returning that call's result. The static patch
 * hook is checked before construction and before invoke.
 */
package com.pelrilia.leopard.listener;

import com.alipay.cognicore.biz.service.rpc.message.result.UserMsgSwitchQueryResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.message.NotificationSettingActivity;

import kotlin.jvm.functions.Function1;

public final class NotificationSettingQueryCallback implements Function1 {
    // Patch hook; when set, calls go through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only state this callback holds. It is read on each invoke and never reassigned here.
     */
    public NotificationSettingActivity activity;

    public NotificationSettingQueryCallback(NotificationSettingActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported patch result is returned as-is in place of applyQueryResult's result.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(result, this, redirect, "1", Object.class, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // The argument is cast to UserMsgSwitchQueryResultPB, so a mismatched type throws
        // ClassCastException here.
        return NotificationSettingActivity.applyQueryResult(activity, (UserMsgSwitchQueryResultPB) result);
    }
}
