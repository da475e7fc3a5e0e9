/*
 * Callback contract for an indicator that follows paging or RecyclerView scrolling. It receives
 * scroll progress, page selection, scroll-state changes and a list of position data. RecyclerView
 * scrolls arrive either as pixel deltas or as a single float offset, and reset() clears its state.
 */
package com.alipay.android.phone.home.widget.indicator.base;

import android.support.v7.widget.RecyclerView;

import com.alipay.android.phone.home.widget.indicator.HomeIndicatorPositionData;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * 指示器必须实现的接口
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product")
public interface BasePagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<HomeIndicatorPositionData> dataList);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void reset();

    void onScrolled(RecyclerView recyclerView, float offset);

    void onPageScrolled(float offset);
}
