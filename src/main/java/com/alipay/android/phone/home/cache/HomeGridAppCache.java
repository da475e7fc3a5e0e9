/*
 * Holds cached home grid app items in two lists, plus a PagerModel and an isInit flag, all as
 * public mutable fields that other code fills and reads.
 */
package com.alipay.android.phone.home.cache;

import com.alipay.android.phone.home.homegrid.pagegrid.PagerModel;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class HomeGridAppCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<HomeGridAppItem> appItemCacheList;
    public List<HomeGridAppItem> appItemCacheListNoLimit;
    public boolean isInit;
    public PagerModel pagerModel;

    public HomeGridAppCache() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Both lists start empty rather than null, and isInit starts false, so readers can iterate
        // before any fill; pagerModel stays null. When a redirect takes over construction, these
        // lines are skipped.
        appItemCacheList = new ArrayList<HomeGridAppItem>();
        appItemCacheListNoLimit = new ArrayList<HomeGridAppItem>();
        isInit = false;
    }
}
