/*
 * Builds the full-screen overlay for a video call: a top bar with the elapsed time and a shrink
 * button, an optional risk chip, the caller's identity before the call connects, rows for
 * connection and error tips, two rows of action icons, and a risk confirmation dialog. Each
 * composable reads observable state on the view model's compose model, so a change there
 * recomposes the matching part. Several parts also write back to that state to hide themselves,
 * such as clearing a tip, toggling isShow or clearing riskWindowDesc. Timed work runs in
 * LaunchedEffect blocks keyed on the state it reacts to, so a new value cancels the pending delay
 * and starts it again. When the connect state reaches ENDED, the connect-tip effect reports the
 * end of exposure and the disappear event, and closes the page unless the local user hung up.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.composeview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogBottomBtn
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUNoticeDialog
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUEmotionText
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.torch.Torch
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchParams
import com.alipay.multiplatform.phone.chat_rtc_kmp.ChatRtcDrawables
import com.alipay.multiplatform.phone.chat_rtc_kmp.Res
import com.alipay.multiplatform.phone.chat_rtc_kmp.chatrtc_btn_info_sing
import com.alipay.multiplatform.phone.chat_rtc_kmp.chatrtc_btn_info_sure
import com.alipay.multiplatform.phone.chat_rtc_kmp.chatrtc_msg_sure_to_call
import com.alipay.multiplatform.phone.chat_rtc_kmp.chatrtc_msg_sure_to_chat
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.ChatComposeModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.ChatRtcItemModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.model.UserModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.rpc.DataService
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionEndReason
import com.alipay.multiplatform.phone.chat_rtc_kmp.session.SessionStatus
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ActionType
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ChatRtcLogicUtils
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.ChatRtcUepAbilityHelper
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logD
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import com.alipay.multiplatform.phone.chat_rtc_kmp.viewmodel.ChatRTCViewModel
import com.alipay.multiplatform.phone.chat_rtc_kmp.warning_tip
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun ConnectTipView(viewModel: ChatRTCViewModel) {
    // This read is only used for logging; the alpha and the text below read the state again.
    val connectTip: String? = viewModel.composeModel?.connectTip?.value
    logD("VideoChatView", "connectTip=$connectTip   needCall=${viewModel.roomInfo?.needCall?.toString()}")

    // On HarmonyOS the tip is always visible, elsewhere only when a call is pending
    val alpha = if (!viewModel.composeModel?.connectTip?.value.isNullOrEmpty()) {
        // Example: off HarmonyOS, with tip "Connecting" and needCall false, alpha is 0, so the row
        // keeps its 24dp height but cannot be seen.
        if (ChatRtcLogicUtils.isOhos() || (!ChatRtcLogicUtils.isOhos() && viewModel.roomInfo?.needCall == true)) 1.0f else 0.0f
    } else {
        0.0f
    }
    // The row always takes 24dp, even at alpha 0, so the views below do not shift when the tip
    // appears or is cleared.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp)
            .alpha(alpha),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text and the effect run whenever connectTip is non-null, including an empty string,
        // so the end-of-call handling below still runs while the row is transparent.
        viewModel.composeModel?.connectTip?.value?.let {
            AUText(
                it,
                Modifier.fillMaxHeight(),
                Color(0xFF999999),
                16.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Keyed on the connect state, so each state change cancels the running block and
            // starts it again; for example, moving from CONNECTED to ENDED within 2 seconds
            // cancels the pending tip clear.
            LaunchedEffect(viewModel.composeModel?.connectState?.value) {
                if (viewModel.composeModel?.connectState?.value == SessionStatus.CONNECTED) {
                    // A connected tip stays for 2 seconds before it is cleared; clearing it does
                    // not restart this effect, because the key is the connect state and not the
                    // tip.
                    delay(2000)
                    viewModel.composeModel?.connectTip?.value = ""
                }
                // These two values are read only for the debug log.
                val conenctModel = viewModel.composeModel?.connectState?.value == SessionStatus.ENDED
                val tips = viewModel.composeModel?.connectTip?.value
                logD("VideoChatView", "connectModel:$conenctModel    tips:$tips")
                if (viewModel.composeModel?.connectState?.value == SessionStatus.ENDED) {
                    logI("VideoChatView", "commitStatusExposureEndEvent 00")
                    // The 500 ms wait comes before the exposure-end and disappear events, so both
                    // are committed with the model as it stands after that pause.
                    delay(500)
                    ChatRtcUepAbilityHelper.commitStatusExposureEndEvent(viewModel.userModel, viewModel.roomInfo, viewModel.composeModel)
                    viewModel.commitDisappearEvent()
                    logI("VideoChatView", "commitStatusExposureEndEvent 22")
                    // When the local user hung up, this block does not close the page.
                    if (viewModel.composeModel?.endReason?.value != SessionEndReason.MYSELF_HANGUP) {
                        // Keep the ending tip on screen for a moment before closing
                        if (viewModel.composeModel?.connectTip?.value!!.isNotEmpty()) {
                            delay(1500)
                        }
                        // Total wait before closing: 500 ms plus 1500 ms, which is 2000 ms, when a
                        // tip is showing; otherwise 500 ms.
                        viewModel.publishEndAndClosePage()
                    }
                }
            }
        }
    }
}

/**
 * Shows the error row while errorText is non-null and clears the text after errorTextDismiss
 * milliseconds. Alpha hides the row when the text is empty, but the row still takes its 38dp
 * height. The text goes to the ErrorTipView overload that takes a string.
 */
@Composable
internal fun ErrorTipView(viewModel: ChatRTCViewModel) {
    val errorText = viewModel.composeModel?.errorText?.value
    if (errorText != null) {
        val alpha = if (viewModel.composeModel?.errorText?.value!!.isNotEmpty()) 1.0f else 0.0f

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp)
                .alpha(alpha),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ErrorTipView(errorText)
        }
        // Keyed on the error text, so each new message gets the full dismiss delay. For example,
        // with errorTextDismiss set to 3000, the text clears after 3 s and then the exposure end
        // is committed. Clearing the text changes the key, and the restarted block returns at once
        // because its captured text is empty.
        LaunchedEffect(viewModel.composeModel!!.errorText.value) {
            if (errorText.isEmpty()) return@LaunchedEffect
            delay(viewModel.composeModel!!.errorTextDismiss.value)
            viewModel.composeModel!!.errorText.value = ""
            ChatRtcUepAbilityHelper.commitErrorExposureEndEvent(viewModel.userModel, viewModel.roomInfo, viewModel.composeModel)
        }
    }
}

/**
 * Lays the items out from left to right, with SpaceBetween inside 30dp of side padding. With three
 * items, the first and last sit against the padding and the middle one is centered.
 */
@Composable
internal fun IconsLineView(icons: List<ChatRtcItemModel>, viewModel: ChatRTCViewModel) {
    val horizontalPadding = remember { 30.dp }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .padding(start = horizontalPadding, end = horizontalPadding),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        for (number in icons) {
            ChatItemFillView(number, viewModel)
        }
    }
}

/**
 * Shows a notice dialog only while riskWindowDesc is non-empty. Each button first clears the text,
 * so the dialog leaves on the next recomposition, and then runs its callback. onDismissRequest
 * does nothing, so only the two buttons close the dialog.
 */
@Composable
fun RiskDialog(model: ChatComposeModel?, acceptTitle: String, cancelTitle: String, acceptAction: () -> Unit, cancelAction: () -> Unit) {
    if (model != null) {
        model.riskWindowDesc?.value?.let {
            if (it.isNotEmpty()) {
                val title = stringResource(Res.string.warning_tip)
                val content = model.riskWindowDesc.value

                AUNoticeDialog(
                    title = title,
                    content = content,
                    onDismissRequest = {
                    },
                    leftButton = AUDialogBottomBtn(cancelTitle, {
                        model.riskWindowDesc.value = ""
                        cancelAction()
                    }),
                    rightButton = AUDialogBottomBtn(acceptTitle, {
                        model.riskWindowDesc.value = ""
                        acceptAction()
                    })
                )
            }
        }
    }
}

@Composable
fun RiskTipView(model: ChatComposeModel?, extParams: Map<String, String>) {
    // The value is captured at first composition; later changes to model.riskTip do not update
    // this state, so the chip keeps its first text for as long as it stays in composition.
    val riskTipState = remember { mutableStateOf(model?.riskTip?.value) }

    if (riskTipState.value != null) {
        if (riskTipState.value!!.isNotEmpty()) {
            // Torch reports exposure of the chip under the given space, page and seed codes.
            Torch(
                torchParams = TorchParams(
                    spaceCode = "SocialChat",
                    pageCode = "RiskTipView",
                    seedId = "a21.b124225.c414105"),
                enableExposure = true,
                content = {
                    Row(
                        modifier = Modifier
                            .height(24.dp)
                            .background(Color(0xFFE1E6ED), CircleShape)
                            .padding(start = 8.dp, end = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AUText(riskTipState.value ?: "", Modifier, Color(0xFF333333), 11.sp)
                    }
                }
            )
        }
    }
}

/**
 * Centers the time text across the whole 44dp bar; TopBtnView is drawn in the same Box at its
 * top-start.
 */
@Composable
fun TopBarTimeView(composeModel: ChatComposeModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AUText(
            composeModel.time.value,
            Modifier.height(25.dp),
            Color.White,
            14.sp,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

/**
 * The button is an empty 24dp box with a click target that calls changeToLittleView; Torch records
 * its exposure together with extParams.
 */
@Composable
fun TopBtnView(extParams: Map<String, String>, changeToLittleView: () -> Unit) {
    Torch(
        torchParams = TorchParams(
            spaceCode = "SocialChat",
            pageCode = "changeToLittleView",
            seedId = "a21.b124225.c413262.d566083",
            extParams = extParams),
        enableExposure = true,
        content = {
            Box(modifier = Modifier.size(24.dp).clickable { changeToLittleView() })
        }
    )
}

/**
 * An 80dp image clipped with 40dp corners gives a circle. The display name is one line in a 295dp
 * row and is cut with an ellipsis. The real name and its 4dp spacer appear only when the real name
 * is non-empty, and the icon only when it is non-null.
 */
@Composable
fun UserInfoView(userModel: UserModel, modifier: Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The photo value and a fallback drawable are both passed to AUImage.
        val health: String? = userModel.photo.value
        val res: DrawableResource? = ChatRtcDrawables.getChatCallBlackPhoto()
        AUImage(
            Modifier.width(80.dp)
                .height(80.dp)
                .clip(RoundedCornerShape(40.dp)),
            health,
            res
        )
        Spacer(Modifier.height(5.dp))

        Row(
            modifier = Modifier.width(295.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            AUEmotionText(
                userModel.displayName.value,
                Modifier.height(25.dp),
                Color.White,
                18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Spacer(Modifier.height(5.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(19.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (userModel.realName.value.isNotEmpty()) {
                AUEmotionText(
                    userModel.realName.value,
                    Modifier.height(18.dp).align(Alignment.CenterVertically),
                    Color.White,
                    13.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.width(4.dp).height(1.dp))
            }
            userModel.icon?.let {
                Image(painter = painterResource(it)
                    , contentDescription = "",
                    modifier = Modifier.width(52.dp)
                        .height(16.dp))
            }
        }
    }
}

/**
 * Screen alpha follows isShow. Alpha does not block input, so a tap on the hidden overlay still
 * reaches the click handler and can show it again.
 */
@Composable
fun VideoChatView(viewModel: ChatRTCViewModel) {
    val alpha = if (viewModel.composeModel?.isShow?.value == true) 1.0f else 0.0f
    // A shared interaction source with no indication lets the whole screen take taps without a
    // ripple.
    val source: MutableInteractionSource = remember { MutableInteractionSource() }
    // Holds the coroutine that runs startTimer; it is cancelled before a new one starts, so
    // repeated taps leave at most one running in this scope.
    var job by remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.Transparent)
            .padding(start = 0.dp, top = 45.dp, end = 0.dp, bottom = 30.dp)
            .clickable(interactionSource = source, indication = null, onClick = {
                // Tapping toggles the overlay while the call is connected
                if (viewModel.composeModel?.connectState?.value == SessionStatus.CONNECTED) {
                    viewModel.composeModel?.isShow?.let {
                        it.value = !it.value
                    }
                    // The timer starts only when a tap has just made the overlay visible; a tap
                    // that hides it leaves any running job alone.
                    if (viewModel.composeModel?.isShow?.value == true) {
                        job?.cancel()
                        job = scope.launch {
                            viewModel.startTimer()
                        }
                    }
                }
            })
            .alpha(alpha),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Column {
            // The params are captured once; later changes to viewModel.topEventParams do not reach
            // the button or the chip.
            val topEventParams = remember { mutableStateOf(viewModel.topEventParams) }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(start = 20.dp, end = 20.dp)
            ) {
                viewModel.composeModel?.let { TopBarTimeView(it) }
                TopBtnView(topEventParams.value, { viewModel.changeToLittleView() })
            }
            // The chip is added only for a non-empty riskTip; RiskTipView checks the value again
            // on its own snapshot.
            if (viewModel.composeModel?.riskTip != null) {
                if (viewModel.composeModel?.riskTip?.value != null) {
                    if (viewModel.composeModel?.riskTip?.value!!.isNotEmpty()) {
                        logI("video_view", "riskTip: ${viewModel.composeModel?.riskTip}")
                        viewModel.composeModel?.let {
                            RiskTipView(it, topEventParams.value)
                        }
                    }
                }
            }
        }
        // Caller info is visible only before the call connects or ends. For example, CONNECTED
        // gives 0, and the 255dp block keeps its space so the tips and icons below do not move.
        val alphaUser = if (viewModel.composeModel?.connectState?.value != SessionStatus.CONNECTED && viewModel.composeModel?.connectState?.value != SessionStatus.ENDED) 1.0f else 0.0f
        viewModel.userModel?.let {
            UserInfoView(it, Modifier.fillMaxWidth().height(255.dp).alpha(alphaUser))
        }
        ConnectTipView(viewModel)
        ErrorTipView(viewModel)
        IconsLineView(viewModel.icons1, viewModel)
        IconsLineView(viewModel.icons2, viewModel)
    }
    if (viewModel.composeModel != null) {
        // Shown once each time showDialog becomes true, not on every recomposition.
        if (viewModel.composeModel?.showDialog?.value == true) {
            LaunchedEffect(Unit) {
                // dialogErrMsg is read when the effect starts, not when showDialog changes.
                DataService.showResultMsg(viewModel.composeModel?.dialogErrMsg)
            }
        }
    }
    if (viewModel.composeModel?.riskWindowDesc != null) {
        if (viewModel.composeModel?.riskWindowDesc?.value != null) {
            if (viewModel.composeModel?.riskWindowDesc?.value!!.isNotEmpty()) {
                logI("video_view", "riskWindowDesc: ${viewModel.composeModel?.riskWindowDesc}")
                // Committed once each time the dialog appears, until a dialog button clears
                // riskWindowDesc.
                LaunchedEffect(Unit) {
                    ChatRtcUepAbilityHelper.commitRiskDialogEvent(viewModel.userModel, viewModel.roomInfo, viewModel.composeModel)
                }
                // For MakeCall the buttons use the sure_to_chat and btn_info_sure strings;
                // otherwise they use sure_to_call and btn_info_sing.
                val okBtnTitle = if (viewModel.roomInfo?.actionType == ActionType.MakeCall) { stringResource(Res.string.chatrtc_msg_sure_to_chat) } else { stringResource(Res.string.chatrtc_msg_sure_to_call) }
                var cancelTitle = if (viewModel.roomInfo?.actionType == ActionType.MakeCall) { stringResource(Res.string.chatrtc_btn_info_sure) } else { stringResource(Res.string.chatrtc_btn_info_sing) }
                // Accept commits the click and dialog-end events. For MakeCall it then starts
                // calling with the room info when present. Otherwise it marks the room as called
                // before handleCalling runs, so handleCalling sees isCalled set.
                RiskDialog(viewModel.composeModel, okBtnTitle, cancelTitle, {
                    ChatRtcUepAbilityHelper.commitRiskDialogClickEvent("a21.b124225.c414025.d567734", viewModel.userModel, viewModel.roomInfo, viewModel.composeModel)
                    if (viewModel.roomInfo?.actionType == ActionType.MakeCall) {
                        ChatRtcUepAbilityHelper.commitRiskDialogEndEvent(viewModel.userModel, viewModel.roomInfo, viewModel.composeModel)
                        if (viewModel.roomInfo != null) {
                            viewModel.startCalling(viewModel.roomInfo!!)
                        }
                    } else {
                        ChatRtcUepAbilityHelper.commitRiskDialogEndEvent(viewModel.userModel, viewModel.roomInfo, viewModel.composeModel)
                        viewModel.roomInfo?.isCalled = true
                        viewModel.handleCalling()
                    }
                }) {
                    // Cancel commits its own click event and the dialog-end event before
                    // handleRiskCancel runs; RiskDialog has already cleared riskWindowDesc at this
                    // point.
                    ChatRtcUepAbilityHelper.commitRiskDialogClickEvent("a21.b124225.c414025.d567733", viewModel.userModel, viewModel.roomInfo, viewModel.composeModel)
                    ChatRtcUepAbilityHelper.commitRiskDialogEndEvent(viewModel.userModel, viewModel.roomInfo, viewModel.composeModel)
                    viewModel.handleRiskCancel()
                }
            }
        }
    }
}
