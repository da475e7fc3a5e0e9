package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIcon
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.stringResource

/**
 * 账号回退按钮Icon
 * @param iconName: 字体文件
 * @param modifier: 可以对点击区域设置一些参数如padding
 * @param iconSize: 图标大小，默认: 18
 * @param onClick: 点击回调
 */
@Composable
fun AccountBackIcon(
    interactionSource: MutableInteractionSource,
    iconName: String = stringResource(AccountStrings.lazyStringRes.value),
    modifier: Modifier? = null,
    iconSize: Float = 18f,
    onClick: () -> Unit,
) {
    /**
     * 这里拆分为Box里套Icon，Icon的边界算一级，设置会剪掉clip, size
     * 让icon 保持content size,会超过父布局Box
     */
    Box(
        modifier = Modifier.size(52.dp).noRippleDebounceClickable(interactionSource = interactionSource, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // This shares the Box's interaction source. The 52dp Box handles the click, so the icon
        // can draw past the Box's bounds without changing the tap target.
        AUIcon(
            iconName = iconName,
            modifier = Modifier.noRippleClickable(false, interactionSource = interactionSource).then(modifier ?: Modifier),
            textAssist(),
            iconSize.dp,
        )
    }
}

@Composable
fun getMainBtnGradientColorLeft():Color{
    return AUColor(DynamicColor(parseHexColor("#179eff"),parseHexColor("#31ADFF")))
}



/**
 * 账户信息
 * @param modifier: 父布局提供padding
 * @param highlighted: 是否高亮
 * @param changeAccountAction: 切换账号点击处理
 * @param viewType: 弹窗，默认账号入口，信任设备选择账号入口，控制埋点码
 */
@Composable
fun AccountInfoWidget(
    modifier: Modifier,
    imageUrl: String,
    accountText: String,
    highlighted: Boolean?,
    onAccountClick:()->Unit,
    changeAccountAction: () -> Unit,
    viewType: String
) {
    val arrangementBy = 12.dp
    // Masked digits count as digits, so "138****8000" becomes "13888888000", matches and, at 11
    // characters, gets 28.dp. "86-13812345678" matches the pattern but is longer than 11, so it
    // falls back to 22.dp or 24.dp, like any non-numeric text.
    val fontSize = if (accountText.replace('*', '8').matches(Regex("^(\\d+-)?\\d+$"))
        && accountText.length <= 11
    ) 28.dp
    else if (hasLargeScreen()) 22.dp else 24.dp
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // A null highlighted value is treated as not highlighted. When highlighted, the avatar row
        // moves right by 14dp and the split line, spacer and switch text move left by 14dp. Offset
        // changes only the drawn position, not the measured size, so shifted parts can overlap
        // their neighbours.
        val horizontalOffset = if (highlighted == true) 28f else 0f
        var horizontalPadding = (horizontalOffset * 0.5f).dp
        // With fill=false this row measures after the unweighted split line and switch text and
        // may shrink, so those always keep their space.
        Row(
            modifier = Modifier.weight(1f, false).offset(x = horizontalPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 无账号文本时不显示默认头像
            val avatarPlaceholder: DrawableResource? =
                if (accountText.isBlank()) null else AccountDrawables.avatarPlaceholder.value
            // With a blank account text there is no placeholder, so an empty row shows no default
            // avatar.
            AUImage(
                modifier = Modifier.size(31.dp).clip(RoundedCornerShape(4.dp)),
                imageUrl = imageUrl,
                placeholder = avatarPlaceholder
            )
            Spacer(Modifier.width(arrangementBy))
            // This also has fill=false weight plus single-line ellipsis, so a long account name is
            // cut off before it can push the trailing icon out of the row.
            AUText(
                text = formatAccountText(accountText) ?: "",
                modifier = Modifier.weight(1f, false),
                style = TextStyle(color = getCommonTextColor(), fontWeight = FontWeight.Bold),
                fontSize = fontSize,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.width(arrangementBy))
            if (highlighted == true) {
                // Only the exact view type "NormalAccountView" gets a tracking code. Any other
                // value passes an empty code.
                RegisterLoginTorch(viewCode = if (viewType.isBlank() || (viewType != "NormalAccountView")) "" else "a311.b134237.c438689.d628815", content = {
                    /**
                     * 点击切换账号
                     */
                    AUIcon(
                        modifier = Modifier.debounceClickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                        ) {
                            onAccountClick()
                        },
                        iconName = stringResource(AccountStrings.lazyStringRes.value),
                        iconSize = 12.dp,
                        iconColor = textAssist()
                    )}
                )
                Spacer(Modifier.width(arrangementBy))
            }
        }
        VerticalSplitLine(17.dp, modifier = Modifier.offset(x = (-horizontalOffset * 0.5f).dp))
        Spacer(Modifier.width(arrangementBy).offset(x = (-horizontalOffset * 0.5f).dp))
        // Maps the view type to the tracking code for the switch-account text. A blank or unknown
        // type gives an empty code.
        val buttonColor1 = if (viewType.isBlank()) { "" }
         else {
             when(viewType){
                 "NormalAccountView"->"a311.b134237.c438689.d628816"
                 "Verify"->"a311.b134239.c438693.d628830"
                 "TrustDeviceAccountView"->"a311.b134237.c438853.d630302"
                 else->""
             }
        }
        RegisterLoginTorch(viewCode = buttonColor1, content = {
            val textStyle3 = TextStyle(
                fontSize =  14.sp,
                color = getBrand1Color(),
                fontWeight = FontWeight.Medium
            )
            AUText(
                text = stringResource(AccountStrings.lazyStringRes.value),
                fontSize = 14.dp,
                style = textStyle3,
                modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .offset(x = (-horizontalOffset * 0.5f).dp, y = -0.dp)
                    .debounceClickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    ) {
                        changeAccountAction()
                    }
            )
        })
    }
}

@Composable
fun getMainBtnGradientColorRight():Color{
    return getBrand1Color()
}

/**
 * 返回按钮
 * @param modifier 父布局传入间距
 * @param visible 是否显示返回按钮
 * @param onClick 回退事件
 * @param text 埋点码
 */
@Composable
fun BackButtonIconBox(modifier: Modifier = Modifier, visible: Boolean, interactionSource: MutableInteractionSource, onClick: () -> Unit,text:String?=null) {
    Box(
        modifier = modifier.composed { accountBackIconModifier },
        contentAlignment = Alignment.Center,
    ) {
        // When not visible, the Box and its modifier are still laid out and only the icon is left
        // out.
        if (visible) {
            if (text!=null){
                // A non-null text is used as the tracking code that wraps the icon.
                RegisterLoginTorch(text, content = {
                    AccountBackIcon(interactionSource = interactionSource, onClick = onClick)
                })
            }else{
                /**
                 * 返回事件的Icon的单独封装，为了让Icon内容超出Box可点击区域
                 * text=null表示直接显示icon
                 * text有值表示带埋点的icon
                 */
                AccountBackIcon(interactionSource = interactionSource, onClick = onClick)
            }
        }
    }
}

@Composable
fun getPageBgColor():Color{
    return getBackgroundColor()
}
