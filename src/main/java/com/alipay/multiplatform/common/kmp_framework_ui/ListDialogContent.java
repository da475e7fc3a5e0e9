/*
 * Redraws a list dialog. An instance stores the dialog state, an item list, a modifier, a
 * no-argument callback, an int value, two strings, and the change and default masks. invoke hands
 * all of them, with the given Composer, to AUListDialogKt.AUListDialog. The constructor and invoke
 * each defer to PatchProxy first when changeQuickRedirect is set. The fields are public and
 * mutable, so any change made between construction and invoke is what the dialog receives.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogState;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUListDialogKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListDialogContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AUDialogState dialogState;

    public List items;

    public Modifier modifier;

    public Function0 callback;

    public int value;

    public String firstText;

    public String secondText;

    public int changed;

    public int defaults;

    /**
     * The arguments map one to one onto the fields of the same name, in the order AUListDialog
     * takes them.
     */
    public ListDialogContent(AUDialogState dialogState, List items, Modifier modifier, Function0 callback, int value, String firstText, String secondText, int changed, int defaults) {
        // A loaded hot patch may replace this constructor.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialogState, items, modifier, callback, Integer.valueOf(value), firstText, secondText, Integer.valueOf(changed), Integer.valueOf(defaults)});
            // A non-null ConstructorCode ends construction after afterSuper, without copying any
            // argument into the fields.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialogState = dialogState;
        this.items = items;
        this.modifier = modifier;
        this.callback = callback;
        this.value = value;
        this.firstText = firstText;
        this.secondText = secondText;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // A loaded hot patch may replace this call.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{p1, p2, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Only p1 is used; the int in p2 is read and dropped, and either cast throws
        // ClassCastException if the caller passes other types.
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // items is handed over as the same List reference, not copied here. changed gets bit 0 set
        // before updateChangedFlags, while defaults is passed as stored.
        AUListDialogKt.AUListDialog(this.dialogState, this.items, this.modifier, this.callback, this.value, this.firstText, this.secondText, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
