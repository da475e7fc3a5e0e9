/*
 * Draws red or gray badge indicators in Compose: count badges, text pills, plain dots and an
 * overflow badge. The count and preset-color overloads pass a text and a text size down to the
 * overload at 85, which does all the sizing and shaping. Counts of 100 or more go to AUBadgeMore
 * instead, which fills a pill with the white path drawn by BadgeDrawable. The deprecated AUBadge
 * and AUBadgeView overloads keep their own layout code. The only state is the measured size that
 * AUBadgeView remembers between compositions.
 */
package com.alipay.multiplatform.kmp.widgets.antui.badge

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alipay.multiplatform.kmp.widgets.antui.fontScale.calculateScaledFontSize
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

/**
 * A count below 1 (zero or negative) renders nothing. Counts 1 to 99 render as digits with a 9.dp
 * text size, so 42 shows "42". Counts of 100 or more render the overflow badge in red.
 */
@Composable
fun AUBadge(
    count: Int, // count 小于 1 则不显示， 1 <= count < 100 为数字，超过99 则为点+号
    modifier: Modifier = Modifier,
    style: Style = Style.POINT_NO_BOARD,
    shape: BadgeShape = BadgeShape.NO_ARROW,
){
    if (count in 1 ..< 100){
        AUBadge(count.toString(), 9.dp, modifier = modifier, style = style, shape = shape)
    } else if (count >= 100){
        AUBadgeMore(modifier, AUColor(ColorToken.COLOR_RED), style = style, shape = shape )
    }
}

/**
 * 小红点
 */
@Composable
@JvmName("AUBadge_AjpBEmI")
fun AUBadge(
    size : Dp,
    modifier: Modifier = Modifier,
    style: Style = Style.POINT_NO_BOARD,
    shape: BadgeShape = BadgeShape.NO_ARROW,
){
    // An empty text gives the smallest pill height (10.dp before scaling), and the text gets no
    // padding, so only a round colored dot is left.
    AUBadge("", size, modifier, style, shape)
}

/**
 * 支持传入文本内容
 */
@Composable
@JvmName("AUBadge_EUb7tLY")
fun AUBadge(
    text: String,
    size : Dp,
    modifier: Modifier = Modifier,
    style: Style = Style.POINT_NO_BOARD,
    shape: BadgeShape = BadgeShape.NO_ARROW
){
    AUBadge(text, size, modifier, style, shape, AUColor(ColorToken.COLOR_RED))
}

/**
 * The size argument sets only the text size. The box height comes from the text and the style:
 * 10.dp if the text is empty, 16.dp with border, otherwise 14.dp, each passed through
 * calculateScaledFontSize. For "5" with POINT_WITH_BOARD, the height comes from 16.dp, corners
 * from half of that, and a 1.dp white border is added.
 */
@Composable
@JvmName("AUBadge_FpQIbp4")
fun AUBadge(
    text: String,
    size : Dp,
    modifier: Modifier = Modifier,
    style: Style = Style.POINT_NO_BOARD,
    shape: BadgeShape = BadgeShape.NO_ARROW,
    color: Color = AUColor(ColorToken.COLOR_RED)
){
    val fontSize = calculateScaledFontSize(if(text.isEmpty()){10.dp
    } else if(style == Style.POINT_WITH_BOARD){16.dp}
    else {14.dp})
    val borderWidth = if(style == Style.POINT_WITH_BOARD){1.dp}else {(-1).dp}
    // Half the height is used as the corner radius, so a badge no wider than its height comes out
    // round.
    val hGap = fontSize / 2
    val badgeShape = when(shape){
        // The arrow shapes square off one bottom corner: RIGHT_ARROW the bottom end, LEFT_ARROW
        // the bottom start.
        BadgeShape.RIGHT_ARROW -> RoundedCornerShape(topStart = hGap, bottomStart = hGap, topEnd = hGap, bottomEnd = 0.dp)
        BadgeShape.LEFT_ARROW -> RoundedCornerShape(topStart = hGap, bottomStart = 0.dp, topEnd = hGap, bottomEnd = hGap)
        else -> RoundedCornerShape(size = hGap)
    }
    // Text longer than four characters keeps its first four and gains "...", so "12345" becomes
    // "1234...".
    val showText = if(text.length > 4){text.substring(0, 4) + "..."} else {text}
    Box(
        modifier =
            modifier
                .wrapContentWidth()
                .height(fontSize)
                .defaultMinSize(minWidth = fontSize)
                .clip(badgeShape)
                .border(width = borderWidth, color = AUColor(ColorToken.COLOR_WHITE), badgeShape)
                .background(color),
        contentAlignment = Alignment.TopStart,
    ) {
        // The Dp value returned for the text size is reused as a number of sp, so 9.dp becomes
        // 9.sp before any scaling.
        AUText(text = showText, modifier = Modifier.padding(horizontal = if(text.isEmpty()){0.dp}else {4.dp}),
            color= AUColor(ColorToken.COLOR_WHITE), fontSize = calculateScaledFontSize(size).value.sp)
    }
}

/**
 * Delegates to the deprecated text overload below with an empty text, giving a plain red dot sized
 * by style.
 */
@Deprecated("this is deprecated", replaceWith = ReplaceWith("AUBadge(text = \"\", modifier, style, badgeShape, fontSize)"))
@Composable
@JvmName("AUBadge_JHQioms")
fun AUBadge(
    modifier: Modifier = Modifier,
    style: Style = Style.POINT_NO_BOARD,
    shape: BadgeShape = BadgeShape.NO_ARROW,
    fontSize: TextUnit = with(LocalDensity.current) { 9.dp.toSp() }
){
    AUBadge("", modifier, style, shape, fontSize)
}

/**
 * 支持传入文本内容
 */
@Deprecated("this is deprecated")
@Composable
@JvmName("AUBadge_L10cc54")
fun AUBadge(
    text: String,
    modifier: Modifier = Modifier,
    style: Style = Style.POINT_NO_BOARD,
    shape: BadgeShape = BadgeShape.NO_ARROW,
    fontSize: TextUnit = with(LocalDensity.current) { 9.dp.toSp() }
){
    // Same four-character cut as the current text overload. Here the height is not passed through
    // calculateScaledFontSize, and the background is always red.
    val showText = if(text.length > 4){text.substring(0, 4) + "..."} else {text}
    val size = if(text.isEmpty()){10.dp
    } else if(style == Style.POINT_WITH_BOARD){16.dp}
    else {14.dp}
    val borderWidth = if(style == Style.POINT_WITH_BOARD){1.dp}else {(-1).dp}

    val badgeShape = when(shape){
        BadgeShape.RIGHT_ARROW -> RoundedCornerShape(topStart = size / 2, bottomStart = size / 2, topEnd = size / 2, bottomEnd = 0.dp)
        BadgeShape.LEFT_ARROW -> RoundedCornerShape(topStart = size / 2, bottomStart = 0.dp, topEnd = size / 2, bottomEnd = size / 2)
        else -> RoundedCornerShape(size = (size / 2))
    }

    Box(
        modifier =
            modifier
                .wrapContentWidth()
                .height(size)
                .defaultMinSize(minWidth = size)
                .clip(badgeShape)
                .border(width = borderWidth, color = AUColor(ColorToken.COLOR_WHITE), badgeShape)
                .background(AUColor(ColorToken.COLOR_RED)),
        contentAlignment = Alignment.TopStart,
    ) {
        AUText(text = showText, modifier = Modifier.padding(horizontal = if(text.isEmpty()){0.dp}else {4.dp}),
            color= AUColor(ColorToken.COLOR_WHITE), fontSize = fontSize)
    }
}

/**
 * 仅显示背景和矩形哦
 */
@Composable
@JvmName("AUBadgeMore_sW7UJKQ")
fun AUBadgeMore(
    modifier: Modifier = Modifier,
    color: Color = AUColor(ColorToken.COLOR_RED),
    style: Style = Style.POINT_NO_BOARD,
    shape: BadgeShape = BadgeShape.NO_ARROW,
){
    // With no text to size, the height is 16.dp with border and 14.dp without, and the corners use
    // half of that.
    val size = if(
        style == Style.POINT_WITH_BOARD
    ) 16.dp else 14.dp
    val borderWidth = if(style == Style.POINT_WITH_BOARD){1.dp}else {(-1).dp}

    val badgeShape = when(shape){
        BadgeShape.RIGHT_ARROW -> RoundedCornerShape(topStart = size / 2, bottomStart = size / 2, topEnd = size / 2, bottomEnd = 0.dp)
        BadgeShape.LEFT_ARROW -> RoundedCornerShape(topStart = size / 2, bottomStart = 0.dp, topEnd = size / 2, bottomEnd = size / 2)
        else -> RoundedCornerShape(size = (size / 2))
    }
    Box(
        modifier =
            modifier
                .wrapContentWidth()
                .height(size)
                .defaultMinSize(minWidth = size)
                .clip(badgeShape)
                .border(width = borderWidth, color = AUColor(ColorToken.COLOR_WHITE), badgeShape)
                .background(color = color),
        contentAlignment = Alignment.TopStart,
    ) {
        // The canvas asked for is 3.dp larger than the badge height, and the Box content is
        // aligned top-start inside the clipped pill.
        BadgeDrawable(size + 3.dp, AUColor(ColorToken.COLOR_WHITE))
    }
}

/**
 * 随文本内容绘制背景
 */
@Deprecated("please use AUBadge")
@Composable
@JvmName("AUBadgeView_JHQioms")
fun AUBadgeView(text:String, style: Style, modifier: Modifier = Modifier,
                fontSize: TextUnit = TextUnit.Unspecified
){
    // Passes Int.MAX_VALUE, so the text is not limited to a number of lines.
    AUBadgeView(text, style, modifier, fontSize = fontSize, maxLines = Int.MAX_VALUE)
}

/**
 * 随文本内容绘制背景
 */
@Deprecated("please use AUBadge")
@Composable
@JvmName("AUBadgeView_n82DnDo")
fun AUBadgeView(
    text:String, style: Style, modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE
){
    // Holds the last measured pixel size. It starts at zero, so the first frame is drawn as a
    // circle and the shape is picked again after measurement.
    var size  by remember { mutableStateOf(IntSize.Zero)}
    val borderWidth = if(style == Style.POINT_WITH_BOARD){1.dp}else {(-1).dp}
    // Once the content measures wider than tall, the shape switches to 15.dp rounded corners. A
    // square or taller result stays a circle.
    val shapeState = if(size.width > size.height) RoundedCornerShape(15.dp) else CircleShape
    Box(
        modifier = Modifier
            .clip(shapeState)
            .background(AUColor(ColorToken.COLOR_RED))
            .border(width = borderWidth, color = AUColor(ColorToken.COLOR_WHITE), shapeState)
            .defaultMinSize(minWidth = 10.dp)
            .heightIn(min = 10.dp)
            .onSizeChanged {
                // Writing this state recomposes the badge, so the shape follows the measured size.
                size = it
            } then modifier,
        contentAlignment = Alignment.TopStart
    ){
        // With empty text, only the red background is drawn, at the 10.dp minimum size.
        if (text.isNotEmpty()){
            AUText(text, color = AUColor(ColorToken.COLOR_WHITE), fontSize = fontSize,
                textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = maxLines)
        }
    }

}


// ----------------------------------------------
//
// 灰色红点

// ----------------------------------------------
/**
 * 数字的灰色红点 （count 小于1则无显示）
 * 1 <= count < 100 为数字
 * count >= 100 为点+号, 颜色为 AUColor(ColorToken.COLOR_TEXT_WEAK)
 */
@Composable
fun AUGrayBadge(
    count : Int, // count 小于 1 则不显示， 1 <= count < 100 为数字，超过99 则为点+号
    modifier: Modifier = Modifier,
    style: Style = Style.POINT_NO_BOARD,
    shape: BadgeShape = BadgeShape.NO_ARROW,
)
{
    // Same thresholds as the red count badge, but in the weak text color. Counts of 100 or more
    // use the overflow badge in that gray.
    if (count in 1 ..< 100){
        AUGrayBadge(count.toString(), 9.dp, modifier = modifier, style = style,shape = shape)
    } else if (count >= 100){
        AUBadgeMore(modifier, AUColor(ColorToken.COLOR_TEXT_WEAK), style = style,shape = shape)
    }
}


/**
 * 小灰点， 颜色为 AUColor(ColorToken.COLOR_TEXT_WEAK)
 */
@Composable
@JvmName("AUGrayBadge_EUb7tLY")
fun AUGrayBadge(
    text:String,
    size : Dp,
    modifier: Modifier = Modifier,
    style: Style = Style.POINT_NO_BOARD,
    shape: BadgeShape = BadgeShape.NO_ARROW,
){
    // Same layout as the red text badge. Only the fill color changes.
    AUBadge(text, size, modifier, style, shape, AUColor(ColorToken.COLOR_TEXT_WEAK))
}



/**
 * 小灰点， 灰色主色调
 * 正常 purecss 中的  <span className="aui-gray-badge"></span>
 */
@Composable
fun AUSmallGrayBadge(
    style: Style = Style.POINT_NO_BOARD,
){
    // A fixed-size dot with no text, in the weak text color.
    AUSmallBadge(style, AUColor(ColorToken.COLOR_TEXT_WEAK))
}


/**
 * 小红点，红色主色调
 * 正常 purecss 中的  <span className="aui-badge"></span>
 */
@Composable
fun AUSmallBadge(
    style: Style = Style.POINT_NO_BOARD,
){
    // A fixed-size dot with no text, in red.
    AUSmallBadge(style, AUColor(ColorToken.COLOR_RED))
}


/**
 * The dot is square. It uses 7.dp, or 8.dp with border, passed through calculateScaledFontSize.
 * RoundedCornerShape(50) is a 50 percent radius, so the square renders as a circle.
 */
@Composable
@JvmName("AUSmallBadge_iJQMabo")
fun AUSmallBadge(
    style: Style = Style.POINT_NO_BOARD,
    color: Color = AUColor(ColorToken.COLOR_RED),
){
    val size = calculateScaledFontSize(7.dp + if(style == Style.POINT_WITH_BOARD) 1.dp else 0.dp)
    val borderWidth = if(style == Style.POINT_WITH_BOARD) 1.dp else 0.dp
    val shape = RoundedCornerShape(50)
    Box(
        modifier = Modifier
            .size(size)
            .clip(shape)
            .then(
                if(style == Style.POINT_WITH_BOARD){
                    // The white border is added only for POINT_WITH_BOARD. Otherwise the empty
                    // Modifier leaves the chain unchanged.
                    Modifier.border(borderWidth, AUColor(ColorToken.COLOR_WHITE), shape = shape)
                } else {
                    Modifier
                }
            )
            .background(color),
    )

}

/**
 * Fills one path in fillColor, with every point derived from the canvas width and height in
 * pixels, plus a fixed pixel offset r.
 */
@Composable
fun BadgeDrawable(size: Dp, fillColor: Color ) {
    Canvas(Modifier.size(size)) {
        // Since this is 0 px, stuff1Height reduces to exactly four sevenths of the height.
        val stroke = 0.dp.toPx()

        // the parameter "size" shadows DrawScope.size here
        val width = this.size.width
        val height = this.size.height

        // For a 36 px wide canvas: b = 24, a = 9 and c = 15, so c is 5/12 of the width.
        val b = width / 3 * 2
        val a = width / 4
        val c = b - a

        // For a 36 px tall canvas: stuff3Height = 24, stuff2Height ≈ 10.29 and stuff1Height ≈
        // 20.57.
        val stuff3Height = height * 2 / 3
        val stuff2Height = height * 2 / 7
        val stuff1Height = height * 4 / 7 - stroke / 2
        // r is in raw pixels and does not scale with size or density. The curve after the second
        // bulge always moves 5r = 30 px right and 30 px up.
        val r = 6f

        val path = Path().apply {
            // The path starts on the left edge at two thirds of the height.
            moveTo(0f, stuff3Height)
            // These two relative curves trace a rounded bump b wide that rises b pixels and
            // returns to its starting height.
            relativeCubicTo(0f, -b * 0.17f, b * 0.17f, -b, b, -b)
            relativeCubicTo(b * 0.73f, 0f, b, b * 0.27f, b, b)
            relativeCubicTo(r, 0f, 5f * r, -r, 5f * r, -5f * r)
            // This jumps to a point that depends on both height and c, then draws a second,
            // smaller bump c wide.
            lineTo(stuff3Height + c, stuff2Height)
            relativeCubicTo(0f, -c * 0.17f, c * 0.17f, -c, c, -c)
            relativeCubicTo(c * 0.30f, 0f, c * 0.58f, r, c * 0.73f, c * 0.7f)
            lineTo(height * 3 / 2, stuff2Height)
            // The arc's rectangle is centered on the right edge at stuff2Height, with that same
            // value as its radius. Starting at 90 degrees and sweeping 90 degrees runs from the
            // circle's bottom point to its leftmost point. With forceMoveTo false, a straight line
            // joins the arc to the current point.
            arcTo(
                Rect(
                    width - stuff2Height,
                    0f,
                    width + stuff2Height,
                    stuff2Height * 2
                ),
                90f,
                90f,
                false
            )
            lineTo(width, stuff1Height)

        }
        // drawPath fills by default, so the open contour is filled as if it were closed back to
        // its start.
        drawPath(path, fillColor)
    }

}
