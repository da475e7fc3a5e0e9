/*
 * Callback contract for a navigator that turns pager and RecyclerView scroll events into
 * coordinates for an indicator. It also has hooks for attaching to and detaching from the magic
 * indicator.
 */
package com.alipay.android.phone.home.widget.indicator.base;

import android.support.v7.widget.RecyclerView;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 为指示器提供导航坐标
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product")
public interface BasePagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void reset();

    /**
     * A second reset entry point beside reset(); each implementation defines how the two differ.
     */
    void resetV2();

    void onScrolled(RecyclerView recyclerView, float offset);

    void onPageScrolled(float offset);
}
