/*
 * Composable lambda object that picks its body by mode. Mode 0 draws
 * BackgroundRenderViewKt.BackgroundRenderView for the view model, and mode 1 calls
 * LoginComposables.defaultInstance.renderBackground. Any other mode goes through renderContent,
 * which provides LocalUIModeViewModelStoreOwner around a nested mode-1 instance of this same
 * class. Each body first checks the changed flags and composer.a(): when the low two bits equal 2
 * and a() is true, it calls composer.e() instead of drawing. The constructor, renderContent and
 * invoke each first offer the call to the static changeQuickRedirect hook through PatchProxy and
 * use its outcome when it takes over.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.tokens.LocalUIModeViewModelStoreOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** @noinspection all*/
public final class BackgroundRenderContentLambda implements Function2 {
    /**
     * Static hook. While it is null, every method runs its own body; when it is set, PatchProxy
     * may supply the constructor fields or the method result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final BackgroundRenderViewModel viewModel;

    public BackgroundRenderContentLambda(final BackgroundRenderViewModel viewModelRef, final int mode) {
        final ConstructorCode code;
        // PatchProxy returns a ConstructorCode only when the hook takes over construction. Then
        // both final fields come from its field values at index 0 (mode) and index 1 (view model),
        // and afterSuper completes the object.
        if (BackgroundRenderContentLambda.changeQuickRedirect == null || (code = PatchProxy.proxy(BackgroundRenderContentLambda.changeQuickRedirect, "0", new Object[]{viewModelRef, Integer.valueOf(mode)})) == null) {

            this.mode = mode;
            this.viewModel = viewModelRef;
        } else {
            this.mode = (Integer) code.getFieldValue(0);
            this.viewModel = (BackgroundRenderViewModel) code.getFieldValue(1);
            code.afterSuper(this);
        }
    }

    /**
     * Body for modes other than 0 and 1. It wraps a nested lambda in the UI-mode view model store
     * owner local, so that the mode-1 background renders inside it.
     */
    public void renderContent(final Composer composer, final int changed) {
        if (BackgroundRenderContentLambda.changeQuickRedirect == null || !(PatchProxy.proxy(new Object[]{composer, changed, Composer.class, int.class, void.class}, this, BackgroundRenderContentLambda.changeQuickRedirect, "1")).isSupported) {
            // Example: changed = 6 gives 6 & 3 = 2, so if composer.a() is true the call only
            // invokes composer.e() and draws nothing. changed = 7 gives 3 and always renders.
            if ((changed & 0x3) == 0x2 && composer.a()) {
                composer.e();
            } else {
                // Trace start and end sit under the same isTraceInProgress check, so a trace
                // section opened here is closed after the provider call.
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(668118435, changed, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createBackgroundRenderViewMicroPage.<anonymous> (KMPBridgeMicroPage.kt:868)");
                }
                // The nested instance is built with mode 1, and its key 997865877 matches the one
                // its own trace start uses. The last argument combines 6 with the provider's
                // $stable value shifted left by 3.
                LocalUIModeViewModelStoreOwner.INSTANCE.localProvides(x.j1.d_2.d(997865877, true, new BackgroundRenderContentLambda(this.viewModel, 1), composer, 54), composer, 6 | LocalUIModeViewModelStoreOwner.$stable << 3);

                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                }
            }
        }
    }

    @Override
        public final Object invoke(final Object p1, final Object o) {
        final PatchProxyResult proxy;
        if (BackgroundRenderContentLambda.changeQuickRedirect == null || !(proxy = PatchProxy.proxy(new Object[]{p1, o, Object.class, Object.class, Object.class}, this, BackgroundRenderContentLambda.changeQuickRedirect, "2")).isSupported) {
            // Dispatch: 0 draws the background view, 1 calls renderBackground, and anything else
            // falls through to renderContent.
            final int mode = this.mode;

            if (mode != 0) {
                if (mode != 1) {
                    this.renderContent((Composer)p1, ((Number)o).intValue());
                    return Unit.INSTANCE;
                }

                final Composer composer = (Composer)p1;
                final int intValue = ((Number)o).intValue();

                if ((intValue & 0x3) == 0x2 && composer.a()) {
                    composer.e();
                    return Unit.INSTANCE;
                }
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(997865877, intValue, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createBackgroundRenderViewMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:869)");
                }
                LoginComposables.defaultInstance.renderBackground(this.viewModel, composer, 0x0 | 0x30);
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            } else {
                final Composer composer2 = (Composer)p1;
                final int intValue2 = ((Number)o).intValue();
                // Same skip check as the other modes, written inverted: it renders unless the low
                // two bits are 2 and composer.a() is true.
                if ((intValue2 & 0x3) != 0x2 || !composer2.a()) {

                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-1084967073, intValue2, -1, "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetBackgroundRenderComposeView.<anonymous> (ComposeCompanionHelper.kt:99)");
                    }
                    BackgroundRenderViewKt.BackgroundRenderView(this.viewModel, composer2, 0x0 | 0x0);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.e();
                }
                return Unit.INSTANCE;
            }
        }

        // Reached only when the hook reports isSupported, so its result replaces the normal
        // Unit.INSTANCE.
        return proxy.result;
    }
}
