/*
 * Builds the home app ids minus those the removal view showed and saves them through the header's
 * app manage service with an empty negative list. It then tells the header to drop the removed
 * apps. Nothing happens when the header, the removed list or the home apps are missing, or when
 * nothing was removed.
 */
package home.actions;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.homeheader.AppGridRemoveAppView;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs once the less-used-apps tip has been taken off (the user confirmed the removal): the apps the
 * tip showed leave the home list, which is saved as a user edit (they are not negative feedback).
 */
public class DeleteAppDataRunnable implements Runnable {
    public final HomeV2View homeView;
    public final AppGridRemoveAppView removeView;

    public DeleteAppDataRunnable(HomeV2View homeView, AppGridRemoveAppView removeView) {
        this.homeView = homeView;
        this.removeView = removeView;
    }

    @Override
    public void run() {
        HomeHeadV2View header = HomeV2View.access$200(homeView);
        List<String> removed = removeView == null ? null : removeView.getShowAppIds();
        // The config flag picks which home app set is read: 0 when the flag is on, 1 otherwise.
        List<App> apps = HomeConfig.appMarketNewStyleEnable() ? DynamicResUtil.getHomeApps(0) : DynamicResUtil.getHomeApps(1);
        if (header == null || removed == null || removed.isEmpty() || apps == null) {
            return;
        }
        // Home order is kept and null entries are skipped; for apps A, B, C with B removed, left
        // is A, C.
        List<String> left = new ArrayList<>();
        for (App app : apps) {
            if (app != null && !removed.contains(app.getAppId())) {
                left.add(app.getAppId());
            }
        }
        ACSaveMineAppParam param = new ACSaveMineAppParam();
        param.homeApps = left;
        param.reportType = 1;
        param.negativeAppIds = new ArrayList<>();
        param.editSource = "userEdit";
        // With no service the save is skipped, but the header still deletes the removed apps
        // below.
        if (HomeHeadV2View.getAppManageService(header) != null) {
            HomeHeadV2View.getAppManageService(header).saveMineApps(param);
        }
        header.deleteAppData(null, removed, null);
    }
}
