/*
 * Broadcast receiver for the home view that acts on two actions; any other action is only logged.
 * A skin change posts a SkinRefreshTask to the main thread. A banner update for the home
 * decoration space code with type "close" clears cached snapshots on the king kong view and the
 * title bar.
 */
package home.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.android.phone.home.widget.SnapShotLayout;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 首页广播接收器
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class HomeNotificationReceiver extends BroadcastReceiver {

    public final HomeV2View homeView;

    public HomeNotificationReceiver(HomeV2View homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is logged and ignored, so getAction below is never called on null.
        if (intent == null) {
            LogCatLog.i("HomeV2ViewLogger", "intent is null");
            return;
        }
        final String action = intent.getAction();
        LogCatLog.i("HomeV2ViewLogger", "action = " + action);
        // TextUtils.equals returns false when only one side is null, so a null action matches
        // neither branch and just falls through after logging.
        if (TextUtils.equals(action, "com.alipay.antYoung.notification.change")) {
            //处理皮肤变化
            ThreadUtils.runOnMainThread(new SkinRefreshTask(HomeNotificationReceiver.this));

        } else if (TextUtils.equals(action, "NEBULANOTIFY_cdp_banner_update_notify")) {
            String spaceCode = intent.getStringExtra("spaceCode");
            String type = intent.getStringExtra("type");
            HomeLoggerUtils.debug("HomeV2ViewLogger", "receive broadcast, spaceCode = " + spaceCode + ", type = " + type);

            // Both extras must match: a missing spaceCode or type, or any type other than "close",
            // leaves every cache as it is.
            if (TextUtils.equals(spaceCode, AdSpaceCodeEnum.getHomeDecorationCode()) && TextUtils.equals(type, "close")) {//角标下线
                if (HomeV2View.getKingKongView(homeView) != null) {
                    HomeLoggerUtils.debug("HomeV2ViewLogger", "clear king kong cache view");
                    HomeV2View.getKingKongView(homeView).clearCache();
                }

                // The title bar is cleared only when it is a SnapShotLayout, since clearCache is
                // called through that type.
                if (HomeV2View.getTitleBarView(homeView) != null && HomeV2View.getTitleBarView(homeView) instanceof SnapShotLayout) {
                    HomeLoggerUtils.debug("HomeV2ViewLogger", "clear title bar cache view");
                    ((SnapShotLayout) HomeV2View.getTitleBarView(homeView)).clearCache();
                }
            }

        }
    }
}
