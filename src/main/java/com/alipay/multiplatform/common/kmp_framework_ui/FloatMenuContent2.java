/*
 * Captures every argument of one AUFloatMenu_qilKCN0 call, together with its three Compose flag
 * words, so that the same call can be replayed later through invoke(composer, changed). The
 * constructor copies the arguments into public mutable fields. invoke reads them back in the same
 * positional order and hands them, with the supplied Composer, to the float menu composable. Both
 * methods first check the static changeQuickRedirect hook, and either one can return early without
 * touching the fields when that hook supplies a result.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUV2FloatMenuKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class FloatMenuContent2 implements Function2 {
    /**
     * This field is static and shared by all instances. While it is null, neither the constructor
     * nor invoke consults PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public long contentColor;
    public long backgroundColor;
    public Function4 itemContent;
    public x.o1.e_2 shape;
    public androidx.compose.runtime.MutableState contentPadding;
    public long shadowColor;
    public Modifier modifier;
    public float elevation;
    public int extraFlags;
    public int defaultFlags;
    public Function1 onDismiss;
    public float width;
    public androidx.compose.runtime.MutableState itemPadding;
    public Function2 itemLabel;
    public int changedFlags;
    public boolean scrollable;
    public List items;
    public boolean expanded;

    /**
     * When PatchProxy returns a non-null ConstructorCode, only afterSuper runs and the constructor
     * returns, so none of the eighteen assignments below happen on that path.
     */
    public FloatMenuContent2(Modifier modifier, List items, Function2 itemLabel, Function4 itemContent, Function1 onDismiss, long backgroundColor, long contentColor, float width, boolean expanded, boolean scrollable, float elevation, long shadowColor, x.o1.e_2 shape, androidx.compose.runtime.MutableState contentPadding, androidx.compose.runtime.MutableState itemPadding, int changedFlags, int defaultFlags, int extraFlags) {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{modifier, items, itemLabel, itemContent, onDismiss, Long.valueOf(backgroundColor), Long.valueOf(contentColor), Float.valueOf(width), Boolean.valueOf(expanded), Boolean.valueOf(scrollable), Float.valueOf(elevation), Long.valueOf(shadowColor), shape, contentPadding, itemPadding, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags), Integer.valueOf(extraFlags)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.modifier = modifier;
        this.items = items;
        this.itemLabel = itemLabel;
        this.itemContent = itemContent;
        this.onDismiss = onDismiss;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.width = width;
        this.expanded = expanded;
        this.scrollable = scrollable;
        this.elevation = elevation;
        this.shadowColor = shadowColor;
        this.shape = shape;
        this.contentPadding = contentPadding;
        this.itemPadding = itemPadding;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * The Composer argument is cast directly and the changed Integer is unboxed and discarded. A
     * first argument that is not a Composer, or a null or non-Integer second argument, therefore
     * throws before anything renders. The stored flags, not the incoming one, drive the call.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // read only to make sure the menu file's statics are initialised
        float menuSize = AUV2FloatMenuKt.menuSize;
        int changed = this.changedFlags;
        int defaults = this.defaultFlags;
        // changedFlags gets bit 0 set before updateChangedFlags, so a stored 0 first becomes 1.
        // defaultFlags goes through updateChangedFlags unchanged, and extraFlags is passed raw.
        // The two long colors (backgroundColor then contentColor) and the three floats are passed
        // by position, so reordering them still compiles.
        AUV2FloatMenuKt.AUFloatMenu_qilKCN0(this.modifier, this.items, this.itemLabel, this.itemContent, this.onDismiss, this.backgroundColor, this.contentColor, this.width, this.expanded, this.scrollable, this.elevation, this.shadowColor, this.shape, this.contentPadding, this.itemPadding, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(defaults), this.extraFlags);
        return Unit.INSTANCE;
    }
}
