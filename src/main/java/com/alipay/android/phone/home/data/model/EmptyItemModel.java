/*
 * Grid cell subclass for an empty slot: it adds no fields and only switches viewType away from the
 * TYPE_HOME default.
 */
package com.alipay.android.phone.home.data.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class EmptyItemModel extends BaseGridItemModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmptyItemModel() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // 3844 is BaseGridItemModel.TYPE_EMPTY. This line runs only if no redirect ConstructorCode
        // took over, and simpleEqual treats any two EmptyItemModel instances as equal once its
        // earlier checks pass.
        this.viewType = 3844;
    }
}
