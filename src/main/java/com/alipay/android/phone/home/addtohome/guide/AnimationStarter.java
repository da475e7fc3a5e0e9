package com.alipay.android.phone.home.addtohome.guide;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;

/**
 * Animation starter, getting called when the app list scale animation ends
 */
public class AnimationStarter implements Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public final AddHomeGuideView guideView;

    public AnimationStarter(AddHomeGuideView guideView){
        this.guideView = guideView;
    }

    /**
     * Runs as the end action of the 600 ms list animation.
     */
    @Override
    public void run() {
        if(redirectTarget != null && PatchProxy.proxy(this,redirectTarget,"2",void.class).isSupported){
            return;
        }
        // Start icon move and then scale up and down
        guideView.recyclerView.post(new TargetHolderAnimator(this));
    }

}
