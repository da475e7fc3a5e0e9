/*
 * Listens for the end of an animation and checks whether a view got a nonzero size. When both
 * width and height are nonzero it logs the size. Otherwise it reports a comment panel show failure
 * to the performance monitor and asks the panel to upload its log.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import java.util.HashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ShowCommentPanelV1Listener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (view.width != 0 && view.height != 0) {
            panel.logger.info("showCommentPanel: content animation end1, width=${view.width}, height=${view.height}")
            return
        }
        PerfMonitorManager.commonFailed(
            PerfMonitorConst.PERF_COMMENT_PANEL_SHOW_ERROR,
            -1,
            "height width is empty",
            HashMap<String, String>()
        )
        panel.uploadLog()
    }

    /**
     * Both properties must be assigned before the animation ends, because reading an unset
     * lateinit property throws.
     */
    lateinit var panel: UserCommentPanel
    lateinit var view: View
}
