/*
 * Holds the arguments of one navigate-bar composable call and replays them through
 * InternalAUNavigateBar when invoked with a Composer and an Int. The constructor only captures
 * values and invoke does the rendering, so the fields as they stand at invoke time are what the
 * call receives. Both steps first check the static hot-patch hook, and the normal path is skipped
 * when a patch handles the call.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUNavigateBarIcon;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUNavigatorBarKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import external.navigation.NavigateBarOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigateBarContent2 implements Function2 {
    /**
     * Static hot-patch hook shared by every instance; when it is null, both the constructor and
     * invoke run their own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public AUNavigateBarIcon leadingIcon;
    public Modifier modifier;
    public AUNavigateBarIcon trailingIcon;
    public Float elevation;
    public NavigateBarOptions options;
    /**
     * Compose changed flags captured at construction; invoke normalizes them again on every call
     * rather than passing them through raw.
     */
    public int changedBits;

    public NavigateBarContent2(AUNavigateBarIcon leadingIcon, Modifier modifier, AUNavigateBarIcon trailingIcon, Float elevation, NavigateBarOptions options, int changedBits) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // An installed hot patch may take over construction.
        if (changeQuickRedirect2 != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{leadingIcon, modifier, trailingIcon, elevation, options, Integer.valueOf(changedBits)});
            // With patch construction code, the plain field assignments below are skipped, so the
            // fields keep their default values unless afterSuper sets them.
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.leadingIcon = leadingIcon;
        this.modifier = modifier;
        this.trailingIcon = trailingIcon;
        this.elevation = elevation;
        this.options = options;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // An installed hot patch may replace this call.
        if (changeQuickRedirect2 != null) {
            // Both invoke arguments, followed by three Object.class entries, go to the dispatcher
            // under id "1".
            Object[] args = new Object[5];
            args[0] = obj;
            args[2] = Object.class;
            args[1] = obj2;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect2, "1");
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // The second argument must be a non-null Integer or the cast below throws; its value is
        // otherwise ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The low bit is set before normalizing through the runtime, marking the replayed call as
        // forced so it is not skipped when its arguments are unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        Float elevation = this.elevation;
        NavigateBarOptions options = this.options;
        AUNavigatorBarKt.InternalAUNavigateBar(this.leadingIcon, this.modifier, this.trailingIcon, elevation, options, composer, changed);
        return Unit.INSTANCE;
    }
}
