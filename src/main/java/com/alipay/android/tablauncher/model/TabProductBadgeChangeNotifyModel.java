/*
 * Carries a badge change event: an action string, such as the expose or click constants, paired
 * with the product badge it concerns.
 */
package com.alipay.android.tablauncher.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 红点变更通知事件model
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "Native框架", BundleName = "android-phone-businesscommon-tablauncher")
public class TabProductBadgeChangeNotifyModel {
    // Hot-patch hook: when set, calls are routed through PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String ACTION_EXPOSE = "expose";
    public static final String ACTION_CLICK = "click";
    public TabProductBadgeChangeNotifyModel(String action, TabProductBadgeInfo badgeInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{action, badgeInfo});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when the patch proxy supplies constructor code, which leaves action and
        // badgeInfo null. Neither value is checked for null here.
        this.action = action;
        this.badgeInfo = badgeInfo;
    }
    public String action;
    public TabProductBadgeInfo badgeInfo;
}
