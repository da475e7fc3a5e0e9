/*
 * RecyclerView subclass whose only change is to catch any exception thrown while the superclass
 * measures, log it and let measurement return normally. The three constructors pass straight
 * through to the parent, so the view can be built in code or inflated from layout XML.
 */
package com.alipay.android.phone.home.homecontainer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.antui.ptcontainer.recycle.CustomMainRecyclerView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeRootRecyclerView extends CustomMainRecyclerView {

    public HomeRootRecyclerView(Context context) {
        super(context);
    }

    public HomeRootRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRootRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The catch covers Exception only, so Errors still propagate.
        try {
            super.onMeasure(widthSpec, heightSpec);
        } catch (Exception unexpected) {
            //屏蔽测量异常
            HomeLoggerUtils.error("HomeRootRecyclerView:", unexpected);
        }

    }
}
