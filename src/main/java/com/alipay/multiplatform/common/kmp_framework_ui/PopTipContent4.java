/*
 * Captures one pop tip composable call, including a variant chosen by the caller, and replays it
 * when invoked with a Composer. Every field is final, so the constructor must assign all eighteen
 * on both of its paths. They come either from the arguments or, when the redirect hook returns a
 * ConstructorCode, from getFieldValue indices 0 to 17. invoke then forwards the same fourteen
 * values, the Composer and three flag words to either AUDefaultPopTipView_VNv05tI or
 * AUDefaultPopTip_VNv05tI, which share one parameter list.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopTipViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopViewTheme;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.TriangleLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.DrawableResource;

public final class PopTipContent4 implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Modifier modifier;
    public final Function0 onClick;
    public final TriangleLocation triangleLocation;
    public final Function0 onDismiss;
    public final AUPopViewTheme theme;
    public final float arrowSize;
    public final float offsetY;
    public final boolean visible;
    public final String title;
    public final x.v1.j0 state;
    public final boolean dismissable;
    public final float offsetX;
    public final int extraFlags;
    public final DrawableResource icon;
    // 0 = pop tip view, otherwise plain pop tip
    public final int variant;
    public final int changedFlags;
    public final int defaultFlags;
    public final String message;

    /**
     * Here the variant arrives as the last argument rather than being fixed per constructor. Any
     * int is accepted, and only 0 is treated specially by invoke.
     */
    public PopTipContent4(Modifier modifier, TriangleLocation triangleLocation, String title, String message, Function0 onDismiss, Function0 onClick, x.v1.j0 state, boolean visible, DrawableResource icon, AUPopViewTheme theme, boolean dismissable, float offsetX, float offsetY, float arrowSize, int changedFlags, int defaultFlags, int extraFlags, int variant) {
        super();
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{modifier, triangleLocation, title, message, onDismiss, onClick, state, Boolean.valueOf(visible), icon, theme, Boolean.valueOf(dismissable), Float.valueOf(offsetX), Float.valueOf(offsetY), Float.valueOf(arrowSize), Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags), Integer.valueOf(extraFlags), Integer.valueOf(variant)});
            if (constructorCode != null) {
                // The redirect path reads variant first, at index 0, even though it is the
                // constructor's last parameter. The remaining indices follow parameter order, from
                // modifier at 1 to extraFlags at 17. The Boolean, Float and Integer casts unbox,
                // so a null at index 0, 8 or 11 to 17 throws NullPointerException.
                this.variant = (Integer)constructorCode.getFieldValue(0);
                this.modifier = (Modifier)constructorCode.getFieldValue(1);
                this.triangleLocation = (TriangleLocation)constructorCode.getFieldValue(2);
                this.title = (String)constructorCode.getFieldValue(3);
                this.message = (String)constructorCode.getFieldValue(4);
                this.onDismiss = (Function0)constructorCode.getFieldValue(5);
                this.onClick = (Function0)constructorCode.getFieldValue(6);
                this.state = (x.v1.j0)constructorCode.getFieldValue(7);
                this.visible = (Boolean)constructorCode.getFieldValue(8);
                this.icon = (DrawableResource)constructorCode.getFieldValue(9);
                this.theme = (AUPopViewTheme)constructorCode.getFieldValue(10);
                this.dismissable = (Boolean)constructorCode.getFieldValue(11);
                this.offsetX = (Float)constructorCode.getFieldValue(12);
                this.offsetY = (Float)constructorCode.getFieldValue(13);
                this.arrowSize = (Float)constructorCode.getFieldValue(14);
                this.changedFlags = (Integer)constructorCode.getFieldValue(15);
                this.defaultFlags = (Integer)constructorCode.getFieldValue(16);
                this.extraFlags = (Integer)constructorCode.getFieldValue(17);
                // afterSuper runs only once every final field is set. The constructor then
                // returns, so the argument assignments below are skipped.
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.variant = variant;
        this.modifier = modifier;
        this.triangleLocation = triangleLocation;
        this.title = title;
        this.message = message;
        this.onDismiss = onDismiss;
        this.onClick = onClick;
        this.state = state;
        this.visible = visible;
        this.icon = icon;
        this.theme = theme;
        this.dismissable = dismissable;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.arrowSize = arrowSize;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Each normal path returns Unit.INSTANCE. When the redirect result is supported, that result
     * is returned instead and may be any object.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        int currentVariant = this.variant;
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Only case 0 exists, and it returns from inside the switch. Every other variant falls
        // through to the plain pop tip call after the switch.
        switch (currentVariant) {
            case 0: {
                int changed = this.changedFlags;
                int defaults = this.defaultFlags;
                // Flags are prepared the same way in both branches: bit 0 is OR-ed into
                // changedFlags before updateChangedFlags, defaultFlags is updated without it, and
                // extraFlags is forwarded raw.
                AUPopTipViewKt.AUDefaultPopTipView_VNv05tI(this.modifier, this.triangleLocation, this.title, this.message, this.onDismiss, this.onClick, this.state, this.visible, this.icon, this.theme, this.dismissable, this.offsetX, this.offsetY, this.arrowSize, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(defaults), this.extraFlags);
                return Unit.INSTANCE;
            }
        }
        int changed = this.changedFlags;
        int defaults = this.defaultFlags;
        // Reached for any variant except 0 (for example 1, -1 or 5), with exactly the same
        // arguments as the case above.
        AUPopTipViewKt.AUDefaultPopTip_VNv05tI(this.modifier, this.triangleLocation, this.title, this.message, this.onDismiss, this.onClick, this.state, this.visible, this.icon, this.theme, this.dismissable, this.offsetX, this.offsetY, this.arrowSize, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(defaults), this.extraFlags);
        return Unit.INSTANCE;
    }
}
