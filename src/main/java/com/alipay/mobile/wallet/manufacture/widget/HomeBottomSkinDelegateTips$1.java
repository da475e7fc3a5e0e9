/*
 * Runs on the UI thread to show the home bottom skin tip for the given activity and params. It
 * then records the tip as shown, so later startGuide and isCanShow calls decline. The view is
 * stored on the owning delegate, so isShow and stopGuide can reach it.
 */
package com.alipay.mobile.wallet.manufacture.widget;

import android.app.Activity;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.tabhomefeeds.util.bottomtips.HomeBottomParams;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

@MpaasClassInfo(ExportJarName = "api", Product = "厂商技术", Level = "base-component", BundleName = "android-phone-wallet-manufacturebiz")
public class HomeBottomSkinDelegateTips$1 implements Runnable {
    final HomeBottomSkinDelegateTips tips;
    final Activity activity;
    final HomeBottomParams params;

    public HomeBottomSkinDelegateTips$1(HomeBottomSkinDelegateTips tips, Activity activity, HomeBottomParams params) {
        super();
        this.tips = tips;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            // The view is created only on the first run and kept on the delegate for later calls.
            if (null == tips.mHomeBottomSkinTipView) {
                tips.mHomeBottomSkinTipView = new HomeBottomSkinTipView(activity);
            }
            tips.mHomeBottomSkinTipView.showView(activity, params);
            LogUtils.info(HomeBottomSkinDelegateTips.TAG, "startGuide");
            // This comes after showView, so if showing throws, the catch logs it and the shown
            // flag is not saved.
            HomeBottomSkinDelegateTips.saveHasShowSp(true);
        } catch (Exception e) {
            LogUtils.error(HomeBottomSkinDelegateTips.TAG, "startGuide runOnUiThread error: "+e.getMessage());
        }
    }
}
