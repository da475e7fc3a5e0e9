/*
 * Turns RecyclerView scroll callbacks for the pager-snap list into component calls. Each state
 * change is first recorded in the component's userScrollGate, and then the component is told to
 * settle or to check its position. Each scroll delta is reported for the publish entry, and the
 * gate turns it into an up swipe, a down swipe or no swipe.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import android.support.v7.widget.RecyclerView
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PagerSnapScrollListener(
    private val component: PagerSnapSquareListComponent
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // In every branch the gate's state is updated before the component call, so the component
        // sees the new state.
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                component.userScrollGate.setScrollState(PagerSnapUserScrollGate.ScrollState.IDLE)
                component.onPagerSnapScrollSettled(recyclerView)
            }

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                component.userScrollGate.setScrollState(PagerSnapUserScrollGate.ScrollState.DRAGGING)
                component.handlePagerSnapPosition(recyclerView)
            }

            RecyclerView.SCROLL_STATE_SETTLING -> {
                component.userScrollGate.setScrollState(PagerSnapUserScrollGate.ScrollState.SETTLING)
                // A settle that starts without a recorded lastPosition still gets its position
                // handled once.
                if (component.lastPosition == RecyclerView.NO_POSITION) {
                    component.handlePagerSnapPosition(recyclerView)
                }
            }
            else -> Unit
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        component.onPublishEntryScrolled(recyclerView)
        val direction = component.userScrollGate.computeDirection(dy)
        when (direction) {
            PagerSnapUserScrollGate.Direction.UP -> component.onSwipeUp()
            PagerSnapUserScrollGate.Direction.DOWN -> component.onSwipeDown()
            PagerSnapUserScrollGate.Direction.NONE -> Unit
        }
    }
}
