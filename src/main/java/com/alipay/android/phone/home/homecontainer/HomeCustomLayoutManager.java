/*
 * Layout manager that wraps the superclass's child layout and scroll-state handling in catch
 * blocks. An exception there is reported as an analytics event and written to the error log
 * instead of propagating out of the RecyclerView pass.
 */
package com.alipay.android.phone.home.homecontainer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.antui.ptcontainer.recycle.CustomLayoutManager;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeCustomLayoutManager extends CustomLayoutManager {

    public HomeCustomLayoutManager(Context context) {
        super(context);
    }

    /**
     * Builds and sends one event with a fixed event ID and biz type, carrying the failing
     * callback's name, the exception's toString and its message as the three extra parameters; the
     * message may be null.
     */
    public final void logLayoutFailure(String FailCode, String FailDetail, String FailReason) {
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("100877");
        builder.setBizType("ALIPAYHOME");
        builder.addExtParam("fail_code", FailCode);
        builder.addExtParam("fail_detail", FailDetail);
        builder.addExtParam("fail_reason", FailReason);
        builder.setLoggerLevel(1);
        builder.build().send();
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When super throws, the layout pass stops at that point and the method returns normally.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception unexpected) {
            logLayoutFailure("onLayoutChildren", unexpected.toString(), unexpected.getMessage());
            HomeLoggerUtils.error("HomeCustomLayoutManager", unexpected);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        try {
            super.onScrollStateChanged(state);
        } catch (Exception unexpected) {
            logLayoutFailure("onScrollStateChanged", unexpected.toString(), unexpected.getMessage());
            HomeLoggerUtils.error("HomeCustomLayoutManager", unexpected);
        }

    }
}
