/*
 * Supplies composable content for a LaunchFaceViewModel2 in three modes. Mode 0 calls
 * LoginComposables.renderLaunchFace directly and mode 1 calls
 * defaultInstance.renderLaunchFaceContent. Any other mode goes through renderContent, which
 * provides LocalUIModeViewModelStoreOwner with a freshly built mode-1 instance as content, so an
 * outer instance nests an inner one. Each path skips its group when Compose allows it, and it
 * brackets its work with trace events only while tracing is on.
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

public final class LaunchFaceViewLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects the branch in invoke: 0 and 1 render directly, and every other value, such as 2 or
     * -1, falls through to renderContent.
     */
    public final int mode;
    public final LaunchFaceViewModel2 contentBridge;

    public LaunchFaceViewLambda(LaunchFaceViewModel2 contentBridge, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{contentBridge, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.contentBridge = (LaunchFaceViewModel2) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }

        this.mode = mode;
        this.contentBridge = contentBridge;
    }

    public void renderContent(Composer composer, int changedFlags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = composer;
            args[2] = Composer.class;
            args[1] = changedFlags;
            args[3] = int.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }

        // The low two bits equal to 2 plus a skipping composer lead to skipToGroupEnd. With flags
        // 2 a skipping composer jumps to the group end, while flags 3 or 0 always render.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-1187297916, changedFlags, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createLaunchFaceViewMicroPage.<anonymous> (KMPBridgeMicroPage.kt:457)");
            }
            // Builds a new mode-1 instance over the same contentBridge as content. The key passed
            // alongside it equals the trace key used in the mode-1 branch, whose invoke calls
            // renderLaunchFaceContent.
            LocalUIModeViewModelStoreOwner.INSTANCE.localProvides(x.j1.d_2.d(-1522190254, true, new LaunchFaceViewLambda(this.contentBridge, 1), composer, 54), composer, (LocalUIModeViewModelStoreOwner.$stable << 3) | 6);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                // The end event sits behind the same isTraceInProgress check as the start event,
                // so each end pairs with a start made in this call.
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = composerArg;
            args[2] = Object.class;
            args[1] = changedArg;
            args[3] = Object.class;
            args[4] = Object.class;
            // The id "2" marks invoke and "1" marks renderContent, so the redirect can tell the
            // two methods apart.
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                return result.result;
            }
        }
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // The changed argument is read through Number here, and its value drives the skip
                // check instead of being dropped.
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(1132039740, intValue, -1, "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetLaunchFaceViewComposeView.<anonymous> (ComposeCompanionHelper.kt:173)");
                    }
                    LoginComposables.renderLaunchFace((LaunchFaceViewModel2) this.contentBridge, composer, 0);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-1522190254, intValue, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createLaunchFaceViewMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:458)");
                    }
                    LoginComposables.defaultInstance.renderLaunchFaceContent((LaunchFaceViewModel2) this.contentBridge, composer, 48);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                // Any mode other than 0 or 1 lands here, and renderContent performs its own skip
                // check with the unboxed flags.
                renderContent((Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
        }
    }
}
