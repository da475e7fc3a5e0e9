/*
 * Component-type prefixes that DynamicPageLifeCycle matches with startsWith.
 */
package com.alipay.mobile.alipassapp.alkb.flex.dynamic;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class DynamicEngineConstants {
    @MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
    public static class ComponentType{
        public static final String FeedList = "feedList";
        public static final String SingleView = "singleView";
    }
}
