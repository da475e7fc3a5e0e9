package com.alipay.mobile.wallet.manufacture.widget;

import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.wallet.manufacture.minors.BaseUtils;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * The home-tab bottom tip of the minors mode: whether it has been shown is stored per user, like
 * the skin tips.
 */
@MpaasClassInfo(ExportJarName = "api", Product = "厂商技术", Level = "base-component", BundleName = "android-phone-wallet-manufacturebiz")
public class HomeBottomMinorsDelegateTips {
    protected static final String TAG = "HomeBottomMinorsDelegateTips";
    static final String SP_KEY = "minors_home_tab_bottom_tips";
    /** Held as the string "true" or "false", the form it is stored in. */
    public static volatile String hasShow = "false";

    /** The field changes at once; the disk write happens later on the IO pool. */
    public static void saveHasShowSp(boolean save) {
        hasShow = String.valueOf(save);
        TaskScheduleService service = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(TaskScheduleService.class.getName());
        ThreadPoolExecutor executor = service.acquireExecutor(TaskScheduleService.ScheduleType.IO);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    APSharedPreferences sp = SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getBaseContext(),
                            BaseUtils.getUserId() + SP_KEY);
                    synchronized (HomeBottomMinorsDelegateTips.class) {
                        sp.putString("hasShow", hasShow);
                        sp.commit();
                    }
                } catch (Exception e) {
                    LogUtils.error(TAG, e.getMessage());
                }
            }
        });
    }
}
