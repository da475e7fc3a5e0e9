/*
 * Holds every argument of one AUTextFieldKt.AUTextField call, and invoke replays that call later
 * with the Composer it receives. It carries the text state, the value-change callback, styling,
 * keyboard settings, line limits, colors, the hint and three slot lambdas. When
 * changeQuickRedirect is set, PatchProxy may take over construction or invocation; otherwise both
 * just pass values through.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUTextFieldColors;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Used as a two-argument function whose first argument must be a Composer; the second is only
 * forwarded to PatchProxy.
 */
public final class AUTextFieldContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The x.c3 and x.v0 typed fields are stored and passed on as they are; nothing in this class
     * reads them.
     */
    public x.c3.o0 state;
    public Function1 onValueChange;
    public Modifier modifier;
    public boolean enabled;
    public boolean readOnly;
    public TextStyle textStyle;
    public boolean singleLine;
    public x.c3.z0 placeholder;
    public x.v0.c0 keyboardOptions;
    public x.v0.b0 keyboardActions;
    public boolean showError;
    public int minLines;
    public int maxLines;
    public Shape shape;
    public AUTextFieldColors colors;
    /**
     * Passed straight to AUTextField with no null or empty check here.
     */
    public String hint;
    public Function2 leadingIcon;
    public Function2 trailingIcon;
    public Function2 supportingText;
    /**
     * changedBits gets bit 0 set before updateChangedFlags. changedBits2 goes through
     * updateChangedFlags as stored, and defaultBits is passed raw.
     */
    public int changedBits;
    public int changedBits2;
    public int defaultBits;

    public AUTextFieldContent(x.c3.o0 state, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly, TextStyle textStyle, boolean singleLine, x.c3.z0 placeholder, x.v0.c0 keyboardOptions, x.v0.b0 keyboardActions, boolean showError, int minLines, int maxLines, Shape shape, AUTextFieldColors colors, String hint, Function2 leadingIcon, Function2 trailingIcon, Function2 supportingText, int changedBits, int changedBits2, int defaultBits) {
        ConstructorCode redirectParams = null;
        // Only when a redirect is installed are all 22 arguments boxed and offered to PatchProxy
        // under id "0".
        if (changeQuickRedirect != null) {
            redirectParams = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{state, onValueChange, modifier, Boolean.valueOf(enabled), Boolean.valueOf(readOnly), textStyle, Boolean.valueOf(singleLine), placeholder, keyboardOptions, keyboardActions, Boolean.valueOf(showError), Integer.valueOf(minLines), Integer.valueOf(maxLines), shape, colors, hint, leadingIcon, trailingIcon, supportingText, Integer.valueOf(changedBits), Integer.valueOf(changedBits2), Integer.valueOf(defaultBits)});
        }
        // A non-null ConstructorCode means afterSuper runs and the constructor returns. The fields
        // are not final, so the stores below are skipped and each field keeps its Java default.
        if (redirectParams != null) {
            redirectParams.afterSuper(this);
            return;
        }
        this.state = state;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.singleLine = singleLine;
        this.placeholder = placeholder;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.showError = showError;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.shape = shape;
        this.colors = colors;
        this.hint = hint;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.supportingText = supportingText;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke is offered to PatchProxy under id "1" with both arguments and three Object.class
        // entries; a supported result ends the call early.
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
        // obj is cast to Composer, so any other type throws ClassCastException. With changedBits
        // of 2, updateChangedFlags receives 3.
        AUTextFieldKt.AUTextField(this.state, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.singleLine, this.placeholder, this.keyboardOptions, this.keyboardActions, this.showError, this.minLines, this.maxLines, this.shape, this.colors, this.hint, this.leadingIcon, this.trailingIcon, this.supportingText, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits2), this.defaultBits);
        return Unit.INSTANCE;
    }

}
