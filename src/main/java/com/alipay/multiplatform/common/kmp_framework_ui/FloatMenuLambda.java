/*
 * Captures every argument of one AUV2FloatMenu_TkxmLew call so the menu can be composed again with
 * a fresh composer. The constructor stores the menu inputs and three int flag masks, and each
 * invoke(composer, int) passes them back in the same order. A static ChangeQuickRedirect, when
 * set, lets a loaded patch take over both the constructor and invoke. The fields are public and
 * mutable, so a value changed after construction is what the next invoke passes on.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUV2FloatMenuKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class FloatMenuLambda implements Function2 {

    /**
     * Shared by all instances; while it is null, both the constructor and invoke run their own
     * bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Modifier modifier;
    public List items;
    public Function2 itemContent;
    public Function4 itemLayout;
    public Function1 onItemSelected;
    public long backgroundColor;
    public long textColor;
    public float cornerRadius;
    public boolean expanded;
    public boolean showDivider;
    public float maxHeight;
    /**
     * $changed, $default and $changed1 are the three int masks handed back to
     * AUV2FloatMenu_TkxmLew; invoke runs only the first two through updateChangedFlags.
     */
    public int $changed;
    public int $default;
    public int $changed1;

    public FloatMenuLambda(Modifier modifier, List list, Function2 function2, Function4 function4, Function1 function1, long j, long j4, float f, boolean z, boolean z2, float f2, int i, int i4, int i5) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A loaded hot patch may take over construction.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{modifier, list, function2, function4, function1, Long.valueOf(j), Long.valueOf(j4), Float.valueOf(f), Boolean.valueOf(z), Boolean.valueOf(z2), Float.valueOf(f2), Integer.valueOf(i), Integer.valueOf(i4), Integer.valueOf(i5)});
            // A null ConstructorCode means the patch declined, so the assignments below run.
            // Otherwise they are skipped and the fields keep Java defaults (null, 0, false) unless
            // afterSuper sets them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.modifier = modifier;
        this.items = list;
        this.itemContent = function2;
        this.itemLayout = function4;
        this.onItemSelected = function1;
        this.backgroundColor = j;
        this.textColor = j4;
        this.cornerRadius = f;
        this.expanded = z;
        this.showDivider = z2;
        this.maxHeight = f2;
        this.$changed = i;
        this.$default = i4;
        this.$changed1 = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier;
        List list;
        Function2 function2;
        Function4 function4;
        Function1 function1;
        long j;
        long j4;
        float f;
        boolean z;
        boolean z2;
        float f2;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A loaded hot patch may replace this body.
        if (redirect != null) {
            // Both call arguments go in slots 0 and 1, and Object.class fills slots 2 to 4. Only a
            // result whose isSupported is true stops the local body.
            Object[] args = new Object[5];
            args[0] = obj;
            args[2] = Object.class;
            args[1] = obj2;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Reads the menu file's static value before composing.
        f = AUV2FloatMenuKt.AnimationDurationMillis;
        // The low bit is forced on with | 1 before updateChangedFlags, so a stored $changed of 6
        // is converted as 7. $default is converted with no bit added.
        int changedFlagsOf = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int changedFlagsOf2 = RecomposeScopeImplKt.updateChangedFlags(this.$default);
        modifier = this.modifier;
        list = this.items;
        function2 = this.itemContent;
        function4 = this.itemLayout;
        function1 = this.onItemSelected;
        j = this.backgroundColor;
        j4 = this.textColor;
        f = this.cornerRadius;
        z = this.expanded;
        z2 = this.showDivider;
        f2 = this.maxHeight;
        // The argument order must match the menu function's parameters exactly. The two converted
        // masks come after the composer, and $changed1 is passed unchanged at the end.
        AUV2FloatMenuKt.AUV2FloatMenu_TkxmLew(modifier, list, function2, function4, function1, j, j4, f, z, z2, f2, composer, changedFlagsOf, changedFlagsOf2, this.$changed1);
        return Unit.INSTANCE;
    }
}
