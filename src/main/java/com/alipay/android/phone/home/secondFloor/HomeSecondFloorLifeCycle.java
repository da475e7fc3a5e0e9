/*
 * Declares the callbacks for the home page's second floor: before a home refresh, when it is about
 * to show, is shown, is hidden or slid back, and when its UI must be reset.
 */
package com.alipay.android.phone.home.secondFloor;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface HomeSecondFloorLifeCycle {

    /**
     * 首页刷新前回调.
     */
    void OnPreRefresh();

    /**
     * 重置二楼的UI.
     */
    void resetSecondFloorUi();

    /**
     * 展示二楼的时候回调.
     */
    void onShow();

    /**
     * 离开二楼的时候回调.
     */
    void onHide();

    /**
     * 二楼准备展示的时候回调.
     */
    void onPreShow();

    /**
     * 下滑收起 二楼状态.
     */
    void slideBack();

}
