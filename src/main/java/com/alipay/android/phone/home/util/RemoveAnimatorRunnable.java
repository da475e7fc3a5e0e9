/*
 * postOnItemRemoveAnimatorFinished posts this after the remove duration elapses. It registers a
 * new RemoveAnimatorListener through the animator's isRunning, so the runnable fires when running
 * animations end, or right away when none are.
 */
package com.alipay.android.phone.home.util;

import android.support.v7.widget.RecyclerView;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class RemoveAnimatorRunnable implements Runnable {
    public final RecyclerView.ItemAnimator animator;
    public final Runnable runnable;

    public RemoveAnimatorRunnable(RecyclerView.ItemAnimator animator, Runnable runnable) {
        this.animator = animator;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        animator.isRunning(new RemoveAnimatorListener(this));
    }
}
