/*
 * Lets a view expose the animated loading-line view it owns, so a containing header layout can
 * find it among its children.
 */
package com.alipay.android.phone.home.listview;

import com.alipay.mobile.antui.basic.AUView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface LoadingLineProvider {
    AUView getLoadingLineAnimView();
}
