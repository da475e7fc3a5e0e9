/*
 * Replays one of seven widget calls, chosen by kind: badge, bottom-sheet dialog, icon, segmented
 * control, icon toast, state toast and text toast. The three Object fields text, content and
 * modifier hold differently typed values per kind, so their meaning follows kind rather than their
 * names, and invoke casts them to what the chosen call expects. Three constructors fix kind from
 * their argument types (4, 6 and 1); two take kind from the caller for the rest. Each constructor
 * and invoke defers to a static patchRedirect when a patch answers.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.badge.AUBadgeViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.badge.Style;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUSegmentKt;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUToastIcon;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUToastKt;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUToastState;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUBottomSheetDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.BottomSheetController;
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIconViewKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.unit.Dp;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AUWidgetRenderer implements Function2 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Per kind: 0 Style, 1 Function1, 2 Dp, 3 Function1, 4 AUToastIcon, 5 Function2, otherwise
     * AUToastState.
     */
    public Object content;
    /**
     * One long argument passed to every target; its position in the call differs per widget.
     */
    public long flags;
    // Selects which widget invoke() renders.
    public final int kind;
    /**
     * Per kind: Modifier for all kinds except 1, where it holds the Function3 content slot of the
     * bottom sheet.
     */
    public Object modifier;
    public int changed;
    public int defaultFlags;
    /**
     * Per kind: String for 0, 2, 4 and the default; BottomSheetController for 1; List for 3;
     * AUToastState for 5.
     */
    public Object text;

    /**
     * Icon-toast form, fixing kind to 4; argument order matches AUIconToast.
     */
    public AUWidgetRenderer(Modifier modifier, AUToastIcon content, long flags, String text, int changed, int defaultFlags) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] objects = {modifier, content, flags, text, changed, defaultFlags};
            ConstructorCode code = PatchProxy.proxy(redirect, "0", objects);
            if (!(code == null)) {
                this.kind = (int)(code.getFieldValue(0));
                code.afterSuper(this);
                return;
            }
        }

        this.kind = 4;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
        this.text = text;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Text-toast form, fixing kind to 6, which invoke reaches through its default branch; here
     * content holds the AUToastState, unlike kind 5 where text holds it.
     */
    public AUWidgetRenderer(AUToastState content, Modifier modifier, long flags, String text, int changed, int defaultFlags) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] objects = {content, modifier, flags, text, changed, defaultFlags};
            ConstructorCode code = PatchProxy.proxy(redirect, "1", objects);
            if (!(code == null)) {
                this.kind = (int)(code.getFieldValue(0));
                code.afterSuper(this);
                return;
            }
        }

        this.kind = 6;
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
        this.text = text;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Bottom-sheet form, fixing kind to 1: the controller goes into text, the Function1 into
     * content and the Function3 into modifier.
     */
    public AUWidgetRenderer(BottomSheetController text, long flags, Function1 content, Function3 modifier, int changed, int defaultFlags) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] objects = {text, flags, content, modifier, changed, defaultFlags};
            ConstructorCode code = PatchProxy.proxy(redirect, "2", objects);
            if (!(code == null)) {
                this.kind = (int)(code.getFieldValue(0));
                code.afterSuper(this);
                return;
            }
        }

        this.kind = 1;
        this.text = text;
        this.flags = flags;
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Generic form ordered text, content, modifier, flags, the order of the badge and segment
     * calls (kinds 0 and 3); the caller must pass a kind whose casts fit the values given.
     */
    public AUWidgetRenderer(Object text, Object content, Modifier modifier, long flags, int changed, int defaultFlags, int kind) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] objects = {text, content, modifier, flags, changed, defaultFlags, kind};
            ConstructorCode code = PatchProxy.proxy(redirect, "4", objects);
            if (!(code == null)) {
                // When patched, all seven fields are read back by index, 0 for kind through 6 for
                // modifier.
                this.kind = (int)(code.getFieldValue(0));
                this.flags = (long)(code.getFieldValue(1));
                this.changed = (int)(code.getFieldValue(2));
                this.defaultFlags = (int)(code.getFieldValue(3));
                this.text = code.getFieldValue(4);
                this.content = code.getFieldValue(5);
                this.modifier = code.getFieldValue(6);
                code.afterSuper(this);
                return;
            }
        }

        this.kind = kind;
        this.text = text;
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Generic form ordered text, modifier, flags, content, the order of the icon and state-toast
     * calls (kinds 2 and 5).
     */
    public AUWidgetRenderer(Object text, Modifier modifier, long flags, Object content, int changed, int defaultFlags, int kind) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] objects = {text, modifier, flags, content, changed, defaultFlags, kind};
            ConstructorCode code = PatchProxy.proxy(redirect, "3", objects);
            if (!(code == null)) {
                this.kind = (int)(code.getFieldValue(0));
                this.flags = (long)(code.getFieldValue(1));
                this.changed = (int)(code.getFieldValue(2));
                this.defaultFlags = (int)(code.getFieldValue(3));
                this.text = code.getFieldValue(4);
                this.content = code.getFieldValue(5);
                this.modifier = code.getFieldValue(6);
                code.afterSuper(this);
                return;
            }
        }

        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.flags = flags;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] objects = {composerArg, changedArg, Object.class, Object.class, Object.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, redirect, "5");
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }

        // Fields are copied to locals once, so every branch casts from the same values.
        Object text = this.text;
        Object modifier = this.modifier;
        Object content = this.content;
        int changed = this.changed;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer)composerArg;
                // Every branch passes updateChangedFlags(changed | 1) and defaultFlags; changed 8,
                // for example, becomes updateChangedFlags(9).
                AUBadgeViewKt.AUBadgeView_JHQioms((String)text, (Style)content, (Modifier)modifier, this.flags, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.defaultFlags);
                break;
            case 1:
                composer = (Composer)composerArg;
                AUBottomSheetDialogKt.AUBottomSheetDialog_sW7UJKQ((BottomSheetController)text, this.flags, (Function1)content, (Function3)modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.defaultFlags);
                break;
            case 2:
                composer = (Composer)composerArg;
                AUIconViewKt.AUIcon_sVzXRVg((String)text, (Modifier)modifier, this.flags, (Dp)content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.defaultFlags);
                break;
            case 3:
                composer = (Composer)composerArg;
                float segmentSize = AUSegmentKt.defaultSize;
                AUSegmentKt.AUSegmentSimple_JHQioms((List)text, (Function1)content, (Modifier)modifier, this.flags, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.defaultFlags);
                break;
            case 4:
                composer = (Composer)composerArg;
                AUToastKt.AUIconToast((Modifier)modifier, (AUToastIcon)content, this.flags, (String)text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.defaultFlags);
                break;
            case 5:
                composer = (Composer)composerArg;
                AUToastKt.AUToast((AUToastState)text, (Modifier)modifier, this.flags, (Function2)content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.defaultFlags);
                break;
            // Handles kind 6 and any value above it, casting content to AUToastState and text to
            // String.
            default:
                composer = (Composer)composerArg;
                AUToastKt.AUTextToast((AUToastState)content, (Modifier)modifier, this.flags, (String)text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.defaultFlags);
        }

        return Unit.INSTANCE;
    }
}
