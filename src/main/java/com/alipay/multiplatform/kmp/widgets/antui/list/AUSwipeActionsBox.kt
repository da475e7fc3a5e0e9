/*
 * Wraps content in a horizontal row whose second item is a strip of tappable actions, so that a
 * left drag slides the content aside and reveals them. The main AUSwipeActionsBox measures each
 * label to size the strip and places the content and the strip in a LazyRow with user scrolling
 * off. It hands the row's scroll state to HorizontalSwipePointerInput, which moves it by raw drag
 * deltas and, on release, animates it fully open or closed. The strip's measured width, stored
 * after layout, becomes the open position, and the content's measured height sets the strip's
 * height. isSwipeExclusive reads a config flag once and caches it.
 */
package com.alipay.multiplatform.kmp.widgets.antui.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.fontScale.calculateScaledFontSize
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import kotlin.math.abs

/**
 * 是否使用互斥滑动的缓存值
 * 唯一取值方式：[isSwipeExclusive]函数，读取一次配置的真实值后，并将其结果存入该缓存即可
 */
internal var swipeExclusiveCache: Boolean? = null

/**
 * AUSwipeActionsBox 是一 swipe 增强的容器，可为容器右侧添加滑动出的 action
 * 没有 action 时直接展示 content
 *
 * @param actionsState 控制当前展示的滑动状态；详见 ActionsStateImpl
 * @param modifier 修饰符
 * @param focusState 滑动焦点状态
 * @param label 唯一标识id
 * @param startOffset 起始偏移量，大于 0 时 action 区域额外预留 12dp
 * @param endActions 右侧actions的定义，每个 action 是一个 AUSwipeAction 对象，详见 [AUSwipeAction]
 * @param endOffset 右侧偏移量，默认 70dp
 * @param onSwipeEnd 该 lambda 将会在 swipe 结束时回调
 * @param content 内容区域 composable
 */
@Composable
@JvmName("AUSwipeActionsBox_GRSvy2A")
fun AUSwipeActionsBox(
  actionsState: ActionsStateImpl,
  modifier: Modifier = Modifier,
  focusState: AUSwipeFocusState? = null,
  label: String? = null,
  startOffset: Dp = 0.dp,
  endActions: List<AUSwipeAction> = emptyList(),
  endOffset: Dp = 70.dp,
  onSwipeEnd: (Boolean) -> Unit = {},
  content: @Composable () -> Unit
) {
  // With no actions, the else branch draws content alone, with no row, no gesture handling and no
  // modifier.
  if (endActions.size > 0) {
    // The scroll offset within the first item is the swipe position: 0 shows only the content, and
    // the strip width shows the whole strip.
    val swipeState = rememberLazyListState(initialFirstVisibleItemScrollOffset = 0)
    val scope = rememberCoroutineScope()

    // action 区域总宽度，起始偏移大于 0 时额外预留 12dp
    var actionsWidth = if (startOffset > 0.dp) 12.dp else 0.dp

    // Strip width in px, written by onSizeChanged after layout; until then it is 0, so a release
    // judged open still animates back to 0.
    var tmpAnchorsSize by remember {
      mutableStateOf(0)
    }
    // Release distance in px beyond which a slow swipe counts as open; the default 70dp at density
    // 3 is 210px.
    val endOffsetPx = with(LocalDensity.current) { endOffset.toPx() }

    val actionLayouts = ArrayList<AUSwipeActionLayout>()
    for (action in endActions) {
      val item = AUSwipeActionLayout(action)
      val density = LocalDensity.current
      // Label width in px at the scaled font size; for example, 60px at density 2 gives 30dp +
      // 40dp = 70dp.
      val textWidth = measureTextWidth(action.text, action.font)
      // 文字宽度加上左右留白
      item.width = with(density) { textWidth.toDp() + 40.dp }
      // With startOffset above 0 and actions of 70dp and 80dp, the total reaches 12 + 70 + 80 =
      // 162dp.
      actionsWidth += item.width
      actionLayouts.add(item)
    }

    var contentHeight by remember {
      mutableStateOf(0)
    }
    // The strip's height follows the content, so the strip is 0dp tall until the content has been
    // measured.
    val contentHeightDp = if (contentHeight > 0) with(LocalDensity.current) { contentHeight.toDp() } else 0.dp

    BoxWithConstraints(modifier = modifier) {
      // Only the gesture modifier moves this row, and it shares swipeState with the row.
      LazyRow(
        modifier = HorizontalSwipePointerInput(
          state = swipeState,
          anchorSize = tmpAnchorsSize,
          threshold = endOffsetPx,
          focusState = focusState,
          label = label,
          onSwipeEnd = onSwipeEnd
        ),
        state = swipeState,
        userScrollEnabled = false
      ) {
        item {
          // maxWidth makes the content exactly fill the viewport, so the strip starts off-screen
          // to the right.
          Box(modifier = Modifier.width(maxWidth).onSizeChanged { contentHeight = it.height }) {
            content()
          }
        }
        item {
          // Actions are packed toward the end, so any extra 12dp stays empty at the strip's start.
          Row(
            modifier = Modifier
              .width(actionsWidth)
              .height(contentHeightDp)
              .onSizeChanged { tmpAnchorsSize = it.width },
            horizontalArrangement = Arrangement.End
          ) {
            actionLayouts.forEach { layout ->
              Box(
                modifier = layout.action.modifier.width(layout.width).fillMaxHeight().background(layout.action.background).clickable(onClick = layout.action.onClick),
                contentAlignment = Alignment.Center
              ) {
                // Uses the same scaled size that measureTextWidth measured with, so each label
                // fits its computed width.
                BasicText(
                  text = layout.action.text,
                  style = TextStyle(fontSize = with(LocalDensity.current) { calculateScaledFontSize(layout.action.font).toSp() })
                )
              }
            }
          }
        }
      }
    }
  } else {
    content()
  }
}

@Composable
@JvmName("AUSwipeActionsBox__X57SAw")
fun AUSwipeActionsBox(
  actionsState: ActionsStateImpl,
  modifier: Modifier = Modifier,
  startOffset: Dp = 0.dp,
  endActions: List<AUSwipeAction> = emptyList(),
  endOffset: Dp = 70.dp,
  onSwipeEnd: (Boolean) -> Unit = {},
  content: @Composable () -> Unit
) {
  AUSwipeActionsBox(
    actionsState = actionsState,
    modifier = modifier,
    focusState = null,
    label = null,
    startOffset = startOffset,
    endActions = endActions,
    endOffset = endOffset,
    onSwipeEnd = onSwipeEnd,
    content = content
  )
}

/**
 * 内置列表项内容的 AUSwipeActionsBox
 * @param actionsState 控制当前展示的滑动状态
 * @param modifier 修饰符
 * @param startOffset 起始偏移量，单位为 dp
 * @param title 标题文字
 * @param subTitle 副标题文字
 * @param description 描述文字
 * @param icon 左侧图标
 * @param rightContentType 右侧内容类型
 * @param rightText 右侧文字
 * @param rightSubText 右侧辅助文字
 * @param onClick 点击回调
 * @param endActions 右侧actions的定义
 * @param onSwipeEnd swipe 结束时回调
 * @param endOffset 右侧偏移量，默认 70dp
 */
@Composable
@JvmName("AUSwipeActionsBox_eKUukJ8")
fun AUSwipeActionsBox(
  actionsState: ActionsStateImpl,
  modifier: Modifier = Modifier,
  startOffset: Dp = 0.dp,
  title: String = "",
  subTitle: String? = null,
  description: String? = null,
  icon: DrawableResource? = null,
  rightContentType: RightContentType = RightContentType.RIGHT_TEXT_ARROW,
  rightText: String = "",
  rightSubText: String = "",
  onClick: () -> Unit = {},
  endActions: List<AUSwipeAction> = emptyList(),
  onSwipeEnd: (Boolean) -> Unit = {},
  endOffset: Dp = 70.dp
) {
  // These positional arguments resolve to the overload that takes startOffset third; the trailing
  // lambda becomes its content.
  AUSwipeActionsBox(
    actionsState,
    modifier,
    startOffset,
    endActions,
    endOffset,
    onSwipeEnd
  ) {
    Row(
      // Without actions the box draws content() alone, so the caller's modifier goes on this row.
      modifier = (if (endActions.isEmpty()) modifier else Modifier).fillMaxWidth().clickable(onClick = onClick).padding(start = startOffset),
      verticalAlignment = Alignment.CenterVertically
    ) {
      if (icon != null) {
        Image(painter = painterResource(icon), contentDescription = null)
      }
      // Takes the width left over by the icon and the right column; the subtitle and description
      // appear only when non-null.
      Column(modifier = Modifier.weight(1f)) {
        BasicText(text = title)
        subTitle?.let { BasicText(text = it) }
        description?.let { BasicText(text = it) }
      }
      // Only RIGHT_TEXT_ARROW draws a right column; any other type leaves that side empty.
      if (rightContentType == RightContentType.RIGHT_TEXT_ARROW) {
        Column(horizontalAlignment = Alignment.End) {
          BasicText(text = rightText)
          if (rightSubText.isNotEmpty()) {
            BasicText(text = rightSubText)
          }
        }
      }
    }
  }
}

/**
 * 测量文字在缩放后字号下的宽度（px）
 */
@Composable
private inline fun measureTextWidth(text: String, fontSize: Dp): Int {
  val scaledFontSize = calculateScaledFontSize(fontSize)
  val style = TextStyle(fontSize = with(LocalDensity.current) { scaledFontSize.toSp() })
  return rememberTextMeasurer().measure(text, style).size.width
}

/**
 * 水平滑动手势处理，拖动内容列表并在松手时展开或收起 action 区域
 */
@Composable
private fun HorizontalSwipePointerInput(
  state: LazyListState,
  anchorSize: Int,
  threshold: Float,
  focusState: AUSwipeFocusState? = null,
  label: String? = null,
  onSwipeEnd: (Boolean) -> Unit = {}
): Modifier {
  val density = LocalDensity.current
  val scope = rememberCoroutineScope()
  val touchSlop = with(density) { 8.dp.toPx() }
  val minDelta = with(density) { 2.dp.toPx() }
  val velocityThreshold = with(density) { 600.dp.toPx() }
  // The keys restart the gesture coroutine when anchorSize or the thresholds change, so the
  // handler never keeps stale captured values.
  return Modifier.pointerInput(state, anchorSize, threshold, touchSlop, minDelta, velocityThreshold) {
    val velocityTracker = VelocityTracker()
    // Reset at each drag start and summed from absolute deltas, so back-and-forth movement also
    // counts toward the 8dp slop.
    var totalDrag = 0f
    detectHorizontalDragGestures(
      onDragStart = {
        velocityTracker.resetTracking()
        totalDrag = 0f
      },
      onDragEnd = {
        val velocity = velocityTracker.calculateVelocity().x
        // 快速滑动时按方向决定展开或收起，否则按滑动距离判断
        val opened = if (abs(velocity) > velocityThreshold) {
          // Above 600dp/s (1200px/s at density 2), direction alone decides; for example, -1500px/s
          // opens the strip whatever the distance.
          velocity < 0
        } else {
          // On a slow release, the strip opens only past the threshold; for example, 250px against
          // 210px opens.
          state.firstVisibleItemScrollOffset > threshold
        }
        scope.launch {
          // An offset of anchorSize aligns the strip's end with the viewport's end; onSwipeEnd
          // then receives the decision at once, before this animation finishes.
          state.animateScrollToItem(0, if (opened) anchorSize else 0)
        }
        onSwipeEnd(opened)
      },
      onHorizontalDrag = { change, dragAmount ->
        velocityTracker.addPosition(change.uptimeMillis, change.position)
        totalDrag += abs(dragAmount)
        if (totalDrag > touchSlop) {
          // Moves of 2dp or less are left unconsumed, so other pointer handlers still see them.
          if (abs(dragAmount) > minDelta) {
            change.consume()
          }
          // The delta is negated so that a leftward drag raises the offset and reveals the strip,
          // moving at once with no animation.
          state.dispatchRawDelta(-dragAmount)
        }
      }
    )
  }
}

/**
 * Reads the flag from config, defaulting to true, only while the cache is null; later calls return
 * the cached value.
 */
fun isSwipeExclusive(): Boolean{
  if(swipeExclusiveCache == null){
    swipeExclusiveCache = AUExecutorManager.config.getConfigBoolean("ig_enable_Swipe_Exclusive", true)
  }
  return swipeExclusiveCache == true
}
