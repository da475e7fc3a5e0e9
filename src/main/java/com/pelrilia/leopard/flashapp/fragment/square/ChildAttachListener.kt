/*
 * Ties guide-target tracking to the recycler's child attach and detach events, passing the same
 * observer, shared view ref and pair of listeners to the component each time, so the ref is state
 * shared between this listener and those component calls.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewTreeObserver
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.view.PagerSnapRecyclerView
import kotlin.jvm.internal.Ref

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ChildAttachListener(
    private val observer: PageModeGuideTargetObserver,
    private val recyclerView: PagerSnapRecyclerView,
    private val ref: Ref.ObjectRef<View?>,
    private val layoutChangeListener: View.OnLayoutChangeListener,
    private val preDrawListener: ViewTreeObserver.OnPreDrawListener
) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
        // The adapter position is looked up on every attach, because a recycled view can come back
        // at a different position.
        if (observer.matchesPosition(recyclerView.getChildAdapterPosition(view))) {
            PagerSnapSquareListComponent.refreshGuideTarget(observer, recyclerView, ref, layoutChangeListener, preDrawListener)
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        // This is an identity check, so only the exact view held in ref triggers detaching and
        // other children leaving the window change nothing.
        if (view === ref.element) {
            PagerSnapSquareListComponent.detachGuideTargetListeners(ref, observer, layoutChangeListener, preDrawListener)
        }
    }
}
