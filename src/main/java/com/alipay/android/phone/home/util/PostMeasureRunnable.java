/*
 * Defers a runnable until the view has been measured. Each run checks the measured size, and while
 * both dimensions are 0 it posts itself back to the view's queue; postAfterMeasure creates it.
 */
package com.alipay.android.phone.home.util;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class PostMeasureRunnable implements Runnable {
    public final View view;
    public final Runnable runnable;

    public PostMeasureRunnable(View view, Runnable runnable) {
        this.view = view;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // 尚未测量时继续等待下一帧
        if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
            view.post(this);
        } else {
            runnable.run();
        }
    }
}
