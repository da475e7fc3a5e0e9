/*
 * Handles a tap on a row of the recent-apps list in AppRecentUsedActivity. It looks up the
 * AppModel at the tapped position in the activity's containerView and launches the app if the row
 * is an app entry. It then logs the click with a 1-based position. If the app has a corner badge
 * and the config switch allows it, it reports that badge to ItemAnimationManager. A position with
 * no model does nothing.
 */
package home.recent;

import android.view.View;
import android.widget.AdapterView;

import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.appgroup.AppModel;
import com.alipay.android.phone.home.appgroup.AppRecentUsedActivity;
import com.alipay.android.phone.home.util.Config;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.utils.LogCatUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.ACSimpleApp;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RecentAppClickListener implements AdapterView.OnItemClickListener {
    // Hot-patch redirect; when set, calls may be replaced by a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies containerView, appLauncher and cornerBadge on every click, and serves as the log
     * context.
     */
    public final AppRecentUsedActivity activity;

/**
     * RecentAppClickListener constructor.
     *
     * @param activity appRecentUsedActivity
     */
    public RecentAppClickListener(AppRecentUsedActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                this.activity = (AppRecentUsedActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The patch receives the four call arguments, then their four parameter types, then
            // the void return type, in that order.
            Object[] args = new Object[9];
            args[0] = parent;
            args[1] = view;
            args[2] = position;
            args[3] = id;
            args[4] = AdapterView.class;
            args[5] = View.class;
            args[6] = int.class;
            args[7] = long.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        AppModel model = this.activity.containerView.get(position);
        if (model != null) {
            StringBuilder message = new StringBuilder();
            message.append("perform Item click: ");
            message.append(model.getDescription());
            LogCatUtil.debug("AppRecentUsedActivity", message.toString());
            // Only type 1 entries with a non-null app are launched. Other types still get the
            // click log and badge handling below.
            if (model.type == 1) {
                ACSimpleApp app = model.app;
                if (app != null) {
                    this.activity.appLauncher.launcherRecentApp(app.getScheme(), "20000002", model.app.getAppId(), null);
                }
            }

            // position is zero-based, so the first row (position 0) is logged as "1".
            SpmLogUtil.recentListClick(this.activity, model.getAppId(), String.valueOf(position + 1));
            AppRecentUsedActivity recentActivity = this.activity;
            String appId = model.getAppId();
            // A null cornerBadge map, or one without this app id, skips the animation call
            // entirely.
            if (recentActivity.cornerBadge != null && recentActivity.cornerBadge.containsKey(appId)) {
                // The badge value is reported only when isAllAppsClickCheckAnimation() returns
                // false.
                if (!Config.isAllAppsClickCheckAnimation()) {
                    ItemAnimationManager.getInstance().onItemAnimationClicked(recentActivity.cornerBadge.get(appId));
                }
            }
        }

    }
}
