/*
 * Carries one play request from HomeAnimPlayer.onPlay onto an executor thread and forwards the
 * stored info and callback to the home view's animation operator.
 */
package com.alipay.android.phone.home.homecontainer;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.stack.FrameworkAnimPlayerInfo;
import com.alipay.mobile.framework.util.Callback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
final class PlayRunnable implements Runnable {
    private final HomeAnimPlayer homeAnimPlayer;
    private final FrameworkAnimPlayerInfo info;
    private final Callback callback;

    public PlayRunnable(HomeAnimPlayer homeAnimPlayer, FrameworkAnimPlayerInfo info,  Callback callback) {
        this.homeAnimPlayer = homeAnimPlayer;
        this.info = info;
        this.callback = callback;
    }

    @Override
    public void run() {

        // The operator is read when the task runs, not when it is created. If the operator is null
        // at that moment, or playAnimation throws, this code never invokes the callback. The
        // exception is only logged at debug level.
        if (homeAnimPlayer.homeView.animOperator != null) {
            try {
                (homeAnimPlayer.homeView.animOperator).playAnimation(homeAnimPlayer.homeView.activity, info, callback);
            } catch (Exception e) {
                HomeLoggerUtils.debug("HomeV2ViewLogger", "initFrameworkAnimation onPlay error:" + e.getMessage());
            }
        }
    }
}
