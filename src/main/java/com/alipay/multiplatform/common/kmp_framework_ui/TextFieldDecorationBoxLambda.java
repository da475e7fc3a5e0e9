/*
 * Captures the fifteen inputs of one TextFieldImplKt.CommonDecorationBox call and passes them on
 * again whenever it is invoked with a composer. Among the inputs are a String, nine Function2
 * values, an x.c3.z0 value, three booleans and an x.k0.j value. The constructor stores them in
 * mutable public fields, and invoke reads them back in the same order before adding the composer
 * and three masks. A static ChangeQuickRedirect lets a patch replace either method.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.TextFieldImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldDecorationBoxLambda implements Function2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String value;
    public Function2 innerTextField;
    /**
     * Filled from the constructor's third argument and passed back as the third argument of
     * CommonDecorationBox.
     */
    public x.c3.z0 interactionSource;
    public Function2 leadingIcon;
    public Function2 trailingIcon;
    public Function2 placeholder;
    public Function2 label;
    /**
     * Eight Function2 fields sit in a row with one shared type, so only the matching order in this
     * list, the constructor and the call keeps them apart. Swapping two would still compile.
     */
    public Function2 prefix;
    public Function2 suffix;
    public Function2 supportingText;
    /**
     * The three booleans also share a type, so their order must match the call's parameters in the
     * same way.
     */
    public boolean enabled;
    public boolean singleLine;
    public boolean isError;
    public x.k0.j visualTransformation;
    public Function2 container;
    public int $changed;
    public int $default;
    public int $changed1;

    public TextFieldDecorationBoxLambda(String str, Function2 function2, x.c3.z0 imeOptions, Function2 function22, Function2 function23, Function2 function24, Function2 function25, Function2 function26, Function2 function27, Function2 function28, boolean z, boolean z2, boolean z3, x.k0.j visualTransformation, Function2 function29, int i, int i4, int i5) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A loaded hot patch may take over construction.
        if (redirect != null) {
            // The booleans are boxed, and every other input goes in as a reference, eighteen
            // entries in constructor order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{str, function2, imeOptions, function22, function23, function24, function25, function26, function27, function28, Boolean.valueOf(z), Boolean.valueOf(z2), Boolean.valueOf(z3), visualTransformation, function29, Integer.valueOf(i), Integer.valueOf(i4), Integer.valueOf(i5)});
            if (code != null) {
                // When the patch handles construction, none of the assignments below run, and the
                // fields keep Java defaults unless afterSuper sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.value = str;
        this.innerTextField = function2;
        this.interactionSource = imeOptions;
        this.leadingIcon = function22;
        this.trailingIcon = function23;
        this.placeholder = function24;
        this.label = function25;
        this.prefix = function26;
        this.suffix = function27;
        this.supportingText = function28;
        this.enabled = z;
        this.singleLine = z2;
        this.isError = z3;
        this.visualTransformation = visualTransformation;
        this.container = function29;
        this.$changed = i;
        this.$default = i4;
        this.$changed1 = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String str;
        Function2 function2;
        x.c3.z0 imeAction;
        Function2 function22;
        Function2 function23;
        Function2 function24;
        Function2 function25;
        Function2 function26;
        Function2 function27;
        Function2 function28;
        boolean z;
        boolean z2;
        boolean z3;
        x.k0.j visualTransformation;
        Function2 function29;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A loaded hot patch may replace this body.
        if (redirect != null) {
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
        int i5 = TextFieldImplKt.AnimationDuration;
        // $changed gets its low bit set before conversion, so 2 becomes 3. $default is converted
        // without it.
        int changedFlagsOf = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int changedFlagsOf2 = RecomposeScopeImplKt.updateChangedFlags(this.$default);
        str = this.value;
        function2 = this.innerTextField;
        imeAction = this.interactionSource;
        function22 = this.leadingIcon;
        function23 = this.trailingIcon;
        function24 = this.placeholder;
        function25 = this.label;
        function26 = this.prefix;
        function27 = this.suffix;
        function28 = this.supportingText;
        z = this.enabled;
        z2 = this.singleLine;
        z3 = this.isError;
        visualTransformation = this.visualTransformation;
        function29 = this.container;
        // The fifteen inputs follow field order, then the composer, the two converted masks and
        // $changed1 as stored.
        TextFieldImplKt.CommonDecorationBox(str, function2, imeAction, function22, function23, function24, function25, function26, function27, function28, z, z2, z3, visualTransformation, function29, composer, changedFlagsOf, changedFlagsOf2, this.$changed1);
        return Unit.INSTANCE;
    }
}
