/*
 * Last step of the guide reveal, run when GuideViewShowTask's instant alpha change ends. It raises
 * the guide view from half to full opacity in 300 ms and starts the view's own animation.
 */
package com.alipay.android.phone.home.addtohome.guide;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Fade in
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Level = "product", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome")
public class GuideFadeInTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect; // patch


    private final GuideViewShowTask showTask;

    public GuideFadeInTask(GuideViewShowTask showTask) {
        this.showTask = showTask;
    }

    @Override
    public void run() {
        if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            return;
        }
        // Works on the same view GuideViewShowTask made visible, reached through its
        // package-private field.
        showTask.guideView.animate().alpha(1.0f).setDuration(300L).start();
        showTask.guideView.tryPlayAnimation();
    }
}
