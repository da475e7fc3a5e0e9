/*
 * Captures the nine arguments of an AUSwipeActionsBox_GRSvy2A call plus two flag words, and
 * replays the call with a Composer when invoked as a Function2. The constructor copies the
 * arguments into mutable fields in call order, and invoke reads them back unchanged; only the
 * changed word is adjusted. The static changeRedirect is consulted first in both places.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.list.AUSwipeActionsBoxKt;
import com.alipay.multiplatform.kmp.widgets.antui.list.AUSwipeFocusState;
import com.alipay.multiplatform.kmp.widgets.antui.list.ActionsStateImpl;

import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwipeActionsBoxContent implements Function2 {
    public static ChangeQuickRedirect changeRedirect;
    public ActionsStateImpl actionsState;
    public int changedFlags;
    public Function2 content;
    public int defaultFlags;
    public AUSwipeFocusState focusState;
    public String label;
    /**
     * The constructor stores the caller's List reference directly, so changes made to that list
     * later are visible at the next invoke.
     */
    public List items;
    public Function1 onAction;
    public float offset;
    public float threshold;
    public Modifier modifier;

    /**
     * threshold and offset are both floats, so swapping them at a call site would compile but pass
     * each value into the other's slot.
     */
    public SwipeActionsBoxContent(ActionsStateImpl actionsState, Modifier modifier, AUSwipeFocusState focusState, String label, float threshold, List items, float offset, Function1 onAction, Function2 content, int changedFlags, int defaultFlags) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{actionsState, modifier, focusState, label, Float.valueOf(threshold), items, Float.valueOf(offset), onAction, content, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags)});
            // On the patch path this constructor assigns no field itself.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.actionsState = actionsState;
        this.modifier = modifier;
        this.focusState = focusState;
        this.label = label;
        this.threshold = threshold;
        this.items = items;
        this.offset = offset;
        this.onAction = onAction;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) composerArg;
        // Bit 0 is OR-ed into changedFlags before updateChangedFlags, and defaultFlags goes
        // through unchanged as the last argument.
        AUSwipeActionsBoxKt.AUSwipeActionsBox_GRSvy2A(this.actionsState, this.modifier, this.focusState, this.label, this.threshold, this.items, this.offset, this.onAction, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
