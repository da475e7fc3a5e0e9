/*
 * Holds every argument of one AUSegment_mqSGspM call, and invoke replays that call with the
 * Composer it is given. The constructor either copies its arguments into final fields or, when
 * PatchProxy returns a ConstructorCode, loads all 21 fields from that object by index. invoke
 * first lets PatchProxy replace the call, then reads AUSegmentKt.defaultDp, then draws through a
 * switch on mode. Nothing here changes after construction, so each invoke repeats an identical
 * call except for the Composer and the adjusted change masks.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUSegmentKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Used as a two-argument function whose first argument must be a Composer; the body ignores the
 * second argument.
 */
public final class AUSegmentContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every field is final, so Java requires each one to be assigned on both constructor paths. A
     * new field needs a store in the redirected block and in the plain block, or the class will
     * not compile.
     */
    public final List items;
    public final Function1 onChange;
    public final Modifier modifier;
    public final int selectedIndex;
    public final float minWidth;
    public final float maxWidth;
    public final float segmentHeight;
    public final float segmentSpacing;
    public final boolean enabled;
    public final FontWeight selectedFontWeight;
    public final FontWeight unselectedFontWeight;
    public final long selectedTextColor;
    public final long unselectedTextColor;
    public final long backgroundColor;
    public final long borderColor;
    public final long indicatorColor;
    public final long dividerColor;
    /**
     * Two Compose change masks plus a defaults mask. In invoke only changedBits gets bit 0 set;
     * changedBits2 goes through updateChangedFlags as stored.
     */
    public final int changedBits;
    public final int changedBits2;
    public final int defaultBits;
    /**
     * Picks the switch branch in invoke. Both branches make the same call, so any value draws the
     * same segment.
     */
    public final int mode;

    public AUSegmentContent(List items, Function1 onChange, Modifier modifier, int selectedIndex, float minWidth, float maxWidth, float segmentHeight, float segmentSpacing, boolean enabled, FontWeight selectedFontWeight, FontWeight unselectedFontWeight, long selectedTextColor, long unselectedTextColor, long backgroundColor, long borderColor, long indicatorColor, long dividerColor, int changedBits, int changedBits2, int defaultBits, int mode) {
        ConstructorCode redirectParams = null;
        if (changeQuickRedirect != null) {
            // The constructor is offered to PatchProxy under id "0" only when changeQuickRedirect
            // is non-null, and the arguments are boxed in declaration order.
            redirectParams = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{items, onChange, modifier, Integer.valueOf(selectedIndex), Float.valueOf(minWidth), Float.valueOf(maxWidth), Float.valueOf(segmentHeight), Float.valueOf(segmentSpacing), Boolean.valueOf(enabled), selectedFontWeight, unselectedFontWeight, Long.valueOf(selectedTextColor), Long.valueOf(unselectedTextColor), Long.valueOf(backgroundColor), Long.valueOf(borderColor), Long.valueOf(indicatorColor), Long.valueOf(dividerColor), Integer.valueOf(changedBits), Integer.valueOf(changedBits2), Integer.valueOf(defaultBits), Integer.valueOf(mode)});
        }
        // On this path, fields are read by getFieldValue index. mode is at index 0 even though it
        // is the last constructor parameter, then items through defaultBits take indexes 1 to 20.
        // Any change to the fields must keep this mapping in step with the patch side.
        if (redirectParams != null) {
            this.mode = ((Integer) redirectParams.getFieldValue(0)).intValue();
            this.items = (List) redirectParams.getFieldValue(1);
            this.onChange = (Function1) redirectParams.getFieldValue(2);
            this.modifier = (Modifier) redirectParams.getFieldValue(3);
            this.selectedIndex = ((Integer) redirectParams.getFieldValue(4)).intValue();
            this.minWidth = ((Float) redirectParams.getFieldValue(5)).floatValue();
            this.maxWidth = ((Float) redirectParams.getFieldValue(6)).floatValue();
            this.segmentHeight = ((Float) redirectParams.getFieldValue(7)).floatValue();
            this.segmentSpacing = ((Float) redirectParams.getFieldValue(8)).floatValue();
            this.enabled = ((Boolean) redirectParams.getFieldValue(9)).booleanValue();
            this.selectedFontWeight = (FontWeight) redirectParams.getFieldValue(10);
            this.unselectedFontWeight = (FontWeight) redirectParams.getFieldValue(11);
            this.selectedTextColor = ((Long) redirectParams.getFieldValue(12)).longValue();
            this.unselectedTextColor = ((Long) redirectParams.getFieldValue(13)).longValue();
            this.backgroundColor = ((Long) redirectParams.getFieldValue(14)).longValue();
            this.borderColor = ((Long) redirectParams.getFieldValue(15)).longValue();
            this.indicatorColor = ((Long) redirectParams.getFieldValue(16)).longValue();
            this.dividerColor = ((Long) redirectParams.getFieldValue(17)).longValue();
            this.changedBits = ((Integer) redirectParams.getFieldValue(18)).intValue();
            this.changedBits2 = ((Integer) redirectParams.getFieldValue(19)).intValue();
            this.defaultBits = ((Integer) redirectParams.getFieldValue(20)).intValue();
            redirectParams.afterSuper(this);
            return;
        }
        // Plain path: each argument is stored as given. None of these stores reads another field,
        // so their order has no effect.
        this.mode = mode;
        this.items = items;
        this.onChange = onChange;
        this.modifier = modifier;
        this.selectedIndex = selectedIndex;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.segmentHeight = segmentHeight;
        this.segmentSpacing = segmentSpacing;
        this.enabled = enabled;
        this.selectedFontWeight = selectedFontWeight;
        this.unselectedFontWeight = unselectedFontWeight;
        this.selectedTextColor = selectedTextColor;
        this.unselectedTextColor = unselectedTextColor;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.indicatorColor = indicatorColor;
        this.dividerColor = dividerColor;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments and three Object.class entries are handed to PatchProxy under id "1"; a
        // supported result is returned in place of drawing.
        if (changeQuickRedirect != null) {
            Object[] args = new Object[5];
            args[0] = obj;
            args[2] = Object.class;
            args[1] = obj2;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult proxy;
            if ((proxy = PatchProxy.proxy(args, this, changeQuickRedirect, "1")).isSupported) {
                return proxy.result;
            }
        }
        // Read for its class-initialization side effect
        float segmentDp = AUSegmentKt.defaultDp;
        // Case 0 and default are identical, so mode 0 and any other value, negative ones included,
        // produce the same call.
        switch (this.mode) {
            case 0:
                // obj must be a Composer or the cast throws. changedBits is ORed with 1 first, so
                // a stored 4 enters updateChangedFlags as 5; changedBits2 is not ORed, and
                // defaultBits skips updateChangedFlags entirely.
                AUSegmentKt.AUSegment_mqSGspM(this.items, this.onChange, this.modifier, this.selectedIndex, this.minWidth, this.maxWidth, this.segmentHeight, this.segmentSpacing, this.enabled, this.selectedFontWeight, this.unselectedFontWeight, this.selectedTextColor, this.unselectedTextColor, this.backgroundColor, this.borderColor, this.indicatorColor, this.dividerColor, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits2), this.defaultBits);
                return Unit.INSTANCE;
            default:
                // Copies the case 0 call exactly, so an edit to one call has to be repeated here
                // to keep the branches equal.
                AUSegmentKt.AUSegment_mqSGspM(this.items, this.onChange, this.modifier, this.selectedIndex, this.minWidth, this.maxWidth, this.segmentHeight, this.segmentSpacing, this.enabled, this.selectedFontWeight, this.unselectedFontWeight, this.selectedTextColor, this.unselectedTextColor, this.backgroundColor, this.borderColor, this.indicatorColor, this.dividerColor, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits2), this.defaultBits);
                return Unit.INSTANCE;
        }
    }
}
