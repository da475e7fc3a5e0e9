/*
 * Adapts an InputPanelViewModel into a two-argument composable callback. Each instance stores the
 * view model, a changed bitmask and a mode. Each invoke either returns a hot-patch redirect's
 * result or renders one of two LoginViewKt panels with the stored view model. Mode 0 selects
 * InputPanelBody and any other mode selects InputPanelExtra.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {
    /**
     * Shared by all instances. When it is set, the constructor and invoke consult PatchProxy under
     * the indexes "0" and "1" before running their own code.
     */
    public static ChangeQuickRedirect redirectTarget;
    public final int mode;
    public final InputPanelViewModel viewModel;
    public final int changed;

    public ContentComposable(InputPanelViewModel viewModel, int changed, int mode) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{viewModel, Integer.valueOf(changed), Integer.valueOf(mode)});
            if (code != null) {
                // The fields are final, so the patched path must still assign each one. The
                // ConstructorCode slots follow field order (0 mode, 1 viewModel, 2 changed), not
                // parameter order.
                this.mode = (Integer) code.getFieldValue(0);
                this.viewModel = (InputPanelViewModel) code.getFieldValue(1);
                this.changed = (Integer) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = composerArg;
            args[2] = Object.class;
            args[1] = changedArg;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        if (mode != 0) {
            // Flags are built from the stored changed value, not from changedArg. OR-ing in 1 sets
            // the lowest bit before updateChangedFlags, so changed 4 becomes 5.
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            LoginViewKt.InputPanelExtra(viewModel, composer, flags);
            return Unit.INSTANCE;
        }
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LoginViewKt.InputPanelBody(viewModel, composer, flags);
        return Unit.INSTANCE;
    }
}
