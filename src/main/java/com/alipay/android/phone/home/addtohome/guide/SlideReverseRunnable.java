package com.alipay.android.phone.home.addtohome.guide;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class SlideReverseRunnable implements Runnable {
    private final MantleGuideLayout layout;

    public SlideReverseRunnable(MantleGuideLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // Moves the hand translateDistance up and left over 400 ms, undoing the forward step, then
        // starts the layout's forward action, so the two keep alternating.
        layout.guideHandImage.animate().translationYBy(-layout.translateDistance).translationXBy(-layout.translateDistance).setDuration(400).withEndAction(layout.forwardSlideAction).start();
    }
}
