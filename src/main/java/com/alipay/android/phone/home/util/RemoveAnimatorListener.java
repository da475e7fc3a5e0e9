/*
 * Finishes the chain started by RemoveAnimatorRunnable: once the item animator reports its
 * animations finished, it runs the owner's stored runnable if one was given, and does nothing for
 * a null one.
 */
package com.alipay.android.phone.home.util;

import android.support.v7.widget.RecyclerView;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class RemoveAnimatorListener implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
    public final RemoveAnimatorRunnable owner;

    public RemoveAnimatorListener(RemoveAnimatorRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationsFinished() {
        if (owner.runnable != null) {
            owner.runnable.run();
        }
    }
}
