/*
 * When an animation ends, this listener fixes the target view's layout params to the final width
 * and height and asks the component's animated view to re-lay out. It then clears the component's
 * animating-view reference.
 */
package com.pelrilia.leopard.publish.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AnimateImageSizeListener
    internal constructor(
        val targetView: View,
        val targetWidth: Int,
        val targetHeight: Int,
        val component: PublishImagerPreviewComponent
    ) : AnimatorListenerAdapter()  {
    
    override fun onAnimationEnd(animation: Animator) {
        val lp = targetView.getLayoutParams()
        // Writing the final size here leaves the view at exactly targetWidth by targetHeight, for
        // example 300 by 200, whatever size the last animated frame left behind.
        lp.width = targetWidth
        lp.height = targetHeight
        targetView.setLayoutParams(lp)
        
        // Force layout update
        val animatedView = PublishImagerPreviewComponent.getAnimatedView(component)
        animatedView?.requestLayout()
        
        // Clear reference
        PublishImagerPreviewComponent.setAnimatingView(component, null)
    }
}
