/*
 * Builds a pointer handler that turns a short, nearly still tap on rich text into a link callback.
 * A press stores position and uptime per pointer id. On release, that record is checked against
 * touchSlop and longPressTimeout, and only then is the position mapped to a text offset and
 * checked for a "URL" annotation. Events are read in the Initial pass, so this handler sees them
 * before descendant handlers.
 */
package com.alipay.multiplatform.kmp.widgets.antui.text

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import com.alipay.multiplatform.kmp.widgets.antui.basic.PointerState
import kotlin.jvm.internal.Ref

/**
 * layoutResult is read through a Ref at tap time, so it can be filled after the handler is built.
 * While it is null the offset is -1.
 */
internal fun AURichTextPointerInput(
    longPressTimeout: Long,
    touchSlop: Float,
    layoutResult: Ref.ObjectRef<TextLayoutResult?>,
    annotatedString: AnnotatedString,
    onClick: ((String) -> Unit)?
): PointerInputEventHandler =
    PointerInputEventHandler {
        // 保留触摸事件开始的点的信息
        val pressedPositions = mutableMapOf<PointerId, PointerState>()
        awaitPointerEventScope {
            // Loops until the pointer-input coroutine is cancelled.
            while (true) {
                val event = awaitPointerEvent(pass = PointerEventPass.Initial)
                event.changes.forEach { change ->
                    if (change.pressed && !change.previousPressed) {
                        // Keyed by pointer id, so each finger in a multi-touch gesture is tracked
                        // on its own.
                        pressedPositions[change.id] = PointerState(change.position, change.uptimeMillis)
                    } else if (!change.pressed && change.previousPressed) {
                        // when finger up
                        val pressed = pressedPositions[change.id]
                        pressed?.let {
                            // Example: press at (10,10) and release at (13,14) gives a distance of
                            // 5, which passes when touchSlop is 8.
                            val distance = (change.position - it.position).getDistance()
                            val pressedDuration = change.uptimeMillis - it.time
                            // only when click, change.consume() and open the link
                            if (distance < touchSlop) {
                                // Strict less-than: a press that lasts exactly longPressTimeout is
                                // not treated as a click.
                                if (pressedDuration < longPressTimeout) {
                                    // 点击
                                    val index = layoutResult.element?.getOffsetForPosition(change.position) ?: -1
                                    // Querying start=end=index returns the annotations covering
                                    // that offset. If several overlap, the first wins.
                                    val urlAnnotation = annotatedString.getStringAnnotations("URL", index, index).firstOrNull()
                                    urlAnnotation?.let { range ->
                                        change.consume()
                                        // The change is consumed even when onClick is null.
                                        onClick?.invoke(range.item)
                                    }
                                }
                            }
                        }
                        // Runs on every release, tap or not, so entries do not pile up. A release
                        // with no recorded press is ignored.
                        pressedPositions.remove(change.id)
                    }
                }
            }
        }
    }
