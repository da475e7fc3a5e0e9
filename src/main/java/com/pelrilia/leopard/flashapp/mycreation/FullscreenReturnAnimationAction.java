/*
 * A Kotlin no-argument function that captures a coordinator, an animation context, a Bitmap and a
 * callback. When invoked, it returns the result of the static
 * FlashAppMyCreationPreviewCoordinator.runFullscreenReturn for those four values. The shared
 * static changeQuickRedirect hook is checked first and can return its own result instead.
 */
package com.pelrilia.leopard.flashApp.mycreation;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class FullscreenReturnAnimationAction implements Function0 {

    /**
     * Static hook shared by every instance. While it is null, invoke always forwards.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FlashAppMyCreationPreviewCoordinator coordinator;

    public FlashAppMyCreationPreviewCoordinator.Companion.FullscreenReturnAnimationContext animationContext;

    /**
     * The Bitmap reference is held for as long as this object lives.
     */
    public Bitmap bitmap;

    public Function0 callback;

    public FullscreenReturnAnimationAction(FlashAppMyCreationPreviewCoordinator flashAppMyCreationPreviewCoordinator, FlashAppMyCreationPreviewCoordinator.Companion.FullscreenReturnAnimationContext fullscreenReturnAnimationContext, Bitmap bitmap, Function0 function0) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // All four constructor arguments go to the hook, in declaration order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashAppMyCreationPreviewCoordinator, fullscreenReturnAnimationContext, bitmap, function0});
            if (code != null) {
                code.afterSuper(this);
                // On this path none of the four fields is assigned, so a later invoke would
                // forward nulls.
                return;
            }
        }
        this.coordinator = flashAppMyCreationPreviewCoordinator;
        this.animationContext = fullscreenReturnAnimationContext;
        this.bitmap = bitmap;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The fields are read when invoke runs, not when the object is built.
        return FlashAppMyCreationPreviewCoordinator.runFullscreenReturn(this.coordinator, this.animationContext, this.bitmap, this.callback);
    }
}
