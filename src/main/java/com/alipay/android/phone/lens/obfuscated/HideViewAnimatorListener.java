/*
 * Animator listener that hides one of three icon views in an EmeraldEyesAudioActionLayout when an
 * animation ends, chosen by the variant given at construction. Variant 0 hides leftIconFrame, 1
 * hides secondIconView, and any other value hides thirdIconView. The layout's field is read at end
 * time, so the view hidden is whichever one the layout holds then.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioActionLayout;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class HideViewAnimatorListener
extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Selects the icon to hide; every value other than 0 and 1 selects the third icon.
     */
    public final int variant;
    public final EmeraldEyesAudioActionLayout layout;

    public HideViewAnimatorListener(EmeraldEyesAudioActionLayout layout, int variant) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout, Integer.valueOf(variant)});
            if (code != null) {
                // Patched construction takes both final fields from the returned code instead of
                // the arguments.
                this.variant = (Integer) code.getFieldValue(0);
                this.layout = (EmeraldEyesAudioActionLayout) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.variant = variant;
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (quickRedirect != null
                && PatchProxy.proxy(animator, this, quickRedirect, "1", Animator.class, void.class).isSupported) {
            return;
        }
        int n = this.variant;
        super.onAnimationEnd(animator);
        // Example: variant 2 fails both tests and reaches thirdIconView; variant 1 passes the
        // first test and stops at secondIconView; variant 0 skips both and falls through to
        // leftIconFrame.
        if (n != 0) {
            if (n != 1) {
                ImageView imageView = this.layout.thirdIconView;
                if (imageView != null) {
                    // INVISIBLE keeps the icon's space in the layout, unlike GONE. A null view
                    // is skipped in every branch.
                    imageView.setVisibility(View.INVISIBLE);
                }
                return;
            }
            ImageView imageView = this.layout.secondIconView;
            if (imageView != null) {
                imageView.setVisibility(View.INVISIBLE);
            }
            return;
        }
        View view = this.layout.leftIconFrame;
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
    }
}
