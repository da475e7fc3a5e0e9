package com.alipay.android.phone.home.secondFloor;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 提供给Fragment的事件回调;
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface IHomeSecondFloorFragmentEvent {

    /**
     * 展示二楼时回调;
     */
    void onShowSecondFloor();

    /**
     * 二楼的appId;
     */
    String getAppId();

    /**
     * 二楼承载的Fragment;
     */
    Fragment getFragment();

    /**
     * 需要缩放的View;
     */
    View getBeScaleView();
}
