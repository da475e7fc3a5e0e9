/*
 * Bundles the arguments of a swipe gesture into a pointer input handler. The constructor stores
 * them. When Compose runs the handler inside a pointer input scope, invoke() passes all ten values
 * to swipeBody and hands the result to h0.
 */
package com.alipay.multiplatform.kmp.widgets.antui.list

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.input.pointer.PointerInputScope as j0
import x.o0.b0

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class SwipePointerInputHandler(
    private val swipeStartX: Float,
    private val swipeStartY: Float,
    private val focusState: AUSwipeFocusState,
    private val activeKey: String,
    private val scope: CoroutineScope,
    private val swipeState: b0,
    private val index: Int,
    private val maxOffset: Float,
    private val settleOffset: Float,
    private val onSwipeEnd: (suspend () -> Unit)?
) : PointerInputEventHandler {

    /**
     * Called with the PointerInputScope as receiver; the stored fields go to swipeBody unchanged,
     * in the order they are declared.
     */
    override suspend fun j0.invoke() {
        h0(
            swipeBody(
                swipeStartX,
                swipeStartY,
                focusState,
                activeKey,
                scope,
                swipeState,
                index,
                maxOffset,
                settleOffset,
                onSwipeEnd
            )
        )
    }
}
