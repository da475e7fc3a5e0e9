/*
 * Adapts a nullable Function0 callback to a no-argument function whose behaviour depends on an
 * integer kind fixed at construction. invoke first offers the call to PatchProxy through the
 * static patchRedirect, then switches on kind. Each branch calls the callback at most once and
 * returns Unit, except kind 5, which returns Boolean.TRUE. Branches differ only in whether they
 * test the callback for null first and whether they cast its result to Unit.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.internal.AUModalBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackAction implements Function0 {
    public static com.alipay.instantrun.ChangeQuickRedirect patchRedirect;
    public final Function0 callback;
    /**
     * Chooses the switch branch in invoke; values 0 through 16 have their own case, and any other
     * value, negatives included, falls to default, which acts like the null-checked cases.
     */
    public final int kind;

    public CallbackAction(Function0 callback, int kind) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode patchConstructor = PatchProxy.proxy(redirect, "0", new Object[]{callback, kind});
            if (patchConstructor != null) {
                // Index 0 is kind and index 1 is callback, the reverse of the parameter order.
                this.kind = (Integer)patchConstructor.getFieldValue(0);
                this.callback = (Function0)patchConstructor.getFieldValue(1);
                patchConstructor.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // When the hook reports isSupported, its result replaces the whole switch and this
            // method does not run the callback.
            PatchProxyResult rst = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (rst.isSupported) {
                return rst.result;
            }
        }
        Function0 cb = this.callback;
        switch (this.kind) {
            case 0:
                if (cb != null) {
                    cb.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (cb != null) {
                    cb.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                if (cb != null) {
                    cb.invoke();
                }
                return Unit.INSTANCE;
            // Unlike the neighbouring cases there is no null test here, so a null callback makes
            // kind 3 throw NullPointerException; kinds 5, 6 and 15 behave the same way.
            case 3:
                cb.invoke();
                return Unit.INSTANCE;
            case 4:
                if (cb != null) {
                    cb.invoke();
                }
                return Unit.INSTANCE;
            // Kind 5 returns Boolean.TRUE rather than Unit, so a caller using the result must
            // expect a Boolean for this kind. Reading the static field still triggers
            // initialization of AUModalBottomSheetKt if it has not happened yet.
            case 5:
                {
                    // static read; the value is not used
                    float sheetSize = AUModalBottomSheetKt.sheetSize;
                    cb.invoke();
                    return Boolean.TRUE;
                }
            case 6:
                cb.invoke();
                return Unit.INSTANCE;
            case 7:
                if (cb != null) {
                    cb.invoke();
                }
                return Unit.INSTANCE;
            case 8:
                if (cb != null) {
                    cb.invoke();
                }
                return Unit.INSTANCE;
            case 9:
                if (cb != null) {
                    cb.invoke();
                }
                return Unit.INSTANCE;
            // Kinds 10 to 13 cast the callback's result to Unit, so a callback returning any other
            // non-null object throws ClassCastException here; the other kinds ignore the result.
            case 10:
                if (cb != null) {
                    Unit unit = (Unit)cb.invoke();
                }
                return Unit.INSTANCE;
            case 11:
                if (cb != null) {
                    Unit unit = (Unit)cb.invoke();
                }
                return Unit.INSTANCE;
            case 12:
                if (cb != null) {
                    Unit unit = (Unit)cb.invoke();
                }
                return Unit.INSTANCE;
            case 13:
                if (cb != null) {
                    Unit unit = (Unit)cb.invoke();
                }
                return Unit.INSTANCE;
            case 14:
                if (cb != null) {
                    cb.invoke();
                }
                return Unit.INSTANCE;
            case 15:
                cb.invoke();
                return Unit.INSTANCE;
            case 16:
                if (cb != null) {
                    cb.invoke();
                }
                return Unit.INSTANCE;
            // Covers every kind outside 0 to 16, for example 17 or -1: the callback runs if it is
            // non-null and Unit is returned.
            default:
                if (cb != null) {
                    cb.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
