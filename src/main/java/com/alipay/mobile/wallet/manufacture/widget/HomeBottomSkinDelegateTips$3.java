/*
 * Background task started by isCanShow once the minimum interval has passed. It waits for the
 * skinIssue RPC result and hands it to dealDressSkin to apply the skin through ExtHub, but only
 * when the result is non-null, successful and marked needSet. Every other outcome is only logged
 * and leaves isNeedShow unchanged.
 */
package com.alipay.mobile.wallet.manufacture.widget;

import android.app.Activity;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.minors.RpcMinorsUtils;
import com.alipay.mobile.wallet.manufacture.minors.model.SkinIssueResultPB;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

@MpaasClassInfo(ExportJarName = "api", Product = "厂商技术", Level = "base-component", BundleName = "android-phone-wallet-manufacturebiz")
public class HomeBottomSkinDelegateTips$3 implements Runnable {
    final HomeBottomSkinDelegateTips tips;
    final Activity activity;

    public HomeBottomSkinDelegateTips$3(HomeBottomSkinDelegateTips tips, Activity activity) {
        super();
        this.tips = tips;
        this.activity = activity;
    }

    @Override
    public void run() {
        SkinIssueResultPB skinIssueResultPB = RpcMinorsUtils.skinIssue();
        // A null result is treated the same as success being false.
        if (skinIssueResultPB != null && skinIssueResultPB.success) {
            if (skinIssueResultPB.needSet) {
                LogUtils.info(HomeBottomSkinDelegateTips.TAG, "isCanShow success: Rpc skinIssue");
                tips.dealDressSkin(skinIssueResultPB, activity);
            } else {
                LogUtils.info(HomeBottomSkinDelegateTips.TAG,"isCanShow success: Rpc skinIssue not needSet");
            }
        } else {
            LogUtils.info(HomeBottomSkinDelegateTips.TAG,"isCanShow, skinIssueResult false return");
        }
    }
}
