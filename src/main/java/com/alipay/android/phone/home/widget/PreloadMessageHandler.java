/*
 * A Handler bound to the looper of HomeWidgetGroup's onPreLoadSync thread. On the preload message
 * it builds the home view for the saved activity, runs the view's preload, logs both costs and
 * quits that thread.
 */
package com.alipay.android.phone.home.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PreloadMessageHandler extends Handler {

    private final HomeWidgetGroup group;
    private final Activity activity;

    public PreloadMessageHandler(HomeWidgetGroup group, Looper looper, Activity activity) {
        super(looper);
        this.group = group;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        // 1 is the value of HomeWidgetGroup's PRELOAD_VIEW_MESSAGE; any other code is ignored.
        if (msg.what == 1) {
            try {
                long preloadStart = System.currentTimeMillis();
                HomeLoggerUtils.debugTime(HomeWidgetGroup.TAG, "PRELOAD_VIEW_MESSAGE");
                //create home view
                group.createHomeView(activity);
                //执行HomeV2View的preload
                long init = System.currentTimeMillis();
                ((HomeV2View)group.homeLayout).preload();
                long preload = System.currentTimeMillis();
                // Example: start 100, init 130 and end 200 log a total of 100 ms and a preload of
                // 70 ms.
                HomeLoggerUtils.info(HomeWidgetGroup.TAG, "onPreLoadSync HomeV2View cost = " + (preload - preloadStart) + ", preload cost: "+ (preload - init));
                // quit stops the looper without running queued messages; onPreLoadSync sends only
                // one message per thread.
                group.mHandlerThread.quit();
            } catch (Throwable e) {
                HomeLoggerUtils.error(HomeWidgetGroup.TAG, e);
            }
        }
    }
}
