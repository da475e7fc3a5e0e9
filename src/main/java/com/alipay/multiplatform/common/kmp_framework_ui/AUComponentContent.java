/*
 * Holds the arguments of one call to one of several AntUI composables, so the Compose runtime can
 * call it again as a two-argument function of a Composer and a changed value. The final kind field
 * chooses the target. The five Object slots and two changed masks are filled by either fixed-kind
 * constructors or constructors that take kind from the caller. invoke switches on kind, casts each
 * slot to the type that target expects and returns Unit. The second invoke argument is never read.
 * A non-null $patchRedirect lets a patch replace any constructor or invoke.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUNavigateBarIcon;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUNavigatorBarKt;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUScaffoldKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUActionSheetKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUActionSheetOption;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUBottomSheetDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogBottomBtn;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUInputDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUPopFloatDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUSingleImageDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.BottomSheetController;
import com.alipay.multiplatform.kmp.widgets.antui.error.AUErrorViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.error.ErrorInfo;
import com.alipay.multiplatform.kmp.widgets.antui.error.ErrorType;
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImageViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.lottie.AULottieViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.navigation.AUNavHostKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.jetbrains.compose.resources.DrawableResource;

/**
 * Shared recompose callback for several AntUI composables; {@link #kind} selects which one is called
 * with the five captured arguments.
 */
public final class AUComponentContent implements Function2 {
    // Hot-patch hook; when set, a loaded patch may take over the members of this class.
    public static ChangeQuickRedirect $patchRedirect;
    /**
     * Selects the branch in invoke. The values 0 to 13 each pick one composable, and any other
     * value, including the 14 set by one constructor, falls to the default branch. Because the
     * field is final, every constructor path, the patch path included, must assign it exactly
     * once.
     */
    public final int kind;
    /**
     * The meaning of the five slots depends on kind, and invoke casts each slot to the type its
     * branch needs. A value stored under a mismatched kind fails with ClassCastException only when
     * invoke runs, while null passes any cast.
     */
    public Object firstArg;
    public Object secondArg;
    public Object thirdArg;
    public Object fourthArg;
    public Object fifthArg;
    /**
     * Changed mask for the first parameter group. Each branch sets bit 0 on a copy and runs it
     * through updateChangedFlags, while changed2 is handed on untouched.
     */
    public int changed;
    public int changed2;

    /**
     * Fixes kind to 12, the AUPopFloatDialog branch. Each value is stored in the slot named by its
     * parameter, and the parameter order here matches the argument order of that call.
     */
    public AUComponentContent(BottomSheetController firstArg, String secondArg, Function0 thirdArg,
            Function0 fourthArg, Function3 fifthArg, int changed, int changed2) {
        ChangeQuickRedirect redirect = $patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{firstArg, secondArg, thirdArg, fourthArg, fifthArg, Integer.valueOf(changed),
                    Integer.valueOf(changed2)});
            if (code != null) {
                // On the patch path only kind is taken from the patch result, and it must be set
                // here because the field is final. The five slots and both masks are not assigned
                // by this path.
                kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        kind = 12;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = $patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, redirect,
                    "7");
            // A patch that handles invoke returns its own result, and no composable is called.
            if (result.isSupported) {
                return result.result;
            }
        }
        // Every branch follows the same steps: cast the Composer, set bit 0 of changed and pass it
        // through updateChangedFlags, call the target with the slots in the order its parameters
        // need, and return Unit. For example, kind 4 passes firstArg, fourthArg, fifthArg,
        // secondArg, thirdArg, so slot numbers do not follow call position.
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    AUActionSheetKt.AUActionSheet((BottomSheetController) firstArg, (List) fourthArg,
                            (AUActionSheetOption) fifthArg, (String) secondArg, (Function0) thirdArg, composer,
                            changedFlags, changed2);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    AUBottomSheetDialogKt.AUBottomSheetDialog((BottomSheetController) firstArg, (Function1) fourthArg,
                            (Function2) fifthArg, (Function3) secondArg, (Function2) thirdArg, composer, changedFlags,
                            changed2);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    AUDialogKt.AUDialog((Function0) thirdArg, (Modifier) firstArg, (AUDialogBottomBtn) fourthArg,
                            (AUDialogBottomBtn) fifthArg, (Function2) secondArg, composer, changedFlags, changed2);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // Unlike case 4, this branch takes the ErrorType from firstArg and the
                    // Modifier from fourthArg.
                    AUErrorViewKt.AUErrorCard((String) secondArg, (ErrorType) firstArg, (Function0) thirdArg,
                            (Modifier) fourthArg, (Function0) fifthArg, composer, changedFlags, changed2);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    AUErrorViewKt.AUError((ErrorInfo) firstArg, (ErrorType) fourthArg, (Modifier) fifthArg,
                            (String) secondArg, (Function0) thirdArg, composer, changedFlags, changed2);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // Cases 5, 6 and 7 call the same method name and differ only in the type
                    // fourthArg is cast to. The kind must therefore match the kind of image source
                    // stored in that slot.
                    AUImageViewKt.AUImageView_nlVkivw((Modifier) firstArg, (String) secondArg, (x.v1.b1) fourthArg,
                            (x.j2.h) fifthArg, (x.o3.r) thirdArg, composer, changedFlags, changed2);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    AUImageViewKt.AUImageView_nlVkivw((Modifier) firstArg, (String) secondArg,
                            (DrawableResource) fourthArg, (x.j2.h) fifthArg, (x.o3.r) thirdArg, composer,
                            changedFlags, changed2);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    AUImageViewKt.AUImageView_nlVkivw((Modifier) firstArg, (String) secondArg, (x.z1.c_2) fourthArg,
                            (x.j2.h) fifthArg, (x.o3.r) thirdArg, composer, changedFlags, changed2);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    AUInputDialogKt.AUInputDialog((String) secondArg, (String) firstArg, (String) fourthArg,
                            (String) fifthArg, (Function1) thirdArg, composer, changedFlags, changed2);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // fourthArg is cast to Float, so for this kind it must hold a boxed Float or
                    // null; a Double or Integer stored there fails the cast.
                    AULottieViewKt.AULottie((String) secondArg, (Modifier) firstArg, (Function0) thirdArg,
                            (Float) fourthArg, (Function1) fifthArg, composer, changedFlags, changed2);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    AUNavHostKt.AUNavHost((x.x4.g1) firstArg, (String) secondArg, (Modifier) fourthArg,
                            (String) fifthArg, (Function1) thirdArg, composer, changedFlags, changed2);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    // Here the Float comes from thirdArg, not from fourthArg as in case 9.
                    AUNavigatorBarKt.AUNavigateBar((String) secondArg, (AUNavigateBarIcon) firstArg,
                            (Modifier) fourthArg, (AUNavigateBarIcon) fifthArg, (Float) thirdArg, composer,
                            changedFlags, changed2);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    AUPopFloatDialogKt.AUPopFloatDialog((BottomSheetController) firstArg, (String) secondArg,
                            (Function0) thirdArg, (Function0) fourthArg, (Function3) fifthArg, composer, changedFlags,
                            changed2);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    AUScaffoldKt.AUScaffold((Function2) firstArg, (Modifier) fourthArg, (Function2) fifthArg,
                            (x.m0.h1) secondArg, (Function3) thirdArg, composer, changedFlags, changed2);
                    return Unit.INSTANCE;
                }
            // Covers every kind outside 0 to 13, including the 14 set by the AUSingleImageDialog
            // constructor. Any other stray value also lands here and calls AUSingleImageDialog.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    AUSingleImageDialogKt.AUSingleImageDialog((String) secondArg, (Function0) thirdArg,
                            (Function0) firstArg, (Modifier) fourthArg, (DrawableResource) fifthArg, composer,
                            changedFlags, changed2);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The caller chooses kind, and each argument goes into the field its parameter is named after,
     * so the argument order here is firstArg, fourthArg, fifthArg, secondArg, thirdArg. Only
     * thirdArg is typed, as a Kotlin Function, which matches the branches that cast the third slot
     * to a Function0 to Function3 type.
     */
    public AUComponentContent(Object firstArg, Object fourthArg, Object fifthArg, Object secondArg,
            Function thirdArg, int changed, int changed2, int kind) {
        ChangeQuickRedirect redirect = $patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1",
                    new Object[]{firstArg, fourthArg, fifthArg, secondArg, thirdArg, Integer.valueOf(changed),
                    Integer.valueOf(changed2), Integer.valueOf(kind)});
            if (code != null) {
                // All eight fields are read back from the patch result by index: 0 kind, 1
                // firstArg, 2 changed, 3 changed2, 4 fourthArg, 5 fifthArg, 6 secondArg, 7
                // thirdArg. The next three constructors use the same index order.
                this.kind = (Integer) code.getFieldValue(0);
                this.firstArg = code.getFieldValue(1);
                this.changed = (Integer) code.getFieldValue(2);
                this.changed2 = (Integer) code.getFieldValue(3);
                this.fourthArg = code.getFieldValue(4);
                this.fifthArg = code.getFieldValue(5);
                this.secondArg = code.getFieldValue(6);
                this.thirdArg = code.getFieldValue(7);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * Stores the same way as the previous overload, but secondArg is typed String and thirdArg may
     * be any Object. This matches branches such as case 5, where thirdArg is cast to a
     * non-function type.
     */
    public AUComponentContent(Object firstArg, String secondArg, Object fourthArg, Object fifthArg,
            Object thirdArg, int changed, int changed2, int kind) {
        ChangeQuickRedirect redirect = $patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "2",
                    new Object[]{firstArg, secondArg, fourthArg, fifthArg, thirdArg, Integer.valueOf(changed),
                    Integer.valueOf(changed2), Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.firstArg = code.getFieldValue(1);
                this.changed = (Integer) code.getFieldValue(2);
                this.changed2 = (Integer) code.getFieldValue(3);
                this.fourthArg = code.getFieldValue(4);
                this.fifthArg = code.getFieldValue(5);
                this.secondArg = code.getFieldValue(6);
                this.thirdArg = code.getFieldValue(7);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.thirdArg = thirdArg;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * Differs from the previous overload only in parameter order, with the String secondArg first.
     * Each value still lands in the field its parameter is named after.
     */
    public AUComponentContent(String secondArg, Object firstArg, Object fourthArg, Object fifthArg,
            Object thirdArg, int changed, int changed2, int kind) {
        ChangeQuickRedirect redirect = $patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "3",
                    new Object[]{secondArg, firstArg, fourthArg, fifthArg, thirdArg, Integer.valueOf(changed),
                    Integer.valueOf(changed2), Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.firstArg = code.getFieldValue(1);
                this.changed = (Integer) code.getFieldValue(2);
                this.changed2 = (Integer) code.getFieldValue(3);
                this.fourthArg = code.getFieldValue(4);
                this.fifthArg = code.getFieldValue(5);
                this.secondArg = code.getFieldValue(6);
                this.thirdArg = code.getFieldValue(7);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.thirdArg = thirdArg;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * Types secondArg as String, thirdArg as Function0 and fifthArg as a Kotlin Function. As with
     * the other overloads that take kind, nothing here checks that kind agrees with the slots
     * filled.
     */
    public AUComponentContent(String secondArg, Object firstArg, Function0 thirdArg, Object fourthArg,
            Function fifthArg, int changed, int changed2, int kind) {
        ChangeQuickRedirect redirect = $patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "4",
                    new Object[]{secondArg, firstArg, thirdArg, fourthArg, fifthArg, Integer.valueOf(changed),
                    Integer.valueOf(changed2), Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.firstArg = code.getFieldValue(1);
                this.changed = (Integer) code.getFieldValue(2);
                this.changed2 = (Integer) code.getFieldValue(3);
                this.fourthArg = code.getFieldValue(4);
                this.fifthArg = code.getFieldValue(5);
                this.secondArg = code.getFieldValue(6);
                this.thirdArg = code.getFieldValue(7);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * Fixes kind to 14, which invoke handles in its default branch as AUSingleImageDialog. The
     * parameter order here matches the argument order of that call: secondArg, thirdArg, firstArg,
     * fourthArg, fifthArg.
     */
    public AUComponentContent(String secondArg, Function0 thirdArg, Function0 firstArg, Modifier fourthArg,
            DrawableResource fifthArg, int changed, int changed2) {
        ChangeQuickRedirect redirect = $patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "5",
                    new Object[]{secondArg, thirdArg, firstArg, fourthArg, fifthArg, Integer.valueOf(changed),
                    Integer.valueOf(changed2)});
            if (code != null) {
                // Only kind comes from the patch result, as in the first fixed-kind constructor.
                kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        kind = 14;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * Fixes kind to 2, the AUDialog branch. The parameter order matches that call, so each
     * argument keeps its position when invoke passes it on.
     */
    public AUComponentContent(Function0 thirdArg, Modifier firstArg, AUDialogBottomBtn fourthArg,
            AUDialogBottomBtn fifthArg, Function2 secondArg, int changed, int changed2) {
        ChangeQuickRedirect redirect = $patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "6",
                    new Object[]{thirdArg, firstArg, fourthArg, fifthArg, secondArg, Integer.valueOf(changed),
                    Integer.valueOf(changed2)});
            if (code != null) {
                kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        kind = 2;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.secondArg = secondArg;
        this.changed = changed;
        this.changed2 = changed2;
    }
}
