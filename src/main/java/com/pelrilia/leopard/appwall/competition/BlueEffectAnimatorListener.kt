/*
 * Reacts to the end of a show or hide animation. When a show animation ends, it opens the
 * component's share dialog with the item, its position, screen coordinates and card height. A hide
 * animation closes the dialog as it starts and clears the background's render effect when it ends.
 */
package com.pelrilia.leopard.appwall.competition

import android.animation.Animator

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class BlueEffectAnimatorListener(
    private val show: Boolean,
    private val component: CompetitionListComponent,
    private val itemData: FlashAppInfoVOPB,
    private val position: Int,
    private val screenX: Int,
    private val screenY: Int,
    private val cardHeight: Int
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        if (show) {
            component.callback.showShareDialog(
                itemData,
                position,
                screenX,
                screenY,
                cardHeight
            )
        } else {
            // Passing null removes any render effect on the background view, so it draws plainly
            // again once hiding finishes.
            component.mBgView?.setRenderEffect(null)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        if (!show) {
            component.callback.hideShareDialog()
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
