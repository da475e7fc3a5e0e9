/*
 * Renders one tappable row of a login-method dialog. The row has a flat top, bottom corners
 * rounded by cornerRadius, and a pressed colour driven by an interaction source shared with the
 * click handler. A tap reports this row's verifyType to clickCallback. Two values from the dialog
 * model decide what is shown: teenager mode hides the leading icon, and a "last used" badge
 * appears when verifyType matches the model's lastUseVerifyType. A right-pointing arrow icon
 * always closes the row.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alipay.common.antuser.antuser_kmp.page.dialog.loginmethod.LoginMethodDialogDataModel
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIcon
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.stringResource

/**
 * 登录方式项组件
 *
 * @param interactionSource 点击与背景按压态共用的交互源
 * @param cornerRadius 下方圆角半径
 * @param clickCallback 点击回调
 * @param verifyType 该项对应的验证方式
 * @param dataModelState 登录方式弹窗数据模型状态
 * @param iconRes 图标资源
 * @param label 文本标签
 */
@Composable
fun LoginMethodItem(
    interactionSource: MutableInteractionSource,
    cornerRadius: Dp,
    clickCallback: LoginMethodClickCallback,
    verifyType: String,
    dataModelState: State<LoginMethodDialogDataModel>,
    iconRes: DrawableResource,
    label: String
) {
    // The normal background is the plain login card colour. baseColor is only an alias for it.
    val innerCardBgColor = LoginComposables.getLoginCardBgColor()
    val baseColor = innerCardBgColor
    // The pressed colour is the card colour with the pressed mask laid over it, so a pressed row
    // still matches the card's tint.
    val pressedColor = LoginComposables.overlayColor(
        LoginComposables.getLoginCardBgColor(),
        LoginComposables.getPressedMaskColor()
    )

    // Keyed on clickCallback and verifyType, so the same lambda instance is kept across
    // recompositions. It is rebuilt only when either key changes, and a changed callback or type
    // is never missed.
    val onClick = remember(clickCallback, verifyType) { { clickCallback.onClick(verifyType) } }

    // interactionSource is passed both to the background modifier and to clickableWithIndication.
    // Presses recorded by the click handler are therefore the ones the background reacts to.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(46.5.dp)
            .dialogItemSelectorBackground(
                interactionSource = interactionSource,
                color = baseColor,
                pressedColor = pressedColor,
                shape = RoundedCornerShape(
                    topStart = 0.dp,       // 上方无圆角
                    topEnd = 0.dp,         // 上方无圆角
                    bottomStart = cornerRadius,
                    bottomEnd = cornerRadius
                )
            )
            .clickableWithIndication(interactionSource = interactionSource, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 12.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
                // weight(1f) gives this inner row all width left after the arrow, which keeps the
                // arrow pinned to the end even when the label or badge is long.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.weight(1f)
                ) {
                // Reading dataModelState.value during composition makes this row recompose when
                // the model changes. In teenager mode both the icon and its 12dp gap are skipped,
                // so the label starts at the 12dp padding.
                if (!dataModelState.value.showTeenagerMode) {
                    //图标
                    AUImage(
                        source = iconRes,
                        modifier = Modifier.width(28.dp).height(28.dp),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(LoginComposables.getCommonTextColor())
                    )
                    
                    Spacer(modifier = Modifier.width(12.dp))
                }
                
                //文本标签
                AUText(
                    text = label,
                    textSize = 16.dp,
                    style = TextStyle(
                        color = LoginComposables.getCommonTextColor()
                    )
                )
                
                //文本与角标之间的间隔
                Spacer(modifier = Modifier.width(10.dp))

                // 角标文案：当前项为最后使用的方式时显示"上次使用"标签
                if (verifyType == dataModelState.value.lastUseVerifyType) {
                    // lastAuthTypeTip is a pair whose first and second parts are passed as the two
                    // arguments to I18n.getString to build the badge text.
                    val lastAuthTypeTip = MiniCode.lastAuthTypeTip
                    leftArrowPopWidget(
                        I18n.getString(lastAuthTypeTip.first, lastAuthTypeTip.second)
                    )
                }
            }

            // 右侧箭头图标
            AUIcon(
                name = stringResource(Res.string.login_arrow_icon),
                color = LoginComposables.getArrowFgColor(),
                size = 16.dp
            )
        }
    }
}
