/*
 * Two widgets share this class and the constructor used decides which one invoke draws. The
 * Function3 constructor sets kind 0, which renders the bottom-sheet dialogContent with a
 * composable content slot. The AUPopViewTheme constructor sets kind 1, which renders the pop-tip
 * close button. The theme field holds either value, so kind and its runtime type must agree.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUBottomSheetDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopTipViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopViewTheme;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AUPopRenderer implements Function2 {
    public static ChangeQuickRedirect patchRedirect;
    public boolean enabled;
    public Function0 onClick;
    /**
     * Function3 content when kind is 0, AUPopViewTheme otherwise; invoke casts it without
     * checking.
     */
    public Object theme;
    public int changed;
    // Selects which widget invoke() renders.
    public final int kind;

    /**
     * AUPopViewTheme form, fixing kind to 1 so invoke takes its default branch.
     */
    public AUPopRenderer(boolean enabled, AUPopViewTheme theme, Function0 onClick, int changed) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] objects = {enabled, theme, onClick, changed};
            // When the patch handles construction, only kind is read from the patch's field 0.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", objects);
            if (!(code == null)) {
                this.kind = (int)(code.getFieldValue(0));
                code.afterSuper(this);
                return;
            }
        }

        this.kind = 1;
        this.enabled = enabled;
        this.theme = theme;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * Function3 form, fixing kind to 0; onClick precedes theme here, the order dialogContent
     * expects.
     */
    public AUPopRenderer(boolean enabled, Function0 onClick, Function3 theme, int changed) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] objects = {enabled, onClick, theme, changed};
            ConstructorCode code = PatchProxy.proxy(redirect, "1", objects);
            if (!(code == null)) {
                this.kind = (int)(code.getFieldValue(0));
                code.afterSuper(this);
                return;
            }
        }

        this.kind = 0;
        this.enabled = enabled;
        this.onClick = onClick;
        this.theme = theme;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] objects = {composerArg, changedArg, Object.class, Object.class, Object.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, redirect, "2");
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }

        switch (this.kind) {
            case 0:
                Composer composer = (Composer)composerArg;
                // Neither target takes defaultFlags; both get one change mask with bit 0 set, so
                // changed 2 becomes updateChangedFlags(3).
                AUBottomSheetDialogKt.dialogContent(this.enabled, this.onClick, (Function3)this.theme, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            // Handles kind 1 and any other non-zero value alike.
            default:
                composer = (Composer)composerArg;
                AUPopTipViewKt.renderCloseButton(this.enabled, (AUPopViewTheme)this.theme, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        }

        return Unit.INSTANCE;
    }
}
