/*
 * Holds one app entry for a grid: its id, link, title, icon, badge number and the span it takes,
 * plus the full grid item and entrance info it came from. Callers fill the public fields directly.
 */
package com.alipay.android.phone.home.usual;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobileappconfig.core.model.hybirdPB.AppEntranceInfo;

/**
 * 足迹 应用item
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UsualItem {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 应用ID
     */
    public String appId;
    /**
     * 点击跳转的URL
     */
    public String linkUrl;
    /**
     * app中文名称
     */
    public String title;
    /**
     * 图标
     */
    public String iconUrl;
    /**
     * 角标数字
     */
    public int index;
    /**
     * 占位
     */
    public int spanCount;

    /**
     * 完整的gridItem
     */
    public HomeGridAppItem gridAppItem;

    public AppEntranceInfo appEntranceInfo;

    public UsualItem() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Each entry spans 3 by default. This line is skipped when the patch proxy returns
        // constructor code, which then runs instead.
        spanCount = 3;
    }
}
