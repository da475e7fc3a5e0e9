/*
 * Packs the arguments for one of eight AntUI composables into three untyped slots and renders the
 * one picked by kind when invoked with a Composer. The eight are action sheet content, a bottom
 * sheet dialog, a check icon, an error card, a nav host, a tag, an aligned text box and toast
 * content. Two constructors fill the slots: one places a String in thirdArg, the other takes all
 * three as plain objects. Both constructors and invoke defer to PatchProxy when
 * changeQuickRedirect is set. Slot types are checked only by the casts in invoke, so a slot that
 * does not match its kind fails there with ClassCastException, not at construction.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.TextAlign;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUTagKt;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUToastIcon;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUToastKt;
import com.alipay.multiplatform.kmp.widgets.antui.basic.TagType;
import com.alipay.multiplatform.kmp.widgets.antui.common.AUCheckIconKt;
import com.alipay.multiplatform.kmp.widgets.antui.common.State;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUActionSheetKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUActionSheetOption;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUBottomSheetDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.BottomSheetController;
import com.alipay.multiplatform.kmp.widgets.antui.error.AUErrorViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.error.ErrorInfo;
import com.alipay.multiplatform.kmp.widgets.antui.navigation.AUNavHostKt;
import com.alipay.multiplatform.kmp.widgets.antui.text.internal.AUTextHonor_androidKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DispatchingContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Selects which composable invoke() renders.
    public final int kind;

    /**
     * The meaning of each slot depends on kind; the casts in invoke give the type each kind
     * expects in each slot.
     */
    public final Object firstArg;

    public final Object secondArg;

    public final Object thirdArg;

    /**
     * This is the Compose change mask for the target call; invoke sets its lowest bit before
     * passing it to updateChangedFlags.
     */
    public final int changedFlags;

    public final int defaultFlags;

    /**
     * Puts text into thirdArg, which suits the kinds that read their third slot as a String: 0, 3,
     * 5 and the default toast branch. Its patch id is "1", distinct from the other constructor's
     * "0", so a patch can tell the two apart.
     */
    public DispatchingContent(String text, Object firstArg, Object secondArg, int changedFlags, int defaultFlags, int kind) {
        // A loaded hot patch may replace this constructor.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{text, firstArg, secondArg, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags), Integer.valueOf(kind)});
            // All final fields must be set before returning, so the patched path reads them by
            // index in the order kind, changedFlags, defaultFlags, firstArg, secondArg, thirdArg.
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.changedFlags = (Integer) code.getFieldValue(1);
                this.defaultFlags = (Integer) code.getFieldValue(2);
                this.firstArg = code.getFieldValue(3);
                this.secondArg = code.getFieldValue(4);
                this.thirdArg = code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.thirdArg = text;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // A loaded hot patch may replace this call.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{p1, p2, Object.class, Object.class, Object.class}, this, redirect, "2");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Any kind outside 0 to 6 falls to default and is treated as the toast case, so for
        // example 7 and -1 both expect two Strings and an AUToastIcon.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                AUActionSheetKt.AUActionSheetContent((List) this.firstArg, (AUActionSheetOption) this.secondArg, (String) this.thirdArg, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                ((Number) p2).intValue();
                // Kind 1 needs a Function3 in the third slot, so it has to be built with the
                // all-object constructor; with the text constructor this cast would fail. The same
                // holds for kinds 2 and 4, which read a Modifier there, and kind 6, which reads a
                // Function2.
                AUBottomSheetDialogKt.AUBottomSheetDialog((BottomSheetController) this.firstArg, (Function0) this.secondArg, (Function3) this.thirdArg, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) p1;
                ((Number) p2).intValue();
                AUCheckIconKt.AUCheckIcon((State) this.firstArg, (Function1) this.secondArg, (Modifier) this.thirdArg, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) p1;
                ((Number) p2).intValue();
                // The String comes from thirdArg and leads the call, while firstArg and secondArg
                // shift to the second and third positions. For example, new
                // DispatchingContent(msg, info, modifier, c, d, 3) calls AUErrorCard(msg, info,
                // modifier, ...).
                AUErrorViewKt.AUErrorCard((String) this.thirdArg, (ErrorInfo) this.firstArg, (Modifier) this.secondArg, composer4, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) p1;
                ((Number) p2).intValue();
                AUNavHostKt.AUNavHost((x.x4.g1) this.firstArg, (x.x4.b1) this.secondArg, (Modifier) this.thirdArg, composer5, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) p1;
                ((Number) p2).intValue();
                // The tag text is thirdArg, while firstArg is the Modifier and secondArg the
                // TagType. So a text-constructor call for kind 5 takes text, modifier, tag type,
                // and AUTag receives them in that same order.
                AUTagKt.AUTag((String) this.thirdArg, (Modifier) this.firstArg, (TagType) this.secondArg, composer6, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) p1;
                ((Number) p2).intValue();
                AUTextHonor_androidKt.TextInBoxWithAlignment_aezQfng((Modifier) this.firstArg, (TextAlign) this.secondArg, (Function2) this.thirdArg, composer7, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer8 = (Composer) p1;
                ((Number) p2).intValue();
                // Both leading arguments are Strings: thirdArg goes first and firstArg second, so
                // with the text constructor the text argument leads the toast call.
                AUToastKt.InternalContent((String) this.thirdArg, (String) this.firstArg, (AUToastIcon) this.secondArg, composer8, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores the three slots in order with no conversion and uses patch id "0"; this is the only
     * way to put a non-String into thirdArg.
     */
    public DispatchingContent(Object firstArg, Object secondArg, Object thirdArg, int changedFlags, int defaultFlags, int kind) {
        // A loaded hot patch may replace this constructor.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{firstArg, secondArg, thirdArg, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags), Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.changedFlags = (Integer) code.getFieldValue(1);
                this.defaultFlags = (Integer) code.getFieldValue(2);
                this.firstArg = code.getFieldValue(3);
                this.secondArg = code.getFieldValue(4);
                this.thirdArg = code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
