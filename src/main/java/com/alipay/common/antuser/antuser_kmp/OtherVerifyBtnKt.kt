/*
 * Defines an optional composition local holding a Boolean state and a composable text button that
 * offers another way to verify. The button sits inside a RegisterLoginTorch with a fixed relation
 * string.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * Defaults to null, so without a provider the button always renders. If a provider supplies a
 * state whose value is false, OtherVerifyBtn renders nothing.
 */
val enabledLocal = compositionLocalOf<MutableState<Boolean>?> { null }

/**
 * 其他方式验证按钮
 */
@Composable
fun OtherVerifyBtn(
    onBtnClick: () -> Unit,
    enabled: Boolean,
) {
    val interactionSource = rememberMutableInteractionSource()
    enabledLocal.current?.let {
        if (!it.value) {
            return
        }
    }

    RegisterLoginTorch(
        relation = "a311.b134239.c438693.d630356"
    ) {
        // enabled controls only whether the button can be clicked. Whether it appears at all
        // depends on enabledLocal.
        TextButton(
            onClick = {
                onBtnClick()
            },
            enabled = enabled,
            interactionSource = interactionSource,
            shape = ButtonShape(),
            border = AlipayTheme.colorScheme.getRoundBorder(AlipayTheme.shapes.RoundedRectangle12),
            padding = PaddingValues(horizontal = 16.dp, vertical = 9.dp),

            ) {
            // The label fills the other_verify_type string resource with the result of
            // computeActiveAppName.
            Text(
                stringResource(Res.string.other_verify_type, computeActiveAppName()),
                style = AlipayTheme.typography.paragraph2.asStyle(),
                color = AlipayTheme.colorScheme.primary,
            )
        }
    }
}
