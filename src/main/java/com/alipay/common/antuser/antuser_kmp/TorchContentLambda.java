/*
 * Adapts a ComposableLambda to a Function2 that takes a Composer and changed flags and returns
 * Unit. Each call checks whether Compose may skip the group. If it may not, the call invokes
 * $content, with trace markers around it only while tracing is active. The redirect target can
 * take over both construction and invoke.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that runs $content. Mode 0 and every other mode differ only in the key and
 * label passed to traceEventStart.
 */
public final class TorchContentLambda implements Function2 {
    public static ChangeQuickRedirect $redirectTarget;
    public final int $mode;
    public final androidx.compose.runtime.internal.ComposableLambda $content;

    public TorchContentLambda(androidx.compose.runtime.internal.ComposableLambda content, int mode) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{content, Integer.valueOf(mode)});
            if (code != null) {
                // ConstructorCode values are read by index in field declaration order: 0 is the
                // mode and 1 the content.
                this.$mode = (Integer) code.getFieldValue(0);
                this.$content = (androidx.compose.runtime.internal.ComposableLambda) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.$mode = mode;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // Packs both arguments, then their declared types, then the return type, for the
            // redirect with id "1"; a supported result is returned unchanged.
            Object[] os = new Object[5];
            os[0] = composerArg;
            os[2] = Object.class;
            os[1] = changedArg;
            os[3] = Object.class;
            os[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Zero is passed as $content's own changed flags. Since 0 & 3 is 0, not 2, the inner
        // lambda cannot skip on the strength of these flags.
        Integer defaultChanged = 0;
        if ($mode != 0) {
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            // The low two bits of changed decide skipping. Changed 2 or 6 gives 2 and skips when
            // the composer is skipping, while changed 3 gives 3 and always runs $content.
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(975625929, changed, -1,
                            "com.alipay.common.antuser.antuser_kmp.utils.TorchUtil.<anonymous> (TorchUtil.kt:63)");
                }
                this.$content.invoke(composer, defaultChanged);
                // traceEventEnd is called only when isTraceInProgress() is true, mirroring the traceEventStart call above.
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
        // The mode 0 path casts composerArg to Composer and changedArg to Number; other types
        // throw ClassCastException.
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-1691259672, changed, -1,
                        "com.alipay.common.antuser.antuser_kmp.core.base.BaseViewModel.providesAntUser.<anonymous> (BaseViewModel.kt:109)");
            }
            this.$content.invoke(composer, defaultChanged);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
