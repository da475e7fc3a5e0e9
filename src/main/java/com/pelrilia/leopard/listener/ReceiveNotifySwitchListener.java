/*
 * Relays SwitchView toggles to NotificationSettingActivity.onReceiveNotifySwitchChanged for the
 * activity supplied at construction. Both the constructor and onCheckedChanged first check the
 * static changeQuickRedirect. Each abandons its own body when the redirect is set and the proxied
 * call reports isSupported.
 */
package com.pelrilia.leopard.listener;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.message.NotificationSettingActivity;
import com.pelrilia.leopard.view.SwitchView;

/**
 * @className: ReceiveNotifySwitchListener
 * @description: switch listener forwarding to NotificationSettingActivity
 */
public final class ReceiveNotifySwitchListener implements SwitchView.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NotificationSettingActivity activity;

    public ReceiveNotifySwitchListener(NotificationSettingActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                // 补丁接管了构造函数，跳过原有初始化
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Because of the &&, PatchProxy is never called when no redirect is installed. A redirect
        // whose result is not supported still lets the activity handler run with the same
        // isChecked value.
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(isChecked), this, redirect, "1", boolean.class, void.class).isSupported) {
            return;
        }
        NotificationSettingActivity.onReceiveNotifySwitchChanged(activity, isChecked);
    }
}
