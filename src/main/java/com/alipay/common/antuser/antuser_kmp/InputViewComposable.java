/*
 * Renders the input view for an InputPanelViewModel as a Compose lambda, with kind choosing the
 * entry path. kind 0 draws LoginComposables.renderInputViewScreen directly. Any kind other than 0
 * or 1 goes through invoke(Composer, int), which sets up a UI-mode store owner around a nested
 * kind-1 instance, and kind 1 then draws LoginComposables.defaultInstance.renderInputView. Each
 * path first offers the call to the patch hook, then follows Compose's skip and trace steps.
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

public final class InputViewComposable implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int kind;
    public final InputPanelViewModel owner;

    public InputViewComposable(InputPanelViewModel owner, int kind) {
        ChangeQuickRedirect redirector = changeQuickRedirect;
        if (redirector != null) {
            ConstructorCode code = PatchProxy.proxy(redirector, "0", new Object[]{owner, Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.owner = (InputPanelViewModel) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChangeQuickRedirect redirector = changeQuickRedirect;
        if (redirector != null) {
            // The hook array holds the two arguments, then their declared types, then the return
            // type, the same layout the typed invoke below uses with Composer, int and void.
            Object[] os = new Object[5];
            os[0] = obj;
            os[2] = Object.class;
            os[1] = obj2;
            os[3] = Object.class;
            os[4] = Object.class;
            PatchProxyResult proxy = PatchProxy.proxy(os, this, redirector, "2");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        switch (this.kind) {
            case 0:
                Composer $composer2 = (Composer) obj;
                int $changed2 = ((Number) obj2).intValue();
                // The body is skipped only when the low two bits of the changed flags equal 2 and
                // the composer reports it may skip. skipToGroupEnd then moves the composer past
                // the group this body would have emitted.
                if (($changed2 & 3) == 2 && $composer2.getSkipping()) {
                    $composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Tracing starts and ends only while a trace is in progress, and each start is
                // paired with traceEventEnd after the render call.
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(-277935514, $changed2, -1, "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetInputViewComposeView.<anonymous> (ComposeCompanionHelper.kt:180)");
                }
                LoginComposables.renderInputViewScreen(this.owner, $composer2, 0);
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer $composer = (Composer) obj;
                int $changed = ((Number) obj2).intValue();
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(1559383108, $changed, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createInputViewMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:439)");
                }
                // renderInputView receives 48 as its changed flags, unlike the 0 that kind 0
                // passes to the screen variant.
                LoginComposables.defaultInstance.renderInputView(this.owner, $composer, 48);
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 or 1, negatives included, is routed to the typed overload,
                // which is the outer layer that creates the kind-1 instance.
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }

    public void invoke(Composer $composer, int $changed) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            Object[] os = new Object[5];
            os[0] = $composer;
            os[2] = Composer.class;
            os[1] = $changed;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, changeQuickRedirect2, "1").isSupported) {
                return;
            }
        }
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(1248937938, $changed, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createInputViewMicroPage.<anonymous> (KMPBridgeMicroPage.kt:438)");
        }
        // The nested InputViewComposable gets kind 1, the key 1559383108 that kind 1 also reports
        // in its trace event, and 54, and the result goes to localProvides. The trailing flags
        // evaluate as ($stable << 3) | 6 because shift binds tighter than or.
        LocalUIModeViewModelStoreOwner.INSTANCE.localProvides(x.j1.d_2.d(1559383108, true, new InputViewComposable(this.owner, 1), $composer, 54), $composer, LocalUIModeViewModelStoreOwner.$stable << 3 | 6);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
    }
}
