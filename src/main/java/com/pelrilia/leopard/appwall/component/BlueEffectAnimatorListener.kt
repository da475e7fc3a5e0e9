/*
 * Runs the side effects around the dim or brighten animation of a long-pressed card, with show
 * giving the direction. When brightening, the share dialog is hidden as the animation starts and
 * the background view's render effect is cleared at the end. When dimming, the share dialog opens
 * at the end with the card's data and screen position. Cancel and repeat do nothing.
 */
package com.pelrilia.leopard.appwall.component

import android.animation.Animator

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class BlueEffectAnimatorListener(
    private val show: Boolean,
    private val component: AppWallListComponent,
    private val itemData: FlashAppInfoVOPB,
    private val position: Int,
    private val screenX: Int,
    private val screenY: Int,
    private val cardHeight: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // 改亮时先隐藏分享弹窗
        if (!show) {
            component.callback.hideShareDialog()
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // 昏暗->显示底部弹窗，改亮->清除遮罩层
        if (show) {
            component.callback.showShareDialog(itemData, position, screenX, screenY, cardHeight)
        } else {
            component.mBgView?.setRenderEffect(null)
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
