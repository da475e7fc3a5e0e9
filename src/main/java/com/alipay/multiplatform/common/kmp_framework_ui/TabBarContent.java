/*
 * Captures the arguments of one AUTabBar_geL5tGQ call and replays them when invoked as a
 * (Composer, Integer) function. All fields are final. They are set either from the constructor
 * arguments or, when the redirect hook supplies a ConstructorCode, from its field values. invoke
 * forwards the tabs, selection callback, index, indicator width and two colors with the Composer
 * and two flag words.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUTabBarKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabBarContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Modifier modifier;
    public final long activeColor;
    public final long inactiveColor;
    /**
     * Any int is accepted. invoke reads it, but no value changes which composable is called.
     */
    public final int variant;
    public final int changedFlags;
    public final int defaultFlags;
    public final Function1 onTabSelected;
    /**
     * Forwarded unchanged. This class does not check it against the size of tabs.
     */
    public final int selectedIndex;
    public final List tabs;
    public final float indicatorWidth;

    public TabBarContent(List tabs, Function1 onTabSelected, Modifier modifier, int selectedIndex, float indicatorWidth, long activeColor, long inactiveColor, int changedFlags, int defaultFlags, int variant) {
        super();
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{tabs, onTabSelected, modifier, Integer.valueOf(selectedIndex), Float.valueOf(indicatorWidth), Long.valueOf(activeColor), Long.valueOf(inactiveColor), Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags), Integer.valueOf(variant)});
            if (constructorCode != null) {
                // Indices start with variant at 0, even though it is the last constructor
                // parameter, and then follow parameter order from tabs at 1 to defaultFlags at 9.
                // The casts to Integer, Float and Long unbox, so a null at index 0 or 4 to 9
                // throws NullPointerException.
                this.variant = (Integer)constructorCode.getFieldValue(0);
                this.tabs = (List)constructorCode.getFieldValue(1);
                this.onTabSelected = (Function1)constructorCode.getFieldValue(2);
                this.modifier = (Modifier)constructorCode.getFieldValue(3);
                this.selectedIndex = (Integer)constructorCode.getFieldValue(4);
                this.indicatorWidth = (Float)constructorCode.getFieldValue(5);
                this.activeColor = (Long)constructorCode.getFieldValue(6);
                this.inactiveColor = (Long)constructorCode.getFieldValue(7);
                this.changedFlags = (Integer)constructorCode.getFieldValue(8);
                this.defaultFlags = (Integer)constructorCode.getFieldValue(9);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.variant = variant;
        this.tabs = tabs;
        this.onTabSelected = onTabSelected;
        this.modifier = modifier;
        this.selectedIndex = selectedIndex;
        this.indicatorWidth = indicatorWidth;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The changed argument is unboxed only to force the Integer cast. The recorded changedFlags,
     * not this value, decide what is forwarded.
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
        // both variants render the same tab bar
        switch (currentVariant) {
        }
        int changed = this.changedFlags;
        int defaults = this.defaultFlags;
        // activeColor and inactiveColor are both long and passed by position, so swapping them
        // compiles silently. changed gets bit 0 set, so 0 becomes 1, and defaults is passed
        // without updateChangedFlags.
        AUTabBarKt.AUTabBar_geL5tGQ(this.tabs, this.onTabSelected, this.modifier, this.selectedIndex, this.indicatorWidth, this.activeColor, this.inactiveColor, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
