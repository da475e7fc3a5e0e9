/*
 * Callback a row can carry to replace the default app launch on click. It receives no view or
 * model.
 */
package com.alipay.android.phone.home.setting;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface SettingLocalClickListener {
    void onClick();
}
