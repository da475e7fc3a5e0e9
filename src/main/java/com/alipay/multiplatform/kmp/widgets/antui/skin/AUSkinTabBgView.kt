/*
 * Draws the background behind a tab's top area for a given SkinBizType, using either a
 * token-driven linear gradient or a downloaded skin made of an image, a bottom mask and an
 * optional Lottie animation. AUSkinTabBg turns resume and pause events into a visibility flag and
 * makes sure a skin store owner is in scope, then delegates to AUSkinTabBgViewInternal. That view
 * maps the biz type to a background token and a mask token and looks up their styles. It falls
 * back to GradientBgView when old mode is on or either style is missing. Otherwise BgSkinImageView
 * reports its height, MaskBottomView starts below the image, and BgLottieView is laid over the
 * top. Several views re-measure in onSizeChanged and write state only when the change exceeds one
 * unit.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.alipay.multiplatform.common.kmp_framework_ui_skin.AUPlatform
import com.alipay.multiplatform.common.kmp_framework_ui_skin.getPlatform
import com.alipay.multiplatform.kmp.service.config.ConfigService
import com.alipay.multiplatform.kmp.service.lottie.EmbedLottieCallback
import com.alipay.multiplatform.kmp.service.threadpool.AntScope
import com.alipay.multiplatform.kmp.tokens.AUTokenService
import com.alipay.multiplatform.kmp.widgets.antui.basic.dp2px
import com.alipay.multiplatform.kmp.widgets.antui.basic.px2dp
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUImageBitmap
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUPointF
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenViewModel
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.GradientToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.LocalUIModeViewModelStoreOwner
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

const val TOP_MASK_HEIGHT_RATIO = 0.38f

/**
 * Public entry point. The -1f defaults mean "not set": a negative staticBottomBgStartY is clamped
 * to 0 here, while defaultGradientHeight and staticBottomBgHeight are passed on unchanged and only
 * acted on downstream when they are positive.
 */
@Composable
fun AUSkinTabBg(bizType: SkinBizType, modifier: Modifier = Modifier, defaultGradientHeight: Float = -1f, staticBottomBgHeight: Float = -1f, staticBottomBgStartY: Float = -1f) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    var currentVisible by remember {
        mutableStateOf(false)
    }
    // Keyed on Unit, so the observer is attached once when this enters composition and detached in
    // onDispose when it leaves. Events other than resume and pause leave currentVisible unchanged.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                AUExecutorManager.logger.i("AUSkinTabBgView", ", ON_RESUME--$bizType")
                currentVisible = true
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                AUExecutorManager.logger.i("AUSkinTabBgView", ", ON_PAUSE--$bizType")
                currentVisible = false
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
    val validStaticBottomBgStartY = if (staticBottomBgStartY < 0f) 0f else staticBottomBgStartY
    // The internal view reads LocalSkinViewModelStoreOwner.current with !!, which throws when
    // nothing is provided. For that case this branch wraps the call in localProvides; otherwise
    // the ancestor's owner is reused.
    if (LocalSkinViewModelStoreOwner.current == null) {
        LocalSkinViewModelStoreOwner.localProvides {
            AUSkinTabBgViewInternal(
                bizType = bizType,
                modifier = modifier,
                defaultGradientHeight = defaultGradientHeight,
                staticBottomBgHeight = staticBottomBgHeight,
                staticBottomBgStartY = validStaticBottomBgStartY,
                isVisible = currentVisible
            )
        }
    } else {
        AUSkinTabBgViewInternal(
            bizType = bizType,
            modifier = modifier,
            defaultGradientHeight = defaultGradientHeight,
            staticBottomBgHeight = staticBottomBgHeight,
            staticBottomBgStartY = validStaticBottomBgStartY,
            isVisible = currentVisible
        )
    }
}

/**
 * Forwards every argument unchanged, so behaviour is identical to AUSkinTabBg.
 */
@Deprecated(message = "please use AUSkinTabBg")
@Composable
fun AUSkinTabBgView(bizType: SkinBizType, modifier: Modifier = Modifier, defaultGradientHeight: Float = -1f, staticBottomBgHeight: Float = -1f, staticBottomBgStartY: Float = -1f) {
    AUSkinTabBg(bizType, modifier, defaultGradientHeight, staticBottomBgHeight, staticBottomBgStartY)
}

/**
 * Chooses between the gradient background and the skin layers and sizes them. bgHeight is in
 * pixels and is converted with px2dp before it reaches MaskBottomView. The young-style gradient
 * branch runs whenever old mode is on, the mask style is null or the bottom style is null.
 */
@Composable
internal fun AUSkinTabBgViewInternal(
    bizType: SkinBizType,
    modifier: Modifier = Modifier,
    defaultGradientHeight: Float = -1f,
    staticBottomBgHeight: Float = -1f,
    staticBottomBgStartY: Float = -1f,
    isVisible: Boolean
) {
    val imgNaviLoaded = remember { mutableStateOf(false) }
    // remember has no key, so the tokens picked for the first bizType stay for the life of this
    // call site.
    val (skinTokens, biz) = remember { parseBizType(bizType) }
    val (bgColor, maskColor) = skinTokens
    val (spm, bizCode) = biz
    val minHeight =
        remember { initDefaultGradientBgMinHeight(bizType).dp }
    val minHeightPx = dp2px(minHeight)
    val screenSize = remember { AUTokenService.screenSize }
    val screenW = screenSize.width
    val screenH = screenSize.height
    // The screen size from AUTokenService is converted to pixels. It only seeds the initial widths
    // of the mask and gradient boxes, which are then replaced by measured widths.
    val widthPixels: Int = DpToPx(screenW).toInt()
    val heightPixels: Int = DpToPx(screenH).toInt()
    val screenIntSize = IntSize(widthPixels, heightPixels)
    // Relies on AUSkinTabBg having provided an owner when no ancestor did.
    val skinViewModelStore = LocalSkinViewModelStoreOwner.current!!.viewModelStore
    val youngOpen = remember(skinViewModelStore) { AUYoungStyleViewModel.getInstance(skinViewModelStore).youngOpen }
    val uiModeViewModelStore = LocalUIModeViewModelStoreOwner.current?.viewModelStore
    val uiModeViewModel = remember(uiModeViewModelStore) {
        AUTokenViewModel.get(uiModeViewModelStore)
    }
    val isOldMode = uiModeViewModel!!.isOldMode()

    //老皮肤
    val maskStyle = AUSkinViewModel.getSkinStyle(maskColor).skinStyle.value
    val bottomStyle = AUSkinViewModel.getSkinStyle(bgColor, true).skinStyle

    //翻新场景
    val showYoungGradientBg =
        isOldMode.value || maskStyle == null || bottomStyle.value == null

    // The let in the modifier chain runs immediately during composition, so it can overwrite this
    // value before the Box reads it. Example: defaultGradientHeight 300, startY 50, minHeightPx
    // 618 gives max(618, 350) = 618 in the gradient case and 350 in the skin case.
    var bgHeight = minHeightPx
    val modify = modifier
        .fillMaxWidth()
        .let {
            if (defaultGradientHeight > 0) {
                bgHeight = if (showYoungGradientBg) max(minHeightPx, defaultGradientHeight + staticBottomBgStartY) else defaultGradientHeight + staticBottomBgStartY
                it.wrapContentHeight()
            } else {
                it.fillMaxHeight()
            }
        }
        .onSizeChanged {
            if (it.height > 0) {
                it.height
            }
        }

    Box(modifier = modify) {
        if (showYoungGradientBg) {
            // A positive static bottom height replaces any earlier value, even one below
            // minHeightPx. Example: 200 plus a startY of 50 gives 250.
            val validStaticBottomBgHeight = max(staticBottomBgHeight, 0f)
            if (validStaticBottomBgHeight > 0) {
                bgHeight = validStaticBottomBgHeight + staticBottomBgStartY
            }
            val isINT = remember { AUYoungService.isINT() }
            val isBrandTabStyle = remember(bizType) { AUYoungService.isBrandTabStyle(bizType) }

            // The callback stores whether GradientBgView actually picked a gradient.
            GradientBgView(youngOpen.value, isINT, isBrandTabStyle, bgHeight, minHeightPx, screenIntSize, Modifier) {
                imgNaviLoaded.value = it
            }
        } else {
            imgNaviLoaded.value = false
            // Receives the image's height in dp through onGetHeight. The mask uses it as its start
            // offset.
            val scale = remember { mutableStateOf(screenW / 1.82f) }
            bottomStyle.value?.bgDrawable?.let {
                BgSkinImageView(bottomStyle.value!!, Modifier.fillMaxWidth(), screenW, onGetHeight = { height -> scale.value = height })
            }
                ?: reportSkinError(maskStyle?.skinToken, SkinError(1, "bgDrawable is null"))
            // The mask starts one unit above the image height. bgHeight is converted from pixels
            // to dp for the mask's base height.
            MaskBottomView(maskStyle!!, scale.value - 1, px2dp(bgHeight).value, screenIntSize)
            bottomStyle.value?.lottiePath?.let {
                // Declared after the image and mask, so it draws on top of them, pinned to the
                // top-start corner.
                BgLottieView(bottomStyle.value!!, Modifier.fillMaxWidth().align(Alignment.TopStart), screenW)
            }
        }
    }
}


/**
 * Sizes the Lottie view to the animation's aspect ratio. The ratio starts at 0.55 until onCreated
 * reports a rect. The height in dp is the ratio times the screen width, and it is later corrected
 * from the measured pixel width.
 */
@Composable
private fun BgLottieView(style: AUSkinStyle, modifier: Modifier, screen: Float) {
    style.lottiePath ?: return
    var scale by remember { mutableStateOf(0.55f) }
    var lottieHeight by remember { mutableStateOf(0f) }
    val localDensity = LocalDensity.current.density
    // Remembered once, so the callback keeps the style and screen values from the first
    // composition.
    val callback = remember {
        object : EmbedLottieCallback {
            override fun onCreated(isDowngrade: Boolean, rect: Rect?) {
                if (rect != null && rect.isEmpty.not()) {
                    // The ratio is height over width, rounded to two decimals. Example: a 750×412
                    // rect gives 0.5493, which becomes 54.93, rounds to 55 and ends as 0.55.
                    scale = (((rect.bottom - rect.top) / (rect.right - rect.left)) * 100f).roundToInt() / 100f
                    AUExecutorManager.logger.i("AUSkinTabBgView", "AUSkinLottieView onCreated isDowngrade::" + isDowngrade + " scale:" + scale + " rect: " + rect)
                    // When needUpdateSkinAsync() is true, the height write is launched on
                    // AntScope.Main() instead of being made directly in the callback.
                    if (needUpdateSkinAsync()) {
                        AntScope.Main().launch {
                            lottieHeight = scale * screen
                        }
                    } else {
                        lottieHeight = scale * screen
                    }
                }
            }

            override fun onCreateFail(errorCode: Int, errormsg: String?) {
                // Creation failures pass their own error code through. A null message becomes
                // "unknown error".
                reportSkinError(style.skinToken, SkinError(errorCode, errormsg ?: "unknown error"))
            }

            override fun onPlayBegin() {
            }

            override fun onPlayEnd() {
            }

            override fun onPlayFail(errormsg: String?) {
                // Play failures use code 3; codes 1 and 2 are used elsewhere in this file for a
                // missing drawable and for a bad bitmap size.
                reportSkinError(style.skinToken, SkinError(3, errormsg ?: "unknown error"))
            }
        }
    }

    AUSkinLottieView(
        style,
        modifier.let { if (lottieHeight > 0) it.height(lottieHeight.dp) else it }
            .onSizeChanged {
                if (scale > 0) {
                    // Converts the measured pixel width to a dp height. Example: 1080 px wide at
                    // density 3 with a ratio of 0.55 gives 198 dp. Changes of 1 dp or less are
                    // ignored, which keeps this size callback from rewriting state on rounding
                    // noise.
                    val realHeight = scale * it.width / localDensity
                    if (abs(realHeight - lottieHeight) > 1f) {
                        AUExecutorManager.logger.i(
                            "AUSkinTabBgView",
                            " AUSkinLottieView onSizeChanged scale:${scale}, height:${realHeight}"
                        )
                        lottieHeight = realHeight
                    }
                }
            },
        callback
    )
}

@JvmField
var enableFixIOSGradientOnDark: Boolean? = null

/**
 * Shows the skin background image at full width with a height taken from the bitmap's aspect
 * ratio. The height is reported through onGetHeight on every composition. A null or zero-sized
 * bitmap is reported as error code 2 with its dimensions, and nothing is drawn.
 */
@Composable
fun BgSkinImageView(skinStyle: AUSkinStyle, modifier: Modifier, screen: Float, onGetHeight: (Float) -> Unit) {
    skinStyle.bgDrawable ?: return

    val imageBitmap = AUImageBitmap(skinStyle.bgDrawable!!)

    (imageBitmap?.takeIf { it.width > 0 && it.height > 0 }?.let { bitmap ->
        val scale = remember {
            ((bitmap.height.toFloat() / bitmap.width) * 100f).roundToInt() / 100f
        }
        // Example: a 1125×600 bitmap gives a ratio of 0.53 after rounding, which on a 375-wide
        // screen starts the height at 198.75.
        val imgHeight = remember {
            mutableStateOf(scale * screen)
        }
        val localDensity = LocalDensity.current.density
        AUSkinImageView(
            skinStyle,
            modifier.height((imgHeight.value).dp).onSizeChanged {
                AUExecutorManager.logger.i("AUSkinTabBgView", " BgSkinImageView sizeChanged size px:$it")
                // Same pixel-to-dp correction as the Lottie view. The state is only rewritten when
                // the height moves by more than 1.
                val realHeight = it.width * scale / localDensity
                if (abs(realHeight - imgHeight.value) > 1f) {
                    imgHeight.value = realHeight
                }
            },
            ContentScale.b()
        )
        // Runs during composition, so the parent's mask offset follows every recomposition of this
        // view.
        onGetHeight.invoke(imgHeight.value)
    }) ?: reportSkinError(skinStyle.skinToken, SkinError(2, "size: ${imageBitmap?.width}x${imageBitmap?.height}"))
}

/**
 * Picks a gradient token and a navigation color from the young, INT and brand-tab flags. It
 * reports through showYoungStyle whether a gradient was chosen, and draws it with
 * GradientBgBaseView. Branch order matters: young without brand-tab style takes the first branch,
 * so the second catches INT in any case, and young only when it is brand-tab style.
 */
@Composable
fun GradientBgView(
    youngOpen: Boolean,
    isINT: Boolean,
    isBrandTabStyle: Boolean,
    staticHeight: Float,
    minHeightPx: Float,
    screenSize: IntSize,
    modifier: Modifier = Modifier,
    showYoungStyle: (Boolean) -> Unit
) {
    val bgToken: GradientToken?
    val navigationToken: DynamicColor?
    when {
        (youngOpen) && isBrandTabStyle.not() -> {
            navigationToken = DynamicColor(0xFFFFFFFF, 0xFF0A0A0A)
            bgToken = GradientToken.GRADIENT_WATHET_HEADER
            showYoungStyle(true)
        }

        isINT || (youngOpen) -> {
            navigationToken = DynamicColor(0L, 0xFF0A0A0A)
            bgToken = GradientToken.GRADIENT_BRAND_HEADER
            showYoungStyle(true)
        }

        else -> {
            showYoungStyle(false)
            bgToken = null
            navigationToken = null
        }
    }
    // Both tokens are set in the first two branches and null only in the else branch, where
    // nothing is drawn.
    if (bgToken != null && navigationToken != null) {
        GradientBgBaseView(
            bgToken,
            staticHeight,
            minHeightPx,
            navigationToken,
            screenSize,
            modifier = modifier
        )
    }
}


/**
 * Draws the old-skin mask below the image. startY and baseHeight are in dp, and the box's height
 * is their difference. Example: startY 199 and baseHeight 400 give 199 dp of top padding and then
 * a 201 dp box. When startY is not positive, a plain Modifier is used, so the measured width is
 * not tracked and boxWidth keeps the screen width.
 */
@Composable
fun MaskBottomView(
    skinStyle: AUSkinStyle,
    startY: Float, //图片背景底部起点
    baseHeight: Float, //老皮肤场景 底部图标背景高度
    screenSize: IntSize
) {
    // Width in pixels, seeded from the screen. It is replaced only when the measured width differs
    // by more than 1 px.
    val boxWidth = remember {
        mutableStateOf(screenSize.width)
    }
    val realBaseHeight = baseHeight - startY
    val itemUIModel = Modifier
        .fillMaxWidth()
        .onSizeChanged {
            if (abs(boxWidth.value - it.width) > 1) {
                boxWidth.value = it.width
            }
        }
    val onDraw = if (startY > 0) {
        itemUIModel.padding(top = startY.dp).height(realBaseHeight.dp)
    } else {
        Modifier.height(realBaseHeight.dp)
    }
    // AUSKinBaseModify receives the size in pixels: the tracked width, and the dp height converted
    // with DpToPx.
    Box(modifier = AUSKinBaseModify(skinStyle, onDraw, IntSize(boxWidth.value, DpToPx(realBaseHeight).toInt())))
}

/**
 * Fills the box with a vertical gradient from Color.i() to the given color. Both offsets share the
 * same x, so the gradient runs only top to bottom across the measured height.
 */
@Composable
fun MaskTopView(color: DynamicColor, modifier: Modifier) {
    val bgColor = AUColor(color)

    val boxSize = remember { mutableStateOf(IntSize.Zero) }

    val modifier = modifier.drawBehind {
        val linearGradient = Brush.linearGradient(
            listOf(Color.i(), bgColor),
            Offset(boxSize.value.width.toFloat(), 0f),
            Offset(boxSize.value.width.toFloat(), boxSize.value.height.toFloat())
        )
        drawRect(brush = linearGradient)
    }.onSizeChanged {
        boxSize.value = it
    }

    Box(
        modifier = modifier
    )
}

/**
 * Draws the header gradient over a solid navigation color. The box height always comes from
 * height, but the gradient geometry uses defaultGradientHeight on iOS in dark mode while the
 * config switch is on. GradientBgView passes minHeightPx in that slot.
 */
@Composable
fun GradientBgBaseView(
    gradientToken: GradientToken,
    height: Float,
    defaultGradientHeight: Float,
    backgroundColor: DynamicColor,
    screenSize: IntSize,
    modifier: Modifier
) {
    val gradient = AUTokenService.getGradientToken(gradientToken)

    val colors = mutableListOf<Color>()
    val darkMode = AUTokenService.isDarkMode()
    gradient.colors.forEach { dynamicColor ->
        if (!darkMode || dynamicColor.dark != Long.MIN_VALUE) {
            colors.add(AUColor(dynamicColor))
        }
    }

    val boxWidth = remember {
        mutableStateOf(screenSize.width)
    }

    // Read from config once per process; true is passed as the default for the lookup.
    if (enableFixIOSGradientOnDark == null) {
        enableFixIOSGradientOnDark = ConfigService.getConfigBoolean("ig_gdd_fix_ios", true)
    }
    val heightFixedOnIOSDark = (getPlatform() == AUPlatform.IOS) && (AUTokenService.isDarkMode()) && (enableFixIOSGradientOnDark == true)
    // 修正暗黑iOS渐变色高度
    val curHeight = if (heightFixedOnIOSDark) {
        defaultGradientHeight
    } else {
        height
    }

    // toInt truncates, so the gradient's pixel height can be up to one pixel shorter than
    // curHeight.
    val gradientSize = IntSize(boxWidth.value, curHeight.toInt())

    val startPoint = AUPointF(gradient.startPoint)
    val endPoint = AUPointF(gradient.endPoint)

    // Start and end points are fractions of the box. Example: (0,0) to (0,1) on a 1080×618 box
    // gives offsets (0,0) and (0,618).
    val startOffset = Offset(startPoint.x * gradientSize.width, startPoint.y * gradientSize.height)
    val endOffset = Offset(endPoint.x * gradientSize.width, endPoint.y * gradientSize.height)

    val location = mutableListOf<Float>()
    gradient.location.forEach {
        if (darkMode) {
            // Float.MIN_VALUE is the smallest positive float, not a negative one, and it works
            // here as the marker for a missing dark stop.
            if (it.dark != Float.MIN_VALUE) {
                location.add(it.dark)
            }
        } else {
            location.add(it.normal)
        }
    }
    AUExecutorManager.logger.i("AUSkinTabBgView", "GradientBgBaseView height:$height.px startOffset: $startOffset, endOffset: $endOffset, colors: $colors, locations:$location, heightFixedOnIOSDark:$heightFixedOnIOSDark, defaultGradientHeight:$defaultGradientHeight")
    val modifier = modifier
        .fillMaxWidth()
        .height(px2dp(height))
        .background(color = AUColor(backgroundColor))
        .drawBehind {
            //默认背景渐变色
            drawRect(
                brush = if (colors.size != location.size) {
                    // When filtering leaves color and stop counts unequal, the stops are dropped
                    // and only colors, start and end are passed.
                    Brush.linearGradient(colors, startOffset, endOffset)
                } else {
                    Brush.linearGradient(colors, location, startOffset, endOffset)
                }
            )
        }
        .onSizeChanged {
            // Keeps the gradient width in step with layout, ignoring changes of 1 px or less.
            if (abs(boxWidth.value - it.width) > 1) {
                boxWidth.value = it.width
            }
        }
    Box(
        modifier = modifier,
    )
}

/**
 * Gives 412 dp when young style is open, the tab is not brand-tab style and dark mode is off, and
 * 206 dp otherwise.
 */
private fun initDefaultGradientBgMinHeight(type: SkinBizType): Float {
    return if (AUYoungService.isOpen() && !AUYoungService.isBrandTabStyle(type) && AUTokenService.isDarkMode() == false) {
        412f
    } else {
        206f
    }
}

/**
 * Maps a tab to its background and mask skin tokens and to its tracking id and business code. Each
 * of the five branches assigns all four values, which are returned as nested pairs.
 */
private fun parseBizType(type: SkinBizType): Pair<Pair<AUSkinToken, AUSkinToken>, Pair<String, String>> {
    var bgColor: AUSkinToken
    var maskColor: AUSkinToken
    var spm: String
    var spmBizCode: String
    when (type) {
        // 首页
        SkinBizType.BIZ_TYPE_HOME -> {
            bgColor = AUSkinToken.HOME_NAVI_BG
            maskColor = AUSkinToken.HOME_NAVI_MASK
            spm = SPM_HOME
            spmBizCode = SPM_BIZ_CODE_HOME
        }

        // 生金
        SkinBizType.BIZ_TYPE_FORTUNE -> {
            bgColor = AUSkinToken.FORTUNE_NAVI_BG
            maskColor = AUSkinToken.FORTUNE_NAVI_MASK
            spm = SPM_FORTUNE
            spmBizCode = SPM_BIZ_CODE_FORTUNE
        }

        // 生活
        SkinBizType.BIZ_TYPE_LIVING -> {
            bgColor = AUSkinToken.LIVING_NAVI_BG
            maskColor = AUSkinToken.LIVING_NAVI_MASK
            spm = SPM_LIVING
            spmBizCode = SPM_BIZ_CODE_LIVING
        }

        // 消息
        SkinBizType.BIZ_TYPE_MESSAGE -> {
            bgColor = AUSkinToken.MESSAGE_NAVI_BG
            maskColor = AUSkinToken.MESSAGE_NAVI_MASK
            spm = SPM_MESSAGE
            spmBizCode = SPM_BIZ_CODE_MESSAGE
        }

        // 我的
        SkinBizType.BIZ_TYPE_ME -> {
            bgColor = AUSkinToken.ME_NAVI_BG
            maskColor = AUSkinToken.ME_NAVI_MASK
            spm = SPM_ME
            spmBizCode = SPM_BIZ_CODE_ME
        }
    }
    return (bgColor to maskColor) to (spm to spmBizCode)
}

/**
 * Equal to the tag literal passed to the logger calls in this file.
 */
const val TAG = "AUSkinTabBgView"

/**
 * Tracking ids per tab, paired with the business codes below in parseBizType.
 */
const val SPM_HOME = "a14.b62"
const val SPM_FORTUNE = "a315.b3675"
const val SPM_LIVING = "a2321.b27418"
const val SPM_MESSAGE = "a21.b375"
const val SPM_ME = "a18.b17631"

const val SPM_BIZ_CODE_HOME = "ALIPAYHOME"
const val SPM_BIZ_CODE_FORTUNE = "FORTUNEAPP"
const val SPM_BIZ_CODE_LIVING = "alipaylife"
const val SPM_BIZ_CODE_MESSAGE = "SocialChat"
const val SPM_BIZ_CODE_ME = "mytab"
