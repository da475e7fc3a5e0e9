/*
 * Pre-draw hook that waits until the comment index is ready for the given commentId and height.
 * Once it is ready, it hands control to adjustCommentIndexHeight. Every pass first calls
 * updateCommentIndex, so readiness is checked against freshly updated index data.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import android.support.v7.widget.RecyclerView
import android.view.ViewTreeObserver
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ScheduleHeightListener constructor(
    component: FeedPostDetailContentComponent,
    commentId : String,
    height : Int,
    recyclerView : RecyclerView
    ) : ViewTreeObserver.OnPreDrawListener{

    private val component = component;
    private val commentId = commentId
    private val height = height
    private val recyclerView = recyclerView

    override fun onPreDraw(): Boolean {
        FeedPostDetailContentComponent.updateCommentIndex(component)
        // 检查评论索引是否已经ready, 没有ready继续下一次OnPreDraw
        if (!FeedPostDetailContentComponent.isCommentIndexReady(component, commentId, height)) {
            // Returning true lets this frame draw unchanged. The listener stays attached and
            // checks again before the next frame.
            return true
        }
        // From here on, adjustCommentIndexHeight's return value decides whether the current frame
        // is drawn, and false cancels it.
        return FeedPostDetailContentComponent.adjustCommentIndexHeight(component, recyclerView);
    }
}
