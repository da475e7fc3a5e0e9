/*
 * Composable skin widgets look up an AUSkinStyle, either directly or by token through
 * AUSkinViewModel, and render it as styled text, a static image or an embedded Lottie animation.
 * AUSKinBaseModify turns the style's solid colour and gradient into a Modifier that the text view
 * builds on. The gradient's end points come from calculateOffset, using the size that
 * onSizeChanged reports. AUSkinLottieView picks a normal or dark-mode path through
 * AUTokenViewModel and hands the prefixed path to LottiePlayer, which builds EmbedLottieParams for
 * EmbedLottieService. Lottie failures go to the caller's callback, while reportSkinError sends a
 * trace map and logs a warning.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.tooling.ComposePerfTraceHost
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner

import com.alipay.multiplatform.kmp.service.config.ConfigService
import com.alipay.multiplatform.kmp.service.lottie.EmbedLottieCallback
import com.alipay.multiplatform.kmp.service.lottie.EmbedLottieParams
import com.alipay.multiplatform.kmp.service.lottie.EmbedLottieService
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUImageBitmap
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUIntSize
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenViewModel
import com.alipay.multiplatform.kmp.widgets.antui.tokens.LocalUIModeViewModelStoreOwner

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

@Composable
internal fun AUSKinBaseModify(
    style: AUSkinStyle,
    modifier: Modifier = Modifier,
    size: IntSize = IntSize.Zero,
): Modifier {
    // Each skin property only adds to the caller's modifier, so a style with no colours returns it
    // unchanged.
    var defaultModifier = modifier
    if (style.bgColor != null) {
        defaultModifier = defaultModifier.background(AUColor(style.bgColor!!))
    }
    // The gradient needs all three fields; if any is null, only the solid colour (if set) applies.
    // Because drawBehind follows background, the gradient is painted over the solid colour.
    if (style.startColor != null && style.endColor != null && style.gradientAngle != null) {
        // Starts at the passed size, which is Zero by default and so puts both gradient ends at
        // the origin, and is then updated by onSizeChanged. drawBehind reads it at draw time, so a
        // resize redraws the gradient with new end points. Later changes to the size argument are
        // ignored once remembered.
        var viewSize by remember { mutableStateOf(size) }
        val colors = mutableListOf<Color>()
        colors.add(AUColor(style.startColor!!))
        colors.add(AUColor(style.endColor!!))
        val angle = AUIntSize(style.gradientAngle!!)
        // The start and end points lie on opposite sides of the centre (see calculateOffset).
        defaultModifier = defaultModifier.drawBehind {
            drawRect(
                Brush.linearGradient(
                    colors = colors,
                    start = calculateOffset(viewSize, angle, true),
                    end = calculateOffset(viewSize, angle, false)
                )
            )
        }.onSizeChanged { viewSize = it }
    }
    return defaultModifier
}

@Composable
fun AUSKinTextView(
    token: AUSkinToken,
    text: String,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = TextStyle.Default
) {
    // With no style for the token, nothing is rendered at all, not even plain text.
    val skinStyle = AUSkinViewModel.getSkinStyle(token).skinStyle.value
    if (skinStyle != null) {
        // A local toggle owned by this composable; it flips on each click and is lost when the
        // view leaves composition.
        var selected by remember { mutableStateOf(false) }
        // selectedColor takes effect only when both skin colours are set; otherwise the caller's
        // color is used and clicks change nothing visible.
        val textColor = if (skinStyle.color != null && skinStyle.selectedColor != null) {
            var skinColor = AUColor(skinStyle.color!!)
            if (selected) {
                skinColor = AUColor(skinStyle.selectedColor!!)
            }
            skinColor
        } else {
            color
        }
        // clickable is appended after the background and gradient, so the whole painted area is
        // the touch target; the toggle happens before the caller's onClick runs.
        val skinModifier = AUSKinBaseModify(skinStyle, modifier).clickable {
            selected = !selected
            onClick?.invoke()
        }
        AUText(
            text = text,
            modifier = skinModifier,
            color = textColor,
            fontSize = fontSize,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            onTextLayout = onTextLayout,
            style = style
        )
    }
}

@Composable
fun AUSkinImageView(
    token: AUSkinToken,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    // Delegates only when a drawable exists, so a missing style or drawable renders nothing.
    val skinStyle = AUSkinViewModel.getSkinStyle(token, false).skinStyle.value
    if (skinStyle?.bgDrawable != null) {
        AUSkinImageView(skinStyle, modifier, contentScale)
    }
}

@Composable
fun AUSkinImageView(
    style: AUSkinStyle,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    if (style.bgDrawable != null) {
        // AUImageBitmap can yield null, in which case nothing is drawn and no error is reported.
        val imageBitmap = AUImageBitmap(style.bgDrawable!!)
        if (imageBitmap != null) {
            AUImage(
                modifier,
                bitmap = imageBitmap,
                contentScale = contentScale
            )
        }
    }
}

@Composable
fun AUSkinLottieView(
    style: AUSkinStyle,
    modifier: Modifier = Modifier,
    callback: EmbedLottieCallback
) {
    if (style.lottiePath != null) {
        AUExecutorManager.logger.i(TAG, "AUSkinLottieView skinToken:${style.skinToken} ${style.lottiePath} skinStyle:$style callback:$callback")
        // The normal path is the default. It is replaced by the dark path whenever the view model
        // reports dark mode, even if the dark path is null or empty.
        var path = style.lottiePath!!.normal
        val viewModelStoreOwner = LocalUIModeViewModelStoreOwner.current
        val viewModelStore = viewModelStoreOwner?.viewModelStore
        // The model is looked up again only when the store changes.
        val uiModeModel = remember(viewModelStore) { AUTokenViewModel.get(viewModelStore) }
        if (uiModeModel != null && uiModeModel.isDarkMode.value) {
            path = style.lottiePath!!.dark
        }
        // Example: normal "a.json", dark null, dark mode on gives a null path, so
        // onCreateFail(1001) is called even though a normal path exists.
        if (path.isNullOrEmpty()) {
            callback.onCreateFail(1001, "empty uimode path")
        } else {
            LottiePlayer(
                EmbedLottieService.filePrefix + path,
                style,
                modifier,
                callback
            )
        }
    } else {
        // Reached when the style has no lottiePath at all, as opposed to an empty path for the
        // current mode.
        callback.onCreateFail(1002, "empty path")
    }
}

const val TAG = "AUSkinWidget"
const val SE_IMAGE_SIZE = 2
const val SE_NO_BG_RES = 1
const val SE_PLAY_ERR = 3

@Composable
internal fun PxToDp(px: Float): Float {
    // Uses the density of the current composition; at density 2, 100 px gives 50.
    return with(LocalDensity.current) { px.toDp().value }
}

@Composable
internal fun DpToPx(dp: Float): Float {
    // The inverse of PxToDp; at density 2, 10 dp gives 20 px.
    return with(LocalDensity.current) { dp.dp.toPx() }
}

@Composable
internal fun LottiePlayer(
    lottiePath: String,
    style: AUSkinStyle,
    modifier: Modifier = Modifier,
    callback: EmbedLottieCallback
) {
    // Read once per LottiePlayer instance, and only the exact string "true" enables it. Later
    // config changes are not seen until the player is recreated.
    val sCDowngradeConfig = remember {
        ConfigService.getConfig("sc_lottie_downgrade_enable", "") == "true"
    }
    // Params are rebuilt only when lottiePath or style changes; the same flag drives both the
    // static downgrade and dynamic template loading.
    val embedLottieParams = remember(lottiePath, style) {
        derivedStateOf {
            EmbedLottieParams(
                "SkinCenter",
                "SkinCenter",
                lottie = lottiePath,
                downgradeStaticAnim = sCDowngradeConfig,
                staticPrintInterval = -1,
                bizCode = "SKIN:${style.skinToken}",
                enableDynamicLoadTemplate = sCDowngradeConfig,
                enableAutoViewPadding = true,
                enableFixedSlotLoad = true,
                placeHolder = style.lottiePlaceHolder
            )
        }
    }
    // Keyed on Unit, so it logs only once when the player enters composition, not when the params
    // change later.
    DisposableEffect(Unit) {
        AUExecutorManager.logger.i(TAG, "AUSkinLottieView EmbedLottiePlayer lottiePath::$lottiePath skinStyle:$style params:${embedLottieParams.value}")
        onDispose { }
    }
    // graphicsLayer() with no arguments places the player in its own layer.
    EmbedLottieService.EmbedLottiePlayer(
        embedLottieParams.value,
        modifier.graphicsLayer(),
        callback
    )
}

@Composable
fun rememberViewModelStoreOwner(): ViewModelStoreOwner {
    // One owner per call site, kept across recompositions.
    val result = remember {
        AUSkinViewModelStoreOwner()
    }
    DisposableEffect(Unit) {
        // Clearing the store when the caller leaves composition clears every view model created in
        // it.
        onDispose {
            result.viewModelStore.clear()
        }
    }
    return result
}

fun reportSkinError(token: AUSkinToken?, e: SkinError) {
    // The skinToken key is left out when no token is given.
    val params = mutableMapOf<String, String>().apply {
        put("type", "skin_error")
        put("se_code", e.code.toString())
        put("se_msg", e.msg)
        if (token != null) {
            put("skinToken", token.toStr())
        }
    }
    // The trace is reported before the warning is logged.
    ComposePerfTraceHost.reportTrace(params)
    AUExecutorManager.logger.w(TAG, "reportSkinError skinToken:${token?.toStr()} err:$e")
}

// Point of the gradient line through the center of the view at the given angle (degrees);
// the start point lies on the opposite side of the center from the end point.
fun calculateOffset(size: IntSize, angle: Int, odd: Boolean): Offset {
    // The angle is in degrees; since y grows downward on screen, positive angles turn clockwise.
    val angleRadians = (PI * angle / (180)).toFloat()
    val a = cos(angleRadians)
    val b = sin(angleRadians)
    // Example for a 200x100 view at 0°: start (0, 50), end (200, 50); at 90°: start (100, 0), end
    // (100, 100).
    val factor = if (odd) -0.5f else 0.5f
    val w = size.width.toFloat()
    val h = size.height.toFloat()
    // Width and height are scaled separately, so at 45° a 200x100 view gets an end of about
    // (170.7, 85.4), inside the rect rather than at a corner.
    val y = h / 2f + b * h * factor
    val x = w / 2f + a * w * factor
    return Offset(x, y)
}
