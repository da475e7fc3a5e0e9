/*
 * Global-layout callback that waits until the panel reports the container ready, then stops
 * listening and shows the panel at the given state with the given params.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel

import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    Product = "默认业务",
    ExportJarName = "api"
)
internal class LayoutReadyListener(
    private val panel: FeedPostDetailPanelComponent,
    private val group: ViewGroup,
    private val state: FeedPostDetailPanelState,
    private val params: FeedPostDetailParams
) : ViewTreeObserver.OnGlobalLayoutListener {

    // Shows the panel once the container has been laid out.
    override fun onGlobalLayout() {
        if (!panel.isLayoutReady(group)) {
            return
        }
        // The listener is removed before showing, so later layout passes do not show the panel
        // again.
        panel.clearLayoutListener()
        panel.prepareForShow()
        panel.showAtState(group, state, params)
    }
}
