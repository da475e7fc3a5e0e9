/*
 * Routes login-panel drawing and callbacks through one two-argument function object whose
 * behaviour panelType selects. Each instance carries an untyped payload and holder, and every
 * branch casts them to the pairing that type expects, so a wrong pairing fails at call time with a
 * ClassCastException. Types 0, 1, 3 and 4 take a Composer and change flags and go through render,
 * type 2 forwards to a callback, and any other type draws a verification view model.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.alipay.common.antuser.antuser_kmp.provider.loginhistory.LoginHistory
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIcon
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import org.jetbrains.compose.resources.stringResource

/**
 * Both modifiers receive the same interaction source, so the press alpha follows the clicks this
 * box tracks.
 */
@Composable
private fun LoginPanelRenderer2.renderHelpDialog() {
    val interactionSource = payload as MutableInteractionSource
    val vm = holder as LoginHelpDialogViewModel
    // Padding comes before height, so the box takes 54 + 34 = 88 dp in total, while the click
    // area, added after height, covers only the top 54 dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 34.dp)
            .height(54.dp)
            .singleClickable(
                interactionSource = interactionSource,
                onClick = vm::closeDialog
            )
            .pressedAlpha(interactionSource)
    ) {
        val closeKey = StringKeys.helpDialogClose
        AUText(
            LocalizedStrings.getString(closeKey.first, closeKey.second),
            Modifier.align(Alignment.Center),
            fontSize = 18.dp,
            style = TextStyle(color = textPrimaryColor()),
        )
    }
}


/**
 * The click lambda captures the holder account, so each tap reports the LoginHistory this renderer
 * was built with.
 */
@Composable
private fun LoginPanelRenderer2.renderContactIcon() {
    val iconColor = iconPrimaryColor()
    val iconFont = stringResource(Res.string.contactItemIcon)
    val entrance = payload as (LoginHistory) -> Unit
    val selectedAccount = holder as LoginHistory
    // remember keeps one semantics block across recompositions.
    AUIcon(
        iconFont,
        Modifier
            .singleClickable(onClick = {
                entrance(selectedAccount)
            })
            .semantics(properties = remember { IconSemantics(5) as SemanticsPropertyReceiver.() -> Unit }),
        iconColor,
        15.dp,
    )
}

/**
 * The holder State is read during composition, so the button recomposes and updates isLoading when
 * that flag changes.
 */
@Composable
private fun LoginPanelRenderer2.renderNormalAccount() {
    //普通账号
    val vm = payload as NormalAccountViewModel
    val isShowPasswordLogin = holder as State<Boolean>
    val mainButtonKey = StringKeys.normalAccountMainButton
    MainButton(
        LocalizedStrings.getString(mainButtonKey.first, mainButtonKey.second),
        modifier = Modifier.fillMaxWidth()
            .height(Dimens.mainButtonHeight),
        onClick = vm::onMainBtnClick,
        isLoading = isShowPasswordLogin.value,
    )
}

/**
 * Differs from the normal-account button only in its view model, its text key and a fixed 49 dp
 * height.
 */
@Composable
private fun LoginPanelRenderer2.renderTrustDevice() {
    //信任设备登录
    val vm = payload as TrustDeviceAccountViewModel
    val isShowPasswordLogin = holder as State<Boolean>
    val mainButtonKey = StringKeys.trustDeviceMainButton
    MainButton(
        LocalizedStrings.getString(mainButtonKey.first, mainButtonKey.second),
        modifier = Modifier.fillMaxWidth()
            .height(49.dp),
        onClick = vm::onMainBtnClick,
        isLoading = isShowPasswordLogin.value,
    )
}

class LoginPanelRenderer2(
    val payload: Any?,
    val holder: Any?,
    val panelType: Int
) : (Any, Any) -> Unit {

    /**
     * invoke routes types 0, 1, 3 and 4 here; type 4 reaches the trust-device renderer through
     * else, as would any other type passed in.
     */
    fun render(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            when (panelType) {
                0 -> this.renderHelpDialog()
                1 -> this.renderContactIcon()
                3 -> this.renderNormalAccount()
                else -> this.renderTrustDevice()
            }
        }
        // A composable lambda is called with the composer and the change flags
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    override operator fun invoke(p1: Any, p2: Any) {
        // p2 may be any Number because it is narrowed with toInt; for type 2 the Boolean is read
        // from the holder State at call time.
        when (panelType) {
            //帮助弹窗
            0 -> this.render(p1 as Composer, (p2 as Number).toInt())
            //联系人列表项图标
            1 -> this.render(p1 as Composer, (p2 as Number).toInt())
            //选中登录历史记录
            2 -> (payload as (Int, LoginHistory, Boolean) -> Unit)(
                (p1 as Number).toInt(),
                p2 as LoginHistory,
                (holder as State<Boolean>).value
            )
            //普通账号主按钮
            3 -> this.render(p1 as Composer, (p2 as Number).toInt())
            //信任设备登录主按钮
            4 -> this.render(p1 as Composer, (p2 as Number).toInt())
            //校验页内容
            else -> {
                // Any type outside 0 to 4 lands here and draws the VerifyBaseViewModel content
                // through the same composer cast that render uses.
                val content: @Composable () -> Unit = {
                    (payload as VerifyBaseViewModel).Content(holder as x.j1.b_2)
                }
                (content as (Composer, Int) -> Unit).invoke(p1 as Composer, (p2 as Number).toInt())
            }
        }
    }
}
