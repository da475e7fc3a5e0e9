package com.alipay.android.phone.home.secondFloor;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 首页二楼的事件接口.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface IHomeSecondFloorEvent {

    /**
     * 注册二楼的生命周期回调;
     */
     void registerHomeSecondFloorLifeCycle(HomeSecondFloorLifeCycle homeInstantFloorLifeCycle);

    /**
     * 主动滚动到最大距离.
     */
     void scrollToMaxDistance();

    /**
     * 从二楼回到首页;
     */
     void secondFloorGoBackToHome();

    /**
     * 设置下拉结束的回弹;
     */
     void setUpPullFinishSpinner(int totalOffset);

    /**
     * 设置下拉的目标偏移;
     */
     void setUpPullTargetOffset(int offset);

}
