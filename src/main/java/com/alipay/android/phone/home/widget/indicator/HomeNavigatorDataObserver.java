/*
 * Rebuilds a HomeNavigator when its adapter reports a data change: onChanged reads the adapter's
 * count into the navigator's helper and then calls initViews, so the title loop sees the new
 * count. Invalidation does nothing beyond the patch check.
 */
package com.alipay.android.phone.home.widget.indicator;

import android.database.DataSetObserver;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeNavigatorDataObserver extends DataSetObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomeNavigator homeNavigator;

    public HomeNavigatorDataObserver(HomeNavigator homeNavigator) {
        this.homeNavigator = homeNavigator;
    }

    /**
     * Reads homeNavigator.adapter without a null check; setAdapter unregisters this observer from
     * an adapter before replacing it.
     */
    @Override
    public void onChanged() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
                return;
            }
        }
        homeNavigator.navigatorHelper.setTotalCount(homeNavigator.adapter.getCount());
        homeNavigator.initViews();
    }

    @Override
    public void onInvalidated() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            }
        }
    }
}
