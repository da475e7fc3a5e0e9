/*
 * Stores the full argument list of one AUInputBox_U5f399o call and replays it unchanged when
 * invoked with a Composer. Unlike the other renderers there is a single target and no kind
 * selector. Field names do not always describe their values; keyboardOptions holds a
 * TextFieldValue and interactionState a KeyboardOptions, so each value is placed by its position
 * in the constructor and call. A static patchRedirect can take over construction and invoke.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxKt;
import com.alipay.multiplatform.kmp.widgets.antui.basic.RightIconController;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.graphics.Color2;
import app.input.ImeAction;
import app.input.TextFieldValue;
import app.keyboard.KeyboardActions;
import app.keyboard.KeyboardOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AUInputBoxRenderer implements Function2 {
    /**
     * Static patch hook; while it is null, the constructor and invoke run their own bodies.
     */
    public static ChangeQuickRedirect patchRedirect;
    public TextFieldValue keyboardOptions;
    public Function1 onValueChange;
    public Modifier decorationModifier;
    public AUInputBoxFocusState focusState;
    public Modifier modifier;
    public boolean enabled;
    public Function2 trailingContent;
    public Color2 selectionRange;
    public KeyboardActions interactionHandle;
    public Function0 onDone;
    public KeyboardOptions interactionState;
    /**
     * Three change masks are kept because the target call takes three; invoke sets bit 0 only on
     * the first.
     */
    public int changed2;
    public int changed1;
    public ImeAction imeAction;
    public boolean readOnly;
    public String placeholder;
    public String value;
    public RightIconController rightIconController;
    public int changed;
    public int defaultFlags;
    public TextStyle textStyle;
    public Color2 compositionRange;
    public boolean singleLine;
    public Function0 onFocus;
    public Function0 onClear;

    /**
     * Parameters come in exactly the order the target call expects, so invoke can forward each
     * field in the same position.
     */
    public AUInputBoxRenderer(Function1 onValueChange, Modifier modifier, String value, boolean enabled, Modifier decorationModifier, Function0 onFocus, boolean readOnly, Function0 onDone, RightIconController rightIconController, Function0 onClear, TextFieldValue keyboardOptions, String placeholder, Color2 selectionRange, Color2 compositionRange, TextStyle textStyle, ImeAction imeAction, KeyboardOptions interactionState, KeyboardActions interactionHandle, AUInputBoxFocusState focusState, boolean singleLine, Function2 trailingContent, int changed, int changed1, int changed2, int defaultFlags) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] objects = {onValueChange, modifier, value, enabled, decorationModifier, onFocus, readOnly, onDone, rightIconController, onClear, keyboardOptions, placeholder, selectionRange, compositionRange, textStyle, imeAction, interactionState, interactionHandle, focusState, singleLine, trailingContent, changed, changed1, changed2, defaultFlags};
            // When a patch answers for id "0", no field is assigned in this body, so any field the
            // patch's afterSuper does not set stays at its Java default.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", objects);
            if (!(code == null)) {
                code.afterSuper(this);
                return;
            }
        }

        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.value = value;
        this.enabled = enabled;
        this.decorationModifier = decorationModifier;
        this.onFocus = onFocus;
        this.readOnly = readOnly;
        this.onDone = onDone;
        this.rightIconController = rightIconController;
        this.onClear = onClear;
        this.keyboardOptions = keyboardOptions;
        this.placeholder = placeholder;
        this.selectionRange = selectionRange;
        this.compositionRange = compositionRange;
        this.textStyle = textStyle;
        this.imeAction = imeAction;
        this.interactionState = interactionState;
        this.interactionHandle = interactionHandle;
        this.focusState = focusState;
        this.singleLine = singleLine;
        this.trailingContent = trailingContent;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] objects = {composerArg, changedArg, Object.class, Object.class, Object.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, redirect, "1");
            // A supported patch result is returned in place of drawing the input box.
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }

        Composer composer = (Composer)composerArg;
        // Only the first mask gets the extra bit: with changed, changed1 and changed2 all 0, the
        // call receives updateChangedFlags(1), updateChangedFlags(0) and updateChangedFlags(0),
        // then defaultFlags unchanged.
        AUInputBoxKt.AUInputBox_U5f399o(this.onValueChange, this.modifier, this.value, this.enabled, this.decorationModifier, this.onFocus, this.readOnly, this.onDone, this.rightIconController, this.onClear, this.keyboardOptions, this.placeholder, this.selectionRange, this.compositionRange, this.textStyle, this.imeAction, this.interactionState, this.interactionHandle, this.focusState, this.singleLine, this.trailingContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), RecomposeScopeImplKt.updateChangedFlags(this.changed2), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
