/*
 * Captures the arguments of one of three widget calls (a gray badge, a badge or a dialog) and
 * replays that call with a Composer when invoked as a Function2. The constructor used decides the
 * branch by storing kind. The Object-typed fields hold whichever types that branch casts them back
 * to. Both constructors and invoke first consult the static changeRedirect; when it answers, its
 * values or result replace the normal path.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.badge.AUBadgeViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.badge.BadgeShape;
import com.alipay.multiplatform.kmp.widgets.antui.badge.Style;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BadgeOrDialogContent implements Function2 {
    /**
     * Static patch hook read at the start of each constructor and of invoke; while it is null
     * every call takes the plain path.
     */
    public static ChangeQuickRedirect changeRedirect;
    public float fontSize;
    /**
     * Changed bits for the captured call; invoke sets bit 0 before forwarding them, while
     * defaultFlags is passed on untouched.
     */
    public int changedFlags;
    public int defaultFlags;
    /**
     * Selects the widget: 0 is the gray badge, 1 the badge, and any other value the dialog; being
     * final, it is fixed at construction.
     */
    public final int kind;
    public Modifier modifier;
    /**
     * shape, style and text are Object because their types follow kind: BadgeShape, Style and
     * String for the badges, two Function2 values and a Function0 for the dialog.
     */
    public Object shape;
    public Object style;
    public Object text;

    /**
     * Badge constructor; callers should pass kind 0 or 1, because any other kind sends invoke to
     * the dialog branch, where casting the String text to Function0 throws ClassCastException.
     */
    public BadgeOrDialogContent(String text, float fontSize, Modifier modifier, Style style, BadgeShape shape, int changedFlags, int defaultFlags, int kind) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{text, Float.valueOf(fontSize), modifier, style, shape, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags), Integer.valueOf(kind)});
            if (code != null) {
                // A hot patch supplies the field values instead of the arguments.
                this.kind = (Integer) code.getFieldValue(0);
                this.text = code.getFieldValue(1);
                this.fontSize = (Float) code.getFieldValue(2);
                this.modifier = (Modifier) code.getFieldValue(3);
                this.style = code.getFieldValue(4);
                this.shape = code.getFieldValue(5);
                this.changedFlags = (Integer) code.getFieldValue(6);
                this.defaultFlags = (Integer) code.getFieldValue(7);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.text = text;
        this.fontSize = fontSize;
        this.modifier = modifier;
        this.style = style;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Dialog constructor: kind is always 2, so invoke takes the dialog branch, and modifier comes
     * before fontSize as the dialog call expects.
     */
    public BadgeOrDialogContent(Function0 text, Modifier modifier, float fontSize, Function2 style, Function2 shape, int changedFlags, int defaultFlags) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{text, modifier, Float.valueOf(fontSize), style, shape, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags)});
            // Only kind is read from the patch code on this path; the constructor assigns none of
            // the other fields here.
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = 2;
        this.text = text;
        this.modifier = modifier;
        this.fontSize = fontSize;
        this.style = style;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "2");
            if (result.isSupported) {
                return result.result;
            }
        }
        // The flags come from the captured changedFlags; the second argument is not read.
        Composer composer = (Composer) composerArg;
        int currentKind = this.kind;
        if (currentKind != 0) {
            if (currentKind != 1) {
                int flags = this.changedFlags;
                // OR-ing 1 sets bit 0, which Compose reads as a force flag, before
                // updateChangedFlags adapts the word; for example changedFlags 6 becomes 7 before
                // adaptation.
                AUDialogKt.AUDialog_TN_CM5M((Function0) this.text, this.modifier, this.fontSize, (Function2) this.style, (Function2) this.shape, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            } else {
                int flags = this.changedFlags;
                AUBadgeViewKt.AUBadge_EUb7tLY((String) this.text, this.fontSize, this.modifier, (Style) this.style, (BadgeShape) this.shape, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
        // kind 0 reaches here and uses the same argument order and casts as the badge branch.
        int flags = this.changedFlags;
        AUBadgeViewKt.AUGrayBadge_EUb7tLY((String) this.text, this.fontSize, this.modifier, (Style) this.style, (BadgeShape) this.shape, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
