/*
 * Reapplies the current skin on the main thread, where HomeNotificationReceiver posts it on a skin
 * change broadcast. It clears the app grid background, restyles the king kong view, rebuilds the
 * grid, and refreshes the home view's style and layout last. A Throwable at any step is logged and
 * skips the remaining steps.
 */
package home.callbacks;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class SkinRefreshTask implements Runnable {

    public final HomeNotificationReceiver receiver;

    public SkinRefreshTask(HomeNotificationReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        try {
            // Each child view is re-fetched and null-checked before use, so a missing grid or king
            // kong view skips just its own steps.
            if (null != HomeV2View.getAppGridView(receiver.homeView)) {
                HomeV2View.getAppGridView(receiver.homeView).clearBackGroundAppGridBackground();
            }
            if (null != HomeV2View.getKingKongView(receiver.homeView)) {
                HomeV2View.getKingKongView(receiver.homeView).refreshStyle();
                HomeV2View.getKingKongView(receiver.homeView).updateDecorationBg();
            }
            if (null != HomeV2View.getAppGridView(receiver.homeView)) {
                HomeV2View.getAppGridView(receiver.homeView).recreateHomeGrid();
            }
            // The home view itself is refreshed after its child views have been restyled or
            // rebuilt.
            receiver.homeView.refreshStyle();
            HomeV2View.refreshLayout(receiver.homeView, false, false);
        } catch (Throwable t) {
            // Catching Throwable keeps a skin failure from escaping the main-thread task, but
            // steps after the failing one do not run.
            LogCatLog.e("HomeV2ViewLogger", "process skin err", t);
        }
    }
}
