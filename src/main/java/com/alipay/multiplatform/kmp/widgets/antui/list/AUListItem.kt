/*
 * Builds a list row by mapping a small set of text, icon and right-side options onto the many
 * layout parameters of AUAbsListItem. The first overload fixes height at 12f and forwards
 * everything else to the second overload. The second overload picks the left image source and
 * chooses the row height from the secondary text. It then builds an optional right-slot
 * composable, which is either an outlined button or a column holding the subtitle and label. Last,
 * it derives the right image alignment, the trailing text and its colour from rightContentType,
 * and makes one call to AUAbsListItem.
 */
package com.alipay.multiplatform.kmp.widgets.antui.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alipay.multiplatform.common.kmp_framework_ui.CHECKED
import com.alipay.multiplatform.common.kmp_framework_ui.SUBTITLE
import com.alipay.multiplatform.common.kmp_framework_ui.StringResources
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUButton
import com.alipay.multiplatform.kmp.widgets.antui.basic.ButtonColors
import com.alipay.multiplatform.kmp.widgets.antui.basic.ButtonDefaults
import com.alipay.multiplatform.kmp.widgets.antui.fontScale.calculateScaledFontSize
import com.alipay.multiplatform.kmp.widgets.antui.list.RightContentType.RIGHT_BUTTON
import com.alipay.multiplatform.kmp.widgets.antui.list.RightContentType.RIGHT_CHECK
import com.alipay.multiplatform.kmp.widgets.antui.list.RightContentType.RIGHT_TEXT_ARROW
import com.alipay.multiplatform.kmp.widgets.antui.list.RightContentType.RIGHT_TEXT_PRIMARY
import com.alipay.multiplatform.kmp.widgets.antui.list.RightContentType.RIGHT_TEXT_PRIMARY_ARROW
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.stringResource

/**
 * Composable function to create an AUListItem.
 *
 * @param headline The headline text.
 * @param supportingText The supporting text.
 * @param trailingText The URL of the left image.
 * @param icon The drawable resource for the icon.
 * @param rightContentType The type of right content.
 * @param subtitle The subtitle text.
 * @param label The label text.
 * @param onClick The click action.
 * @param modifier The modifier for the item.
 */
@Composable
fun AUListItem(
    headline: String = "",
    supportingText: String? = null,
    trailingText: String? = null,
    icon: DrawableResource? = null,
    rightContentType: RightContentType = RIGHT_TEXT_ARROW,
    subtitle: String = "",
    label: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // The height passed here, 12f, equals the second overload's default, so both overloads give
    // the same row for the same arguments.
    AUListItem(
        modifier = modifier,
        height = 12f,
        headline = headline,
        supportingText = supportingText,
        trailingText = trailingText,
        icon = icon,
        rightContentType = rightContentType,
        subtitle = subtitle,
        label = label,
        onClick = onClick,
    )
}

/**
 * Composable function to create an AUListItem.
 *
 * @param modifier The modifier for the item.
 * @param height The height of the item.
 * @param headline The headline text.
 * @param supportingText The supporting text.
 * @param trailingText The URL of the left image.
 * @param icon The drawable resource for the icon.
 * @param rightContentType The type of right content.
 * @param subtitle The subtitle text.
 * @param label The label text.
 * @param onClick The click action.
 */
@Composable
fun AUListItem(
    modifier: Modifier = Modifier,
    height: Float = 12f,
    headline: String = "",
    supportingText: String? = null,
    trailingText: String? = null,
    icon: DrawableResource? = null,
    rightContentType: RightContentType = RIGHT_TEXT_ARROW,
    subtitle: String = "",
    label: String = "",
    onClick: () -> Unit = {},
) {

    var newHeight: Dp = 28.dp
    var leftCustomImageViewType = CustomImageViewType.NONE
    var imageUrl: String? = null
    var resId: DrawableResource? = null

    // trailingText takes priority over icon. If both are given, imageUrl is taken from
    // trailingText and resId stays null, so the icon is not passed on. The text value is forwarded
    // as leftImageUrl.
    if (trailingText != null) {
        leftCustomImageViewType = CustomImageViewType.LEFT
        imageUrl = trailingText
    } else if (icon != null) {
        leftCustomImageViewType = CustomImageViewType.LEFT
        resId = icon
    }


    // The height stays 28.dp unless supportingText is non-null and non-empty, or label is
    // non-empty. For example, supportingText "" with an empty label keeps 28.dp, while
    // supportingText null with label "x" gives 40.dp.
    if ((null != supportingText && supportingText.isNotEmpty()) || label.isNotEmpty()) newHeight =
        40.dp

    var rightSlotContent: (@Composable RowScope.() -> Unit)? = null
    // The text slot is built only for types other than RIGHT_CHECK and RIGHT_BUTTON, and only when
    // subtitle is non-empty. In every other case it is null.
    rightSlotContent = if (rightContentType != RIGHT_CHECK &&
        rightContentType != RIGHT_BUTTON &&
        subtitle.isNotEmpty()
    ) {
        {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start)
            {
                val subColor: Color
                // The two primary types show the subtitle in the primary text colour at a 16.dp
                // base size. All other types use the assist colour at 14.dp. Both sizes then pass
                // through calculateScaledFontSize.
                val fontSize = if (rightContentType == RIGHT_TEXT_PRIMARY || rightContentType == RIGHT_TEXT_PRIMARY_ARROW) {
                    subColor =
                        AUColor(ColorToken.COLOR_TEXT_PRIMARY)
                    16.dp
                } else {
                    subColor = AUColor(ColorToken.COLOR_TEXT_ASSIST)
                    14.dp
                }
                val calculateScaledFontSize =
                    calculateScaledFontSize(fontSize)
                AUText(
                    subtitle, modifier = Modifier.defaultMinSize(minHeight = 100.dp),
                    color = subColor,
                    fontSize = calculateScaledFontSize,
                    maxLines = 1
                )

                // The label is drawn only inside this slot, under the subtitle. When subtitle is
                // empty, or the type is RIGHT_CHECK or RIGHT_BUTTON, the label is not shown here,
                // although it still raises the row height to 40.dp.
                if (label.isNotEmpty()) {
                    val calculateScaledFontSize2 = calculateScaledFontSize(14.dp)
                    AUText(
                        label, modifier = Modifier.padding(top = 0.67.dp)
                            .defaultMinSize(minHeight = 100.dp),
                        color = AUColor(ColorToken.COLOR_TEXT_ASSIST),
                        fontSize = calculateScaledFontSize2
                    )
                }
            }
        }
    }else{
        null
    }

    // RIGHT_BUTTON with a non-empty subtitle gets the button slot. Otherwise the text slot is
    // used, and that slot is null for RIGHT_BUTTON, so RIGHT_BUTTON with an empty subtitle has no
    // right slot at all.
    val localSuppliedRightSlotContent: (@Composable RowScope.() -> Unit)? = if (rightContentType == RIGHT_BUTTON && subtitle.isNotEmpty()) {
        {
            val backColor: ButtonColors =
                ButtonDefaults.outlinedButtonColors()
            // The button calls onClick when pressed. Its zero content padding and pill shape,
            // RoundedCornerShape(50), leave the inner Row's 12.dp horizontal padding as the only
            // spacing around the text.
            AUButton(
                onClick = onClick,
                modifier = Modifier.padding(vertical = 7.dp),
                colors = backColor,
                contentPadding = PaddingValues(0.dp),
                elevation = null,
                shape = RoundedCornerShape(50),
                border = ButtonDefaults.outlinedBorder(enabled = true),
                buttonContent = {
                    Row(
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The text colour is read from the same outlined button colours in their
                        // enabled state, so the subtitle matches the button's content colour.
                        val subBackColor = backColor.contentColor(enabled = true).value
                        AUText(
                            text = subtitle,
                            fontSize = calculateScaledFontSize(12.dp),
                            color = subBackColor,
                            maxLines = 1
                        )
                    }
                })
        }

    } else {
        rightSlotContent
    }


    // auRightContent is true only for RIGHT_TEXT_ARROW, RIGHT_TEXT_PRIMARY_ARROW and RIGHT_CHECK.
    // It is false for RIGHT_TEXT_PRIMARY and RIGHT_BUTTON.
    val auRightContent =
        (rightContentType == RIGHT_TEXT_ARROW
                || rightContentType == RIGHT_TEXT_PRIMARY_ARROW
                || rightContentType == RIGHT_CHECK)

    val rightCustomImageViewType: CustomImageViewType
    // Whenever a right slot exists, its image type is CENTER. Otherwise it copies the left type:
    // LEFT when a URL or icon was chosen, NONE when neither was.
    rightCustomImageViewType = if (localSuppliedRightSlotContent != null) {
        CustomImageViewType.CENTER
    } else {
        leftCustomImageViewType
    }

    // By default the trailing text uses the weak text colour and the SUBTITLE string resource.
    // RIGHT_CHECK replaces these with the brand colour and the CHECKED string.
    var trailingTextColor = AUColor(ColorToken.COLOR_TEXT_WEAK)
    var auRightText = stringResource(StringResources.SUBTITLE)
    if (rightContentType == RIGHT_CHECK) {
        trailingTextColor = AUColor(ColorToken.COLOR_BRAND1)
        auRightText = stringResource(StringResources.CHECKED)
    }

    // The naming shifts at this call: headline is passed as subTitle and supportingText as
    // subTitleContent. The same modifier is passed through unchanged, and position is fixed to
    // PositionStyle.NONE.
    AUAbsListItem(
        leftImageUrl = imageUrl,
        leftImage = resId,
        isFixIcon = true,
        newHeight = newHeight,
        subTitle = headline,
        subTitleColor = AUColor(ColorToken.COLOR_TEXT_PRIMARY),
        subTitleContent = supportingText,
        rightImageViewType = rightCustomImageViewType,
        rightSlotContent = localSuppliedRightSlotContent,
        titlePaddingStart = 12.dp,
        titleFontSize = 16.sp,
        subTitleFontSize = 13.sp,
        position = PositionStyle.NONE,
        height = height,
        modifier = modifier,
        auRightContent = auRightContent,
        trailingTextColor = trailingTextColor,
        auRightText = auRightText,
    )
}
