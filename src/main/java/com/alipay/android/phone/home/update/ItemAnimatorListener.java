/*
 * Restores one item's view to full opacity when its ItemAnimator set ends, and clears the
 * itemAnimating flag on the dialog reached through that animator's listener.
 */
package com.alipay.android.phone.home.update;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ItemAnimatorListener extends AnimatorListenerAdapter {

    private final UpdateGuideViewHolder.ItemAnimator itemAnimator;

    public ItemAnimatorListener(UpdateGuideViewHolder.ItemAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        itemAnimator.view.setAlpha(1f);
        // The cast requires the listener passed to ItemAnimator to be an
        // UpdateGuideDialog.GuideDialogListener. Any other non-null implementation throws
        // ClassCastException here.
        UpdateGuideDialog.GuideDialogListener l = (UpdateGuideDialog.GuideDialogListener) itemAnimator.listener;
        l.dialog.itemAnimating = false;
    }
}
