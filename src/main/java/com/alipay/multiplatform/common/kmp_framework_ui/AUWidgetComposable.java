/*
 * Stores the arguments of one widget call, whether a confirm bottom dialog, an image, a notice
 * dialog or a title bar, and re-issues that call when invoke receives a Composer and an int,
 * returning Unit. kind picks the widget: 0 and 1 are the two AUConfirmBottomDialog overloads, and
 * 2 to 4 are the AUImage overloads for a DrawableResource, ImageSizeSpec or BitmapResource source.
 * 5 is AUNoticeDialog, 6 is AUTitleBar with a custom bar icon, and any other value is AUTitleBar
 * with a Function0. Each constructor fills the shared fields in its own layout, so a field's
 * meaning follows kind, not its name. Every constructor and invoke first give the static patch
 * redirect a chance to take over.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUCustomBarIcon;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUTitleBarKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUConfirmBottomDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogBottomBtn;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogState;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUNoticeDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.BottomSheetController;
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback;
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImageViewKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.DrawableResource;

import uikit.align.Alignment;
import uikit.graphics.BitmapResource;
import uikit.graphics.BlendBrush;
import uikit.layout.ImageAlignment;
import uikit.painting.ImageSizeSpec;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AUWidgetComposable implements Function2 {
    /**
     * Static patch redirect; while it is null, every constructor and invoke run the code below.
     */
    public static ChangeQuickRedirect changeRedirect;
    // Selects which widget invoke() renders.
    public final int kind;
    /**
     * First widget slot: the bottom sheet controller for kinds 0 and 1, the image source for 2 to
     * 4, the dialog state for 5, the custom bar icon for 6, and the List for the default title
     * bar.
     */
    public Object firstArg;
    /**
     * The one String every kind passes: the first argument of AUNoticeDialog and AUTitleBar, and
     * the second of the others.
     */
    public String label;
    /**
     * secondArg and thirdArg hold the two dialog buttons for kinds 0, 1 and 5, the ImageAlignment
     * and BlendBrush for images, the List and Float for kind 6, and the Float and Boolean for the
     * default title bar.
     */
    public Object secondArg;
    public Object thirdArg;
    public Modifier modifier;
    /**
     * Holds the Function0 for the dialogs and the default title bar and the ImageLoadCallback for
     * images, but the Boolean for kind 6.
     */
    public Object callback;
    /**
     * ORed with 1 and run through updateChangedFlags before being passed as the widget's changed
     * mask.
     */
    public int changedBits;
    /**
     * Passed unchanged as the last int of every widget call.
     */
    public int forceBits;
    /**
     * Holds the second String for kinds 0, 5, 6 and the default, the Alignment for images, and the
     * Function2 content for kind 1.
     */
    public Object extraArg;

    /**
     * Builds the default title bar (kind 7). The Function0 lands in callback, and list, f and bool
     * in firstArg, secondArg and thirdArg, the slots invoke reads for that call; i and i2 become
     * changedBits and forceBits.
     */
    public AUWidgetComposable(String str,
                              Function0 function0,
                              Modifier modifier, String str2,
                              List list, Float f,
                              Boolean bool, int i, int i2) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "5", new Object[]{str, function0, modifier, str2, list, f, bool, Integer.valueOf(i), Integer.valueOf(i2)});
            // From the redirect's ConstructorCode only kind, at index 0, is read, and a null there
            // would fail on unboxing. afterSuper then receives this object; the widget fields are
            // not assigned in this path.
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }

        this.kind = 7;
        this.label = str;
        this.callback = function0;
        this.modifier = modifier;
        this.extraArg = str2;
        this.firstArg = list;
        this.secondArg = f;
        this.thirdArg = bool;
        this.changedBits = i;
        this.forceBits = i2;
    }

    /**
     * Builds the kind-6 title bar with a custom icon. Compared with the kind-7 constructor, the
     * slots shift by one: list and f go to secondArg and thirdArg, and the Boolean ends up in
     * callback.
     */
    public AUWidgetComposable(String str, AUCustomBarIcon aUCustomBarIcon,
                              Modifier modifier, String str2,
                              List list, Float f,
                              Boolean bool, int i, int i2) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "3", new Object[]{str, aUCustomBarIcon, modifier, str2, list, f, bool, Integer.valueOf(i), Integer.valueOf(i2)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = 6;
        this.label = str;
        this.firstArg = aUCustomBarIcon;
        this.modifier = modifier;
        this.extraArg = str2;
        this.secondArg = list;
        this.thirdArg = f;
        this.callback = bool;
        this.changedBits = i;
        this.forceBits = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            // If the redirect marks the call as supported, its result is returned without
            // composing anything.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, obj2, Object.class, Object.class, Object.class}, this, redirect, "6");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Kinds 0 to 6 have their own case; 7 and any other value, negatives included, reach the
        // default title bar.
        switch (this.kind) {
            case 0:
                // obj must be a Composer. The unboxing of obj2 below discards its value and only
                // fails fast, with a ClassCastException if obj2 is not a Number or a
                // NullPointerException if it is null.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // With changedBits 0 the widget receives updateChangedFlags(1) as its mask, and
                // forceBits travels as is.
                AUConfirmBottomDialogKt.AUConfirmBottomDialog((com.alipay.multiplatform.kmp.widgets.antui.dialog.BottomSheetController) this.firstArg, this.label, (String) this.extraArg, (com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogBottomBtn) this.secondArg, (com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogBottomBtn) this.thirdArg, this.modifier, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.forceBits);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // This is the overload with a content lambda instead of a second String; extraArg
                // must hold the Function2 stored by the kind-1 constructor.
                AUConfirmBottomDialogKt.AUConfirmBottomDialog((BottomSheetController) this.firstArg, this.label, (AUDialogBottomBtn) this.secondArg, (AUDialogBottomBtn) this.thirdArg, this.modifier, (Function0) this.callback, (Function2) this.extraArg, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.forceBits);
                return Unit.INSTANCE;
            case 2:
                // Cases 2 to 4 differ only in the type firstArg is cast to. That is why the image
                // constructor takes kind as a parameter: the caller picks the value that matches
                // the source object it passes.
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                AUImageViewKt.AUImage(this.modifier, this.label, (DrawableResource) this.firstArg, (Alignment) this.extraArg, (ImageAlignment) this.secondArg, (BlendBrush) this.thirdArg, (ImageLoadCallback) this.callback, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.forceBits);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                AUImageViewKt.AUImage(this.modifier, this.label, (ImageSizeSpec) this.firstArg, (Alignment) this.extraArg, (ImageAlignment) this.secondArg, (BlendBrush) this.thirdArg, (ImageLoadCallback) this.callback, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.forceBits);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                AUImageViewKt.AUImage(this.modifier, this.label, (BitmapResource) this.firstArg, (Alignment) this.extraArg, (ImageAlignment) this.secondArg, (BlendBrush) this.thirdArg, (ImageLoadCallback) this.callback, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.forceBits);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                // The label String comes first and the extraArg String second, with the dialog
                // state third, matching the kind-5 constructor's parameter order.
                AUNoticeDialogKt.AUNoticeDialog(this.label, (String) this.extraArg, (AUDialogState) this.firstArg, this.modifier, (Function0) this.callback, (AUDialogBottomBtn) this.secondArg, (AUDialogBottomBtn) this.thirdArg, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.forceBits);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Number) obj2).intValue();
                // callback is cast to Boolean here, because the kind-6 constructor stores the
                // Boolean there instead of a function.
                AUTitleBarKt.AUTitleBar(this.label, (AUCustomBarIcon) this.firstArg, this.modifier, (String) this.extraArg, (List) this.secondArg, (Float) this.thirdArg, (Boolean) this.callback, composer7, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.forceBits);
                return Unit.INSTANCE;
            default:
                Composer composer8 = (Composer) obj;
                ((Number) obj2).intValue();
                // The default case reads the same fields as kind 6 but with the kind-7 layout:
                // callback as Function0 and firstArg, secondArg, thirdArg as List, Float, Boolean.
                AUTitleBarKt.AUTitleBar(this.label, (Function0) this.callback, this.modifier, (String) this.extraArg, (List) this.firstArg, (Float) this.secondArg, (Boolean) this.thirdArg, composer8, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.forceBits);
                return Unit.INSTANCE;
        }
    }

    /**
     * Shared image constructor in which i3 is the kind. With 2, 3 or 4, obj must be a
     * DrawableResource, ImageSizeSpec or BitmapResource respectively, or invoke's cast fails; for
     * example, an ImageSizeSpec with i3 = 3 reaches the ImageSizeSpec overload of AUImage.
     * Alignment goes to extraArg and ImageAlignment to secondArg.
     */
    public AUWidgetComposable(Modifier modifier, String str, Object obj, Alignment alignment, ImageAlignment imageAlignment, BlendBrush blendBrush, ImageLoadCallback imageLoadCallback, int i, int i2, int i3) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{modifier, str, obj, alignment, imageAlignment, blendBrush, imageLoadCallback, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)});
            if (code != null) {
                // Unlike the other constructors here, the patched path restores every field by
                // index: 0 kind, 1 firstArg, 2 label, 3 secondArg, 4 thirdArg, 5 modifier, 6
                // callback, 7 changedBits, 8 forceBits, 9 extraArg.
                this.kind = (Integer) code.getFieldValue(0);
                this.firstArg = code.getFieldValue(1);
                this.label = (String) code.getFieldValue(2);
                this.secondArg = code.getFieldValue(3);
                this.thirdArg = code.getFieldValue(4);
                this.modifier = (Modifier) code.getFieldValue(5);
                this.callback = code.getFieldValue(6);
                this.changedBits = (Integer) code.getFieldValue(7);
                this.forceBits = (Integer) code.getFieldValue(8);
                this.extraArg = code.getFieldValue(9);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = i3;
        this.modifier = modifier;
        this.label = str;
        this.firstArg = obj;
        this.extraArg = alignment;
        this.secondArg = imageAlignment;
        this.thirdArg = blendBrush;
        this.callback = imageLoadCallback;
        this.changedBits = i;
        this.forceBits = i2;
    }

    /**
     * Kind 0: the confirm bottom dialog with a second String, kept in extraArg, and no content
     * lambda. The two buttons go to secondArg and thirdArg in the order invoke passes them.
     */
    public AUWidgetComposable(BottomSheetController bottomSheetController, String str, String str2, AUDialogBottomBtn aUDialogBottomBtn, AUDialogBottomBtn aUDialogBottomBtn2, Modifier modifier, Function0 function0, int i, int i2) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[]{bottomSheetController, str, str2, aUDialogBottomBtn, aUDialogBottomBtn2, modifier, function0, Integer.valueOf(i), Integer.valueOf(i2)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = 0;
        this.firstArg = bottomSheetController;
        this.label = str;
        this.extraArg = str2;
        this.secondArg = aUDialogBottomBtn;
        this.thirdArg = aUDialogBottomBtn2;
        this.modifier = modifier;
        this.callback = function0;
        this.changedBits = i;
        this.forceBits = i2;
    }

    /**
     * Kind 1: the same dialog, with the Function2 content in extraArg and the cancel Function0 in
     * callback.
     */
    public AUWidgetComposable(BottomSheetController bottomSheetController, String str, AUDialogBottomBtn aUDialogBottomBtn, AUDialogBottomBtn aUDialogBottomBtn2, Modifier mod, Function0 cancel, Function2 content, int changedBits, int forceBits) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{bottomSheetController, str, aUDialogBottomBtn, aUDialogBottomBtn2, mod, cancel, content, Integer.valueOf(changedBits), Integer.valueOf(forceBits)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = 1;
        this.firstArg = bottomSheetController;
        this.label = str;
        this.secondArg = aUDialogBottomBtn;
        this.thirdArg = aUDialogBottomBtn2;
        this.modifier = mod;
        this.callback = cancel;
        this.extraArg = content;
        this.changedBits = changedBits;
        this.forceBits = forceBits;
    }

    /**
     * Kind 5: str goes to label and str2 to extraArg, the two leading String arguments invoke
     * passes to AUNoticeDialog, followed by the dialog state from firstArg.
     */
    public AUWidgetComposable(String str, String str2, AUDialogState aUDialogState, Modifier modifier, Function0 function0, AUDialogBottomBtn aUDialogBottomBtn, AUDialogBottomBtn aUDialogBottomBtn2, int i, int i2) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "4", new Object[]{str, str2, aUDialogState, modifier, function0, aUDialogBottomBtn, aUDialogBottomBtn2, Integer.valueOf(i), Integer.valueOf(i2)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = 5;
        this.label = str;
        this.extraArg = str2;
        this.firstArg = aUDialogState;
        this.modifier = modifier;
        this.callback = function0;
        this.secondArg = aUDialogBottomBtn;
        this.thirdArg = aUDialogBottomBtn2;
        this.changedBits = i;
        this.forceBits = i2;
    }
}
