/*
 * Captures the arguments of one AUOldImage call and replays it when invoked with a Composer and an
 * int flag value. The constructor stores the eight widget arguments plus a changed mask, and
 * invoke forwards them with the composer; each step first lets the hot-patch hook take over.
 * Unlike the other wrappers in this package, it carries no default-flags mask, because AUOldImage
 * is passed only the changed mask.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.alignment.Alignment;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.paint.BlendBrush;
import app.placement.ImageAlignment;
import app.sizing.ImageSizeSpec;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback;
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImageViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.image.ImageOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AUImageLambda implements Function2 {

    // Set by the hot-patch runtime; when present, a loaded patch may take over the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Modifier modifier;
    public String imageUrl;
    public ImageOption option;
    public ImageSizeSpec sizeSpec;
    public Alignment contentScale;
    public ImageAlignment alignment;
    public BlendBrush colorFilter;
    public ImageLoadCallback callback;
    public int changed;

    /**
     * contentScale is typed Alignment and alignment is typed ImageAlignment. Values are stored and
     * forwarded by position, so only the parameter order decides what the callee receives.
     */
    public AUImageLambda(Modifier modifier, String imageUrl, ImageOption option, ImageSizeSpec sizeSpec, Alignment contentScale, ImageAlignment alignment, BlendBrush colorFilter, ImageLoadCallback callback, int changed) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{modifier, imageUrl, option, sizeSpec, contentScale, alignment, colorFilter, callback,
                    Integer.valueOf(changed)});
            // When the patch returns a ConstructorCode, none of the nine fields is assigned here,
            // and all of them stay null or 0.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.modifier = modifier;
        this.imageUrl = imageUrl;
        this.option = option;
        this.sizeSpec = sizeSpec;
        this.contentScale = contentScale;
        this.alignment = alignment;
        this.colorFilter = colorFilter;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = composerArg;
            args[2] = Object.class;
            args[1] = changedArg;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) composerArg;
        int ignoredChanged = ((Number) changedArg).intValue();
        int changedFlags = this.changed;
        BlendBrush colorFilter = this.colorFilter;
        // Arguments go by position in constructor order, followed by the composer and the changed
        // mask. The mask has its low bit set (2 becomes 3) before updateChangedFlags.
        AUImageViewKt.AUOldImage(this.modifier, imageUrl, option, sizeSpec, contentScale, alignment, colorFilter, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
