package com.alipay.multiplatform.kmp.widgets.antui.statusbar

/** Status bar content colour: Default keeps the system's, LightContent = light icons, DarkContent = dark icons. */
enum class StatusBarMode { Default, LightContent, DarkContent }
