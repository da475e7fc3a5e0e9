/*
 * IO-executor task queued by saveLastTime. It writes the given millisecond time under the
 * skinGuideTime key of the per-user preferences file, named from getUserId plus a fixed suffix.
 * isCanShow reads this value back when its in-memory time is unset.
 */
package com.alipay.mobile.wallet.manufacture.widget;

import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

@MpaasClassInfo(ExportJarName = "api", Product = "厂商技术", Level = "base-component", BundleName = "android-phone-wallet-manufacturebiz")
public final class HomeBottomSkinDelegateTips$5 implements Runnable {
    /**
     * Captured at construction, so the value stored is the one passed to saveLastTime even if the
     * static field changes before the task runs.
     */
    final long lastShowTime;

    public HomeBottomSkinDelegateTips$5(long lastShowTime) {
        super();
        this.lastShowTime = lastShowTime;
    }

    @Override
    public void run() {
        try {
            APSharedPreferences apSharedPreferences =
                    SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getBaseContext(),
                            HomeBottomSkinDelegateTips.getUserId() + "skin_home_tab_bottom_tips");
            apSharedPreferences.putLong("skinGuideTime", lastShowTime);
            apSharedPreferences.commit();
        } catch (Exception e) {
            LogUtils.error(HomeBottomSkinDelegateTips.TAG,e.getMessage());
        }
    }
}
