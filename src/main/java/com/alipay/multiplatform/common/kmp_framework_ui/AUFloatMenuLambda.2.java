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

/**
 * Replays one AUFloatMenu_M8cVnck call. It captures nineteen values in the callee's order: sixteen
 * menu arguments, two change masks and one default mask.
 */
public final class AUFloatMenuLambda implements Function2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public List items;
    public Function2 onSelect;
    public Function4 itemContent;
    public Function1 onDismiss;
    public Modifier modifier;
    public AUPopState popState;
    public x.s3.r anchor;
    public long backgroundColor;
    public float cornerRadius;
    public boolean showArrow;
    public AUFloatMenuTriangleLocation triangleLocation;
    public boolean enabled;
    public float triangleOffset;
    public long borderColor;
    public x.o1.e_2 alignment;
    public x.b1.r1 expanded;
    public int changedBits;
    public int changedBits2;
    public int defaultBits;

    /**
     * The string ids passed to PatchProxy ("0" here, "1" in invoke) tell this constructor and
     * invoke apart for the redirect.
     */
    public AUFloatMenuLambda(List items, Function2 onSelect, Function4 itemContent, Function1 onDismiss, Modifier modifier, AUPopState popState, x.s3.r anchor, long backgroundColor, float cornerRadius, boolean showArrow, AUFloatMenuTriangleLocation triangleLocation, boolean enabled, float triangleOffset, long borderColor, x.o1.e_2 alignment, x.b1.r1 expanded, int changedBits, int changedBits2, int defaultBits) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{items, onSelect, itemContent, onDismiss, modifier, popState, anchor, Long.valueOf(backgroundColor), Float.valueOf(cornerRadius), Boolean.valueOf(showArrow), triangleLocation, Boolean.valueOf(enabled), Float.valueOf(triangleOffset), Long.valueOf(borderColor), alignment, expanded, Integer.valueOf(changedBits), Integer.valueOf(changedBits2), Integer.valueOf(defaultBits)});
            // When the redirect returns constructor code, afterSuper receives the new instance and
            // the plain assignments are skipped.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.items = items;
        this.onSelect = onSelect;
        this.itemContent = itemContent;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.popState = popState;
        this.anchor = anchor;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
        this.showArrow = showArrow;
        this.triangleLocation = triangleLocation;
        this.enabled = enabled;
        this.triangleOffset = triangleOffset;
        this.borderColor = borderColor;
        this.alignment = alignment;
        this.expanded = expanded;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.defaultBits = defaultBits;
    }

    /**
     * The changedObject argument is ignored. If a redirect is installed and reports isSupported,
     * its result is returned and the menu is not composed here.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{composerObject, changedObject, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        Composer composer = (Composer) composerObject;
        float defaultMenuSize = AUV2FloatMenuKt.defaultMenuSize;
        // Bit 0 is added only to the first mask. changedBits2 is converted without it, and
        // defaultBits goes raw into the last argument.
        int changed = x.b1.l2.a(changedBits | 1);
        int changed1 = x.b1.l2.a(changedBits2);
        AUV2FloatMenuKt.AUFloatMenu_M8cVnck(items, onSelect, itemContent, onDismiss, modifier, popState, anchor, backgroundColor, cornerRadius, showArrow, triangleLocation, enabled, triangleOffset, borderColor, alignment, expanded, composer, changed, changed1, defaultBits);
        return Unit.INSTANCE;
    }
}
