/*
 * Configures a GridLayoutManager so it reports that it cannot scroll in either direction. As a
 * result, the RecyclerView using it does not scroll its items itself, and the grid is laid out
 * with the given span count.
 */
package com.alipay.android.phone.home.homegrid;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeGridLayoutManager extends GridLayoutManager {
    public HomeGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
