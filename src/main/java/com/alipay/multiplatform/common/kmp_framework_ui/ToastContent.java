/*
 * Replays one of three toast composables from arguments captured at construction, choosing among
 * them by the variant that the chosen constructor records. The three constructors take the same
 * values in different parameter orders: the modifier-first form sets 1, the state-then-modifier
 * form sets 0, and the state-then-message form sets 2. invoke, given a Composer and an Int, calls
 * the matching AUToastKt function with the fields in that same order, so adding a form needs both
 * a new constructor and a new branch. Each constructor and invoke has its own hot-patch id.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUToastIcon;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUToastKt;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUToastState;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToastContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only this field is final; the others stay mutable and are left unset when a patch builds the
     * instance.
     */
    public final int variant;
    public Modifier modifier;
    public AUToastIcon icon;
    public long durationMillis;
    public String message;
    public AUToastState state;
    public int changedFlags;
    public int defaultFlags;

    public ToastContent(Modifier modifier, AUToastIcon icon, long durationMillis, String message, AUToastState state, int changedFlags, int defaultFlags) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // An installed hot patch may take over construction.
        if (changeQuickRedirect2 != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{modifier, icon, Long.valueOf(durationMillis), message, state, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags)});
            if (constructorCode != null) {
                // Patched construction restores only variant from the field table, which it must
                // do because variant is final. The other fields keep their defaults unless
                // afterSuper sets them.
                this.variant = (Integer) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Variant 1 sends invoke to InternalToast.
        this.variant = 1;
        this.modifier = modifier;
        this.icon = icon;
        this.durationMillis = durationMillis;
        this.message = message;
        this.state = state;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ToastContent(AUToastState state, Modifier modifier, AUToastIcon icon, long durationMillis, String message, int changedFlags, int defaultFlags) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // An installed hot patch may take over construction.
        if (changeQuickRedirect2 != null) {
            // This constructor uses patch id "1", so a patch can tell the three construction forms
            // apart.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "1", new Object[]{state, modifier, icon, Long.valueOf(durationMillis), message, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags)});
            if (constructorCode != null) {
                this.variant = (Integer) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Variant 0 sends invoke to AUIconToast.
        this.variant = 0;
        this.state = state;
        this.modifier = modifier;
        this.icon = icon;
        this.durationMillis = durationMillis;
        this.message = message;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ToastContent(AUToastState state, String message, AUToastIcon icon, Modifier modifier, long durationMillis, int changedFlags, int defaultFlags) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // An installed hot patch may take over construction.
        if (changeQuickRedirect2 != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "2", new Object[]{state, message, icon, modifier, Long.valueOf(durationMillis), Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags)});
            if (constructorCode != null) {
                this.variant = (Integer) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Variant 2, like any value other than 0 or 1, makes invoke fall through to AUToast.
        this.variant = 2;
        this.state = state;
        this.message = message;
        this.icon = icon;
        this.modifier = modifier;
        this.durationMillis = durationMillis;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // An installed hot patch may replace this call.
        if (changeQuickRedirect2 != null) {
            Object[] args = new Object[5];
            args[0] = obj;
            args[2] = Object.class;
            args[1] = obj2;
            args[3] = Object.class;
            args[4] = Object.class;
            // Invocation uses patch id "3", which follows the three constructor ids, and passes
            // both arguments plus three Object.class entries.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, changeQuickRedirect2, "3");
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // Example: an instance built as (state, message, icon, modifier, ...) has variant 2, fails
        // both tests and renders AUToast, while one built modifier-first has variant 1 and reaches
        // InternalToast.
        int i = this.variant;
        if (i != 0) {
            if (i != 1) {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // In every branch, the Integer cast checks the second argument, the low force bit
                // is set before normalizing changedFlags, and defaultFlags passes through
                // unchanged.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AUToastKt.AUToast(this.state, this.message, this.icon, this.modifier, this.durationMillis, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            Composer composer = (Composer) obj;
            ((Integer) obj2).getClass();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            AUToastKt.InternalToast(this.modifier, this.icon, this.durationMillis, this.message, this.state, composer, changed, this.defaultFlags);
            return Unit.INSTANCE;
        }
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AUToastKt.AUIconToast(this.state, this.modifier, this.icon, this.durationMillis, this.message, composer, changed, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
