/*
 * Renders a 30dp-high tag with 8dp rounded corners. Its look comes from a sealed TagType: AUTag
 * first passes the type to mapTagTypeToRenderStyle, which returns one AUTagRenderStyle holding a
 * brush or a background color, a content color and an optional border. AUTag then builds a chain
 * of modifiers from that style. Inside the box it picks one of three layouts: the coupon row with
 * a mark and a divider, a 20dp image for a Custom type that has one, or a single line of text for
 * every other case.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor

/** Compose 标签组件（标签）。 */
// 一级标签为实心渐变，二级标签为描边。
@Composable
fun AUTag(
    text: String,
    modifier: Modifier = Modifier,
    type: TagType = TagType.FirstLevel(FirstLevelStyle.Blue),
) {
    // The style is rebuilt from type on each composition. Every later branch reads its colors from
    // this one object, so the colors for any tag kind change only in the mapping function.
    val style = mapTagTypeToRenderStyle(type)

    // The same shape is used by clip and by border, so the fill and the outline bend at the same
    // 8dp corners.
    val shape = RoundedCornerShape(8.dp)
    // Order matters here. Height is fixed first, then clip, then background and border. Because
    // the background comes after clip, it fills only the rounded area. Without clip, a solid or
    // gradient fill would show square corners.
    val baseModifier =
        modifier
            .height(30.dp)
            .clip(shape)
            .then(
                if (style.backgroundBrush != null) {
                    // A brush takes priority over backgroundColor whenever both are set.
                    // First-level styles only set a brush.
                    Modifier.background(style.backgroundBrush)
                } else {
                    Modifier.background(style.backgroundColor)
                },
            ).then(
                if (style.borderColor != null) {
                    // The 1dp stroke is drawn inside the clipped bounds. A Custom type without
                    // colors still takes this branch, but with a transparent stroke.
                    Modifier.border(BorderStroke(1.dp, style.borderColor), shape)
                } else {
                    // An empty Modifier leaves the chain unchanged when the style has no border.
                    Modifier
                },
            )

    Box(
        modifier = baseModifier,
        contentAlignment = Alignment.Center,
    ) {
        // This compares type with ==, against a newly built Coupon instance. Whether the branch
        // runs therefore depends on how TagType.SecondLevel defines equality, not on identity.
        if (type == TagType.SecondLevel(SecondLevelStyle.Coupon)) {
            // 优惠券二级标签在标签内部额外渲染“券”字标记与分割线。
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .clip(shape),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The left mark cell is 30dp wide and fills the 30dp height, so it is square. It
                // is tinted with a translucent fill on top of the card background.
                Box(
                    modifier =
                        Modifier
                            .width(30.dp)
                            .fillMaxHeight()
                            .background(AUColor(DynamicColor(0x1AFF6010L, 0x1AFF6010L))),
                    contentAlignment = Alignment.Center,
                ) {
                    // The mark uses the same content color as the label text, so it tracks the
                    // Coupon style from the mapping.
                    AUText(
                        text = "\u5238",
                        fontSize = 10.dp,
                        color = style.contentColor,
                        maxLines = 1,
                    )
                }
                // The divider color is set here, outside the Canvas draw lambda, and the lambda
                // captures it.
                val dividerColor = AUColor(DynamicColor(0xFFFF6010, 0xFFFF6010))
                // The canvas is 1dp wide and as tall as the row. drawRect without a size fills the
                // whole draw area, which gives a full-height line.
                Canvas(
                    modifier = Modifier.width(1.dp).fillMaxHeight(),
                ) {
                    // Example: the mark is 30dp and the divider is 1dp. With 8dp of padding, the
                    // label text starts 39dp from the tag's left edge.
                    drawRect(dividerColor)
                }
                // Coupon text uses 10dp, while the other text branches use 11dp. Long text is
                // ellipsized on one line.
                AUText(
                    text = text,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    fontSize = 10.dp,
                    color = style.contentColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        } else if (type is TagType.Custom) {
            // When an image is given, it replaces the text entirely, and text is not drawn.
            if (type.image != null) {
                // The image is 20dp inside the 30dp tag. The centered box leaves 5dp above and
                // below it. It repeats the tag's background color behind the image.
                AUImage(
                    url = type.image.url,
                    modifier =
                        Modifier
                            .background(style.backgroundColor)
                            .size(20.dp),
                    resource = type.image.resource,
                )
            } else {
                // A Custom type without an image falls back to the same single-line text as the
                // default branch.
                AUText(
                    text = text,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    fontSize = 11.dp,
                    color = style.contentColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        } else {
            // First-level, Reversed and the non-coupon second-level types all end here.
            AUText(
                text = text,
                modifier = Modifier.padding(horizontal = 8.dp),
                fontSize = 11.dp,
                color = style.contentColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * This when covers every TagType case, and the nested whens cover every style enum case, so each
 * input yields exactly one render style.
 */
@Composable
private inline fun mapTagTypeToRenderStyle(type: TagType): AUTagRenderStyle =
    when (type) {
        is TagType.FirstLevel -> {
            // 一级标签始终是白字。
            when (type.style) {
                // Each first-level gradient runs horizontally from the first listed color to the
                // second across the tag width.
                FirstLevelStyle.Blue -> {
                    val backgroundBrush =
                        Brush.horizontalGradient(
                            listOf(
                                AUColor(DynamicColor(0xFF46B3FF, 0xFF46B3FF)),
                                AUColor(DynamicColor(0xFF005FFF, 0xFF005FFF)),
                            ),
                        )
                    // Only backgroundBrush and contentColor are passed. The other fields keep
                    // whatever defaults AUTagRenderStyle declares.
                    AUTagRenderStyle(
                        backgroundBrush = backgroundBrush,
                        contentColor = AUColor(ColorToken.COLOR_WHITE),
                    )
                }
                // This is built the same way as Blue, with a different pair of gradient stops.
                FirstLevelStyle.LightOrange -> {
                    val backgroundBrush =
                        Brush.horizontalGradient(
                            listOf(
                                AUColor(DynamicColor(0xFFFF864F, 0xFFFF864F)),
                                AUColor(DynamicColor(0xFFFF578D, 0xFFFF578D)),
                            ),
                        )
                    AUTagRenderStyle(
                        backgroundBrush = backgroundBrush,
                        contentColor = AUColor(ColorToken.COLOR_WHITE),
                    )
                }
                // This is built the same way as Blue, with a different pair of gradient stops.
                FirstLevelStyle.Orange -> {
                    val backgroundBrush =
                        Brush.horizontalGradient(
                            listOf(
                                AUColor(DynamicColor(0xFFFF56A6, 0xFFFF56A6)),
                                AUColor(DynamicColor(0xFFFF4141, 0xFFFF4141)),
                            ),
                        )
                    AUTagRenderStyle(
                        backgroundBrush = backgroundBrush,
                        contentColor = AUColor(ColorToken.COLOR_WHITE),
                    )
                }
            }
        }
        is TagType.SecondLevel -> {
            // 二级标签使用卡片底色，只通过文字色与边框色区分档位。
            when (type.style) {
                // Second-level styles set a background color and a border color, so AUTag takes
                // the plain-color and border branches.
                SecondLevelStyle.Blue -> {
                    AUTagRenderStyle(
                        backgroundColor = AUColor(ColorToken.COLOR_CARD),
                        contentColor = AUColor(ColorToken.COLOR_BRAND1),
                        borderColor = AUColor(DynamicColor(0xFFB9D6FF, 0xFFB9D6FF)),
                    )
                }
                // This uses the same text and border colors as Coupon. The two styles differ only
                // in the layout AUTag draws.
                SecondLevelStyle.Orange -> {
                    AUTagRenderStyle(
                        backgroundColor = AUColor(ColorToken.COLOR_CARD),
                        contentColor = AUColor(DynamicColor(0xFFFF5E00, 0xFFFF5E00)),
                        borderColor = AUColor(DynamicColor(0xFFFFD0C0, 0xFFFFD0C0)),
                    )
                }
                // The gray text comes from a theme token, while the border color is a fixed value.
                SecondLevelStyle.Gray -> {
                    AUTagRenderStyle(
                        backgroundColor = AUColor(ColorToken.COLOR_CARD),
                        contentColor = AUColor(ColorToken.COLOR_TEXT_SECONDARY),
                        borderColor = AUColor(DynamicColor(0xFFD1D1D1, 0xFFD1D1D1)),
                    )
                }
                // These colors also tint the mark and the label inside the coupon row.
                SecondLevelStyle.Coupon -> {
                    AUTagRenderStyle(
                        backgroundColor = AUColor(ColorToken.COLOR_CARD),
                        contentColor = AUColor(DynamicColor(0xFFFF5E00, 0xFFFF5E00)),
                        borderColor = AUColor(DynamicColor(0xFFFFD0C0, 0xFFFFD0C0)),
                    )
                }
            }
        }
        // Reversed is matched by equality rather than by an is check. It sets a translucent dark
        // background and no border.
        TagType.Reversed -> {
            // 反向标签始终是白字。
            AUTagRenderStyle(
                backgroundColor = AUColor(DynamicColor(0x66000000L, 0x66000000L)),
                contentColor = AUColor(ColorToken.COLOR_WHITE),
            )
        }
        is TagType.Custom -> {
            // 自定义场景：未配置颜色时背景与边框取透明，文字取白色。
            AUTagRenderStyle(
                backgroundColor = type.colors?.background ?: Color.Transparent,
                contentColor = type.colors?.content ?: AUColor(ColorToken.COLOR_WHITE),
                borderColor = type.colors?.border ?: Color.Transparent,
            )
        }
    }

