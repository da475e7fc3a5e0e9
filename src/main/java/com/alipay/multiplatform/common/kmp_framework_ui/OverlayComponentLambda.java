/*
 * One Function2 class serves five composables, chosen by the kind field: a bottom sheet dialog,
 * the warn-button content of a more-action dialog, an error view, image dialog content and a title
 * bar. Inputs are kept in four untyped slots, arg2 to arg5. Only when invoke runs are they cast
 * back to the types each target expects and passed on with the $dirty and $force masks. The
 * general constructor takes kind from its last argument, and the second constructor fixes kind 4
 * for the title bar. A static ChangeQuickRedirect lets a patch replace any of the three entry
 * points.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUTitleBarKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUBottomSheetDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogBottomBtn;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUImageDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.BottomSheetController;
import com.alipay.multiplatform.kmp.widgets.antui.error.AUErrorViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.error.ErrorInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.jetbrains.compose.resources.DrawableResource;

public final class OverlayComponentLambda implements Function2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 is the bottom sheet, 1 the warn buttons, 2 the error view and 3 the image dialog content.
     * Any other value, including the 4 set by the second constructor, composes the title bar.
     */
    public final int kind;
    /**
     * $dirty is converted by updateChangedFlags with its low bit set. $force is passed unchanged
     * as the last argument to every target.
     */
    public int $dirty;
    public int $force;
    /**
     * The meaning of each slot depends on kind. A value of the wrong type for that kind fails with
     * ClassCastException only when invoke runs, not at construction.
     */
    public Object arg2;
    public Object arg3;
    public Object arg4;
    public Object arg5;

    public OverlayComponentLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i4, int i5) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A loaded hot patch may take over construction and supply the field values.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{obj, obj2, obj3, obj4, Integer.valueOf(i), Integer.valueOf(i4), Integer.valueOf(i5)});
            if (code != null) {
                // kind is final, so this branch must assign it; the other six fields are read from
                // the ConstructorCode too, at indices 1 to 6.
                this.kind = (Integer) code.getFieldValue(0);
                this.$dirty = (Integer) code.getFieldValue(1);
                this.$force = (Integer) code.getFieldValue(2);
                this.arg2 = code.getFieldValue(3);
                this.arg3 = code.getFieldValue(4);
                this.arg4 = code.getFieldValue(5);
                this.arg5 = code.getFieldValue(6);
                code.afterSuper(this);
                return;
            }
        }
        // The ints map as i to $dirty, i4 to $force and i5 to kind.
        this.kind = i5;
        this.arg2 = obj;
        this.arg3 = obj2;
        this.arg4 = obj3;
        this.arg5 = obj4;
        this.$dirty = i;
        this.$force = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A loaded hot patch may replace this body.
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = obj;
            args[2] = Object.class;
            args[1] = obj2;
            args[3] = Object.class;
            args[4] = Object.class;
            // Uses id "2" here, while the two constructors use "0" and "1".
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Every case casts the first argument to Composer and ignores the int. The cases differ
        // only in how arg2 to arg5 are cast and which composable receives them.
        int i7 = this.kind;
        switch (i7) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i6 = RecomposeScopeImplKt.updateChangedFlags(this.$dirty | 1);
                // For kind 0 the slots must hold, in order, a BottomSheetController, a Function3,
                // a Function1 and a Function2.
                BottomSheetController bottomSheetController = (BottomSheetController) this.arg2;
                Function3 function33 = (Function3) this.arg3;
                Function1 function12 = (Function1) this.arg4;
                Function2 function2 = (Function2) this.arg5;
                AUBottomSheetDialogKt.AUBottomSheetDialog(bottomSheetController, function33, function12, function2, composer, i6, this.$force);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i5 = RecomposeScopeImplKt.updateChangedFlags(this.$dirty | 1);
                AUDialogBottomBtn aUDialogBottomBtn4 = (AUDialogBottomBtn) this.arg2;
                AUDialogBottomBtn aUDialogBottomBtn = (AUDialogBottomBtn) this.arg3;
                AUDialogBottomBtn aUDialogBottomBtn2 = (AUDialogBottomBtn) this.arg4;
                AUDialogBottomBtn aUDialogBottomBtn3 = (AUDialogBottomBtn) this.arg5;
                AUDialogKt.moreActionWarnBtnContent(aUDialogBottomBtn4, aUDialogBottomBtn, aUDialogBottomBtn2, aUDialogBottomBtn3, composer, i5, this.$force);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // For kind 2: arg2 is ErrorInfo, arg3 Modifier, arg4 String and arg5 Function0.
                AUErrorViewKt.AUError((ErrorInfo) this.arg2, (Modifier) this.arg3, (String) this.arg4, (Function0) this.arg5, composer, RecomposeScopeImplKt.updateChangedFlags(this.$dirty | 1), this.$force);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(this.$dirty | 1);
                // Kind 3 needs three Strings followed by a DrawableResource.
                AUImageDialogKt.ImageDialogContent((String) this.arg2, (String) this.arg3, (String) this.arg4, (DrawableResource) this.arg5, composer, i, this.$force);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i4 = RecomposeScopeImplKt.updateChangedFlags(this.$dirty | 1);
                // The slots are read out of order: arg3, arg5, arg2, arg4. With the second
                // constructor this gives back function3, function2, function22, modifier, which is
                // the order it was called with.
                AUTitleBarKt.AUTitleBar((Function3) this.arg3, (Function2) this.arg5, (Function2) this.arg2, (Modifier) this.arg4, composer, i4, this.$force);
                return Unit.INSTANCE;
            }
        }
    }

    public OverlayComponentLambda(Function3 function3, Function2 function2, Function2 function22, Modifier modifier, int i, int i4) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A loaded hot patch may take over construction and supply the kind.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{function3, function2, function22, modifier, Integer.valueOf(i), Integer.valueOf(i4)});
            if (code != null) {
                // kind is the only final field, so only it is taken from the ConstructorCode. The
                // other fields stay null or 0 unless afterSuper sets them.
                this.kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        // function3 is stored in arg3, function2 in arg5, function22 in arg2 and modifier in arg4.
        // The default branch of invoke reads them back in exactly that way, so changing one side
        // alone would cast the wrong value.
        this.kind = 4;
        this.arg3 = function3;
        this.arg5 = function2;
        this.arg2 = function22;
        this.arg4 = modifier;
        this.$dirty = i;
        this.$force = i4;
    }
}
