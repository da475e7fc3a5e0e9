package com.alipay.common.antuser.antuser_kmp

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alipay.common.antuser.antuser_kmp.provider.deliver.NFCPaySceneData
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUDivider
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ScaleType
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.image.ImageOption
import com.alipay.multiplatform.kmp.widgets.antui.image.ImageResult
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenViewModel

@Composable
fun NFCPayDeliverView(
    data: NFCPaySceneData?,
    deliverHeight: Long?,
    uuid: String?,
    token: String?
) {
    val darkModeState = AUTokenViewModel.get()?.isDarkMode()
    // Falls back to a light-mode state when the token view model has none
    val isDarkMode = remember(darkModeState) { darkModeState ?: mutableStateOf(false) }
    // Every size below has a compact variant selected by this flag.
    val isLowDevice = LocaleStrings.isLowDeviceScreen()
    // Both flags start false so placeholders are visible until a remote image succeeds.
    val isIconShow = remember { mutableStateOf(false) }
    val isTitleUrlShow = remember { mutableStateOf(false) }

    val symbols = data?.symbols
    val price = data?.price
    val merchant = data?.merchant
    val topTitle = data?.topTitle
    val titleUrlLite = data?.titleUrlLite
    val titleUrlDark = data?.titleUrlDark
    val iconUrl = data?.iconUrl

    // Keyed on Unit, so this runs once when the view enters composition. It clears the pending
    // jump state before reporting the appearance with uuid, token and deliverHeight.
    LaunchedEffect(Unit) {
        AccountLogSession.setJumpToChannelFromNfcPayLaunch(false)
        PublicService.getMultiStageService()?.logSession?.setJumpNextPageId(null)
        AccountAvatarHeader.reportAppear(uuid, token, deliverHeight)
    }

    // Runs on first composition and again whenever data changes, putting both fades back on their
    // placeholders so an icon or slogan that loaded for earlier data is not shown while the new
    // URLs load.
    LaunchedEffect(data) {
        isIconShow.value = false
        isTitleUrlShow.value = false
    }

    // Fixed height of 250dp, or 230dp on low-end devices, with width capped at 375dp. Children
    // place themselves by alignment and padding inside this box.
    Box(
        modifier = Modifier
            .height(if (isLowDevice) 230.dp else 250.dp)
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Top)
            .sizeIn(maxWidth = 375.dp)
            .background(Color.Transparent)
    ) {
        // Picks one of eight background images: large screen or not, times low-end device or not,
        // times dark or light mode.
        val imageUrl = if (LocaleStrings.hasLargeScreen()) {
            if (isLowDevice) {
                if (readFlag(isDarkMode)) "CNkmQqmPz7cAAAAAQaAAAAgADsKGAQFr"
                else "xgeuRIjV4A4AAAAAQbAAAAgADsKGAQFr"
            }
            else {
                if (readFlag(isDarkMode)) "BXFjR5Hji64AAAAAQcAAAAgADsKGAQFr"
                else "FjrATIlGXTQAAAAAQcAAAAgADsKGAQFr"
            }
        }
        else {
            if (isLowDevice) {
                if (readFlag(isDarkMode)) "N0LwTpebx9sAAAAAQbAAAAgADsKGAQFr"
                else "oZ85R6ptBRYAAAAAQcAAAAgADsKGAQFr"
            } else {
                if (readFlag(isDarkMode)) "cTt8S62sXKMAAAAAQdAAAAgADsKGAQFr"
                else "kRUwR5b0RvsAAAAAQdAAAAgADsKGAQFr"
            }
        }
        // Load failure and success are reported with the same uuid, token and deliverHeight as the
        // appear report in the launch effect above.
        AUImage(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = (12).dp)
                .align(Alignment.TopCenter),
            url = imageUrl,
            contentScale = ContentScale.FillWidth,
            onImageResult = { result ->
                when (result) {
                    is ImageResult.Error -> {
                        AccountAvatarHeader.reportDeliverImageLoadFail(uuid, token, deliverHeight)
                    }
                    is ImageResult.Success -> {
                        AccountAvatarHeader.reportDeliverImageReady(uuid, token, deliverHeight)
                    }
                }
            }
        )
        // The title strip sits 40dp in from each side and is capped at 303dp. Its background is
        // the pay color at 30% alpha.
        Box(
            modifier = Modifier
                .padding(top = if (isLowDevice) (19.5).dp else (20).dp)
                .padding(horizontal = 40.dp)
                .height(if (isLowDevice) (39.5).dp else (43.5).dp)
                .fillMaxWidth()
                .sizeIn(maxWidth = 303.dp)
                .background(AccountAvatarHeader.getPayBackgroundColor().copy(alpha = 0.3f))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = (12).dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .width(31.dp)
                        .height(17.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Cross-fades from the default logo to the loaded icon
                    val opacityIcon by animateFloatAsState(
                        targetValue = if (isIconShow.value) 1f else 0f,
                        animationSpec = tween(
                            durationMillis = 200,
                            easing = FastOutSlowInEasing
                        )
                    )
                    // Targets the opposite of opacityIcon with the same tween, so the two alphas
                    // always sum to 1 and only the logo or only the icon ends fully visible.
                    val opacityDefault by animateFloatAsState(
                        targetValue = if (isIconShow.value) 0f else 1f,
                        animationSpec = tween(
                            durationMillis = 200,
                            easing = FastOutSlowInEasing
                        )
                    )
                    val defaultDrawable = IconResources.logoResource()
                    AUImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(opacityDefault),
                        drawableResource = defaultDrawable,
                        contentScale = ContentScale.FillWidth
                    )
                    // Only a successful load flips isIconShow. An error leaves it false, so the
                    // default logo stays at full opacity.
                    AUImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(opacityIcon),
                        url = iconUrl,
                        option = ImageOption(quality = 100, scaleType = ScaleType.ORIGINAL),
                        contentScale = ContentScale.Fit,
                        onImageResult = { result ->
                            when (result) {
                                is ImageResult.Error -> {

                                }
                                is ImageResult.Success -> {
                                    isIconShow.value = true
                                }
                            }
                        }
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // A null or blank topTitle falls back to the localized default, built from the two
                // parts of defaultTopTitle.
                val title = if (topTitle.isNullOrBlank()) {
                    val defaultTitle = NfcPayTexts.defaultTopTitle
                    LocaleStrings.getString(defaultTitle.first, defaultTitle.second)
                } else {
                    topTitle
                }
                AUText(
                    text = title,
                    color = AccountAvatarHeader.getCommonTextColor(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    fontSize = (if (isLowDevice) (18).dp else (22).dp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.wrapContentWidth()
                )
            }
        }
        // 模式一，金额大屏显示
        if (!symbols.isNullOrBlank() && !price.isNullOrBlank()) {
            // The amount layout wins whenever both symbols and price are non-blank. The slogan
            // branch is then ignored even if its URLs are set, and if neither branch matches the
            // middle area stays empty.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = 40.dp)
                    .align(Alignment.TopCenter)
                    .padding(top = if (isLowDevice) (89.5).dp else (103).dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(if (isLowDevice) 42.dp else 48.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Baseline alignment keeps the smaller symbol on the price's text line. On
                    // low-end devices the sizes are 16 vs 40, and 28 vs 44 otherwise.
                    AUText(
                        text = symbols,
                        color = AccountAvatarHeader.getCommonTextColor(),
                        fontWeight = FontWeight.Medium,
                        fontSize = (if (isLowDevice) 16.dp else 28.dp),
                        maxLines = 1,
                        modifier = Modifier.alignByBaseline()
                    )
                    // A fixed 7dp gap between the currency symbol and the amount.
                    Spacer(modifier = Modifier.width(7.dp))
                    AUText(
                        text = price,
                        color = AccountAvatarHeader.getCommonTextColor(),
                        fontWeight = FontWeight.Medium,
                        fontSize = (if (isLowDevice) 40.dp else 44.dp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.alignByBaseline()
                    )
                }
            }
        }
        // 模式二，品牌 slogan
        else if (!titleUrlLite.isNullOrBlank() && !titleUrlDark.isNullOrBlank()) {
            // Requires both the light and the dark slogan URL, so either theme has an image to
            // show.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = 40.dp)
                    .align(Alignment.TopCenter)
                    .padding(top = if (isLowDevice) (89.5).dp else (103).dp)
            ) {
                Box(
                    modifier = Modifier
                        .width(295.dp)
                        .height(59.dp),
                    contentAlignment = Alignment.Center
                ) {
                    val opacityTitleUrlShow by animateFloatAsState(
                        targetValue = if (isTitleUrlShow.value) 1f else 0f,
                        animationSpec = tween(
                            durationMillis = 200,
                            easing = FastOutSlowInEasing
                        )
                    )
                    val opacityTitleUrlHide by animateFloatAsState(
                        targetValue = if (isTitleUrlShow.value) 0f else 1f,
                        animationSpec = tween(
                            durationMillis = 200,
                            easing = FastOutSlowInEasing
                        )
                    )
                    // The placeholder follows the theme until the remote slogan has loaded once.
                    val defaultDrawable = (if (readFlag(isDarkMode)) IconResources.logoResourceDark() else IconResources.logoResourceLite())
                    AUImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(opacityTitleUrlHide),
                        drawableResource = defaultDrawable,
                        contentScale = ContentScale.FillWidth
                    )
                    AUImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(opacityTitleUrlShow),
                        url = (if (isDarkMode.value) titleUrlDark else titleUrlLite),
                        option = ImageOption(quality = 100, scaleType = ScaleType.ORIGINAL),
                        contentScale = ContentScale.FillWidth,
                        onImageResult = { result ->
                            when (result) {
                                is ImageResult.Error -> {

                                }

                                is ImageResult.Success -> {
                                    // Like the icon, the slogan fades in only after a successful
                                    // load. On error the theme logo remains.
                                    isTitleUrlShow.value = true
                                }
                            }
                        }
                    )
                }
            }
        }
        // The divider sits 62dp (69dp on low-end) above the bottom. That is 6dp below the top of
        // the 68dp (75dp) merchant box. It is drawn even when there is no merchant.
        AUDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 36.dp)
                .padding(bottom = if (isLowDevice) 69.dp else 62.dp)
                .align(Alignment.BottomCenter),
            color = AccountAvatarHeader.getDeliverSplitLineColor(),
            thickness = (0.5).dp
        )
        // A blank or null merchant drops the whole bottom text box.
        if (!merchant.isNullOrBlank()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (isLowDevice) 75.dp else 68.dp)
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 10.dp)
                    .padding(horizontal = 36.dp),
                contentAlignment = Alignment.Center
            ) {
                AUText(
                    text = merchant,
                    color = AccountAvatarHeader.getDescriptionTextColor(),
                    textAlign = TextAlign.Center,
                    fontSize = if (isLowDevice) 14.dp else 16.dp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
