/*
 * Builds list rows for a card-style list. AUAbsListItem turns image, title, subtitle and
 * custom-view parameters into slot lambdas: a leading image plus left view, a text block with an
 * optional center view, and a right view. It hands these slots to AUBaseListItem. AUBaseListItem
 * lays the slots out in one row, adds an optional arrow, and picks the clip shape and dividers
 * from positionStyle and cornerRadius. Nothing is shared between calls; every value flows in
 * through parameters.
 */
@file:JvmName("AUBaseListItemKt")

package com.alipay.multiplatform.kmp.widgets.antui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alipay.multiplatform.common.kmp_framework_ui.Res
import com.alipay.multiplatform.common.kmp_framework_ui.list_item_arrow_icon
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUDivider
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.fontScale.calculateScaledFontSize
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIcon
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun AUAbsListItem(
    imageUrl: String? = null,
    imageResource: DrawableResource? = null,
    isCircleImage: Boolean = false,
    imageSize: Dp = 28.dp,
    titleSize: TextUnit = 16.sp,
    title: String = "",
    titleColor: Color = AUColor(ColorToken.COLOR_TEXT_PRIMARY),
    subtitle: String? = null,
    subtitleSize: TextUnit = 14.sp,
    customImageViewType: CustomImageViewType = CustomImageViewType.LEFT,
    customImageView: (@Composable RowScope.() -> Unit)? = null,
    verticalPadding: Dp = 12.dp,
    cornerRadius: Float = 12f,
    positionStyle: PositionStyle = PositionStyle.NONE,
    modifier: Modifier = Modifier,
    showArrow: Boolean = false,
    arrowColor: Color = AUColor(ColorToken.COLOR_TEXT_WEAK),
    arrowIcon: String = stringResource(Res.string.list_item_arrow_icon),
    leftContent: (@Composable RowScope.() -> Unit)? = null
) {

    val customImageViewTmp: (@Composable RowScope.() -> Unit)? = customImageView

    // At most one of these three slots gets the custom view. The others stay null, so their areas
    // are not drawn.
    var leftImage: (@Composable RowScope.() -> Unit)? = null
    var centerImage: (@Composable RowScope.() -> Unit)? = null
    var rightImage: (@Composable RowScope.() -> Unit)? = null
    var centerAssist = false
    // 按自定义视图的位置分配到左侧、中间或右侧
    if (customImageViewTmp != null) {
        AUExecutorManager.logger.d("AUAbsListItem", "customImageViewTmp customImageViewType =  $customImageViewType")
        // There is no else branch. A customImageViewType other than the four listed leaves all
        // three slots null, and the custom view is silently not shown.
        when {
            customImageViewType == CustomImageViewType.LEFT -> leftImage = customImageViewTmp
            customImageViewType == CustomImageViewType.CENTER || customImageViewType == CustomImageViewType.CENTER_ASSIT -> {
                centerImage = customImageViewTmp
                // Plain CENTER keeps the text block weighted. CENTER_ASSIT instead gives the text
                // a minimum width, so the center view sits right after the text rather than at the
                // far end of the content row.
                if (customImageViewType == CustomImageViewType.CENTER_ASSIT) centerAssist = true
            }

            customImageViewType == CustomImageViewType.RIGHT -> rightImage = customImageViewTmp
        }
    }

    // 圆形图片时圆角为图片尺寸的一半
    val imageCornerRadius = if (isCircleImage) imageSize / 2 else 0.dp

    var imageContent: (@Composable RowScope.() -> Unit)? = null
    // The image needs a nonzero size and a URL or a resource. With imageSize 0.dp it is hidden
    // even when a source is given. For a circle at the default 28.dp, the corner radius is 14.dp.
    if (imageSize != 0.dp && (imageUrl != null || imageResource != null)) {
        imageContent = {
            Row(
                modifier = Modifier.padding(start = 12.dp, top = verticalPadding, bottom = verticalPadding),
                horizontalArrangement = Arrangement.Center
            ) {
                AUImage(
                    Modifier
                        .width(imageSize)
                        .height(imageSize)
                        .clip(RoundedCornerShape(imageCornerRadius)),
                    imageUrl,
                    imageResource,
                    ContentScale.Fit
                )
            }
        }
    }

    // This lambda becomes AUBaseListItem's content. It runs inside a row that takes the remaining
    // width and is at least 52.dp tall.
    val leftSubContent: @Composable RowScope.() -> Unit = {
        val textModifier = if (centerAssist) {
            // widthIn does not claim the leftover space. A following centerImage therefore hugs
            // the text, whereas weight(1f) pushes it to the right edge of the content row.
            Modifier.padding(vertical = verticalPadding).widthIn(min = 200.dp)
        } else {
            Modifier.padding(vertical = verticalPadding).weight(1f)
        }
        if (leftContent != null) {
            // Custom leftContent replaces the whole title and subtitle column, so textModifier
            // goes unused. centerImage is still appended after it.
            leftContent()
        } else {
            // 标题与副标题
            Column(
                modifier = textModifier,
                verticalArrangement = Arrangement.Center
            ) {
                // The sp size is reused as a plain number in dp before scaling: 16.sp becomes
                // 16.dp, which calculateScaledFontSize then adjusts. The title is capped at one
                // line, while the subtitle has no line limit.
                AUText(
                    text = title,
                    color = titleColor,
                    fontSize = calculateScaledFontSize(titleSize.value.dp),
                    maxLines = 1
                )
                if (subtitle != null) {
                    AUText(
                        text = subtitle,
                        modifier = Modifier.padding(top = 0.67.dp),
                        fontSize = calculateScaledFontSize(subtitleSize.value.dp),
                        color = AUColor(ColorToken.COLOR_TEXT_ASSIST)
                    )
                }
            }
        }
        if (centerImage != null) {
            // Adds a fixed 10.dp gap between the text block and the center view.
            Row(modifier = Modifier.padding(start = 10.dp)) {
                centerImage()
            }
        }
    }

    // The leading slot draws the image first, then leftImage. Both can appear together, while the
    // right view goes to the trailing slot.
    AUBaseListItem(
        cornerRadius = cornerRadius,
        positionStyle = positionStyle,
        modifier = modifier,
        leadingContent = {
            imageContent?.invoke(this)
            leftImage?.invoke(this)
        },
        trailingContent = rightImage,
        showArrow = showArrow,
        arrowColor = arrowColor,
        arrowIcon = arrowIcon,
        content = leftSubContent
    )
}


/**
 * Draws one list row. Leading content sits first, then a weighted, 12.dp-padded area holding the
 * content, trailing content and arrow. Callers combine positionStyle values to make grouped cards.
 */
@Composable
fun AUBaseListItem(
    // 圆角大小
    cornerRadius: Float = 12f,
    // 位置样式
    positionStyle: PositionStyle = PositionStyle.NONE,
    modifier: Modifier,

    // 前置图标
    leadingContent: (@Composable RowScope.() -> Unit)? = null,
    // 后置内容
    trailingContent: (@Composable RowScope.() -> Unit)? = null,

    // 是否显示右侧箭头
    showArrow: Boolean,
    arrowColor: Color = AUColor(ColorToken.COLOR_TEXT_WEAK),

    // 箭头图标
    arrowIcon: String = stringResource(Res.string.list_item_arrow_icon),
    // 自定义内容 Composable
    content: @Composable (RowScope.() -> Unit),

    ) {
    // 顶部只圆上角，底部只圆下角，居中不圆角
    val shape = if (cornerRadius == 0f) {
        // A zero radius yields square corners whatever positionStyle says.
        RoundedCornerShape(0f)
    } else {
        when (positionStyle) {
            // This is the Float overload of RoundedCornerShape, so cornerRadius is read in pixels,
            // not dp. TOP rounds only the upper corners, so the next row joins seamlessly.
            PositionStyle.TOP -> RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
            PositionStyle.BOTTOM -> RoundedCornerShape(bottomEnd = cornerRadius, bottomStart = cornerRadius)
            // Middle rows of a group stay square. NONE and every other style fall to the else
            // branch and round all four corners.
            PositionStyle.CENTER -> RoundedCornerShape(0f)
            else -> RoundedCornerShape(cornerRadius)
        }
    }

    // Clipping comes before the background, so the card colour follows the chosen shape.
    Column(
        modifier = modifier
            .clip(shape)
            .background(AUColor(ColorToken.COLOR_CARD))
    ) {

        // && binds tighter than ||. The top divider shows for NORMAL at any radius, or for TOP
        // only when cornerRadius is 0f. A TOP row with 12f gets no top line.
        if (positionStyle == PositionStyle.NORMAL || positionStyle == PositionStyle.TOP && cornerRadius.equals(0f)) {
            AUDivider(
                color = AUColor(ColorToken.COLOR_BORDER)
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // 前置图标
            if (leadingContent != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    leadingContent()
                }
            }

            // The weighted, horizontally padded area holds everything except the leading content.
            // Dividers drawn inside it are therefore inset and do not run under the leading image.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Column stacks the content row above an optional inner divider within the
                // padded area.
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {

                        // 自定义内容
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .heightIn(min = 52.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The content area is at least 52.dp tall, so short content still
                            // gives a uniform row height.
                            content()
                        }

                        // 后置内容
                        if (trailingContent != null) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                trailingContent()
                            }
                        }

                        if (showArrow) {
                            // The arrow's box and glyph both derive from 18.dp through font
                            // scaling, so the arrow grows with the user's font scale.
                            AUIcon(
                                arrowIcon,
                                Modifier
                                    .padding(start = 4.dp)
                                    .size(calculateScaledFontSize(18.dp)),
                                arrowColor,
                                calculateScaledFontSize(18.dp)
                            )
                        }
                    }

                    // TOP and CENTER rows draw an inset separator under their content to split
                    // them from the next row of the group. BOTTOM does not, since it ends the
                    // group.
                    if (positionStyle == PositionStyle.TOP || positionStyle == PositionStyle.CENTER) {
                        AUDivider(
                            color = AUColor(ColorToken.COLOR_BORDER)
                        )
                    }
                }
            }
        }

        // With && over ||, the full-width bottom divider shows for NORMAL, for LINE, or for BOTTOM
        // only when cornerRadius is 0f.
        if (positionStyle == PositionStyle.NORMAL || positionStyle == PositionStyle.BOTTOM && cornerRadius.equals(0f) || positionStyle == PositionStyle.LINE) {
            AUDivider(
                color = AUColor(ColorToken.COLOR_BORDER)
            )

        }

    }
}
