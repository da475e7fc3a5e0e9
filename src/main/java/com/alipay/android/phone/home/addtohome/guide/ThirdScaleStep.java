/*
 * Fourth stage of the icon animation. It brings the icon from 1.6 down to its final 1.3 over 400ms
 * and then hands off to OverlayStep to place any student hat.
 */
package com.alipay.android.phone.home.addtohome.guide;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;

/**
 * Settles the target icon at scale 1.3
 */
public class ThirdScaleStep implements Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public final SecondScaleStep secondStep;

    public ThirdScaleStep(SecondScaleStep secondStep){
        this.secondStep = secondStep;
    }

    @Override
    public void run() {
        if(redirectTarget != null && PatchProxy.proxy(this,redirectTarget,"2",void.class).isSupported){
            return;
        }
        secondStep.firstStep.targetView.animate()
                .scaleY(1.3f)
                .scaleX(1.3f)
                .setDuration(400)
                .withEndAction(new OverlayStep(this))
                .start();
    }
}
