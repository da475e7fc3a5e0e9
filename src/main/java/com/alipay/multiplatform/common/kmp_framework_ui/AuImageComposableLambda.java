/*
 * Holds the arguments of one image composable call and makes that call when invoked as a
 * two-argument function taking a Composer and a changed mask. The constructor used fixes variant:
 * 0 calls AUImage with an ImageSizeSpec, 1 calls AUImage with a DrawableResource, and 2 calls
 * NineSliceImage with insets and a BitmapResource2. The Object-typed imageSource and alignment
 * fields hold a different type per variant, and invoke casts them back by variant, so that pairing
 * must be kept. A non-null changeQuickRedirect lets PatchProxy take over construction or invoke.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback;
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImageViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.image.ImageOption;
import com.alipay.multiplatform.kmp.widgets.antui.image.NineSliceImageKt;
import com.alipay.multiplatform.kmp.widgets.antui.image.NineSliceInsetsFraction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lib.graphics.BitmapResource2;
import lib.graphics.BlendBrush;
import lib.image.ImageSizeSpec;
import lib.layout.ImageAlignment;
import androidx.compose.runtime.RecomposeScopeImplKt;
import lib.ui.Alignment;

import org.jetbrains.compose.resources.DrawableResource;

/**
 * Every field except variant is public and writable, so callers can change arguments between
 * invocations; invoke always reads the current values.
 */
public final class AuImageComposableLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Modifier modifier;
    public String source;
    /**
     * Holds an ImageSizeSpec for variant 0, a DrawableResource for variant 1 and a
     * NineSliceInsetsFraction for variant 2. A value of another type makes invoke's cast throw
     * ClassCastException.
     */
    public Object imageSource;
    public ImageOption imageOption;
    /**
     * Holds an Alignment for variants 0 and 1 and a BitmapResource2 for variant 2.
     */
    public Object alignment;
    public ImageAlignment fillStyle;
    public BlendBrush contentSlot;
    public ImageLoadCallback loadCallback;
    /**
     * On each invoke, changedFlags is or-ed with 1 and normalised through updateChangedFlags;
     * defaultFlags is passed unchanged.
     */
    public int changedFlags, defaultFlags;
    /**
     * Fixed by the constructor chosen. invoke handles 0 and 1 explicitly and treats any other
     * value as the nine-slice case.
     */
    public final int variant;

    /**
     * Variant 0. The parameter order puts imageOption before imageSizeSpec, matching the
     * AUImage_COfb3RY_2 call, and the size spec is stored in imageSource.
     */
    public AuImageComposableLambda(Modifier modifier, String source, ImageOption imageOption, ImageSizeSpec imageSizeSpec, Alignment alignment, ImageAlignment fillStyle, BlendBrush contentSlot, ImageLoadCallback loadCallback, int changedFlags, int defaultFlags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch returns a ConstructorCode, only variant is assigned here, from the
            // first field value, before afterSuper. The remaining fields keep Java defaults unless
            // the patch sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] {modifier, source, imageOption, imageSizeSpec, alignment, fillStyle, contentSlot, loadCallback, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags)});
            if (code != null) {
                this.variant = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.variant = 0;
        this.modifier = modifier;
        this.source = source;
        this.imageOption = imageOption;
        this.imageSource = imageSizeSpec;
        this.alignment = alignment;
        this.fillStyle = fillStyle;
        this.contentSlot = contentSlot;
        this.loadCallback = loadCallback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 1. The DrawableResource comes before imageOption, matching AUImage_COfb3RY, and is
     * stored in imageSource.
     */
    public AuImageComposableLambda(Modifier modifier, String source, DrawableResource drawableResource, ImageOption imageOption, Alignment alignment, ImageAlignment fillStyle, BlendBrush contentSlot, ImageLoadCallback loadCallback, int changedFlags, int defaultFlags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[] {modifier, source, drawableResource, imageOption, alignment, fillStyle, contentSlot, loadCallback, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags)});
            if (code != null) {
                this.variant = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.variant = 1;
        this.modifier = modifier;
        this.source = source;
        this.imageSource = drawableResource;
        this.imageOption = imageOption;
        this.alignment = alignment;
        this.fillStyle = fillStyle;
        this.contentSlot = contentSlot;
        this.loadCallback = loadCallback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 2. The insets come first and become imageSource, and the bitmap resource goes into
     * the alignment field, since this form takes no Alignment.
     */
    public AuImageComposableLambda(NineSliceInsetsFraction nineSliceInsetsFraction, Modifier modifier, String source, ImageOption imageOption, BitmapResource2 bitmapResource, ImageAlignment fillStyle, BlendBrush contentSlot, ImageLoadCallback loadCallback, int changedFlags, int defaultFlags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[] {nineSliceInsetsFraction, modifier, source, imageOption, bitmapResource, fillStyle, contentSlot, loadCallback, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags)});
            if (code != null) {
                this.variant = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.variant = 2;
        this.imageSource = nineSliceInsetsFraction;
        this.modifier = modifier;
        this.source = source;
        this.imageOption = imageOption;
        this.alignment = bitmapResource;
        this.fillStyle = fillStyle;
        this.contentSlot = contentSlot;
        this.loadCallback = loadCallback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patch id "3"; when isSupported, the patch's result replaces the whole call.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[] {composer, changed, Object.class, Object.class, Object.class}, this, redirect, "3");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Example: an instance built through the DrawableResource constructor has variant 1, so
        // imageSource is cast to DrawableResource and alignment to Alignment before
        // AUImage_COfb3RY is called.
        switch (this.variant) {
            case 0: {
                ((Number) changed).intValue();
                // The received changed argument is only cast and discarded. The mask passed on is
                // the stored changedFlags with bit 0 set, run through updateChangedFlags.
                AUImageViewKt.AUImage_COfb3RY_2(this.modifier, this.source, this.imageOption, (ImageSizeSpec) this.imageSource, (Alignment) this.alignment, this.fillStyle, this.contentSlot, this.loadCallback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Number) changed).intValue();
                AUImageViewKt.AUImage_COfb3RY(this.modifier, this.source, (DrawableResource) this.imageSource, this.imageOption, (Alignment) this.alignment, this.fillStyle, this.contentSlot, this.loadCallback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            // The empty default only leaves the switch, so variant 2 and any unexpected value
            // continue to the nine-slice call below.
            default:
        }
        ((Number) changed).intValue();
        // The slot the other variants use for Alignment holds the BitmapResource2 here.
        NineSliceImageKt.NineSliceImage_COfb3RY((NineSliceInsetsFraction) this.imageSource, this.modifier, this.source, this.imageOption, (BitmapResource2) this.alignment, this.fillStyle, this.contentSlot, this.loadCallback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        // Returns Unit, so the object meets Function2's Object result.
        return Unit.INSTANCE;
    }
}
