/*
 * Captures the full argument list of one AUFloatMenu_haOKNgk call, including menu items, per-item
 * content, the selection callback, pop state, anchor, theme and styling values, and replays it
 * when invoke runs with a Composer. invoke passes two changed words and one default word: the
 * first changed word has its lowest bit set, both go through updateChangedFlags, and defaultFlags
 * is passed as is. Construction and invocation each defer to PatchProxy when the static
 * patchRedirect is set and the hook takes the call.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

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

public final class FloatMenuComposable implements Function2 {
    public static com.alipay.instantrun.ChangeQuickRedirect patchRedirect;
    /**
     * The fields are public and mutable, so any value assigned between construction and invoke is
     * what the menu call receives.
     */
    public List items;
    public Function2 itemContent;
    public Function1 onSelect;
    public Modifier modifier;
    public AUPopState popState;
    public x.s3.r anchor;
    public AUFloatMenuTheme theme;
    public boolean expanded;
    public AUFloatMenuTriangleLocation triangleLocation;
    public float offset;
    public long shadowColor;
    public x.o1.e_2 contentColor;
    public androidx.compose.runtime.MutableState shape;
    /**
     * Passed as the two changed words of the menu call; only this first one gets its lowest bit
     * forced on in invoke.
     */
    public int changedFlags;
    public int changedFlags2;
    public int defaultFlags;

    public FloatMenuComposable(List items, Function2 content, Function1 onSelect, Modifier modifier, AUPopState popState, x.s3.r anchor, AUFloatMenuTheme theme, boolean expanded, AUFloatMenuTriangleLocation triangleLocation, float offset, long shadowColor, x.o1.e_2 contentColor, androidx.compose.runtime.MutableState shape, int changedFlags, int changedFlags2, int defaultFlags) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The arguments are boxed into an Object array, so expanded, offset, shadowColor and
            // the flag ints reach the hook as Boolean, Float, Long and Integer.
            ConstructorCode patchConstructor = PatchProxy.proxy(redirect, "0", new Object[]{items, content, onSelect, modifier, popState, anchor, theme, expanded, triangleLocation, offset, shadowColor, contentColor, shape, changedFlags, changedFlags2, defaultFlags});
            if (patchConstructor != null) {
                // This path assigns no field, so every field keeps its Java default (null, false
                // or zero) when construction returns.
                patchConstructor.afterSuper(this);
                return;
            }
        }
        this.items = items;
        this.itemContent = content;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.popState = popState;
        this.anchor = anchor;
        this.theme = theme;
        this.expanded = expanded;
        this.triangleLocation = triangleLocation;
        this.offset = offset;
        this.shadowColor = shadowColor;
        this.contentColor = contentColor;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult rst = PatchProxy.proxy(new Object[]{p1, p2, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (rst.isSupported) {
                return rst.result;
            }
        }
        // p1 must be a Composer and p2 a Number, otherwise these casts throw ClassCastException
        // before the menu is drawn.
        Composer composer = (Composer)p1;
        ((Number)p2).intValue();
        // static read; the value is not used
        float menuSize = AUV2FloatMenuKt.menuSize;
        // For example changedFlags 8 becomes 9 before updateChangedFlags, while changedFlags2 is
        // normalized without the extra bit.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // Argument order must match AUFloatMenu_haOKNgk exactly: the thirteen captured values,
        // then the composer, then the two changed words and defaultFlags.
        AUV2FloatMenuKt.AUFloatMenu_haOKNgk(this.items, this.itemContent, this.onSelect, this.modifier, this.popState, this.anchor, this.theme, this.expanded, this.triangleLocation, this.offset, this.shadowColor, this.contentColor, this.shape, composer, changed, changed2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
