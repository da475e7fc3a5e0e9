/*
 * One Function2 class serves as the body of several composable lambdas, chosen by the variant
 * field: 0 and 1 both draw QuickLoginItemCard, and any other value draws ActionButtons. The three
 * Object or Function fields hold different types per variant, so invoke casts them to
 * QuickLoginDataItem, String and Function1 for the card, but to three Function0 actions for the
 * buttons. A caller must pair the variant with matching argument types, or invoke fails with
 * ClassCastException.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.common.antuser.antuser_kmp.provider.quicklogin.QuickLoginDataItem;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QuickLoginItemLambda implements Function2 {
    public static ChangeQuickRedirect $redirectTarget;
    // Selects which composable body this shared lambda runs.
    public final int variant;
    public final int $changed;
    public final Function $onClick;
    /**
     * Holds a QuickLoginDataItem for variants 0 and 1, but the first Function0 action for any
     * other variant.
     */
    public final Object $quickLoginDataItem;
    public final Object $showAppName;

    /**
     * Parameters arrive as item, showAppName, onClick, changed, variant, but the redirect branch
     * reads them back in another order: variant at index 0, then item, showAppName, onClick and
     * changed.
     */
    public QuickLoginItemLambda(Object quickLoginDataItem, Object showAppName, Function onClick, int changed, int variant) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{quickLoginDataItem, showAppName, onClick, Integer.valueOf(changed), Integer.valueOf(variant)});
            if (code != null) {
                // Final fields must be assigned on every path before the constructor returns,
                // which is why the redirect branch fills all five from getFieldValue instead of
                // leaving them to afterSuper.
                this.variant = (Integer) code.getFieldValue(0);
                this.$quickLoginDataItem = code.getFieldValue(1);
                this.$showAppName = code.getFieldValue(2);
                this.$onClick = (Function) code.getFieldValue(3);
                this.$changed = (Integer) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.variant = variant;
        this.$quickLoginDataItem = quickLoginDataItem;
        this.$showAppName = showAppName;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            Object[] args = new Object[]{p1, p2, Object.class, Object.class, Object.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        int variant = this.variant;
        Composer composer = (Composer) p1;
        // Example: variant 2 fails both checks and reaches ActionButtons, variant 1 takes the card
        // branch just below, and variant 0 falls through to the identical card call at the end.
        if (variant != 0) {
            if (variant != 1) {
                // Each branch sets the lowest bit of the stored mask before updateChangedFlags, so
                // a stored 4 becomes 5; the incoming p2 is ignored.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                Function0 secondAction = (Function0) this.$showAppName;
                Function0 thirdAction = (Function0) this.$onClick;
                // The field named for the data item is passed as the first action here, then
                // showAppName and onClick as the second and third.
                ComposeCompanionHelper.ActionButtons((Function0) this.$quickLoginDataItem, secondAction, thirdAction, composer, changedFlags);
                return Unit.INSTANCE;
            }
            int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
            ComposeCompanionHelper.QuickLoginItemCard((QuickLoginDataItem) this.$quickLoginDataItem, (String) this.$showAppName, (Function1) this.$onClick, composer, changedFlags);
            return Unit.INSTANCE;
        }
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        ComposeCompanionHelper.QuickLoginItemCard((QuickLoginDataItem) this.$quickLoginDataItem, (String) this.$showAppName, (Function1) this.$onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
