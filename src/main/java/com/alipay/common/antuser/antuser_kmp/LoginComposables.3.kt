package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alipay.common.antuser.antuser_kmp.page.dialog.loginmethod.LoginMethodDialogDataModel
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState

object LoginComposables {
  // region Launch Views

  @Composable
  fun renderLaunchFace(viewModel: LaunchFaceViewModel) {
    // Calls onDestroy when this view leaves composition.
    DisposableEffect(Unit) { onDispose { viewModel.onDestroy() } }
    val inLoading by viewModel.inLoading.collectAsState()
    val disable by viewModel.disable.collectAsState()
    AUButton("a311.b134238.c438684") {
      // There is no ripple, and taps are ignored while loading or disabled, so verification is not
      // started twice.
      Box(
        modifier = Modifier.clickable(
          enabled = !inLoading && !disable,
          interactionSource = remember { MutableInteractionSource() },
          indication = null
        ) { viewModel.doVerify() },
      )
    }
  }

  @Composable
  fun renderLaunchPhone(viewModel: LaunchPhoneViewModel) {
    DisposableEffect(Unit) { onDispose { viewModel.onDestroy() } }

    val interactionSource = remember { MutableInteractionSource() }

    val inputBoxLabel by viewModel.inputBoxLabel.collectAsState()
    val inLoading by viewModel.inLoading.collectAsState()
    val focusNumber by viewModel.focusPhoneNumber.collectAsState()
    val disable by viewModel.clickable.collectAsState()

    // Both values are taken only from the first label. A later areaCode is copied in by the effect
    // below, but a later prePhoneNumber is not.
    val innerPhoneNumber = remember { mutableStateOf(TextFieldValue(inputBoxLabel.prePhoneNumber)) }
    val areaCode = remember { mutableStateOf(inputBoxLabel.areaCode) }

    LaunchedEffect(inputBoxLabel.areaCode) {
      areaCode.value = inputBoxLabel.areaCode
    }

    val inputBoxFocusState = remember { AUInputBoxFocusState() }
    // Focus follows the view model's flow and is requested or cleared each time that flag changes.
    LaunchedEffect(focusNumber) {
      when {
        focusNumber -> inputBoxFocusState.requestFocusFromOutSide()
        else -> inputBoxFocusState.clearFocusFromOutSide()
      }
    }

    AUButton("a311.b134238.c438682") {
      // Editing and area-code picking are blocked while loading or when the disable flag is set.
      // The whole TextFieldValue is kept locally so cursor and selection survive, and only its
      // text goes to the view model.
      AUInputBox(
        number = areaCode.value,
        onNumberClick = { viewModel.showChooseAreaCodeDialog() },
        tag = inputBoxLabel,
        disable = disable || inLoading,
        state = inputBoxFocusState,
        interactionSource = interactionSource,
        value = innerPhoneNumber.value,
        onValueChange = {
          innerPhoneNumber.value = it
          viewModel.updateInputPhoneNumberAndCheck(inputStr = it.text)
        },
      )
    }
  }

  @Composable
  fun renderLaunchTaobao(viewModel: LaunchTaobaoViewModel) {
    DisposableEffect(Unit) { onDispose { viewModel.onDestroy() } }
    val inLoading by viewModel.inLoading.collectAsState()
    val disable by viewModel.disable.collectAsState()
    AUButton("a311.b134238.c438683") {
      Box(
        modifier = Modifier.clickable(
          enabled = !inLoading && !disable,
          interactionSource = remember { MutableInteractionSource() },
          indication = null
        ) { viewModel.doVerify() },
      )
    }
  }

  @Composable
  fun renderLaunchWatch(viewModel: LaunchWatchViewModel) {
    DisposableEffect(Unit) { onDispose { viewModel.onDestroy() } }
    val inLoading by viewModel.inLoading.collectAsState()
    val disable by viewModel.disable.collectAsState()
    AUButton("a311.b134238.c438685") {
      Box(
        modifier = Modifier.clickable(
          enabled = !inLoading && !disable,
          interactionSource = remember { MutableInteractionSource() },
          indication = null
        ) { viewModel.doVerify() },
      )
    }
  }

  // endregion

  // region Dialog Views

  @Composable
  fun renderLoginHelpDialog(viewModel: LoginHelpDialogViewModel) {
    val interactionSource = remember { MutableInteractionSource() }

    val mode = viewModel.mode.collectAsState()

    AUButton("a311.b33084.c438844") {
      Box(
        modifier =
          Modifier.fillMaxWidth()
            .clickable(
              interactionSource = interactionSource,
              indication = null,
              onClick = { viewModel.onBack() },
            ),
      ) {
        AUText(text = viewModel.closeLabel)
      }
    }
  }

  @Composable
  private fun LoginMethodAccountContent(
    expectedHeight: Dp,
    dataModel: State<LoginMethodDialogDataModel>,
    hasSubtitle: Boolean,
    footerHeight: Dp,
    headerHeight: Dp,
    viewModel: LoginMethodDialogViewModel,
    showUnUsePhoneEntrance: Boolean,
    showTeenagerMode: Boolean,
  ) {
    Column(modifier = Modifier.fillMaxWidth().height(expectedHeight)) {
      Spacer(Modifier.height(headerHeight))
      if (hasSubtitle) {
        AUText(text = dataModel.value.subTitle.orEmpty())
      }
      // Each entry passes its own verify method to the click handler.
      for (verifyMethod in dataModel.value.verifyTypeList) {
        AUContentItem(
          text = verifyMethod.displayName,
          onClick = { viewModel.onClickAccount(verifyMethod) },
        )
      }
      if (showUnUsePhoneEntrance) {
        Box(Modifier.fillMaxWidth().debounceClickable(onClick = viewModel::onClickUnUsedPhone))
      }
      Spacer(Modifier.height(footerHeight))
    }
  }

  @Composable
  private fun renderLoginMethodAccount(viewModel: LoginMethodDialogViewModel) {
    DisposableEffect(Unit) { onDispose { viewModel.onDestroy() } }

    val dataModel = viewModel.dataModel.collectAsState()

    // A null or blank subtitle counts as no subtitle, which changes both the header height and the
    // list cap.
    val hasSubtitleSet = dataModel.value.subTitle?.isNotBlank() == true

    val support60Height: Dp = 46.5.dp

    val divider = 0.5.dp

    val headerHeightWithMsg = if (hasSubtitleSet) 66.5.dp else 18.dp

    val headerHeight = 54.dp

    val footerHeight = 34.dp

    val closeButtonHeight = 30.dp

    val verifyTypeCount = dataModel.value.verifyTypeList.size
    // Height of the account list: 46.5dp per entry plus a 0.5dp divider between entries, so 3
    // entries give 3*46.5 + 2*0.5 = 140.5dp. An empty list gives 0 because the divider count is
    // held at 0 or more.
    var accountContentHeight =
      (verifyTypeCount * support60Height.value +
        (verifyTypeCount - 1).coerceAtLeast(0) * divider.value).dp
    // The account list gets less room when a subtitle is shown
    if (hasSubtitleSet) {
      if (accountContentHeight > 284.5.dp) accountContentHeight = 284.5.dp
    } else {
      if (accountContentHeight > 324.dp) accountContentHeight = 324.dp
    }

    val expectedAuthHeight =
      headerHeightWithMsg + accountContentHeight + closeButtonHeight + headerHeight + footerHeight
    // The sheet height is held between 391dp and 479dp. With no subtitle and 3 entries the sum is
    // 18 + 140.5 + 30 + 54 + 34 = 276.5dp, which is raised to 391dp.
    val expectedHeight = maxOf(391.dp, expectedAuthHeight).coerceAtMost(479.dp)

    val showTeenagerMode = dataModel.value.showTeenagerMode
    val showUnUsePhoneEntrance = dataModel.value.showUnUsePhoneEntrance

    Box(modifier = Modifier.fillMaxSize().pageSemantics("LoginMethodDialog", viewModel.pageKey)) {
      // Tapping the area outside the sheet closes the dialog
      Box(Modifier.fillMaxSize().debounceClickable(onClick = viewModel::onClose))

      // Teenager mode uses a different button id.
      val buttonId = when {
        showTeenagerMode -> "a311.b134239.c443806"

        else -> "a311.b134239.c438695"
      }

      AUButton(buttonId) {
        LoginMethodAccountContent(
          expectedHeight,
          dataModel,
          hasSubtitleSet,
          footerHeight,
          headerHeight,
          viewModel,
          showUnUsePhoneEntrance,
          showTeenagerMode,
        )
      }
    }
  }

  @Composable
  fun renderLoginMethodDialog(viewModel: LoginMethodDialogViewModel) {
    renderLoginMethodAccount(viewModel)
  }

  // endregion
}
