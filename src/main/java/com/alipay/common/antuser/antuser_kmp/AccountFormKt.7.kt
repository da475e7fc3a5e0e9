package com.alipay.common.antuser.antuser_kmp

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.alipay.common.antuser.antuser_kmp.provider.deliver.LottieMarsSceneData
import com.alipay.multiplatform.kmp.service.lottie.EmbedLottieParams
import com.alipay.multiplatform.kmp.service.lottie.EmbedLottieService
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenViewModel
import org.jetbrains.compose.resources.DrawableResource

@Composable
fun loginScanAccountView(
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
    onThirdAction: () -> Unit,
    name: String,
    elapsed: Long,
) {
    val modifier: Modifier = applyBackground(
        Modifier
            .fillMaxSize()
            .clip(PaddingDefaults.contentPadding)
            .background(AccountAvatarHeader.getBottomDialogBgColor()), name = name, elapsed = elapsed
    )

    Box(modifier = modifier) {
        Box(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(529.dp)) {
            bottomSheetContent(onFirstAction, onSecondAction, onThirdAction)
        }
    }
}

/**
 * Lottie马斯页面，Embed的实现方式
 */
@Composable
fun lottieMarsDeliverView(
    data: LottieMarsSceneData?,
    height: Dp,
    width: Dp,
    marginTop: Dp,
    marginBottom: Dp,
    cornerRadius: Dp,
    startTime: Long?,
    sceneId: String,
    bizType: String,
) {
    val animeUrl = data?.animeUrl
    val downgradeUrl = data?.downgradeUrl
    // A null flag means endless looping (loopTime -1).
    val animationRepeat = data?.animationRepeat ?: true

    // Drives the fade between the Lottie player and the static image
    val showDefaultImage = remember { mutableStateOf(false) }
    val tokenViewModel = AUTokenViewModel.get()
    val darkModeState = tokenViewModel?.isDarkMode()
    // With no token view model, a fresh false state is used, so the light drawable is chosen.
    val isInDarkModel = remember(darkModeState) {
        darkModeState ?: mutableStateOf(false)
    }

    // Set only by the downgrade image's onError.
    val hasShown = remember {
        mutableStateOf(false)
    }

    // Animate alpha for fade transition (200ms duration)
    val imageViewAlpha by animateFloatAsState(
        targetValue = if (showDefaultImage.value) 1f else 0f,
        animationSpec = tween(durationMillis = 200, easing = LinearEasing)
    )
    // Both tweens share duration and linear easing and retarget together, so the two alphas stay
    // complementary; 100 ms into a fade each is 0.5.
    val lottieViewAlpha by animateFloatAsState(
        targetValue = if (showDefaultImage.value) 0f else 1f,
        animationSpec = tween(durationMillis = 200, easing = LinearEasing)
    )

    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .padding(
                top = marginTop,
                bottom = marginBottom
            ),
        contentAlignment = Alignment.Center
    ) {
        // Both URLs must be non-blank; if either is null or blank, only the bundled image is
        // shown, with no animation.
        if (!animeUrl.isNullOrBlank() && !downgradeUrl.isNullOrBlank()) {
            AppLogger.d("LottieMarsDeliverView", "create with animeUrl: $animeUrl, downgradeUrl: $downgradeUrl")

            // Determine jsonUrl and lodUrl based on animeUrl suffix
            val jsonUrl: String?
            val lodUrl: String?

            if (animeUrl.endsWith(".json")) {
                jsonUrl = animeUrl
                lodUrl = null
            } else {
                // Any animeUrl not ending in ".json" goes to lodUrl, including an upper-case
                // suffix, since the check is case-sensitive.
                jsonUrl = null
                lodUrl = animeUrl
            }

            // Keyed only on the two URLs, so a change to downgradeUrl or animationRepeat alone
            // reuses the old params.
            val lottieParams = remember(lodUrl, jsonUrl) {
                EmbedLottieParams(
                    jsonUrl = jsonUrl,
                    lodUrl = lodUrl,
                    downgradeUrl = downgradeUrl,
                    cacheKey = "ALULogin_KMP",
                    loadResId = downgradeUrl,
                    isLoop = true,
                    loopTime = if (animationRepeat) -1 else 0,
                    animID = "ALULogin_KMP",
                    description = "ALULogin_KMP",
                    needRemoveWhiteBorder = true
                )
            }

            Box {
                // Without a notch, the bundled image is drawn from the start and fades to 0 as the
                // player fades in after loading. With a notch, it appears only after the downgrade
                // image fails, and then at full alpha.
                if (!hasNotch() || hasShown.value) {
                    val resource: DrawableResource =
                        if (isInDarkModel.value) Res.drawable.logind else Res.drawable.loginl
                    AUImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(if (hasNotch()) 1f else lottieViewAlpha),
                        resource = resource,
                        contentScale = ContentScale.FillWidth,
                    )
                }
                // On notch devices the remote downgrade image covers the player until it loads,
                // then drops to alpha 0.
                if (hasNotch()) {
                    // Downgrade image shown until the Lottie player is ready
                    AUImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(if (showDefaultImage.value) 0f else 1f),
                        url = downgradeUrl,
                        contentScale = ContentScale.FillWidth,
                        size = if (hasNotch()) IntSize(885, 480) else null,
                        onError = { hasShown.value = true },
                    )
                }

                // Once the downgrade image reports an error, hasShown stays true, so the player
                // leaves composition for good and the bundled image takes its place.
                if (!hasShown.value) {
                    EmbedLottieService.EmbedLottiePlayer(
                        params = lottieParams,
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(if (!hasNotch()) imageViewAlpha else 1f),
                        onLoadSuccess = {
                            AppLogger.d(
                                "LottieMarsDeliverView",
                                "lottie loaded, sceneId: $sceneId, bizType: $bizType, animeUrl: $animeUrl, " +
                                    "downgradeUrl: $downgradeUrl, startTime: $startTime"
                            )
                            if (!hasShown.value) {
                                // Skipped after a downgrade error, so a late load callback cannot
                                // hide the fallback again.
                                showDefaultImage.value = true
                            }
                        },
                    )
                }

            }
        } else {
            AppLogger.d("LottieMarsDeliverView", "data missing display default")
            // Default image when URLs are missing
            val resource: DrawableResource = if (isInDarkModel.value) Res.drawable.logind else Res.drawable.loginl
            AUImage(
                modifier = Modifier.fillMaxSize(),
                resource = resource,
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}
