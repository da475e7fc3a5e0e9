/*
 * Computes a ComponentState on demand from a fixed enabled flag and a mutable pressed state.
 * Disabled takes priority over pressed, and pressed takes priority over normal.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.interaction.ComponentState;

import kotlin.jvm.functions.Function0;

/**
 * Maps the enabled flag and the pressed state to a {@link ComponentState}.
 */
public final class ComponentStateProvider implements Function0 {
    // Hot-patch hook; when set, a loaded patch may take over the members of this class.
    public static ChangeQuickRedirect $patchRedirect;
    public boolean enabled;
    public androidx.compose.runtime.MutableState pressed;

    public ComponentStateProvider(androidx.compose.runtime.MutableState pressed, boolean enabled) {
        ChangeQuickRedirect redirect = $patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pressed, Boolean.valueOf(enabled)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.enabled = enabled;
        this.pressed = pressed;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = $patchRedirect;
        if (redirect != null) {
            // A patch that handles the call supplies the state instead.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // When disabled, the pressed state is not read at all, so a disabled component reports
        // DISABLED even while pressed.
        if (!enabled) {
            return ComponentState.DISABLED;
        }
        // The pressed value is read anew on every call rather than cached. It must hold a non-null
        // Boolean, because the cast and unboxing throw on anything else.
        if ((Boolean) pressed.getValue()) {
            return ComponentState.PRESSED;
        }
        return ComponentState.NORMAL;
    }
}
