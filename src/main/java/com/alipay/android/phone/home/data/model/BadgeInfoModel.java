/*
 * Public-field holder that bundles a BadgeInfo, a BadgeSpaceInfo and a String-keyed map of
 * WidgetInfo. The constructor only defers to a PatchProxy ConstructorCode when changeQuickRedirect
 * is set.
 */
package com.alipay.android.phone.home.data.model;

import android.support.annotation.Nullable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.badgesdk.api.model.BadgeInfo;
import com.alipay.mobile.badgesdk.api.model.BadgeSpaceInfo;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mpass.badge.ui.WidgetInfo;

import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class BadgeInfoModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public BadgeInfo badgeInfo;
    @Nullable
    public BadgeSpaceInfo badgeSpaceInfo;
    public Map<String, WidgetInfo> widgetInfoMap;

    public BadgeInfoModel() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

}
