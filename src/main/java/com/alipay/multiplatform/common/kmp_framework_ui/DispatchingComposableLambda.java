/*
 * Holds two untyped arguments and a selector, and when the Compose runtime invokes it with a
 * Composer, passes them to one of five widget functions. Selector 0 calls the dialog Buttons
 * function, 1 calls smallButton, 2 calls PopulateVisibleList, 3 calls ProvideMicroContext, and any
 * other value calls ProvideNavBackStackEntry. Every branch forwards the stored changed flags with
 * bit 0 set, run through updateChangedFlags, and returns Unit. The static $redirectTarget is read
 * at construction and on every invoke, and when set it lets PatchProxy supply the fields or the
 * return value instead.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUConfirmBottomDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogBottomBtn;
import com.alipay.multiplatform.kmp.widgets.antui.error.AUErrorViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.monitor.MicroContext;
import com.alipay.multiplatform.kmp.widgets.antui.monitor.MicroContextKt;
import com.alipay.multiplatform.kmp.widgets.antui.navigation.DialogHostKt;
import com.alipay.multiplatform.kmp.widgets.antui.navigation.NavBackStackEntryProvider_androidKt;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable restart lambda that calls one of several widgets, chosen by the selector.
 * behavior = (Composer, Int) -> Unit
 */
public final class DispatchingComposableLambda implements Function2 {
    /**
     * Static hook shared by every instance; while it is null, construction and invoke run their
     * own code, otherwise both consult PatchProxy first.
     */
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Chooses the branch in invoke: 0 to 3 each have a case, and every other value, such as 4 or
     * -1, takes the default branch.
     */
    public final int $selector;
    /**
     * Changed flags captured from the caller, reused unchanged on each invoke apart from the bit
     * set at the call.
     */
    public final int $changed;
    /**
     * Typed as Object so one class can carry the arguments of every branch; invoke casts them to
     * the selected function's parameter types, so arguments that do not match $selector throw
     * ClassCastException.
     */
    public final Object firstArg;
    public final Object secondArg;

    public DispatchingComposableLambda(Object firstArg, Object secondArg, int changed, int selector) {
        ChangeQuickRedirect incrementalChange = $redirectTarget;
        // A hot patch may take over the construction.
        if (incrementalChange != null) {
            // Constructor id "0" with all four arguments boxed; a non-null result supplies the
            // fields by index, 0 selector, 1 changed, 2 and 3 the arguments, an order that differs
            // from the parameters.
            ConstructorCode proxy = PatchProxy.proxy(incrementalChange, "0",
                    new Object[]{firstArg, secondArg, Integer.valueOf(changed), Integer.valueOf(selector)});
            if (proxy != null) {
                this.$selector = (Integer) proxy.getFieldValue(0);
                this.$changed = (Integer) proxy.getFieldValue(1);
                this.firstArg = proxy.getFieldValue(2);
                this.secondArg = proxy.getFieldValue(3);
                // afterSuper runs only once every final field holds a proxy value, and the
                // constructor then returns without its own assignments.
                proxy.afterSuper(this);
                return;
            }
        }
        this.$selector = selector;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        ChangeQuickRedirect incrementalChange = $redirectTarget;
        if (incrementalChange != null) {
            // Invoke id "1" receives both arguments followed by three Object.class entries; a
            // supported result replaces the whole dispatch.
            Object[] copy = {composerObj, changedObj, Object.class, Object.class, Object.class};
            PatchProxyResult patchProxyResult = PatchProxy.proxy(copy, this, incrementalChange, "1");
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        Object second = this.secondArg;
        Object first = this.firstArg;
        int changed = this.$changed;
        switch (this.$selector) {
            case 0:
                // changed | 1 sets bit 0 before updateChangedFlags, so changed 6 is passed on as
                // 7; every branch below forwards the flags the same way.
                AUConfirmBottomDialogKt.Buttons((AUDialogBottomBtn) first, (AUDialogBottomBtn) second, (Composer) composerObj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 1:
                AUErrorViewKt.smallButton((String) first, (Function0) second, (Composer) composerObj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 2:
                DialogHostKt.PopulateVisibleList((List) first, (Collection) second, (Composer) composerObj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 3:
                androidx.compose.runtime.ProvidableCompositionLocal microContextLocal = MicroContextKt.LocalMicroContext;
                MicroContextKt.ProvideMicroContext((MicroContext) first, (Function2) second, (Composer) composerObj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Reached for any selector outside 0 to 3; the first argument is cast to the
            // navigation entry type.
            default:
                NavBackStackEntryProvider_androidKt.ProvideNavBackStackEntry((x.k1.d_2) first, (Function2) second, (Composer) composerObj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
