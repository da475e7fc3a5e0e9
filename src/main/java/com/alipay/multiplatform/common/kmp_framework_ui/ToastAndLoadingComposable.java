/*
 * Replays one of three calls that take only a Composer and flags: setToastDialogNotFocusable,
 * AUEmptyPageLoading or AUEmptyPageLoadingView, chosen by label. Both fields are final and set
 * once in the constructor. They come from the hook's ConstructorCode when $stableRedir answers,
 * and from the arguments otherwise.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.platform.AUDialogPlatform_androidKt;
import com.alipay.multiplatform.kmp.widgets.antui.load.AULoadingViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToastAndLoadingComposable implements Function2 {
    public static ChangeQuickRedirect $stableRedir;
    /**
     * 0 selects setToastDialogNotFocusable, 1 selects AUEmptyPageLoading, and any other value
     * selects AUEmptyPageLoadingView.
     */
    public final int label;
    public final int $$changedFlags;

    /**
     * The parameters are flags first and label second, while the hooked path reads label from
     * field 0 and the flags from field 1.
     */
    public ToastAndLoadingComposable(int changedFlags, int label) {
        ChangeQuickRedirect redirect = $stableRedir;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(changedFlags), Integer.valueOf(label)});
            if (code != null) {
                this.label = (Integer) code.getFieldValue(0);
                this.$$changedFlags = (Integer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.label = label;
        this.$$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ChangeQuickRedirect redirect = $stableRedir;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composer, changed, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Each branch sets bit 0 of the stored flags before updateChangedFlags, so flags 0 become
        // 1 and flags 8 become 9; the changed argument is unused.
        switch (this.label) {
            case 0:
                AUDialogPlatform_androidKt.setToastDialogNotFocusable((Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                AULoadingViewKt.AUEmptyPageLoading((Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1));
                return Unit.INSTANCE;
            default:
                AULoadingViewKt.AUEmptyPageLoadingView((Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
