/*
 * Stores the arguments of one of five composable calls and replays that call whenever it is
 * invoked with a Composer. Each constructor writes a fixed variant number and spreads its
 * arguments over shared, loosely typed slots. invoke switches on variant and casts the slots back
 * to the types that constructor stored. Before each replay it sets bit 0 of changedBits and passes
 * the word through updateChangedFlags, while defaultBits goes through as stored. The fields other
 * than variant are public and mutable, so invoke passes whatever they hold at call time.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedVisibilityKt;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUTextFieldColors;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUTextFieldKt;
import com.alipay.multiplatform.kmp.widgets.antui.error.AUErrorViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.error.ErrorInfo;
import com.alipay.multiplatform.kmp.widgets.antui.error.ErrorType;
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImageViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.image.ImageRequest;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableWrapper implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Selects which composable invoke() renders; set by the chosen constructor
    public final int variant;
    public Modifier modifier;
    /**
     * content, onAction, label and trailing change meaning with variant. label holds an x.j2.h for
     * variant 3, a Function0 for variant 2 and a String otherwise. trailing holds a Function3, a
     * Function0, an x.v1.k0 or an AUTextFieldColors.
     */
    public Object content;
    public boolean enabled;
    public Object onAction;
    public Object label;
    public Object trailing;
    /**
     * changedBits gets bit 0 set and is passed through updateChangedFlags on each invoke;
     * defaultBits is forwarded unchanged.
     */
    public int changedBits;
    public int defaultBits;

    /**
     * Variant 3 is replayed as AUAsyncImage, with label and trailing carrying the x.j2.h and
     * x.v1.k0 arguments.
     */
    public ComposableWrapper(Modifier modifier, ImageRequest content, boolean enabled, Function1 onAction, x.j2.h label, x.v1.k0 trailing, int changedBits, int defaultBits) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{modifier, content, Boolean.valueOf(enabled), onAction, label, trailing, Integer.valueOf(changedBits), Integer.valueOf(defaultBits)});
            if (code != null) {
                // On the patched path only variant is read back, from field value 0. Every other
                // field keeps its Java default, so invoke would pass null slots and zero bits to
                // the chosen composable.
                variant = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        variant = 3;
        this.modifier = modifier;
        this.content = content;
        this.enabled = enabled;
        this.onAction = onAction;
        this.label = label;
        this.trailing = trailing;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Variant 4 is the text-field case. invoke reads it in its final branch, which also catches
     * any variant outside 0 to 3.
     */
    public ComposableWrapper(x.c3.o0 content, Function1 onAction, Modifier modifier, String label, boolean enabled, AUTextFieldColors trailing, int changedBits, int defaultBits) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{content, onAction, modifier, label, Boolean.valueOf(enabled), trailing, Integer.valueOf(changedBits), Integer.valueOf(defaultBits)});
            if (code != null) {
                variant = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        variant = 4;
        this.content = content;
        this.onAction = onAction;
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.trailing = trailing;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Variant 1 is replayed through AUErrorViewKt.errorContent, with onAction and trailing both
     * carrying Function0 callbacks.
     */
    public ComposableWrapper(ErrorInfo content, Modifier modifier, boolean enabled, String label, Function0 onAction, Function0 trailing, int changedBits, int defaultBits) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[]{content, modifier, Boolean.valueOf(enabled), label, onAction, trailing, Integer.valueOf(changedBits), Integer.valueOf(defaultBits)});
            if (code != null) {
                variant = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        variant = 1;
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.label = label;
        this.onAction = onAction;
        this.trailing = trailing;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * In variant 0, content and onAction both hold Lists and trailing holds a Function3, all
     * passed to AUAnimatedVisibility in that order.
     */
    public ComposableWrapper(boolean enabled, Modifier modifier, List content, List onAction, String label, Function3 trailing, int changedBits, int defaultBits) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "3", new Object[]{Boolean.valueOf(enabled), modifier, content, onAction, label, trailing, Integer.valueOf(changedBits), Integer.valueOf(defaultBits)});
            if (code != null) {
                variant = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        variant = 0;
        this.enabled = enabled;
        this.modifier = modifier;
        this.content = content;
        this.onAction = onAction;
        this.label = label;
        this.trailing = trailing;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * In variant 2, onAction, label and trailing all hold Function0 values, and AUErrorDialog
     * receives them in the order onAction, label, trailing.
     */
    public ComposableWrapper(boolean enabled, ErrorType content, Function0 onAction, Function0 label, Modifier modifier, Function0 trailing, int changedBits, int defaultBits) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "4", new Object[]{Boolean.valueOf(enabled), content, onAction, label, modifier, trailing, Integer.valueOf(changedBits), Integer.valueOf(defaultBits)});
            if (code != null) {
                variant = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        variant = 2;
        this.enabled = enabled;
        this.content = content;
        this.onAction = onAction;
        this.label = label;
        this.modifier = modifier;
        this.trailing = trailing;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // changedArg is handed only to the proxy, and the replay below never reads it. A
            // supported proxy result is returned instead of rendering.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, redirect, "5");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Dispatch works from the inner test outward: 0 renders AUAnimatedVisibility, 1
        // errorContent, 2 AUErrorDialog, 3 AUAsyncImage, and every other value the AUTextField
        // branch. Each branch casts the slots to the types its own constructor stored, so slots
        // paired with the wrong variant fail with ClassCastException.
        int i = this.variant;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        Composer composer = (Composer) composerArg;
                        // A stored changedBits of 6 reaches updateChangedFlags as 7, while a value
                        // with bit 0 already set, such as 5, is unchanged.
                        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                        x.c3.o0 value = (x.c3.o0) this.content;
                        Function1 onValueChange = (Function1) this.onAction;
                        Modifier modifier = this.modifier;
                        String label = (String) this.label;
                        boolean enabled = this.enabled;
                        AUTextFieldColors colors = (AUTextFieldColors) this.trailing;
                        // The argument order follows the variant 4 constructor's field
                        // assignments, with composer, the updated flags and defaultBits appended.
                        AUTextFieldKt.AUTextField(value, onValueChange, modifier, label, enabled, colors, composer, updateChangedFlags, this.defaultBits);
                        return Unit.INSTANCE;
                    }
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    Modifier modifier = this.modifier;
                    ImageRequest request = (ImageRequest) this.content;
                    boolean enabled = this.enabled;
                    Function1 onAction = (Function1) this.onAction;
                    x.j2.h alignment = (x.j2.h) this.label;
                    x.v1.k0 trailing = (x.v1.k0) this.trailing;
                    AUImageViewKt.AUAsyncImage(modifier, request, enabled, onAction, alignment, trailing, composer, updateChangedFlags, this.defaultBits);
                    return Unit.INSTANCE;
                }
                Composer composer = (Composer) composerArg;
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                boolean enabled = this.enabled;
                ErrorType errorType = (ErrorType) this.content;
                Function0 onAction = (Function0) this.onAction;
                Function0 labelAction = (Function0) this.label;
                Modifier modifier = this.modifier;
                Function0 trailingAction = (Function0) this.trailing;
                // Here label carries the second Function0, which is passed between onAction and
                // modifier.
                AUErrorViewKt.AUErrorDialog(enabled, errorType, onAction, labelAction, modifier, trailingAction, composer, updateChangedFlags, this.defaultBits);
                return Unit.INSTANCE;
            }
            Composer composer = (Composer) composerArg;
            int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            ErrorInfo errorInfo = (ErrorInfo) this.content;
            Modifier modifier = this.modifier;
            boolean enabled = this.enabled;
            String label = (String) this.label;
            Function0 onAction = (Function0) this.onAction;
            AUErrorViewKt.errorContent(errorInfo, modifier, enabled, label, onAction, (Function0) this.trailing, composer, updateChangedFlags, this.defaultBits);
            return Unit.INSTANCE;
        }
        Composer composer = (Composer) composerArg;
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        boolean enabled = this.enabled;
        Modifier modifier = this.modifier;
        List content = (List) this.content;
        List onAction = (List) this.onAction;
        String label = (String) this.label;
        Function3 trailing = (Function3) this.trailing;
        AUAnimatedVisibilityKt.AUAnimatedVisibility(enabled, modifier, content, onAction, label, trailing, composer, updateChangedFlags, this.defaultBits);
        return Unit.INSTANCE;
    }
}
