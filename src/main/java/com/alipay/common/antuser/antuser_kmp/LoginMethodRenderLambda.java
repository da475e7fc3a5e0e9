/*
 * Function2 that renders a login method composable for a LoginMethodDialogViewModel. Mode 0 calls
 * LoginComposables.renderLoginMethodDialog, and any other mode calls renderLoginMethodAccount.
 * Both paths take the Composer from the first argument, set bit 1 on the stored flags and pass
 * them through updateChangedFlags. The changeQuickRedirect hook may supply the fields or the
 * result instead.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** @noinspection all*/
public final class LoginMethodRenderLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final LoginMethodDialogViewModel viewModel;
    public final int flags;

    public LoginMethodRenderLambda(final LoginMethodDialogViewModel viewModelRef, final int flags, final int mode) {
        final ConstructorCode code;
        if (LoginMethodRenderLambda.changeQuickRedirect == null || (code = PatchProxy.proxy(LoginMethodRenderLambda.changeQuickRedirect, "0", new Object[]{viewModelRef, Integer.valueOf(flags), Integer.valueOf(mode)})) == null) {

            this.mode = mode;
            this.viewModel = viewModelRef;
            this.flags = flags;
        } else {
            // The hook supplies all three final fields through getFieldValue indexes 0 to 2, in
            // the order mode, view model, flags.
            this.mode = (Integer) code.getFieldValue(0);
            this.viewModel = (LoginMethodDialogViewModel) code.getFieldValue(1);
            this.flags = (Integer) code.getFieldValue(2);
            code.afterSuper(this);
        }
    }

    @Override
    public final Object invoke(final Object p1, final Object o) {
        final PatchProxyResult proxy;
        if (LoginMethodRenderLambda.changeQuickRedirect == null || !(proxy = PatchProxy.proxy(new Object[] { p1, o, Object.class, Object.class, Object.class }, this, LoginMethodRenderLambda.changeQuickRedirect, "1")).isSupported) {
            final int mode = this.mode;
            final Composer composer = (Composer) p1;

            // Any non-zero mode, not only 1, selects the account renderer.
            if (mode != 0) {
                // Example: flags 2 becomes 3 before updateChangedFlags. The second invoke argument
                // is not used in either branch.
                final int a = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                final LoginMethodDialogViewModel viewModel = this.viewModel;
                LoginComposables.renderLoginMethodAccount(viewModel, composer, a);
                return Unit.INSTANCE;
            }
            final int n2 = this.flags | 0x1;
            final LoginMethodDialogViewModel viewModel2 = this.viewModel;
            LoginComposables.renderLoginMethodDialog(viewModel2, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(n2));
            return Unit.INSTANCE;
        }
        return proxy.result;
    }
}
