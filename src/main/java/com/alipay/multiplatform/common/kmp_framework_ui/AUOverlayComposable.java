/*
 * Wraps one overlay widget call so it can be replayed later as a Compose function of a Composer
 * and an int. A constructor records the widget's arguments and a kind, and invoke later calls that
 * widget again with the recorded values. Six generic slots, firstArg to sixthArg, hold the
 * arguments in a layout that depends on kind, and invoke casts each slot back to the type the
 * chosen widget expects. Kind 0 draws an action sheet, 1 a dialog, 2 an error view, 3 a feedback
 * list item, and every other value a text pop tip. Each constructor and invoke first consult the
 * static PatchProxy redirect and yield to it when it supplies a result.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUActionSheetKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogBottomBtn;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogState;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.BottomSheetController;
import com.alipay.multiplatform.kmp.widgets.antui.error.AUErrorViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.error.ErrorType;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUFeedbackListItem;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUFeedbackMenuKt;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopState;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopTipViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopViewTheme;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.TriangleLocation;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.RecomposeScopeImplKt;
import uikit.slots.ComposableSlot;

public final class AUOverlayComposable implements Function2 {
    /**
     * Static redirect checked at the start of invoke and of every constructor; while it is null,
     * every call runs the code shown here.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Widget argument slots whose meaning depends on kind. A value stored in the wrong slot only
     * fails later, as a ClassCastException at invoke's cast; a null passes the cast.
     */
    public Object firstArg;
    public Function secondArg;
    public Object thirdArg;
    public Object fourthArg;
    public Object fifthArg;
    public Object sixthArg;
    /**
     * For every kind but 3 this becomes the widget's changed mask after bit 0 is set; for kind 3
     * it is passed as an ordinary int argument of baseListItemView.
     */
    public int changedBits;
    /**
     * Passed unchanged as the widget's final int for every kind but 3, where it instead becomes
     * the changed mask.
     */
    public int extraBits;
    /**
     * Fixed at construction and read only by invoke to pick the widget.
     */
    public final int kind;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // When the redirect exists and reports the call as supported, its result is returned and
        // no widget is composed.
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{p1, p2, Object.class, Object.class, Object.class}, this, redirect, "3");
            if (result.isSupported) {
                return result.result;
            }
        }
        // The nested checks act as a switch on kind: 0 reaches the action sheet at the bottom, 1
        // the dialog, 2 the error view, 3 the feedback item, and anything else, negatives
        // included, the pop tip.
        int k = kind;
        if (k != 0) {
            if (k != 1) {
                if (k != 2) {
                    if (k != 3) {
                        Composer composer = (Composer) p1;
                        // Bit 0 is forced on before updateChangedFlags adjusts the mask; for
                        // example, changedBits 6 goes in as 7.
                        int newFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                        // The value of p2 is never read; getClass() only makes a null second
                        // argument throw a NullPointerException before the widget runs.
                        p2.getClass();
                        AUPopTipViewKt.AUTextPopTip((AUPopState) firstArg, (Modifier) thirdArg, (Function0) secondArg, (String) fifthArg, (TriangleLocation) fourthArg, (AUPopViewTheme) sixthArg, composer, newFlags, extraBits);
                        return Unit.INSTANCE;
                    }
                    Composer composer = (Composer) p1;
                    // Unlike the other kinds, the flags come from extraBits here, while
                    // changedBits travels as the fifth argument of baseListItemView.
                    int newFlags = RecomposeScopeImplKt.updateChangedFlags(extraBits | 1);
                    p2.getClass();
                    AUFeedbackListItem listItem = (AUFeedbackListItem) fourthArg;
                    Function3 function3 = (Function3) sixthArg;
                    AUFeedbackMenuKt.baseListItemView((ComposableSlot) firstArg, (ComposableSlot) secondArg, (Function2) fifthArg, (List) thirdArg, changedBits, listItem, function3, composer, newFlags);
                    return Unit.INSTANCE;

                }
                Composer composer = (Composer) p1;
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                p2.getClass();
                AUErrorViewKt.AUError((ErrorType) firstArg, (Function0) secondArg, (Function0) thirdArg, (Modifier) fourthArg, (String) fifthArg, (Function0) sixthArg, composer, newFlags, extraBits);
                return Unit.INSTANCE;
            }

            // The general constructor stores obj, obj2, function0, obj3, obj4 and obj5 so that
            // reading firstArg, thirdArg, secondArg, fifthArg, fourthArg and sixthArg gives them
            // back in that order. That is the order passed here and in the other two branches it
            // serves.
            Composer composer = (Composer) p1;
            int newFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
            p2.getClass();
            AUDialogKt.AUDialog((AUDialogState) firstArg, (Modifier) thirdArg, (Function0) secondArg, (AUDialogBottomBtn) fifthArg, (AUDialogBottomBtn) fourthArg, (Function2) sixthArg, composer, newFlags, extraBits);
            return Unit.INSTANCE;
        }

        Composer composer = (Composer) p1;
        int newFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        p2.getClass();
        AUActionSheetKt.AUActionSheet((BottomSheetController) firstArg, (List) thirdArg, (Function0) secondArg, (String) fifthArg, (String) fourthArg, (Function1) sixthArg, composer, newFlags, extraBits);
        return Unit.INSTANCE;
    }

    /**
     * Builds a kind-2 error-view wrapper; the arguments fill firstArg through sixthArg in the same
     * order AUError takes them.
     */
    public AUOverlayComposable(ErrorType errorType, Function0 function0, Function0 function02, Modifier modifier, String str, Function0 function03, int changedBits, int extraBits) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{errorType, function0, function02, modifier, str, function03, Integer.valueOf(changedBits), Integer.valueOf(extraBits)});
            // From the redirect's ConstructorCode only kind, at index 0, is read, and unboxing a
            // null there would throw. afterSuper then receives this object; the slots are not
            // assigned in this path.
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = 2;
        this.firstArg = errorType;
        this.secondArg = function0;
        this.thirdArg = function02;
        this.fourthArg = modifier;
        this.fifthArg = str;
        this.sixthArg = function03;
        this.changedBits = changedBits;
        this.extraBits = extraBits;
    }

    /**
     * Builds a kind-3 feedback-item wrapper. Each parameter name matches the slot it lands in, and
     * `changed` is kept as a plain argument rather than as a flag mask.
     */
    public AUOverlayComposable(ComposableSlot firstSlot, ComposableSlot secondSlot, Function2 fifth, List third, int changed, AUFeedbackListItem fourth, Function3 sixth, int extraBits) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{firstSlot, secondSlot, fifth, third, Integer.valueOf(changed), fourth, sixth, Integer.valueOf(extraBits)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = 3;
        this.firstArg = firstSlot;
        this.secondArg = secondSlot;
        this.fifthArg = fifth;
        this.thirdArg = third;
        this.changedBits = changed;
        this.fourthArg = fourth;
        this.sixthArg = sixth;
        this.extraBits = extraBits;
    }

    /**
     * General constructor taking kind explicitly. invoke serves kind 0 as the action sheet, 1 as
     * the dialog and values outside 0 to 3 as the pop tip, all with the same slot layout.
     */
    public AUOverlayComposable(Object obj, Object obj2, Function0 function0, Object obj3, Object obj4, Object obj5, int changed, int extraBits, int kind) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[]{obj, obj2, function0, obj3, obj4, obj5, Integer.valueOf(changed), Integer.valueOf(extraBits), Integer.valueOf(kind)});
            if (code != null) {
                // The patched path restores every field by index: 0 kind, 1 secondArg, 2
                // changedBits, 3 extraBits, 4 firstArg, 5 thirdArg, 6 fifthArg, 7 fourthArg, 8
                // sixthArg.
                this.kind = (Integer) code.getFieldValue(0);
                this.secondArg = (Function) code.getFieldValue(1);
                this.changedBits = (Integer) code.getFieldValue(2);
                this.extraBits = (Integer) code.getFieldValue(3);
                this.firstArg = code.getFieldValue(4);
                this.thirdArg = code.getFieldValue(5);
                this.fifthArg = code.getFieldValue(6);
                this.fourthArg = code.getFieldValue(7);
                this.sixthArg = code.getFieldValue(8);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.firstArg = obj;
        // obj2 goes to thirdArg and function0 to secondArg, so invoke hands the widget obj, obj2,
        // function0, obj3, obj4, obj5 in parameter order.
        this.thirdArg = obj2;
        this.secondArg = function0;
        this.fifthArg = obj3;
        this.fourthArg = obj4;
        this.sixthArg = obj5;
        this.changedBits = changed;
        this.extraBits = extraBits;
    }


}
