/*
 * Third stage of the icon animation. It grows the same icon from 1.1 back to 1.6 over 400ms and
 * then starts ThirdScaleStep, passing itself so later steps can reach firstStep's view and holder.
 */
package com.alipay.android.phone.home.addtohome.guide;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;

/**
 * Scales the target icon back up to 1.6
 */
public class SecondScaleStep implements Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public final FirstScaleStep firstStep;

    public SecondScaleStep(FirstScaleStep firstStep){
        this.firstStep = firstStep;
    }

    @Override
    public void run() {
        if(redirectTarget != null && PatchProxy.proxy(this,redirectTarget,"2",void.class).isSupported){
            return;
        }
        firstStep.targetView.animate()
                .scaleY(1.6f)
                .scaleX(1.6f)
                .setDuration(400)
                .withEndAction(new ThirdScaleStep(this))
                .start();
        HomeLoggerUtils.debug("AddHomeGuideView", "mTargetAppIcon:start3");
    }
}
