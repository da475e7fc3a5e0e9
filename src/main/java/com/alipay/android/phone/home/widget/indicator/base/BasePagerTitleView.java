package com.alipay.android.phone.home.widget.indicator.base;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 主要接口，必须实现
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product")
public interface BasePagerTitleView {

    /**
     * 进入 0.0f -> 1.0f
     *
     * @param index              从0开始
     * @param enterPercent       0.0f -> 1.0f
     * @param leftToRight        true : 从左往右切换   false ： 从右往左切换
     */
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    /**
     * 离开 1.0f -> 0.0f
     *
     * @param index              从0开始
     * @param leavePercent       1.0f -> 0.0f
     * @param leftToRight        true:从左往右切换 false ：从右往左切换
     */
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * Fires for the chosen index outright, unlike onEnter/onLeave, which report progress during a
     * swipe.
     */
    public void onSelected(int index, int totalCount);

    /**
     * Counterpart of onSelected for the index losing selection.
     */
    public void onDeselected(int index, int totalCount);
}
