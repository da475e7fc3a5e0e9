/*
 * Plain holder grouping a primary SpaceObjectInfo, an alternate SpaceObjectInfo and a
 * SimpleSpaceObjectInfo as public fields that callers set directly.
 */
package com.alipay.android.phone.home.data.model;

import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class AdCornerData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SpaceObjectInfo alternateSpaceObjectInfo;
    public SimpleSpaceObjectInfo simpleSpaceObjectInfo;
    public SpaceObjectInfo spaceObjectInfo;

    public AdCornerData() {
        // The constructor sets no fields; when changeQuickRedirect is set and PatchProxy returns a
        // ConstructorCode for key "0", that code runs afterSuper on the new instance and the
        // constructor returns.
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

}
