/*
 * Holds the arguments of one AUNavigateBar_V_95POc call and replays it each time it is invoked
 * with a Composer. The constructor copies the two icons, the item list, the selection callback,
 * the selected index, the sizes, the modifier and the title offset into public mutable fields.
 * invoke reads them back in the same order and appends the composer, the adjusted changed flags
 * and defaultBits.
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

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavigateBarContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AUNavigateBarIcon startIcon;
    public List items;
    public Function1 onItemSelected;
    /**
     * The selected index is stored and forwarded without any check against the size of items.
     */
    public int selectedIndex;
    public float height;
    public Modifier modifier;
    public float elevation;
    public AUNavigateBarIcon endIcon;
    /**
     * titleOffset is a boxed Float, so it can hold null, and it is forwarded boxed.
     */
    public Float titleOffset;
    public int changedBits;
    public int defaultBits;

    public NavigateBarContent(AUNavigateBarIcon startIcon, List items, Function1 onItemSelected, int selectedIndex, float height, Modifier modifier, float elevation, AUNavigateBarIcon endIcon, Float titleOffset, int changedBits, int defaultBits) {
        // While changeQuickRedirect is null, each argument is copied to its field one to one. When PatchProxy
        // returns a ConstructorCode, only afterSuper runs and every field keeps its Java default.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{startIcon, items, onItemSelected, Integer.valueOf(selectedIndex), Float.valueOf(height), modifier, Float.valueOf(elevation), endIcon, titleOffset, Integer.valueOf(changedBits), Integer.valueOf(defaultBits)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.startIcon = startIcon;
        this.items = items;
        this.onItemSelected = onItemSelected;
        this.selectedIndex = selectedIndex;
        this.height = height;
        this.modifier = modifier;
        this.elevation = elevation;
        this.endIcon = endIcon;
        this.titleOffset = titleOffset;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported proxy result is returned as is, and the navigate bar is not rendered.
            // changedArg serves no other purpose here.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        composer = (Composer) composerArg;
        // With bit 0 forced on, a stored changedBits of 0 reaches updateChangedFlags as 1.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        AUNavigateBarIcon startIcon = this.startIcon;
        List items = this.items;
        Function1 onItemSelected = this.onItemSelected;
        int selectedIndex = this.selectedIndex;
        float height = this.height;
        Modifier modifier = this.modifier;
        float elevation = this.elevation;
        AUNavigateBarIcon endIcon = this.endIcon;
        Float titleOffset = this.titleOffset;
        // The parameter order here must match the constructor's field order, because both are
        // positional and several neighbours share a type: two floats, and two AUNavigateBarIcon
        // values.
        AUNavigatorBarKt.AUNavigateBar_V_95POc(startIcon, items, onItemSelected, selectedIndex, height, modifier, elevation, endIcon, titleOffset, composer, updateChangedFlags, this.defaultBits);
        return Unit.INSTANCE;
    }
}
