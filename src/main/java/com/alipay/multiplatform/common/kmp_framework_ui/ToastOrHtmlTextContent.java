/*
 * Stores the arguments for one of three text widgets (AUToast, AUTextToast or HtmlText_3IgeMak)
 * and replays the one chosen by kind when invoked with a Composer. The fields content and text are
 * Objects whose real types follow kind: a Modifier with a Function2 or with a String for the two
 * toasts, and a String with a Function1 for the HTML text. duration is a long passed as the second
 * argument in every branch. All fields are final and set once.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUToastKt;
import com.alipay.multiplatform.kmp.widgets.antui.basic.HtmlTextKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToastOrHtmlTextContent implements Function2 {
    public static ChangeQuickRedirect changeRedirect;
    public final Object content;
    public final int changedFlags;
    public final int defaultFlags;
    public final long duration;
    /**
     * 0 selects AUToast, 1 selects AUTextToast, and any other value selects HtmlText_3IgeMak.
     */
    public final int kind;
    public final Object text;

    /**
     * kind must match the types of content and text, because invoke casts them unchecked; kind 1
     * with a Function2 text, for example, throws ClassCastException.
     */
    public ToastOrHtmlTextContent(Object content, long duration, Object text, int changedFlags, int defaultFlags, int kind) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{content, Long.valueOf(duration), text, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags), Integer.valueOf(kind)});
            if (code != null) {
                // A hot patch supplies the field values instead of the arguments.
                this.kind = (Integer) code.getFieldValue(0);
                this.content = code.getFieldValue(1);
                this.duration = (Long) code.getFieldValue(2);
                this.changedFlags = (Integer) code.getFieldValue(3);
                this.defaultFlags = (Integer) code.getFieldValue(4);
                this.text = code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.content = content;
        this.duration = duration;
        this.text = text;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) composerArg;
        int currentKind = this.kind;
        if (currentKind != 0) {
            if (currentKind != 1) {
                int flags = this.changedFlags;
                // Fallback branch: content is cast to String rather than Modifier, and text to
                // Function1.
                HtmlTextKt.HtmlText_3IgeMak((String) this.content, this.duration, (Function1) this.text, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            // kind 1: content must be a Modifier and text a String.
            Modifier modifier = (Modifier) this.content;
            long toastDuration = this.duration;
            int flags = this.changedFlags;
            AUToastKt.AUTextToast(modifier, toastDuration, (String) this.text, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.defaultFlags);
            return Unit.INSTANCE;
        }
        // kind 0: same Modifier and duration as kind 1, but text is cast to Function2 instead of
        // String.
        Modifier modifier2 = (Modifier) this.content;
        long toastDuration2 = this.duration;
        Function2 function2 = (Function2) this.text;
        int flags = this.changedFlags;
        AUToastKt.AUToast(modifier2, toastDuration2, function2, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
