/*
 * Renders the quick-login panel for a QuickLoginPanelViewModel in one of three modes, fixed by
 * classId. Id 0 calls AccountAvatarHeader.QuickLoginPanel straight away, and id 1 calls
 * MicroPageQuickLoginPanel on the default AccountAvatarHeader. Any other id runs renderContent,
 * which creates a second instance with id 1 around the same view model, wraps it with
 * rememberComposableLambda and supplies it to LocalUIModeViewModelStoreOwner.localProvides. So a
 * wrapper instance leads to an inner id-1 instance, and each drawing step may be skipped when the
 * Composer allows.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.tokens.LocalUIModeViewModelStoreOwner;

import composekit.lambda.ComposableLambdas;
import app.expr.ComposerTracing;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QuickLoginPanelComposable implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int classId;
    /**
     * Shared with the inner id-1 instance that renderContent creates.
     */
    public final QuickLoginPanelViewModel panelState;

    public QuickLoginPanelComposable(QuickLoginPanelViewModel panelState, int classId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{panelState, Integer.valueOf(classId)});
            if (code != null) {
                // Values are restored by index, with classId at 0 and panelState at 1, the reverse
                // of the constructor's argument order.
                this.classId = (Integer) code.getFieldValue(0);
                this.panelState = (QuickLoginPanelViewModel) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.classId = classId;
        this.panelState = panelState;
    }

    /**
     * Reached from invoke for ids other than 0 and 1. The proxy id here is "1", and invoke's is
     * "2".
     */
    public void renderContent(Composer composer, int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = composer;
            os[2] = Composer.class;
            os[1] = i;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Nothing is drawn when the low two bits equal 2 and the Composer is skipping. For
        // example, i of 2 or 10 skips, while 0 or 3 renders.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(42581675, i, -1,
                    "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createQuickLoginPanelMicroPage.<anonymous> (KMPBridgeMicroPage.kt:686)");
        }
        // The key -1749146211 is the same one the id-1 branch uses for its trace event. The flags
        // evaluate as ($stable << 3) | 6 because a shift binds tighter than OR.
        LocalUIModeViewModelStoreOwner.INSTANCE.localProvides(
                ComposableLambdas.rememberComposableLambda(-1749146211, true, new QuickLoginPanelComposable(panelState, 1), composer, 54),
                composer, LocalUIModeViewModelStoreOwner.$stable << 3 | 6);
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = o1;
            os[2] = Object.class;
            os[1] = o2;
            os[3] = Object.class;
            os[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "2");
            if (result.isSupported) {
                return result.result;
            }
        }
        // 0: compose view content, 1: micro page inner content, otherwise: micro page wrapper
        int classId = this.classId;
        // o2 is read through Number.intValue, so any numeric box is accepted, not only Integer.
        if (classId != 0) {
            if (classId != 1) {
                renderContent((Composer) o1, ((Number) o2).intValue());
                return Unit.INSTANCE;
            }
            Composer composer = (Composer) o1;
            int intValue = ((Number) o2).intValue();
            if ((intValue & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventStart(-1749146211, intValue, -1,
                            "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createQuickLoginPanelMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:687)");
                }
                // Flag 48 is passed here, compared with 0 in the direct id-0 call below.
                AccountAvatarHeader.defaultInstance.MicroPageQuickLoginPanel(panelState, composer, 48);
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
        Composer composer = (Composer) o1;
        int intValue = ((Number) o2).intValue();
        // This is the same skip test as in renderContent, applied to the id-0 content.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1919722655, intValue, -1,
                        "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetQuickLoginPanelComposeView.<anonymous> (ComposeCompanionHelper.kt:117)");
            }
            AccountAvatarHeader.QuickLoginPanel(panelState, composer, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
