/*
 * Keeps a shared list of keyboard height listeners and forwards each height given to
 * updateKeyboardHeight to them in insertion order. Platform keyboard observation follows the list:
 * it is registered when the list goes from empty to one listener and unregistered when a removal
 * leaves the list empty.
 */
package com.alipay.multiplatform.kmp.framework.input

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.ObjCExport
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger

/**
 * 监听软键盘高度变化
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework", ExportJarName = "unknown", Level = "framework", Product = "基础框架")
@ObjCExport
class SoftwareKeyboardListener {

    private var keyboardHeightListeners: MutableList<KeyboardHeightListener> = ArrayList()

    /**
     * 监听高度变化
     */
    fun addKeyboardHeightListener(listener: KeyboardHeightListener?) {
        // Null and already-present listeners are skipped, so each listener is notified at most
        // once per height.
        if (listener != null && !keyboardHeightListeners.contains(listener)) {
            keyboardHeightListeners.add(listener)
            // 首个监听者加入时注册平台键盘观察
            if (keyboardHeightListeners.size == 1) {
                registerPlatformKeyboardObserver()
            }
        }
    }

    /**
     * 取消监听高度变化
     */
    fun removeKeyboardHeightListener(listener: KeyboardHeightListener?) {
        if (listener != null) {
            keyboardHeightListeners.remove(listener)
            // 没有监听者时取消平台键盘观察
            if (keyboardHeightListeners.isEmpty()) {
                unregisterPlatformKeyboardObserver()
            }
        }
    }

    /**
     * 实际高度变化通知
     */
    fun updateKeyboardHeight(height: Double) {
        Logger.i("SoftwareKeyboardListener", "updateKeyboardHeight height(dp): $height")
        // Walks a snapshot of the list, so listeners may add or remove listeners from inside
        // onKeyboardHeight.
        for (listener in keyboardHeightListeners.toList()) {
            listener.onKeyboardHeight(height)
        }
    }

    /**
     * The lazy delegate builds the instance on first access, so every caller shares one listener
     * list.
     */
    companion object {
        /**
         * 获取单例
         */
        val instance: SoftwareKeyboardListener by lazy { SoftwareKeyboardListener() }
    }
}
