package com.pelrilia.aijk.android.ijkbiz.api.util

import android.graphics.Color
import android.view.Window

/** Window helpers of the ijk screens and dialogs; each change runs through safetyRunTask. */
object WindowExt {
    fun Window.applyStatusBarImmersed(isLightBackground: Boolean = true) {
        safetyRunTask(ApplyStatusBarImmersedAction(this, isLightBackground))
    }

    fun Window.applyNavigationImmersed() {
        safetyRunTask(ApplyNavigationImmersedAction(this))
    }

    fun setDialogNavigationBarTransparent(window: Window) {
        safetyRunTask {
            window.navigationBarColor = Color.TRANSPARENT
        }
    }
}
