/*
 * Re-invokes one of three composables for a stored view model, acting as a two-argument function
 * that takes a Composer and an int. kind selects the target. changedFlags is captured at
 * construction and reused on every call in place of the int argument. When a patch hook supports
 * the call, its result is returned instead.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigurableComposable implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int changedFlags;
    public final int kind;
    public final BackgroundRenderViewModel2 model;

    public ConfigurableComposable(BackgroundRenderViewModel2 model, int changedFlags, int kind) {
        ChangeQuickRedirect redirector = changeQuickRedirect;
        if (redirector != null) {
            ConstructorCode code = PatchProxy.proxy(redirector, "0", new Object[]{model, Integer.valueOf(changedFlags), Integer.valueOf(kind)});
            if (code != null) {
                // The patched path reads field values by index in the order kind, model,
                // changedFlags, which differs from the constructor's parameter order of model,
                // changedFlags, kind.
                this.kind = (Integer) code.getFieldValue(0);
                this.model = (BackgroundRenderViewModel2) code.getFieldValue(1);
                this.changedFlags = (Integer) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.model = model;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChangeQuickRedirect redirector = changeQuickRedirect;
        if (redirector != null) {
            Object[] os = new Object[5];
            os[0] = obj;
            os[2] = Object.class;
            os[1] = obj2;
            os[3] = Object.class;
            os[4] = Object.class;
            PatchProxyResult proxy = PatchProxy.proxy(os, this, redirector, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // kind 0 calls BackgroundRenderView, kind 1 calls LoginComposables.renderPayDeliverView,
        // and any other kind calls PayDeliverView. Each branch sets bit 0 of the stored flags
        // before updateChangedFlags, which under Compose's convention forces the callee to
        // recompose.
        switch (this.kind) {
            case 0:
                // The second argument is cast to Number only for the cast, so a non-numeric
                // argument throws ClassCastException.
                Composer $composer = (Composer) obj;
                ((Number) obj2).intValue();
                BackgroundRenderViewKt.BackgroundRenderView(this.model, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | this.changedFlags));
                return Unit.INSTANCE;
            case 1:
                Composer $composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                LoginComposables.renderPayDeliverView(this.model, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | this.changedFlags));
                return Unit.INSTANCE;
            default:
                Composer $composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                PayDeliverPanelKt.PayDeliverView(this.model, $composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | this.changedFlags));
                return Unit.INSTANCE;
        }
    }
}
