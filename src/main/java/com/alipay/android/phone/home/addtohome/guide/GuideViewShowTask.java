/*
 * Runs as the end action of the app view's 500 ms fade in showAddGuide, swapping the half-faded
 * app view for the guide view.
 */
package com.alipay.android.phone.home.addtohome.guide;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 展示 FCB
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome")
public class GuideViewShowTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect; // patch


    /**
     * Package-private so GuideFadeInTask can reach it.
     */
    final AddHomeGuideView guideView;
    final View anchorView;

    public GuideViewShowTask(AddHomeGuideView guideView, View anchorView) {
        this.guideView = guideView;
        this.anchorView = anchorView;
    }

    @Override
    public void run() {

        if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            return;
        }
        guideView.setVisibility(View.VISIBLE);
        anchorView.setVisibility(View.GONE);
        // A zero-duration animation sets the guide to the same 0.5 alpha the app view ended at,
        // and its end action starts GuideFadeInTask for the rise to full.
        guideView.animate().alpha(0.5f).withEndAction(new GuideFadeInTask(this)).setDuration(0).start();
    }
}
