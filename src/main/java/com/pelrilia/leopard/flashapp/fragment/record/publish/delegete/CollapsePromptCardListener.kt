/*
 * Listener for the prompt card's collapse animation: when the animation ends, it hides and empties
 * the layout, frees the bitmap, and then calls the delegate's onCollapsed callback from a runnable
 * posted to the layout.
 */
package com.pelrilia.leopard.flashApp.fragment.record.publish.delegete

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 收起提示卡片动画监听器
 *
 */
@MpaasClassInfo(ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class CollapsePromptCardListener(
        val layout: LinearLayout,
        val bitmap: Bitmap,
        val delegate: PublishPromptCardItemViewDelegate
) : AnimatorListenerAdapter() {


    override fun onAnimationEnd(animation: Animator) {
        layout.visibility = View.GONE
        layout.removeAllViews()
        // This runs after the children are removed, because a recycled bitmap can no longer be
        // drawn or reused.
        bitmap.recycle()
        // 收起完成后在下一帧通知委托
        layout.post { delegate.onCollapsed.invoke() }
    }
}
