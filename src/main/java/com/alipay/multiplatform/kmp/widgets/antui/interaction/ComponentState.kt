package com.alipay.multiplatform.kmp.widgets.antui.interaction

/** A component's interaction state, as ComponentStateProvider derives it (disabled before pressed). */
enum class ComponentState { NORMAL, PRESSED, DISABLED }
