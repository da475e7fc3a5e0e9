/*
 * Forwards SwitchView check-state changes, together with the stored component, to
 * PublishBottomComponent.onSwitchCheckedChanged. A patch placed in redirectTarget can take over
 * the constructor under key "0" and the callback under key "1".
 */
package com.pelrilia.leopard.publish.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.publish.component.PublishBottomComponent;
import com.pelrilia.leopard.view.SwitchView;

public final class BottomSwitchListener implements SwitchView.OnCheckedChangeListener {
    // Set when a hot patch takes over methods of this class.
    public static ChangeQuickRedirect redirectTarget;
    public PublishBottomComponent component;

    public BottomSwitchListener(PublishBottomComponent component) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            // If the patch supplies constructor code, construction ends here and component keeps
            // its default null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked) {
        ChangeQuickRedirect redirect = redirectTarget;
        // isChecked is boxed for the proxy call. The boolean.class and void.class arguments give
        // the parameter type and the return type.
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(isChecked), this, redirect, "1", boolean.class, void.class).isSupported) {
            return;
        }
        PublishBottomComponent.onSwitchCheckedChanged(this.component, isChecked);
    }
}
