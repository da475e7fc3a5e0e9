/*
 * Holds the arguments for one of two float-menu composables and replays the chosen one when
 * invoked with a Composer and an int. Each constructor fixes variant, and invoke branches on it:
 * one path calls AUV2FloatMenuThemed with theme cast to AUFloatMenuTheme, the other calls
 * AUV2FloatMenuCustom with theme cast to Function4. The theme field is therefore typed Object and
 * shared by both paths, so its runtime type has to match variant. Both constructors and invoke
 * consult the hot-patch hook first, under ids "0", "1" and "2".
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.MutableState;
import layout.offset.MenuAnchor;
import app.shape.MenuShape;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUFloatMenuTheme;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUFloatMenuTriangleLocation;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUV2FloatMenuKt;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class AUFloatMenuLambda implements Function2 {

    // Set by the hot-patch runtime; when present, a loaded patch may take over the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    // 1: theme-based menu, 0: menu with a Function4 item renderer held in theme.
    public final int variant;
    public List items;
    public Function2 itemContent;
    public Function1 onItemSelected;
    public Modifier modifier;
    public AUPopState popState;
    public MenuAnchor anchor;
    public Object theme;
    public long backgroundColor;
    public float cornerRadius;
    public boolean showArrow;
    public AUFloatMenuTriangleLocation triangleLocation;
    public boolean dismissOnOutside;
    public float elevation;
    public long shadowColor;
    public MutableState menuState;
    public MenuShape menuShape;
    public int changed;
    public int defaultFlags;

    /**
     * This is the theme-based constructor: it stores an AUFloatMenuTheme in theme and sets variant
     * to 1. menuShape comes before menuState here, matching the call order in invoke.
     */
    public AUFloatMenuLambda(List items, Function2 itemContent, Function1 onItemSelected, Modifier modifier, AUPopState popState, MenuAnchor anchor, AUFloatMenuTheme theme, long backgroundColor, float cornerRadius, boolean showArrow, AUFloatMenuTriangleLocation triangleLocation, boolean dismissOnOutside, float elevation, long shadowColor, MenuShape menuShape, MutableState menuState, int changed, int defaultFlags)  {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{items, itemContent, onItemSelected, modifier, popState, anchor, theme,
                    Long.valueOf(backgroundColor), Float.valueOf(cornerRadius), Boolean.valueOf(showArrow),
                    triangleLocation, Boolean.valueOf(dismissOnOutside), Float.valueOf(elevation),
                    Long.valueOf(shadowColor), menuShape, menuState, Integer.valueOf(changed),
                    Integer.valueOf(defaultFlags)});
            // variant is final, so Java requires it to be assigned on this early-return path too.
            // It is read from the patch's field value 0, and a null there throws
            // NullPointerException on unboxing. All other fields stay null, zero or false.
            if (code != null) {
                variant = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        // This marks the themed path; without it, invoke would choose the custom branch and cast
        // theme to Function4.
        variant = 1;
        this.items = items;
        this.itemContent = itemContent;
        this.onItemSelected = onItemSelected;
        this.modifier = modifier;
        this.popState = popState;
        this.anchor = anchor;
        this.theme = theme;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
        this.showArrow = showArrow;
        this.triangleLocation = triangleLocation;
        this.dismissOnOutside = dismissOnOutside;
        this.elevation = elevation;
        this.shadowColor = shadowColor;
        this.menuShape = menuShape;
        this.menuState = menuState;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = composerArg;
            args[2] = Object.class;
            args[1] = changedArg;
            args[3] = Object.class;
            args[4] = Object.class;
            // Uses id "2", distinct from the constructors' "0" and "1". A result with isSupported
            // set replaces the whole render.
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                return result.result;
            }
        }
        Object themeValue = this.theme;
        int defaultFlagsValue = this.defaultFlags;
        int changedValue = this.changed;
        // Any non-zero variant takes the themed branch, so a patched variant of, say, 5 still
        // renders through AUV2FloatMenuThemed.
        if (variant != 0) {
            Composer composer = (Composer) composerArg;
            int ignoredChanged = ((Number) changedArg).intValue();
            float menuSize = AUV2FloatMenuKt.defaultSize;
            // Both masks go through updateChangedFlags here: changed with its low bit set (4
            // becomes 5) and defaultFlags as stored.
            int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedValue | 1);
            int updatedDefaults = RecomposeScopeImplKt.updateChangedFlags(defaultFlagsValue);
            MenuShape shape = this.menuShape;
            MutableState state = this.menuState;
            // In this call, theme follows anchor, and menuShape precedes menuState.
            AUV2FloatMenuKt.AUV2FloatMenuThemed(items, itemContent, onItemSelected, modifier, popState, anchor, (AUFloatMenuTheme) themeValue, backgroundColor, cornerRadius, showArrow, triangleLocation, dismissOnOutside, elevation, shadowColor, shape, state, composer, updatedChanged, updatedDefaults);
            return Unit.INSTANCE;
        } else {
            Composer composer = (Composer) composerArg;
            int ignoredChanged = ((Number) changedArg).intValue();
            float menuSize = AUV2FloatMenuKt.defaultSize;
            int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedValue | 1);
            int updatedDefaults = RecomposeScopeImplKt.updateChangedFlags(defaultFlagsValue);
            MenuShape shape = this.menuShape;
            MutableState state = this.menuState;
            // Here the Function4 from theme goes third, right after itemContent, and there is no
            // AUFloatMenuTheme argument. The remaining arguments keep the themed call's order, and
            // the masks are built the same way.
            AUV2FloatMenuKt.AUV2FloatMenuCustom(items, itemContent, (Function4) themeValue, onItemSelected, modifier, popState, anchor, backgroundColor, cornerRadius, showArrow, triangleLocation, dismissOnOutside, elevation, shadowColor, shape, state, composer, updatedChanged, updatedDefaults);
            return Unit.INSTANCE;
        }
    }

    /**
     * This is the custom-renderer constructor. Its third parameter is the Function4, which lands
     * in the shared theme field, and it sets variant to 0 under patch id "1".
     */
    public AUFloatMenuLambda(List items, Function2 itemContent, Function4 theme, Function1 onItemSelected, Modifier modifier, AUPopState popState, MenuAnchor anchor, long backgroundColor, float cornerRadius, boolean showArrow, AUFloatMenuTriangleLocation triangleLocation, boolean dismissOnOutside, float elevation, long shadowColor, MenuShape menuShape, MutableState menuState, int changed, int defaultFlags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1",
                    new Object[]{items, itemContent, theme, onItemSelected, modifier, popState, anchor,
                    Long.valueOf(backgroundColor), Float.valueOf(cornerRadius), Boolean.valueOf(showArrow),
                    triangleLocation, Boolean.valueOf(dismissOnOutside), Float.valueOf(elevation),
                    Long.valueOf(shadowColor), menuShape, menuState, Integer.valueOf(changed),
                    Integer.valueOf(defaultFlags)});
            if (code != null) {
                // As in the other constructor, the final variant must be assigned before
                // returning. The patch supplies it, and all other fields stay at their defaults.
                variant = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        variant = 0;
        this.items = items;
        this.itemContent = itemContent;
        this.theme = theme;
        this.onItemSelected = onItemSelected;
        this.modifier = modifier;
        this.popState = popState;
        this.anchor = anchor;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
        this.showArrow = showArrow;
        this.triangleLocation = triangleLocation;
        this.dismissOnOutside = dismissOnOutside;
        this.elevation = elevation;
        this.shadowColor = shadowColor;
        this.menuShape = menuShape;
        this.menuState = menuState;
        this.changed = changed;
        this.defaultFlags = defaultFlags;

    }
}
