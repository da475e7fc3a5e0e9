/*
 * A Kotlin one-argument function that receives a UserMsgSwitchModifyResultPB and passes it to
 * NotificationSettingActivity.applyModifyResult. It also passes the activity and the switch name
 * and value captured at construction, and it returns that call's result. The static patch hook is
 * checked before construction and before invoke.
 */
package com.pelrilia.leopard.listener;

import com.alipay.cognicore.biz.service.rpc.message.result.UserMsgSwitchModifyResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.message.NotificationSettingActivity;

import kotlin.jvm.functions.Function1;

public final class NotificationSettingModifyCallback implements Function1 {
    // Patch hook; when set, calls go through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    public NotificationSettingActivity activity;
    /**
     * Fixed at construction, so each modify request needs its own instance to report which switch
     * and value the result belongs to.
     */
    public String switchName;
    public String switchValue;

    public NotificationSettingModifyCallback(NotificationSettingActivity activity, String switchName, String switchValue) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, switchName, switchValue});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.switchName = switchName;
        this.switchValue = switchValue;
    }

    @Override
    public final Object invoke(Object result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch reports support, its result is returned and applyModifyResult is not
            // called.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(result, this, redirect, "1", Object.class, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // The result is cast to UserMsgSwitchModifyResultPB. A different type throws
        // ClassCastException, and null passes through to applyModifyResult.
        return NotificationSettingActivity.applyModifyResult(activity, switchName, switchValue, (UserMsgSwitchModifyResultPB) result);
    }
}
