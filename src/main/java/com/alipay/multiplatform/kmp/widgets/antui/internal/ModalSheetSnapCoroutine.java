/*
 * Acts on a modal bottom sheet from a no-argument callback. The mode picks a target value: Hidden
 * for 0 and 1, Expanded for 2 and HalfExpanded otherwise. It asks the sheet's confirmValueChange
 * predicate whether that move is allowed, and if so passes a matching suspend-lambda object built
 * around the state to i.d, together with the stored CoroutineScope. Nothing is handed to the scope
 * when the predicate refuses. The mode also sets the return value: Unit for 0 and Boolean.TRUE for
 * every other mode, whether or not the predicate agreed.
 */
package com.alipay.multiplatform.kmp.widgets.antui.internal;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import x.n6.i;

public final class ModalSheetSnapCoroutine implements Function0<Object> {

    // Hot-patch hook; when set, a patch may replace the constructor and invoke().
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The state, scope and mode are final and set once, so each instance always targets the same
     * sheet and the same branch.
     */
    public final ModalBottomSheetState  state;
    public final CoroutineScope  scope;
    public final int             mode;

    public ModalSheetSnapCoroutine(final ModalBottomSheetState state, final CoroutineScope scope, final int mode) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{state, scope, Integer.valueOf(mode)});
            if (code != null) {
                // Patch slot order differs from the parameter order: slot 0 is mode, slot 1 the
                // state and slot 2 the scope.
                this.mode = (Integer) code.getFieldValue(0);
                this.state = (ModalBottomSheetState) code.getFieldValue(1);
                this.scope = (CoroutineScope) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.state = state;
        this.scope = scope;
    }

    @Override // invoke()Ljava/lang/Object;
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Launches the sheet transition only if the target value is confirmed.
        switch(this.mode) {
            case 0: {
                final ModalBottomSheetState modalBottomSheetState = this.state;
                // The predicate's result is cast to Boolean and unboxed, so a predicate that
                // returns null throws here instead of skipping the call.
                if ((Boolean) modalBottomSheetState.getAnchoredDraggableState$kmp_framework_ui_kmp_release().getConfirmValueChange$kmp_framework_ui_kmp_release().invoke(ModalBottomSheetValue.Hidden)) {
                    i.d(scope,
                            null,
                            null,
                            new AUModalBottomSheetKt$ModalBottomSheetLayout$2$1$1$1$1(modalBottomSheetState, (kotlin.coroutines.Continuation)null),
                            3,
                            null);
                }
                // Mode 0 is the only branch that returns Unit rather than Boolean.TRUE.
                return Unit.INSTANCE;
            }
            case 1: {
                final ModalBottomSheetState modalBottomSheetState2 = this.state;
                if ((Boolean) modalBottomSheetState2.getAnchoredDraggableState$kmp_framework_ui_kmp_release().getConfirmValueChange$kmp_framework_ui_kmp_release().invoke(ModalBottomSheetValue.Hidden)) {
                    i.d(scope,
                            null,
                            null,
                            new AUModalBottomSheetKt$ModalBottomSheetLayout$2$4$1$1$1(modalBottomSheetState2, (kotlin.coroutines.Continuation)null),
                            3,
                            null);
                }
                // True is returned even when the predicate refused Hidden and no lambda object was
                // built.
                return Boolean.TRUE;
            }
            case 2: {
                final ModalBottomSheetState modalBottomSheetState3 = this.state;
                // Mode 2 checks Expanded, a different target from modes 0 and 1, and pairs it with
                // its own lambda object.
                if ((Boolean) modalBottomSheetState3.getAnchoredDraggableState$kmp_framework_ui_kmp_release().getConfirmValueChange$kmp_framework_ui_kmp_release().invoke(ModalBottomSheetValue.Expanded)) {
                    i.d(scope,
                            null,
                            null,
                            new AUModalBottomSheetKt$ModalBottomSheetLayout$2$4$1$2$1(modalBottomSheetState3, (kotlin.coroutines.Continuation)null),
                            3,
                            null);
                }
                return Boolean.TRUE;
            }
            // Every mode other than 0, 1 and 2, such as 3 or a negative value, lands here and
            // targets HalfExpanded.
            default: {
                final ModalBottomSheetState modalBottomSheetState4 = this.state;
                if ((Boolean) modalBottomSheetState4.getAnchoredDraggableState$kmp_framework_ui_kmp_release().getConfirmValueChange$kmp_framework_ui_kmp_release().invoke(ModalBottomSheetValue.HalfExpanded)) {
                    i.d(scope,
                            null,
                            null,
                            new AUModalBottomSheetKt$ModalBottomSheetLayout$2$4$1$3$1(modalBottomSheetState4, (kotlin.coroutines.Continuation)null),
                            3,
                            null);
                }
                return Boolean.TRUE;
            }
        }
    }
}
