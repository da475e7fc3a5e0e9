/*
 * Runs after headerImage is measured and sets its height from the measured width at a 601:278
 * width-to-height ratio. For example, a 1080px width gives 1080 × 278 / 601 ≈ 499.6, which is
 * truncated to 499px. The image then keeps that proportion on any screen width.
 */
package com.alipay.android.phone.home.addtohome.guide;

import android.view.ViewGroup;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;

/**
 * Sets the header image height from its measured width.
 */
public class HeaderImageSizer implements Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public final AddHomeGuideView guideView;

    public HeaderImageSizer(AddHomeGuideView guideView){
        this.guideView = guideView;
    }

    @Override
    public void run() {
        if(redirectTarget != null && PatchProxy.proxy(this,redirectTarget,"3",void.class).isSupported){
            return;
        }
        HomeLoggerUtils.debug("AddHomeGuideView", "headerImage:postAfterMeasure:width"+guideView.headerImage.getMeasuredWidth());
        ViewGroup.LayoutParams params = guideView.headerImage.getLayoutParams();
        params.height = (int) (guideView.headerImage.getMeasuredWidth() * 278.0f/601.0f);
        guideView.headerImage.setLayoutParams(params);
    }
}
