/*
 * A pure decision for the floating bar: a touch outside its window closes the guide only while the
 * host window still has focus.
 */
package com.pelrilia.leopard.chat.push

import android.view.MotionEvent
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 浮标点击/触摸相关的业务决策。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
object PushAuthFloatBarTouchPolicy {

    /**
     * 是否在点击浮标「外部窗口」时关闭浮标引导。
     *
     * 需同时满足：收到 [MotionEvent.ACTION_OUTSIDE]，且宿主 Activity 仍然处于焦点态。
     *
     * @param action 触摸事件的 action
     * @param hostWindowHasFocus 宿主窗口是否处于焦点态
     */
    fun shouldDismissOnOutsideTouch(action: Int, hostWindowHasFocus: Boolean): Boolean {
        // For example, ACTION_OUTSIDE with hostWindowHasFocus false returns false, as does any
        // other action even with focus.
        return action == MotionEvent.ACTION_OUTSIDE && hostWindowHasFocus
    }
}
