/*
 * One-shot pre-draw hook that removes itself and snaps the recycler to its current section through
 * the component's snap helper.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import android.view.ViewTreeObserver
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.view.PagerSnapRecyclerView

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SnapCurrentSectionPreDrawListener(
    private val recyclerView: PagerSnapRecyclerView,
    private val component: PagerSnapSquareListComponent
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Removal is skipped when the observer is null or no longer alive, since removing a
        // listener from a dead ViewTreeObserver throws.
        recyclerView.viewTreeObserver?.takeIf { it.isAlive }?.removeOnPreDrawListener(this)
        component.getSnapHelper().snapToCurrentSection()
        return true
    }
}
