/*
 * Registered by playAnimation when the grid has not been laid out yet, so it has no measured
 * width. On each layout change it checks for a width; once there is one, it calls playAnimation
 * again and unregisters itself. Layout passes that still report a width of 0 leave it registered.
 */
package com.alipay.android.phone.home.addtohome.guide;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;

/**
 * View layout change listener
 */
public class LayoutChangeListener implements View.OnLayoutChangeListener {
    public static ChangeQuickRedirect redirectTarget;
    public final AddHomeGuideView guideView;

    public LayoutChangeListener(AddHomeGuideView guideView){
        this.guideView = guideView;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if(redirectTarget != null && PatchProxy.proxy(new Object[]{v,left,top,right,bottom,oldLeft,oldTop,oldRight,oldBottom,
                View.class,int.class,int.class,int.class,int.class,int.class,int.class,int.class,int.class,void.class},
                this,redirectTarget,"1").isSupported){
            return;
        }
        // Once the list has a width, start the animation and stop listening
        if (guideView.recyclerView.getMeasuredWidth() > 0) {
            guideView.playAnimation();
            guideView.recyclerView.removeOnLayoutChangeListener(this);
        }
    }
}
