/*
 * Replays one of three UI calls from a single class: an image, an input dialog or a navigation
 * host. Each constructor stores its call's arguments in the same generic fields and sets kind.
 * invoke switches on kind, casts those fields back to the types the target function expects and
 * passes them with the Composer. A value's field differs per kind, so each constructor's mapping
 * must match the casts in its branch of invoke. The Int argument of invoke is not read, and the
 * static changeQuickRedirect lets a hot patch take over.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogBottomBtn;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogState;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUInputDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback;
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImageViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.navigation.AUNavHostKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.DrawableResource;

public final class AUComposableDispatcher implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects the branch in invoke. 0 and 1 are image calls and 2 is the input dialog; any other
     * value is the navigation host, whose constructor sets 3.
     */
    public final int kind;
    public Modifier modifier;
    public String label;
    public String subtitle;
    /**
     * These fields are typed Object because their meaning depends on kind. For example, payload is
     * the image bitmap for kinds 0 and 1, the AUDialogState for kind 2 and a Function1 for the
     * navigation host.
     */
    public Object primaryData;
    public Object secondaryData;
    public Object leadingSlot;
    public Object trailingSlot;
    public Object changeCallback;
    public Object callback;
    public int changedFlags;
    public int defaultFlags;
    public Object payload;

    @Override
    public Object invoke(Object composerArg, Object integer) {
        // An installed hot patch may take over this method
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, integer, Object.class, Object.class, Object.class}, this, redirect, "3");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 make the same call and differ only in the cast of payload, which
                // picks the AUImage overload at compile time: kind 1 passes a DrawableResource.
                AUImageViewKt.AUImage_4gSQ1gc(modifier, this.label, this.subtitle, (String) this.primaryData, (String) this.secondaryData, (x.v1.b1) this.payload, (x.j2.h) this.leadingSlot, (x.o3.r) this.trailingSlot, (x.v1.k0) this.changeCallback, (ImageLoadCallback) this.callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | this.changedFlags), defaultFlags);
                break;
            case 1:
                AUImageViewKt.AUImage_4gSQ1gc(modifier, this.label, this.subtitle, (String) this.primaryData, (String) this.secondaryData, (DrawableResource) this.payload, (x.j2.h) this.leadingSlot, (x.o3.r) this.trailingSlot, (x.v1.k0) this.changeCallback, (ImageLoadCallback) this.callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | this.changedFlags), defaultFlags);
                break;
            case 2:
                // Reads the fields as the input-dialog constructor stored them: payload is the
                // state and leadingSlot and trailingSlot are the two buttons. callback is the
                // dismiss listener, and primaryData and secondaryData are the placeholder and
                // text.
                AUInputDialogKt.AUInputDialog((AUDialogState) this.payload, this.label, this.subtitle, (AUDialogBottomBtn) this.leadingSlot, (AUDialogBottomBtn) this.trailingSlot, (Function1) this.changeCallback, modifier, (Function0) this.callback, (String) this.primaryData, (String) this.secondaryData, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | this.changedFlags), defaultFlags);
                break;
            default:
                // Every kind other than 0, 1 or 2 lands here. An image object built with kind 3
                // would have its non-null String and bitmap fields fail these navigation casts.
                AUNavHostKt.AUNavHost((x.x4.g1) this.primaryData, this.label, modifier, (x.o1.e_2) this.secondaryData, this.subtitle, (Function1) this.payload, (Function1) this.leadingSlot, (Function1) this.trailingSlot, (Function1) this.changeCallback, (Function1) this.callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | this.changedFlags), defaultFlags);
                break;
        }
        return Unit.INSTANCE;
    }

    // AUImage
    public AUComposableDispatcher(Modifier modifier, String name, String contentDescription, String headerResDarkUrl, String headerResDarkText, Object bitmapRes, x.j2.h alignment, x.o3.r imageAlignment, x.v1.k0 blendBind, ImageLoadCallback callback, int changedFlags, int defaultFlags, int kind) {
        // An installed hot patch may take over this constructor
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{modifier, name, contentDescription, headerResDarkUrl, headerResDarkText, bitmapRes, alignment, imageAlignment, blendBind, callback, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags), Integer.valueOf(kind)});
            if (code != null) {
                // The patch path fills every field from the patch's field slots, numbered in field
                // declaration order rather than parameter order: kind is slot 0 and payload is
                // last at 12. kind is final, so it must be assigned on this early-return path. A
                // null in slot 0, 10 or 11 fails on unboxing.
                this.kind = (Integer) code.getFieldValue(0);
                this.modifier = (Modifier) code.getFieldValue(1);
                this.label = (String) code.getFieldValue(2);
                this.subtitle = (String) code.getFieldValue(3);
                this.primaryData = code.getFieldValue(4);
                this.secondaryData = code.getFieldValue(5);
                this.leadingSlot = code.getFieldValue(6);
                this.trailingSlot = code.getFieldValue(7);
                this.changeCallback = code.getFieldValue(8);
                this.callback = code.getFieldValue(9);
                this.changedFlags = (Integer) code.getFieldValue(10);
                this.defaultFlags = (Integer) code.getFieldValue(11);
                this.payload = code.getFieldValue(12);
                code.afterSuper(this);
                return;
            }
        }
        // kind is copied from the caller, so only 0 or 1 reach an image branch. bitmapRes goes
        // into payload and has to match that kind: an x.v1.b1 for 0 or a DrawableResource for 1.
        this.kind = kind;
        this.modifier = modifier;
        this.label = name;
        this.subtitle = contentDescription;
        this.primaryData = headerResDarkUrl;
        this.secondaryData = headerResDarkText;
        this.payload = bitmapRes;
        this.leadingSlot = alignment;
        this.trailingSlot = imageAlignment;
        this.changeCallback = blendBind;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    // AUInputDialog
    public AUComposableDispatcher(AUDialogState state, String title, String desc, AUDialogBottomBtn okBtn, AUDialogBottomBtn cancelBtn, Function1 listener, Modifier modifier, Function0 dismissListener, String placeholder, String text, int changedFlags, int defaultFlags) {
        // An installed hot patch may take over this constructor
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[]{state, title, desc, okBtn, cancelBtn, listener, modifier, dismissListener, placeholder, text, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags)});
            if (code != null) {
                // kind is the only final field, so it is the only one that must be set before
                // returning; the other fields stay null or zero on this path.
                this.kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        // The dialog kind is fixed at 2, so this constructor takes no kind argument.
        this.kind = 2;
        this.payload = state;
        this.label = title;
        this.subtitle = desc;
        this.leadingSlot = okBtn;
        this.trailingSlot = cancelBtn;
        this.changeCallback = listener;
        this.modifier = modifier;
        this.callback = dismissListener;
        this.primaryData = placeholder;
        this.secondaryData = text;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    // AUNavHost
    public AUComposableDispatcher(x.x4.g1 alignment, String modifier, Modifier name, x.o1.e_2 contentDescription, String headerResDarkUrl, Function1 headerResDarkText, Function1 bitmapRes, Function1 alignment2, Function1 imageAlignment, Function1 blendBind, int callback, int changedFlags) {
        // An installed hot patch may take over this constructor
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{alignment, modifier, name, contentDescription, headerResDarkUrl, headerResDarkText, bitmapRes, alignment2, imageAlignment, blendBind, Integer.valueOf(callback), Integer.valueOf(changedFlags)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        // Fixed at 3, though invoke treats every value outside 0 to 2 the same way.
        this.kind = 3;
        this.primaryData = alignment;
        this.label = modifier;
        this.modifier = name;
        this.secondaryData = contentDescription;
        this.subtitle = headerResDarkUrl;
        this.payload = headerResDarkText;
        this.leadingSlot = bitmapRes;
        this.trailingSlot = alignment2;
        this.changeCallback = imageAlignment;
        this.callback = blendBind;
        // The two trailing int parameters, named callback and changedFlags, become the
        // changedFlags and defaultFlags fields that invoke hands to AUNavHost.
        this.changedFlags = callback;
        this.defaultFlags = changedFlags;
    }
}
