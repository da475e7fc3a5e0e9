/*
 * Listener for anchor-info results that logs each arrival. Unless the ALP_anchor_update_switch
 * config reads "false" in any letter case, it pulls the anchorInfo string out of a
 * DynamicTabPassInfoResult and logs it.
 */
package com.alipay.mobile.alipassapp.alkb.frag;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.DynamicTabPassInfoResult;
import com.alipay.mobile.alipassapp.alkb.listener.AnchorInfoListener;
import com.alipay.mobile.alipassapp.biz.resolver.ConfigResolver;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class TabPageView63$13 implements AnchorInfoListener {
    // Hotfix redirect; when set, a patch may take over a method
    public static ChangeQuickRedirect changeQuickRedirect;

    final /* synthetic */ TabPageView63 owner;

    public TabPageView63$13(TabPageView63 tabPageView63) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{tabPageView63});
            if (code != null) {
                this.owner = (TabPageView63) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = tabPageView63;
    }

    @Override
    public void onAnchorInfoResult(Object tabPassInfo) {
        if (changeQuickRedirect != null && PatchProxy.proxy(tabPassInfo, this, changeQuickRedirect, "1", Object.class, void.class).isSupported) {
            return;
        }
        AlipassLogger.info("TabPageView63", "AnchorInfo Result");
        // Calling equalsIgnoreCase on the literal tolerates a null config value, which keeps the
        // path enabled; "false" or "FALSE" stops it.
        if ("false".equalsIgnoreCase(ConfigResolver.getConfig("ALP_anchor_update_switch"))) {
            return;
        }

        // Any other type, null included, is skipped after the arrival log, since instanceof is
        // false for null.
        if (tabPassInfo instanceof DynamicTabPassInfoResult) {
            String anchorInfo = ((DynamicTabPassInfoResult) tabPassInfo).anchorInfo;
            // The raw anchorInfo is passed to the logger before its null or empty check.
            AlipassLogger.info("TabPageView63", anchorInfo);
            if ((anchorInfo != null) && !TextUtils.isEmpty(anchorInfo)) {
            }
        }

    }
}
