/*
 * Wraps a BaseBottomMorePopMenu as a Kotlin Function0. Its invoke returns whatever the static
 * BaseBottomMorePopMenu.onHideAnimEnd produces for that menu. The constructor and invoke each
 * route through PatchProxy first when the static $redirectTarget is set.
 */
package com.pelrilia.leopard.menuhandlers;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.menu.BaseBottomMorePopMenu;

import kotlin.jvm.functions.Function0;

public final class PopMenuResultFunction implements Function0 {
    // When non-null, calls are redirected through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;
    public BaseBottomMorePopMenu menu;

    public PopMenuResultFunction(BaseBottomMorePopMenu menu) {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{menu});
            if (code != null) {
                // afterSuper completes construction, and the menu field is not assigned here.
                code.afterSuper(this);
                return;
            }
        }
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        Object result;
        if ($redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, $redirectTarget, "1", Object.class);
            // A supported patch's result is returned instead of calling onHideAnimEnd.
            if (patchResult.isSupported) {
                Object patched = patchResult.result;
                return patched;
            }
        }

        // onHideAnimEnd is static, so the stored menu is passed in as its argument.
        result = BaseBottomMorePopMenu.onHideAnimEnd(this.menu);
        return result;
    }
}
