/*
 * Captures the arguments of one AUTextNative_VhcvRP8 text call and makes that call when invoked as
 * a two-argument function with a Composer and a changed mask. There is a single form, so invoke
 * always makes the same call with the current field values. It sets bit 0 of changedFlags and
 * normalises it through updateChangedFlags, while defaultFlags goes through unchanged. A non-null
 * changeQuickRedirect lets PatchProxy replace construction, under id "0", or invoke, under id "1".
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.AUTextWrapper_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lib.graphics.TextStateHolder;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * All fields are public and mutable, so whatever they hold at invoke time is what the text call
 * receives.
 */
public final class AuTextComposableLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int changedFlags;
    public Function1 onTextLayout;
    public String text;
    public TextStyle textStyle;
    public TextStateHolder stateHolder;
    public Modifier modifier;
    /**
     * overflow, maxLines and minLines are stored as plain ints and passed on as is; nothing here
     * checks minLines against maxLines.
     */
    public int overflow, defaultFlags, maxLines, minLines;
    public boolean softWrap;

    public AuTextComposableLambda(String text, Modifier modifier, TextStyle textStyle, Function1 onTextLayout,
            int overflow, boolean softWrap, int maxLines, int minLines, TextStateHolder stateHolder, int changedFlags, int defaultFlags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] {text, modifier, textStyle, onTextLayout, Integer.valueOf(overflow), Boolean.valueOf(softWrap), Integer.valueOf(maxLines), Integer.valueOf(minLines), stateHolder, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags)});
            // On the patched path this constructor assigns no field before afterSuper and
            // returning. Because every field is non-final, Java allows them to stay at their
            // defaults.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Normal path: each argument is stored for the matching parameter of the text call.
        this.text = text;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.onTextLayout = onTextLayout;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.stateHolder = stateHolder;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The changed argument is only cast to Number and discarded, so a null or non-Number value
     * throws before the text call runs.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{composer, changed, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        ((Number) changed).intValue();
        // The stored state holder is passed through as given.
        AUTextWrapper_androidKt.AUTextNative_VhcvRP8(this.text, this.modifier, this.textStyle, this.onTextLayout, this.overflow, this.softWrap, this.maxLines, this.minLines, this.stateHolder, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        // Unit is returned to satisfy Function2; the text call does its work inside the given
        // Composer.
        return Unit.INSTANCE;
    }
}
