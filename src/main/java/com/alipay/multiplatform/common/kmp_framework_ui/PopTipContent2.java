/*
 * Redraws a default pop tip. An instance holds all sixteen arguments of
 * AUPopTipViewKt.AUDefaultPopTip_8gErzxk plus two change masks and a default mask, and invoke
 * passes them in the stored order with the given Composer. The constructor and invoke each defer
 * to PatchProxy first when changeQuickRedirect is set. The fields are public and mutable, so
 * invoke uses whatever values they hold when it runs, not necessarily those given to the
 * constructor.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopState;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopTipViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopViewTheme;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.TriangleLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.DrawableResource;

public final class PopTipContent2 implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AUPopState popState;

    public Modifier modifier;

    public Function0 firstCallback;

    public TriangleLocation triangleLocation;

    public String firstText;

    public String secondText;

    public Function0 secondCallback;

    public Function0 thirdCallback;

    public x.v1.j0 color;

    public boolean firstFlag;

    public DrawableResource drawableResource;

    public AUPopViewTheme theme;

    public boolean secondFlag;

    public float firstDimension;

    public float secondDimension;

    public float thirdDimension;

    public int changed;

    /**
     * This is the second change mask; unlike changed, invoke passes it to updateChangedFlags
     * without first setting its lowest bit.
     */
    public int changed1;

    public int defaults;

    /**
     * The nineteen parameters map one to one onto the fields of the same name. The first sixteen
     * follow the argument order of AUDefaultPopTip_8gErzxk, and the last three are the masks.
     */
    public PopTipContent2(AUPopState popState, Modifier modifier, Function0 firstCallback, TriangleLocation triangleLocation, String firstText, String secondText, Function0 secondCallback, Function0 thirdCallback, x.v1.j0 color, boolean firstFlag, DrawableResource drawableResource, AUPopViewTheme theme, boolean secondFlag, float firstDimension, float secondDimension, float thirdDimension, int changed, int changed1, int defaults) {
        // A loaded hot patch may replace this constructor.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{popState, modifier, firstCallback, triangleLocation, firstText, secondText, secondCallback, thirdCallback, color, Boolean.valueOf(firstFlag), drawableResource, theme, Boolean.valueOf(secondFlag), Float.valueOf(firstDimension), Float.valueOf(secondDimension), Float.valueOf(thirdDimension), Integer.valueOf(changed), Integer.valueOf(changed1), Integer.valueOf(defaults)});
            // A non-null ConstructorCode ends construction after afterSuper, and on that path this
            // constructor assigns none of the nineteen fields.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.popState = popState;
        this.modifier = modifier;
        this.firstCallback = firstCallback;
        this.triangleLocation = triangleLocation;
        this.firstText = firstText;
        this.secondText = secondText;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.color = color;
        this.firstFlag = firstFlag;
        this.drawableResource = drawableResource;
        this.theme = theme;
        this.secondFlag = secondFlag;
        this.firstDimension = firstDimension;
        this.secondDimension = secondDimension;
        this.thirdDimension = thirdDimension;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // A loaded hot patch may replace this call.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If the patch reports isSupported, its result replaces the drawing entirely; otherwise
        // the code below runs.
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{p1, p2, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // p1 must be a Composer and p2 a Number, or the casts throw ClassCastException; the int
        // from p2 is not used.
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Only the first mask gets bit 0 set before updateChangedFlags; for example, a stored
        // changed of 8 reaches it as 9. changed1 goes through updateChangedFlags unmodified, and
        // defaults is passed as stored.
        AUPopTipViewKt.AUDefaultPopTip_8gErzxk(this.popState, this.modifier, this.firstCallback, this.triangleLocation, this.firstText, this.secondText, this.secondCallback, this.thirdCallback, this.color, this.firstFlag, this.drawableResource, this.theme, this.secondFlag, this.firstDimension, this.secondDimension, this.thirdDimension, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
