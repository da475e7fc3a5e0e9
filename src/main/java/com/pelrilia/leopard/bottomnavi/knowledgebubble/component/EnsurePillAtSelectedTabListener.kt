/*
 * Global-layout listener that tries to align the selection pill on each layout pass and
 * unregisters itself from the nav view's tree observer once alignPill reports success.
 * onGlobalLayout hands off to a DexAOPEntry proxy, and the stub override runs the alignment logic.
 */
package com.pelrilia.leopard.bottomnavi.knowledgebubble.component

import android.view.ViewTreeObserver
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.android.view.`ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub`
import com.pelrilia.leopard.bottomnavi.knowledgebubble.KnowledgeBubbleNavView

/** 每次全局布局时尝试对齐选中 Pill，对齐成功后移除自身监听。 */
class EnsurePillAtSelectedTabListener(
    private val alignPill: () -> Boolean,
    private val navView: KnowledgeBubbleNavView
): ViewTreeObserver.OnGlobalLayoutListener,
    `ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub` {

    private fun onGlobalLayoutPrivate() {
        // A false result keeps the listener registered, so the next layout pass retries the
        // alignment.
        if (alignPill()) {
            val viewTreeObserver = navView.viewTreeObserver
            // Removing a listener from a dead observer throws IllegalStateException, so the
            // removal is skipped when the observer is not alive.
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnGlobalLayoutListener(this@EnsurePillAtSelectedTabListener)
            }
        }
    }

    override fun __onGlobalLayout_stub() {
        onGlobalLayoutPrivate()
    }

    override fun onGlobalLayout() {
        DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(EnsurePillAtSelectedTabListener::class.java,this)
    }
}
