/*
 * Shows a 20dp tappable check icon whose picture follows a four-value State and the current
 * dark-mode setting. The state is held locally and seeded once from initialState. A LaunchedEffect
 * picks the drawable whenever that state or dark mode changes. A tap flips only between checked
 * and unchecked, then passes the new value to onStateChange.
 */
@file:JvmName("AUCheckIconKt")

package com.alipay.multiplatform.kmp.widgets.antui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.common.kmp_framework_ui.Res
import com.alipay.multiplatform.common.kmp_framework_ui.check_icon_disabled_selected
import com.alipay.multiplatform.common.kmp_framework_ui.check_icon_disabled_unselected
import com.alipay.multiplatform.common.kmp_framework_ui.check_icon_selected
import com.alipay.multiplatform.common.kmp_framework_ui.check_icon_unselected
import com.alipay.multiplatform.common.kmp_framework_ui.dark_check_icon_disabled_selected
import com.alipay.multiplatform.common.kmp_framework_ui.dark_check_icon_disabled_unselected
import com.alipay.multiplatform.common.kmp_framework_ui.dark_check_icon_selected
import com.alipay.multiplatform.common.kmp_framework_ui.dark_check_icon_unselected
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import org.jetbrains.compose.resources.painterResource

/**
 * 选中框, checkbox、单选按钮组件
 *
 * @param initialState 选中图片的状态
 * @param onStateChange 状态修改
 * @param modifier [Modifier]
 */
@Composable
fun AUCheckIcon(initialState: State, onStateChange: (state: State) -> Unit, modifier: Modifier = Modifier) {
    // remember has no key, so this composable owns the state after first composition and later
    // initialState values are ignored.
    var state by remember { mutableStateOf(initialState) }
    // Holds the light selected drawable until the effect below runs and replaces it.
    var imageResource by remember { mutableStateOf(Res.drawable.check_icon_selected) }

    // Read on every recomposition and used as an effect key, so switching themes reselects the
    // image without a tap.
    val isDark = AUExecutorManager.tokenService.isDarkMode()
    println("initialState=====$initialState isDarkMode=$isDark")
    // Example: STATE_UNCHECKED with isDark true selects dark_check_icon_unselected.
    LaunchedEffect(state, isDark) {
        imageResource = when (state) {
            State.STATE_CHECKED -> if (isDark) Res.drawable.dark_check_icon_selected else Res.drawable.check_icon_selected
            State.STATE_UNCHECKED -> if (isDark) Res.drawable.dark_check_icon_unselected else Res.drawable.check_icon_unselected
            // The two CANNOT states map to the disabled images, keeping their selected or
            // unselected look.
            State.STATE_CANNOT_CHECKED -> if (isDark) Res.drawable.dark_check_icon_disabled_selected else Res.drawable.check_icon_disabled_selected
            State.STATE_CANNOT_UNCHECKED -> if (isDark) Res.drawable.dark_check_icon_disabled_unselected else Res.drawable.check_icon_disabled_unselected
        }
    }
    // A 10dp corner on a 20dp box makes the clip a circle; clicks are enabled only for the two
    // checkable states, so disabled states ignore taps.
    Box(
        modifier = modifier.size(20.dp).clip(RoundedCornerShape(10.dp)).clickable(
            enabled = state == State.STATE_CHECKED || state == State.STATE_UNCHECKED, onClick = remember(onStateChange) {
                {
                    // toggle between checked and unchecked and report the new state
                    state = if (state == State.STATE_CHECKED) State.STATE_UNCHECKED else State.STATE_CHECKED
                    // Reports the value already assigned, so checked becomes unchecked and the
                    // callback receives STATE_UNCHECKED.
                    onStateChange(state)
                }
            }), contentAlignment = Alignment.Center
    ) {
        // The white circular background sits behind the drawable, so transparent parts of the icon
        // show white.
        Image(
            painter = painterResource(imageResource),
            contentDescription = "Check Icon",
            modifier = Modifier.fillMaxSize().background(Color.White, CircleShape)
        )
    }
}
