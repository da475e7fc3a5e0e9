/*
 * Looks up the most recent app and decides whether the collapse animation should be attempted for
 * it, then posts either RecentCollapseShowTask or RecentCollapseFailTask to the main thread. The
 * decision compares "appId|timestamp" of the first recent app with the last shown key, taken from
 * MoreRecentCollapseHelper.collapseKey or, when that is empty, from shared preferences keyed by
 * userId. Both posted tasks keep a reference to this object and report through its listener.
 */
package home.blueDot;

import android.text.TextUtils;

import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.MoreRecentCollapseHelper;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.ext.openplatform.ACHistoryOption;
import com.alipay.mobile.framework.service.ext.openplatform.app.ACSimpleApp;
import com.alipay.mobile.openplatform.component.api.HomeAppManageCPService;

import java.util.List;

@MpaasClassInfo(Product = ":android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome")
public class RecentCollapseTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Suffix of the preference key read as the fallback for the last shown app.
     */
    public final String userId;
    /**
     * Receives the outcome; the posted tasks cast it to RecentAppCallback and report through it.
     */
    public final MoreRecentCollapseHelper.OnGetRecentAppListener listener;

    public RecentCollapseTask(String userId, MoreRecentCollapseHelper.OnGetRecentAppListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userId, listener});
            if (code != null) {
                this.userId = (String) code.getFieldValue(0);
                this.listener = (MoreRecentCollapseHelper.OnGetRecentAppListener) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.userId = userId;
        this.listener = listener;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Stays null when the component service is unavailable, which leads to the fail task.
        List<ACSimpleApp> recentAcSimpleApps = null;
        HomeAppManageCPService service = ComponentService.get(HomeAppManageCPService.class);
        if (service != null) {
            recentAcSimpleApps = service.getRecentAcSimpleApps(1, false, ACHistoryOption.ACHistoryAll);
        }
        ACSimpleApp app;
        // Only the first app in the returned list is considered; a null or empty list goes to the
        // fail task.
        if (recentAcSimpleApps != null && !recentAcSimpleApps.isEmpty()) {
            app = recentAcSimpleApps.get(0);
            String cacheApp = MoreRecentCollapseHelper.collapseKey;
            //缓存app为空时从本地存储读取
            if (TextUtils.isEmpty(cacheApp)) {
                // If the animation manager or its preferences are unavailable, cacheApp stays
                // empty and the show task is posted.
                if (ItemAnimationManager.getInstance() != null && ItemAnimationManager.getInstance().mApSharedPreferences != null) {
                    cacheApp = ItemAnimationManager.getInstance().mApSharedPreferences.getString("HOME_MORE_SHOW_APP_DATA_" + userId, "");
                }
            }
            HomeLoggerUtils.debug("MoreRecentCollapseHelper", "showMoreCollapseAnim getRecentApp cacheApp :" + cacheApp + " app: " + app.getAppId() + "|" + app.getTimeStamp());
            // Example: cached "A|9500" and recent app A with timestamp 9500 match, so the fail
            // task runs; app B or timestamp 9600 differs, so the show task runs and makes its own
            // further checks.
            if (TextUtils.isEmpty(cacheApp) || !cacheApp.equals(app.getAppId() + "|" + app.getTimeStamp())) {
                //最近使用的app与缓存不同，展示折叠动画
                RecentCollapseShowTask showTask = new RecentCollapseShowTask(this, app);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(showTask);
                ThreadUtils.runOnMainThread(showTask);
                return;
            }
        }
        // Reached when there is no service, no recent app, or a match with the cached key; the
        // listener still gets a false result, on the main thread.
        RecentCollapseFailTask failTask = new RecentCollapseFailTask(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(failTask);
        ThreadUtils.runOnMainThread(failTask);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RecentCollapseTask.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RecentCollapseTask.class, this);
            return;
        }
        __run_stub_private();
    }
}
