/*
 * Compose loading indicators that pair a Lottie animation with tip text. The full-page variant
 * centers a small circular animation above the text. The brand/non-brand overloads go through
 * loadingBody, which stacks or rows the animation and title and delegates the animation to
 * AULoadingContent. AULoadingContent can cover the animation with a static image until the
 * animation reports it has loaded. The style-driven AULoading arranges title and animation in one
 * of four ways using the titleLottie and lottieTitle helpers, and the deprecated wrappers forward
 * to the newer functions.
 */
package com.alipay.multiplatform.kmp.widgets.antui.load

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.common.kmp_framework_ui.Res
import com.alipay.multiplatform.common.kmp_framework_ui.loading_tips
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.lottie.AULottie
import com.alipay.multiplatform.kmp.widgets.antui.lottie.AUResLottie
import com.alipay.multiplatform.kmp.widgets.antui.lottie.utils.AULottieFileUtils
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUDynamicColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import org.jetbrains.compose.resources.stringResource

/**
 * Fills the available space and centers a column with a 32dp circle-clipped animation above 15dp
 * tip text; progress is read through a lambda that returns the value captured at this composition.
 */
@Composable
fun AUEmptyPageLoading(
    refreshingTips: String,
    modifier: Modifier = Modifier,
    lottieJson: String,
    titleColor: Color = AUColor(ColorToken.COLOR_TEXT_ASSIST),
    progress: Float? = null,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center)
        ) {
            AULottie(
                lottie = lottieJson,
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .align(Alignment.CenterHorizontally),
                { progress }
            )


            AUText(
                text = refreshingTips,
                modifier = Modifier
                    .padding(top = 12.dp),
                color = titleColor,
                fontSize = 15.dp
            )
        }
    }
}


/**
 * Uses the localized loading_tips string and the default full-page loading animation, and no
 * progress value.
 */
@Composable
fun AUEmptyPageLoading() {
    AUEmptyPageLoading(
        stringResource(Res.string.loading_tips),
        lottieJson = AULottieFileUtils.getFullLoadingAnimationDefault()
    )
}

@Composable
fun AULoading(
    refreshingTips: String,
    type: LoadingUI,
    brand: Boolean,
    modifier: Modifier = Modifier,
    progress: Float? = null,
) {
    // Optimization is on only for the ZHI type and only when the config key is true; false is
    // passed as the fallback for that key.
    val enableOptimize = LoadingUI.ZHI == type && AUExecutorManager.config.getConfigBoolean(
        "ig_enable_lottie_optimize",
        false
    )
    // When optimization is on, the JSON is left empty so AULoadingContent takes its built-in image
    // path instead. For example, ZHI with the flag off gets the ZHI animation and still runs in
    // optimize mode, because enableLottieOptimize below depends only on the type.
    val lottieJson = if (!enableOptimize) {
        if (type == LoadingUI.ZHI) {
            AULottieFileUtils.getZhiLoadingAnimationAsync()
        } else {
            AULottieFileUtils.getLoadingAnimationAsync(
                AUDynamicColor(
                    AUColor(
                        ColorToken.COLOR_TEXT_ASSIST
                    )
                )
            )
        }
    } else ""
    loadingBody(
        refreshingTips,
        lottieJson,
        brand,
        modifier,
        progress,
        enableLottieOptimize = type == LoadingUI.ZHI
    )
}

/**
 * Uses caller-supplied animation JSON with optimize mode off, so no static placeholder is ever
 * overlaid.
 */
@Composable
fun AULoading(
    refreshingTips: String,
    lottieJson: String,
    brand: Boolean,
    modifier: Modifier = Modifier,
    progress: Float? = null,
) {
    loadingBody(
        refreshingTips,
        lottieJson,
        brand,
        modifier,
        progress,
        enableLottieOptimize = false
    )
}

/**
 * Banner variant whose progress comes from a caller lambda. Vertical padding is 10dp only when
 * needNumTop is true and a lottie is given; otherwise it is 20dp, e.g. needNumTop=false with a
 * lottie gives 20dp.
 */
@Composable
fun AULoading(
    refreshingTips: String,
    modifier: Modifier = Modifier,
    titleColor: Color = AUDynamicColor(AUColor(ColorToken.COLOR_WHITE)),
    backColor: Color = AUColor(ColorToken.COLOR_BRAND1),
    needNumTop: Boolean = true,
    assignProgress: () -> Float,
    lottie: String? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backColor)
            .padding(vertical = if (needNumTop && lottie != null) 10.dp else 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The branches are checked in order: without a lottie only the text is shown, whatever
        // needNumTop is.
        when {
            lottie == null -> AUText(
                text = refreshingTips,
                color = titleColor,
                fontSize = 14.dp
            )

            needNumTop == false -> {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AULottie(
                        lottie,
                        modifier = Modifier
                            .size(22.dp)
                            .clip(CircleShape),
                        assignProgress
                    )
                    // An empty tip drops both the text and its 10dp spacer, leaving the 22dp
                    // animation alone in the row.
                    if (refreshingTips.isNotEmpty()) {
                        Spacer(modifier = Modifier.width(10.dp))
                        AUText(
                            text = refreshingTips,
                            color = titleColor,
                            fontSize = 14.dp
                        )
                    }
                }
            }

            else -> {
                // The default case stacks the tip text above a 30dp animation, on the same
                // background as the outer column.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(backColor),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AUText(
                        text = refreshingTips,
                        color = titleColor,
                        fontSize = 14.dp
                    )
                    AULottie(
                        lottie = lottie,
                        modifier = Modifier
                            .size(30.dp),
                        assignProgress
                    )
                }
            }

        }


    }
}

/**
 * optimizeMode 为 true 时先叠加显示静态占位图
 */
@Composable
fun AULoadingContent(
    modifier: Modifier = Modifier,
    lottieJson: String,
    optimizeMode: Boolean = false,
    progress: Float? = null,
    brand: Boolean? = null,
) {
    // remember has no key, so the overlay flag keeps its first optimizeMode value across
    // recompositions until onLoaded clears it.
    val optimized = remember { mutableStateOf(optimizeMode) }
    // The pair's second item is animation data used when no JSON is supplied, and its first item
    // is the placeholder image resource.
    val zhiLoadingImage = AULottieFileUtils.getZhiLoadingImage(brand)
    // The caller's modifier, including any size, is also applied to each child, so with
    // size(24.dp) the animation and the image are each 24dp.
    Box(modifier = modifier) {
        // Empty JSON in optimize mode plays the built-in animation; otherwise the given JSON is
        // played. The animation is fully transparent while the overlay flag is set, so it can load
        // without being seen.
        if (optimizeMode && lottieJson.isEmpty()) {
            AULottie(
                zhiLoadingImage.second,
                modifier.alpha(if (optimized.value) 0f else 1f),
                progress = progress,
                onLoaded = { if (optimizeMode) optimized.value = false }
            )
        } else {
            AUResLottie(
                lottieJson,
                modifier.alpha(if (optimized.value) 0f else 1f),
                progress = progress,
                onLoaded = { if (optimizeMode) optimized.value = false }
            )
        }
        // Drawn after the animation so it sits on top inside the Box; it disappears once onLoaded
        // sets the flag to false.
        if (optimized.value) {
            AUImage(
                modifier.padding(1.dp),
                resource = zhiLoadingImage.first,
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Brand mode stacks a 24dp animation over 11dp assist-colored text with 16dp vertical padding.
 * Non-brand mode places them side by side with 26dp padding.
 */
@Composable
fun loadingBody(
    title: String,
    lottie: String,
    brand: Boolean,
    modifier: Modifier,
    progress: Float?,
    enableLottieOptimize: Boolean,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = if (brand) 16.dp else 26.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {

        if (!brand) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                AULoadingContent(
                    lottieJson = lottie,
                    modifier = Modifier.size(24.dp),
                    optimizeMode = enableLottieOptimize,
                    progress = progress
                )

                // In the row layout an empty title is skipped along with its 6dp spacer; the brand
                // branch always emits the text, even when it is empty.
                if (title.isNotEmpty()) {
                    Spacer(modifier = Modifier.width(6.dp))
                    AUText(
                        text = title,
                        color = AUDynamicColor(AUColor(ColorToken.COLOR_TEXT_ASSIST)),
                        fontSize = 11.dp
                    )
                }
            }
        } else {
            AULoadingContent(
                lottieJson = lottie,
                modifier = Modifier.size(24.dp),
                optimizeMode = enableLottieOptimize,
                progress = progress
            )
            AUText(
                text = title,
                modifier = Modifier.padding(top = 4.dp),
                color = AUDynamicColor(AUColor(ColorToken.COLOR_TEXT_ASSIST)),
                fontSize = 11.dp
            )
        }
    }
}

/**
 * Emits the animation, then the title, straight into the caller's Row or Column. numTop becomes
 * end padding on the 20x30dp animation, and each part is skipped when it is null.
 */
@Composable
fun lottieTitle(
    titleColor: Color,
    numTop: Dp = 0.dp,
    progress: Float?,
    lottie: String?,
    title: String?
) {
    lottie?.let {
        AULottie(
            lottie = it,
            modifier = Modifier
                .padding(end = numTop)
                .height(20.dp)
                .width(30.dp),
            { progress }
        )
    }
    title?.let {
        AUText(
            text = it,
            color = titleColor,
            fontSize = 14.dp,
        )
    }
}

/**
 * Mirror of lottieTitle: the title comes first and carries numTop as end padding, followed by the
 * animation.
 */
@Composable
fun titleLottie(
    titleColor: Color,
    numTop: Dp = 0.dp,
    progress: Float?,
    lottie: String?,
    title: String?
) {
    title?.let {
        AUText(
            text = it,
            modifier = Modifier.padding(end = numTop),
            color = titleColor,
            fontSize = 14.dp,
        )
    }
    lottie?.let {
        AULottie(
            lottie = it,
            modifier = Modifier
                .height(20.dp)
                .width(30.dp),
            { progress }
        )
    }
}

/**
 * Vertical padding is 4dp when there is no title and 10dp otherwise. The gap between title and
 * animation is 4dp only when both are present.
 */
@Composable
fun AULoading(
    style: LoadingStyle,
    modifier: Modifier = Modifier,
    titleColor: Color = AUDynamicColor(Color.White),
    backColor: Color = Color.Blue,
    progress: Float? = null,
    lottie: String? = null,
    title: String? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backColor)
            .padding(vertical = if (title == null) 4.dp else 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title-only banners get an extra 10dp above, matched by the spacer after the content, so
        // there are 20dp on each side of the text.
        if (title != null && lottie == null) {
            Spacer(modifier = Modifier.height(10.dp))
        }
        when (style) {
            LoadingStyle.TITLE_LEFT -> Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                titleLottie(
                    titleColor,
                    if (title != null && lottie != null) 4.dp else 0.dp,
                    progress,
                    lottie,
                    title
                )
            }

            // Inside the Column, titleLottie puts the title above the animation. Its 4dp spacer
            // goes before both items, and numTop stays 0.
            LoadingStyle.TITLE_TOP -> {
                Spacer(modifier = Modifier.height(if (title != null && lottie != null) 4.dp else 0.dp))
                titleLottie(titleColor, progress = progress, lottie = lottie, title = title)
            }

            LoadingStyle.TITLE_RIGHT -> Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                lottieTitle(
                    titleColor,
                    if (title != null && lottie != null) 4.dp else 0.dp,
                    progress,
                    lottie,
                    title
                )
            }

            // lottieTitle puts the animation above the title, with the 4dp spacer placed after
            // both items.
            LoadingStyle.TITLE_BOTTOM -> {
                lottieTitle(titleColor, progress = progress, lottie = lottie, title = title)
                Spacer(modifier = Modifier.height(if (title != null && lottie != null) 4.dp else 0.dp))
            }
        }
        if (title != null && lottie == null) {
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

//传统样式的loadingView

@Deprecated(message = "please use AULoading")
@Composable
fun AULoadingView(
    refreshingTips: String,
    modifier: Modifier = Modifier,
    titleColor: Color = AUDynamicColor(AUColor(ColorToken.COLOR_WHITE)),
    backColor: Color = AUColor(ColorToken.COLOR_BRAND1),
    progress: Float? = null,
    lottie: String? = null,
    lottie2Title: Boolean = true,
) {
    // refreshingTips is non-null, so the title is always present and the padding is 10dp.
    // lottie2Title=true maps to TITLE_TOP and false maps to TITLE_RIGHT.
    AULoading(
        style =
        if (lottie2Title) LoadingStyle.TITLE_TOP
        else LoadingStyle.TITLE_RIGHT,
        modifier = modifier,
        titleColor = titleColor,
        backColor = backColor,
        progress = progress,
        lottie = lottie,
        title = refreshingTips,
    )
}

/**
 * Renders the same content as the no-argument AUEmptyPageLoading.
 */
@Deprecated(message = "please use AUEmptyPageLoading")
@Composable
fun AUEmptyPageLoadingView() {
    AUEmptyPageLoading(
        stringResource(Res.string.loading_tips),
        lottieJson = AULottieFileUtils.getFullLoadingAnimationDefault()
    )
}
