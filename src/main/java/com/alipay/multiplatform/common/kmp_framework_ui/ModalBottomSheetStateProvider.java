/*
 * Defers building a modal bottom sheet state. The constructor records the initial value, density,
 * animation spec, offset setup callback and top-border flag. Each invoke passes them to
 * AUModalBottomSheetKt.ModalBottomSheetState and returns whatever that call gives. When
 * changeQuickRedirect is set, PatchProxy may take over either step.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.internal.AUModalBottomSheetKt;
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetValue;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ModalBottomSheetStateProvider implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ModalBottomSheetValue initialValue;
    public Density density;
    public AnimationSpec anchoredDraggableParam;
    public Function1 animatedOffsetSetup;
    public boolean enableTopBorder;

    public ModalBottomSheetStateProvider(ModalBottomSheetValue initialValue, Density density,
            AnimationSpec anchoredDraggableParam, Function1 animatedOffsetSetup, boolean enableTopBorder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{initialValue, density, anchoredDraggableParam, animatedOffsetSetup, Boolean.valueOf(enableTopBorder)});
            // On this path the fields are never assigned, so a later invoke without a proxy result
            // passes null for all four references and false for enableTopBorder.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.initialValue = initialValue;
        this.density = density;
        this.anchoredDraggableParam = anchoredDraggableParam;
        this.animatedOffsetSetup = animatedOffsetSetup;
        this.enableTopBorder = enableTopBorder;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The fields are public and mutable, so the values read here are those current at invoke
        // time, not necessarily the constructor's arguments.
        return AUModalBottomSheetKt.ModalBottomSheetState(initialValue, density, anchoredDraggableParam, animatedOffsetSetup, enableTopBorder);
    }
}
