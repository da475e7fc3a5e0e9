/*
 * Switch listener that passes each checked-state change to
 * NotificationSettingActivity.onLikeToggled, along with the activity stored at construction,
 * unless an installed PatchProxy patch reports the call supported.
 */
package com.pelrilia.leopard.listener;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.message.NotificationSettingActivity;
import com.pelrilia.leopard.view.SwitchView;

public final class NotificationSwitchListener implements SwitchView.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NotificationSettingActivity activity;

    public NotificationSwitchListener(NotificationSettingActivity activity) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Stays null when the patched constructor path returned early above.
        this.activity = activity;
    }

    @Override // com.pelrilia.leopard.view.SwitchView.OnCheckedChangeListener
    public final void onCheckedChanged(boolean checked) {
        // The flag is boxed because PatchProxy takes object arguments; boolean.class gives it the
        // declared parameter type.
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(checked), this, changeQuickRedirect, "1", boolean.class, void.class).isSupported) {
            NotificationSettingActivity.onLikeToggled(this.activity, checked);
        }
    }
}
