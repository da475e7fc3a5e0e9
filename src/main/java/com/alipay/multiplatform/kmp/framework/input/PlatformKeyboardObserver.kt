package com.alipay.multiplatform.kmp.framework.input

// On Android each MicroActivity / MicroPage already watches its window with KeyboardVisibilityListener
// and pushes the height into SoftwareKeyboardListener, so there is no further observer to start or stop.
internal fun registerPlatformKeyboardObserver() {}

internal fun unregisterPlatformKeyboardObserver() {}
