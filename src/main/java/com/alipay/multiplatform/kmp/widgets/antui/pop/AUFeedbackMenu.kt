/*
 * Shows a popup feedback menu: a rounded white card with a small pointer arrow, holding a list of
 * rows, and each row can carry a row of option chips. AUFeedbackMenu follows popState.showState to
 * create, animate and remove the Popup, and limits its horizontal offset. FeedbackMenuContent
 * stacks the card and the arrow and picks the arrow side from the alignment. FeedbackListView
 * renders rows through FeedbackListItemView and BaseListItemView, and OptionItemView draws each
 * chip. Every click callback goes down the chain unchanged and receives the full list, the row
 * index and the row item, plus the option index and option item for chips.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopState
import kotlin.math.min

// 反馈菜单显示组件
@Composable
@JvmName("AUFeedbackMenu_C061p_Y")
fun AUFeedbackMenu(
  popState: AUPopState,
  menuList: List<AUFeedbackListItem>,
  alignment: Alignment = Alignment.TopStart,
  offset: IntOffset = IntOffset(0, 0),
  width: Dp = 284.dp,
  cornerRadius: Dp = 12.dp,
  onItemClick: ((List<AUFeedbackListItem>, Int, AUFeedbackListItem) -> Unit)? = null,
  onOptionClick: ((List<AUFeedbackListItem>, Int, AUFeedbackListItem, Int, AUFeedbackOptionItem) -> Unit)? = null,
  onRightClick: ((List<AUFeedbackListItem>, Int, AUFeedbackListItem) -> Unit)? = null,
  onDismiss: (() -> Unit)? = null
) {
  // menuVisible drives the AnimatedVisibility inside the popup, while popupVisible decides whether
  // the Popup exists at all. Both start false, so nothing is shown until showState first turns
  // true.
  var menuVisible by remember { mutableStateOf(false) }
  var popupVisible by remember { mutableStateOf(false) }

  // The effect is keyed on the show-state value, so it runs again each time that value flips. The
  // else branch checks menuVisible, so onDismiss fires only when a shown menu closes, not on a
  // first composition where showState is already false.
  LaunchedEffect(popState.showState.value) {
    if (popState.showState.value) {
      popupVisible = true
      menuVisible = true
    } else if (menuVisible) {
      menuVisible = false
      popupVisible = false
      onDismiss?.invoke()
    }
  }

  val screenSize = AUExecutorManager.compose.getScreenSizePlatform()
  // The menu width is converted from dp to pixels. For example, 284.dp at density 3 gives 852 px.
  // With a screen width of 1080, offset.x is capped at 228, and smaller or negative offsets pass
  // through unchanged.
  val menuWidthPx = LocalDensity.current.density * width.value
  // 保证菜单不超出屏幕右侧
  val offsetX = min(offset.x, (screenSize.width - menuWidthPx).toInt())

  if (popupVisible) {
    // An outside tap only calls popState.hide(). The popup is hidden and onDismiss is called by
    // the effect above once showState turns false.
    Popup(
      alignment = alignment,
      offset = IntOffset(offsetX, offset.y),
      onDismissRequest = { popState.hide() }
    ) {
      // AnimatedVisibility is used here with its default enter and exit transitions.
      AnimatedVisibility(visible = menuVisible) {
        FeedbackMenuContent(menuList, alignment, width, cornerRadius, onItemClick, onOptionClick, onRightClick)
      }
    }
  }
}

/**
 * The card sits in a Column, with a Spacer of arrowHeight placed above it for Top alignments or
 * below it for Bottom alignments. The arrow is then drawn into that reserved strip. Center
 * alignments get neither a spacer nor an arrow.
 */
@Composable
private fun FeedbackMenuContent(
  menuList: List<AUFeedbackListItem>,
  alignment: Alignment = Alignment.TopStart,
  width: Dp = 284.dp,
  cornerRadius: Dp = 12.dp,
  onItemClick: ((List<AUFeedbackListItem>, Int, AUFeedbackListItem) -> Unit)? = null,
  onOptionClick: ((List<AUFeedbackListItem>, Int, AUFeedbackListItem, Int, AUFeedbackOptionItem) -> Unit)? = null,
  onRightClick: ((List<AUFeedbackListItem>, Int, AUFeedbackListItem) -> Unit)? = null
) {
  val arrowWidth = 18.dp
  val arrowHeight = 10.dp
  // These flags compare against the predefined Alignment constants by equality. Any custom
  // Alignment counts as neither top nor bottom.
  val isTop = alignment == Alignment.TopStart || alignment == Alignment.TopCenter || alignment == Alignment.TopEnd
  val isBottom = alignment == Alignment.BottomStart || alignment == Alignment.BottomCenter || alignment == Alignment.BottomEnd

  Box {
    Column {
      if (isTop) {
        Spacer(Modifier.height(arrowHeight))
      }
      val backgroundColor = AUColor(ColorToken.COLOR_WHITE)
      // shadow comes before drawBehind and uses the same rounded shape. This way the shadow
      // outline matches the rounded rect painted behind the list.
      Box(
        modifier = Modifier
          .width(width)
          .shadow(3.dp, RoundedCornerShape(cornerRadius))
          .drawBehind {
            drawRoundRect(color = backgroundColor, cornerRadius = CornerRadius(cornerRadius.toPx()))
          }
      ) {
        FeedbackListView(menuList, onItemClick, onOptionClick, onRightClick)
      }
      if (isBottom) {
        Spacer(Modifier.height(arrowHeight))
      }
    }
    // 箭头相对菜单左侧的偏移
    if (isTop) {
      // For example, with width 284.dp, an arrow of 18.dp and a corner of 12.dp, TopCenter gives
      // 133.dp, TopEnd gives 254.dp and TopStart gives 12.dp. Keeping the arrow cornerRadius in
      // from each side keeps it off the curved corner.
      TopIndicatorView(
        arrowWidth,
        arrowHeight,
        when (alignment) {
          Alignment.TopCenter -> (width - arrowWidth) / 2
          Alignment.TopEnd -> width - arrowWidth - cornerRadius
          else -> cornerRadius
        },
        0.dp
      )
    }
    if (isBottom) {
      // A vertical offset of -1.dp lifts the triangle's base by one dp so it overlaps the card's
      // bottom edge. The BoxScope is passed in so the Canvas can align to the bottom-start of the
      // outer Box.
      BottomIndicatorView(
        arrowWidth,
        arrowHeight,
        when (alignment) {
          Alignment.BottomCenter -> (width - arrowWidth) / 2
          Alignment.BottomEnd -> width - arrowWidth - cornerRadius
          else -> cornerRadius
        },
        (-1).dp,
        this
      )
    }
  }
}

/**
 * The Canvas is only arrowWidth by arrowHeight, yet the path is shifted right by offsetX. Compose
 * does not clip drawing to layout bounds unless asked, so the triangle is painted beyond the
 * Canvas's own area.
 */
@Composable
private fun TopIndicatorView(width: Dp, height: Dp, offsetX: Dp, offsetY: Dp) {
  val backgroundColor = AUColor(ColorToken.COLOR_WHITE)
  val lineColor = AUColor(DynamicColor(0xFFD8D8D8, 0xFFD8D8D8))
  Canvas(modifier = Modifier.width(width).height(height)) {
    val left = offsetX.toPx()
    val top = offsetY.toPx()
    val arrowWidthPx = width.toPx()
    val arrowHeightPx = height.toPx()
    // The path is an open upward triangle running from bottom-left to the apex to bottom-right.
    // The fill closes it implicitly. The 1-pixel stroke draws only the two slanted sides, so the
    // base has no line against the card.
    val path = Path().apply {
      moveTo(left, top + arrowHeightPx)
      lineTo(left + arrowWidthPx / 2, top)
      lineTo(left + arrowWidthPx, top + arrowHeightPx)
    }
    drawPath(path, backgroundColor)
    drawPath(path, lineColor, style = Stroke(width = 1f))
  }
}

@Composable
private fun BottomIndicatorView(width: Dp, height: Dp, offsetX: Dp, offsetY: Dp, boxScope: BoxScope) {
  val backgroundColor = AUColor(ColorToken.COLOR_WHITE)
  val lineColor = AUColor(DynamicColor(0xFFD8D8D8, 0xFFD8D8D8))
  // Aligned bottom-start, this Canvas lands in the spacer strip below the card.
  Canvas(
    modifier = with(boxScope) { Modifier.align(Alignment.BottomStart) }
      .width(width)
      .height(height)
  ) {
    val left = offsetX.toPx()
    val top = offsetY.toPx()
    val arrowWidthPx = width.toPx()
    val arrowHeightPx = height.toPx()
    // This mirrors TopIndicatorView. The triangle points down, from the top-left corner through
    // the bottom apex to the top-right corner.
    val path = Path().apply {
      moveTo(left, top)
      lineTo(left + arrowWidthPx / 2, top + arrowHeightPx)
      lineTo(left + arrowWidthPx, top)
    }
    drawPath(path, backgroundColor)
    drawPath(path, lineColor, style = Stroke(width = 1f))
  }
}

@Composable
private fun FeedbackListView(
  list: List<AUFeedbackListItem>,
  onItemClick: ((List<AUFeedbackListItem>, Int, AUFeedbackListItem) -> Unit)?,
  onOptionClick: ((List<AUFeedbackListItem>, Int, AUFeedbackListItem, Int, AUFeedbackOptionItem) -> Unit)?,
  onRightClick: ((List<AUFeedbackListItem>, Int, AUFeedbackListItem) -> Unit)?
) {
  val dividerColor = AUColor(DynamicColor(0xFFD8D8D8, 0xFFD8D8D8))
  // A Divider follows every row, including the last one. The 2.dp top padding separates the first
  // row from the card's top edge.
  LazyColumn(modifier = Modifier.padding(top = 2.dp)) {
    itemsIndexed(list) { index, item ->
      FeedbackListItemView(list, index, item, onItemClick, onOptionClick, onRightClick)

      Divider(
        color = dividerColor
      )
    }
  }
}

/**
 * Rows without options pass an empty content lambda and return early. Rows with options pass a Row
 * of OptionItemView chips, shown under the 44.dp title line.
 */
@Composable
internal fun FeedbackListItemView(
  list: List<AUFeedbackListItem>,
  index: Int,
  item: AUFeedbackListItem,
  onItemClick: ((List<AUFeedbackListItem>, Int, AUFeedbackListItem) -> Unit)? = null,
  onOptionClick: ((List<AUFeedbackListItem>, Int, AUFeedbackListItem, Int, AUFeedbackOptionItem) -> Unit)? = null,
  onRightClick: ((List<AUFeedbackListItem>, Int, AUFeedbackListItem) -> Unit)? = null
) {
  val titleView: @Composable () -> Unit = {
    AUText(item.title)
  }
  val rightView: @Composable () -> Unit = {
    Box(modifier = Modifier.clickable { onRightClick?.invoke(list, index, item) })
  }
  if (item.optionItems.isEmpty()) {
    BaseListItemView(titleView, rightView, {}, list, index, item, onItemClick)
    return
  }
  val optionsView: @Composable () -> Unit = {
    Row {
      item.optionItems.forEachIndexed { optionIndex, optionItem ->
        OptionItemView(list, index, item, optionIndex, optionItem, onOptionClick)
      }
    }
  }
  BaseListItemView(titleView, rightView, optionsView, list, index, item, onItemClick)
}

@Composable
private fun BaseListItemView(
  titleView: @Composable () -> Unit,
  rightView: @Composable () -> Unit,
  content: @Composable () -> Unit,
  list: List<AUFeedbackListItem>,
  index: Int,
  item: AUFeedbackListItem,
  onItemClick: ((List<AUFeedbackListItem>, Int, AUFeedbackListItem) -> Unit)?
) {
  // The item's own modifier is appended after the fixed full width, the 44.dp height and the
  // padding, so it acts on the padded inner area.
  var itemModifier: Modifier = Modifier
    .fillMaxWidth()
    .height(44.dp)
    .padding(horizontal = 16.dp) // 左右边距为 16.dp
    .then(item.modifier)
  // Only ITEM_NEXT rows with itemClickable set get a row click handler. Because clickable is
  // appended after the padding, the touch region excludes the 16.dp side margins.
  if (item.itemType == AUFeedbackItemType.ITEM_NEXT && item.itemClickable) {
    itemModifier = itemModifier.clickable { onItemClick?.invoke(list, index, item) }
  }
  Column {
    // Title and right view share one Box, aligned center-start and center-end. Nothing reserves
    // space between them, so a long title can run under the right view.
    Box(modifier = itemModifier) {
      Box(modifier = Modifier.align(Alignment.CenterStart)) {
        titleView()
      }
      Box(modifier = Modifier.align(Alignment.CenterEnd)) {
        rightView()
      }
    }
    // The options row is placed below the fixed-height line, outside its click region.
    content()
  }
}

/**
 * Each chip is a fixed 122.dp by 30.dp. Chips sit in a plain Row with no spacing, so their widths
 * simply add up; two chips take 244.dp.
 */
@Composable
private fun OptionItemView(
  list: List<AUFeedbackListItem>,
  index: Int,
  item: AUFeedbackListItem,
  optionIndex: Int,
  optionItem: AUFeedbackOptionItem,
  onOptionClick: ((List<AUFeedbackListItem>, Int, AUFeedbackListItem, Int, AUFeedbackOptionItem) -> Unit)? = null
) {
  val backgroundColor = AUColor(ColorToken.COLOR_BACKGROUND)
  Row(
    modifier = Modifier
      .width(122.dp)
      .height(30.dp)
      .clip(RoundedCornerShape(8.dp))
      .background(backgroundColor, RoundedCornerShape(8.dp))
      .clickable {
        onOptionClick?.invoke(list, index, item, optionIndex, optionItem)
      },
    verticalAlignment = Alignment.CenterVertically
  ) {
    Spacer(modifier = Modifier.width(8.dp))
    AUImage(
      modifier = Modifier.width(16.dp).height(16.dp),
      resource = optionItem.icon
    )
    Spacer(modifier = Modifier.width(6.dp))
    // The label is limited to one line and ends with an ellipsis when it does not fit the space
    // left after the icon.
    AUText(
      optionItem.text,
      color = AUColor(ColorToken.COLOR_TEXT_SECONDARY),
      fontSize = 12.sp,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1
    )
  }
}
