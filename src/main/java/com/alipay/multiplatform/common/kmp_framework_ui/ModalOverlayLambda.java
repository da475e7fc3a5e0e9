/*
 * One class replays five different composables, selected by variant and fed three untyped captured
 * arguments plus a changed-flag word. invoke casts firstArg, secondArg and thirdArg to the types
 * the chosen target expects and calls it with the Composer. The targets are the bottom-sheet
 * dialog, error card content, pop-tip action button, progress dialog, and the back-stack owners
 * provider. The constructor stores the values without checks, so a mismatch between variant and
 * argument types only surfaces as a ClassCastException when invoke runs. A non-null static
 * changeQuickRedirect lets PatchProxy replace construction or invocation.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUToastState;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUBottomSheetDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUProgressDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.error.AUErrorViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.error.ErrorInfo;
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetState;
import com.alipay.multiplatform.kmp.widgets.antui.navigation.NavBackStackEntryProvider_androidKt;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopTipViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopViewTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ModalOverlayLambda implements Function2 {
    // Hot-patch redirect; when set, construction and invocation are delegated to PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 gives the bottom sheet, 1 the error card, 2 the pop-tip button, 3 the progress dialog, and
     * any other value the LocalOwnersProvider branch.
     */
    public final int variant;
    public final int changedFlags;
    /**
     * Cast in invoke to ModalBottomSheetState, String, String, AUToastState or x.x4.w, for
     * variants 0, 1, 2, 3 and the default respectively.
     */
    public final Object firstArg;
    /**
     * Cast in the same variant order to Function3, ErrorInfo, AUPopViewTheme, String or x.k1.d_2.
     */
    public final Object secondArg;
    /**
     * Cast in the same variant order to Function2, Modifier, Function0, Modifier or Function2.
     */
    public final Object thirdArg;

    public ModalOverlayLambda(Object firstArg, Object secondArg, Object thirdArg, int changedFlags, int variant) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{firstArg, secondArg, thirdArg, Integer.valueOf(changedFlags), Integer.valueOf(variant)});
            if (code != null) {
                // The patched path fills the final fields by index in declaration order: variant,
                // changedFlags, then the three arguments. This differs from constructor parameter
                // order.
                this.variant = (Integer) code.getFieldValue(0);
                this.changedFlags = (Integer) code.getFieldValue(1);
                this.firstArg = code.getFieldValue(2);
                this.secondArg = code.getFieldValue(3);
                this.thirdArg = code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.variant = variant;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = composerArg;
            args[2] = Object.class;
            args[1] = changedArg;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            // Only a supported result skips the variant dispatch below.
            if (result.isSupported) {
                return result.result;
            }
        }
        int variant = this.variant;
        int flags = this.changedFlags;
        Object third = this.thirdArg;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Every branch forwards updateChangedFlags(1 | flags) and no default mask. For
                // example, flags 2 becomes 3 first.
                AUBottomSheetDialogKt.AUBottomSheetDialog((ModalBottomSheetState) first, (Function3) second, (Function2) third, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | flags));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                AUErrorViewKt.errorCardContent((String) first, (ErrorInfo) second, (Modifier) third, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | flags));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                AUPopTipViewKt.renderActionButton((String) first, (AUPopViewTheme) second, (Function0) third, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | flags));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                AUProgressDialogKt.AUProgressDialog((AUToastState) first, (String) second, (Modifier) third, composer4, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | flags));
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Reached for any variant outside 0 to 3, so a stray value such as 7 still casts
                // the arguments as x.x4.w, x.k1.d_2 and Function2.
                NavBackStackEntryProvider_androidKt.LocalOwnersProvider((x.x4.w) first, (x.k1.d_2) second, (Function2) third, composer5, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | flags));
                return Unit.INSTANCE;
        }
    }
}
