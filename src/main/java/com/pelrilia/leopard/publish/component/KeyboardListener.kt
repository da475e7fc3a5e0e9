/*
 * Keyboard events from KeyboardWatcher are relayed into the component. Both closing paths,
 * onKeyboardClosed and a hidden insets state, end in updateLayoutForClosedKeyboard, while opening
 * shows the publish view in the title bar. The insets callback also stores the keyboard height and
 * tells the component the keyboard was shown or hidden. Progress and plain state changes are
 * ignored.
 */
package com.pelrilia.leopard.publish.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import java.util.HashMap

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class KeyboardListener
    internal constructor(
        val component: PublishImagerPreviewComponent
    ) : KeyboardWatcher.KeyboardStateListener {

    override fun onKeyboardClosed(top: Int, bottom: Int, params: HashMap<String, Any>?) {
        component.updateLayoutForClosedKeyboard()
    }

    override fun onKeyboardOpened(top: Int, bottom: Int, params: HashMap<String, Any>?) {
        val titleBarController = component.getComponentContext().findService(PublishTitleBarController::class)
        titleBarController?.showPublishView(true)
    }

    override fun onKeyboardProgress(visible: Boolean, keyboardHeight: Int, progress: Float, isUserClose: Boolean) {
    }

    override fun onKeyboardStateChanged(isClose: Boolean) {
    }

    override fun onKeyboardWindowInsetsState(isShow: Boolean, height: Int, params: HashMap<String, Any>?) {
        PublishImagerPreviewComponent.getLogger(component).info("onKeyboardWindowInsetsState isShow: " + isShow + ", height: " + height)
        if (!isShow) {
            // The height is zeroed before the hide handling and relayout run; the early return
            // skips the show path below.
            PublishImagerPreviewComponent.setKeyboardHeight(component, 0)
            PublishImagerPreviewComponent.onKeyboardHidden(component)
            component.updateLayoutForClosedKeyboard()
            return
        }
        
        val titleBarController = component.getComponentContext().findService(PublishTitleBarController::class)
        titleBarController?.showPublishView(true)
        // Stores the reported inset height, for example 800, before onKeyboardShown is called.
        PublishImagerPreviewComponent.setKeyboardHeight(component, height)
        PublishImagerPreviewComponent.onKeyboardShown(component)
    }
}
