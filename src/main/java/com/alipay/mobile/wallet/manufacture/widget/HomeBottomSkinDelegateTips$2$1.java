/*
 * Runs on the UI thread after dressSkin succeeds. It sets the shared static isNeedShow flag that
 * startGuide requires, then notifies the owning HomeBottomSkinTips, reached through the delegate
 * held by the $2 callback.
 */
package com.alipay.mobile.wallet.manufacture.widget;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

@MpaasClassInfo(ExportJarName = "api", Product = "厂商技术", Level = "base-component", BundleName = "android-phone-wallet-manufacturebiz")
public class HomeBottomSkinDelegateTips$2$1 implements Runnable {
    final HomeBottomSkinDelegateTips$2 owner;

    public HomeBottomSkinDelegateTips$2$1(HomeBottomSkinDelegateTips$2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // The flag is set before the notify call, so code run by that call already reads true.
            HomeBottomSkinDelegateTips.isNeedShow = true;
            LogUtils.info(HomeBottomSkinDelegateTips.TAG, "dealDressSkin success runOnUiThread isNeedShow: " + (HomeBottomSkinDelegateTips.isNeedShow ? "true":"false"));
            owner.tips.homeBottomSkinTips.notifyUpdateSkinIssueResult();
        } catch (Exception e) {
            LogUtils.error(HomeBottomSkinDelegateTips.TAG, "dealDressSkin success runOnUiThread error: "+e.getMessage());
        }
    }
}
