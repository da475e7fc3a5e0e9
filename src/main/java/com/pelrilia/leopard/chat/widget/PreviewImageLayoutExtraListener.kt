/*
 * Relays ZoomImageView gesture callbacks to the PreviewImageLayout it was built with, and keeps no
 * state of its own. Touch events go to the layout's handleTouch. Scale and matrix changes redraw
 * the graffiti canvas, and matrix changes also reschedule the AIGC badge. The offsets that
 * onScaleChanged writes are read back by onScaleEnd, which either closes the activity or resets
 * the bottom service.
 */
package com.pelrilia.leopard.chat.widget

import android.view.MotionEvent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.ui.PreViewBottomService
import com.pelrilia.leopard.extension.UIFeedback
import com.pelrilia.leopard.extension.performUIFeedback

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class PreviewImageLayoutExtraListener(
    private val previewImageLayout: PreviewImageLayout
) : ZoomImageView.OnExtraListener {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The layout's handleTouch result is returned as is, so the layout decides whether the
        // event is consumed.
        return previewImageLayout.handleTouch(event)
    }

    override fun onScaleChanged(scale: Float) {
        // Each scale change zeroes the initial point and stores the new scale, and onScaleEnd
        // tests that scale against zero.
        previewImageLayout.initialX = 0f
        previewImageLayout.initialY = 0f
        previewImageLayout.scaleOffset = scale
        previewImageLayout.graffitiCanvas?.invalidate()
    }

    override fun onImageMatrixChanged() {
        previewImageLayout.graffitiCanvas?.invalidate()
        previewImageLayout.scheduleAigcBadgeFollowImageMatrix()
    }

    override fun onScaleEnd() {
        previewImageLayout.logger.info("onScaleEnd")
        previewImageLayout.graffitiCanvas?.invalidate()
        // Closes the preview only after a real move and scale outside graffiti mode; otherwise resets the bottom bar.
        if (previewImageLayout.moveOffset != 0f && previewImageLayout.scaleOffset != 0f) {
            if (!previewImageLayout.isGraffitiModeActive()) {
                previewImageLayout.logger.info("onScaleEnd moveOffset: ${previewImageLayout.moveOffset}")
                previewImageLayout.activity.onBackPressed()
                return
            }
        }
        (previewImageLayout.componentContext.findService(PreViewBottomService::class)
                as PreViewBottomService?)?.apply {
            onReset()
        }
    }

    override fun onLimitReached(isMax: Boolean) {
        previewImageLayout.logger.info("onLimitReached isMax: $isMax")
        // Both the lower and the upper limit give the same tick feedback, and isMax is only
        // logged.
        previewImageLayout.ivImage.performUIFeedback(UIFeedback.TICK)
    }
}
