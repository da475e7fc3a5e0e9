/*
 * A Kotlin one-argument function that receives an RpcError and passes it to
 * NotificationSettingActivity.applyModifyError. It also passes the activity, the switch name and
 * value, the SwitchView and the checked flag captured when the callback was built, and it returns
 * that call's result. The captured values are fixed at construction, so the error is applied to
 * the switch state as it was when the callback was made. The static patch hook is checked before
 * construction and before invoke.
 */
package com.pelrilia.leopard.listener;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.rpc.RpcError;
import com.pelrilia.leopard.message.NotificationSettingActivity;
import com.pelrilia.leopard.view.SwitchView;

import kotlin.jvm.functions.Function1;

public final class NotificationSettingErrorCallback implements Function1 {
    // Patch hook; when set, calls go through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    public NotificationSettingActivity activity;
    public String switchName;
    public String switchValue;
    public SwitchView switchView;
    /**
     * Kept as a primitive. It is boxed only to fit the patch proxy's Object argument array.
     */
    public boolean checked;

    public NotificationSettingErrorCallback(NotificationSettingActivity activity, String switchName, String switchValue, SwitchView switchView, boolean checked) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When construction code is returned, afterSuper runs and none of the five fields is
            // assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{activity, switchName, switchValue, switchView, Boolean.valueOf(checked)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.switchName = switchName;
        this.switchValue = switchValue;
        this.switchView = switchView;
        this.checked = checked;
    }

    @Override
    public final Object invoke(Object error) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(error, this, redirect, "1", Object.class, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // The argument is cast to RpcError. Any other non-null type throws ClassCastException
        // before applyModifyError runs.
        return NotificationSettingActivity.applyModifyError(activity, switchName, switchValue, switchView, checked, (RpcError) error);
    }
}
