/*
 * Zero-argument Kotlin function that captures a coordinator, an expanded flag, a frame, a shape
 * frame, an image view and two rects. When invoked, it passes them in that order to the
 * coordinator's static onPreviewLayoutTransition and returns its result. A non-null static
 * quickRedirect can take over the constructor or invoke through PatchProxy.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import android.graphics.Rect;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator;
import com.pelrilia.leopard.view.ShapeFrameLayout;

import kotlin.jvm.functions.Function0;

public final class PreviewLayoutFunction
implements Function0 {
    public FlashAppMyCreationPreviewCoordinator coordinator;
    /**
     * Captured once, so every invoke passes the same flag unless the public field is changed
     * afterwards.
     */
    public boolean expanded;
    public FrameLayout frame;
    public ShapeFrameLayout shapeFrame;
    public ImageView imageView;
    /**
     * Only references are held; these are the same Rect objects the constructor received.
     */
    public Rect fromRect;
    public Rect toRect;

    public static ChangeQuickRedirect quickRedirect;
    public PreviewLayoutFunction(FlashAppMyCreationPreviewCoordinator coordinator, boolean expanded, FrameLayout frame, ShapeFrameLayout shapeFrame, ImageView imageView, Rect fromRect, Rect toRect) {
        if (quickRedirect != null) {
            // The flag is boxed with Boolean.valueOf because the redirect receives its arguments
            // as an Object[] in constructor order.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{coordinator, Boolean.valueOf(expanded), frame, shapeFrame, imageView, fromRect, toRect});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.coordinator = coordinator;
        this.expanded = expanded;
        this.frame = frame;
        this.shapeFrame = shapeFrame;
        this.imageView = imageView;
        this.fromRect = fromRect;
        this.toRect = toRect;
    }

    public final Object invoke() {
        if (quickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, quickRedirect, "1", Object.class);
            // When the redirect handles invoke, onPreviewLayoutTransition is not called at all.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument order matches the constructor, so changing one signature means changing the
        // other to match.
        return FlashAppMyCreationPreviewCoordinator.onPreviewLayoutTransition(coordinator, expanded, frame, shapeFrame, imageView, fromRect, toRect);
    }
}
