/*
 * Saves a snapshot of the home grid into the general bitmap cache when run, provided the header is
 * attached to an Activity and no huge ad is playing. It passes the current user id, the
 * pic_home_grid_ prefix and extra info read from the header view, and passes keepTransparent
 * straight through to saveBitmapCache.
 */
package home.actions;

import android.app.Activity;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeLogAgentUtil;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.mobile.framework.LoadingCache.GeneralBitmapCacheUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product",
        Product = ":android-phone-wallet-openplatformhome")
public class SaveGridImageTask implements Runnable {
    public final HomeHeadV2View headView;
    public final boolean keepTransparent;

    public SaveGridImageTask(HomeHeadV2View headView, boolean keepTransparent) {
        this.headView = headView;
        this.keepTransparent = keepTransparent;
    }

    @Override
    public void run() {
        // saveBitmapCache takes an Activity, so with any other context the task only logs and
        // skips the save.
        if (HomeHeadV2View.access$1000(headView) instanceof Activity) {
            HomeLoggerUtils.info(HomeHeadV2View.access$600() + "_hf", "home save recyclerview");
            // While a huge ad is playing, the save is skipped and the cache is left as it was.
            if (headView.hugeAdController.isPlayingHugeAd) {
                HomeLoggerUtils.info(HomeHeadV2View.access$600() + "_hf", " playing huge ad 2");
            } else {
                String extInfo = HomeHeadV2View.access$6600(headView);
                HomeLoggerUtils.debug(HomeHeadV2View.access$600() + "_hf", "homeGrid ,extInfo : " + extInfo);
                GeneralBitmapCacheUtil.getInstance().saveBitmapCache((Activity) HomeHeadV2View.access$1000(headView),
                        HomeHeadV2View.access$2100(headView), ToolUtils.obtainUserId(), "pic_home_grid_", extInfo,
                        HomeHeadV2View._access$6700(headView), keepTransparent);
                // Reported once saveBitmapCache returns without throwing. It does not reflect any
                // result from that call.
                HomeLogAgentUtil.reportEvent("fake_grid_save_image_done");
            }
        } else {
            HomeLoggerUtils.info(HomeHeadV2View.access$600() + "_hf", "need activity context");
        }
    }
}
