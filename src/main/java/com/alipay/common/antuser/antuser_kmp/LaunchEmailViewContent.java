/*
 * Serves as a composable content lambda in three roles chosen by variant. Variant 0 draws
 * LoginComposables.LaunchEmailView directly, and variant 1 draws through
 * LoginComposables.defaultInstance.renderLaunchEmailView. Any other variant runs renderContent,
 * which wraps a new variant-1 instance with the same host and provides it through
 * LocalUIModeViewModelStoreOwner, so one instance nests another. Each drawing path is skipped
 * under the same changed-flag check and is bracketed by trace events when tracing is on.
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

public final class LaunchEmailViewContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 and 1 pick a direct drawing path in invoke; every other value goes through renderContent.
     */
    public final int variant;
    public final LaunchEmailViewModel2 host;

    public LaunchEmailViewContent(LaunchEmailViewModel2 host, int variant) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{host, Integer.valueOf(variant)});
            if (code != null) {
                // Final fields must be set on every path, so the hook path fills them too; index 0
                // is variant and index 1 is host, the reverse of the constructor's parameter
                // order.
                this.variant = (Integer) code.getFieldValue(0);
                this.host = (LaunchEmailViewModel2) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.variant = variant;
        this.host = host;
    }

    /**
     * Reached only from invoke when variant is neither 0 nor 1.
     */
    public void renderContent(Composer composer, int changed) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = composer;
            os[2] = Composer.class;
            os[1] = changed;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Example: changed = 6 gives 6 & 3 = 2; if composer.a() is also true, only composer.e()
        // runs and nothing is provided.
        if ((changed & 3) == 2 && composer.a()) {
            composer.e();
            return;
        }
        // isTraceInProgress is checked again before traceEventEnd, so the start and end calls are
        // only made while tracing is on.
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-106849615, changed, -1,
                    "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createLaunchEmailViewMicroPage.<anonymous> (KMPBridgeMicroPage.kt:400)");
        }
        // The nested instance is given the key -1898577501, the same number that variant 1 passes
        // to traceEventStart. The last flags are $stable shifted left by 3 and ORed with 6; for
        // example, a $stable of 1 gives 14.
        LocalUIModeViewModelStoreOwner.INSTANCE.localProvides(
                x.j1.d_2.d(-1898577501, true, new LaunchEmailViewContent(host, 1), composer, 54),
                composer, LocalUIModeViewModelStoreOwner.$stable << 3 | 6);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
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
            // A supported hook result is returned as it is, whatever the variant.
            if (result.isSupported) {
                return result.result;
            }
        }
        int variant = this.variant;
        // Dispatch order: variant 1 is handled inside this block, any value other than 0 and 1
        // goes to renderContent, and 0 falls through to the code after the block.
        if (variant != 0) {
            if (variant != 1) {
                renderContent((Composer) o1, ((Number) o2).intValue());
                return Unit.INSTANCE;
            }
            Composer composer = (Composer) o1;
            int changed = ((Number) o2).intValue();
            // Same skip check as renderContent, applied to the inner content.
            if ((changed & 3) == 2 && composer.a()) {
                composer.e();
            } else {
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(-1898577501, changed, -1,
                            "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createLaunchEmailViewMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:401)");
                }
                // This is the content that renderContent provides, with host passed on and flags
                // of 48.
                LoginComposables.defaultInstance.renderLaunchEmailView(host, composer, 48);
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
        Composer composer = (Composer) o1;
        int changed = ((Number) o2).intValue();
        // Variant 0 path: the same skip check, then drawing without the provider wrapper.
        if ((changed & 3) == 2 && composer.a()) {
            composer.e();
        } else {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(1180905808, changed, -1,
                        "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetLaunchEmailViewComposeView.<anonymous> (ComposeCompanionHelper.kt:159)");
            }
            // Unlike variant 1, this calls the static LaunchEmailView with flags of 0.
            LoginComposables.LaunchEmailView(host, composer, 0);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
