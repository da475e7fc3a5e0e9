/*
 * Re-invokes the AUFloatMenu composable with eighteen captured arguments. These are the item list,
 * the title and item content lambdas, a selection callback, a modifier, a pop state, a colour,
 * sizes, triangle settings, an offset, properties, a visibility state and three flag words. invoke
 * casts its first argument to a Composer, rebuilds two changed-flag words and passes everything,
 * in constructor order, to AUV2FloatMenuKt.AUFloatMenu_75EORPY. A non-null static
 * changeQuickRedirect lets PatchProxy replace both the constructor body and invoke.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUFloatMenuTriangleLocation;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUV2FloatMenuKt;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class FloatMenuLambda2 implements Function2 {
    // Hot-patch redirect; when set, construction and invocation are delegated to PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public List items;
    public Function2 titleContent;
    public Function4 itemContent;
    public Function1 onItemSelected;
    public Modifier modifier;
    public AUPopState popState;
    /**
     * backgroundColor and offset are longs that this class forwards without inspecting them.
     */
    public long backgroundColor;
    public float cornerRadius;
    public boolean showTriangle;
    public AUFloatMenuTriangleLocation triangleLocation;
    public boolean dismissOnSelect;
    public float menuWidth;
    public long offset;
    public x.o1.e_2 properties;
    public androidx.compose.runtime.MutableState visibleState;
    public int changedFlags;
    /**
     * Second changed-flag word; unlike changedFlags, it gets no extra bit ORed in before
     * updateChangedFlags.
     */
    public int changedFlags1;
    public int defaultFlags;

    public FloatMenuLambda2(List items, Function2 titleContent, Function4 itemContent, Function1 onItemSelected, Modifier modifier, AUPopState popState, long backgroundColor, float cornerRadius, boolean showTriangle,
            AUFloatMenuTriangleLocation triangleLocation, boolean dismissOnSelect, float menuWidth, long offset, x.o1.e_2 properties, androidx.compose.runtime.MutableState visibleState, int changedFlags, int changedFlags1, int defaultFlags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{items, titleContent, itemContent, onItemSelected, modifier, popState, Long.valueOf(backgroundColor), Float.valueOf(cornerRadius), Boolean.valueOf(showTriangle), triangleLocation,
                    Boolean.valueOf(dismissOnSelect), Float.valueOf(menuWidth), Long.valueOf(offset), properties, visibleState, Integer.valueOf(changedFlags), Integer.valueOf(changedFlags1),
                    Integer.valueOf(defaultFlags)});
            if (code != null) {
                // With a patched constructor, none of the eighteen fields are assigned here, and
                // the public fields keep whatever they hold.
                code.afterSuper(this);
                return;
            }
        }
        this.items = items;
        this.titleContent = titleContent;
        this.itemContent = itemContent;
        this.onItemSelected = onItemSelected;
        this.modifier = modifier;
        this.popState = popState;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
        this.showTriangle = showTriangle;
        this.triangleLocation = triangleLocation;
        this.dismissOnSelect = dismissOnSelect;
        this.menuWidth = menuWidth;
        this.offset = offset;
        this.properties = properties;
        this.visibleState = visibleState;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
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
            // Only a supported result replaces the menu call; otherwise the normal path below
            // runs.
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        float dimension = AUV2FloatMenuKt.dimension;
        // Only the first word gets bit 1. For example, changedFlags 0 and changedFlags1 0 become
        // updateChangedFlags(1) and updateChangedFlags(0).
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int flags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        // Some fields are read through this and others by bare name, but all are the same instance
        // fields. The order must match the target's parameter list exactly, because neighbours
        // share types: cornerRadius and menuWidth are floats, backgroundColor and offset are
        // longs, and showTriangle and dismissOnSelect are booleans. A swap among any of these
        // would compile.
        AUV2FloatMenuKt.AUFloatMenu_75EORPY(this.items, titleContent, this.itemContent, onItemSelected, modifier, popState, backgroundColor, cornerRadius, showTriangle, triangleLocation, dismissOnSelect, menuWidth, offset, properties, this.visibleState, composer, flags,
                flags1, defaultFlags);
        return Unit.INSTANCE;
    }
}
