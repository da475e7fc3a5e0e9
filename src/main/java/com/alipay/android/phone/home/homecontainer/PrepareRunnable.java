/*
 * Carries one prepare request from HomeAnimPlayer.onPrepare onto an executor thread and forwards
 * the stored info, bitmap and callback to the home view's animation operator.
 */
package com.alipay.android.phone.home.homecontainer;

import android.graphics.Bitmap;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.stack.FrameworkAnimPlayerInfo;
import com.alipay.mobile.framework.util.Callback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
final class PrepareRunnable implements Runnable {
    private final HomeAnimPlayer homeAnimPlayer;
    private final FrameworkAnimPlayerInfo info;
    /**
     * The bitmap the framework passed to onPrepare, held until the task runs and handed to
     * prepareAnimation as is.
     */
    private final Bitmap bitmap;
    private final Callback callback;

    public PrepareRunnable(HomeAnimPlayer homeAnimPlayer, FrameworkAnimPlayerInfo info, Bitmap bitmap, Callback callback) {
        this.homeAnimPlayer = homeAnimPlayer;
        this.info = info;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void run() {

        // The operator is read at run time. When it is null, or prepareAnimation throws, the
        // callback is never called from here, and the exception is only logged at debug level.
        if (homeAnimPlayer.homeView.animOperator != null) {
            try {
                (homeAnimPlayer.homeView.animOperator).prepareAnimation(homeAnimPlayer.homeView.activity, info, bitmap, callback);
            } catch (Exception e) {
                HomeLoggerUtils.debug("HomeV2ViewLogger", "initFrameworkAnimation onPrepare error:" + e.getMessage());
            }
        }
    }
}
