/*
 * Renders the launch-watch view for a KMPLaunchWatchViewBridge in one of three ways, chosen by the
 * classId given at construction. Id 0 draws AccountAvatarHeader.LaunchWatchView directly. Any
 * other id except 1 goes through renderContent, which builds a fresh instance with id 1, wraps it
 * as a composable lambda and hands it to LocalUIModeViewModelStoreOwner.localProvides. Id 1 then
 * draws MicroPageLaunchWatchView through the default AccountAvatarHeader. Each path skips its work
 * when the flags and Composer allow it, and brackets drawing with trace events only while tracing
 * is in progress.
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

public final class LaunchWatchViewComposable implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed per instance; it selects the branch taken in invoke.
     */
    public final int classId;
    /**
     * The same bridge is passed to the inner id-1 instance, so both layers draw from one object.
     */
    public final KMPLaunchWatchViewBridge bridge;

    public LaunchWatchViewComposable(KMPLaunchWatchViewBridge bridge, int classId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bridge, Integer.valueOf(classId)});
            if (code != null) {
                // Field values come back by index with classId at 0 and bridge at 1, which is not
                // the constructor's argument order.
                this.classId = (Integer) code.getFieldValue(0);
                this.bridge = (KMPLaunchWatchViewBridge) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.classId = classId;
        this.bridge = bridge;
    }

    /**
     * Reached only for ids other than 0 and 1. Here i is the change-flag word passed into invoke.
     * Its proxy id is "1", and invoke's is "2".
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
        // The view is skipped when the low two bits equal 2 and the Composer is skipping. For
        // example, i of 2 or 6 qualifies, while 3 does not.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(-2090680220, i, -1,
                    "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createLaunchWatchViewMicroPage.<anonymous> (KMPBridgeMicroPage.kt:495)");
        }
        // The inner lambda key 412559190 matches the trace key used in invoke's id-1 branch.
        // Operator precedence makes the last argument ($stable << 3) | 6, which is 6 when $stable
        // is 0.
        LocalUIModeViewModelStoreOwner.INSTANCE.localProvides(
                ComposableLambdas.rememberComposableLambda(412559190, true, new LaunchWatchViewComposable(bridge, 1), composer, 54),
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
        // Every branch unboxes o2 through Number, so any numeric box is accepted, whereas o1 must
        // be a Composer.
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
                    ComposerTracing.traceEventStart(412559190, intValue, -1,
                            "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createLaunchWatchViewMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:496)");
                }
                // This is called on the default instance with flag 48, while the id-0 branch below
                // calls the static LaunchWatchView with 0.
                AccountAvatarHeader.defaultInstance.MicroPageLaunchWatchView(bridge, composer, 48);
                if (ComposerTracing.isTraceInProgress()) {
                    ComposerTracing.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
        Composer composer = (Composer) o1;
        int intValue = ((Number) o2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-1166476944, intValue, -1,
                        "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetLaunchWatchViewComposeView.<anonymous> (ComposeCompanionHelper.kt:194)");
            }
            AccountAvatarHeader.LaunchWatchView(bridge, composer, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
