/*
 * Lays out a verification panel and parses hex colour strings into ARGB longs. The panel stacks an
 * account header, a large tappable button and a centred row for another verify option, and passes
 * each click callback through to its child. The single forceDeregister flag works two ways: it
 * enables the button, and its negation turns on the line beside the other-verify option.
 * AppletButton draws its own pressed look from the interaction state instead of using a system
 * indication.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
public fun AppleVerifyPanelWithoutTips(
  avatar: String,
  title: String,
  onBtnClick: () -> Unit,
  onChangePhoneClick: () -> Unit,
  onOtherVerifyClick: () -> Unit,
  forceDeregister: Boolean,
) {
  // Centres every child both ways, so any leftover height is split evenly above the header and
  // below the last row.
  Column(
    modifier = Modifier.withDefaults(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    AccountInfoWidget(
      containerModifier =
      Modifier.fillMaxWidth()
        .height(accountInfoHeight),
      avatar = avatar,
      title = title,
      showBg = false,
      null,
      onChangePhoneClick = onChangePhoneClick,
      secondTitle = "Verify",
    )
    Spacer(Modifier.height(LocalSpaceToken.current.value.spacing20.dp))
    // When forceDeregister is false the button still draws but ignores taps.
    AppletButton(
      modifier =
      Modifier.fillMaxWidth()
        .height(verifyButtonHeight),
      onClick = { onBtnClick() },
      enable = forceDeregister,
    )
    Spacer(Modifier.height(LocalSpaceToken.current.value.actionSpacing.dp))
    Row(
      modifier = Modifier.fillMaxWidth()
        .height(22.dp),
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The line shows exactly when the main button is disabled.
      otherVerifyBtn(onclick = { onOtherVerifyClick() }, showLine = !forceDeregister)
    }
  }
}

@Composable
public fun rememberMutableInteractionSource(): MutableInteractionSource {
  // remember keeps one source across recompositions, so press state survives while the button
  // stays in the composition.
  return remember { MutableInteractionSource() }
}

@Composable
public fun AppletButton(
  modifier: Modifier,
  onClick: () -> Unit,
  backgroundColor: Long = primaryBrandColor(),
  pressBackgroundColor: Long = blendColor(primaryBrandColor(), pressedMaskColor()),
  backgroundCornerRadius: Dp = 24.dp,
  borderColor: Long = defaultBorderColor(),
  borderWidth: Dp = 20.dp,
  enable: Boolean,
) {
  SpmTracker("a311.b134239.c438868.d630352") {
    val interactionSource = rememberMutableInteractionSource()
    // Recomposes on press and release, swapping the background between the two colours.
    val pressed by interactionSource.collectIsPressedAsState()
    val shape = RoundedCornerShape(backgroundCornerRadius)
    Box(
      modifier = modifier
        .background(Color(if (pressed) pressBackgroundColor else backgroundColor), shape)
        .border(borderWidth, Color(borderColor), shape)
        .clickable(
          interactionSource = interactionSource,
          indication = null,
          enabled = enable,
          onClick = onClick,
        ),
    )
  }
}

// Expands #RGB, #ARGB, #RRGGBB and #AARRGGBB into an ARGB long; anything else is opaque black.
public fun String.parseHexColor(): Long {
  val value = trim()
  // Input without a leading '#' falls back to opaque black.
  if (!value.startsWith('#')) return 0xFF000000L

  val hex = value.substring(1)
  return when (hex.length) {
    // Each nibble times 0x11 doubles the digit, so "#F80" gives 0xFF0000 or 0x8800 or 0x00 with
    // full alpha, 0xFFFF8800.
    3 -> {
      val rgb = hex.toInt(16)
      (((rgb shr 8) and 0xF) * 0x110000).toLong() or 0xFF000000L or
        (((rgb shr 4) and 0xF) * 0x1100).toLong() or
        ((rgb and 0xF) * 0x11).toLong()
    }

    4 -> {
      val argb = hex.toInt(16)
      (((argb shr 12) and 0xF).toLong() * 0x11000000L) or
        (((argb shr 8) and 0xF) * 0x110000).toLong() or
        (((argb shr 4) and 0xF) * 0x1100).toLong() or
        ((argb and 0xF) * 0x11).toLong()
    }

    6 -> hex.toLong(16) or 0xFF000000L
    // Eight digits keep their own alpha, so "#00FFFFFF" is fully transparent.
    8 -> hex.toLong(16)
    else -> 0xFF000000L
  }
}
