/*
 * A lazily created, shared holder for a list of HomeGridAppItem objects. getInstance builds the
 * instance on its first call, and the list is a public field that starts empty.
 */
package com.alipay.android.phone.home.widget.scrollview;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product")
public class HomeGridOverseasCacheUtil {

    public static HomeGridOverseasCacheUtil instance;

    public List<HomeGridAppItem> gridItems;


    public HomeGridOverseasCacheUtil() {
         gridItems = new ArrayList<HomeGridAppItem>();
    }

    /**
     * Later calls return the same instance unless the public static field is reassigned.
     */
    public static HomeGridOverseasCacheUtil getInstance() {
        if (instance == null) {
            instance = new HomeGridOverseasCacheUtil();
        }
        return instance;
    }
}
