/*
 * Reacts to the process moving between foreground and background. Going to background marks the
 * home view as in background. Coming back to foreground only records a hot launch for the huge ad
 * component and leaves that flag untouched.
 */
package home.callbacks;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.homeheader.hugead.cpt.HugeAdUtils;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 前后台状态回调监听类
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class HomeFgBgListener implements FgBgMonitor.FgBgListener {

    public final HomeV2View homeView;

    public HomeFgBgListener(HomeV2View homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onMoveToBackground(FgBgMonitor.ProcessInfo processInfo) {
        // Static setter on HomeV2View; this is the only place in this listener that changes the
        // flag.
        HomeV2View.setInBackground(homeView, true);
    }

    @Override
    public void onMoveToForeground(FgBgMonitor.ProcessInfo processInfo) {
        // Uses the shared HugeAdUtils singleton rather than anything held by this listener.
        HugeAdUtils.getInstance().recordHotLaunch();
    }
}
