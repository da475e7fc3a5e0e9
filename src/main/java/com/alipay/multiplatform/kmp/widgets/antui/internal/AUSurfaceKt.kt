@file:JvmName("AUSurfaceKt")

@file:MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")

package com.alipay.multiplatform.kmp.widgets.antui.internal

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Surface paints the elevation shadow, the optional border and the background of its content
 * and clips the content to [shape].
 *
 * @param modifier The modifier to be applied to the Surface.
 * @param shape Defines the surface's shape.
 * @param backgroundColor The background color of the surface.
 * @param contentColor Color meant for the content; not applied by this surface.
 * @param border Optional configuration for drawing a border.
 * @param elevation Elevation for the shadow.
 * @param content Composable content rendered inside the shape of the surface.
 * */
@Composable
internal fun Surface(
  modifier: Modifier = Modifier,
  shape: Shape = RectangleShape,
  backgroundColor: Color,
  contentColor: Color,
  border: BorderStroke? = null,
  elevation: Dp = 0.dp,
  content: @Composable () -> Unit,
): Unit {
  // Provides no values, so the content reads the same composition locals as the caller.
  CompositionLocalProvider {
    // Modifier order matters. The shadow comes first with clip = false, so it is drawn outside the
    // shape. The border comes before the background, so its stroke is painted over the fill and
    // the content. The clip follows the background and bounds only the later modifiers and the
    // content. With propagateMinConstraints the content is stretched to at least the surface's
    // minimum size.
    Box(modifier = modifier
      .shadow(elevation = elevation, shape = shape, clip = false)
      .then(
        if (border != null) {
          Modifier.border(border, shape)
        } else {
          // Modifier is the identity, so then() adds nothing when there is no border.
          Modifier
        }
      )
      .background(color = backgroundColor, shape = shape)
      .clip(shape = shape)
      .semantics(mergeDescendants = false) {
        // Accessibility services visit the children as one group before moving on.
        // mergeDescendants = false keeps the children as separate nodes.
        isTraversalGroup = true
      }
      .pointerInput(Unit) {
        // Empty handler: the surface still takes pointer hits so they don't fall through
      },
      propagateMinConstraints = true,
      contentAlignment = Alignment.TopStart,
      content = {
        content()
      }
    )
  }
}

/**
 * Surface paints the elevation shadow, the optional border and the background of its content,
 * clips the content to [shape] and handles clicks.
 *
 * @param onClick Will be called when the user clicks the surface.
 * @param modifier The modifier to be applied to the Surface.
 * @param enabled whether this ClickableSurface is enabled and should respond to the input.
 * @param shape Defines the surface's shape.
 * @param backgroundColor The background color of the surface.
 * @param contentColor Color meant for the content; not applied by this surface.
 * @param border Optional configuration for drawing a border.
 * @param elevation Elevation for the shadow.
 * @param interactionSource the MutableInteractionSource for this surface; not passed to the
 * click handling. The default is an instance remembered for this call.
 * @param content Composable content rendered inside the shape of the surface.
 * */
@Composable
internal fun Surface(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  shape: Shape = RectangleShape,
  backgroundColor: Color,
  contentColor: Color,
  border: BorderStroke? = null,
  elevation: Dp = 0.dp,
  interactionSource: MutableInteractionSource? = remember { MutableInteractionSource() },
  content: @Composable () -> Unit,
): Unit {
  CompositionLocalProvider {
    // Same drawing chain as the plain surface. clickable sits after clip, so its press indication
    // stays inside the shape. When enabled is false, onClick is never called.
    Box(modifier = modifier
      .shadow(elevation = elevation, shape = shape, clip = false)
      .then(
        if (border != null) {
          Modifier.border(border, shape)
        } else {
          Modifier
        }
      )
      .background(color = backgroundColor, shape = shape)
      .clip(shape = shape)
      .clickable(
        enabled = enabled,
        onClick = onClick,
      ),
      propagateMinConstraints = true,
      contentAlignment = Alignment.TopStart,
      content = {
        content()
      }
    )
  }
}

/**
 * Surface paints the elevation shadow, the optional border and the background of its content,
 * clips the content to [shape] and makes it selectable.
 *
 * @param checked whether or not this component is selected
 * @param onClick Will be called when the user clicks the surface.
 * @param modifier the [Modifier] to be applied to this surface
 * @param enabled whether this ClickableSurface is enabled and should respond to the input
 * @param shape Defines the surface's shape.
 * @param backgroundColor The background color of the surface.
 * @param contentColor Color meant for the content; not applied by this surface.
 * @param border Optional configuration for drawing a border.
 * @param elevation Elevation for the shadow.
 * @param interactionSource the [MutableInteractionSource] for this surface; not passed to the
 * selection handling. The default is an instance remembered for this call.
 * @param content Composable content rendered inside the shape of the surface.
 * */
@Composable
internal fun Surface(
  checked: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  shape: Shape = RectangleShape,
  backgroundColor: Color,
  contentColor: Color,
  border: BorderStroke? = null,
  elevation: Dp = 0.dp,
  interactionSource: MutableInteractionSource? = remember { MutableInteractionSource() },
  content: @Composable () -> Unit,
): Unit {
  CompositionLocalProvider {
    // selectable only reports the click. onClick runs whether checked is true or false, and the
    // selected state changes only when the caller passes a new checked value.
    Box(modifier = modifier
      .shadow(elevation = elevation, shape = shape, clip = false)
      .then(
        if (border != null) {
          Modifier.border(border, shape)
        } else {
          Modifier
        }
      )
      .background(color = backgroundColor, shape = shape)
      .clip(shape = shape)
      .selectable(
        selected = checked,
        enabled = enabled,
        onClick = onClick
      ),
      propagateMinConstraints = true,
      contentAlignment = Alignment.TopStart,
      content = {
        content()
      }
    )
  }
}


/**
 * Surface paints the elevation shadow, the optional border and the background of its content,
 * clips the content to [shape] and makes it toggleable.
 *
 * @param checked whether or not this component is checked
 * @param onCheckedChange callback to be invoked when the surface is toggled.
 * @param modifier the [Modifier] to be applied to this surface
 * @param enabled whether this ClickableSurface is enabled and should respond to the input
 * @param shape Defines the surface's shape.
 * @param backgroundColor The background color of the surface.
 * @param contentColor Color meant for the content; not applied by this surface.
 * @param border Optional configuration for drawing a border.
 * @param elevation Elevation for the shadow.
 * @param interactionSource the [MutableInteractionSource] for this surface; not passed to the
 * toggle handling. The default is an instance remembered for this call.
 * @param content Composable content rendered inside the shape of the surface.
 * */
@Composable
internal fun Surface(
  checked: Boolean,
  onCheckedChange: (Boolean) -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  shape: Shape = RectangleShape,
  backgroundColor: Color,
  contentColor: Color,
  border: BorderStroke? = null,
  elevation: Dp = 0.dp,
  interactionSource: MutableInteractionSource? = remember { MutableInteractionSource() },
  content: @Composable () -> Unit,
): Unit {
  CompositionLocalProvider {
    // toggleable calls onCheckedChange with the opposite of checked; for example, true is passed
    // when checked is false. The surface keeps its state until the caller passes the new value
    // back.
    Box(modifier = modifier
      .shadow(elevation = elevation, shape = shape, clip = false)
      .then(
        if (border != null) {
          Modifier.border(border, shape)
        } else {
          Modifier
        }
      )
      .background(color = backgroundColor, shape = shape)
      .clip(shape = shape)
      .toggleable(
        value = checked,
        enabled = enabled,
        onValueChange = onCheckedChange
      ),
      propagateMinConstraints = true,
      contentAlignment = Alignment.TopStart,
      content = {
        content()
      }
    )
  }
}
