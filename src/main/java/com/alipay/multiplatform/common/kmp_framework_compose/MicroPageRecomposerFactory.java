/*
 * WindowRecomposerFactory through which Compose obtains the recomposer for a view.
 * createRecomposer calls MicroPage.createPreloadRecomposer with the activity, scope and
 * ComposeView captured at construction, plus the view that Compose passes in. A patch redirect may
 * supply its own Recomposer instead, which is cast before it is returned.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import android.app.Activity;
import android.view.View;

import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.WindowRecomposerFactory;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.framework.MicroPage;

public final class MicroPageRecomposerFactory implements WindowRecomposerFactory {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference, so the Activity stays reachable for as long as this factory is.
     */
    public Activity activity;
    public x.q4.k scope;
    public ComposeView composeView;

    public MicroPageRecomposerFactory(Activity activity, x.q4.k scope, ComposeView composeView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, scope, composeView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.scope = scope;
        this.composeView = composeView;
    }

    @Override
    public final Recomposer createRecomposer(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The proxy is told that the parameter is a View and the result a Recomposer; a
            // supported result of another type fails the cast below.
            PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "1", View.class, Recomposer.class);
            if (result.isSupported) {
                return (Recomposer) result.result;
            }
        }
        // The view that Compose passes in goes last, after the captured composeView.
        return MicroPage.createPreloadRecomposer(this.activity, this.scope, this.composeView, view);
    }
}
