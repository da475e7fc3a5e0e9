/*
 * Forwards keyboard watcher events to the capsule view manager. Open, window-inset and progress
 * events are passed on with their measurements. A close resets the manager's keyboard height, and
 * state changes are only logged. The extra params map and the isUserClose flag are never used.
 */
package com.pelrilia.leopard.chat.element

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.KeyboardWatcher

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HomeHelloKeyboardStateListener(
    private val manager: HomeHelloCapsuleViewV2Manager
) : KeyboardWatcher.KeyboardStateListener {

    override fun onKeyboardOpened(
        top: Int,
        bottom: Int,
        params: HashMap<String, Any>?
    ) {
        manager.handleKeyboardOpened(top, bottom)
    }

    override fun onKeyboardClosed(
        top: Int,
        bottom: Int,
        params: HashMap<String, Any>?
    ) {
        manager.logger.info("111onKeyboardClosed top = $top bottom = $bottom")
        // The reported top and bottom are only logged; the manager is always given a height of 0
        // on close.
        manager.keyboardShowUpdateHeight(0)
    }

    override fun onKeyboardWindowInsetsState(
        isShow: Boolean,
        height: Int,
        params: HashMap<String, Any>?
    ) {
        manager.handleKeyboardWindowInsetsState(isShow, height)
    }

    override fun onKeyboardStateChanged(isClose: Boolean) {
        manager.logger.info("onKeyboardStateChanged$isClose")
    }

    override fun onKeyboardProgress(
        visible: Boolean,
        height: Int,
        progress: Float,
        isUserClose: Boolean
    ) {
        manager.handleKeyboardProgress(visible, height, progress)
    }
}
