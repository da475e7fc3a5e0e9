/*
 * A scroll listener that HomeWidgetGroup.onLaunchFinish attaches. On each scroll callback it sets
 * the home tab arrow from whether the first list item is a card, then pushes that state to the
 * tab.
 */
package com.alipay.android.phone.home.widget;

import android.support.v7.widget.RecyclerView;

import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.mobile.antui.ptcontainer.recycle.CustomMainRecyclerView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    private final HomeWidgetGroup group;

    public RecyclerScrollListener(HomeWidgetGroup group) {
        this.group = group;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Any other list type gives false, so a plain RecyclerView always hides the arrow. The
        // state is pushed on every callback, even when it has not changed.
        if (recyclerView instanceof CustomMainRecyclerView && ViewUtils.firstIsCard((CustomMainRecyclerView) recyclerView)) {
            group.mShowArrow = true;
        } else {
            group.mShowArrow = false;
        }
        group.homeTabShowArrow(group.mShowArrow);
    }
}
