package com.alipay.android.phone.home.addtohome.guide;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class SlideForwardRunnable implements Runnable {
    private final MantleGuideLayout layout;

    public SlideForwardRunnable(MantleGuideLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // Moves the hand translateDistance down and right over 400 ms, then starts the layout's
        // reverse action, which moves it back and starts this one again.
        layout.guideHandImage.animate().translationYBy(layout.translateDistance).translationXBy(layout.translateDistance).setDuration(400).withEndAction(layout.reverseSlideAction).start();
    }
}
